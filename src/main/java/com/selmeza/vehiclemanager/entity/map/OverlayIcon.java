/*
 * Picks a vehicle map icon by vehicle type and running state, decoding it from the map view's
 * resources on every call with no caching. The outer switch chooses the icon family and the inner
 * one the state: 1 driving, 2 parked, 3 offline, and any other value gives the family's unknown
 * icon.
 */
package com.selmeza.vehiclemanager.entity.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.map.TextureMapView;
import com.selmeza.vehiclemanager.R;

/**
 * 车辆图标
 *
 */
public class OverlayIcon {
    /**
     * Used only as the source of Resources for decoding.
     */
    private TextureMapView mMapView;

    public OverlayIcon(TextureMapView mapView) {
        mMapView = mapView;
    }


    /**
     * Type 1 gives car icons, type 13 bus icons, and type 4 or any other type gives truck icons;
     * for example, (2, 13) returns ic_bus_stop and (7, 9) returns truck_unknow.
     */
    public Bitmap getStatBitmap(int truckState, int type) {
        Bitmap bitmap;
        switch (type) {
            // Ordinary cars.
            case 1:
                //普通车辆
                switch (truckState) {
                    case 1:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.ic_car_run);
                        break;
                    case 2:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.ic_car_stop);
                        break;
                    case 3:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.ic_car_offline);
                        break;
                    default:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.ic_car_unknown);
                        break;
                }
                break;
            // Dump trucks.
            case 4:
                //渣土车车辆
                switch (truckState) {
                    case 1:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.truck_run);
                        break;
                    case 2:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.truck_stop);
                        break;
                    case 3:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.truck_offline);
                        break;
                    default:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.truck_unknow);
                        break;
                }
                break;
            case 13:
                //公交车车辆
                switch (truckState) {
                    case 1:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.ic_bus_run);
                        break;
                    case 2:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.ic_bus_stop);
                        break;
                    case 3:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.ic_bus_offline);
                        break;
                    default:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.ic_bus_unknown);
                        break;
                }
                break;
            // Unlisted types reuse the dump-truck set, exactly as in case 4.
            default:
                //渣土车车辆
                switch (truckState) {
                    case 1:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.truck_run);
                        break;
                    case 2:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.truck_stop);
                        break;
                    case 3:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.truck_offline);
                        break;
                    default:
                        bitmap = BitmapFactory.decodeResource(mMapView.getResources(), R.mipmap.truck_unknow);
                        break;
                }
                break;
        }

        // Every branch, both defaults included, assigns bitmap; decodeResource can still return
        // null if the image cannot be decoded.
        return bitmap;
    }
}
