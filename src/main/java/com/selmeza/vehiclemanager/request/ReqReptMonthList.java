/*
 * Requests a monthly report list for units, a log date and an alarm type, and carries its own
 * start row and max size instead of extending ReqList. In the parcel the paging ints come last,
 * after unit id, log date and alarm type, whereas ReqList writes them first, so the two layouts
 * are not interchangeable.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqReptMonthList extends ReqBase {
    // "sysDeptId":"单位ID,根据账号权限可包含多个单位id,逗号分割",
    // "logDate":"某一个统计日期(例：yyyy-MM)",
    // "alarmType":"空 - 超速报警,440000-区域超速,460000-劳务跟车报警,600000-差流量报警(月),"
    // +
    // "470000-疲劳 驾驶,640100-偏航,710000-区域聚集,830000-尾追,103000-氧传感器报警",
    // "startRow":"起始行",
    // "maxSize":"最大行数"

    int startRow=0;
    /**
     * Both paging fields default to 0 and are package-private with no accessors here, so outside
     * this package they keep 0 unless read from a parcel.
     */
    int maxSize=0;
    String sysDeptId;
    String logDate;
    /**
     * Widened to int when written and cast back to short when read.
     */
    short alarmType;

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


    public short getAlarmType() {
        return alarmType;
    }


    public void setAlarmType(short alarmType) {
        this.alarmType = alarmType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sysDeptId);
        dest.writeString(this.logDate);
        dest.writeInt(this.alarmType);
        dest.writeInt(this.startRow);
        dest.writeInt(this.maxSize);
    }

    public ReqReptMonthList() {
    }

    protected ReqReptMonthList(Parcel in) {
        super(in);
        this.sysDeptId = in.readString();
        this.logDate = in.readString();
        this.alarmType = (short)in.readInt();
        this.startRow = in.readInt();
        this.maxSize = in.readInt();
    }

    public static final Parcelable.Creator<ReqReptMonthList> CREATOR = new Parcelable.Creator<ReqReptMonthList>() {
        @Override
        public ReqReptMonthList createFromParcel(Parcel source) {
            return new ReqReptMonthList(source);
        }

        @Override
        public ReqReptMonthList[] newArray(int size) {
            return new ReqReptMonthList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
