/*
 * Wraps a list of SysDeptNode entries; the setter stores the caller's list reference as given.
 */
package com.selmeza.vehiclemanager.entity.user;

import java.util.List;

public class DeptTreeNodes {
    private List<SysDeptNode> treeNode;

    public List<SysDeptNode> getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(List<SysDeptNode> treeNode) {
        this.treeNode = treeNode;
    }
}
