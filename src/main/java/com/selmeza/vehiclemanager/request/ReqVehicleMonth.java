/*
 * Request for one vehicle's monthly detail, which can be passed as a Parcel. writeToParcel writes
 * the ReqBase fields and then id, date and type. The Parcel constructor reads them back in the
 * same order, so a field added to one side must be added to the other at the same position.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆月明细: id = hostId, date "yyyyMM", type 7, 14 or 101.
 */
public class ReqVehicleMonth extends ReqBase {
    int id;
    String date;
    int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // id and type are plain ints, so unlike the unit report request they need no cast on the
        // way back.
        dest.writeInt(this.id);
        dest.writeString(this.date);
        dest.writeInt(this.type);
    }

    public ReqVehicleMonth() {
    }

    /**
     * Reading order mirrors writeToParcel: base fields first, then id, date, type.
     */
    protected ReqVehicleMonth(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.date = in.readString();
        this.type = in.readInt();
    }

    /**
     * Lets Android recreate a ReqVehicleMonth when it is read from a Parcel or Bundle.
     */
    public static final Parcelable.Creator<ReqVehicleMonth> CREATOR = new Parcelable.Creator<ReqVehicleMonth>() {
        @Override
        public ReqVehicleMonth createFromParcel(Parcel source) {
            return new ReqVehicleMonth(source);
        }

        @Override
        public ReqVehicleMonth[] newArray(int size) {
            return new ReqVehicleMonth[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
