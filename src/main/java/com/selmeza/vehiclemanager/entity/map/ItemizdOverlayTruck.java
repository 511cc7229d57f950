/*
 * Keeps a list of vehicle items on a Baidu map overlay and redraws them when fresh positions
 * arrive. The list-and-map form of refreshCars replaces the stored list, rotates each item not
 * flagged as merged by its heading, and lets the item place its own marker. The map-only form
 * compares the incoming items with the previously stored map by key and reuses the existing
 * objects. It then clears the overlay and draws it again. getOverlayOptions, the hook the
 * inherited addToMap reads, is rebuilt from the item list on each call, so that list decides what
 * is drawn.
 */
package com.selmeza.vehiclemanager.entity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemizdOverlayTruck extends OverlayManager {
	private static final String TAG = "ItemizdOverlayTruck";

	private List<OverlayItemTruck> overlayItemTruckList;
	/**
	 * The last applied items, keyed like the incoming maps; while it is null or empty, the
	 * map-only refreshCars takes its full-rebuild branch.
	 */
	private Map<String, OverlayItemTruck> mapPoints;

	private final Bitmap bitmapOffline;
	private final Bitmap bitmapRun;
	private final Bitmap bitmapStop;
	private TextureMapView mMapView;
	/**
	 * Set while the keyed refresh runs; a call arriving meanwhile returns without doing anything.
	 */
	private boolean refresh = false;

	/**
	 * Both constructors bind to the view's BaiduMap and decode the three truck icons once, so
	 * every item served by getStatBitmap shares them.
	 */
	public ItemizdOverlayTruck(Drawable marker, TextureMapView mapView) {
		super(mapView.getMap());
		overlayItemTruckList = new ArrayList<>();
		mMapView = mapView;

		bitmapOffline = BitmapFactory.decodeResource(mMapView
				.getResources(), R.mipmap.truck_offline);
		bitmapRun = BitmapFactory.decodeResource(mMapView.getResources(),
				R.mipmap.truck_run);
		bitmapStop = BitmapFactory.decodeResource(mMapView.getResources(),
				R.mipmap.truck_stop);

	}

	private Context context = null;

	public ItemizdOverlayTruck(Context context, Drawable mark,
			TextureMapView map) {
		super(map.getMap());

		overlayItemTruckList = new ArrayList<>();
		this.context = context;
		mMapView = map;

		bitmapOffline = BitmapFactory.decodeResource(mMapView
				.getResources(), R.mipmap.truck_offline);
		bitmapRun = BitmapFactory.decodeResource(mMapView.getResources(),
				R.mipmap.truck_run);
		bitmapStop = BitmapFactory.decodeResource(mMapView.getResources(),
				R.mipmap.truck_stop);
	}

	public void refreshCars(List<OverlayItemTruck> list, Map<String, OverlayItemTruck> map) {
		Log.d("ItemizdOverlayTruck", "refreshCars ALL");
		// The caller's list and map are kept by reference, not copied.
		overlayItemTruckList = list;
		mapPoints = map;

		List<OverlayOptions> md = new ArrayList<>();
		for (OverlayItemTruck truck : overlayItemTruckList) {
			// Merged items keep their current marker options; for the others, rotate builds a
			// turned icon and adds that marker to the map straight away.
			if (!truck.isMerge()) {
				truck.rotate(getStatBitmap(truck.getState()), mMapView, truck.getAngle());
			}

			md.add(truck.getMarkerOptions());
		}
		getOverlayOptions().addAll(md);
	}

	public void refreshCars(Map<String, OverlayItemTruck> values) {
		Log.d("ItemizdOverlayTruck", "refreshCars NOT ALL");

		List<OverlayItemTruck> addList;

		if (!refresh) {
			refresh = true;
			try {
			addList = new ArrayList<>();

			// The copy lets keys be removed without touching mapPoints; whatever remains after the
			// loop is a key absent from values.
			Map<String, OverlayItemTruck> deleteMap = mapPoints == null ? null : new HashMap<>(mapPoints);
			if (deleteMap != null && deleteMap.size() > 0) {
				for (Map.Entry<String, OverlayItemTruck> entry : values
						.entrySet()) {
					// For example, with stored keys A,B and incoming keys B,C: B's old object gets
					// the new fields and leaves deleteMap, C goes to addList, and A stays in
					// deleteMap to be removed, leaving B and C.
					if (deleteMap.containsKey(entry.getKey())) {
						OverlayItemTruck oit = deleteMap.get(entry.getKey());
						OverlayItemTruck oitt = entry.getValue();

						oit.setLat(oitt.getLat());
						oit.setLon(oitt.getLon());
						oit.setAngle(oitt.getAngle());
						oit.setState(oitt.getState());
						// The raw lat/lon copied above are overwritten with the gps2Baidu result,
						// so the kept item ends up holding converted coordinates.
						LatLng gpsLatLng = new LatLng(oitt.getLat(),
								oitt.getLon());
						LatLng baiduLatLng = MapUtils.gps2Baidu(gpsLatLng);
						oit.setLat(baiduLatLng.latitude);
						oit.setLon(baiduLatLng.longitude);

						// Writes back into the caller's map, so values then holds the reused
						// objects in place of the fresh ones.
						entry.setValue(oit);
						deleteMap.remove(entry.getKey());
					} else {
						addList.add(entry.getValue());
					}
				}

				for (Map.Entry<String, OverlayItemTruck> deleteEntry : deleteMap
						.entrySet()) {
					overlayItemTruckList.remove(deleteEntry.getValue());
				}

				Log.i("zhubtest", "size = " + getOverlayOptions().size());
				// The overlay is cleared before the list changes and drawn again only after
				// mapPoints is swapped, so addToMap sees the final list.
				removeFromMap();
				overlayItemTruckList.addAll(addList);
				mapPoints = values;
				addToMap();
				Log.i("zhubtest", "size = " + getOverlayOptions().size());
			} else {
				// With no earlier state to compare against, the list is rebuilt from values in its
				// iteration order.
				removeFromMap();
				overlayItemTruckList.clear();
				mapPoints = values;
				for (Map.Entry<String, OverlayItemTruck> entry : mapPoints
						.entrySet()) {
					overlayItemTruckList.add(entry.getValue());
				}
				addToMap();
			}
			} finally {
				// Cleared even if anything above throws.
				refresh = false;
			}
		}

	}

	/**
	 * 1 is driving, 2 parked and 3 offline; any other code also gets the offline icon.
	 */
	private Bitmap getStatBitmap(int truckState) {
		// 车辆在线状态 1-行驶 2-停车 3-离线
		switch (truckState) {
		case 1:
			return bitmapRun;
		case 2:
			return bitmapStop;
		case 3:
			return bitmapOffline;
		default:
			return bitmapOffline;
		}
	}

	public OnItemOverlayClickListener mOnIOverlayClickListener;

	public interface OnItemOverlayClickListener {
		public void onClick(int position, OverlayItemTruck overlayItemTruck);
	}

	public void setOnItemOverlayClickListener(OnItemOverlayClickListener listener) {
		mOnIOverlayClickListener = listener;
	}

	public OnItemOverlayClickListener getOnItemOverlayClickListener() {
		return mOnIOverlayClickListener;
	}

	public OnMapOverlayClickListener mOnMOverlayClickListener;

	public interface OnMapOverlayClickListener {
		public void onClick();
	}

	public void setOnMapOverlayClickListener(OnMapOverlayClickListener listener) {
		mOnMOverlayClickListener = listener;
	}

	public OnMapOverlayClickListener getOnMapOverlayClickListener() {
		return mOnMOverlayClickListener;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		// Built fresh on each call from every item's current MarkerOptions, so it mirrors
		// overlayItemTruckList at that moment.
		List<OverlayOptions> mOverlayList = new ArrayList<>();
		for (OverlayItemTruck option : overlayItemTruckList) {
			mOverlayList.add(option.getMarkerOptions());
		}
		return mOverlayList;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return true;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
}
