/*
 * Sets up process-wide services when the app starts and keeps one static reference to itself so
 * other code can reach it through getApp(). Some values live only in memory flags that reset when
 * the process restarts, while the user id and uuid are read from and written to the default
 * SharedPreferencesHelper store on each call.
 */
package com.selmeza.vehiclemanager.global;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.ui.base.NetWorkState;
import com.symetia.manager.STManager;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class ZtcApplication extends Application {
    private static ZtcApplication mApp;
    private  String uuid;
    private String userId = "";
    /**
     * In-memory flags with no persistence: each starts false in a new process and changes only
     * through its setter.
     */
    private boolean favoriteVehicleChanged = false;
    private boolean exitFromMsgPage = false;//true：msg页面退出，false相反

    private boolean hasShownExpireCount = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // for the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        STManager.initMiddleWare();
        // getApp() returns null until this assignment runs, including during the initMiddleWare
        // call above.
        mApp = this;
        SDKInitializer.initialize(getApplicationContext());    //初始化百度地图Sdk
        AutoLayoutConifg.getInstance().useDeviceSize();     //初始化分辨率适配

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static ZtcApplication getApp() {
        return mApp;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetWorkState.getInstance(this).unregisterBroadCastReceiver();
    }

    public boolean isFavoriteVehicleChanged() {
        return favoriteVehicleChanged;
    }

    public void setFavoriteVehicleChanged(boolean favoriteVehicleChanged) {
        this.favoriteVehicleChanged = favoriteVehicleChanged;
    }

    public boolean isExitFromMsgPage() {
        return exitFromMsgPage;
    }

    public void setExitFromMsgPage(boolean exitFromMsgPage) {
        this.exitFromMsgPage = exitFromMsgPage;
    }

    public String getUserId_2() {
        return SharedPreferencesHelper.getDefaultInstance(this).getString("com.selmeza.its.ztc.userid");
    }

    public boolean isHasShownExpireCount() {
        return hasShownExpireCount;
    }

    public void setHasShownExpireCount(boolean hasShownExpireCount) {
        this.hasShownExpireCount = hasShownExpireCount;
    }

    public String getUUID() {
        // Reads the stored value on every call and overwrites the cached field, so a value written
        // by setUUID is seen at once.
        uuid  = SharedPreferencesHelper.getDefaultInstance(this).getString("uuid");
        return uuid;
    }

    public void setUUID(String UUID) {
        // Writes only to preferences; the uuid field picks up the value on the next getUUID call.
        SharedPreferencesHelper.getDefaultInstance(this).putString("uuid",UUID);
    }

    /**
     * 获取应用程序是Debug版本还是Release版本，true代表Debug其他Release
     */
    public static boolean isApkInDebug() {
        try {
            // Masks the FLAG_DEBUGGABLE bit out of the flags, so any nonzero result means a
            // debuggable build; any exception, such as getApp() still being null before onCreate,
            // yields false.
            return (getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
