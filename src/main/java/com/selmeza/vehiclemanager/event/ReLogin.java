package com.selmeza.vehiclemanager.event;

/**
 * 需要重新登陆
 */
public class ReLogin {
}
