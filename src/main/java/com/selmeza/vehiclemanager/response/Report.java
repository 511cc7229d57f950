package com.selmeza.vehiclemanager.response;

/**
 * A vehicle row of the alarm month report (gps/statistics/logDetailMonth); count is a number of
 * alarms.
 */
public class Report {
    int hostId;
    String hostNo;
    int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
