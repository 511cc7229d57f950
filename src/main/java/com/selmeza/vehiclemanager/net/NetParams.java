/*
 * Defines the shared constants of the network layer: key name strings, session slots, HTTP method
 * and cookie header names, and 32-bit status codes whose bit layout groups them by kind. Two
 * static session strings are stored and read by slot through setSession and getSession, so they
 * are shared across the whole process. getMessage walks the code layout from the high bits down,
 * through one dispatcher per group, to an Android string resource id for display, falling back to
 * nwk_status_not_defined wherever a code has no entry.
 */
package com.selmeza.vehiclemanager.net;

import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;

public class NetParams {
    private static final String TAG = NetParams.class.getSimpleName();
    private static final boolean DEBUG = true;

    public static final int DEFAULT_SOCKET_BUFFER_SIZE = 8 * 1024;

    /**
     * Key strings; each value is distinct, so entries stored under different keys do not overwrite
     * each other.
     */
    public static final String KEY_EVENTID = "event_id";
    public static final String KEY_MODULE_ID = "module_id";

    public static final String KEY_WHAT = "what";
    public static final String KEY_PROGRESS = "progess";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_TRANSFERED = "transfered";
    public static final String KEY_TASK_ID = "task_id";
    public static final String KEY_RESULT_STRING = "result_string";
    public static final String KEY_RESULT_BYTES = "result_bytes";
    public static final String KEY_RESULT_BUNDLE = "result_bundle";
    public static final String KEY_CONTENT_BYTES = "content_bytes";
    public static final String KEY_FULLPATH_FILENAMES = "full_path_filenames";
    public static final String KEY_DEL_FILES = "del_files";
    public static final String KEY_DEL_FULLPATH_FILEFILES = "del_fullpath_files";

    public static final String KEY_USER_ID = "user_id";

    // 网络错误
    public static final int NETWORK_CLIENT = 0xa0000000; // 0xf0000000
    /**
     * Every client code shares the top nibble 0xa; the next 12 bits pick the group, so the groups
     * are 0xa001 for status, 0xa002 for transfer and 0xa003 for tasks, matching the high 16 bits
     * that getMessage tests.
     */
    public static final int NETWORK_STATUS = 0xa0010000; // 0xffff0000
    public static final int NETWORK_TRANSFER = 0xa0020000; // 0xffff0000
    /**
     * Equals NWK_TASK_IDLE (0xa0030000), so the idle code is also the group base.
     */
    public static final int NWK_TASK_BASE = 0xa0030000;

    /**
     * Process-wide session values; both stay null until setSession stores one.
     */
    private static String sNormalSession;
    private static String sFileUploadSession;
    /**
     * Slot numbers for setSession and getSession: 0 and 1 have storage, while
     * SESSION_DOWNLOAD_FILE (2) has none, so setSession ignores it and getSession returns null for
     * it.
     */
    public static final int SESSION_NORMAL = 0;
    public static final int SESSION_UPLOAD_FILE = 1;
    public static final int SESSION_DOWNLOAD_FILE = 2;

    // Network status
    public static final int NWK_STATUS_OK = 0xa0010100; // 网络基本状态(正常)
    /**
     * Within the status group, the third byte picks the kind, 0x01 for OK, 0x02 for error and 0x03
     * for unknown, and the low byte gives the detail; getStrIdNwkStatus still matches each full
     * code directly.
     */
    public static final int NWK_STATUS_OK_DATA = 0xa0010120; // 网络类型：DATA
    public static final int NWK_STATUS_OK_WIFI = 0xa0010101; // 网络类型：WIFI
    public static final int NWK_STATUS_UNKNOWN = 0xa0010300; // 网络基本状态(未知)
    public static final int NWK_STATUS_ERROR = 0xa0010200; // 网络基本状态(错误)

