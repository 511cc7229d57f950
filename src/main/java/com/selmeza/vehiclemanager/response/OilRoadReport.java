/*
 * Row of a fuel consumption report per unit or department: names, a total as long, a count as
 * String, a leaf flag, a GPS count, unit and department ids, and an average and rate as doubles.
 * No value is derived from another, so avg and countRate are not recomputed when totalNum or
 * gpsCount change.
 */
package com.selmeza.vehiclemanager.response;

/**
 * 油耗统计
 */
public class OilRoadReport {

    String name;
    String smpName;
    long totalNum;
    /**
     * count is a String while totalNum is a long; arithmetic on count needs parsing first, and
     * non-numeric text then throws NumberFormatException.
     */
    String count;
    boolean leaf;
    int gpsCount;

    int sysId;
    int depId;

    double avg;
    double countRate;

    public String getSmpName() {
        return smpName;
    }

    public void setSmpName(String smpName) {
        this.smpName = smpName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Primitive boolean, so an absent value reads as false, the same as a non-leaf.
     */
    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public int getGpsCount() {
        return gpsCount;
    }

    public void setGpsCount(int gpsCount) {
        this.gpsCount = gpsCount;
    }

    public int getSysId() {
        return sysId;
    }

    public void setSysId(int sysId) {
        this.sysId = sysId;
    }

    public int getDepId() {
        return depId;
    }

    public void setDepId(int depId) {
        this.depId = depId;
    }

    public double getAvg() {
        return avg;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public double getCountRate() {
        return countRate;
    }

    public void setCountRate(double countRate) {
        this.countRate = countRate;
    }
}
