/*
 * Common part of every response. retCode and retMsg have no setters and are filled when a reply is
 * deserialized. Callers test isSuccess before they use any other field.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.configure.Config;

/**
 * Envelope of every response: retCode 1 = success, 4098 = no record.
 */
public class RespBase {
    private int retCode;
    private String retMsg;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    /**
     * Success means retCode equals Config.RESP_SUCCEED; any other code is treated as a failure.
     */
    public boolean isSuccess() {
        return retCode == Config.RESP_SUCCEED;
    }
}
