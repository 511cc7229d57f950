/*
 * Reuses one static Toast for all messages, so a new message replaces the text of the current one
 * instead of stacking; duration and gravity are applied on each show.
 */
package com.selmeza.vehiclemanager.ui.video.videoutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Starts at 0, which equals Toast.LENGTH_SHORT, until setDuration is called.
     */
    private static int duration;

    private static ToastUtils mToastUtils;
    private static Toast mToast;

    public static ToastUtils getInstance() {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils();
        }
        return mToastUtils;
    }

    public void setDuration(int duration) {
        ToastUtils.duration = duration;
    }

    public void showToast(Context context, String msg) {
        showToast(context, msg, Gravity.BOTTOM);
    }

    public void showToast(Context context, String msg, int gravity) {
        initToast(context, msg);
        mToast.setGravity(gravity, 0, 0);
        mToast.show();
    }

    private void initToast(Context context, String msg) {
        if (mToast == null) {
            // Built from the application context, so the cached Toast holds no Activity; later
            // calls only change its text and duration.
            mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
    }
}
