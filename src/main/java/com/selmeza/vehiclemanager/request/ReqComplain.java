/*
 * Write-only request bean for an alarm appeal. Setters fill the warning id, the appeal title and
 * text, and the submitting user's id, real name, system and department. No field is validated, and
 * any field left unset stays null.
 */
package com.selmeza.vehiclemanager.request;

/**
 * 报警申诉
 */
public class ReqComplain extends ReqBase {
    private String warnId;
    private String commentTitle;
    private String commentContent;
    /**
     * The caller fills the user and organisation fields; this bean does not derive any of them
     * from the others.
     */
    private String appUserId;
    private String realName;
    private String appSysId;
    private String appSysName;
    private String appDeptId;
    private String appDeptName;

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setAppSysId(String appSysId) {
        this.appSysId = appSysId;
    }

    public void setAppSysName(String appSysName) {
        this.appSysName = appSysName;
    }

    public void setAppDeptId(String appDeptId) {
        this.appDeptId = appDeptId;
    }

    public void setAppDeptName(String appDeptName) {
        this.appDeptName = appDeptName;
    }
}
