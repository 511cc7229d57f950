/*
 * Password-change request; the old and new passwords are set as already-hashed strings, and this
 * class does no hashing of its own.
 */
package com.selmeza.vehiclemanager.request;

public class ReqChangePwd extends ReqBase {
    private String appUserName;
    // MD5 hex
    private String oldPwd;
    // MD5 hex
    private String newPwd;

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
