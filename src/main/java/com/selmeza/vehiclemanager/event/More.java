package com.selmeza.vehiclemanager.event;

/**
 * 需要继续加载更多任务
 */
public class More {
}
