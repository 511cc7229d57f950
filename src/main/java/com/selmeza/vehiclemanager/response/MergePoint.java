/*
 * Cluster marker that extends LonLat with a count nums, grid cell indices idx and idy, and the
 * corners of its small grid cell. The corners start as new LonLat objects, so they can be read
 * before any setter; a setter replaces the object and stores null as given.
 */
package com.selmeza.vehiclemanager.response;

public class MergePoint extends LonLat {
	private int nums = 0;
	private int idx = 0;
	private int idy = 0;

	/**
	 * 
	 * 小方格左下角点经纬度
	 * */
	private LonLat leftBottom = new LonLat();

	/**
	 * 
	 * 小方格右上角点经纬度
	 * */
	private LonLat rightTop = new LonLat();

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public int getIdy() {
		return idy;
	}

	public void setIdy(int idy) {
		this.idy = idy;
	}

	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
	}

	public LonLat getLeftBottom() {
		return leftBottom;
	}

	public void setLeftBottom(LonLat leftBottom) {
		this.leftBottom = leftBottom;
	}

	public LonLat getRightTop() {
		return rightTop;
	}

	public void setRightTop(LonLat rightTop) {
		this.rightTop = rightTop;
	}
}
