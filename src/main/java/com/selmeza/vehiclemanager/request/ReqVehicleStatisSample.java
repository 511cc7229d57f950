/*
 * Request model that adds a vehicle id string, a list of short statistic type codes and a date to
 * the fields of ReqList, and can cross Android Parcel boundaries. writeToParcel and the Parcel
 * constructor must use the same order: superclass fields first, then ids, types and date. CREATOR
 * rebuilds instances through that constructor.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReqVehicleStatisSample extends ReqList {
    /**
     * 车ID
     */
    String ids;
    /**
     * 统计类型
     */
    ArrayList<Short> types;
    /**
     * 日期
     */
    String date;

    public ReqVehicleStatisSample() {
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public ArrayList<Short> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<Short> types) {
        this.types = types;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must match the read order in the Parcel constructor; changing a field on one
        // side only shifts every later read.
        dest.writeString(this.ids);
        dest.writeList(this.types);
        dest.writeString(this.date);
    }

    protected ReqVehicleStatisSample(Parcel in) {
        super(in);
        this.ids = in.readString();
        // readList adds into an existing list, so a new list is created first; types is therefore
        // never null after unparceling.
        this.types = new ArrayList<>();
        // Short's class loader is handed to readList to resolve the boxed elements written by
        // writeList.
        in.readList(this.types, Short.class.getClassLoader());
        this.date = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReqVehicleStatisSample> CREATOR = new Parcelable.Creator<ReqVehicleStatisSample>() {
        @Override
        public ReqVehicleStatisSample createFromParcel(Parcel source) {
            return new ReqVehicleStatisSample(source);
        }

        @Override
        public ReqVehicleStatisSample[] newArray(int size) {
            return new ReqVehicleStatisSample[size];
        }
    };
}
