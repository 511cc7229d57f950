/*
 * Lazily creates one process-wide NetDevice, a subclass of the imported STNetDevice, using
 * double-checked locking.
 */
package com.selmeza.vehiclemanager.ui.video.videoentity;

import com.symetia.netdevice.STNetDevice;

public class NetDevice extends STNetDevice {
    /**
     * volatile so that a thread which sees a non-null reference outside the lock also sees a fully
     * built object.
     */
    private static volatile NetDevice mNetDevice;

    private NetDevice() {
        super();
    }

    public static NetDevice getInstance() {
        if (mNetDevice == null) {
            synchronized (NetDevice.class) {
                if (mNetDevice == null) {
                    mNetDevice = new NetDevice();
                }
            }
        }

        return mNetDevice;
    }
}
