/*
 * A RespList response whose rows are TaskInfo entries, read through getList.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.TaskInfo;

import java.util.ArrayList;

public class TaskListRes extends RespList {
    private ArrayList<TaskInfo> list;

    public ArrayList<TaskInfo> getList() {
        return list;
    }
}
