/*
 * Holds one type string, set through a setter that returns this.
 */
package com.selmeza.vehiclemanager.event;

public class TaskType {
    String type;

    public String getType() {
        return type;
    }

    public TaskType setType(String type) {
        this.type = type;
        return this;
    }
}
