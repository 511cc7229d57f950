/*
 * Per-vehicle entry of the fuel report, holding a host id and number and a double count; it is a
 * plain bean whose values are 0 or null until set.
 */
package com.selmeza.vehiclemanager.response;

/**
 * 油耗统计
 */
public class OilRoadReportDetail {

    int hostId;
    String hostNo;
    double count;

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public String getHostNo() {
        return hostNo;
    }

    public void setHostNo(String hostNo) {
        this.hostNo = hostNo;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
