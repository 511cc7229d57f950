package com.selmeza.vehiclemanager.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqLogin extends ReqBase {
    private String userName;
    // MD5 hex of the password
    private String password;
    private String clientType;
    private short loginFrom;
    private String clientIp;
    private String appUUID;
    private String appVersion;
    private String clientVersion;
    private String registrationId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public short getLoginFrom() {
        return loginFrom;
    }

    public void setLoginFrom(short loginFrom) {
        this.loginFrom = loginFrom;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getAppUUID() {
        return appUUID;
    }

    public void setAppUUID(String appUUID) {
        this.appUUID = appUUID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.userName);
        dest.writeString(this.password);
        dest.writeString(this.clientType);
        dest.writeInt(this.loginFrom);
        dest.writeString(this.clientIp);
        dest.writeString(this.appUUID);
        dest.writeString(this.appVersion);
        dest.writeString(this.clientVersion);
        dest.writeString(this.registrationId);
    }

    public ReqLogin() {
    }

    protected ReqLogin(Parcel in) {
        super(in);
        this.userName = in.readString();
        this.password = in.readString();
        this.clientType = in.readString();
        this.loginFrom = (short) in.readInt();
        this.clientIp = in.readString();
        this.appUUID = in.readString();
        this.appVersion = in.readString();
        this.clientVersion = in.readString();
        this.registrationId = in.readString();
    }

    public static final Parcelable.Creator<ReqLogin> CREATOR = new Parcelable.Creator<ReqLogin>() {
        @Override
        public ReqLogin createFromParcel(Parcel source) {
            return new ReqLogin(source);
        }

        @Override
        public ReqLogin[] newArray(int size) {
            return new ReqLogin[size];
        }
    };
}
