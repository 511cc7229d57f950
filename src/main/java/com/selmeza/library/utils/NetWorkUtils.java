/*
 * Checks whether an active network is connected, and offers a dialog that leads to the system
 * wireless settings.
 */
package com.selmeza.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.selmeza.library.R;

public class NetWorkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Also false when the connectivity service is unavailable or no network is active.
        return info != null && info.isConnected();
    }

    /** Asks whether to open the system network settings. */
    public static void setNetworkMethod(final Context context) {
        // context must be able to host a dialog, such as an Activity; an application context
        // cannot show one.
        new AlertDialog.Builder(context)
                .setTitle(R.string.lib_network_title)
                .setMessage(R.string.lib_network_message)
                .setPositiveButton(R.string.lib_network_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // NEW_TASK lets the settings screen start even when context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.lib_cancel, null)
                .show();
    }
}
