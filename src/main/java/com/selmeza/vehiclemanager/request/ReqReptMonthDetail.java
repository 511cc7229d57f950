/*
 * Requests a page of vehicles for one monthly report entry, identified by unit id, log date and
 * alarm type, with paging inherited from ReqList. The three fields are parcelled after the paging
 * ints in the order unit id, log date, alarm type, and read back in that order.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报警差流量车辆列表
 */
public class ReqReptMonthDetail extends ReqList {
    String sysDeptId;
    String logDate;
    /**
     * An int here, whereas ReqReptMonthList holds its alarm type as a short.
     */
    int alarmType;

    
    public String getSysDeptId() {
        return sysDeptId;
    }


    public void setSysDeptId(String sysDeptId) {
        this.sysDeptId = sysDeptId;
    }


    public String getLogDate() {
        return logDate;
    }


    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }


    public int getAlarmType() {
        return alarmType;
    }


    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sysDeptId);
        dest.writeString(this.logDate);
        // Written as a full int, so nothing is narrowed on read.
        dest.writeInt(this.alarmType);
    }

    public ReqReptMonthDetail() {
    }

    protected ReqReptMonthDetail(Parcel in) {
        super(in);
        this.sysDeptId = in.readString();
        this.logDate = in.readString();
        this.alarmType = in.readInt();
    }

    public static final Parcelable.Creator<ReqReptMonthDetail> CREATOR = new Parcelable.Creator<ReqReptMonthDetail>() {
        @Override
        public ReqReptMonthDetail createFromParcel(Parcel source) {
            return new ReqReptMonthDetail(source);
        }

        @Override
        public ReqReptMonthDetail[] newArray(int size) {
            return new ReqReptMonthDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
