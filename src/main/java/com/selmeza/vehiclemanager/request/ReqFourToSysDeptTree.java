/*
 * Extends the tree request with three Boolean display options and inherits the ids and codes of
 * its parent.
 */
package com.selmeza.vehiclemanager.request;

public class ReqFourToSysDeptTree extends ReqFourToOneSysDeptTree {
    private static final long serialVersionUID = 1L;
    private Boolean fullPath;
    private Boolean needGroup;

    /**
     * Starts as false, while fullPath and needGroup start as null until set.
     */
    private Boolean showDeptLeaf = false;


    public Boolean getFullPath() {
        return fullPath;
    }

    public void setFullPath(Boolean fullPath) {
        this.fullPath = fullPath;
    }

    public Boolean getNeedGroup() {
        return needGroup;
    }

    public void setNeedGroup(Boolean needGroup) {
        this.needGroup = needGroup;
    }

    public Boolean getShowDeptLeaf() {
        return showDeptLeaf;
    }

    public void setShowDeptLeaf(Boolean showDeptLeaf) {
        this.showDeptLeaf = showDeptLeaf;
    }
}
