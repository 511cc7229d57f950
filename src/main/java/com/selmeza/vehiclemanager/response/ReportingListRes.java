/*
 * One page of reporting list results: the items, the total over all pages, the record count of
 * this page, and the row where the next page starts. Values are only held, never derived from the
 * list.
 */
package com.selmeza.vehiclemanager.response;

import com.selmeza.vehiclemanager.entity.ReportingListItem;

import java.util.List;

public class ReportingListRes extends RespBase {
    private int totalNum;
    private List<ReportingListItem> list;
    private int nextStartRow;
    private int curRecordNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ReportingListItem> getList() {
        return list;
    }

    public void setList(List<ReportingListItem> list) {
        this.list = list;
    }

    /**
     * Returned as stored and 0 until set, so 0 can also mean the field was absent.
     */
    public int getNextStartRow() {
        return nextStartRow;
    }

    public void setNextStartRow(int nextStartRow) {
        this.nextStartRow = nextStartRow;
    }

    public int getCurRecordNum() {
        return curRecordNum;
    }

    public void setCurRecordNum(int curRecordNum) {
        this.curRecordNum = curRecordNum;
    }
}
