/*
 * Summary of one track: its date, total run time, start and end times and places, and distance,
 * plus partList, which holds its Segment parts. Like Segment, it is a plain holder with no
 * serialization support of its own.
 */
package com.selmeza.vehiclemanager.entity;

import java.util.List;

/**
 * Fields are package-private and stay null until set through the setters or by direct access from
 * this package; partList in particular may be null.
 */
public class SegmentList{

	/**
	 * 轨迹日期
	 */
	String pathDate;
	/**
	 * 总运行时长
	 */
	String runTimeLen;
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
	 * 单段轨迹对象列表
	 */
	List<Segment> partList;

	public String getPathDate() {
		return pathDate;
	}

	public void setPathDate(String pathDate) {
		this.pathDate = pathDate;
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

	/**
	 * startAddress and endAddress are reached through getStartAdress and getEndAdress and their
	 * setters, with those names as they stand.
	 */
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

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it appear in this
	 * object.
	 */
	public List<Segment> getPartList() {
		return partList;
	}

	public void setPartList(List<Segment> partList) {
		this.partList = partList;
	}

	public String getRunTimeLen() {
		return runTimeLen;
	}

	public void setRunTimeLen(String runTimeLen) {
		this.runTimeLen = runTimeLen;
	}

}
