/*
 * Shared constants: server addresses, map corner coordinates and defaults, page and buffer sizes,
 * and the release push host and port that BuildConfig uses when DEBUG is false.
 */
package com.selmeza.vehiclemanager.configure;

import com.selmeza.vehiclemanager.response.LonLat;

public class Config {

    public final static String HOST_INTERNET_CORP = "http://203.0.113.30:8034/";
    public final static String HOST_INTERNET_CTNET = "http://203.0.113.20:8084/";

    /**
     * Unlike the rest of this class, these two corners are not final and can be reassigned at
     * runtime.
     */
    public static LonLat LEFT_BOTTOM = new LonLat(74.0, 18.0);
    public static LonLat RIGHT_TOP = new LonLat(135.0, 54.0);

    public final static int RESP_SUCCEED = 1;
    public final static int MERGE_LEVEL_1 = 20;
    public final static int MAP_EVENT_PENDING = 500;
    public final static int DEFAULT_PAGE_SIZE = 50;
    public final static double DEFAULT_LAT = 32.044234;
    public final static double DEFAULT_LON = 118.801497;

    /**
     * 64 * 1024 = 65536 bytes.
     */
    public final static int BUF_SIZE = 64 * 1024;
    public final static String ANDROID_PN_HOST_RELEASE = "203.0.113.20";
    public final static String ANDROID_PN_PORT_RELEASE = "6084";
    public final static String PUSH_SERVER_RELEASE = "http://203.0.113.20:6082/androidpn/notification/remoteLogin.do";

}
