/*
 * Response whose detail is one count held as a long, 0 until set, beside the RespBase fields.
 */
package com.selmeza.vehiclemanager.response;

public class NoticeUnreadCountRes extends RespBase {
	private long detail;

    public long getDetail() {
        return detail;
    }

    public void setDetail(long detail) {
        this.detail = detail;
    }
}
