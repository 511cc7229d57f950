/*
 * Carries a TaskInfo together with an int position, both unset (null and 0) until their chaining
 * setters, which return this, are called.
 */
package com.selmeza.vehiclemanager.event;

import com.selmeza.vehiclemanager.entity.TaskInfo;

public class TaskModify {
    TaskInfo info;
    int pos;


    public TaskInfo getInfo() {
        return info;
    }

    public TaskModify setInfo(TaskInfo info) {
        this.info = info;
        return this;
    }

    public int getPos() {
        return pos;
    }

    public TaskModify setPos(int pos) {
        this.pos = pos;
        return this;
    }
}
