/*
 * Describes a paged message alert query filtered by push id, user id, message type, two time
 * ranges, unit and department ids and a status. Paging comes from ReqList; every filter here is a
 * string except the user id, which is a nullable Integer. writeToParcel and the Parcel constructor
 * walk the ten fields in the same order after the inherited ones, so a new field must go in the
 * same place in both.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqMsgAlert extends ReqList {
    private String pushId;
    /**
     * An Integer here, whereas ReqHasNewMsg carries its user id as a String.
     */
    private Integer appUserId;
    private String msgType;
    /**
     * beginTime and endTime form one range, and appealBeginTime and appealEndTime another; both
     * are kept as plain strings with no parsing or checks.
     */
    private String beginTime;
    private String endTime;
    private String appealBeginTime;
    private String appealEndTime;
    private String appSysId;
    private String appDeptId;
    private String status;

    public String getAppealBeginTime() {
        return appealBeginTime;
    }

    public void setAppealBeginTime(String appealBeginTime) {
        this.appealBeginTime = appealBeginTime;
    }

    public String getAppealEndTime() {
        return appealEndTime;
    }

    public void setAppealEndTime(String appealEndTime) {
        this.appealEndTime = appealEndTime;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public Integer getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(Integer appUserId) {
        this.appUserId = appUserId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Strings may be null, since writeString encodes null and readString returns it.
        dest.writeString(this.pushId);
        // writeValue records a type tag along with the value, so a null user id survives the round
        // trip, whereas writeInt would throw on unboxing null.
        dest.writeValue(this.appUserId);
        dest.writeString(this.msgType);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.appealBeginTime);
        dest.writeString(this.appealEndTime);
        dest.writeString(this.appSysId);
        dest.writeString(this.appDeptId);
        dest.writeString(this.status);

    }

    public ReqMsgAlert() {
    }

    protected ReqMsgAlert(Parcel in) {
        super(in);
        this.pushId = in.readString();
        // Passes the Integer class loader to readValue, and the cast gives back null when null was
        // written.
        this.appUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.msgType = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.appealBeginTime = in.readString();
        this.appealEndTime = in.readString();
        this.appSysId = in.readString();
        this.appDeptId = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<ReqMsgAlert> CREATOR = new Parcelable.Creator<ReqMsgAlert>() {
        @Override
        public ReqMsgAlert createFromParcel(Parcel source) {
            return new ReqMsgAlert(source);
        }

        @Override
        public ReqMsgAlert[] newArray(int size) {
            return new ReqMsgAlert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
