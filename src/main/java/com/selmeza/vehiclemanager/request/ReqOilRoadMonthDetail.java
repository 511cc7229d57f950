/*
 * Requests a page of monthly oil and road detail for units or vehicles: a comma-separated id
 * string, a date, a type code telling which kind the ids are, and a unit name. Paging is inherited
 * from ReqList, and the four fields follow it in the parcel in the order ids, date, type, company
 * name.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqOilRoadMonthDetail extends ReqList {
    /**
     * "ids":"单位id或车辆id(多个用逗号分隔)",
     * *		"date":"日期",
     * *		"type":"0-单位id；1-车辆id(终端id);",
     * *		"CompanyName":"单位名称，查询单个车辆时传值",
     */
    String ids;
    String date;
    /**
     * A short, so it is widened to an int for the parcel and narrowed back on read; any value in
     * short range comes back unchanged.
     */
    short type;
    /**
     * Capitalised field name; setCompanyName assigns it without "this" because the parameter name
     * differs in case.
     */
    String CompanyName;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ids);
        dest.writeString(this.date);
        dest.writeInt(this.type);
        dest.writeString(this.CompanyName);
    }

    public ReqOilRoadMonthDetail() {
    }

    protected ReqOilRoadMonthDetail(Parcel in) {
        super(in);
        this.ids = in.readString();
        this.date = in.readString();
        this.type = (short) in.readInt();
        this.CompanyName = in.readString();
    }

    public static final Parcelable.Creator<ReqOilRoadMonthDetail> CREATOR = new Parcelable.Creator<ReqOilRoadMonthDetail>() {
        @Override
        public ReqOilRoadMonthDetail createFromParcel(Parcel source) {
            return new ReqOilRoadMonthDetail(source);
        }

        @Override
        public ReqOilRoadMonthDetail[] newArray(int size) {
            return new ReqOilRoadMonthDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
