/*
 * Plain holder for a segmented position query on one vehicle: its id, navigation source code, and
 * a begin and end time. It has no Parcel code and, unlike ReqPosDataList, no vehicle number.
 */
package com.selmeza.vehiclemanager.request;

public class ReqPosDataSegList extends ReqBase {

    private static final long serialVersionUID = 1L;
    // 车辆id
    int hostId;
    // 车辆主导航类型
    // 0：北斗；1：卫星；2：北斗混合；3：GPS；10：ECU；11：ECU；
    // 100：AIS（船）；101：AIS（飞机）；1000：传感器；1001：无人车。

    short hostSource;
    /**
     * The time bounds are plain strings, passed through without parsing.
     */
    String posTimeBegin;
    String posTimeEnd;

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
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
