/*
 * Holds an action string and the logged-in user in a mutable static field; ServerUtils.getCarList
 * reads the login address from userEntity.
 */
package com.selmeza.vehiclemanager.ui.video.videoutils;

import com.selmeza.vehiclemanager.ui.video.videoentity.UserEntity;

public class GlobalUtils {
    public final static String START_SERVER_ACTION = "com.symetia.sdkdemo.SDKDEMO_SERVICE";

    public static UserEntity userEntity;

}
