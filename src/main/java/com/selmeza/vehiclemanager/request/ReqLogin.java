/*
 * Login request that a caller fills only through setters. The class has no getters, so its values
 * can leave it only by serializing its fields, the way the screens here turn requests into JSON
 * with GsonUtils before posting. Any field left unset stays null, or 0 for loginFrom, and goes out
 * that way.
 */
package com.selmeza.vehiclemanager.request;

public class ReqLogin extends ReqBase {
    private String userName;
    // MD5 hex of the password
    private String password;
    private String clientType;
    /**
     * A short rather than an int, so any JSON sent from it carries a plain number.
     */
    private short loginFrom;
    private String clientIp;
    private String appUUID;
    private String appVersion;
    private String clientVersion;
    private String registrationId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setLoginFrom(short loginFrom) {
        this.loginFrom = loginFrom;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setAppUUID(String appUUID) {
        this.appUUID = appUUID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
