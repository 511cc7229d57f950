/*
 * URL pieces joined into request URLs; the two paths end in "?" so that query parameters can be
 * appended directly.
 */
package com.selmeza.vehiclemanager.ui.video.videoutils;

public class HttpApi {
    public static final String HTTP = "http://";
    public static final String GET_KEY = "/api/v1/basic/key?";
    public static final String GET_DEVICELIST = "/api/v1/basic/devices?";
}
