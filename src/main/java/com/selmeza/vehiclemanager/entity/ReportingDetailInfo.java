/*
 * Response bean whose only own field is the nested detail object; any status fields come from
 * RespBase. The nested class holds the repair record's people, status text, cause, solution,
 * remark and picture list, all read-only through getters.
 */
package com.selmeza.vehiclemanager.entity;

import com.selmeza.vehiclemanager.response.RespBase;

import java.util.List;

/**
 * 报修详情 (gps/terminalRepair/queryDetail/{repairId})
 */
public class ReportingDetailInfo extends RespBase {
    private DetailEntify detail;

    public DetailEntify getDetail() {
        return detail;
    }

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class DetailEntify {
        private String id;
        private String createUser;
        private String workerName;
        private String workerMobileNo;
        private String statusDesc;
        private String defectCause;
        private String solution;
        private String remark;
        // image URLs
        private List<String> images;

        public String getId() {
            return id;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getWorkerMobileNo() {
            return workerMobileNo;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getDefectCause() {
            return defectCause;
        }

        public String getSolution() {
            return solution;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
