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

    public void setDetail(DetailEntify detail) {
        this.detail = detail;
    }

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

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getWorkerName() {
            return workerName;
        }

        public void setWorkerName(String workerName) {
            this.workerName = workerName;
        }

        public String getWorkerMobileNo() {
            return workerMobileNo;
        }

        public void setWorkerMobileNo(String workerMobileNo) {
            this.workerMobileNo = workerMobileNo;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getDefectCause() {
            return defectCause;
        }

        public void setDefectCause(String defectCause) {
            this.defectCause = defectCause;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
