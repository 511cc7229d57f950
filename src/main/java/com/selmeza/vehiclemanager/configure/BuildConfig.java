package com.selmeza.vehiclemanager.configure;

import android.net.Uri;
import android.text.TextUtils;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.vehiclemanager.global.ZtcApplication;

public class BuildConfig {

    /**
     * 是否开启Debug模式<br/>
     * true表示调试版 false表示发布版
     */
    public final static boolean DEBUG = ZtcApplication.isApkInDebug();

    private final static String HOST_DEBUG_SERVER = "http://api.example:7660/";
    public static String HOST = DEBUG ? HOST_DEBUG_SERVER : Config.HOST_INTERNET_CTNET;

    public final static String ANDROID_PN_HOST_DEBUG = "192.168.0.192";
    public final static String ANDROID_PN_PORT_DEBUG = "9210";
    public final static String ANDROID_PN_HOST = DEBUG ? ANDROID_PN_HOST_DEBUG : Config.ANDROID_PN_HOST_RELEASE;
    public final static String ANDROID_PN_PORT = DEBUG ? ANDROID_PN_PORT_DEBUG : Config.ANDROID_PN_PORT_RELEASE;

    /** The host of the stored server-host setting when set, else the given one (push, device). */
    public static String hostOr(String given) {
        String host = Uri.parse(SharedPreferencesHelper.getDefaultInstance(ZtcApplication.getApp()).getString(PrefersKey.SERVER_HOST)).getHost();
        return TextUtils.isEmpty(host) ? given : host;
    }

    public final static String Host_Video = "http://203.0.113.10:9001";
    public final static String VIDEO_RUL = Host_Video+"/stream/camCount/";

}
