// Stand-in for the Baidu map SDK (not served by any registry here): gesture switches; the stand-in view knows only taps, so there is nothing to switch.
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
