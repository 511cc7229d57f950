// Stand-in for the Baidu map SDK (not served by any registry here): a line on the map.
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
    Polyline() {
    }
}
