/*
 * Response whose detail is a single int count, 0 until set, alongside the RespBase fields.
 */
package com.selmeza.vehiclemanager.response;

public class ExpireCount extends RespBase {
	private int detail;

    public int getDetail() {
        return detail;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }
}
