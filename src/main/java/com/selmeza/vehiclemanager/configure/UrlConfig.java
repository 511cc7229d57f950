/*
 * Collects the server's REST endpoint paths and turns them into full URLs. Most constants are
 * relative paths with no leading slash. getAbsUrl prefixes them with the host saved under
 * PrefersKey.SERVER_HOST, or with BuildConfig.HOST when none is saved. The two upload constants
 * are different: they are built from BuildConfig.HOST once, when UrlConfig loads, and are complete
 * URLs. So they ignore the saved host and later changes to BuildConfig.HOST, and passing them to
 * getAbsUrl would put a second host in front. Some endpoints appear under more than one constant,
 * such as GPS_HOST_SEARCH_LIST and GPS_SEARCH_VEHICLE_PLATE, or GPS_Dept_USER and
 * GPS_GET_SYS_DEPT_AOO_USER. Editing one of these leaves the other unchanged.
 */
package com.selmeza.vehiclemanager.configure;

import android.text.TextUtils;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.vehiclemanager.global.ZtcApplication;

public class UrlConfig {

    // 查询系统部门树
    public final static String GPS_SYS_DEPT_TREE_INFO = "gps/search/sysDepTree";
    // 查询系统部门树
    public final static String GPS_SYS_DEPT_TREE = "gps/search/getSysDeptTree";
    // 应用系统部门用户信息查询
    public final static String GPS_Dept_USER = "gps/search/getSysDeptAppUser";
    // 应用系统部门车辆列表查询
    public final static String GPS_SYS_DEPT_CAR_LIST = "gps/search/searchDeptCarList";

    // 查询超限区域
    public final static String GPS_OVER_ALARM_AREA = "gps/search/area/";
    /**
     * Ends with '/', like GPS_OVER_ALARM_AREA, GPS_APP_UPDATE, GPS_REPORTING_DETAIL and the fence
     * query and delete paths. Anything appended becomes a further path segment.
     */
    public final static String GPS_OVER_ALARM_AREA_SEACH = "gps/search/overStepArea/";

    // 计算轨迹里程
    public final static String VEHICLE_MILEAGE="gps/search/calcHostTrackGpsKm";
    //OBD
    public final static String VEHICLE_OBD_INFOMATION="gps/search/hostOBD";

    // 查询部门区域
    public final static String GPS_SEARCH_DEPT_BOUNDS = "gps/search/hostBounds";

    public final static String GPS_STAT_REPT_MONTH_LIST = "gps/statistics/logReportMonth";
    public final static String GPS_STAT_REPT_MONTH_DETAIL = "gps/statistics/logDetailMonth";
    /**
     * Same path as GPS_OIL_ROAD_VEH_DETAIL; the two must be changed together to stay in step.
     */
    public final static String GPS_STAT_MONTH_HOST = "gps/searchRept/detailMonthHost";

    public final static String GPS_SEARCH_DEPT = "gps/appSysDept/searchDeptList";

    // 获取系统、部门Id、用户信息
    public final static String GPS_HOST_SEARCH_LIST = "gps/host/search";

    // 超速和报警信息
    public final static String GPS_OVERSPEED_WARNNING_COMPLAIN = "gps/hostWarnInfoAppeal/addNewAppeal";
    // 我的申诉列表
    public final static String GPS_COMPLAIN = "gps/hostWarnInfoAppeal/searchMyAppealList";
    // 车辆报警信息列表
    public final static String GPS_HOST_WARN_SEACH = "gps/search/hostWarnInfoList";

    // 未读短信查询
    public final static String GPS_MSG_PUSH_SEACH_NOTREAD = "gps/msgCenter/seachNotRead";
    // 上传短信推送信息（包括消息推送和透传消息）
    public final static String GPS_UPLOAD_PUSH_MSG_ONLY = "gps/msgCenter/addMsg";
    // 短信历史记录查询接口
    public final static String GPS_MSG_PUSH_SEACH_HISTORY = "gps/msgCenter/seachHistory";
    // 短信消息有无状态更新
    public final static String GPS_MSG_UPDATE_STATUS = "gps/msgCenter/updateMsgStatus";
    // 短信消息有无查询
    public final static String GPS_MSG_PUSH_HAS_NEW = "gps/msgCenter/seachIsNew";

