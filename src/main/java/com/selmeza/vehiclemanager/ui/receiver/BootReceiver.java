/*
 * On any broadcast it gets, starts MsgReceiverService and separately asks the server whether the
 * stored app user has new messages, posting one alert when the reply lists any. The outcome of the
 * check affects only the notification, not the service start.
 */
package com.selmeza.vehiclemanager.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.request.ReqHasNewMsg;
import com.selmeza.vehiclemanager.response.RespHasNewMsg;
import com.selmeza.vehiclemanager.ui.message.MsgNotifyHelper;

import cz.msebera.android.httpclient.Header;

/**
 * 启动消息接收服务并检查是否有新消息
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent services = new Intent(context, MsgReceiverService.class);
        context.startService(services);
        final MsgNotifyHelper noti = new MsgNotifyHelper(context);

        ReqHasNewMsg reqHasNewMsg = new ReqHasNewMsg();
        reqHasNewMsg.setAppUserId(SharedPreferencesHelper.getDefaultInstance(context).getString("com.selmeza.its.ztc.appuserid"));
        // The URL lives in the shared static DEFAULT_URL, so it is set right before the post.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/msgCenter/seachIsNew");
        HttpUtils.post(GsonUtils.toJson(reqHasNewMsg), new ObjectResponseHandler<RespHasNewMsg>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, RespHasNewMsg response) {
                // One alert is shown whatever the list size, and only for retCode 1 with a
                // non-null, non-empty list.
                if (response.getRetCode() == 1 && response.getList() != null && response.getList().size() > 0) {
                    noti.notifyAlert("消息提醒", "您有新的消息,请注意查收。");
                }
            }
        });
    }
}
