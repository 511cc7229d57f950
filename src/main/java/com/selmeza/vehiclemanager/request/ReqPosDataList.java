/*
 * Plain holder for a vehicle position query: vehicle id or number, navigation source code, and a
 * begin and end time, with no Parcel code of its own. hostSource defaults to 0 unless set, which
 * is the first code in the list below.
 */
package com.selmeza.vehiclemanager.request;

/**
 * 获取车辆详情
 */
public class ReqPosDataList extends ReqBase {

    // 车辆id，此参数为0时，忽略。
    int hostId;
    // 车辆编号，此参数为null时，忽略。
    String hostNo;
    // 车辆主导航类型
    // 0：北斗；1：卫星；2：北斗混合；3：GPS；10：ECU；11：ECU；
    // 100：AIS（船）；101：AIS（飞机）；1000：传感器；1001：无人车。
    short hostSource;
    /**
     * Begin and end times are kept as plain strings, and no format or order between them is
     * checked here.
     */
    String posTimeBegin;
    String posTimeEnd;
    public int getHostId() {
        return hostId;
    }
    public void setHostId(int hostId) {
        this.hostId = hostId;
    }
    public String getHostNo() {
        return hostNo;
    }
    public void setHostNo(String hostNo) {
        this.hostNo = hostNo;
    }
    public short getHostSource() {
        return hostSource;
    }
    public void setHostSource(short hostSource) {
        this.hostSource = hostSource;
    }
    public String getPosTimeBegin() {
        return posTimeBegin;
    }
    public void setPosTimeBegin(String posTimeBegin) {
        this.posTimeBegin = posTimeBegin;
    }
    public String getPosTimeEnd() {
        return posTimeEnd;
    }
    public void setPosTimeEnd(String posTimeEnd) {
        this.posTimeEnd = posTimeEnd;
    }




}
