/*
 * Java side of a JNI binding: the static initializer loads two native libraries, the native
 * methods call into them for login, alarm subscription and queries, GPS and device-online
 * functions, and CommandCallback forwards each message type and JSON byte payload to every
 * registered IRegisterIOTCListener. Registration, removal and dispatch all synchronise on this
 * instance. The int constants name languages, client types, alarm filters, JSON encodings, error
 * codes and server message types.
 */
package com.welvorix.apis;

import java.util.ArrayList;
import java.util.List;

public class WelvorixAPIs {

    //本地语言
    public final static int LANG_zh_CN = 0;
    //英文
    public final static int LANG_EN = 1;

    //windows
    public final static int CLIENT_TYPE_WINDOWS = 0;
    //Mac
    public final static int CLIENT_TYPE_MAC = 1;
    //iPhone手机
    public final static int CLIENT_TYPE_IPHONE = 6;
    //iPad平板
    public final static int CLIENT_TYPE_IPAD = 7;
    //Android手机
    public final static int CLIENT_TYPE_ANDROID_PHONE = 8;
    //Android平板
    public final static int CLIENT_TYPE_ANDROID_PAD = 9;

    //全部等级
    public final static int GRADE_ALARM_ALL = 0;
    //最高等级
    public final static int GARDE_ALARM_HIGHEST = 1;

    //全部报警
    public final static int ALARMTYPE_ALL = 0;

    //全部
    public final static int DEALTYPE_ALL = 0;
    //未处理
    public final static int DEALTYPE_NOTDEAL = 1;
    //已处理
    public final static int DEALTYPE_DEAL = 2;

    //JSON编码格式
    public final static int JSON_CODING_GB2312 = 0;
    public final static int JSON_CODING_UTF8 = 1;

    //返回错误码
    public static final int ERR_CLTDA_SUCCESS = 0;
    public static final int ERR_CLTDA_MEMNOTENOUGH = 1;
    public static final int ERR_CLTDA_PASSWORDERR = 2;
    public static final int ERR_CLTDA_FAILED = 3;
    public static final int ERR_CLTDA_PROCESS = 200;
    public static final int ERR_CLTDA_INVALIDHANDLE = 201;
    public static final int ERR_CLTDA_BUFFNOTENOUGH = 202;
    public static final int ERR_CLTDA_NOTINIT = 203;
    public static final int ERR_CLTDA_NOCONNECT = 204;
    public static final int ERR_CLTDA_CONNING = 205;
    public static final int ERR_CLTDA_TIMEOUT = 206;
    public static final int ERR_CLTDA_PARSEJSON = 207;
    public static final int ERR_CLTDA_WEBREQFAILED = 208;
    public static final int ERR_CLTDA_WEBERRRESULT = 209;
    /**
     * The values are not contiguous: the group spans 0 to 3, 200 to 209 and 26, so compare against
     * the named constants rather than a range.
     */
    public static final int ERR_CLTDA_PARAMETER = 26;

    //服务器主动消息
    public static final int CLTDA_MSG_CONN_OFFLINE = 1;// 服务器网络与设备通信断开消息
    public static final int CLTDA_MSG_CONN_ONLINE = 2;// 服务器网络与设备通信连接消息
    public static final int CLTDA_MSG_LOGIN_FAILED = 3;// 单ID版本，报警终端唯一标识重复，登陆失败
    public static final int CLTDA_MSG_LOGIN_OK = 4;// 单ID版本，报警终端唯一标识重复，登陆成功
    public static final int CLTDA_MSG_ALM_MSG = 5;// 报警信息消息
    public static final int CLTDA_MSG_ALMDEAL_MSG = 6;// 报警处理消息
    public static final int CLTDA_MSG_GPS_MSG = 7;// GPS信息消息
    public static final int CLTDA_MSG_OPERATION_RET = 10;// 操作结果
    public static final int CLTDA_MSG_DEV_OL_STATUS = 11;// 设备上下线通知

