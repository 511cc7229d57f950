// Stand-in for PLDroidPlayer's PLOnErrorListener (2.1.x form; the jar is not served by any registry here).
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
