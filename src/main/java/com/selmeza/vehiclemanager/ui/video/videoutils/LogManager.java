/*
 * Static wrappers over android.util.Log that print only while isDebug is true; the single-argument
 * forms use the fixed tag "LogManager".
 */
package com.selmeza.vehiclemanager.ui.video.videoutils;

import android.util.Log;

/**
 * 日志输出类，用于为开发者提供日志输出接口
 */
public class LogManager {

    private static final String TAG = "LogManager";//输出日志标签
    /**
     * Public and mutable, so setting it to false anywhere silences every method here at once.
     */
    public static boolean isDebug = true;// 是否需要打印bug，可以在application的onCreate函数里面初始化

    /**
     * Throwing here means the class cannot be instantiated, even through reflection.
     */
    private LogManager() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    /**
     * Ignores the tag argument and logs at info level under "customtag".
     */
    public static void c(String tag, String msg) {
        if (isDebug)
            Log.i("customtag", msg);
    }

}
