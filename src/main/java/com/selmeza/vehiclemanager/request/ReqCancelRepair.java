/*
 * Request body naming the repair record to cancel and the user who cancels it, filled through
 * setters only.
 */
package com.selmeza.vehiclemanager.request;

/**
 * 取消报修
 */
public class ReqCancelRepair extends ReqBase {
    private String id;
    private String createUser;

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
}
