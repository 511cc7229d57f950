/*
 * Wraps Android SharedPreferences behind one shared helper object. Each factory call re-points the
 * static preferences and editor at the file it selects (the default preferences, a file named
 * after the app's package, or a given name), so the latest call decides which file every holder of
 * the instance reads and writes. Each put commits at once.
 */
package com.selmeza.library.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selmeza.library.utils.PackageUtils;

public class SharedPreferencesHelper {
    /**
     * These are static, so all callers share them, and every factory call replaces the preferences
     * and editor.
     */
    static SharedPreferencesHelper instance;
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;

    public static SharedPreferencesHelper getDefaultInstance(Context mContext) {
        if (instance == null)
            instance = new SharedPreferencesHelper();
        // Runs even when the instance already exists, switching the shared target file.
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();
        return instance;
    }

    public static SharedPreferencesHelper getInstance(Context mContext) {
        if (instance == null)
            instance = new SharedPreferencesHelper();
        preferences = mContext.getSharedPreferences(
                PackageUtils.getPackageInfo(mContext).packageName,
                Context.MODE_PRIVATE);

        editor = preferences.edit();
        return instance;
    }

    public static SharedPreferencesHelper getInstance(String name,
            Context mContext) {
        if (instance == null)
            instance = new SharedPreferencesHelper();
        preferences = mContext.getSharedPreferences(name,
                Context.MODE_PRIVATE);

        editor = preferences.edit();
        return instance;
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the calling thread; its boolean result is
        // dropped.
        editor.putString(key, value).commit();
    }

    public String getString(String key) {
        // A missing key returns an empty string rather than null.
        return preferences.getString(key, "");
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value).commit();
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public boolean contains(String key) {
        // Returns false before any factory call has set preferences.
        if (preferences == null) {
            return false;
        }

        return preferences.contains(key);
    }
}
