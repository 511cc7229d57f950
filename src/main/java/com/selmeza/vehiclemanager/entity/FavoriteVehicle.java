/*
 * Summarises one favourite vehicle: its id, number and date, plus three display triples for
 * over-speed count, monthly mileage and off-hours count. Each triple starts with "--" as its
 * value. The class is Parcelable, and writeToParcel writes the six fields in the same order the
 * Parcel constructor reads them.
 */
package com.selmeza.vehiclemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FavoriteVehicle implements Parcelable {
	int hostId;
	String hostNo;
	String date;
	/**
	 * Each array is [label, value, unit]. The getters hand back the array itself, so writing
	 * element 1, e.g. "3", changes what this object shows.
	 */
	String[] overSpeed = new String[]{"超速", "--", "次"};
	String[] mileage = new String[]{"月里程", "--", "公里"};
	String[] overTime = new String[]{"非规定时间段", "--", "次"};

	public FavoriteVehicle() {
	}

	protected FavoriteVehicle(Parcel in) {
		hostId = in.readInt();
		hostNo = in.readString();
		date = in.readString();
		// createStringArray replaces the default triples with whatever arrays were written, so a
		// parcelled instance never keeps the "--" defaults unless they were sent.
		overSpeed = in.createStringArray();
		mileage = in.createStringArray();
		overTime = in.createStringArray();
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String[] getOverSpeed() {
		return overSpeed;
	}

	public void setOverSpeed(String[] overSpeed) {
		this.overSpeed = overSpeed;
	}

	public String[] getMileage() {
		return mileage;
	}

	public void setMileage(String[] mileage) {
		this.mileage = mileage;
	}

	public String[] getOverTime() {
		return overTime;
	}

	public void setOverTime(String[] overTime) {
		this.overTime = overTime;
	}

	public static final Creator<FavoriteVehicle> CREATOR = new Creator<FavoriteVehicle>() {
		@Override
		public FavoriteVehicle createFromParcel(Parcel in) {
			return new FavoriteVehicle(in);
		}

		@Override
		public FavoriteVehicle[] newArray(int size) {
			return new FavoriteVehicle[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the Parcel constructor's read order.
		dest.writeInt(hostId);
		dest.writeString(hostNo);
		dest.writeString(date);
		dest.writeStringArray(overSpeed);
		dest.writeStringArray(mileage);
		dest.writeStringArray(overTime);

	}
}
