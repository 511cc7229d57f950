/*
 * Android bound service that registers itself with the shared net model as the session listener
 * when it is created. It then turns each session callback into log output and EventBus events.
 * Callbacks arrive in receviceSessionInfo with a numeric type and a UTF-8 payload. For type 10, a
 * JSON reply's "webclient" ip and port are stored in the ServerUtils singleton before the key and
 * log events are posted. Login results go out as LoginEvent, and clients reach the running
 * instance through LocalBinder.getService.
 */
package com.selmeza.vehiclemanager.ui.video.videoservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.welvorix.apis.IRegisterIOTCListener;
import com.selmeza.vehiclemanager.ui.video.model.INetModel;
import com.selmeza.vehiclemanager.ui.video.model.NetMvspImpl;
import com.selmeza.vehiclemanager.ui.video.videoentity.MsgEvent;
import com.selmeza.vehiclemanager.ui.video.videoutils.LogManager;
import com.selmeza.vehiclemanager.ui.video.videoutils.ServerUtils;

import java.nio.charset.Charset;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IOSevice extends Service implements IRegisterIOTCListener {
    private static final String TAG = IOSevice.class.getSimpleName();
    private final IBinder mBinder = new LocalBinder();
    /**
     * Taken from the NetMvspImpl singleton in the constructor, so it is set before onCreate uses
     * it.
     */
    private INetModel netModel;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public IOSevice getService() {
            return IOSevice.this;
        }
    }

    public IOSevice() {
        netModel = NetMvspImpl.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration runs in onCreate, after the constructor has already assigned netModel.
        registerIoListener();
    }

    private void registerIoListener() {
        netModel.registerIOListenerByWelvorix(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void receviceSessionInfo(int type, byte[] data, int length) {
        if (data == null || data.length == 0) {
            return;
        }

        // Decodes only the first length bytes as UTF-8; length must not exceed data.length, or the
        // String constructor throws IndexOutOfBoundsException.
        String str = new String(data, 0, length, Charset.forName("utf-8"));
        //各个事件的解析实现
        if (type == 10) {// 集团服务器获取回调
            LogManager.d(TAG, "CLTDA_MSG_OPERATION_RET" + str);
            try {
                JSONObject jsonObject = new JSONObject(str);
                // A reply without "key", with a key other than "getbalanceinfo", or without
                // "response" returns early, so neither event below is posted for it.
                if (!jsonObject.has("key")) {
                    return;
                }
                if (!jsonObject.getString("key").contentEquals("getbalanceinfo")) {
                    return;
                }
                if (!jsonObject.has("response")) {
                    return;
                }
                JSONObject resJsonObj = jsonObject.getJSONObject("response");
                // Port and ip are checked separately, so a reply carrying only one of them updates
                // only that value and leaves the other as it was.
                if (resJsonObj.has("webclient")) {
                    if (resJsonObj.getJSONObject("webclient").has("port")) {
                        ServerUtils.getInstance().setWebClientPort(resJsonObj.getJSONObject("webclient").getString("port"));
                    }
                    if (resJsonObj.getJSONObject("webclient").has("ip")) {
                        ServerUtils.getInstance().setWebClientIp(resJsonObj.getJSONObject("webclient").getString("ip"));
                    }
                }
            } catch (JSONException e) {
                LogManager.e(TAG, e.getMessage());
            }
            EventBus.getDefault().post(new MsgEvent.LoginKeyEvent());
            EventBus.getDefault().post(new MsgEvent.LogTextEvent("均衡服务器获取：" + str));
        } else if (type == 2 || type == 4) {//登录成功
            EventBus.getDefault().post(new MsgEvent.LoginEvent(MsgEvent.SUCCESS));
            LogManager.d(TAG, "CLTDA_MSG_CONN_ONLINE");
        } else if (type == 5) {// 报警gps数据上报
            LogManager.d(TAG, "CLTDA_MSG_ALM_MSG");
            EventBus.getDefault().post(new MsgEvent.LogTextEvent("车辆报警gps上报数据:" + str));

        } else if (type == 7) {//车辆gps数据上报
            LogManager.d(TAG, "CLTDA_MSG_GPS_MSG");
            EventBus.getDefault().post(new MsgEvent.LogTextEvent("车辆gps上报数据:" + str));

        } else if (type == 11) {// 车辆在线状态上报
            LogManager.d(TAG, "CLTDA_MSG_DEV_OL_STATUS");
            EventBus.getDefault().post(new MsgEvent.LogTextEvent("车辆在线状态上报数据:" + str));

        } else if (type == 1) {
            LogManager.d(TAG, "CLTDA_MSG_CONN_OFFLINE");

        } else if (type == 3) {// 登陆失败
            EventBus.getDefault().post(new MsgEvent.LoginEvent(MsgEvent.FAILURE));
            LogManager.d(TAG, "CLTDA_MSG_LOGIN_FAILED");

        }
    }
}
