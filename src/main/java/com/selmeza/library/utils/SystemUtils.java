/*
 * Reports app metadata; the version name comes from the PackageInfo that PackageUtils loads.
 */
package com.selmeza.library.utils;

import android.content.Context;

public class SystemUtils {

    /** The app's versionName. */
    public static String getAppVersion(Context context) {
        return PackageUtils.getPackageInfo(context).versionName;
    }
}
