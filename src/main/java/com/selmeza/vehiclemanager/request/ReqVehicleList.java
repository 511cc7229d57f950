/*
 * Plain holder for a vehicle list query: optional filters on vehicle id, number, sub type, class,
 * unit and department, plus a start row and max size. Unlike the paged requests built on ReqList,
 * it declares no Parcel methods.
 */
package com.selmeza.vehiclemanager.request;

/**
 * 获取车辆列表对象
 */
public class ReqVehicleList extends ReqBase {
    // 车辆id，此参数为null时，忽略。
    Integer hostId;
    // 车辆编号，支持模糊匹配，此参数为null时，忽略。
    String hostNo;
    // 车辆细分类型，此参数为null时，忽略。
    Integer hostSubType;
    // 车辆类型，此参数为null时，忽略。
    String hostClass;
    // 单位ID，若此参数为null，则查询所有单位的车辆。
    Integer appSysId;
    // 部门编号，若此参数为null，则查询全部部门的车辆。
    Integer appDeptId;
    // 开始行号
    long startRow;
    // 最大条数
    long maxSize;

    /**
     * The filter fields are boxed so that null, which the field comments define as "ignore", stays
     * distinct from 0.
     */
    public Integer getHostId() {
        return hostId;
    }

    public void setHostId(Integer hostId) {
        this.hostId = hostId;
    }

    public String getHostNo() {
        return hostNo;
    }

    public void setHostNo(String hostNo) {
        this.hostNo = hostNo;
    }

    public Integer getHostSubType() {
        return hostSubType;
    }

    public void setHostSubType(Integer hostSubType) {
        this.hostSubType = hostSubType;
    }

    public String getHostClass() {
        return hostClass;
    }

    public void setHostClass(String hostClass) {
        this.hostClass = hostClass;
    }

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

    /**
     * The paging values are longs defaulting to 0, unlike the int fields in ReqList, where maxSize
     * starts at 50.
     */
    public long getStartRow() {
        return startRow;
    }

    public void setStartRow(long startRow) {
        this.startRow = startRow;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

}