    /**
     * Each native method is resolved through JNI to a function in the libraries loaded by the
     * static block; if neither provides it, the first call throws UnsatisfiedLinkError.
     */
    public native int StartRecvAlarm(
            int iAlarmType,
            int iAlarmGrageType,
            int iComeFrom);

    public native int StopRecvAlarm(
            int iAlarmType,
            int iComeFrom);

    public native int GetDevSiteTree(
            int iComeFrom);

    public native int GetBalanceInfo(
            int iComeFrom);

    public native int QueryAlarm(
            int iComeFrom,
            String sStartTime,
            String sEndTime,
            String[] pszDevNodeIDArray,
            int iGradeType,
            int iAlarmType,
            int iDealType,
            int iPageIndex,
            int iItemNum);

    public native int QueryRecentAlarm(
            int iComeFrom,
            int iDevNum,
            Object[] pDevNodeID,
            int iGradeType,
            int iAlarmType,
            int iAlarmCount,
            int iDealType,
            int iReserved);

    public native int DynamicGpsSub(
            int iDevNum,
            Object[] pDevNodeID);

    public native int GetLastGPS(
            int iDevNum,
            Object[] pDevNodeID);

    public native int StartRecvDevOnline(int iComeFrom);

    public native int StopRecvDevOnline(int iComeFrom);

    public native int StartPushAlarm(
            int iClientType,
            int iAlarmType,
            String pszDevNodeIDArray,
            String pszPhone,
            int iComeFrom);

    public native int StopPushAlarm(
            int iClientType,
            int iAlarmType,
            String pszDevNodeIDArray,
            String pszPhone);

    public native int LoginServer(
            String pszServerIP,
            int iPort,
            int iClientType,
            String pszUser,
            String pszPassword,
            int iComeFrom,
            String[] pszRetData);

    public native int DealAlarm(
            int iComeFrom,
            String pszDevNodeID,
            Object[] pdwAlmIDs,
            int iAlmCount,
            int[] pdwDealRet,
            Object[] ppszRetMsgs);

    public native int LogoutServer(int iComeFrom);

    // 本地库回调，分发给已注册的监听器
    public int CommandCallback(final int iMsgType, final byte[] pJsonData, final int iJsonDateLen) {

        // Uses the same monitor as register/unregister, so the list cannot change during the loop
        // from another thread. The loop walks a copy, so a listener that registers or unregisters
        // from inside receviceSessionInfo takes effect from the next message and does not disturb
        // the current dispatch.
        synchronized (this) {
            for (IRegisterIOTCListener listener : new ArrayList<IRegisterIOTCListener>(mIOListener)) {
                // registerIOListener accepts null, since ArrayList.contains and add allow it, so a
                // null entry can sit in the list and is skipped here.
                if (listener != null) {
                    listener.receviceSessionInfo(iMsgType, pJsonData, iJsonDateLen);
                }
            }
        }

        // The return value is always 0; an exception thrown by a listener propagates out and skips
        // the listeners after it.
        return 0;
    }

    /**
     * Every read and write happens inside synchronized (this), the same monitor CommandCallback
     * holds while dispatching.
     */
    private List<IRegisterIOTCListener> mIOListener = new ArrayList<IRegisterIOTCListener>();

    public void registerIOListener(IRegisterIOTCListener listener) {
        synchronized (this) {
            // contains uses equals, so a listener equal to one already present is not added twice
            // and is notified once per message.
            if (!mIOListener.contains(listener)) {
                mIOListener.add(listener);
            }
        }
    }

    public void unregisterIOListener(IRegisterIOTCListener listener) {
        synchronized (this) {
            // remove(Object) drops the first equal element, which, with duplicates kept out by
            // registerIOListener, is the only one.
            if (mIOListener.contains(listener)) {
                mIOListener.remove(listener);
            }
        }
    }

    private static final String TAG = "WelvorixAPIs";

    static {
        // Runs once when the class is initialised, before any instance can call a native method;
        // if a library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and class
        // initialisation fails.
        System.loadLibrary("SVRSDK");
        System.loadLibrary("CEIBAAPIs");
    }
}
