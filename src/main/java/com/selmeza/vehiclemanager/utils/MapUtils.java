package com.selmeza.vehiclemanager.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Coordinate conversion (GPS/WGS-84 <-> Baidu BD-09) and marker-icon helpers for the Baidu map.
 */
public class MapUtils {

    public static LatLng gps2Baidu(LatLng gps) {
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(gps).convert();
    }

    /**
     * Inverse of gps2Baidu by fixed-point iteration: moves the guess by the error of its forward conversion.
     */
    public static LatLng fromBaiduToWgs84(LatLng baidu) {
        double lat = baidu.latitude, lon = baidu.longitude;
        for (int i = 0; i < 10; i++) {
            LatLng b = gps2Baidu(new LatLng(lat, lon));
            lat -= b.latitude - baidu.latitude;
            lon -= b.longitude - baidu.longitude;
        }
        return new LatLng(lat, lon);
    }

    /**
     * Lays the view out at its wanted size and draws it; null when it has no size.
     */
    public static Bitmap getBitmapFromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static BitmapDescriptor getBitmapDescriptorByView(View view) {
        return BitmapDescriptorFactory.fromBitmap(getBitmapFromView(view));
    }

    /**
     * Fits the map to the box with corners sw and ne.
     */
    public static void setBound(LatLng sw, LatLng ne, BaiduMap map) {
        LatLngBounds bounds = new LatLngBounds.Builder().include(sw).include(ne).build();
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }
}
