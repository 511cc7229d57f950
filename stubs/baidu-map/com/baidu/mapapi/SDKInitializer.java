// Stand-in for the Baidu map SDK (not served by any registry here): records the application context; there is no engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize; BitmapDescriptorFactory loads resources through it. */
    public static Context getContext() {
        if (sContext == null) throw new IllegalStateException("SDKInitializer.initialize was not called");
        return sContext;
    }
}
