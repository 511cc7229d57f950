/*
 * Describes one recorded playback file: its name, URL, recording time and a numeric file type.
 * Each setter returns this, so a PlayBackInfo can be built in one chain, and the class is
 * Serializable with a fixed version id.
 */
package com.selmeza.vehiclemanager.entity;

import java.io.Serializable;

public class PlayBackInfo implements Serializable{
    /**
     * The fixed id keeps saved instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -5317593519382545180L;
    String fileName;
    String fileUrl;
    String recTime;
    /**
     * Stays 0 until setFileType is called.
     */
    int fileType;

    public String getFileName() {
        return fileName;
    }

    public PlayBackInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public PlayBackInfo setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public String getRecTime() {
        return recTime;
    }

    public PlayBackInfo setRecTime(String recTime) {
        this.recTime = recTime;
        return this;
    }

    public int getFileType() {
        return fileType;
    }

    public PlayBackInfo setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }
}
