/*
 * Requests statistics samples for an id string, a list of short type codes and a date, and parcels
 * them after the base fields in that order.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReqStatisSample extends ReqBase {


    String ids;

    ArrayList<Short> types;
    String date;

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
        dest.writeString(this.ids);
        // writeList stores each Short with a type tag, so the reader needs a class loader that can
        // resolve Short.
        dest.writeList(this.types);
        dest.writeString(this.date);
    }

    public ReqStatisSample() {
    }

    protected ReqStatisSample(Parcel in) {
        super(in);
        this.ids = in.readString();
        // A fresh list is created before readList fills it, so types is never null after
        // unparcelling, while the public constructor leaves it null until setTypes is called.
        this.types = new ArrayList<Short>();
        in.readList(this.types, Short.class.getClassLoader());
        this.date = in.readString();
    }

    public static final Parcelable.Creator<ReqStatisSample> CREATOR = new Parcelable.Creator<ReqStatisSample>() {
        @Override
        public ReqStatisSample createFromParcel(Parcel source) {
            return new ReqStatisSample(source);
        }

        @Override
        public ReqStatisSample[] newArray(int size) {
            return new ReqStatisSample[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
