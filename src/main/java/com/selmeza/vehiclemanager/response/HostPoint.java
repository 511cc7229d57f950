/*
 * Map position record for one vehicle. To the LonLat it extends, it adds an id, name, type code,
 * state, heading angle, driver info, unit and department names, last fix time, speed, expiry time,
 * camera data and terminal id. It is Serializable so it can travel whole, for example inside
 * HostStatusDetail's point list. Only the setters for terminal id, app URL and camera list return
 * this for chaining; the rest return void.
 */
package com.selmeza.vehiclemanager.response;

import java.io.Serializable;
import java.util.List;

public class HostPoint extends LonLat implements Serializable {

    /**
     * Known type codes. type starts at -1, which matches none of them, so a vehicle whose type was
     * never set can be told apart from every known kind.
     */
    public static final int HOST_TYPE_CAR = 1;
    public static final int HOST_TYPE_TRANSPORT = 4;
    public static final int HOST_TYPE_BUS = 13;
    public static final int HOST_TYPE_OTHERS = 99;

    /**
     * 车辆id
     */
    private int id = 0;

    /**
     * 车辆名称
     */
    private String name = "";

    /**
     * 车辆类型
     */
    private int type = -1;
    /**
     * 车辆状态
     */
    private int state = -1;
    /**
     * 车辆角度
     */
    private int angle = 0;
    /**
     * 司机信息
     */
    private DriverInfo drvInfo = null;

    /**
     * 单位
     */
    private String sysName = "";

    /**
     * 部门
     */
    private String deptName = "";

    /**
     * 最后定位的时间
     * */
    private String posTime;
    /**
     * 速度
     */
    private String speed;

    /**
     *过期时间
     * */
    private String invalidTime;

    /**
     * 所拥有的摄像头
     * */
    private String  cameraId;
    /**
     * 有多少个摄像头
     */
    private int cameraNumber;

    /**
     *  serviceID  主机ID
     */
    private String terminalId;

    private String appUrl;

    /**
     * Starts null, unlike name, sysName and deptName, which default to empty strings; check for
     * null before iterating.
     */
    private List<VideoBean> terminalInfoCameraList;

    public List<VideoBean> getTerminalInfoCameraList() {
        return terminalInfoCameraList;
    }

    /**
     * Returns this so it can be chained with setAppUrl and setTerminalId.
     */
    public HostPoint setTerminalInfoCameraList(List<VideoBean> terminalInfoCameraList) {
        this.terminalInfoCameraList = terminalInfoCameraList;
        return this;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public HostPoint setAppUrl(String appUrl) {
        this.appUrl = appUrl;
        return this;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public HostPoint setTerminalId(String terminalId) {
        this.terminalId = terminalId;
        return this;
    }

    /**
     * cameraNumber is stored apart from cameraId and terminalInfoCameraList, and no setter keeps
     * the three in step.
     */
    public int getCameraNumber() {
        return cameraNumber;
    }

    public void setCameraNumber(int cameraNumber) {
        this.cameraNumber = cameraNumber;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    /**
     * Speed is kept as a String, so numeric use needs parsing by the caller.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * State starts at -1 until set, so -1 means no state has been received.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Null by default; callers must check it before reading driver fields.
     */
    public DriverInfo getDrvInfo() {
        return drvInfo;
    }

    public void setDrvInfo(DriverInfo drvInfo) {
        this.drvInfo = drvInfo;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPosTime() {
        return posTime;
    }

    public void setPosTime(String posTime) {
        this.posTime = posTime;
    }

}
