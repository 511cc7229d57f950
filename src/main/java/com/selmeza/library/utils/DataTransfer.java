package com.selmeza.library.utils;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands objects to the next screen by reference: the Bundle carries only a key into an
 * in-process map, and the receiver takes the list out once.
 */
public class DataTransfer {
    private static final String KEY = "com.selmeza.library.DataTransfer.key";
    private static final DataTransfer instance = new DataTransfer();
    private static final Map<String, List<Object>> store = new HashMap<>();
    private static long counter;

    public static DataTransfer getInstance() {
        return instance;
    }

    public Bundle putForBundle(Object owner, Object... data) {
        String key;
        synchronized (store) {
            key = owner.getClass().getName() + "#" + (++counter);
            store.put(key, new ArrayList<>(Arrays.asList(data)));
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        return bundle;
    }

    public static List<Object> getAndRemove(Intent intent) {
        String key = intent == null ? null : intent.getStringExtra(KEY);
        if (key == null) {
            return null;
        }
        synchronized (store) {
            return store.remove(key);
        }
    }
}
