// Stand-in for PLDroidPlayer's AVOptions (the jar is not served by any registry here): the stand-in player needs none.
package com.pili.pldroid.player;

public class AVOptions {
    public void setInteger(String key, int value) {
    }
}
