/*
 * Holds one vehicle position sample: gate number, position time, coordinates and their format,
 * speed, heading, satellite count, signal level, record time, history-saved flag and address text.
 * Accessors store and return values with no checks, so the ranges given in the field comments are
 * not enforced here.
 */
package com.selmeza.vehiclemanager.entity;

/**
 * 车辆位置实体
 */
public class PosData {
    short gateNo;
    String posTime;// 3. posTime(String):车辆实时位置获取时间

    /**
     * posLat and posLong must be read together with this value, since it names the coordinate
     * system they use; no conversion happens in this class.
     */
    short posDataFmt;// posDataFmt :实时位置数据格式: 1表示原始坐标； 2表示gps坐标； 3为百度坐标; 4为google坐标
    /**
     * As primitive doubles, unset coordinates read as 0.0 rather than null.
     */
    double posLat;// 5.posLat:车辆当前纬度
    double posLong;// 6.posLong:车辆当前经度
    /**
     * Stored as a whole number, e.g. 60 means 60 km/h.
     */
    int posSpeed;// posSpeed(int):车辆当前速度， 1表示1km/h
    int posAngle;// 8.posAngle:车辆当前角度，0 - 360
    short posStars;// 9.posStars(short):车辆当前卫星数
    int posSiglevel;// 10.posSiglevel:车辆gps信号强弱， 0或1表示没有信号，当前没有数据可以用：2表示弱信号；3 - 4表示信号较强；5表示强信号
    String recTime;// 11.recTime(String):车辆数据记录时间
    short savedToHisRec;// 12.savedToHisRec(short):车辆当前位置是否已保存到历史数据中， 1表示当前位置已保存到历史数据中，可用于轨迹回放； 0表示未保存
    String posDescription;// 13.posDescription(String):地址描述

    public String getPosTime() {
        return posTime;
    }

    public void setPosTime(String posTime) {
        this.posTime = posTime;
    }

    public short getPosDataFmt() {
        return posDataFmt;
    }

    public void setPosDataFmt(short posDataFmt) {
        this.posDataFmt = posDataFmt;
    }

    public double getPosLat() {
        return posLat;
    }

    public void setPosLat(double posLat) {
        this.posLat = posLat;
    }

    public double getPosLong() {
        return posLong;
    }

    public void setPosLong(double posLong) {
        this.posLong = posLong;
    }

    public int getPosSpeed() {
        return posSpeed;
    }

    public void setPosSpeed(int posSpeed) {
        this.posSpeed = posSpeed;
    }

    public int getPosAngle() {
        return posAngle;
    }

    public void setPosAngle(int posAngle) {
        this.posAngle = posAngle;
    }

    public short getPosStars() {
        return posStars;
    }

    public void setPosStars(short posStars) {
        this.posStars = posStars;
    }

    public int getPosSiglevel() {
        return posSiglevel;
    }

    public void setPosSiglevel(int posSiglevel) {
        this.posSiglevel = posSiglevel;
    }

    public short getGateNo() {
        return gateNo;
    }

    public void setGateNo(short gateNo) {
        this.gateNo = gateNo;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public short getSavedToHisRec() {
        return savedToHisRec;
    }

    public void setSavedToHisRec(short savedToHisRec) {
        this.savedToHisRec = savedToHisRec;
    }

    public String getPosDescription() {
        return posDescription;
    }

    public void setPosDescription(String posDescription) {
        this.posDescription = posDescription;
    }
}
