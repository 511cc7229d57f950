/*
 * Carries a report listing request: a user id plus a paging window of start row and maximum size,
 * flattened into an Android Parcel after the base fields. writeToParcel and the Parcel constructor
 * must keep the same order (user id, start row, max size), because a Parcel is read back strictly
 * in sequence.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportingListReq extends ReqBase {
    private int maxSize;
    /**
     * Reached through getUserId and setUserId rather than through accessors named after the field.
     */
    private String reportUserId;
    private int startRow;

    public String getUserId() {
        return this.reportUserId;
    }

    public void setUserId(String userId) {
        this.reportUserId = userId;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that super(in) in the constructor consumes them before the
        // fields below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.reportUserId);
        dest.writeInt(this.startRow);
        dest.writeInt(this.maxSize);
    }

    public ReportingListReq() {
    }

    protected ReportingListReq(Parcel in) {
        super(in);
        this.reportUserId = in.readString();
        this.startRow = in.readInt();
        this.maxSize = in.readInt();
    }

    public static final Parcelable.Creator<ReportingListReq> CREATOR = new Parcelable.Creator<ReportingListReq>() {
        @Override
        public ReportingListReq createFromParcel(Parcel source) {
            return new ReportingListReq(source);
        }

        @Override
        public ReportingListReq[] newArray(int size) {
            return new ReportingListReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
