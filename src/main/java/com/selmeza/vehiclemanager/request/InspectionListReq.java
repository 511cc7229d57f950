/*
 * Holds filters and paging for a query of issued messages and makes them Parcelable. writeToParcel
 * first lets ReqBase write its own fields, then writes five strings and two ints. The Parcel
 * constructor calls super(in) and then reads the values back in exactly that order, and CREATOR
 * calls that constructor. A new field must go at the same position in both methods, or every later
 * value is read into the wrong field.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description Platform message query conditions
 */
public class InspectionListReq extends ReqBase {
    // Issued content
    private String issuedContent;
    // Release start time
    private String issuedDateTimeBegin;
    // Publication end time
    private String issuedDateTimeEnd;
    // Issue Status
    private String processStatus;
    // Unit name
    private String unitName;
    // result set row
    private int startRow;
    // Maximum number of result sets per page
    private int maxSize;

    public String getIssuedContent() {
        return issuedContent;
    }

    public void setIssuedContent(String issuedContent) {
        this.issuedContent = issuedContent;
    }

    public String getIssuedDateTimeBegin() {
        return issuedDateTimeBegin;
    }

    public void setIssuedDateTimeBegin(String issuedDateTimeBegin) {
        this.issuedDateTimeBegin = issuedDateTimeBegin;
    }

    public String getIssuedDateTimeEnd() {
        return issuedDateTimeEnd;
    }

    public void setIssuedDateTimeEnd(String issuedDateTimeEnd) {
        this.issuedDateTimeEnd = issuedDateTimeEnd;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before it reads
        // anything of this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.issuedContent);
        dest.writeString(this.issuedDateTimeBegin);
        dest.writeString(this.issuedDateTimeEnd);
        dest.writeString(this.processStatus);
        dest.writeString(this.unitName);
        // The strings may be null, since writeString records null and readString returns it, but
        // the ints are written as plain values.
        dest.writeInt(this.startRow);
        dest.writeInt(this.maxSize);
    }

    /**
     * Leaves every string null and both paging ints at 0 until the setters run.
     */
    public InspectionListReq() {

    }

    protected InspectionListReq(Parcel in) {
        super(in);
        this.issuedContent = in.readString();
        this.issuedDateTimeBegin = in.readString();
        this.issuedDateTimeEnd = in.readString();
        this.processStatus = in.readString();
        this.unitName = in.readString();
        this.startRow = in.readInt();
        this.maxSize = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel; newArray
     * only allocates a typed array of nulls.
     */
    public static final Parcelable.Creator<InspectionListReq> CREATOR = new Parcelable.Creator<InspectionListReq>() {
        @Override
        public InspectionListReq createFromParcel(Parcel source) {
            return new InspectionListReq(source);
        }

        @Override
        public InspectionListReq[] newArray(int size) {
            return new InspectionListReq[size];
        }
    };
}
