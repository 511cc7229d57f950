/*
 * Response whose detail describes an alert area: an outer shape string and area type, plus a list
 * of sub-areas, each with its own shape string, area type and operate value. AlertAreaInfo and
 * Area are inner, non-static classes, so creating one needs an enclosing RespAlertArea instance.
 */
package com.selmeza.vehiclemanager.response;

import java.util.ArrayList;

public class RespAlertArea extends RespBase {

    private AlertAreaInfo detail;

    public AlertAreaInfo getDetail() {
        return detail;
    }

    public void setDetail(AlertAreaInfo detail) {
        this.detail = detail;
    }

    public class AlertAreaInfo {
        private String orgShape;

        public String getOrgShape() {
            return orgShape;
        }

        public void setOrgShape(String orgShape) {
            this.orgShape = orgShape;
        }

        public int getAreaType() {
            return areaType;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        /**
         * Returns the stored list itself, null until set, so edits through it change this detail.
         */
        public ArrayList<Area> getSubAreas() {
            return subAreas;
        }

        public void setSubAreas(ArrayList<Area> subAreas) {
            this.subAreas = subAreas;
        }

        private int areaType;
        private ArrayList<Area> subAreas;
    }

    public class Area {
        /**
         * EXINCLUDE and INCLUDE are -1 and 1, SHAPE_LINE and SHAPE_POLYGON are 3 and 1; nothing
         * here checks operate or areaType against them, so any int is stored.
         */
        public static final int EXINCLUDE = -1;
        public static final int INCLUDE = 1;

        public static final int SHAPE_LINE = 3;
        public static final int SHAPE_POLYGON = 1;

        private String orgShape;
        private int areaType;
        private int operate;

        public String getOrgShape() {
            return orgShape;
        }

        public void setOrgShape(String orgShape) {
            this.orgShape = orgShape;
        }

        public int getAreaType() {
            return areaType;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public int getOperate() {
            return operate;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }

    }

}
