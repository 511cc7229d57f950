/*
 * Works out, once when the class loads, the root directory for files the app writes. The crash-log
 * and avatar directories are derived from it, and each path ends with a separator.
 */
package com.selmeza.vehiclemanager.configure;

import android.os.Environment;

import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.global.ZtcApplication;

import java.io.File;

public class Constants {

    private final static String TAG = Constants.class.getSimpleName();

    /**
     * Must stay declared above CRASH_PATH and AVATAR_PATH. Static fields initialize in text order,
     * so if this moved below them it would still be null, and those paths would begin with "null".
     */
    private static String BASE_FILE_PATH = getBasePath();

    /**
     * 奔溃日志存储路径
     */
    public final static String CRASH_PATH = BASE_FILE_PATH + "crach/";

    /**
     * 用户头像存储路径
     */
    public final static String AVATAR_PATH = BASE_FILE_PATH + "avatar/";

    /**
     * 获取文件存储根路径：外部存储已挂载时为外部存储下的VehicleManager目录，<br/>
     * 否则为应用files目录下的VehicleManager目录
     */
    private static String getBasePath() {
        String basePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            basePath = Environment.getExternalStorageDirectory() + File.separator + "VehicleManager" + File.separator;
            Logger.d(TAG, "basePath is " + basePath);
        } else {
            // This runs during static initialization, so it needs ZtcApplication.getApp() to
            // return the application before Constants is first used.
            basePath = ZtcApplication.getApp().getFilesDir() + File.separator + "VehicleManager" + File.separator;
            Logger.d(TAG, "basePath is " + basePath);
        }
        return basePath;
    }
}
