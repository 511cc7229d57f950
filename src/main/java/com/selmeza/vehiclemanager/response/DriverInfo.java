/*
 * Driver details kept as a Serializable value, so they can travel in an Intent or Bundle.
 * bloodTypeDesc has a getter but no setter, so it is filled only by deserialization.
 */
package com.selmeza.vehiclemanager.response;

import java.io.Serializable;

/**
 * 司机信息
 */
public class DriverInfo implements Serializable {
    /**
     * A fixed version id keeps earlier serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String phone;
    private String bloodTypeDesc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBloodTypeDesc() {
        return bloodTypeDesc;
    }
}