    // 修改密码
    public final static String GPS_USER_CHANGE_PWD = "gps/user/modifyPwd";

    public final static String GPS_CONFIG_FEEDBACK = "gps/sysConfig/feedback";

    public final static String GPS_CORRECTION_SEACH = "gps/localeReform/seachLocaleList";

    public final static String GPS_CORRECTION_ADD = "gps/localeReform/addReform";

    public final static String GPS_TASK_SEACH = "gps/task/seachTaskList";
    // 车辆分合屏列表查询
    public final static String GPS_MERGE_LIST = "gps/search/hostStatus";

    /**
     * A different endpoint from TASK_CREATE, which uses the gps/taskInfoRmation path.
     */
    public final static String GPS_TASK_ADD = "gps/task/addTask";

    // 登录
    public final static String GPS_LOGIN = "gps/appLogin";
    // 登出
    public final static String GPS_LOGOUT = "gps/logout";

    // 帮助列表查询
    public final static String GPS_NOTICE_LIST = "gps/notice/myList";

    // 车队油耗路程概况日报、月报、详单接口
    public final static String GPS_OIL_ROAD_MONTH_LIST = "gps/searchRept/listMonth";
    public final static String GPS_OIL_ROAD_MONTH_DETAIL = "gps/searchRept/detailMonth";
    /**
     * Same path as GPS_STAT_MONTH_HOST.
     */
    public final static String GPS_OIL_ROAD_VEH_DETAIL = "gps/searchRept/detailMonthHost";
    //未读的数量
    public final static String GPS_UNREAD_NOTICE_COUNT = "gps/notice/unreadCount";

    // 设置查看状态
    public final static String GPS_NOTICE_SETREAD = "gps/notice/setRead";

    // 巡检列表
    public final static String GPS_INSPECTION_LIST = "gps/superiorInspect/searchList";
    /**
     * 上级单位未处理检查记录
     */
    public final static String GPS_INSPECTION_UNPROCESS = "gps/superiorInspect/unprocessCount";

    /**
     * 回复上级单位巡检
     */
    public final static String GPS_INSPECTION_REPLY = "gps/superiorInspect/reply";

    // 获取APP升级信息
    public final static String GPS_APP_VERSION = "gps/app/version";
    // 获取新版本下载路径
    public final static String GPS_APP_UPDATE = "gps/app/downloadNewClient/";

    // 终端报修查询列表
    public final static String GPS_REPORTING_LIST = "gps/terminalRepair/list";
    // 终端报修查询明细
    public final static String GPS_REPORTING_DETAIL = "gps/terminalRepair/queryDetail/";
    // 终端报修取消
    public final static String GPS_CANCEL = "gps/terminalRepair/cancel";

    //文件
    //初始化文件
    public final static String GPS_UPLOAD_PREPARE = BuildConfig.HOST + "gps/upload/prepareUpload";
    //文件上传
    public final static String GPS_UPLOAD_FILE = BuildConfig.HOST + "gps/upload/uploadFile";

    // 终端故障报修提交
    public final static String TROUBLSHOOTING = "gps/terminalRepair/add";

    // 拉取历史持续位置列表
    public final static String GPS_SEARCH_POS_DATA_SEG_LIST = "gps/search/segmentPosdataTrackList";
    //搜索车辆车牌号
    public final static String GPS_SEARCH_VEHICLE_PLATE="gps/host/search";

    // 拉取历史轨迹列表
    public final static String GPS_SEARCH_POS_DATA_LIST = "gps/search/posdataTrack";

    // 绑定我的车辆列表查询
    public final static String BOUND_MY_VEHICLE_QUERY = "gps/search/myBindingHost";

