/*
 * Describes an alert list query: paging inherited from ReqList, plus filters on vehicle ids, unit
 * ids, warning types, a time range and a processed flag, all parcelable for passing between
 * Android components. The constructor reads back exactly what writeToParcel writes, in the same
 * order. Both the warning type array and the processed flag use -1 as the null marker.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;

public class ReqAlertList extends ReqList {

    // 查询车辆编号数组
    private int[] hostIds;
    // 查询单位编号数组
    private String[] appSysDepts;
    // 查询日志类型编号数组
    private short[] warnTypes;
    private String warnTimeBegin;
    private String warnTimeEnd;
    // 是否已处理，此参数不设置时，忽略
    // 0：代表未处理；1：代表已处理
    private Short hasProcessed;

    public int[] getHostIds() {
        return hostIds;
    }

    public void setHostIds(int[] hostIds) {
        this.hostIds = hostIds;
    }

    public String[] getAppSysDepts() {
        return appSysDepts;
    }

    public void setAppSysDepts(String[] appSysDepts) {
        this.appSysDepts = appSysDepts;
    }

    public short[] getWarnTypes() {
        return warnTypes;
    }

    public void setWarnTypes(short[] warnTypes) {
        this.warnTypes = warnTypes;
    }

    public String getWarnTimeBegin() {
        return warnTimeBegin;
    }

    public void setWarnTimeBegin(String warnTimeBegin) {
        this.warnTimeBegin = warnTimeBegin;
    }

    public String getWarnTimeEnd() {
        return warnTimeEnd;
    }

    public void setWarnTimeEnd(String warnTimeEnd) {
        this.warnTimeEnd = warnTimeEnd;
    }

    /**
     * Returns -1 when the flag was never set, so callers can tell an unset flag apart from 0 and
     * 1.
     */
    public short getHasProcessed() {
        return hasProcessed == null ? -1 : hasProcessed;
    }

    public void setHasProcessed(short hasProcessed) {
        this.hasProcessed = hasProcessed;
    }

    public ReqAlertList() {
    }

    protected ReqAlertList(Parcel in) {
        super(in);
        hostIds = in.createIntArray();
        appSysDepts = in.createStringArray();
        int n = in.readInt();
        // A negative count means the array was null when written, so warnTypes stays null.
        if (n >= 0) {
            warnTypes = new short[n];
            for (int i = 0; i < n; i++) warnTypes[i] = (short) in.readInt();
        }
        warnTimeBegin = in.readString();
        warnTimeEnd = in.readString();
        int p = in.readInt();
        // Any negative value is taken as unset, so only non-negative flags survive a round trip.
        hasProcessed = p < 0 ? null : (short) p;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(hostIds);
        dest.writeStringArray(appSysDepts);
        // The shorts are sent as a length followed by one int per element, with length -1 for a
        // null array; for example {3, 7} becomes 2, 3, 7.
        dest.writeInt(warnTypes == null ? -1 : warnTypes.length);
        if (warnTypes != null) for (short t : warnTypes) dest.writeInt(t);
        dest.writeString(warnTimeBegin);
        dest.writeString(warnTimeEnd);
        dest.writeInt(hasProcessed == null ? -1 : hasProcessed);
    }

    public static final Creator<ReqAlertList> CREATOR = new Creator<ReqAlertList>() {
        @Override
        public ReqAlertList createFromParcel(Parcel in) {
            return new ReqAlertList(in);
        }

        @Override
        public ReqAlertList[] newArray(int size) {
            return new ReqAlertList[size];
        }
    };
}
