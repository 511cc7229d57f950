// Stand-in for PLDroidPlayer's PLOnInfoListener (2.1.x form; the jar is not served by any registry here).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
