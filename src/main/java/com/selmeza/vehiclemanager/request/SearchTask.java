/*
 * Holder of search parameters (a type, a user id, a title type, and a start row with a maximum
 * size) whose setters each return this, so calls can be chained in one expression. Unset ints stay
 * 0 and unset strings stay null.
 */
package com.selmeza.vehiclemanager.request;

public class SearchTask {

    String type;
    String userId;
    String titleType;
    int startRow;
    int maxSize;

    public String getType() {
        return type;
    }

    public SearchTask setType(String type) {
        this.type = type;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public SearchTask setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getTitleType() {
        return titleType;
    }

    public SearchTask setTitleType(String titleType) {
        this.titleType = titleType;
        return this;
    }

    public int getStartRow() {
        return startRow;
    }

    public SearchTask setStartRow(int startRow) {
        this.startRow = startRow;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public SearchTask setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }
}
