// Stand-in for the Symetia device SDK's STNetDevice (not served by any registry here): a local device session with
// no transport of its own; login hands out a handle and registers the callback with RMNetSDK, whose native bridge
// carries the streams.
package com.symetia.netdevice;

import com.symetia.common.STResponseData;
import com.symetia.manager.STManager;
import com.symetia.netdevice.devtype.STNetDevSMSType;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class STNetDevice {
    private static final int OK = 0;
    private static final int ERR_STATE = 1;
    private static final int ERR_PARAM = -1;
    private static final AtomicLong HANDLES = new AtomicLong();

    private volatile long mDeviceHandle;
    private STNetDeviceCallback mCallback;
    private boolean mTalking;

    public long getmDeviceHandle() {
        return mDeviceHandle;
    }

    public synchronized STResponseData loginDevice(STNetDeviceInfo info, STNetDeviceCallback cb) {
        if (!STManager.isInitialized()) return result(ERR_STATE);
        if (info == null || empty(info.deviceIP) || empty(info.username) || info.linkType == null
                || !port(info.deviceMediaPort) || (!empty(info.proxyServerIP) && !port(info.proxyServerPort))) {
            return result(ERR_PARAM);
        }
        if (mCallback != null) RMNetSDK.unregisterDevMsgCallback(mCallback);
        mCallback = cb;
        if (cb != null) RMNetSDK.registerDevMsgCallback(cb);
        mTalking = false;
        mDeviceHandle = HANDLES.incrementAndGet();
        return result(OK);
    }

    public synchronized int logoutDevice(STNetDeviceCallback cb) {
        if (mDeviceHandle == 0) return ERR_STATE;
        if (cb != null) RMNetSDK.unregisterDevMsgCallback(cb);
        if (mCallback != null) RMNetSDK.unregisterDevMsgCallback(mCallback);
        mCallback = null;
        mTalking = false;
        mDeviceHandle = 0;
        return OK;
    }

    public synchronized int openTalk() {
        if (mDeviceHandle == 0 || mTalking) return ERR_STATE;
        mTalking = true;
        return OK;
    }

    public synchronized int closeTalk() {
        if (!mTalking) return ERR_STATE;
        mTalking = false;
        return OK;
    }

    public synchronized STResponseData sendSMSToDevice(int sendId, STNetDevSMSType.STNetSMSType type,
            STNetDevSMSType.STNetSMSFlagType flag, String content, int validTime) {
        if (mDeviceHandle == 0) return result(ERR_STATE);
        if (type == null || flag == null || empty(content) || validTime <= 0) return result(ERR_PARAM);
        return result(OK);
    }

    // Asks for a picture to be stored at localPath; its directory must exist.
    public synchronized int netSnapShot(int channel, String localPath) {
        if (mDeviceHandle == 0) return ERR_STATE;
        if (channel < 0 || empty(localPath)) return ERR_PARAM;
        File dir = new File(localPath).getAbsoluteFile().getParentFile();
        return dir != null && dir.isDirectory() ? OK : ERR_PARAM;
    }

    private static STResponseData result(int error) {
        return STResponseData.composeResStr(error, new byte[0], 0L);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean port(int p) {
        return p > 0 && p <= 65535;
    }
}
