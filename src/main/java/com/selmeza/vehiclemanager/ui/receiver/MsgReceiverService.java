/*
 * Runs a push client for the logged-in account for as long as the service lives and turns pushes
 * into notifications. onCreate builds the client from stored account values, build settings and
 * the device id, then starts it. Pushes with code 1025 are parsed from JSON into PushMsgInfo,
 * filtered by the reminder switch for their type and shown through MsgNotifyHelper, and each of
 * them also sends the ACTION_MSG_NEW broadcast. onDestroy closes the client.
 */
package com.selmeza.vehiclemanager.ui.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.selmeza.client.Client;
import com.selmeza.entity.PushMessageCallBack;
import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.configure.BuildConfig;
import com.selmeza.vehiclemanager.ui.message.MsgNotifyHelper;
import com.selmeza.vehiclemanager.ui.message.PushMsgInfo;

/**
 * 消息接收服务
 *
 */
public class MsgReceiverService extends Service {
    private static final String TAG = "MsgReceiverService";
    /**
     * Sent after every code-1025 push, including pushes that failed to parse or produced no
     * notification.
     */
    public static final String ACTION_MSG_NEW = "com.selmeza.its.zhatuche.msg.newmsg";
    private Client client;
    private SharedPreferencesHelper pf = null;
    public static int NOTIFICATION_ID = 0x01;
    private com.selmeza.vehiclemanager.ui.message.MsgNotifyHelper msgNotifyHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    void init() {
        pf = SharedPreferencesHelper.getDefaultInstance(this);
        msgNotifyHelper = new com.selmeza.vehiclemanager.ui.message.MsgNotifyHelper(getApplicationContext());

        // Account id joins the stored app name and app user id with '#', giving appname#userid.
        String accountId = pf.getString("com.selmeza.its.ztc.appname") + '#' + pf.getString("com.selmeza.its.ztc.appuserid");
        String ip = BuildConfig.hostOr(BuildConfig.ANDROID_PN_HOST);
        // A port setting that is not numeric throws here, so onCreate fails before the client is
        // created.
        int port = Integer.parseInt(BuildConfig.ANDROID_PN_PORT);
        String deviceId = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        String isshow = "demo";
        String type = "1";
        client = new Client(ip, port, deviceId, accountId, isshow, Integer.parseInt(type), callback);
        client.start();
    }

    PushMessageCallBack callback = new PushMessageCallBack() {
        @Override
        public void onReceived(int i, String s) {
            // Codes other than 1025 are ignored.
            if (1025 == i) {
                handleMsg(s);
            }
        }
    };

    private void handleMsg(String alert) {
        try {
            // Bad JSON, or a msgType that is null or shorter than two characters, throws here; the
            // error is caught, logged, and no notification is shown.
            PushMsgInfo info = new Gson().fromJson(alert, PushMsgInfo.class);
            // 消息类型取前两位
            String msgType = info.getMsgType().substring(0, 2);
            // "01" gives an alert; "02" and "03" give a user-message notification; any other
            // prefix, or a type whose reminder is switched off, gives no notification.
            if (!msgNotifyHelper.isOn(info.getMsgType())) msgType = "";
            if (msgType.equals("02")) {
                msgNotifyHelper.notifyUserMsg(info.getSubject(), info.getContent());
            } else if (msgType.equals("01")) {
                msgNotifyHelper.notifyAlert(info.getSubject(), info.getContent());
            } else if (msgType.equals("03")) {
                msgNotifyHelper.notifyUserMsg(info.getSubject(), info.getContent());
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }

        // Outside the try, so listeners hear about every 1025 push even when handling failed.
        Intent mIntent = new Intent();// 广播
        mIntent.setAction(ACTION_MSG_NEW);
        getApplicationContext().sendBroadcast(mIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // client stays null if init threw before assigning it.
        if (client != null) client.close();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
