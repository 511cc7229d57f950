// Stand-in for the Symetia device SDK's STNetDeviceCallback (not served by any registry here).
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STNetDevMsgType;

public interface STNetDeviceCallback {
    void deviceMsgCallback(STNetDevMsgType type, byte[] data, int len, int reserved);
}
