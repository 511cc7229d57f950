/*
 * Holds one repair report as fourteen strings: ids, host numbers, address, reason, phone, the
 * reporting department, organisation and user, report time, and the accept or reject outcome. It
 * is passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two lists must stay in step. Every field is a String, so a null value written with
 * writeString comes back as null from readString.
 */
package com.selmeza.vehiclemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor takes a Parcel and is protected, so code outside this package and its
 * subclasses cannot call new on this class and gets instances from CREATOR.createFromParcel
 * instead.
 */
public class ReportingListItem implements Parcelable {
    private String repairId;
    private String hostNos;
    private String repairAddr;
    private String repairReason;
    private String phone;
    private String reportDeptName;
    private String reportDeptId;
    private String reportOrgId;
    private String reportUserName;
    private String reportUserId;
    private String reportTime;
    /**
     * Kept as a String like every other field; this class never interprets its value or checks it
     * against acceptDesc or rejectDesc.
     */
    private String accept;
    private String acceptDesc;
    private String rejectDesc;

    /**
     * Reads fields by position: the Nth readString returns the Nth value written by writeToParcel.
     * If the phone read here were removed alone, the phone text would load into reportDeptName and
     * every later field would shift by one.
     */
    protected ReportingListItem(Parcel in) {
        repairId = in.readString();
        hostNos = in.readString();
        repairAddr = in.readString();
        repairReason = in.readString();
        phone = in.readString();
        reportDeptName = in.readString();
        reportDeptId = in.readString();
        reportOrgId = in.readString();
        reportUserName = in.readString();
        reportUserId = in.readString();
        reportTime = in.readString();
        accept = in.readString();
        acceptDesc = in.readString();
        rejectDesc = in.readString();
    }

    /**
     * The Parcelable framework looks up this static field by name to rebuild instances; newArray
     * only allocates an array of the given size filled with nulls.
     */
    public static final Creator<ReportingListItem> CREATOR = new Creator<ReportingListItem>() {
        @Override
        public ReportingListItem createFromParcel(Parcel in) {
            return new ReportingListItem(in);
        }

        @Override
        public ReportingListItem[] newArray(int size) {
            return new ReportingListItem[size];
        }
    };

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getHostNos() {
        return hostNos;
    }

    public void setHostNos(String hostNos) {
        this.hostNos = hostNos;
    }

    public String getRepairAddr() {
        return repairAddr;
    }

    public void setRepairAddr(String repairAddr) {
        this.repairAddr = repairAddr;
    }

    public String getRepairReason() {
        return repairReason;
    }

    public void setRepairReason(String repairReason) {
        this.repairReason = repairReason;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReportDeptName() {
        return reportDeptName;
    }

    public void setReportDeptName(String reportDeptName) {
        this.reportDeptName = reportDeptName;
    }

    public String getReportDeptId() {
        return reportDeptId;
    }

    public void setReportDeptId(String reportDeptId) {
        this.reportDeptId = reportDeptId;
    }

    public String getReportOrgId() {
        return reportOrgId;
    }

    public void setReportOrgId(String reportOrgId) {
        this.reportOrgId = reportOrgId;
    }

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public String getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public String getAcceptDesc() {
        return acceptDesc;
    }

    public void setAcceptDesc(String acceptDesc) {
        this.acceptDesc = acceptDesc;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout and must match the read order in the Parcel
        // constructor, one writeString per field, fourteen in all.
        dest.writeString(repairId);
        dest.writeString(hostNos);
        dest.writeString(repairAddr);
        dest.writeString(repairReason);
        dest.writeString(phone);
        dest.writeString(reportDeptName);
        dest.writeString(reportDeptId);
        dest.writeString(reportOrgId);
        dest.writeString(reportUserName);
        dest.writeString(reportUserId);
        dest.writeString(reportTime);
        dest.writeString(accept);
        dest.writeString(acceptDesc);
        dest.writeString(rejectDesc);
    }
}