    public static final int NWK_STATUS_ERROR_NO_ACTIVE = 0xa0010201; // 错误类型：无可用连接
    public static final int NWK_STATUS_ERROR_DATA_DISABLED = 0xa0010202; // 错误类型：系统DATA链接禁止
    public static final int NWK_STATUS_ERROR_NOT_CONNECTED = 0xa0010204; // 错误类型：未连接
    public static final int NWK_STATUS_ERROR_NOT_AVAILABLE = 0xa0010205; // 错误类型：网络模块不可用
    public static final int NWK_STATUS_ERROR_DATA_ENABLED_NO_NETWORK = 0xa0010206; // 错误类型：没有网络
    public static final int NWK_STATUS_ERROR_DATA_ENABLED = 0xa0010203; // 错误类型：打开的APN连接未找到

    public static final int NWK_STATUS_ERROR_LAST = 0xa0010207; // 错误类型：异常状态

    // Network transfer
    public static final int NWK_TRANSFER_STATUS = 0xa0020100; // 传输状态
    /**
     * In the transfer group, the third byte splits codes into status (0x01), OK (0x02) and failed
     * (0x03); getStrIdNwkTransfer switches on that byte before matching the full code.
     */
    public static final int NWK_TRANSFER_STATUS_DISCONNECTED = 0xa0020108; // 传输状态：断开
    public static final int NWK_TRANSFER_STATUS_DOWNLOADED = 0xa0020107; // 传输状态：完成下载
    public static final int NWK_TRANSFER_STATUS_DOWNLOADING = 0xa0020106; // 传输状态：下载中
    public static final int NWK_TRANSFER_STATUS_UPLOADING = 0xa0020105; // 传输状态：上传中
    public static final int NWK_TRANSFER_STATUS_REQUESTING = 0xa0020104; // 传输状态：请求传输
    public static final int NWK_TRANSFER_STATUS_SENDING = 0xa0020103; // 传输状态：发送中
    public static final int NWK_TRANSFER_STATUS_ESTABLISHED = 0xa0020102; // 传输状态：已连接
    public static final int NWK_TRANSFER_STATUS_ESTABLISHING = 0xa0020101; // 传输状态：正在连接

    public static final int NWK_TRANSFER_OK = 0xa0020200; // 传输OK
    public static final int NWK_TRANSFER_OK_UPLOAD = 0xa0020203; // 传输OK：上传成功
    public static final int NWK_TRANSFER_OK_DOWNLOAD = 0xa0020202; // 传输OK：下载成功
    public static final int NWK_TRANSFER_OK_PARSED = 0xa0020204; // 传输OK：已解析数据

    public static final int NWK_TRANSFER_FAILED = 0xa0020300; // 传输失败
    public static final int NWK_TRANSFER_FAILED_CONNECT = 0xa0020313; // 传输失败：连接错误(传输错误)
    public static final int NWK_TRANSFER_FAILED_MAL_URL = 0xa0020314; // 传输失败：url错误
    public static final int NWK_TRANSFER_FAILED_DOWNLOAD = 0xa0020315; // 传输失败：下载文件错误
    public static final int NWK_TRANSFER_FAILED_SERVER_ERROR_UNKNOWN = 0xa0020311; // 传输失败：服务端错误但未知
    public static final int NWK_TRANSFER_FAILED_SERVER_TIMEOUT = 0xa0020312; // 传输失败：服务器响应超时
    public static final int NWK_TRANSFER_FAILED_HTTP_RESPONSE = 0xa0020310; // 传输失败：服务器响应错误
    public static final int NWK_TRANSFER_FAILED_NO_RESULTS = 0xa0020304; // 传输失败：无返回结果
    public static final int NWK_TRANSFER_FAILED_UNKNOWN = 0xa0020305; // 传输失败：未知
    public static final int NWK_TRANSFER_FAILED_USER_CANCELED = 0xa0020303; // 传输失败：用户中止
    public static final int NWK_TRANSFER_FAILED_PARSER = 0xa0020302; // 传输错误：解析器错误
    public static final int NWK_TRANSFER_FAILED_SOCKET_TIMEOUT = 0xa0020301; // 传输错误：socket超时

