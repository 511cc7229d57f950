/*
 * Declares the network operations behind the video screens: server login and logout, online, alarm
 * and GPS subscriptions, device login and logout, talk, alarm push, text messages and remote
 * capture. Most methods return an int status, which MainViewModel treats as 0 for success.
 */
package com.selmeza.vehiclemanager.ui.video.model;

import com.welvorix.apis.IRegisterIOTCListener;
import com.selmeza.vehiclemanager.ui.video.videobase.IBaseBiz;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDeviceCallback;

public interface INetModel extends IBaseBiz {
    int loginServer(String userName, int vid, String passWord, String pwName);

    int getBalanceInfo();

    void registerIOListenerByWelvorix(IRegisterIOTCListener iotcListener);

    int logoutServerByWelvorix();

    int startRecvDevOnline();

    int startRecvAlarm();

    int stopRecvDevOnline();

    int stopRecvAlarm();

    int dynamicGpsSubByWelvorix(final Object[] vecParams);

    int getLastGPS(final Object[] vecParams);

    int loginDevice(String deviceIp, int devicePort, String userName, int vid, String passWord, String pwName, int slotNum, STNetDeviceCallback sdkCallback);

    int logoutDevice(STNetDeviceCallback sdkCallback);

    int openTalk();

    int closeTalk();

    int startPushAlarm();

    int stopPushAlarm();

    /**
     * Of the returned data, MainViewModel reads only getError().
     */
    STResponseData sendSMSToDevice(String msg);

    int remoteCapture(int viewIdx, String localPath);
}
