/*
 * Carries one vehicle's record: ids, plate number, type, user name, system and unit, bound SIM
 * number, status with its note and update details, alias, self-assigned number, identity number,
 * class, subtype and wiring scheme. It moves between components as a Parcelable, writing its 25
 * fields in declaration order and reading them back in the same order. Search also turns it into
 * JSON text and back with Gson, so the field names double as JSON keys. Each numeric code has a
 * separate description string, set on its own and never derived from the code here.
 */
package com.selmeza.vehiclemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The four short fields go into the parcel as ints and are narrowed back on read; unset numbers
 * are 0 and unset strings are null.
 */
public class Vehicle implements Parcelable {
    int hostId;                     // 车辆编号
    String hostNo;                  // 车牌号
    short hostType;                 // 车类型
    String hostTypeDesc;            // 车类型描述
    String hostUserName;            // 车辆用户名
    int appSysId;                   // 系统ID
    String appSysName;              // 系统名
    int appDeptId;                  // 单位ID
    String appDeptName;             // 单位名
    String hostUserSim;             // 车辆绑定的SIM卡号
    String statusNote;              // 车辆状态备注
    int createUserId;               // 创建人ID
    String createTime;              // 创建时间
    short status;                   // 车辆信息状态
    String statusDesc;              // 车辆信息状态描述
    String updateStatusTime;        // 车辆状态的更新时间
    int updateUserId;               // 更新用户ID
    String hostAlias;               // 车辆别名
    String hostInnerNo;             // 车辆自编号
    String hostCerNo;               // 车辆身份证号
    String hostClass;               // 车种
    short hostSubType;              // 车子类型
    String hostSubTypeDesc;         // 车子类型描述
    short wiringMethod;             // 布线方案
    String wiringMethodDesc;        // 布线方案描述

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    /**
     * Search keeps its own hostNo, hostId, appDeptId and appDeptName fields, so setting one here
     * does not update that Search. Search holds the ids as Integer, which can be null, where this
     * class holds an int that defaults to 0.
     */
    public String getHostNo() {
        return hostNo;
    }

    public void setHostNo(String hostNo) {
        this.hostNo = hostNo;
    }

    public short getHostType() {
        return hostType;
    }

    public void setHostType(short hostType) {
        this.hostType = hostType;
    }

    public String getHostTypeDesc() {
        return hostTypeDesc;
    }

    public void setHostTypeDesc(String hostTypeDesc) {
        this.hostTypeDesc = hostTypeDesc;
    }

    public String getHostUserName() {
        return hostUserName;
    }

    public void setHostUserName(String hostUserName) {
        this.hostUserName = hostUserName;
    }

    public int getAppSysId() {
        return appSysId;
    }

    public void setAppSysId(int appSysId) {
        this.appSysId = appSysId;
    }

    public String getAppSysName() {
        return appSysName;
    }

    public void setAppSysName(String appSysName) {
        this.appSysName = appSysName;
    }

    public int getAppDeptId() {
        return appDeptId;
    }

    public void setAppDeptId(int appDeptId) {
        this.appDeptId = appDeptId;
    }

    public String getAppDeptName() {
        return appDeptName;
    }

    public void setAppDeptName(String appDeptName) {
        this.appDeptName = appDeptName;
    }

    public String getHostUserSim() {
        return hostUserSim;
    }

    public void setHostUserSim(String hostUserSim) {
        this.hostUserSim = hostUserSim;
    }

    public String getStatusNote() {
        return statusNote;
    }

