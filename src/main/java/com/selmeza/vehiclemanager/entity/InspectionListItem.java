/*
 * Holds one inspection record: what a superior department issued and when, its processing status,
 * and the reply that came back from a unit. The class is Parcelable. Its only constructor takes a
 * Parcel and is protected, so code outside this package and its subclasses gets instances through
 * CREATOR rather than new. writeToParcel and that constructor move the ten string fields in the
 * same order.
 */
package com.selmeza.vehiclemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionListItem implements Parcelable {
    private String recordId;//检查记录Id
    private String superiorName;//上级部门名称
    private String issuedContent;//下发内容
    private String issuedDateTime;//下发时间
    /**
     * The status is kept as a string, and its description is set separately; neither setter
     * updates the other.
     */
    private String processStatus;//处理状态
    private String processStatusDesc;//处理状态描述
    private String unitName;//回复单位名称
    private String replyContent;//回复内容
    private String replyDateTime;//回复时间
    private String replyUserName;//回复人名称

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them; reordering either side
     * mixes up the fields.
     */
    protected InspectionListItem(Parcel in) {
        recordId = in.readString();
        superiorName = in.readString();
        issuedContent = in.readString();
        issuedDateTime = in.readString();
        processStatus = in.readString();
        processStatusDesc = in.readString();
        unitName = in.readString();
        replyContent = in.readString();
        replyDateTime = in.readString();
        replyUserName = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel instances and to
     * build typed arrays of them.
     */
    public static final Creator<InspectionListItem> CREATOR = new Creator<InspectionListItem>() {
        @Override
        public InspectionListItem createFromParcel(Parcel in) {
            return new InspectionListItem(in);
        }

        @Override
        public InspectionListItem[] newArray(int size) {
            return new InspectionListItem[size];
        }
    };

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getSuperiorName() {
        return superiorName;
    }

    public void setSuperiorName(String superiorName) {
        this.superiorName = superiorName;
    }

    public String getIssuedContent() {
        return issuedContent;
    }

    public void setIssuedContent(String issuedContent) {
        this.issuedContent = issuedContent;
    }

    public String getIssuedDateTime() {
        return issuedDateTime;
    }

    public void setIssuedDateTime(String issuedDateTime) {
        this.issuedDateTime = issuedDateTime;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getProcessStatusDesc() {
        return processStatusDesc;
    }

    public void setProcessStatusDesc(String processStatusDesc) {
        this.processStatusDesc = processStatusDesc;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyDateTime() {
        return replyDateTime;
    }

    public void setReplyDateTime(String replyDateTime) {
        this.replyDateTime = replyDateTime;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that there are no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in their declaration order; any new field must be added at the same
        // position here and in the constructor.
        dest.writeString(recordId);
        dest.writeString(superiorName);
        dest.writeString(issuedContent);
        dest.writeString(issuedDateTime);
        dest.writeString(processStatus);
        dest.writeString(processStatusDesc);
        dest.writeString(unitName);
        dest.writeString(replyContent);
        dest.writeString(replyDateTime);
        dest.writeString(replyUserName);

    }
}
