/*
 * Turns a numeric result code into an Android string resource id for a message. Codes whose top
 * four bits match NetParams.NETWORK_CLIENT go to the client-side tables in NetParams; every other
 * value, including negative ones, is looked up among the server status codes declared here, and
 * unknown values get a generic undefined-status string.
 */
package com.selmeza.vehiclemanager.net;

import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;

public class NetParamSrv extends NetParams {
    private static final String TAG = NetParamSrv.class.getSimpleName();

    private static final int STATUS_FAILED_UNKNOWN = -1;

    public static final int STATUS_FAILED_TIMEOUT = -999;
    private static final int STATUS_FAILED = 0;
    public static final int STATUS_SUCCESS = 1;


    //服务端错误
    /**
     * 没有权限
     */
    private static final int STATUS_FAILED_NO_RIGHTS = 10;
    /**
     * 参数错误
     */
    private static final int STATUS_FAILED_PARAM_ERROR = 8193;
    /**
     * 删除的记录不存在
     */
    public static final int STATUS_FAILED_NO_RECORD = 4098;
    /**
     * 级联删除失败
     */
    public static final int STATUS_FAILED_DELETE_FOR_FOREIGN_REF = 4097;
    /**
     * 建立索引或触发器失败
     */
    public static final int STATUS_FAILED_INDEX = 4099;

    /**
     * 不支持批量删除
     */
    public static final int STATUS_FAILED_BATCH_DEL_NOT_SUPPORT = 8194;
    /**
     * 批量删除部分成功
     */
    public static final int STATUS_FAILED_BATCH_DEL_PART_FAIL = 8195;

    /**
     * 只读
     */
    private static final int STATUS_FAILED_READ_ONLY = 4100;

    /**
     * Adds nothing beyond the parent's no-argument constructor.
     */
    public NetParamSrv() {
        super();
    }

    /**
     * 客户端网络消息交给NetParams处理，其余按服务端状态处理
     */
    public static int getMessage(int msgWhat) {
        // Keeps the top four bits. Example: 0xa0010100 gives 0xa0000000 and goes to NetParams,
        // while 8193 (0x2001) gives 0 and -1 (0xffffffff) gives 0xf0000000, so both are handled as
        // server codes.
        int msgG = msgWhat & 0xf0000000;
        if (msgG == NetParams.NETWORK_CLIENT) {
            // The class name is needed because this class's static getMessage hides the parent's;
            // an unqualified call would recurse into itself.
            return NetParams.getMessage(msgWhat);
        }

        return getMessageServer(msgWhat);
    }

    /**
     * 获取服务端返回消息的返回码
     */
    private static int getMessageServer(int msgWhat) {
        int msgId;

        switch (msgWhat) {
            case STATUS_SUCCESS:
                msgId = R.string.server_status_success;
                break;
            case STATUS_FAILED:
                msgId = R.string.server_status_failed;
                break;
            case STATUS_FAILED_UNKNOWN:
                msgId = R.string.server_status_failed_unknown;
                break;
            case STATUS_FAILED_TIMEOUT:
                msgId = R.string.server_status_failed_timeout;
                break;
            // 参数错误
            case STATUS_FAILED_PARAM_ERROR:
                msgId = R.string.server_status_failed_param_error;
                break;
            // 没有权限
            case STATUS_FAILED_NO_RIGHTS:
                msgId = R.string.server_status_failed_no_right;
                break;
            // 删除的记录不存在
            case STATUS_FAILED_NO_RECORD:
                msgId = R.string.server_status_failed_no_record;
                break;
            // 建立索引或触发器失败
            case STATUS_FAILED_INDEX:
                msgId = R.string.server_status_failed_index;
                break;
            case STATUS_FAILED_READ_ONLY:
                msgId = R.string.server_status_failed_read_only;
                break;

            // Any code without a case lands here, including the declared 4097, 8194 and 8195,
            // which have no entry in this switch.
            default:
                msgId = R.string.server_status_undefined;
                Logger.d(TAG, "服务端状态未定义");
        }

        return msgId;
    }
}