    public void setStatusNote(String statusNote) {
        this.statusNote = statusNote;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getUpdateStatusTime() {
        return updateStatusTime;
    }

    public void setUpdateStatusTime(String updateStatusTime) {
        this.updateStatusTime = updateStatusTime;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getHostAlias() {
        return hostAlias;
    }

    public void setHostAlias(String hostAlias) {
        this.hostAlias = hostAlias;
    }

    public String getHostInnerNo() {
        return hostInnerNo;
    }

    public void setHostInnerNo(String hostInnerNo) {
        this.hostInnerNo = hostInnerNo;
    }

    public String getHostCerNo() {
        return hostCerNo;
    }

    public void setHostCerNo(String hostCerNo) {
        this.hostCerNo = hostCerNo;
    }

    public String getHostClass() {
        return hostClass;
    }

    public void setHostClass(String hostClass) {
        this.hostClass = hostClass;
    }

    public short getHostSubType() {
        return hostSubType;
    }

    public void setHostSubType(short hostSubType) {
        this.hostSubType = hostSubType;
    }

    public String getHostSubTypeDesc() {
        return hostSubTypeDesc;
    }

    public void setHostSubTypeDesc(String hostSubTypeDesc) {
        this.hostSubTypeDesc = hostSubTypeDesc;
    }

    public short getWiringMethod() {
        return wiringMethod;
    }

    public void setWiringMethod(short wiringMethod) {
        this.wiringMethod = wiringMethod;
    }

    public String getWiringMethodDesc() {
        return wiringMethodDesc;
    }

    public void setWiringMethodDesc(String wiringMethodDesc) {
        this.wiringMethodDesc = wiringMethodDesc;
    }

    /**
     * Public no-argument constructor for building a vehicle before filling it through setters; it
     * leaves every number 0 and every string null.
     */
    public Vehicle() {}

    /**
     * Reads in exactly the order writeToParcel writes: 25 values that mix ints and strings, so
     * reading a String where an int was written would misread that field and every one after it.
     * Short fields are read as int and cast back, so a hostType written as 3 comes back as (short)
     * 3.
     */
    protected Vehicle(Parcel in) {
        hostId = in.readInt();
        hostNo = in.readString();
        // The cast loses nothing here, because writeToParcel only writes a short's value widened
        // to int.
        hostType = (short) in.readInt();
        hostTypeDesc = in.readString();
        hostUserName = in.readString();
        appSysId = in.readInt();
        appSysName = in.readString();
        appDeptId = in.readInt();
        appDeptName = in.readString();
        hostUserSim = in.readString();
        statusNote = in.readString();
        createUserId = in.readInt();
        createTime = in.readString();
        // status makes the same int-then-cast round trip as hostType, and so do hostSubType and
        // wiringMethod below.
        status = (short) in.readInt();
        statusDesc = in.readString();
        updateStatusTime = in.readString();
        updateUserId = in.readInt();
        hostAlias = in.readString();
        hostInnerNo = in.readString();
        hostCerNo = in.readString();
        hostClass = in.readString();
        hostSubType = (short) in.readInt();
        hostSubTypeDesc = in.readString();
        wiringMethod = (short) in.readInt();
        wiringMethodDesc = in.readString();
    }

    /**
     * Used through readParcelable when Search's Parcel constructor restores its vehicle, and
     * whenever a Vehicle is read directly from a parcel.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hostId);
        dest.writeString(hostNo);
        // writeInt widens the short to int; the Parcel constructor casts it back.
        dest.writeInt(hostType);
        dest.writeString(hostTypeDesc);
        dest.writeString(hostUserName);
        dest.writeInt(appSysId);
        dest.writeString(appSysName);
        dest.writeInt(appDeptId);
        dest.writeString(appDeptName);
        dest.writeString(hostUserSim);
        dest.writeString(statusNote);
        dest.writeInt(createUserId);
        dest.writeString(createTime);
        dest.writeInt(status);
        dest.writeString(statusDesc);
        dest.writeString(updateStatusTime);
        dest.writeInt(updateUserId);
        dest.writeString(hostAlias);
        dest.writeString(hostInnerNo);
        dest.writeString(hostCerNo);
        dest.writeString(hostClass);
        dest.writeInt(hostSubType);
        dest.writeString(hostSubTypeDesc);
        dest.writeInt(wiringMethod);
        dest.writeString(wiringMethodDesc);
    }

}
