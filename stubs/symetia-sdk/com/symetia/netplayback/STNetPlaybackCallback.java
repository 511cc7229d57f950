// Stand-in for the Symetia device SDK's STNetPlaybackCallback (not served by any registry here).
package com.symetia.netplayback;

public interface STNetPlaybackCallback {
    void netPlaybackCallback(int msgType, String message, int reserved);
}
