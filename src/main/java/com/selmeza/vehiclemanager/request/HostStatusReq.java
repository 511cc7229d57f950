/*
 * Carries map query parameters for host status: zoom, a bounding box given by two corners, icon
 * size, polygon points, id and state filters, and three flags. The constructor fills defaults for
 * most fields, while hostIds, vehStates, leftBottom and rightTop stay null until set. Getters and
 * setters store and return references as given, without copying or checking them. This class
 * overrides no Parcel methods, so all of its state lives in plain fields set through the
 * accessors.
 */
package com.selmeza.vehiclemanager.request;

import com.selmeza.vehiclemanager.response.LonLat;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Host status request information
 */
@SuppressWarnings("serial")
public class HostStatusReq extends ReqBase {
    // Map zoom level
    private Float zoom;
    // Lower left corner longitude and latitude
    private LonLat leftBottom;
    // At the top right corner longitude and latitude
    private LonLat rightTop;
    // Icon dimensions
    private PicSize iconSize;
    // List of polygon coordinates
    private List<Object> points;

    /**
     * Left null by the constructor, unlike appSysDeptIds, so here a null array and an empty array
     * are different states.
     */
    private int[] hostIds;
    private int[] vehStates;
    // range query
    private String[] appSysDeptIds;
    // Whether to merge
    private boolean merge;
    // Whether to union
    private boolean union;
    // Only the boundary information of the service area
    private boolean onlyBounds;

    public HostStatusReq() {
        // Defaults are zoom 0, a 41 by 41 icon, an empty department array and points list, merge
        // and union on, and onlyBounds off.
        this.zoom = 0f;
        this.iconSize = new PicSize(41, 41);
        this.appSysDeptIds = new String[] {};
        this.points = new ArrayList<>();
        merge = true;
        union = true;
        this.onlyBounds = false;
    }

    public Float getZoom() {
        return zoom;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    public LonLat getLeftBottom() {
        return leftBottom;
    }

    public void setLeftBottom(LonLat leftBottom) {
        this.leftBottom = leftBottom;
    }

    public LonLat getRightTop() {
        return rightTop;
    }

    public void setRightTop(LonLat rightTop) {
        this.rightTop = rightTop;
    }

    public PicSize getIconSize() {
        return this.iconSize;
    }

    public void setIconSize(PicSize size) {
        this.iconSize = size;
    }

    public List<Object> getPoints() {
        return points;
    }

    public void setPoints(List<Object> points) {
        this.points = points;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements also changes this
     * request.
     */
    public int[] getHostIds() {
        return hostIds;
    }

    public void setHostIds(int[] hostIds) {
        this.hostIds = hostIds;
    }

    public int[] getVehStates() {
        return vehStates;
    }

    public void setVehStates(int[] vehStates) {
        this.vehStates = vehStates;
    }

    public String[] getAppSysDeptIds() {
        return appSysDeptIds;
    }

    public void setAppSysDeptIds(String[] appSysDeptIds) {
        this.appSysDeptIds = appSysDeptIds;
    }

    public boolean isMerge() {
        return merge;
    }

    public void setMerge(boolean merge) {
        this.merge = merge;
    }

    public boolean isUnion() {
        return union;
    }

    public void setUnion(boolean union) {
        this.union = union;
    }

    public boolean isOnlyBounds() {
        return onlyBounds;
    }

    public void setOnlyBounds(boolean onlyBounds) {
        this.onlyBounds = onlyBounds;
    }
}
