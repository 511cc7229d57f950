/*
 * Plain holder for a unit and department tree request: unit and department ids plus two short
 * codes, with four short type constants defined alongside. It extends nothing and has no Parcel
 * code.
 */
package com.selmeza.vehiclemanager.request;

public class ReqFourToOneSysDeptTree {

    public static final short TYPE_SYS_DEPT = 1;
    public static final short TYPE_SYS_DEPT_VECHILE = 2;
    public static final short TYPE_SYS_DEPT_ACCOUNT = 3;
    public static final short TYPE_SYS = 4;



    private static final long serialVersionUID = 1L;
    /**
     * Boxed types stay null until set, so an absent value is distinct from zero.
     */
    Integer appSysId;
    Integer appDeptId;
    Short addopr;
    Short propTree;

    public Integer getAppSysId() {
        return appSysId;
    }
    public void setAppSysId(Integer appSysId) {
        this.appSysId = appSysId;
    }
    public Integer getAppDeptId() {
        return appDeptId;
    }
    public void setAppDeptId(Integer appDeptId) {
        this.appDeptId = appDeptId;
    }
    public Short getAddopr() {
        return addopr;
    }
    public void setAddopr(Short addopr) {
        this.addopr = addopr;
    }
    public Short getPropTree() {
        return propTree;
    }
    public void setPropTree(Short propTree) {
        this.propTree = propTree;
    }

}
