/*
 * Requests mileage for one vehicle over a time range given as begin and end strings, and parcels
 * the range and the vehicle id after the base fields.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqVehicleMileage extends ReqBase {

    // 开始时间。
    String posTimeBegin;
    // 结束时间。
    String posTimeEnd;

    /**
     * A plain int, so an unset id is 0 rather than null.
     */
    int hostId;

    public String getPosTimeBegin() {
        return posTimeBegin;
    }

    public void setPosTimeBegin(String posTimeBegin) {
        this.posTimeBegin = posTimeBegin;
    }

    public String getPosTimeEnd() {
        return posTimeEnd;
    }

    public void setPosTimeEnd(String posTimeEnd) {
        this.posTimeEnd = posTimeEnd;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order begin time, end time, vehicle id must match the reads in the Parcel
        // constructor, since values come back strictly in sequence.
        dest.writeString(this.posTimeBegin);
        dest.writeString(this.posTimeEnd);
        dest.writeInt(this.hostId);
    }

    public ReqVehicleMileage() {
    }

    protected ReqVehicleMileage(Parcel in) {
        super(in);
        this.posTimeBegin = in.readString();
        this.posTimeEnd = in.readString();
        this.hostId = in.readInt();
    }

    /**
     * Android calls this creator to rebuild the request through the protected constructor.
     */
    public static final Parcelable.Creator<ReqVehicleMileage> CREATOR = new Parcelable.Creator<ReqVehicleMileage>() {
        @Override
        public ReqVehicleMileage createFromParcel(Parcel source) {
            return new ReqVehicleMileage(source);
        }

        @Override
        public ReqVehicleMileage[] newArray(int size) {
            return new ReqVehicleMileage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
