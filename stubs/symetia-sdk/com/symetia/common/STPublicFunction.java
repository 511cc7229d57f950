// Stand-in for the Symetia device SDK's STPublicFunction (not served by any registry here): caller name, byte decoding.
package com.symetia.common;

public class STPublicFunction {
    public static String _FUNC_() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace.length > 1 ? trace[1].getMethodName() : "";
    }

    // First 8 bytes as a little-endian value, the memory order of the native side.
    public static long bytesToLong(byte[] b) {
        long v = 0;
        for (int i = Math.min(8, b == null ? 0 : b.length) - 1; i >= 0; i--) {
            v = (v << 8) | (b[i] & 0xFF);
        }
        return v;
    }
}
