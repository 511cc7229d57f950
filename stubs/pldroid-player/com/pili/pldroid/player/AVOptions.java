// Stand-in for PLDroidPlayer's AVOptions (the jar is not served by any registry here): keeps the options set on it.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
