/*
 * Department tree answer: detail holds the list of tree nodes.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.user.SysDeptNode;

import java.util.List;

/**
 * gps/search/sysDepTree answer; same shape as entity.user.RespFourToOneSysDeptTree.
 */
public class SysDeptTreeNodes extends RespBase {
    private DetailEntity detail;

    public DetailEntity getDetail() {
        return detail;
    }

    public static class DetailEntity {
        private List<TreeNodeEntity> treeNode;

        public List<TreeNodeEntity> getTreeNode() {
            return treeNode;
        }

        /**
         * Adds only its own serialVersionUID to SysDeptNode, so nodes from this answer serialize
         * like the base nodes.
         */
        public static class TreeNodeEntity extends SysDeptNode {
            private static final long serialVersionUID = 1L;
        }
    }
}
