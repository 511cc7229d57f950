/*
 * Carries a user account and paging values for a report detail query. It parcels them after the
 * base class fields in the order string, startRow, maxSize, and the Parcel constructor and CREATOR
 * mirror that order.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description Report the detailed request information
 */
public class ReportingDetailReq extends ReqBase {
    // Login User Account
    private String reportUserId;
    // result set row
    private int startRow;
    // The maximum number of result sets per page
    private int maxSize;

    /**
     * Named getUserId but returns reportUserId, and the setter uses the same name, so callers
     * reach this field only through the UserId names.
     */
    public String getUserId() {
        return reportUserId;
    }

    public void setUserId(String reportUserId) {
        this.reportUserId = reportUserId;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.reportUserId);
        // startRow comes before maxSize in both writing and reading; swapping the order on one
        // side alone would exchange the two paging values on rebuild.
        dest.writeInt(this.startRow);
        dest.writeInt(this.maxSize);
    }

    /**
     * Starts with a null user id and both paging ints at 0.
     */
    public ReportingDetailReq() {

    }

    protected ReportingDetailReq(Parcel in) {
        super(in);
        this.reportUserId = in.readString();
        this.startRow = in.readInt();
        this.maxSize = in.readInt();
    }

    public static final Parcelable.Creator<ReportingDetailReq> CREATOR = new Parcelable.Creator<ReportingDetailReq>() {
        @Override
        public ReportingDetailReq createFromParcel(Parcel source) {
            return new ReportingDetailReq(source);
        }

        @Override
        public ReportingDetailReq[] newArray(int size) {
            return new ReportingDetailReq[size];
        }
    };
}
