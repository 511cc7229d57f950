// Stand-in for the Baidu map SDK (not served by any registry here): a change of centre and/or zoom, or a box to fit.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus cur, int width, int height) {
        LatLng t = target != null ? target : cur.target;
        float z = Float.isNaN(zoom) ? cur.zoom : zoom;
        if (bounds != null) {
            t = bounds.getCenter();
            if (width > 0 && height > 0) z = Projection.fitZoom(bounds, width, height);
        }
        return new MapStatus(t, Math.max(3f, Math.min(21f, z)), cur.rotate);
    }
}
