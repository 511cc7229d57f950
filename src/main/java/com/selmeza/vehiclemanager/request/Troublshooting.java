/*
 * Mutable bean for a trouble report: plate numbers, the fault, the place the vehicle is sent for
 * repair, a contact phone, and the reporting position. It has no logic, and every field is null
 * until its setter runs.
 */
package com.selmeza.vehiclemanager.request;

public class Troublshooting {
    /**
     * 车牌号
     */
    String hostNos;
    /*车的故障*/
    String repairReason;
    /**
     * 送修地点
     */
    String repairAddr;
    /**
     * 联系电话
     */
    String phone;

    /**
     * Longitude and latitude are kept as strings, so no parsing or range check happens here;
     * callers supply the text as it should be sent.
     */
    private String reportLong;
    private String reportLat;

    public String getReportLong() {
        return reportLong;
    }

    public void setReportLong(String reportLong) {
        this.reportLong = reportLong;
    }

    public String getReportLat() {
        return reportLat;
    }

    public void setReportLat(String reportLat) {
        this.reportLat = reportLat;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRepairAddr() {
        return repairAddr;
    }

    public void setRepairAddr(String repairAddr) {
        this.repairAddr = repairAddr;
    }

    public String getRepairReason() {
        return repairReason;
    }

    public void setRepairReason(String repairReason) {
        this.repairReason = repairReason;
    }

    public String getHostNos() {
        return hostNos;
    }

    public void setHostNos(String hostNos) {
        this.hostNos = hostNos;
    }
}
