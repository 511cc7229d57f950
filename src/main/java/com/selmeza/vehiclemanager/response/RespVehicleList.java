/*
 * A RespList response whose rows are Vehicle entities, read through getList.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.Vehicle;

import java.util.ArrayList;

public class RespVehicleList extends RespList {
    private ArrayList<Vehicle> list;

    public ArrayList<Vehicle> getList() {
        return list;
    }
}