    // 绑定车辆接口
    public final static String BOUND_VEHICLE_BINDING = "gps/bindManage/bindPersonAndCar";

    // 绑定车辆历史查询
    public final static String BOUND_VEHICLE_HISTORY_QUERY = "gps/search/myHisBindingHost";

    // 附近车辆列表查询
    public final static String BOUND_VEHICLE_NEAR_QUERY = "gps/search/myHost";
    //几个月内有里程
    public static final String GPS_STAT_SAMPLE = "gps/searchRept/deptMonthOverView";
    //月内超时
    public static final String GPS_GET_MONTH_OVER_SPEED_AREA = "gps/statistics/logReportMonthTime";

    // 解绑车辆
    public final static String BOUND_VEHICLE_UNBIND = "gps/bindManage/unbindPersonAndCar";


    /**
     * 单车单月统计
     */
    public final static String GPS_VEHICLE_STAT_SAMPLE = "gps/searchRept/hostMonthOverView";

    /**
     * 获取当前部门统计概况
     */
    public final static String VEHICLE_PARAMS="gps/searchRept/currentDeptHostNumOverView";
    /**
     * 查询过期车辆
     */
    public final static String EXPIRE_PARAMS="gps/searchRept/serchHostInvalodTimeCount";
    /**
     * 查询视频掉线时间
     */
    public final static String VEDIOTIME="gps/sysConfig/getSysCfg/vedioFinshTime";
    /**
     * 查看我关注的车辆信息
     */
    public final static String GET_FAVORITE_VEHICLE_INFO = "gps/searchRept/detailMonthMultiHost";

    /**
     * 电子围栏查询
     */
    public final static String ELECTRONICBAR_BAR_QUERY = "gps/hostMonitor/queryPrivateFence/";

    /**
     * 电子围栏修改
     */
    public final static String ELECTRONICBAR_BAR_MODIFY = "gps/hostMonitor/modifyPrivateFence";

    /**
     * 电子围栏删除
     */
    public final static String ELECTRONICBAR_BAR_DELETE = "gps/hostMonitor/deletePrivateFence/";

    /**
     * 电子围栏添加
     */
    public final static String ELECTRONICBAR_BAR_ADD = "gps/hostMonitor/addNewPrivateFence";

    /**
     * 车辆截图
     */
    public final static String GPS_SEARCH_MONITOR_INFO = "gps/search/mornitorInfo";

    /**
     * 添加任务接口
     */
    public final static String TASK_CREATE = "gps/taskInfoRmation/addTask";

    /**
     * 修改任务
     */
    public final static String MODEIFY_TASK = "gps/taskInfoRmation/modifyTask";

    /**
     * 查询任务
     */
    public final static String SEARC_TASK = "gps/taskInfoRmation/searchTask";

    /**
     * 删除任务
     */
    public final static String DELETE_TASK = "gps/taskInfoRmation/deleteTask";

    /**
     * 获取本单位及下属单位人员
     */
    public final static String GPS_GET_SYS_DEPT_AOO_USER = "gps/search/getSysDeptAppUser";

    /**
     * Reads the saved host on every call, so a changed server setting applies to the next URL
     * built.
     */
    public static String getAbsUrl(String url) {
        String host = SharedPreferencesHelper.getDefaultInstance(ZtcApplication.getApp()).getString(PrefersKey.SERVER_HOST);
        // TextUtils.isEmpty is true for both null and "", so a missing or blank setting falls back
        // to BuildConfig.HOST.
        if (TextUtils.isEmpty(host)) {
            host = BuildConfig.HOST;
        }
        // BuildConfig.HOST ends in '/', so one leading slash is dropped to avoid doubling it. A
        // host "H/" with "/gps/logout" gives "H/gps/logout", the same as passing "gps/logout".
        // Only one slash is removed.
        if (url.startsWith("/")) {
            return host + url.substring(1);
        }
        // Otherwise the path is appended verbatim, so a relative path joins correctly only if the
        // host ends in '/'.
        return host + url;
    }

}
