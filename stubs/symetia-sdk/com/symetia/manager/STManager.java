// Stand-in for the Symetia device SDK's STManager (not served by any registry here): marks the SDK ready; loads no
// native library.
package com.symetia.manager;

public class STManager {
    private static volatile boolean initialized;

    public static void initMiddleWare() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
