/*
 * Posts system notifications that open MsgCenterActivity, with one slot for alerts and one for
 * user messages. It also reads a reminder switch per message type from the default shared
 * preferences. The constructor sets up the manager and, on Android 8 and later, the channel that
 * each notification is posted to, so it comes before any notify call.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.selmeza.vehiclemanager.R;

/** System notifications for pushed alerts and user messages; they open the message centre. */
public class MsgNotifyHelper {
    private static final String CHANNEL = "msg";
    /**
     * Each value serves as both the notification id and the PendingIntent request code: a new
     * alert replaces the alert already shown, and the two kinds never share a PendingIntent.
     */
    private static final int ID_ALERT = 0x01, ID_USER_MSG = 0x02;
    private final Context context;
    private final NotificationManager manager;

    public MsgNotifyHelper(Context context) {
        // Only the application context is kept, so the helper does not hold on to the Activity or
        // Service passed in.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a second one, so building
            // several helpers still leaves a single channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** The reminder switch of the message centre for this type (on unless switched off). */
    public boolean isOn(String msgType) {
        // The message type code itself is the preference key; a type with no stored value counts
        // as on.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(msgType, true);
    }

    public void notifyAlert(String title, String content) {
        notify(ID_ALERT, title, content);
    }

    public void notifyUserMsg(String title, String content) {
        notify(ID_USER_MSG, title, content);
    }

    private void notify(int id, String title, String content) {
        // NEW_TASK is required because the activity is started from an application context rather
        // than from an Activity.
        Intent intent = new Intent(context, MsgCenterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE gives the mutability that Android 12 and later require.
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with the same request code
        // instead of making a new one.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it has been tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title).setContentText(content).setContentIntent(pi).setAutoCancel(true).build());
    }
}
