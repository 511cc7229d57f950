/*
 * Request for a unit's monthly mileage or fuel report, which can also travel between components as
 * a Parcel. writeToParcel writes the ReqBase part first and then ids, date and type. The Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单位月报表(里程/油耗): type 101 or 103, date "yyyyMM", ids "sysId_deptId".
 */
public class ReqOilRoadMonthList extends ReqBase {
    String ids;
    String date;
    short type;

    /**
     * ids can be set but has no getter, so it is read only by serialization.
     */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ids);
        dest.writeString(this.date);
        // Parcel has no short writer, so type is widened to an int here and cast back to short
        // when it is read.
        dest.writeInt(this.type);
    }

    public ReqOilRoadMonthList() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value.
     */
    protected ReqOilRoadMonthList(Parcel in) {
        super(in);
        this.ids = in.readString();
        this.date = in.readString();
        this.type = (short) in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild this request from a Parcel, for example one taken out of an
     * Intent extra.
     */
    public static final Parcelable.Creator<ReqOilRoadMonthList> CREATOR = new Parcelable.Creator<ReqOilRoadMonthList>() {
        @Override
        public ReqOilRoadMonthList createFromParcel(Parcel source) {
            return new ReqOilRoadMonthList(source);
        }

        @Override
        public ReqOilRoadMonthList[] newArray(int size) {
            return new ReqOilRoadMonthList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
