package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of the request beans. Adds no JSON fields and writes nothing to a Parcel; subclasses
 * append their own fields after super.writeToParcel.
 */
public class ReqBase implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public ReqBase() {
    }

    protected ReqBase(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