    // 任务管理
    public static final int NWK_TASK_IDLE = 0xa0030000; // 空闲或未初始化任务管理器
    /**
     * Task codes sit in the 0xa003 group, which getMessage passes to getStrIdNwkTask.
     */
    public static final int NWK_TASK_STARTED = 0xa0030001; // 准备就绪
    public static final int NWK_TASK_TRANS_PREPARING = 0xa0030002; // 准备传输
    public static final int NWK_TASK_TRANS_DOING = 0xa0030003; // 正在进行传输
    public static final int NWK_TASK_STOPPED_OK = 0xa0030004; // 停止传输成功
    public static final int NWK_TASK_STOPPED_FAIL = 0xa0030005; // 传输失败
    public static final int NWK_TASK_STOPPED_INTRRUPTED = 0xa0030006; // 被中止

    // Default values
    public static final int THREAD_GENERAL_TIMEOUT_TIME = 10000;
    public static final int THREAD_TRANSFER_TIMEOUT_TIME = 10000;

    // HTTP
    public static final String HTTP_GET = "GET";
    public static final String HTTP_POST = "POST";
    public static final String HTTP_DELETE = "DELETE";
    public static final String HTTP_UPDATE = "UPDATE";

    // Cookie
    public static final String COOKIE_REQUEST_PROPERTY_KEY = "Cookie";
    /**
     * Set-Cookie is the standard HTTP response header that carries cookies, and Cookie is the
     * request header that sends them back.
     */
    public static final String COOKIE_HEADER_FIELD_KEY = "Set-Cookie";

    /**
     * 设置Session的ID
     * @param session  session值
     */
    public static void setSession(int type, String session) {
        // Only SESSION_NORMAL and SESSION_UPLOAD_FILE are stored; any other type,
        // SESSION_DOWNLOAD_FILE included, changes nothing, though the value is still logged.
        Logger.d(TAG, "Set session ID: " + session);
        switch (type) {
            case SESSION_NORMAL:
                sNormalSession = session;
                break;
            case SESSION_UPLOAD_FILE:
                sFileUploadSession = session;
                break;
        }
    }

    /**
     * 获取Session的ID
     */
    public static String getSession(int type) {
        // Returns whatever was last stored for the slot, or null if nothing was stored or the type
        // has no slot.
        switch (type) {
            case SESSION_NORMAL:
                logD("Get current session ID: " + sNormalSession);
                return sNormalSession;
            case SESSION_UPLOAD_FILE:
                logD("Get upload file session ID: " + sFileUploadSession);
                return sFileUploadSession;
            default:
                return null;
        }
    }

    /**
     * 获取网络返回消息的返回码
     */
    public static int getMessage(int msgWhat) {
        // Returns an R.string resource id rather than text, so callers resolve it through Android
        // resources.
        int msgId;

        // Example: NWK_TRANSFER_FAILED_MAL_URL, 0xa0020314, masks to 0xa0020000, which is
        // NETWORK_TRANSFER, so it goes to getStrIdNwkTransfer.
        final int type = msgWhat & 0xffff0000; // 高16位
        // The group bases NETWORK_STATUS, NETWORK_TRANSFER and NWK_TASK_BASE all have zero low 16
        // bits, so each case catches every code in its group.
        switch (type) {
            case NETWORK_STATUS:
                msgId = getStrIdNwkStatus(msgWhat);
                break;
            case NETWORK_TRANSFER:
                msgId = getStrIdNwkTransfer(msgWhat);
                break;
            case NWK_TASK_BASE:
                msgId = getStrIdNwkTask(msgWhat);
                break;
            // Codes outside the three groups end here, including NETWORK_CLIENT (0xa0000000)
            // itself, whose high 16 bits are 0xa000.
            default:
                // Integer.toHexString prints the unsigned form, so 0xa0000000 is logged as
                // a0000000 rather than a negative number.
                Logger.d(TAG, "Get message string res id" + Integer.toHexString(msgWhat));
                msgId = R.string.nwk_status_not_defined;
                break;
        }
        return msgId;
    }

