package com.selmeza.vehiclemanager.entity.map;

import com.selmeza.vehiclemanager.response.LonLat;

/**
 * Box around the vehicles of the given departments (gps/search/hostBounds).
 */
public class Bounds {
    private LonLat leftBottom;
    private LonLat rightTop;

    public LonLat getLeftBottom() {
        return leftBottom;
    }

    public LonLat getRightTop() {
        return rightTop;
    }
}
