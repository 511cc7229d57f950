// Stand-in for the clusterutil demo package of the Baidu map SDK (not served by any registry here): groups items lying
// within 50 dp of each other on screen at the current zoom; a lone item is drawn with its own icon, a group with a
// round count icon. Regroups when the zoom has changed at the end of a map move.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener {
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static class Group<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T t : items) {
                lat += t.getPosition().latitude;
                lng += t.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }
    }

    private final BaiduMap map;
    private final float density;
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, Group<T>> markers = new HashMap<>();
    private float clusteredZoom = Float.NaN;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> l) {
        clusterClickListener = l;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> l) {
        itemClickListener = l;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(Collection<T> c) {
        items.addAll(c);
    }

    /**
     * Groups and redraws at once on the calling thread, whereas the SDK demo's ClusterManager
     * groups in a background task and draws the markers later.
     */
    public void cluster() {
        for (Marker m : markers.keySet()) m.remove();
        markers.clear();
        clusteredZoom = map.getMapStatus().zoom;
        Projection p = map.getProjection();
        float limit = 50 * density;
        List<Group<T>> groups = new ArrayList<>();
        List<Point> anchors = new ArrayList<>();
        for (T item : items) {
            Point s = p.toScreenLocation(item.getPosition());
            Group<T> g = null;
            for (int i = 0; i < groups.size() && g == null; i++) {
                if (Math.hypot(s.x - anchors.get(i).x, s.y - anchors.get(i).y) < limit) g = groups.get(i);
            }
            if (g == null) {
                g = new Group<>();
                groups.add(g);
                anchors.add(s);
            }
            g.items.add(item);
        }
        for (Group<T> g : groups) {
            // Any group of two or more items gets a count icon here, while the demo's default
            // renderer draws groups of up to four as single items and shows counts of ten or more
            // as buckets such as 10+.
            BitmapDescriptor icon = g.items.size() == 1 ? g.items.get(0).getBitmapDescriptor() : countIcon(g.items.size());
            markers.put((Marker) map.addOverlay(new MarkerOptions().position(g.getPosition()).icon(icon).anchor(0.5f, 0.5f)), g);
        }
    }

    private BitmapDescriptor countIcon(int count) {
        int size = Math.round(40 * density);
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xCC1E88E5);
        c.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        c.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(b);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Group<T> g = markers.get(marker);
        if (g == null) return false;
        if (g.items.size() == 1) return itemClickListener != null && itemClickListener.onClusterItemClick(g.items.get(0));
        return clusterClickListener != null && clusterClickListener.onClusterClick(g);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom) cluster();
    }
}
