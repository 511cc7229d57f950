/*
 * Wraps one TaskInfo; setInfo returns this so construction and setting fit one expression.
 */
package com.selmeza.vehiclemanager.event;

import com.selmeza.vehiclemanager.entity.TaskInfo;

public class TaskInfoEvent {
    TaskInfo info;
    public TaskInfo getInfo() {
        return info;
    }

    public TaskInfoEvent setInfo(TaskInfo info) {
        this.info = info;
        return this;
    }
}
