// Stand-in for the Symetia device SDK's STLogUtils (not served by any registry here): writes to the Android log.
package com.symetia.common;

import android.util.Log;

public class STLogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
