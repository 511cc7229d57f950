// Stand-in for the Baidu map SDK (not served by any registry here): converts between LatLng and view pixels with a
// Web-Mercator world of 256 * 2^zoom pixels, centred on the map's target.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class Projection {
    private final LatLng center;
    private final double scale;
    private final int width, height;

    /**
     * The status's rotation is ignored, so pixels are placed as on an unrotated map, unlike the
     * SDK, which turns them with the map.
     */
    Projection(MapStatus status, int width, int height) {
        center = status.target;
        scale = 256 * Math.pow(2, status.zoom);
        this.width = width;
        this.height = height;
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round((x(p.longitude) - x(center.longitude)) * scale + width / 2.0),
                (int) Math.round((y(p.latitude) - y(center.latitude)) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double wx = x(center.longitude) + (p.x - width / 2.0) / scale;
        double wy = y(center.latitude) + (p.y - height / 2.0) / scale;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * wy))) - Math.PI / 2), wx * 360 - 180);
    }

    static float fitZoom(LatLngBounds b, int width, int height) {
        double dx = (x(b.northeast.longitude) - x(b.southwest.longitude)) * 256;
        double dy = (y(b.southwest.latitude) - y(b.northeast.latitude)) * 256;
        double zx = dx > 0 ? Math.log(width / dx) / Math.log(2) : 21;
        double zy = dy > 0 ? Math.log(height / dy) / Math.log(2) : 21;
        return (float) Math.min(zx, zy);
    }
}
