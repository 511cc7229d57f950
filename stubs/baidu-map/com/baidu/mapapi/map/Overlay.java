// Stand-in for the Baidu map SDK (not served by any registry here): something added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    Overlay() {
    }

    public void remove() {
        if (map != null) map.remove(this);
        map = null;
    }
}
