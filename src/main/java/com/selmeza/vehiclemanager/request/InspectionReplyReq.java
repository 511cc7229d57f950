/*
 * Carries a record id and reply text. It writes them to a Parcel after the base class fields and
 * reads them back in the same order through CREATOR.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description User Feedback Request Information
 */
public class InspectionReplyReq extends ReqBase {
    // Release request number
    private String recordId;
    // Reply content
    private String replyContent;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // recordId must stay ahead of replyContent because the Parcel constructor reads the two
        // strings by position in this order.
        dest.writeString(this.recordId);
        dest.writeString(this.replyContent);
    }

    /**
     * Both fields stay null until set, and they still pass through the parcel and come back as
     * null.
     */
    public InspectionReplyReq() {

    }

    protected InspectionReplyReq(Parcel in) {
        super(in);
        this.recordId = in.readString();
        this.replyContent = in.readString();
    }

    public static final Parcelable.Creator<InspectionReplyReq> CREATOR = new Parcelable.Creator<InspectionReplyReq>() {
        @Override
        public InspectionReplyReq createFromParcel(Parcel source) {
            return new InspectionReplyReq(source);
        }

        @Override
        public InspectionReplyReq[] newArray(int size) {
            return new InspectionReplyReq[size];
        }
    };
}
