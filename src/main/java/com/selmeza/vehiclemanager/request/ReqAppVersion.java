/*
 * Holds an app version check request made of a category code and a version string, and parcels
 * both after the base fields.
 */
package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取移动应用版本信息
 *        "category": "移动应用类别代码: 0安卓, 1苹果"
 *        "version":"APP的版本号:其中只包含数字、“.”，“_”，如2.3.12、2.3.17_beta"
 */
public class ReqAppVersion extends ReqBase {
    private static final long serialVersionUID = 1L;
    String category;
    String version;

    /**
     * The public constructor applies this as the default category; per the class comment, 0 is the
     * Android code.
     */
    public static final String MOBILE_MODEL = "0";
    public ReqAppVersion(){
        this.category=MOBILE_MODEL;
    }
    /**
     * Despite the name, these accessors read and write the category field.
     */
    public String getMobilemodel() {
        return category;
    }

    public void setMobilemodel(String Mobilemodel) {
        this.category = Mobilemodel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Category is written before version, matching the order of the reads in the Parcel
        // constructor.
        dest.writeString(this.category);
        dest.writeString(this.version);
    }

    /**
     * Unlike the public constructor, this one sets no default, so category is whatever the parcel
     * carried, possibly null.
     */
    protected ReqAppVersion(Parcel in) {
        super(in);
        this.category = in.readString();
        this.version = in.readString();
    }

    public static final Parcelable.Creator<ReqAppVersion> CREATOR = new Parcelable.Creator<ReqAppVersion>() {
        @Override
        public ReqAppVersion createFromParcel(Parcel source) {
            return new ReqAppVersion(source);
        }

        @Override
        public ReqAppVersion[] newArray(int size) {
            return new ReqAppVersion[size];
        }
    };
}