    /**
     * 获取网络返回消息的返回码
     */
    private static int getStrIdNwkStatus(int msgWhat) {
        int msgId;
        // Matches the full 32-bit code, so a code must equal a listed constant exactly; for
        // example 0xa0010101 gives nwk_status_ok_wifi while 0xa0010102 falls to the default.
        switch (msgWhat) {
            case NWK_STATUS_OK:
                msgId = R.string.nwk_status_ok;
                break;
            case NWK_STATUS_OK_DATA:
                msgId = R.string.nwk_status_ok_data;
                break;
            case NWK_STATUS_OK_WIFI:
                msgId = R.string.nwk_status_ok_wifi;
                break;
            case NWK_STATUS_ERROR:
                msgId = R.string.nwk_status_error;
                break;
            case NWK_STATUS_ERROR_NO_ACTIVE:
                msgId = R.string.nwk_status_error_no_active;
                break;
            case NWK_STATUS_ERROR_DATA_DISABLED:
                msgId = R.string.nwk_status_error_data_disabled;
                break;
            case NWK_STATUS_ERROR_NOT_CONNECTED:
                msgId = R.string.nwk_status_error_not_connected;
                break;
            case NWK_STATUS_ERROR_NOT_AVAILABLE:
                msgId = R.string.nwk_status_error_not_available;
                break;
            case NWK_STATUS_ERROR_DATA_ENABLED_NO_NETWORK:
                msgId = R.string.nwk_status_error_data_enabled_no_network;
                break;
            case NWK_STATUS_UNKNOWN:
                msgId = R.string.nwk_status_unknown;
                break;
            // NWK_STATUS_ERROR_DATA_ENABLED and NWK_STATUS_ERROR_LAST have no case above and reach
            // this branch.
            default:
                Logger.d(TAG, "NwkStatus not defined: " + Integer.toHexString(msgWhat));
                msgId = R.string.nwk_status_not_defined;
                break;
        }

        return msgId;
    }

    private static int getStrIdNwkTransfer(int msgWhat) {
        int msgId;

        // Clearing the low byte leaves the group plus kind; continuing the example, 0xa0020314
        // becomes 0xa0020300, which is NWK_TRANSFER_FAILED.
        final int type = msgWhat & 0xffffff00; // high 24 bits
        // A bare kind base also lands in its own sub-table: NWK_TRANSFER_OK and
        // NWK_TRANSFER_FAILED have entries there, while NWK_TRANSFER_STATUS has none and maps to
        // nwk_status_not_defined.
        switch (type) {
            case NWK_TRANSFER_STATUS:
                msgId = getStrIdNwkTransferStatus(msgWhat);
                break;
            case NWK_TRANSFER_OK:
                msgId = getStrIdNwkTransferOk(msgWhat);
                break;
            case NWK_TRANSFER_FAILED:
                msgId = getStrIdNwkTransferFailed(msgWhat);
                break;
            default:
                Logger.d(TAG, "NwkTransfer not defined: " + Integer.toHexString(msgWhat));
                msgId = R.string.nwk_status_not_defined;
                break;
        }

        return msgId;
    }

    private static int getStrIdNwkTransferStatus(int msgWhat) {
        int msgId;
        // Codes 0xa0020101 to 0xa0020108 each map to their own string; anything else in this kind,
        // including the bare 0xa0020100, gets nwk_status_not_defined.
        switch (msgWhat) {
            case NWK_TRANSFER_STATUS_DISCONNECTED:
                msgId = R.string.nwk_transfer_status_disconnected;
                break;
            case NWK_TRANSFER_STATUS_DOWNLOADED:
                msgId = R.string.nwk_transfer_status_downloaded;
                break;
            case NWK_TRANSFER_STATUS_DOWNLOADING:
                msgId = R.string.nwk_transfer_status_downloading;
                break;
            case NWK_TRANSFER_STATUS_UPLOADING:
                msgId = R.string.nwk_transfer_status_uploading;
                break;
            case NWK_TRANSFER_STATUS_REQUESTING:
                msgId = R.string.nwk_transfer_status_requesting;
                break;
            case NWK_TRANSFER_STATUS_SENDING:
                msgId = R.string.nwk_transfer_status_sending;
                break;
            case NWK_TRANSFER_STATUS_ESTABLISHED:
                msgId = R.string.nwk_transfer_status_established;
                break;
            case NWK_TRANSFER_STATUS_ESTABLISHING:
                msgId = R.string.nwk_transfer_status_establishing;
                break;
            default:
                Logger.d(TAG, "NwkTransferStatus not defined: " + Integer.toHexString(msgWhat));
                msgId = R.string.nwk_status_not_defined;
                break;
        }

        return msgId;
    }

