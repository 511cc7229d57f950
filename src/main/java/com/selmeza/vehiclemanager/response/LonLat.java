/*
 * A longitude/latitude pair that can be stored or passed as a Serializable.
 */
package com.selmeza.vehiclemanager.response;

import java.io.Serializable;

/**
 * A WGS84 point.
 */
public class LonLat implements Serializable {
    private static final long serialVersionUID = 1L;
    private double lon;
    private double lat;

    /**
     * Leaves both coordinates at 0.0 until they are set or filled by deserialization.
     */
    public LonLat() {
    }

    /**
     * Takes longitude first, then latitude; swapping them moves the point.
     */
    public LonLat(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
