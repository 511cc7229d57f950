/*
 * Width and height pair that is written once in the constructor and has no getters.
 */
package com.selmeza.vehiclemanager.request;

import java.io.Serializable;

/**
 * Icon size in px, sent inside HostStatusReq.iconSize.
 */
public class PicSize implements Serializable {
    /**
     * A fixed version id keeps Java serialization compatible as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;
    private int width;
    private int height;

    public PicSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
