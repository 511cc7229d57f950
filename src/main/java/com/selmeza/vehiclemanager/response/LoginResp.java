/*
 * Login response that adds, to the RespBase fields, a day string and a LoginInfoEntity tree. The
 * tree holds basic user info, application account info, the user's unit and department, and a list
 * of roles, each listing modules by id, name and parent id. Every nested class is a static bean
 * with setters and getters and no logic, so each can be created without an outer instance.
 */
package com.selmeza.vehiclemanager.response;

import java.util.List;

public class LoginResp extends RespBase {

    /**
     * Null until set; code going down into userBasicInfo, appUserInfo or userSysDept must check
     * each level, since none of them is created by default.
     */
    private LoginInfoEntity loginInfo;
    private String today;

    public void setLoginInfo(LoginInfoEntity loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public LoginInfoEntity getLoginInfo() {
        return loginInfo;
    }

    public String getToday() {
        return today;
    }

    /**
     * Its four fields are public and also have setters and getters, so they can be changed either
     * way; neither path checks for null.
     */
    public static class LoginInfoEntity {

        public UserBasicInfoEntity userBasicInfo;
        public AppUserInfoEntity appUserInfo;
        public UserSysDeptEntity userSysDept;
        /**
         * Each role carries its own module list, so the same module can appear under more than one
         * role and nothing here removes duplicates.
         */
        public List<UserRoleEntity> userRole;

        public void setUserBasicInfo(UserBasicInfoEntity userBasicInfo) {
            this.userBasicInfo = userBasicInfo;
        }

        public void setAppUserInfo(AppUserInfoEntity appUserInfo) {
            this.appUserInfo = appUserInfo;
        }

        public void setUserSysDept(UserSysDeptEntity userSysDept) {
            this.userSysDept = userSysDept;
        }

        public void setUserRole(List<UserRoleEntity> userRole) {
            this.userRole = userRole;
        }

        public UserBasicInfoEntity getUserBasicInfo() {
            return userBasicInfo;
        }

        public AppUserInfoEntity getAppUserInfo() {
            return appUserInfo;
        }

        public UserSysDeptEntity getUserSysDept() {
            return userSysDept;
        }

        public List<UserRoleEntity> getUserRole() {
            return userRole;
        }

        /**
         * User id and real name as strings, plus the int sysReservedIdenty, which reads 0 until
         * set.
         */
        public static class UserBasicInfoEntity {

            private String userId;
            private String realName;
            private int sysReservedIdenty;

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setSysReservedIdenty(int sysReservedIdenty) {
                this.sysReservedIdenty = sysReservedIdenty;
            }

            public String getUserId() {
                return userId;
            }

            public String getRealName() {
                return realName;
            }

            public int getSysReservedIdenty() {
                return sysReservedIdenty;
            }
        }

        /**
         * Holds account id, user name and app name; canChgPass is an int rather than a boolean, so
         * callers compare it with specific numbers, and it reads 0 until set.
         */
        public static class AppUserInfoEntity {

            private String appUserId;
            private String userName;
            private int canChgPass;
            private String appName;

            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setCanChgPass(int canChgPass) {
                this.canChgPass = canChgPass;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getAppUserId() {
                return appUserId;
            }

            public String getUserName() {
                return userName;
            }

            public int getCanChgPass() {
                return canChgPass;
            }

            public String getAppName() {
                return appName;
            }
        }

        /**
         * Holds unit and department ids and names, an admin id for each, and appSysDeptName, which
         * is stored as given and not built from appSysName and appDeptName.
         */
        public static class UserSysDeptEntity {

            private int appSysId;
            private String appSysName;
            private int adminAppSysId;
            private int appDeptId;
            private String appDeptName;
            private int adminAppDeptId;
            private String appSysDeptName;

            public void setAppSysId(int appSysId) {
                this.appSysId = appSysId;
            }

            public void setAppSysName(String appSysName) {
                this.appSysName = appSysName;
            }

            public void setAdminAppSysId(int adminAppSysId) {
                this.adminAppSysId = adminAppSysId;
            }

            public void setAppDeptId(int appDeptId) {
                this.appDeptId = appDeptId;
            }

            public void setAppDeptName(String appDeptName) {
                this.appDeptName = appDeptName;
            }

            public void setAdminAppDeptId(int adminAppDeptId) {
                this.adminAppDeptId = adminAppDeptId;
            }

            public void setAppSysDeptName(String appSysDeptName) {
                this.appSysDeptName = appSysDeptName;
            }

            public int getAppSysId() {
                return appSysId;
            }

            public String getAppSysName() {
                return appSysName;
            }

            public int getAdminAppSysId() {
                return adminAppSysId;
            }

            public int getAppDeptId() {
                return appDeptId;
            }

            public String getAppDeptName() {
                return appDeptName;
            }

            public int getAdminAppDeptId() {
                return adminAppDeptId;
            }

            public String getAppSysDeptName() {
                return appSysDeptName;
            }
        }

        /**
         * The module list is null until set; an empty role and a role whose list never arrived
         * look different to callers.
         */
        public static class UserRoleEntity {
            private List<DetailModuleEntity> detailModule;

            public void setDetailModule(List<DetailModuleEntity> detailModule) {
                this.detailModule = detailModule;
            }

            public List<DetailModuleEntity> getDetailModule() {
                return detailModule;
            }

            /**
             * All three values are strings, so ids must be compared with equals, not ==.
             */
            public static class DetailModuleEntity {

                private String moduleId;
                private String moduleName;
                private String parentModuleId;

                public void setModuleId(String moduleId) {
                    this.moduleId = moduleId;
                }

                public void setModuleName(String moduleName) {
                    this.moduleName = moduleName;
                }

                public void setParentModuleId(String parentModuleId) {
                    this.parentModuleId = parentModuleId;
                }

                public String getModuleId() {
                    return moduleId;
                }

                public String getModuleName() {
                    return moduleName;
                }

                public String getParentModuleId() {
                    return parentModuleId;
                }
            }
        }
    }
}
