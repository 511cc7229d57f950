package com.selmeza.vehiclemanager.response;

/**
 * Today's km of one vehicle; detail is kept as sent (number or text).
 */
public class RespVehicleMileage extends RespBase {
    private String detail;

    public String getDetail() {
        return detail;
    }
}
