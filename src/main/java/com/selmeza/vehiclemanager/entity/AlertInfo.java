/*
 * Defines the short codes that identify alert and report types, and holds the fields of a basic
 * alert record. The codes are plain constants, so any short can be stored in warnType, and
 * matching is done by equality. ALERT_TYPE_LIST groups eight of these codes. Unlike AlertDetail,
 * the setters here return void, so they cannot be chained.
 */
package com.selmeza.vehiclemanager.entity;

public class AlertInfo {
	/**
	 * The comment beside each constant names the case it stands for; since these are shorts rather
	 * than an enum, a value outside this set is still accepted wherever a warn type is stored.
	 */
	public static final short OVER_LINE = 1; // 越界
	public static final short POWER_FAIL = 4; // 断电
	public static final short OVER_BAN = 6; // 禁行
	public static final short LONG_OFF_LINE = 8; // 长时间离线
	public static final short OVER_SPEED = 7; // 超速
	public static final short IN_BREAKAREA = 6; // 进入路段
	public static final short BREAK_RULE = 11; // 路段违章
	public static final short BREAK_AREA = 13; // 进区域
	public static final short BREAK_TIME = 14; // 时间短超速
	public static final short LONG_ZERO_SPEED = 24; // 长时间停车
	public static final short NO_BIND = 30; // 未绑定
	public static final short COMPLAINT = 88; // 投诉
	public static final short OVER_TRAJECTORY = 83;	//超出轨迹

	public static final short OVER_AREA = 82; // 进区域
	public static final short OVER_FAT = 50; // 疲劳驾驶
	public static final short OVER_PHONE = 51; // 接打手机
	public static final short OVER_SMOK = 52; // 吸烟
	public static final short OVER_DISTRACTED = 53; // 分心驾驶

	/**
	 * The codes from 101 up name monthly or statistical reports rather than single events, and sit
	 * in a separate range from the alert codes below 100.
	 */
	public static final short MILEAGE = 101; // 月度里程
	public static final short OIL_CONSUME = 102; // 油耗分析
	public static final short ON_LINE = 103; // 在线数统计
	public static final short ONLINE_RATE = 105; // 在线率统计
    /**
     * Eight codes, in the order 7, 1, 6, 50, 51, 52, 53, 82. Only the array reference is final, so
     * any caller can still overwrite its elements.
     */
    public static final short[] ALERT_TYPE_LIST = {OVER_SPEED, OVER_LINE, OVER_BAN, OVER_FAT, OVER_PHONE, OVER_SMOK, OVER_DISTRACTED, OVER_AREA};

	public String warnId;
	public int hostId;
	public String hostNo;
	public short warnType;
	public String warnTypeDesc;
	public String warnNote;
	public String warnTime;
	public String posLat;
	public String posLong;
	/**
	 * Defaults to a fixed placeholder label rather than "" or null, so a display shows that label
	 * until setAddress replaces it.
	 */
	public String address = "未知路段";
	public String detailKey;
	/**
	 * The system and department are identified here by string ids, alongside their display names
	 * below.
	 */
	public String appSysId;
	public String appDeptId;
	public String appSysName;
	public String appDeptName;
	public String getWarnId() {
		return warnId;
	}
	public void setWarnId(String warnId) {
		this.warnId = warnId;
	}
	public int getHostId() {
		return hostId;
	}
	public void setHostId(int hostId) {
		this.hostId = hostId;
	}
	public String getHostNo() {
		return hostNo;
	}
	public void setHostNo(String hostNo) {
		this.hostNo = hostNo;
	}
	public short getWarnType() {
		return warnType;
	}
	public void setWarnType(short warnType) {
		this.warnType = warnType;
	}
	public String getWarnTypeDesc() {
		return warnTypeDesc;
	}
	public void setWarnTypeDesc(String warnTypeDesc) {
		this.warnTypeDesc = warnTypeDesc;
	}
	public String getWarnNote() {
		return warnNote;
	}
	public void setWarnNote(String warnNote) {
		this.warnNote = warnNote;
	}
	public String getWarnTime() {
		return warnTime;
	}
	public void setWarnTime(String warnTime) {
		this.warnTime = warnTime;
	}
	public String getPosLat() {
		return posLat;
	}
	public void setPosLat(String posLat) {
		this.posLat = posLat;
	}
	public String getPosLong() {
		return posLong;
	}
	public void setPosLong(String posLong) {
		this.posLong = posLong;
	}
	public String getDetailKey() {
		return detailKey;
	}
	public void setDetailKey(String detailKey) {
		this.detailKey = detailKey;
	}
	public String getAppSysId() {
		return appSysId;
	}
	public void setAppSysId(String appSysId) {
		this.appSysId = appSysId;
	}
	public String getAppDeptId() {
		return appDeptId;
	}
	public void setAppDeptId(String appDeptId) {
		this.appDeptId = appDeptId;
	}
	public String getAppSysName() {
		return appSysName;
	}
	public void setAppSysName(String appSysName) {
		this.appSysName = appSysName;
	}
	public String getAppDeptName() {
		return appDeptName;
	}
	public void setAppDeptName(String appDeptName) {
		this.appDeptName = appDeptName;
	}

}
