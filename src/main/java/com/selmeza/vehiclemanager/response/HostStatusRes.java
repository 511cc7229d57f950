/*
 * Response whose detail is one HostStatusDetail, null until set, beside the RespBase fields.
 */
package com.selmeza.vehiclemanager.response;

public class HostStatusRes extends RespBase {

    private HostStatusDetail detail;

    public HostStatusDetail getDetail() {
        return detail;
    }

    public void setDetail(HostStatusDetail detail) {
        this.detail = detail;
    }
}
