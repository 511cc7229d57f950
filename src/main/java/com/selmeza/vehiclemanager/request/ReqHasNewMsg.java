/*
 * Asks whether a user has new messages, carrying only the user id as a string, and parcels it
 * after the base fields.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqHasNewMsg extends ReqBase {
    private String appUserId;

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must stay the last value written, to match the single read that follows super(in)
        // in the Parcel constructor.
        dest.writeString(this.appUserId);
    }

    public ReqHasNewMsg() {
    }

    protected ReqHasNewMsg(Parcel in) {
        super(in);
        this.appUserId = in.readString();
    }

    /**
     * Android uses this creator to rebuild the request from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ReqHasNewMsg> CREATOR = new Parcelable.Creator<ReqHasNewMsg>() {
        @Override
        public ReqHasNewMsg createFromParcel(Parcel source) {
            return new ReqHasNewMsg(source);
        }

        @Override
        public ReqHasNewMsg[] newArray(int size) {
            return new ReqHasNewMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
