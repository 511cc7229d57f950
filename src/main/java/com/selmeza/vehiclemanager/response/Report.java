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

    public String getHostNo() {
        return hostNo;
    }

    public int getCount() {
        return count;
    }
}
