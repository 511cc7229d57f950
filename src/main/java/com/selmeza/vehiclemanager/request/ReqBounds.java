/*
 * Holds a request whose only data is an array of unit ids; it adds no Parcel handling of its own.
 */
package com.selmeza.vehiclemanager.request;

public class ReqBounds extends ReqBase {
    private static final long serialVersionUID = 1L;
    // 单位编号
    String[] appSysDeptIds;

    public String[] getAppSysDeptIds() {
        return appSysDeptIds;
    }

    public void setAppSysDeptIds(String[] appSysDeptIds) {
        this.appSysDeptIds = appSysDeptIds;
    }

}
