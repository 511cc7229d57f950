/*
 * Holds one vehicle's map data (position, heading, state, driver and camera details) and builds
 * and places its own Baidu marker. rotate turns a state icon by the heading and, when a label view
 * exists, draws the icon and the vehicle name into it. It then hands the result to setMarker,
 * which moves the shared markerOptions to the converted lat/lon and adds it to the map. setAnchor
 * must be called before rotate or setMarker, because the anchor array is read without a check. The
 * views, marker and markerOptions are transient, so a deserialized copy has them null.
 */
package com.selmeza.vehiclemanager.entity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.response.LonLat;
import com.selmeza.vehiclemanager.response.VideoBean;
import com.selmeza.vehiclemanager.utils.MapUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 覆盖物item的信息
 */
public class OverlayItemTruck implements Serializable {
	/**
	 * Static and filled once, from the application context, by the first constructor that finds it
	 * null.
	 */
	private static LayoutInflater mInflater;
	private static final long serialVersionUID = 1L;
	private int hostId = 0;
	private int mergeIdx = 0;
	private int mergeIdy = 0;
	private int nums = 0;
	private int state = 0;
	private int angle = 0;
	private double lon = 0;
	private double lat = 0;
	private boolean merge = false;
	/**
	 * Set only by the Context constructor; when these views are null, rotate uses the bare rotated
	 * icon.
	 */
	private transient View vehicle = null;
	private transient TextView vehicletext = null;
	private transient ImageView vehicleimage = null;
	private LonLat leftBottom = new LonLat();
	private LonLat rightTop = new LonLat();
	private String driverName = "";
	private String driverPhoneNo = "";
	private String sysName = "";
	private String deptName = "";
	/**
	 * Stays -1 until set; OverlayIcon.getStatBitmap sends any unlisted type, this one included, to
	 * its dump-truck icons.
	 */
	private int type = -1;
	private String name;
	private String address;
	private String posTime;
	private String speed;
	private String invalidTime;
	private List<VideoBean> terminalInfoCameraList;
	private String cameraId;
	private String appUrl;
	private int cameraNumber;
	private String terminalId;

	public List<VideoBean> getTerminalInfoCameraList() {
		return terminalInfoCameraList;
	}

