/*
 * Per-organization row of an alarm statistics report. It names a unit and a department by id and
 * name, marks whether the node is a leaf, and carries the alarm type, its rate and its counts,
 * plus a per-speed breakdown as SpeedSeg entries. It is a plain bean with no computation: rate and
 * counts arrive already computed. Boxed Integer and Short fields are null when unset, except
 * gpsCount, which starts at 0.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

/**
 * overSpeedRateByOrg 超速车数率
 */
public class DeptReport {
    /**
     * 单位id
     */
    int orgSysId;
    /**
     * 单位名称
     */
    String orgSysName;

    String orgSysNameSmp;

    /**
     * 部门ID
     */
    int orgDeptId;
    /**
     * 部门名称
     */
    String orgDeptName;
    /**
     * 叶子节点 1是 0不是
     */
    Short isLeaf;
    /**
     * 报警类型
     */
    Short alarmType;
    /**
     * 所占比例
     */
    double alarmRate;
    /**
     * 超速总数
     */
    Integer alarmCount;
    /**
     * 车数量
     */
    Integer gpsCount=0;
    /**
     * 报表速度分类车辆数
     */
    Integer alarmVehCount;
    /**
     * 分速度报警次数
     * */
    ArrayList<SpeedSeg> speedSegList;

    /**
     * 报表告警类型描述
     */
    String alarmTypeDesc;

    /**
     * Null until set; assigning the result straight to an int throws NullPointerException.
     */
    public Integer getAlarmVehCount() {
        return alarmVehCount;
    }

    public void setAlarmVehCount(Integer alarmVehCount) {
        this.alarmVehCount = alarmVehCount;
    }

    /**
     * Starts at 0 rather than null, so unboxing before any setter gives 0; setGpsCount(null)
     * removes that.
     */
    public Integer getGpsCount() {
        return gpsCount;
    }

    public void setGpsCount(Integer gpsCount) {
        this.gpsCount = gpsCount;
    }

    public int getOrgSysId() {
        return orgSysId;
    }

    public void setOrgSysId(int orgSysId) {
        this.orgSysId = orgSysId;
    }

    public String getOrgSysName() {
        return orgSysName;
    }

    public void setOrgSysName(String orgSysName) {
        this.orgSysName = orgSysName;
    }

    public String getOrgSysNameSmp() {
        return orgSysNameSmp;
    }

    public void setOrgSysNameSmp(String orgSysNameSmp) {
        this.orgSysNameSmp = orgSysNameSmp;
    }

    public int getOrgDeptId() {
        return orgDeptId;
    }

    public void setOrgDeptId(int orgDeptId) {
        this.orgDeptId = orgDeptId;
    }

    public String getOrgDeptName() {
        return orgDeptName;
    }

    public void setOrgDeptName(String orgDeptName) {
        this.orgDeptName = orgDeptName;
    }

    /**
     * Returns the boxed value, null if never set; comparing it with == against another Short
     * compares references, so use equals or shortValue.
     */
    public Short getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(Short isLeaf) {
        this.isLeaf = isLeaf;
    }

    public Short getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Short alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * Primitive double, so an unset rate reads as 0.0 and cannot be told apart from a real zero.
     */
    public double getAlarmRate() {
        return alarmRate;
    }

    public void setAlarmRate(double alarmRate) {
        this.alarmRate = alarmRate;
    }

    public Integer getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(Integer alarmCount) {
        this.alarmCount = alarmCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this report.
     */
    public ArrayList<SpeedSeg> getSpeedSegList() {
        return speedSegList;
    }

    public void setSpeedSegList(ArrayList<SpeedSeg> speedSegList) {
        this.speedSegList = speedSegList;
    }

    public String getAlarmTypeDesc() {
        return alarmTypeDesc;
    }

    public void setAlarmTypeDesc(String alarmTypeDesc) {
        this.alarmTypeDesc = alarmTypeDesc;
    }
}
