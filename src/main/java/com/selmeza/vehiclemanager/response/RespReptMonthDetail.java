package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

/**
 * Twin of RespOilRoadMonthDetail for alarm reports: same extendProp, rows are Report.
 */
public class RespReptMonthDetail extends RespList {
    private RespOilRoadMonthDetail.CollectInfo extendProp;
    private ArrayList<Report> list;

    public RespOilRoadMonthDetail.CollectInfo getExtendProp() {
        return extendProp;
    }

    public ArrayList<Report> getList() {
        return list;
    }
}
