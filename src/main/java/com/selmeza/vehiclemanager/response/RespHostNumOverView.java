/*
 * Vehicle counts for the home screen. HomeActivity checks that detail is not null before reading
 * its counts and rate.
 */
package com.selmeza.vehiclemanager.response;

/**
 * Vehicle counts of the user's department (gps/searchRept/currentDeptHostNumOverView).
 */
public class RespHostNumOverView extends RespBase {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * The count fields have no setters and are filled only by deserialization. HomeActivity shows
     * each one as text.
     */
    public static class Detail {
        int totalNum;
        int onlineNum;
        int staticNum;
        int overspeedNum;
        int offlineNum;
        /**
         * A percentage such as 87.5, not a fraction; the home screen rounds it to 88 for the
         * progress ring.
         */
        double onlineRate;

        public int getTotalNum() {
            return totalNum;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public int getStaticNum() {
            return staticNum;
        }

        public int getOverspeedNum() {
            return overspeedNum;
        }

        public int getOfflineNum() {
            return offlineNum;
        }

        /** Percent, one decimal. */
        public double getOnlineRate() {
            return onlineRate;
        }
    }
}
