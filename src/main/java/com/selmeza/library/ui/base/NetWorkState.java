/*
 * A process-wide singleton registers one connectivity receiver on the application context when it
 * is created. On each broadcast it looks up the active network and passes that network's type to
 * the current listener. unregisterBroadCastReceiver removes the receiver and clears the instance,
 * so the next getInstance builds and registers a fresh one.
 */
package com.selmeza.library.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity changes and reports them to one listener: the active network type, or
 * null when there is no connection.
 */
public class NetWorkState {
    private static NetWorkState instance;
    private final Context context;
    private OnNetWorkStateChanged listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener != null) {
                // The state is read when the broadcast arrives, not taken from the broadcast
                // extras.
                listener.onNetWorkStateChanged(currentState());
            }
        }
    };

    public interface OnNetWorkStateChanged {
        void onNetWorkStateChanged(Integer state);
    }

    private NetWorkState(Context context) {
        this.context = context.getApplicationContext();
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized NetWorkState getInstance(Context context) {
        if (instance == null) {
            instance = new NetWorkState(context);
        }
        return instance;
    }

    public void setOnNetWorkStateChangedListener(OnNetWorkStateChanged listener) {
        this.listener = listener;
    }

    private Integer currentState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also reports null.
        return info != null && info.isConnected() ? info.getType() : null;
    }

    public void unregisterBroadCastReceiver() {
        // Locks the class monitor, the same one the static synchronized getInstance uses, so
        // clearing the instance cannot interleave with creating it.
        synchronized (NetWorkState.class) {
            context.unregisterReceiver(receiver);
            listener = null;
            instance = null;
        }
    }
}
