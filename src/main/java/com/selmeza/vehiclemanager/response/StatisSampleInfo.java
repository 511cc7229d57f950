package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

/**
 * A unit row of the monthly overview: OilRoadReport's name/sysId/depId/leaf plus the column
 * values.
 */
public class StatisSampleInfo extends OilRoadReport {
    ArrayList<String> colValue;

    public ArrayList<String> getColValue() {
        return colValue;
    }
}
