// Stand-in for the JPush SDK (not served by any registry here): keeps a per-installation registration id, no push.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static boolean debug;
    private static String registrationId = "";

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static synchronized void init(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            // The id is made locally from a random UUID and kept in preferences, whereas JPush
            // assigns it from its server on registration.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            sp.edit().putString("registration_id", id).apply();
        }
        registrationId = id;
        if (debug) {
            Log.d("JPushInterface", "init, registration id " + id);
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }
}
