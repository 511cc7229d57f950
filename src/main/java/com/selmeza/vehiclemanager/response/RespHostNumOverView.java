package com.selmeza.vehiclemanager.response;

/**
 * Vehicle counts of the user's department (gps/searchRept/currentDeptHostNumOverView).
 */
public class RespHostNumOverView extends RespBase {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        int totalNum;
        int onlineNum;
        int staticNum;
        int overSpeedNum;
        int offlineNum;

        public int getTotalNum() {
            return totalNum;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public int getStaticNum() {
            return staticNum;
        }

        public int getOverSpeedNum() {
            return overSpeedNum;
        }

        public int getOfflineNum() {
            return offlineNum;
        }
    }
}
