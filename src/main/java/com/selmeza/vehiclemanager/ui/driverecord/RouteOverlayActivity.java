/*
 * Shows a vehicle's recorded GPS track for a time range on a Baidu map and replays it with a
 * moving, rotating marker. onCreate reads the vehicle id, host id, time range and mileage from the
 * saved state or the launching intent, then sets up the views. About 600 ms later it posts a track
 * request; a successful reply is stored in mListData and drawn by initRouteData as start and end
 * markers plus speed-coloured segments. During playback the seek bar's progress is the index into
 * mListData: each refreshMarker call schedules RouteRunnable one second later, and its
 * initRouteStart advances the index by the speed multiple and calls refreshMarker again until the
 * last point resets everything. The moving marker, its heading and the map rotation are shared
 * fields read by both refreshMarker and the map status listener.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.DeviceUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.PosData;
import com.selmeza.vehiclemanager.request.ReqPosDataList;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespPosDataList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.utils.MapUtils;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RouteOverlayActivity extends BaseActivity {
    private static final String TAG = RouteOverlayActivity.class.getSimpleName();
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_current_speed)
    TextView mTvCurrentSpeed;
    @BindView(R.id.tv_report_time)
    TextView mTvReportTime;
    @BindView(R.id.ll_route_speed)
    LinearLayout mLlRouteSpeed;
    @BindView(R.id.tv_route_speed_multiple)
    TextView mTvRouteSpeedMultiple;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.ll_mileage)
    LinearLayout mLlMileage;
    @BindView(R.id.seekbar_route)
    SeekBar mSeekbarRoute;
    @BindView(R.id.im_route_start)
    ImageView mImRouteStart;
    @BindView(R.id.im_route_stop)
    ImageView mImRouteStop;
    /**
     * Track points from the last successful request, in server order; null until the reply
     * arrives. During playback, the seek bar's progress is an index into this list.
     */
    private List<PosData> mListData = null;
    private RouteRunnable mRouteRunnable;

    //用于传递参数
    private String mPId;
    private int mHId;
    /**
     * Begin and end of the requested range, held in yyyyMMddHHmmss form once initValue has
     * converted them; this is also the form written by onSaveInstanceState.
     */
    private String mBeginTime;
    private String mEndTime;
    private String mMileageTotal;

    /**
     * Posts the next playback step one second after any message it receives. Playback itself posts
     * RouteRunnable on this handler directly, and removeCallbacks on it cancels a pending step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            postDelayed(mRouteRunnable, 1000);
        }
    };
    private BaiduMap mBaiduMap;
    /**
     * Icon for the moving marker, loaded in initView and used only when refreshMarker first
     * creates the marker.
     */
    private BitmapDescriptor bitmap = null;
    private boolean isPlaying = false;
    /**
     * Index step per tick; the speed button cycles it 1, 2, 4, 8, 16 and back to 1.
     */
    private int multiple = 1;
    /**
     * Current map rotation, and the heading derived from the current point; the marker is drawn
     * rotated by their sum so it stays aligned when the map turns.
     */
    private float mMapAngle = 0f;
    private float mMarkerResAngle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_record_route_layout);
        ButterKnife.bind(this);
        mRouteRunnable = new RouteRunnable();
        // A restored instance reuses the saved values, which are already in converted form, so
        // initValue and its date conversion are skipped.
        if (savedInstanceState != null) {
            mPId = savedInstanceState.getString("pid", "");
            mHId = savedInstanceState.getInt("hid", -1);
            mBeginTime = savedInstanceState.getString("beginTime", "");
            mEndTime = savedInstanceState.getString("endTime", "");
            mMileageTotal = savedInstanceState.getString("mileageTotal", "");
        } else {
            initValue();
        }
        setTitle();
        initView();
        // routeConnect runs 600 ms later through a handler created on the main thread, after
        // initView has set mBaiduMap and the seek bar that initRouteData uses.
        Handler hd = new Handler();
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                routeConnect();
            }
        }, 600);
    }

    /**
     * Reads the five transfer values in the order pid, host id, begin time, end time, mileage; any
     * other count shows a toast and finishes. The host id goes through String.valueOf and
     * Integer.valueOf, so a non-numeric value throws NumberFormatException.
     */
    void initValue() {
        List values = getTransferDataBundle(getIntent());
        if (values == null || values.size() != 5) {
            toast("未获取车辆信息");
            finish();
            return;
        }
        mPId = String.valueOf(values.get(0));
        mHId = Integer.valueOf(String.valueOf(values.get(1)));
        mBeginTime = String.valueOf(values.get(2));
        mEndTime = String.valueOf(values.get(3));
        mMileageTotal = String.valueOf(values.get(4));
        // Times containing '-' are read as yyyy-MM-dd HH:mm:ss and rewritten as yyyyMMddHHmmss;
        // values without '-' pass through unchanged, and an unparsable one becomes null because
        // format returns null.
        if (mBeginTime.contains("-")) {
            mBeginTime = format(mBeginTime);
        }
        if (mEndTime.contains("-")) {
            mEndTime = format(mEndTime);
        }
    }

    private void initView() {
        bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.truck_run);
        // Mileage is shown to one decimal, e.g. "12.345" becomes "12.3". A non-numeric value is
        // left as is and shown unchanged, and null or empty shows 0.
        if (!TextUtils.isEmpty(mMileageTotal)) {
            try {
                mMileageTotal = String.format("%.1f", Double.parseDouble(mMileageTotal));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvMileage.setText(mMileageTotal + "");
        } else {
            mTvMileage.setText("0");
        }
        // The seek bar only holds playback progress: it stays disabled until playback starts, and
        // its max is set once the track arrives.
        mSeekbarRoute.setEnabled(false);
        mSeekbarRoute.setProgress(0);
        mSeekbarRoute.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mLlRouteSpeed.setVisibility(View.GONE);
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            // Keeps the moving marker's on-screen heading while the user rotates the map, by
            // reapplying the map rotation plus the heading stored by refreshMarker.
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                mMapAngle = mBaiduMap.getMapStatus().rotate;
                if (marker != null) {
                    marker.setRotate(mMapAngle + mMarkerResAngle);
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
        // Places the compass 70 px in from the right edge of the device width and 70 px down from
        // the top.
        mBaiduMap.setCompassPosition(new Point(DeviceUtils.getWidth(mContext) - 70, 70));
    }

    /**
     * A null vehicle id shows as an empty suffix after the title.
     */
    private void setTitle() {
        if (mPId == null) mPId = "";
        setTitle(getString(R.string.drive_record_title_xcgj) + "  " + mPId);
    }

    /**
     * Requests positions for mHId between mBeginTime and mEndTime; the host source is sent as 1.
     */
    private void routeConnect() {
        ReqPosDataList req = new ReqPosDataList();
        req.setHostId(mHId);
        req.setHostSource((short) 1);
        req.setPosTimeBegin(mBeginTime);
        req.setPosTimeEnd(mEndTime);
        // The endpoint goes through the static HttpUtils.DEFAULT_URL, so it is set right before
        // the post.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/posdataTrack");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<RespPosDataList>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespPosDataList response) {
                // The reply's list replaces mListData before drawing, because initRouteData and
                // playback both read that field.
                mListData = response.getList();
                initRouteData(mListData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
                super.onFailure(statusCode, headers, result, throwable);
                // The error body is parsed as RespBase for its message. Any failure, such as a
                // null or non-JSON body, falls back to the generic unknown-error text.
                try {
                    RespBase rb = GsonUtils.fromJson(result, RespBase.class);
                    toast(rb.getRetMsg());
                } catch (Exception e) {
                    toast(getString(R.string.unknown_error));
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private String format(String times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(times);
            return DateUtils.DateToString(date, "yyyyMMddHHmmss");
        } catch (ParseException e) {
            Logger.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * The moving playback marker and the options that created it. Both are null before the first
     * refreshMarker; stop and end of track null the marker, which makes the next refreshMarker
     * create a new one.
     */
    Marker marker;
    MarkerOptions markerOptions;

    @OnClick({R.id.tv_route_speed_multiple, R.id.im_route_start, R.id.im_route_stop})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_route_speed_multiple:
                // Cycles the playback step, and the label shows the new multiple.
                switch (multiple) {
                    case 1:
                        mTvRouteSpeedMultiple.setText("2X");
                        multiple = 2;
                        break;
                    case 2:
                        mTvRouteSpeedMultiple.setText("4X");
                        multiple = 4;
                        break;
                    case 4:
                        mTvRouteSpeedMultiple.setText("8X");
                        multiple = 8;
                        break;
                    case 8:
                        mTvRouteSpeedMultiple.setText("16X");
                        multiple = 16;
                        break;
                    case 16:
                        mTvRouteSpeedMultiple.setText("1X");
                        multiple = 1;
                        break;
                }
                break;
            case R.id.im_route_start:
                // 轨迹数据尚未加载或为空时无法回放
                if (mListData == null || mListData.isEmpty()) {
                    break;
                }
                // Starts playback from stopped or paused. At progress 0 the map moves to the first
                // point, and refreshMarker shows it and schedules the first tick. Otherwise a
                // paused playback resumes one second later from the current index.
                if (!isPlaying) {
                    isPlaying = true;
                    mSeekbarRoute.setEnabled(true);
                    mImRouteStart.setImageResource(R.mipmap.ic_route_pause);
                    if (mSeekbarRoute.getProgress() == 0) {
                        LatLng end = new LatLng(mListData.get(0).getPosLat(), mListData.get(0).getPosLong());
                        //绘制点
                        MapStatusUpdate msU = MapStatusUpdateFactory.newLatLng(MapUtils.gps2Baidu(end));
                        mBaiduMap.animateMapStatus(msU);
                        refreshMarker(mListData.get(0));
                    } else {
                        handler.postDelayed(mRouteRunnable, 1000);
                    }
                } else {
                    // Pause: cancels the pending tick but keeps the progress and marker, so the
                    // next play resumes from there.
                    handler.removeCallbacks(mRouteRunnable);
                    isPlaying = false;
                    mImRouteStart.setImageResource(R.mipmap.ic_route_start);
                }
                break;
            case R.id.im_route_stop:
                // Stop acts only once playback has advanced. It resets progress to 0, hides the
                // speed panel, cancels the pending tick and removes the marker. At progress 0 it
                // does nothing, including leaving any tick already posted by the first play.
                if (mSeekbarRoute.getProgress() > 0) {
                    mSeekbarRoute.setEnabled(false);
                    mSeekbarRoute.setProgress(0);
                    mLlRouteSpeed.setVisibility(View.GONE);
                    isPlaying = false;
                    mImRouteStart.setImageResource(R.mipmap.ic_route_start);
                    handler.removeCallbacks(mRouteRunnable);
                    if (marker != null) {
                        marker.remove();
                        marker = null;
                    }
                }
                break;
        }
    }


    /**
     * One playback tick. If progress is already at the last index, it resets to the stopped state
     * and returns without posting, which ends the tick chain. Otherwise it advances by multiple,
     * clamped to the last index. With 20 points (max 19) and multiple 4, progress 10 goes to 14
     * and 16 goes to 19, and the next tick at 19 resets.
     */
    private void initRouteStart() {
        Logger.d(TAG, "progress-->" + mSeekbarRoute.getProgress());
        if (mSeekbarRoute.getProgress() >= mListData.size() - 1) {
            mSeekbarRoute.setProgress(0);
            mLlRouteSpeed.setVisibility(View.GONE);
            isPlaying = false;
            mSeekbarRoute.setEnabled(false);
            mImRouteStart.setImageResource(R.mipmap.ic_route_start);
            handler.removeCallbacks(mRouteRunnable);
            if (marker != null) {
                marker.remove();
                marker = null;
            }
            return;

        } else if ((mSeekbarRoute.getProgress() + multiple) > mListData.size() - 1) {
            mSeekbarRoute.setProgress(mListData.size() - 1);
        } else {
            mSeekbarRoute.setProgress(mSeekbarRoute.getProgress() + multiple);
        }
        int index = mSeekbarRoute.getProgress();
        refreshMarker(mListData.get(index));

    }

    /**
     * Moves the playback marker to the point, or creates it first, after converting the point from
     * GPS to Baidu coordinates. It then updates the time and speed labels, recentres the map if
     * needed, and schedules the next tick, so every call continues the chain.
     */
    private void refreshMarker(PosData posData) {
        LatLng end = new LatLng(posData.getPosLat(), posData.getPosLong());
        LatLng tmp = MapUtils.gps2Baidu(end);
        Logger.d(TAG, "initRouteStart-->" + tmp.latitude + ", " + tmp.longitude);
        mLlRouteSpeed.setVisibility(View.VISIBLE);
        String reportTime = posData.getPosTime();
        if (!TextUtils.isEmpty(reportTime)) {
            // Only the first 16 characters of the time are shown; anything past that length is
            // dropped.
            if (reportTime.length() > 16) {
                reportTime = reportTime.substring(0, 16);
            }

            mTvReportTime.setText(reportTime);
        }
        String speed = posData.getPosSpeed() + "Km/h";
        mTvCurrentSpeed.setText(speed);
        // The heading is 360 minus the point's angle, e.g. 90 gives 270; adding the map rotation
        // gives the drawn angle.
        mMarkerResAngle = 360 - posData.getPosAngle();
        // Reuses the marker while it exists. After stop or end of track it was removed and set to
        // null, so a new one is added.
        if (markerOptions != null && marker != null) {
            marker.setRotate(mMarkerResAngle + mMapAngle);
            marker.setPosition(tmp);
        } else {
            markerOptions = new MarkerOptions()
                    .position(tmp)
                    .icon(bitmap)
                    .rotate(mMarkerResAngle + mMapAngle);
            marker = (Marker) mBaiduMap.addOverlay(markerOptions);
        }
        // Recentres on the point when its screen position falls outside the width, or within 100
        // px of the top or bottom edge.
        Point screenPoint = mBaiduMap.getProjection().toScreenLocation(tmp);
        int screenWidth = DeviceUtils.getWidth(mContext);
        int screenHeight = DeviceUtils.getHeight(mContext);
        if (screenPoint.x <= 0 || screenPoint.x >= screenWidth || screenPoint.y >= screenHeight - 100 || screenPoint.y <= 100) {
            MapStatusUpdate msU = MapStatusUpdateFactory.newLatLng(tmp);
            mBaiduMap.animateMapStatus(msU);
        }
        handler.postDelayed(mRouteRunnable, 1000);
    }

    /**
     * Draws the whole track: clears all overlays, sets the seek bar max to the last index, adds
     * start and end markers and one coloured segment per consecutive pair, then fits the map to
     * all points. It returns early after onDestroy or for an empty list. The max and the bounds
     * come from mListData, which is the same list as result when called from onSuccess.
     */
    private void initRouteData(List<PosData> result) {
        if (!isShow) return;
        // 没有轨迹点时不绘制
        if (result == null || result.isEmpty()) return;
        mBaiduMap.clear();
        List<OverlayOptions> overlayOptionses = new ArrayList<>();
        mSeekbarRoute.setMax(mListData.size() - 1);
        //绘制起始点
        BitmapDescriptor start = BitmapDescriptorFactory
                .fromResource(R.mipmap.bubble_start);
        MarkerOptions m = new MarkerOptions()
                .title("起点")
                .position(MapUtils.gps2Baidu(new LatLng(result.get(0).getPosLat(), result.get(0).getPosLong())))
                .icon(start);
        overlayOptionses.add(m);
        //绘制终点
        BitmapDescriptor end = BitmapDescriptorFactory
                .fromResource(R.mipmap.bubble_end);
        m = new MarkerOptions()
                .title("终点")
                .position(MapUtils.gps2Baidu(new LatLng(result.get(result.size() - 1).getPosLat(), result.get(result.size() - 1).getPosLong())))
                .icon(end);
        overlayOptionses.add(m);
        overlayOptionses.addAll(drawLine(result, 10));
        mBaiduMap.addOverlays(overlayOptionses);
        //将中心点设置到最中间
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PosData posData : mListData) {
            LatLng target = MapUtils.gps2Baidu(new LatLng(posData.getPosLat(), posData.getPosLong()));
            builder.include(target);
        }
        LatLngBounds bounds = builder.build();
        MapStatusUpdate msU = MapStatusUpdateFactory.newLatLngBounds(bounds);
        mBaiduMap.animateMapStatus(msU);
    }

    /**
     * Builds one two-point polyline per consecutive pair of points, coloured by their average
     * speed. A single point gives an empty list, and null or empty input returns null. The average
     * uses integer division before widening, so speeds 55 and 56 give 55 and draw green: up to 55
     * is green, up to 70 amber, above that red.
     */
    public List<OverlayOptions> drawLine(List<PosData> posDataList, int lineWidth) {
        if (posDataList != null && posDataList.size() >= 1) {
            List<OverlayOptions> optionsList = new ArrayList<>();
            for (int i = 0; i < posDataList.size(); i++) {
                if (i == 0) continue;
                int speed = posDataList.get(i).getPosSpeed();
                int preSpeed = posDataList.get(i - 1).getPosSpeed();
                float averageSpeed = (speed + preSpeed) / 2;
                int color;
                if (averageSpeed <= 55) {
                    color = Color.parseColor("#72C587");
                } else if (averageSpeed <= 70) {
                    color = Color.parseColor("#ffc000");
                } else {
                    color = Color.parseColor("#ff0000");
                }
                List<LatLng> list = new ArrayList<>();
                list.add(MapUtils.gps2Baidu(new LatLng(posDataList.get(i - 1).getPosLat(), posDataList.get(i - 1).getPosLong())));
                list.add(MapUtils.gps2Baidu(new LatLng(posDataList.get(i).getPosLat(), posDataList.get(i).getPosLong())));
                optionsList.add(new PolylineOptions().width(lineWidth).color(color).points(list));
            }
            return optionsList;
        }
        return null;
    }

    /**
     * Overlay manager whose overlays are the held options list. setData replaces the list
     * reference, so later addItem and remove calls change the list that was passed in.
     * removeLastItem needs a non-empty list, or it throws IndexOutOfBoundsException.
     */
    public static class MyRouteOverlay extends OverlayManager {
        private List<OverlayOptions> optionsList = new ArrayList<>();


        public MyRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            return optionsList;
        }

        public void setData(List<OverlayOptions> options) {
            this.optionsList = options;
        }

        public void addItem(OverlayOptions options) {
            optionsList.add(options);
        }

        public void removeLastItem() {
            optionsList.remove(optionsList.size() - 1);
        }

        public void removeItem(OverlayOptions options) {
            optionsList.remove(options);
        }

        /**
         * Both click callbacks return false, leaving the click unhandled here.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }

        @Override
        public boolean onPolylineClick(Polyline polyline) {
            return false;
        }
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
        mMapView.onDestroy();
        // Cancels any pending tick and clears isShow, so a track reply arriving after destroy is
        // not drawn.
        handler.removeCallbacks(mRouteRunnable);
        isShow = false;
        super.onDestroy();
    }


    /**
     * Saves the current values, including the converted times, so a recreated activity skips
     * initValue.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("pid", mPId);
        outState.putInt("hid", mHId);
        outState.putString("beginTime", mBeginTime);
        outState.putString("endTime", mEndTime);
        outState.putString("mileageTotal", mMileageTotal);
        super.onSaveInstanceState(outState);
    }

    /**
     * Picks an icon set by type: 1 uses the ic_car_ set, 13 the ic_bus_ set, and 4 or any other
     * value the truck set. Within each set, status 1 to 3 choose as the comments below say, and
     * any other status gets the unknown icon.
     */
    private BitmapDescriptor getVehicleIcon(int type, int status) {
        BitmapDescriptor bitmapDescriptor;
        switch (type) {
            case 1:
                switch (status) {
                    case 1://在线行车
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_run);
                        break;
                    case 2://在线等待
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_stop);
                        break;
                    case 3://离线
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_offline);
                        break;
                    default:
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_unknown);
                        break;
                }
                break;
            case 13:
                switch (status) {
                    case 1://在线行车
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_run);
                        break;
                    case 2://在线等待
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_stop);
                        break;
                    case 3://离线
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_offline);
                        break;
                    default:
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_unknown);
                        break;
                }
                break;
            case 4:
            default:
                switch (status) {
                    case 1://在线行车
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.truck_run);
                        break;
                    case 2://在线等待
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.truck_stop);
                        break;
                    case 3://离线
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.truck_offline);
                        break;
                    default:
                        bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.truck_unknow);
                        break;
                }
                break;
        }
        return bitmapDescriptor;
    }


    /**
     * Each run performs one playback tick on the handler's thread.
     */
    public class RouteRunnable implements Runnable {

        @Override
        public void run() {
            initRouteStart();
        }
    }

    /**
     * True while the activity is alive; initRouteData checks it so nothing is drawn after
     * onDestroy.
     */
    boolean isShow = true;
}
