/*
 * Holds one alert as shown in a detail view. It records the vehicle concerned, the alert type and
 * note, and when the alert happened. It also records whether and by whom the alert was handled,
 * and where it happened. Finally it carries any playback files, with a replay link and a start/end
 * window. The public fields can be read or assigned directly. Every setter stores its argument and
 * returns the same instance, so calls chain, e.g. new
 * AlertDetail().setHostId(5).setWarnType(AlertInfo.OVER_SPEED). Nothing is validated or derived:
 * each getter returns exactly what was last assigned.
 */
package com.selmeza.vehiclemanager.entity;

import java.util.List;

public class AlertDetail {
	public String warnId;
	public int hostId;
	public String hostNo;
	public String hostSubTypeDesc;
	/**
	 * A short code of the same type as the AlertInfo constants; for example,
	 * setWarnType(AlertInfo.OVER_SPEED) stores 7, which equality checks against that constant can
	 * then match.
	 */
	public short warnType;
	public String warnTypeDesc;
	public String warnNote;
	public String warnTime;
	/**
	 * Set separately from hasProcessedDesc, and neither setter touches the other, so a caller
	 * changing the flag must also update the description text.
	 */
	public short hasProcessed;
	public String hasProcessedDesc;
	public int processUserId;
	public String processUserName;
	public String appSysName;
	public String appDeptName;
	public String processedTime;
	/**
	 * Latitude and longitude are kept as strings rather than numbers, so any parsing or formatting
	 * is left to whoever reads them.
	 */
	public String posLat;
	public String posLong;
	/**
	 * Starts as an empty string rather than null, so a fresh instance can be shown or concatenated
	 * without a null check until setAddress is given null.
	 */
	public String address = "";
	public String detailKey;

    /**
     * These four fields are private, unlike the public ones above, and are reached only through
     * their accessors. The list stays null until set, and the setter keeps the caller's list
     * reference, so later changes to that list show through the getter.
     */
    private List<PlayBackInfo> hostWarinFileList;
    private String replayUrlForApp;
    /**
     * Stored as given, with no format check and no check that startTime comes before endTime.
     */
    private String startTime;
    private String endTime;

    public List<PlayBackInfo> getHostWarinFileList() {
        return hostWarinFileList;
    }

    /**
     * Returns this so it can sit in the same setter chain as the other fields.
     */
    public AlertDetail setHostWarinFileList(List<PlayBackInfo> hostWarinFileList) {
        this.hostWarinFileList = hostWarinFileList;
        return this;
    }

    public int getHostId() {
		return hostId;
	}

	public AlertDetail setHostId(int hostId) {
		this.hostId = hostId;
        return this;
	}

    public String getHostNo() {
        return hostNo;
    }

    public AlertDetail setHostNo(String hostNo) {
        this.hostNo = hostNo;
        return this;
    }

    public String getHostSubTypeDesc() {
		return hostSubTypeDesc;
	}

	public AlertDetail setHostSubTypeDesc(String hostSubTypeDesc) {
		this.hostSubTypeDesc = hostSubTypeDesc;
        return this;
	}

	public short getWarnType() {
		return warnType;
	}

	public AlertDetail setWarnType(short warnType) {
		this.warnType = warnType;
        return this;
	}

	public String getWarnTypeDesc() {
		return warnTypeDesc;
	}

	public AlertDetail setWarnTypeDesc(String warnTypeDesc) {
		this.warnTypeDesc = warnTypeDesc;
        return this;
	}

	public String getWarnNote() {
		return warnNote;
	}

	public AlertDetail setWarnNote(String warnNote) {
		this.warnNote = warnNote;
        return this;
	}

	public String getWarnTime() {
		return warnTime;
	}

	public AlertDetail setWarnTime(String warnTime) {
		this.warnTime = warnTime;
        return this;
	}

	public short getHasProcessed() {
		return hasProcessed;
	}

	public AlertDetail setHasProcessed(short hasProcessed) {
		this.hasProcessed = hasProcessed;
        return this;
	}

	public String getHasProcessedDesc() {
		return hasProcessedDesc;
	}

	public AlertDetail setHasProcessedDesc(String hasProcessedDesc) {
		this.hasProcessedDesc = hasProcessedDesc;
        return this;
	}

	public int getProcessUserId() {
		return processUserId;
	}

	public AlertDetail setProcessUserId(int processUserId) {
		this.processUserId = processUserId;
        return this;
	}

	public String getProcessUserName() {
		return processUserName;
	}

	public AlertDetail setProcessUserName(String processUserName) {
		this.processUserName = processUserName;
        return this;
	}

	public String getProcessedTime() {
		return processedTime;
	}

	public AlertDetail setProcessedTime(String processedTime) {
		this.processedTime = processedTime;
        return this;
	}

	public String getWarnId() {
		return warnId;
	}

	public AlertDetail setWarnId(String warnId) {
		this.warnId = warnId;
		return this;
	}

	public String getPosLat() {
		return posLat;
	}

	public AlertDetail setPosLat(String posLat) {
		this.posLat = posLat;
		return this;
	}

	public String getPosLong() {
		return posLong;
	}

	public AlertDetail setPosLong(String posLong) {
		this.posLong = posLong;
		return this;
	}

	public String getAddress() {
		return address;
	}

	public AlertDetail setAddress(String address) {
		this.address = address;
		return this;
	}

	public String getDetailKey() {
		return detailKey;
	}

	public AlertDetail setDetailKey(String detailKey) {
		this.detailKey = detailKey;
		return this;
	}

	public String getAppSysName() {
		return appSysName;
	}

	public AlertDetail setAppSysName(String appSysName) {
		this.appSysName = appSysName;
        return this;
	}

	public String getAppDeptName() {
		return appDeptName;
	}

	public AlertDetail setAppDeptName(String appDeptName) {
		this.appDeptName = appDeptName;
        return this;
	}

    public String getReplayUrlForApp() {
        return replayUrlForApp;
    }

    public AlertDetail setReplayUrlForApp(String replayUrlForApp) {
        this.replayUrlForApp = replayUrlForApp;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public AlertDetail setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public AlertDetail setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
}
