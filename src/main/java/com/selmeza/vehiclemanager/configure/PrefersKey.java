/*
 * Names the keys under which settings, login data, permission flags and cached values are kept in
 * shared preferences. UrlConfig and BuildConfig read SERVER_HOST through SharedPreferencesHelper.
 * Most keys share the com.selmeza.its.ztc prefix, while some use other prefixes or bare words.
 * Only the string values matter for storage: renaming a constant is harmless, but changing its
 * value leaves data saved earlier unreadable under the new key.
 */
package com.selmeza.vehiclemanager.configure;

public class PrefersKey {
    public final static String APP_NAME = "com.selmeza.its.ztc.appname";
    public final static String APP_USER_ID = "com.selmeza.its.ztc.appuserid";
    public final static String APP_DEPT_ID = "com.selmeza.its.ztc.appDeptId";
    public final static String APP_DEPT_NAME = "com.selmeza.its.ztc.appDeptName";
    public final static String APP_SYS_ID = "com.selmeza.its.ztc.appSysId";
    public final static String APP_SYS_NAME = "com.selmeza.its.ztc.appSysName";
    /**
     * These two keys differ from APP_SYS_ID and APP_DEPT_ID, so values stored under them never
     * collide with values stored under those keys, whatever their types.
     */
    public final static String APP_SYS_ID_INT = "its.ztc.appSysId.int";
    public final static String APP_DEPT_ID_INT = "its.ztc.appDeptId.int";
    public final static String IS_DRIVER = "com.selmeza.its.ztc.is_driver";

    public final static String USER_ID = "com.selmeza.its.ztc.userid";
    public final static String USER_NAME = "com.selmeza.its.ztc.username";
    public final static String USER_PWD = "com.selmeza.its.ztc.userpwd";
    public final static String USER_REAL_NAME = "com.selmeza.its.ztc.userrealname";

    /**
     * The space is part of the key. Reads and writes must go through this constant, not a retyped
     * string.
     */
    public final static String BIND_VEHICLE = "com.selmeza.its.ztc.vehicle bound";

    public final static String PACKAGE_DOWNLOAD_ID = "com.selmeza.its.zhatuche.downloadid";

    public final static String CORRECTION = "com.selmeza.its.ztc.correction";
    // 违章查询权限
    public final static String CORRECTION_QUERY_RIGHT = "com.selmeza.its.ztc.cor_query_right";
    // 违章录入权限
    public final static String CORRECTION_ADD_RIGHT = "com.selmeza.its.ztc.cor_add_right";

    public final static String TASK = "com.selmeza.its.ztc.task";
    // 任务录入权限
    public final static String TASK_REGISTER = "com.selmeza.its.ztc.task_register";
    public final static String TASK_QUERY = "com.selmeza.its.ztc.task_query";

    public final static String MESSAGE = "com.selmeza.its.ztc.message";
    // 消息发送权限
    public final static String SEND_MESSAGE = "com.selmeza.its.ztc.send_message";

    public final static String DEFAULT_MAP_3D = "com.selmeza.its.ztc.is_map_3d";

    /**
     * Uses the com.selmeza.feature prefix rather than com.selmeza.its.ztc. The value must stay as
     * it is for saved settings to keep being read.
     */
    public final static String DEFAULT_AUTO_LOGIN = "com.selmeza.feature.is_auto_login";
    public final static String DEFAULT_MAIN_SHOW = "com.selmeza.its.main_show";

    // 状态信息
    public final static String MSG_STATUS_USERMSG = "com.selmeza.its.ztc.msg_usermsg";
    public final static String MSG_STATUS_OVERSPEED = "com.selmeza.its.ztc.msg_overspeed";
    public final static String MSG_STATUS_BREAKTIME = "com.selmeza.its.ztc.msg_breaktime";
    public final static String MSG_STATUS_BREAKAREA = "com.selmeza.its.ztc.msg_breakarea";
    public final static String MSG_STATUS_OVERLINE = "com.selmeza.its.ztc.msg_overline";

    /**
     * 用户地图显示模式
     */
    public static final String MAP_MODE = "com.selmeza.its.ztc.map_mode";

    /**
     * A single declaration that creates eight keys. Each STATISTIC_ name is its own public static
     * final String.
     */
    public static final String
            STATISTIC_ROAD = "com.selmeza.its.ztc.statistic_road",
            STATISTIC_ONLINE = "com.selmeza.its.ztc.statistic_online",
            STATISTIC_OIL = "com.selmeza.its.ztc.statistic_oil",
            STATISTIC_BREAKROAD = "com.selmeza.its.ztc.statistic_breakroad",
            STATISTIC_BREAKRULE = "com.selmeza.its.ztc.statistic_breakrule",
            STATISTIC_BREAKSPEED = "com.selmeza.its.ztc.statistic_breakspeed",
            STATISTIC_BREAKTIME = "com.selmeza.its.ztc.statistic_breaktime",
            STATISTIC_BREAKAREA = "com.selmeza.its.ztc.statistic_breakarea";

    /**
     * 当前选中的展示项
     */
    public static final String STATISTIC_ITEM_SORT = "com.selmeza.its.ztc.statistic_item_sort";

    /**
     * 统计分析展示模式
     */
    public static final String STATISTICS_SHOW_MODE = "com.selmeza.its.ztc.statistics_show_mode";
    public static final String STATISTIC_MODE = "com.selmeza.its.ztc.statistic_mode";

    /**
     * Both readers treat the stored value as a URL. UrlConfig.getAbsUrl puts it verbatim in front
     * of endpoint paths, so it needs a trailing '/'. BuildConfig.hostOr parses it with Uri and
     * keeps only the host part. An empty value makes both fall back to built-in hosts.
     */
    public final static String SERVER_HOST = "com.selmeza.its.ztc.server_host";

    public final static String OPEN_SPEECH = "com.selmeza.its.ztc.open_speech";
    public final static String OPEN_PUSH_MSG = "com.selmeza.its.ztc.open_pushmsg";

    /**
     * A preference key, not a directory; Constants.AVATAR_PATH is the avatar folder.
     */
    public final static String AVATAR_PATH = "avatar_path";

    // 电子围栏
    public final static String ELECTRONIC_BAR = "com.selmeza.its.ztc.electronic_bar";
    public final static String MY_VEHICLE = "com.selmeza.its.ztc.my_vehicle";
    //巡检管理
    public final static String NOTICE_ENTRANCE = "ecode_notice_entrance";
    /**
     * Like NOTICE_ENTRANCE above and several keys below, this is a bare key with no package-style
     * prefix.
     */
    public final static String INSPECTION_ENTRANCE = "ecode_inspection_entrance";
    // 巡检管理回复权限
    public final static String INSPECTION_REPLY = "ecode_inspection_reply";

    //用户常用车辆
    public final static String FAVORITE_VEHICLE = "favorite_vehicle";
    //搜索历史
    public final static String SEARCH_HISTORY = "search_history";
    //视频掉线时间
    public final static String VedioFinshTime = "com.selmeza.its.ztc.vediofinshtime";
    //闹钟时间
    public final static String ALARM_TIME = "alarm_time";
}
