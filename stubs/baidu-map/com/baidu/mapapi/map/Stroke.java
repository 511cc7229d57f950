// Stand-in for the Baidu map SDK (not served by any registry here): the outline of an area.
package com.baidu.mapapi.map;

public final class Stroke {
    public Stroke(int width, int color) {
    }
}
