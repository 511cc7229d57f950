/*
 * Immutable pair of an error code and a result string, with SUCCESS (0) and FAILURE (-1) as the
 * named codes; toString renders both fields.
 */
package com.selmeza.vehiclemanager.ui.video.videoentity;

public class ResponseResult {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;

    private int errorCode;
    private String resultStr;

    public ResponseResult(int errorCode, String resultStr) {
        this.errorCode = errorCode;
        this.resultStr = resultStr;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getResultStr() {
        return resultStr;
    }

    @Override
    public String toString() {
        return "ResponseResult{" + "errorCode=" + errorCode + ", resultStr='" + resultStr + '\'' + '}';
    }
}
