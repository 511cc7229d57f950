// Stand-in for the Baidu map SDK (not served by any registry here): a marker on the map.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX, anchorY;

    Marker() {
    }

    public void setRotate(float rotate) {
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Whether view pixel (x, y) lies on the (unrotated) icon. */
    boolean covers(Projection p, float x, float y) {
        if (position == null || icon == null) return false;
        Point c = p.toScreenLocation(position);
        float left = c.x - anchorX * icon.bitmap.getWidth(), top = c.y - anchorY * icon.bitmap.getHeight();
        return x >= left && x <= left + icon.bitmap.getWidth() && y >= top && y <= top + icon.bitmap.getHeight();
    }
}
