/*
 * Gives every implementer the shared NetDevice as mNetDevice. Interface fields are implicitly
 * public static final, so NetDevice.getInstance() runs once when the interface is initialized.
 */
package com.selmeza.vehiclemanager.ui.video.videobase;

import com.selmeza.vehiclemanager.ui.video.videoentity.NetDevice;

public interface IBaseBiz {

    NetDevice mNetDevice = NetDevice.getInstance();
}
