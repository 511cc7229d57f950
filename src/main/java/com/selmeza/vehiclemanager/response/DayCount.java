package com.selmeza.vehiclemanager.response;

/**
 * One day of a vehicle's month chart; both are printed as text, so numbers are kept as sent.
 */
public class DayCount {
    private String day;
    private String count;

    public String getDay() {
        return day;
    }

    public String getCount() {
        return count;
    }
}