    private static int getStrIdNwkTransferOk(int msgWhat) {
        int msgId;
        // Covers the base 0xa0020200 and 0xa0020202 to 0xa0020204; 0xa0020201 is not listed and
        // maps to nwk_status_not_defined.
        switch (msgWhat) {
            case NWK_TRANSFER_OK:
                msgId = R.string.nwk_transfer_ok;
                break;
            case NWK_TRANSFER_OK_DOWNLOAD:
                msgId = R.string.nwk_transfer_ok_download;
                break;
            case NWK_TRANSFER_OK_PARSED:
                msgId = R.string.nwk_transfer_ok_parsed;
                break;
            case NWK_TRANSFER_OK_UPLOAD:
                msgId = R.string.nwk_transfer_ok_upload;
                break;
            default:
                Logger.d(TAG, "NwkTransferOk not defined: " + Integer.toHexString(msgWhat));
                msgId = R.string.nwk_status_not_defined;
                break;
        }

        return msgId;
    }

    /**
     * 网络传输错误的返回
     */

    private static int getStrIdNwkTransferFailed(int msgWhat) {
        int msgId;
        // Continuing the trace, 0xa0020314 equals NWK_TRANSFER_FAILED_MAL_URL and yields
        // nwk_transfer_mal_url.
        switch (msgWhat) {
            case NWK_TRANSFER_FAILED:
                msgId = R.string.nwk_transfer_failed;
                break;
            case NWK_TRANSFER_FAILED_SOCKET_TIMEOUT:
                msgId = R.string.nwk_transfer_failed_socket_timeout;
                break;
            case NWK_TRANSFER_FAILED_CONNECT:
                msgId = R.string.nwk_transfer_failed_connect;
                break;
            case NWK_TRANSFER_FAILED_MAL_URL:
                msgId = R.string.nwk_transfer_mal_url;
                break;
            case NWK_TRANSFER_FAILED_HTTP_RESPONSE:
                msgId = R.string.nwk_transfer_failed_server_response;
                break;
            case NWK_TRANSFER_FAILED_NO_RESULTS:
                msgId = R.string.nwk_transfer_failed_no_results;
                break;
            case NWK_TRANSFER_FAILED_PARSER:
                msgId = R.string.nwk_transfer_failed_parser;
                break;
            case NWK_TRANSFER_FAILED_SERVER_ERROR_UNKNOWN:
                msgId = R.string.nwk_transfer_failed_server_error_unknown;
                break;
            case NWK_TRANSFER_FAILED_SERVER_TIMEOUT:
                msgId = R.string.nwk_transfer_failed_server_timeout;
                break;
            case NWK_TRANSFER_FAILED_UNKNOWN:
                msgId = R.string.nwk_transfer_failed_unknown;
                break;
            case NWK_TRANSFER_FAILED_USER_CANCELED:
                msgId = R.string.nwk_transfer_failed_user_canceled;
                break;
            default:
                Logger.d(TAG, "NwkTransferFailed not defined: " + Integer.toHexString(msgWhat));
                msgId = R.string.nwk_status_not_defined;
                break;
        }

        return msgId;
    }

    private static int getStrIdNwkTask(int msgWhat) {
        return 0;
    }

    private static void logD(String msg) {
        // Routes the session logging in getSession through Logger.d under this class's TAG.
        Logger.d(TAG, msg);
    }
}
