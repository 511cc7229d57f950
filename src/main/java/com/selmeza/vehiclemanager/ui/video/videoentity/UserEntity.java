package com.selmeza.vehiclemanager.ui.video.videoentity;

/**
 * The video device login; loginIp is "host:port".
 */
public class UserEntity {
    private String loginIp;

    public String getLoginIp() {
        return loginIp;
    }
}
