/*
 * One task entry from a task list: creation time, id, title, type, description, sender id and
 * name, receiver, and start and end times, all as text. It implements Serializable with a fixed
 * serialVersionUID so it can be put in a Bundle or Intent extra or written to a stream. Every
 * setter returns this so calls can be chained.
 */
package com.selmeza.vehiclemanager.entity;

import java.io.Serializable;

/**
 * 任务列表中的某个任务项目
 */
public class TaskInfo implements Serializable {
    /**
     * A fixed value keeps earlier serialized copies readable after compatible field changes;
     * changing it makes such copies fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7060210344500464481L;
    /**
     * 创建时间
     */
    String createTime;
    /**
     * 任务ID
     */
    String id;

    /**
     * 标题
     */
    String title;
    /**
     * 类型
     */
    String type;
    /**
     * 描述
     */
    String describe;
    /**
     * 发送者ID
     */
    String userId;
    /**
     * 发送者名称
     */
    String userName;
    /**
     * 接收者
     */
    String iPhone;
    /**
     * 起始时间
     */
    String startTime;
    /**
     * 结束时间
     */
    String endTime;

    /**
     * super() is the implicit Object constructor; every field starts null.
     */
    public TaskInfo() {
        super();
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns this for chaining, so new TaskInfo().setId("7").setTitle("Check") yields one object
     * with both fields set; the other setters follow the same pattern.
     */
    public TaskInfo setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getId() {
        return id;
    }

    public TaskInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public TaskInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getType() {
        return type;
    }

    public TaskInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getDescribe() {
        return describe;
    }

    public TaskInfo setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public TaskInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public TaskInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * The accessors are named Iphone while the field is iPhone; code that looks the field up by
     * name must use iPhone.
     */
    public String getIphone() {
        return iPhone;
    }

    public TaskInfo setIphone(String iPhone) {
        this.iPhone = iPhone;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public TaskInfo setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public TaskInfo setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

}
