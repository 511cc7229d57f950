/*
 * Looks up this app's own PackageInfo with no extra flags.
 */
package com.selmeza.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running package's own name is looked up, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
