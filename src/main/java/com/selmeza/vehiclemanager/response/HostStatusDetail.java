/*
 * Map snapshot payload: single vehicle points, merged cluster points, and a bounding box given by
 * its left-bottom and right-top corners. Both lists start as empty ArrayLists, so they read as
 * empty rather than null before any setter runs; the corners start null. The fixed
 * serialVersionUID keeps serialized forms readable across builds while the fields stay compatible.
 */
package com.selmeza.vehiclemanager.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostStatusDetail implements Serializable {

    private static final long serialVersionUID = -823623108249639072L;

    private List<HostPoint> points = new ArrayList<HostPoint>();

    private List<MergePoint> merges = new ArrayList<MergePoint>();

    private LonLat leftBottom;

    private LonLat rightTop;

    public List<HostPoint> getPoints() {
        return points;
    }

    public void setPoints(List<HostPoint> points) {
        this.points = points;
    }

    public List<MergePoint> getMerges() {
        return merges;
    }

    public void setMerges(List<MergePoint> merges) {
        this.merges = merges;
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
}
