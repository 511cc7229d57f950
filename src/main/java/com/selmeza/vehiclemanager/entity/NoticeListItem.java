/*
 * Carries one notice's fields between screens. The Parcel constructor reads the values in exactly
 * the order writeToParcel writes them: nine strings, then the read flag as an int. CREATOR is how
 * Android rebuilds an instance from a Parcel.
 */
package com.selmeza.vehiclemanager.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notice of gps/notice/myList, passed to the detail screen as a Parcelable.
 */
public class NoticeListItem implements Parcelable {
    /**
     * No setters exist, so these fields change only through the Parcel constructor or reflection.
     */
    private String id;
    private String title;
    private String beginDate;
    private String endDate;
    private String publishDate;
    private String publishPerson;
    private String publishOrgName;
    private String publishDeptName;
    private String content;//Base64 的 HTML
    private int readFlag;//0 未读

    /**
     * A new field must be read here at the same position where writeToParcel writes it, or every
     * later value shifts.
     */
    protected NoticeListItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        beginDate = in.readString();
        endDate = in.readString();
        publishDate = in.readString();
        publishPerson = in.readString();
        publishOrgName = in.readString();
        publishDeptName = in.readString();
        content = in.readString();
        readFlag = in.readInt();
    }

    /**
     * Required by the Parcelable contract; the system finds it by this exact static field name.
     */
    public static final Creator<NoticeListItem> CREATOR = new Creator<NoticeListItem>() {
        @Override
        public NoticeListItem createFromParcel(Parcel in) {
            return new NoticeListItem(in);
        }

        @Override
        public NoticeListItem[] newArray(int size) {
            return new NoticeListItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishPerson() {
        return publishPerson;
    }

    public String getPublishOrgName() {
        return publishOrgName;
    }

    public String getPublishDeptName() {
        return publishDeptName;
    }

    public String getContent() {
        return content;
    }

    public int getReadFlag() {
        return readFlag;
    }


    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(beginDate);
        dest.writeString(endDate);
        dest.writeString(publishDate);
        dest.writeString(publishPerson);
        dest.writeString(publishOrgName);
        dest.writeString(publishDeptName);
        dest.writeString(content);
        dest.writeInt(readFlag);
    }
}
