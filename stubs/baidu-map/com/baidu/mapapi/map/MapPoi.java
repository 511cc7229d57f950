// Stand-in for the Baidu map SDK (not served by any registry here): a point of interest on the base map; the stand-in has no base map, so none is ever tapped.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
