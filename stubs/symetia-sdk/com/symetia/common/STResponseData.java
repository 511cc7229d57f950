// Stand-in for the Symetia device SDK's STResponseData (not served by any registry here): an error code and the text payload.
package com.symetia.common;

import java.nio.charset.StandardCharsets;

public class STResponseData {
    private final int error;
    private final String responseStr;

    private STResponseData(int error, String responseStr) {
        this.error = error;
        this.responseStr = responseStr;
    }

    // The payload is the first len bytes, cut at a C string's terminating 0.
    public static STResponseData composeResStr(long error, byte[] data, long len) {
        int n = data == null ? 0 : (int) Math.max(0, Math.min(len, data.length));
        int end = 0;
        while (end < n && data[end] != 0) end++;
        return new STResponseData((int) error, end == 0 ? "" : new String(data, 0, end, StandardCharsets.UTF_8));
    }

    public int getError() {
        return error;
    }

    public String getResponseStr() {
        return responseStr;
    }
}
