/*
 * Returns a new support-library AlertDialog builder for the given context on each call.
 */
package com.selmeza.vehiclemanager.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogHelper {

    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }
}
