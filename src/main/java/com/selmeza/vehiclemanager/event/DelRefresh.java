package com.selmeza.vehiclemanager.event;

/**
 * 删除任务completed，通知刷新任务列表
 */
public class DelRefresh {
}