	/**
	 * The camera and terminal setters return this so that calls can be chained; the other setters
	 * return nothing.
	 */
	public OverlayItemTruck setTerminalInfoCameraList(List<VideoBean> terminalInfoCameraList) {
		this.terminalInfoCameraList = terminalInfoCameraList;
		return this;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public OverlayItemTruck setAppUrl(String appUrl) {
		this.appUrl = appUrl;
		return this;
	}

	public String getCameraId() {
		return cameraId;
	}

	public OverlayItemTruck setCameraId(String cameraId) {
		this.cameraId = cameraId;
		return this;
	}

	public int getCameraNumber() {
		return cameraNumber;
	}

	public OverlayItemTruck setCameraNumber(int cameraNumber) {
		this.cameraNumber = cameraNumber;
		return this;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public OverlayItemTruck setTerminalId(String terminalId) {
		this.terminalId = terminalId;
		return this;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPosTime() {
		return posTime;
	}

	public void setPosTime(String posTime) {
		this.posTime = posTime;
	}

	public String getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(String invalidTime) {
		this.invalidTime = invalidTime;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	/**
	 * setMarker reads anchor[0][0] and anchor[0][1], so this needs at least a 1×2 array before
	 * use; it is null by default.
	 */
	private float[][] anchor;
	private transient Marker marker = null;
	/**
	 * One options object per item, moved and given a new icon by each setMarker call;
	 * ItemizdOverlayTruck reads this same object through getMarkerOptions.
	 */
	private transient MarkerOptions markerOptions = null;
	private boolean mIsShowInfo = false;

	/**
	 * Inflates the vehicle_icon layout and keeps its text and image views for rotate.
	 */
	public OverlayItemTruck(Context context, LatLng point, String title, String snippet) {
		vehicle = LayoutInflater.from(context).inflate(R.layout.vehicle_icon, null);
		vehicletext = (TextView) vehicle.findViewById(R.id.textView_cphm);
		vehicleimage = (ImageView) vehicle.findViewById(R.id.imageView_vehicle);
		markerOptions = new MarkerOptions();
	}

	/**
	 * Leaves the label views null.
	 */
	public OverlayItemTruck(LatLng point, String title, String snippet) {
		if (mInflater == null)
			mInflater = LayoutInflater.from(ZtcApplication.getApp()
					.getApplicationContext());
		markerOptions = new MarkerOptions();
	}

	/**
	 * Delegates to the constructor above and then replaces its markerOptions with a new instance.
	 */
	public OverlayItemTruck(LatLng point, String title, String snippet,
                            boolean showInfo) {
		this(point, title, snippet);
		mIsShowInfo = showInfo;
		markerOptions = new MarkerOptions();
	}

	/**
	 * 按角度旋转车辆图标并添加到地图
	 */
	public void rotate(Bitmap bitmap, TextureMapView mMapView, int angle) {
		// Translating and then pre-rotating about the integer-halved centre (a 41-pixel width
		// pivots at 20) turns the icon about its middle. createBitmap sizes the output to the
		// turned bounds, so a 40×40 icon at 45 degrees comes out about 57×57.
		Matrix matrix = new Matrix();
		matrix.setTranslate(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		matrix.preRotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		// With the inflated label, the rotated icon and the name are rendered together into one
		// bitmap for the marker.
		if (vehicle != null && vehicletext != null && vehicleimage != null) {
			vehicletext.setText(name);
			vehicleimage.setImageBitmap(bitmap);
            bitmap = MapUtils.getBitmapFromView(vehicle);
			setMarker(mMapView.getMap(), bitmap);
		} else {
			setMarker(mMapView.getMap(), bitmap);
		}
	}

	/**
	 * 在地图上添加车辆标注
	 *
	 */
	public Marker setMarker(BaiduMap mMapView, Bitmap bitmap) {
		// Each call adds a new overlay and keeps only the latest Marker; a Marker returned earlier
		// is not removed here.
		BitmapDescriptor md = BitmapDescriptorFactory.fromBitmap(bitmap);
		// lat/lon are treated as GPS coordinates and converted with gps2Baidu before the marker is
		// placed.
		return marker = (Marker) (mMapView.addOverlay(markerOptions
				.position(MapUtils.gps2Baidu(new LatLng(lat, lon))).icon(md)
				.anchor(anchor[0][0], anchor[0][1])));
	}

	/**
	 * @return the hostId
	 */
	public int getHostId() {
		return hostId;
	}

	/**
	 * @param hostId
	 *            the hostId to set
	 */
	public void setHostId(int hostId) {
		this.hostId = hostId;
	}

	/**
	 * @return the merge
	 */
	public boolean isMerge() {
		return merge;
	}

	/**
	 * @param merge
	 *            the merge to set
	 */
	public void setMerge(boolean merge) {
		this.merge = merge;
	}

	/**
	 * @return the mergeIdx
	 */
	public int getMergeIdx() {
		return mergeIdx;
	}

	/**
	 * @param mergeIdx
	 *            the mergeIdx to set
	 */
	public void setMergeIdx(int mergeIdx) {
		this.mergeIdx = mergeIdx;
	}

	/**
	 * @return the mergeIdy
	 */
	public int getMergeIdy() {
		return mergeIdy;
	}

	/**
	 * @param mergeIdy
	 *            the mergeIdy to set
	 */
	public void setMergeIdy(int mergeIdy) {
		this.mergeIdy = mergeIdy;
	}

	/**
	 * @return the nums
	 */
	public int getNums() {
		return nums;
	}

	/**
	 * @param nums
	 *            the nums to set
	 */
	public void setNums(int nums) {
		this.nums = nums;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @return the angle
	 */
	public int getAngle() {
		return angle;
	}

	/**
	 * @param angle
	 *            the angle to set
	 */
	public void setAngle(int angle) {
		this.angle = angle;
	}

	/**
	 * @return the lon
	 */
	public double getLon() {
		return lon;
	}

	/**
	 * @param lon
	 *            the lon to set
	 */
	public void setLon(double lon) {
		this.lon = lon;
	}

	/**
	 * @return the lat
	 */
	public double Lon() {
		return lat;
	}

	/**
	 * @param lat
	 *            the lat to set
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}

	/**
	 * @return the lat
	 */
	public double getLat() {
		return lat;
	}

	/**
	 * @return the leftBottom
	 */
	public LonLat getLeftBottom() {
		return leftBottom;
	}

	/**
	 * @param leftBottom
	 *            the leftBottom to set
	 */
	public void setLeftBottom(LonLat leftBottom) {
		this.leftBottom = leftBottom;
	}

	/**
	 * @return the rightTop
	 */
	public LonLat getRightTop() {
		return rightTop;
	}

	/**
	 * @param rightTop
	 *            the rightTop to set
	 */
	public void setRightTop(LonLat rightTop) {
		this.rightTop = rightTop;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverPhoneNo() {
		return driverPhoneNo;
	}

	public void setDriverPhoneNo(String driverPhoneNo) {
		this.driverPhoneNo = driverPhoneNo;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public float[][] getAnchor() {
		return anchor;
	}

	public void setAnchor(float[][] anchor) {
		this.anchor = anchor;
	}

	/**
	 * Null on a deserialized instance, because the field is transient.
	 */
	public MarkerOptions getMarkerOptions() {
		return markerOptions;
	}

	public Marker getMarker() {
		return marker;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
