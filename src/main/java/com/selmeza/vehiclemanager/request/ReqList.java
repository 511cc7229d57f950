/*
 * Base for paged list requests: a start row counted from zero and a page size defaulting to 50,
 * written to a Parcel right after the base fields.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;

/**
 * 列表请求
 */
public class ReqList extends ReqBase {
    // 分页 从0开始
    private int startRow = 0;
    private int maxSize = 50;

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
    public void writeToParcel(Parcel dest, int flags) {
        // The subclasses here call this first and then append their own fields, so the paging ints
        // sit between the base fields and the subclass fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.startRow);
        dest.writeInt(this.maxSize);
    }

    public ReqList() {
    }

    protected ReqList(Parcel in) {
        super(in);
        this.startRow = in.readInt();
        this.maxSize = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
