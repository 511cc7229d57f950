/*
 * Static helpers that create directories, format dates with the shared "yyyy-MM-dd HH:mm:ss"
 * pattern, and turn a JSONArray into typed objects through Gson.
 */
package com.selmeza.vehiclemanager.ui.video.videoutils;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class SdkUtils {
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * mkdirs treats the whole path as a directory and also creates any missing parent directories.
     */
    public static void createFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Returns "" for a null date; otherwise returns the 19-character text produced by the shared
     * pattern.
     */
    public static String fromDate(Date date) {
        String time = "";
        if (date != null) {
            time = format.format(date);
        }
        return time;
    }

    /**
     * Each element is read as a string and parsed on its own. The first failure stops the loop,
     * and the items parsed before it are still returned. A null array yields an empty list,
     * because the NullPointerException is caught as well.
     */
    public static <T> List<T> json2List(JSONArray jsonArr, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArr.length(); i++) {
                T bean = gson.fromJson(jsonArr.getString(i), cls);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
