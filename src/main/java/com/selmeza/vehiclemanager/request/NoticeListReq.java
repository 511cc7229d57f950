/*
 * Holds notice list filters and paging bounds and flattens them into a Parcel. The write order
 * differs from the getter order: base class fields, then title, beginDateFrom, endDateTo,
 * readFlag, isWhole, startRow and maxSize. The Parcel constructor reads them in that same
 * sequence, and CREATOR rebuilds the request through it. readFlag is stored as a String even
 * though its documented values are digits, while isWhole is an int.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description Notice List Request Information
 */
public class NoticeListReq extends ReqBase {
    // Title of the bulletin
    private String title;
    // Notice Start Date
    private String beginDateFrom;
    // Notice end date
    private String endDateTo;
    // Reading status (1, read, 0 unread)
    private String readFlag;
    // Public status (0 private messages, 1 public messages, 2 public notices)
    private int isWhole;
    // result set row
    private int startRow;
    // Maximum number of result sets per page
    private int maxSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getEndDateTo() {
        return endDateTo;
    }

    public void setEndDateTo(String endDateTo) {
        this.endDateTo = endDateTo;
    }

    public String getBeginDateFrom() {
        return beginDateFrom;
    }

    public void setBeginDateFrom(String beginDateFrom) {
        this.beginDateFrom = beginDateFrom;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public int getIsWhole() {
        return isWhole;
    }

    public void setIsWhole(int isWhole) {
        this.isWhole = isWhole;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.beginDateFrom);
        dest.writeString(this.endDateTo);
        dest.writeString(this.readFlag);
        // isWhole is written between the strings and the paging ints, so the constructor below
        // must read it at the same position.
        dest.writeInt(this.isWhole);
        dest.writeInt(this.startRow);
        dest.writeInt(this.maxSize);
    }

    /**
     * Leaves the strings null and isWhole, startRow and maxSize at 0. By the field's own comment,
     * isWhole 0 means private messages, so a fresh request parcels with that filter.
     */
    public NoticeListReq() {

    }

    protected NoticeListReq(Parcel in) {
        super(in);
        this.title = in.readString();
        this.beginDateFrom = in.readString();
        this.endDateTo = in.readString();
        this.readFlag = in.readString();
        this.isWhole = in.readInt();
        this.startRow = in.readInt();
        this.maxSize = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild the request; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<NoticeListReq> CREATOR = new Parcelable.Creator<NoticeListReq>() {
        @Override
        public NoticeListReq createFromParcel(Parcel source) {
            return new NoticeListReq(source);
        }

        @Override
        public NoticeListReq[] newArray(int size) {
            return new NoticeListReq[size];
        }
    };
}
