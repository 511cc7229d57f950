/*
 * Extends RespBase with one detail field holding a DeptTreeNodes, reached through a plain getter
 * and setter.
 */
package com.selmeza.vehiclemanager.entity.user;

import com.selmeza.vehiclemanager.response.RespBase;

public class RespFourToOneSysDeptTree  extends RespBase{

    private DeptTreeNodes detail;

    public DeptTreeNodes getDetail() {
        return detail;
    }

    public void setDetail(DeptTreeNodes detail) {
        this.detail = detail;
    }
}
