/*
 * Wraps two connections behind one eagerly created singleton: a server session through
 * WelvorixAPIs and a device session through the mNetDevice constant inherited via the implemented
 * interface. loginServer stores the integer handle that every later server call passes back, so it
 * must run first; until then the handle is 0. loginDevice fills a fresh STNetDeviceInfo and hands
 * it to the device object, and it reports its result through getLoginResult, which can replace a
 * device error code with one read from the response JSON.
 */
package com.selmeza.vehiclemanager.ui.video.model;

import android.util.Log;

import com.welvorix.apis.WelvorixAPIs;
import com.welvorix.apis.IRegisterIOTCListener;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetDevSMSType;

import org.json.JSONException;
import org.json.JSONObject;

public class NetMvspImpl implements INetModel {

    private static final String TAG = NetMvspImpl.class.getSimpleName();

    /**
     * Overwritten on each loginServer call and never reset by logout, so after logout it still
     * holds the old value.
     */
    private int mWelvorix2ApiHandle;
    /**
     * Created at class load; the private constructor means this is the only instance, so all
     * callers share one handle and one API wrapper.
     */
    private static NetMvspImpl instance = new NetMvspImpl();
    public static NetMvspImpl getInstance() {
        return instance;
    }

    private WelvorixAPIs mWelvorix2WelvorixAPIs;
    private STNetDeviceInfo mNetDeviceInfo;

    /**
     * Creates the single API wrapper that every server-side method below goes through.
     */
    private NetMvspImpl() {
        if (mWelvorix2WelvorixAPIs == null) {
            mWelvorix2WelvorixAPIs = new WelvorixAPIs();
        }
    }

    @Override
    public int loginServer(String serverIP, int serverPort, String userName, String userPwd) {
        // 登陆Ceiba
        String[] outMsg = new String[1];
        // outMsg is a one-slot out array that is not read afterwards. The returned value is kept
        // as the handle and also returned, so the caller sees the same number the other calls will
        // use.
        mWelvorix2ApiHandle = mWelvorix2WelvorixAPIs.LoginServer(serverIP, serverPort, 1,
                userName, userPwd, 10, outMsg);
        return mWelvorix2ApiHandle;
    }

    @Override
    public int logoutServerByWelvorix() {
        return mWelvorix2WelvorixAPIs.LogoutServer(mWelvorix2ApiHandle);
    }

    @Override
    public int startRecvDevOnline() {
        return mWelvorix2WelvorixAPIs.StartRecvDevOnline(mWelvorix2ApiHandle);
    }

    @Override
    public int stopRecvDevOnline() {
        return mWelvorix2WelvorixAPIs.StopRecvDevOnline(mWelvorix2ApiHandle);
    }

    @Override
    public int dynamicGpsSubByWelvorix(Object[] info) {
        return mWelvorix2WelvorixAPIs.DynamicGpsSub(mWelvorix2ApiHandle, info);
    }

    @Override
    public int getLastGPS(Object[] readyToDriveData) {
        return mWelvorix2WelvorixAPIs.GetLastGPS(mWelvorix2ApiHandle, readyToDriveData);
    }

    @Override
    public int startRecvAlarm() {
        // stopRecvAlarm passes the same first value 9, so keep the two calls in step if it
        // changes.
        return mWelvorix2WelvorixAPIs.StartRecvAlarm(mWelvorix2ApiHandle, 9, 1);
    }

    @Override
    public int stopRecvAlarm() {
        return mWelvorix2WelvorixAPIs.StopRecvAlarm(mWelvorix2ApiHandle, 9);
    }

    @Override
    public int getBalanceInfo() {
        return mWelvorix2WelvorixAPIs.GetBalanceInfo(mWelvorix2ApiHandle);
    }

    @Override
    public void registerIOListenerByWelvorix(IRegisterIOTCListener listener) {
        mWelvorix2WelvorixAPIs.registerIOListener(listener);
    }

    @Override
    public int loginDevice(String devIP, int devMediaPort, String proxyIP, int proxyPort, String userName, String password, int linkType, STNetDeviceCallback callBack) {
        // A new info object replaces the previous one on every device login.
        mNetDeviceInfo = new STNetDeviceInfo();

        mNetDeviceInfo.setDeviceIP(devIP);
        mNetDeviceInfo.setDeviceMediaPort(devMediaPort);
        mNetDeviceInfo.setUsername(userName);
        mNetDeviceInfo.setPassword(password);
        mNetDeviceInfo.setProxyServerIP(proxyIP);
        mNetDeviceInfo.setProxyServerPort(proxyPort);
        // The int is mapped to an enum here; values that match no known type fall back to
        // LINK_N9M.
        STLinkType stLinkType = getStLinkType(linkType);
        mNetDeviceInfo.setLinkType(stLinkType);

        // The raw response is not returned; getLoginResult reduces it to one int.
        STResponseData responseData = mNetDevice.loginDevice(mNetDeviceInfo, callBack);
        return getLoginResult(responseData);
    }

    @Override
    public int logoutDevice(STNetDeviceCallback callBack) {
        return mNetDevice.logoutDevice(callBack);
    }

    /**
     * Any code other than 7 is returned unchanged. For 7, the response string is parsed as JSON:
     * {"RESPONSE":{"ERRORCODE":3}} returns 3, a body without RESPONSE returns -1, and unparsable
     * JSON or a missing ERRORCODE (getInt throws JSONException) returns 7.
     */
    private int getLoginResult(STResponseData responseData) {
        int errorCode = responseData.getError();
        if (errorCode != 7) {
            return errorCode;
        } else {
            try {
                JSONObject jso = new JSONObject(responseData.getResponseStr());
                if (!jso.has("RESPONSE")) {
                    return -1;
                } else {
                    JSONObject jso1 = jso.getJSONObject("RESPONSE");
                    return jso1.getInt("ERRORCODE");
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                return errorCode;
            }
        }
    }

    @Override
    public int startPushAlarm() {
        return 0;
    }

    @Override
    public int stopPushAlarm() {
        return 0;
    }

    @Override
    public int openTalk() {
        return mNetDevice.openTalk();
    }

    @Override
    public int closeTalk() {
        return mNetDevice.closeTalk();
    }

    @Override
    public STResponseData sendSMSToDevice(String sendContent) {
        // Only the content varies; the send id, notice type, TTS flag and valid time are fixed for
        // every message.
        int sendID = 1;
        STNetDevSMSType.STNetSMSType smsType = STNetDevSMSType.STNetSMSType.SMS_NOTICE;
        STNetDevSMSType.STNetSMSFlagType smsFlag = STNetDevSMSType.STNetSMSFlagType.SMS_FLAG_TTS;
        int validTime = 60;

        return mNetDevice.sendSMSToDevice(sendID, smsType, smsFlag, sendContent, validTime);
    }

    @Override
    public int remoteCapture(int channel, String localPath) {
        return mNetDevice.netSnapShot(channel, localPath);
    }

    /**
     * Compares linkType against each enum's getValue(). For example, a value equal to LINK_DVR's
     * gives LINK_DVR, while any unmatched value, LINK_N9M's own included, gives LINK_N9M.
     */
    private STLinkType getStLinkType(int linkType) {
        STLinkType type = STLinkType.LINK_N9M;
        if (STLinkType.LINK_MDVR.getValue() == linkType) {
            type = STLinkType.LINK_MDVR;
        } else if (STLinkType.LINK_DVR.getValue() == linkType) {
            type = STLinkType.LINK_DVR;
        } else if (STLinkType.LINK_MVSP.getValue() == linkType) {
            type = STLinkType.LINK_MVSP;
        }
        return type;
    }


}
