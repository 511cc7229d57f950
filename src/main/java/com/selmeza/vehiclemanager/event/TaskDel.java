/*
 * Pairs a TaskInfo with an int position; each setter returns this, so calls chain as new
 * TaskDel().setInfo(info).setPos(pos).
 */
package com.selmeza.vehiclemanager.event;

import com.selmeza.vehiclemanager.entity.TaskInfo;

public class TaskDel {
    TaskInfo info;

    int pos;


    public TaskInfo getInfo() {
        return info;
    }

    public TaskDel setInfo(TaskInfo info) {
        this.info = info;
        return this;
    }

    public int getPos() {
        return pos;
    }

    public TaskDel setPos(int pos) {
        this.pos = pos;
        return this;
    }
}
