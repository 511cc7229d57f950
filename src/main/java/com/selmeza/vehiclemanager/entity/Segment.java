/*
 * Plain holder for one part of a track: run and stop durations, start and end times and places,
 * and distance, all kept as text.
 */
package com.selmeza.vehiclemanager.entity;

/**
 * Implements neither Parcelable nor Serializable, so it cannot go into an Intent or Bundle as it
 * stands. Its fields are package-private and can also be reached directly from this package.
 */
public class Segment {
	/**
	 * 运行时长
	 */
	String runTimeLen;
	/**
	 * 停车时长
	 */
	String stopTimeLen;
	/**
	 * 开始时间
	 */
	String startTime;
	/**
	 * 结束时间
	 */
	String endTime;
	/**
	 * 开始位置
	 */
	String startAddress;
	/**
	 * 结束位置
	 */
	String endAddress;
	/**
	 * 轨迹里程
	 */
	String trackKm;

	/**
	 * The accessor name differs from the field runTimeLen here, as it does for startAddress and
	 * endAddress below; code that looks fields up by name must use the field names.
	 */
	public String getRunTimeLent() {
		return runTimeLen;
	}

	public void setRunTimeLent(String runTimeLen) {
		this.runTimeLen = runTimeLen;
	}

	public String getStopTimeLen() {
		return stopTimeLen;
	}

	public void setStopTimeLen(String stopTimeLen) {
		this.stopTimeLen = stopTimeLen;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartAdress() {
		return startAddress;
	}

	public void setStartAdress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAdress() {
		return endAddress;
	}

	public void setEndAdress(String endAddress) {
		this.endAddress = endAddress;
	}

	public String getTrackKm() {
		return trackKm;
	}

	public void setTrackKm(String trackKm) {
		this.trackKm = trackKm;
	}

}
