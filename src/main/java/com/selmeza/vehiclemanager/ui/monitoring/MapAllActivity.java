/*
 * Shows the vehicles of the user's system and department on a map, loads them from the server for
 * the visible area, and draws each one as a single vehicle or as part of a cluster. Each time the
 * map finishes moving, scheduledPostPaint schedules a repaint through mPaintHandler, and a run of
 * quick moves ends in one repaint. The runnable calls paintTruckAndMerges, which builds a WGS84
 * rectangle in setupOverlayAll and posts it in getRectVehicleList. The response goes to
 * refreshOverlay, which clears the map and refills list, and markerClickListener looks up each
 * tapped marker in that list. Tapping a cluster zooms to its bounds. Tapping a vehicle opens the
 * bottom board through showBoard, which fetches mileage and an address asynchronously and stores
 * mSelectedHost for the path, video, alarm and follow buttons.
 */
package com.selmeza.vehiclemanager.ui.monitoring;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.AlertInfo;
import com.selmeza.vehiclemanager.entity.FavoriteVehicle;
import com.selmeza.vehiclemanager.entity.map.OverlayIcon;
import com.selmeza.vehiclemanager.entity.map.OverlayItemTruck;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.HostStatusReq;
import com.selmeza.vehiclemanager.request.PicSize;
import com.selmeza.vehiclemanager.request.ReqAlertList;
import com.selmeza.vehiclemanager.request.ReqVehicleMileage;
import com.selmeza.vehiclemanager.response.DriverInfo;
import com.selmeza.vehiclemanager.response.HostPoint;
import com.selmeza.vehiclemanager.response.HostStatusRes;
import com.selmeza.vehiclemanager.response.LonLat;
import com.selmeza.vehiclemanager.response.MergePoint;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespVehicleMileage;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.ui.driverecord.AlertDetailListActivity;
import com.selmeza.vehiclemanager.ui.driverecord.FollowActiviy;
import com.selmeza.vehiclemanager.ui.driverecord.RouteListActivity;
import com.selmeza.vehiclemanager.ui.others.FavoriteVehicleActivity;
import com.selmeza.vehiclemanager.ui.video.VedioNewsActivity;
import com.selmeza.vehiclemanager.ui.video.videoentity.UserEntity;
import com.selmeza.vehiclemanager.utils.MapUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapAllActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    private static final String TAG = "MapAllActivity";
    @BindView(R.id.tv_address_label)
    TextView tvAddressLabel;
    @BindView(R.id.tv_dept_label)
    TextView tvDeptLabel;
    @BindView(R.id.cb_favorite)
    CheckBox cbFavorite;
    private boolean isLoading = false;
    private boolean isFirst = true;
    private Animation mShowBoardAction = null;
    private Animation mHiddenBoardAction = null;
    private boolean mShowInfo = true;// 是否显示在线车、离线车、所有车车牌信息，默认true显示车辆信息
    /**
     * Offline alarm threshold in hours, read from per-user preferences; the default -1, or any
     * value up to 0, turns the offline check in showBoard off.
     */
    private int mAlarmTime = -1;
    /**
     * Last rounded zoom level, written by paintTruckAndMerges; -1 until the first paint.
     */
    private int mPrevLevel = -1;
    /**
     * Set to true when a repaint is scheduled and back to false when the vehicle request succeeds
     * or fails; it is read and written under synchronized(this).
     */
    private boolean mIsPainting = false;
    /**
     * Created during field initialisation on the activity's thread, so mPaintRunnable runs on the
     * UI thread where the map may be touched.
     */
    private Handler mPaintHandler = new Handler();
    private static final int REQUEST_VIDEO = 0x1001;
    private UserEntity userEntity;

    /**
     * A "sysId_deptId" key built in init and sent as the only entry of appSysDeptIds in every
     * vehicle query.
     */
    private String appSysDeptId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        setTitle("车辆信息");
        init();
    }

    /**
     * The animations and marker list must exist before any paint or board display. alarm_time is
     * read only here, so a changed threshold applies only once the activity is created again.
     */
    private void init() {
        mShowBoardAction = AnimationUtils.loadAnimation(this, R.anim.boardshow);
        mHiddenBoardAction = AnimationUtils.loadAnimation(this, R.anim.boardhide);
        mVehicleMarkerList = new ArrayList<Marker>();
        mAlarmTime = SharedPreferencesHelper.getInstance(ZtcApplication.getApp().getUserId_2(), this).getInt("alarm_time", -1);

        // The two preference values are joined with an underscore, e.g. system id 3 and department
        // id 7 give "3_7".
        appSysDeptId = SharedPreferencesHelper.getDefaultInstance(this).getString("com.selmeza.its.ztc.appSysId") +
                "_" + SharedPreferencesHelper.getDefaultInstance(this).getString("com.selmeza.its.ztc.appDeptId");
        initMap();
    }

    /**
     * Connects the map and the geocoder. mSearch is created here and destroyed in onDestroy, so
     * the reverse geocode in showBoard depends on this having run.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // 不显示地图缩放控件
        mMapView.showZoomControls(false);
        // 地图点击事件监听
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes the vehicle board; POI taps return false and are not
                // consumed.
                hideBoard();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // This activity is the listener, so reverse geocode results arrive in
        // onGetReverseGeoCodeResult.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        // Starts at zoom 12; every vehicle query then sends the current map zoom.
        MapStatusUpdate mapStatsUpdate_1 = MapStatusUpdateFactory.zoomTo(12);
        mBaiduMap.animateMapStatus(mapStatsUpdate_1);

        //控制UI的显示
        UiSettings mapUISettings = mBaiduMap.getUiSettings();
        mapUISettings.setRotateGesturesEnabled(true);
        mapUISettings.setZoomGesturesEnabled(true);
        // 比例尺开关
        mMapView.showScaleControl(true);

        // Once the map has loaded, the view is recentred on a fixed coordinate.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                MapStatusUpdate mapStatsUpdate_1 = MapStatusUpdateFactory.newLatLng(new LatLng
                        (32.044234, 118.801497));
                mBaiduMap.animateMapStatus(mapStatsUpdate_1);
            }
        });

        // Only the finish callback does work. It is the only caller of scheduledPostPaint, so
        // every pan, zoom or rotation ends in a scheduled reload of vehicles.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                //地图状态改变开始
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                //地图状态改变中
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //地图状态改变结束，重绘车辆
                scheduledPostPaint();
            }
        });

        // Tapped markers are matched against list, which refreshOverlay rebuilds after every
        // query.
        mBaiduMap.setOnMarkerClickListener(markerClickListener);

    }

    /**
     * Only reverse geocoding is requested, so forward results are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * A null result or any error code clears the address, so the previous vehicle's address is not
     * left showing.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult
                .ERRORNO.NO_ERROR) {
            mTvAddress.setText("");
            return;
        }

        String str = reverseGeoCodeResult.getAddress();
        mTvAddress.setText(str);
    }

    /**
     * Asks the server for the distance driven by hostId from midnight today until now; at 14:05:30
     * the range is 00:00:00 to 14:05:30 of that day. The reply is shown only if the same host is
     * still selected, so a slow reply for an earlier vehicle cannot overwrite the current board.
     */
    private void getMileage(int hostId) {
        // DEFAULT_URL is a static field used by every request, so it is assigned right before each
        // post; getRectVehicleList does the same for its own endpoint.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/calcHostTrackGpsKm");
        ReqVehicleMileage reqParam = new ReqVehicleMileage();
        Date now = new Date();
        String date1 = DateUtils.DateToString(now, "yyyy-MM-dd");
        String time1 = DateUtils.DateToString(now, "yyyy-MM-dd HH:mm:ss");
        reqParam.setHostId(hostId);
        reqParam.setPosTimeBegin(date1 + " " + "00:00:00");
        reqParam.setPosTimeEnd(time1);
        HttpUtils.post(GsonUtils.toJson(reqParam), new ObjectResponseHandler<RespVehicleMileage>() {
            @Override
            public void onSuccess(int i, Header[] headers, RespVehicleMileage result) {
                if (result.isSuccess() && mSelectedHost != null && mSelectedHost.getId() == hostId) {
                    mTvMileage.setText(result.getDetail() + " km");
                }
            }
        });
    }

    // 保存选中的host，点击轨迹和告警时使用
    HostPoint mSelectedHost;

    /**
     * 显示信息画板
     */
    private void showBoard(HostPoint p) {
        // 主动查询里程
        mTvMileage.setText("--km");
        // The placeholder shows until getMileage answers. Its reply is checked against
        // mSelectedHost, which is assigned a few lines below.
        getMileage(p.getId());

        // Positions arrive as GPS coordinates and are converted to Baidu coordinates for both the
        // geocoder and the recentring; the address fills in later through
        // onGetReverseGeoCodeResult.
        LatLng desLatLng = MapUtils.gps2Baidu(new LatLng(p.getLat(), p.getLon()));
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(desLatLng));
        // 保存选中的host，点击轨迹和告警时使用
        mSelectedHost = p;
        MapStatusUpdate mapStatsUpdate_1 = MapStatusUpdateFactory.newLatLng(desLatLng);
        mBaiduMap.animateMapStatus(mapStatsUpdate_1);
        // The show animation runs on every call, even when the board is already open for another
        // vehicle.
        mRlBottom.startAnimation(mShowBoardAction);
        mRlBottom.setVisibility(View.VISIBLE);

        mTvPlateNum.setText(TextUtils.isEmpty(p.getName()) ? "未知车牌" : p.getName());

        // 服务状态
        Date now = new Date();
        mTvTime.setText(TextUtils.isEmpty(p.getPosTime()) ? "未查询到最后上报时间" : p
                .getPosTime());
        // The colour is reset to normal first, because an expired vehicle shown earlier leaves the
        // text red.
        mTvTime.setTextColor(getResources().getColor(R.color.text_black_light));
        // A missing or unparseable expiry time is caught here and counts as no expiry.
        try {
            // Expiry is compared with the moment the board opens: when now is later than
            // invalidTime, the time line changes to the expiry notice in red.
            Date expireTime = DateUtils.StringToDate(p.getInvalidTime(), "yyyy-MM-dd" +
                    " HH:mm:ss");
            if (now.getTime() > expireTime.getTime()) {
                mTvTime.setText("服务已过期");
                mTvTime.setTextColor(Color.parseColor("#ff0000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Speed is shown as sent with " km/h" added; an empty value shows the placeholder.
        mTvSpeed.setText(TextUtils.isEmpty(p.getSpeed()) ? "--km/h" : p.getSpeed() + " km/h");

        DriverInfo driverInfo = p.getDrvInfo();
        if (driverInfo != null) {
            // Phone and blood type are added only when a driver name is present; otherwise the
            // line reads "未知".
            mTvDriver.setText(TextUtils.isEmpty(driverInfo.getName()) ? "未知" : driverInfo.getName() + " " + driverInfo.getPhone() + " " + driverInfo.getBloodTypeDesc() + "型");
        } else {
            mTvDriver.setText("未知");
        }
        mTvDept.setText(TextUtils.isEmpty(p.getDeptName()) ? "未知" : p.getDeptName());

        // 是否已经保存在收藏列表
        final ArrayList<FavoriteVehicle> favoriteVehicles = FavoriteVehicleActivity
                .getFavoriteFromLocal();
        // 先移除上一辆车的监听，避免下面的 setChecked 触发它
        cbFavorite.setOnCheckedChangeListener(null);
        cbFavorite.setChecked(false);
        // A vehicle counts as followed when either its host id or its plate name matches a saved
        // entry.
        for (FavoriteVehicle favorite : favoriteVehicles) {
            if (favorite.getHostId() == p.getId() || favorite.getHostNo().equals(p.getName())) {
                cbFavorite.setChecked(true);
                break;
            }
        }
        if (cbFavorite.isChecked()) {
            cbFavorite.setText("取消关注");
        } else {
            cbFavorite.setText("添加关注");
        }
        // The listener holds the favorites list as loaded when this board opened and writes the
        // whole list back through saveToLocal on every change.
        cbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setText("添加关注");
                    // 收藏取消
                    for (FavoriteVehicle favorite : favoriteVehicles) {
                        if (favorite.getHostId() == p.getId() || favorite.getHostNo().equals(p
                                .getName())) {
                            // The removal is followed at once by break, so the for-each loop does
                            // not step its iterator again after the list changes.
                            favoriteVehicles.remove(favorite);
                            FavoriteVehicleActivity.saveToLocal(favoriteVehicles);
                            break;
                        }
                    }
                } else {
                    buttonView.setText("取消关注");
                    // 收藏
                    if (favoriteVehicles.size() < 10) {
                        // Only runs while fewer than 10 vehicles are stored; with 10 saved,
                        // checking the box changes only its label.
                        FavoriteVehicle favoriteVehicle = new FavoriteVehicle();
                        favoriteVehicle.setHostId(p.getId());
                        favoriteVehicle.setHostNo(p.getName());
                        favoriteVehicles.add(favoriteVehicle);
                        FavoriteVehicleActivity.saveToLocal(favoriteVehicles);
                    }
                }
            }
        });

        String lastPosTime = p.getPosTime();
        if (lastPosTime != null && mAlarmTime > 0) {// 告警时长大于0时才检查离线
            Date posTime = DateUtils.StringToDate(lastPosTime, "yyyy-MM-dd HH:mm:ss");
            long timeDiff = 0;
            try {
                // Whole hours since the last report, truncated: 150 minutes gives 2, so with
                // mAlarmTime 2 the alarm appears only from 180 minutes on. If the calculation
                // throws, timeDiff stays 0 and the alarm is hidden.
                timeDiff = (now.getTime() - posTime.getTime()) / 1000 / 60 / 60;
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }

            if (timeDiff > mAlarmTime) {
                mTvOfflineAlarm.setText("该车超过" + mAlarmTime + "小时未上报最近数据，请检查设备");
                mTvOfflineAlarm.setVisibility(View.VISIBLE);
            } else {
                mTvOfflineAlarm.setText("");
                mTvOfflineAlarm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏信息画板
     */
    public void hideBoard() {
        // Does nothing when the board is already hidden. Otherwise it resets every field to its
        // placeholder so the next vehicle starts from empty text; mSelectedHost keeps its value.
        if (mRlBottom.getVisibility() == View.VISIBLE) {
            mRlBottom.startAnimation(mHiddenBoardAction);
            mRlBottom.setVisibility(View.GONE);
            mTvSpeed.setText("--km/h");
            mTvMileage.setText("--km");
            mTvPlateNum.setText("");
            mTvTime.setText("");
            mTvDriver.setText("");
            mTvDept.setText("");
            mTvAddress.setText("");

            mTvOfflineAlarm.setVisibility(View.GONE);
        }
    }

    /**
     * Every action reads mSelectedHost, which showBoard sets.
     */
    @OnClick({R.id.ll_path, R.id.ll_trace, R.id.ll_alarm, R.id.ll_offline_alarm, R.id.rl_follow})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ll_path:// 路径回放
                showActivity(RouteListActivity.class, mSelectedHost.getName(), mSelectedHost.getId());
                break;
            case R.id.ll_trace:// 视频播放
                // Video needs a terminal id and at least one camera in the list; without them a
                // toast says the device does not support video.
                if (!TextUtils.isEmpty(mSelectedHost.getTerminalId()) && mSelectedHost.getTerminalInfoCameraList() != null && mSelectedHost.getTerminalInfoCameraList().size() > 0) {
                    Intent intent = new Intent(MapAllActivity.this, VedioNewsActivity.class);
                    intent.putExtra("terminalId", mSelectedHost.getTerminalId());
                    intent.putExtra("cameraNumber", mSelectedHost.getCameraNumber());
                    intent.putExtra("appUrl", mSelectedHost.getAppUrl());
                    intent.putExtra("mSelectedHost", mSelectedHost);
                    startActivity(intent);
                } else {
                    toast("此设备不支持视频播放");
                }

                break;
            case R.id.ll_alarm://车辆告警
                ReqAlertList reqAlertList = new ReqAlertList();
                reqAlertList.setHostIds(new int[]{mSelectedHost.getId()});
                Date now = new Date();
                // Alarm history covers the last 360 days up to now, for every type in
                // AlertInfo.ALERT_TYPE_LIST.
                reqAlertList.setWarnTimeBegin(DateUtils.DateToString(DateUtils.addDay(now, -360), "yyyy-MM-dd HH:mm:ss"));
                reqAlertList.setWarnTimeEnd(DateUtils.DateToString(now, "yyyy-MM-dd HH:mm:ss"));
                reqAlertList.setWarnTypes(AlertInfo.ALERT_TYPE_LIST);
                showActivity(AlertDetailListActivity.class, reqAlertList, mSelectedHost.getDeptName(), mSelectedHost.getName());
                break;
            // The offline alarm line is bound to this handler but takes no action.
            case R.id.ll_offline_alarm:
                break;
            case R.id.rl_follow:
                showActivity(FollowActiviy.class, mSelectedHost.getName(), mSelectedHost.getId());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The pending paint is removed before the geocoder and map are released, so a delayed
        // paint cannot run against a destroyed map.
        super.onDestroy();
        //退出时释放资源
        mPaintHandler.removeCallbacks(mPaintRunnable);
        mSearch.destroy();
        mBaiduMap = null;
        mMapView.onDestroy();
    }

    /**
     * Back first closes an open board; only a second press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        //信息画板显示时先隐藏画板，否则直接退出当前activity
        if (mRlBottom.getVisibility() == View.VISIBLE) {
            hideBoard();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Map controller taken from mMapView in initMap and set to null in onDestroy.
     */
    private BaiduMap mBaiduMap;

    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_plate_num)
    TextView mTvPlateNum;
    @BindView(R.id.tempLayout)
    FrameLayout mTempLayout;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.tv_dept)
    TextView mTvDept;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_offline_alarm)
    TextView mTvOfflineAlarm;

    /**
     * Reverse geocoder used by showBoard; created in initMap and destroyed in onDestroy.
     */
    GeoCoder mSearch;

    // 查询范围在屏幕四周向外扩展的像素
    private static final int EXPAND_SIZE = 41;
    List<Marker> mVehicleMarkerList;// 屏幕中车的标记
    List<HostPoint> mHostPointList;// 车host信息

    private List<OverlayItemTruck> list;// 这个是在前台存的所有的车辆及聚合信息
    private boolean isFinishMap = false;// 车辆是否画在地图上
    /**
     * Count of clusters in the last response; it changes only when a response contains a merges
     * list.
     */
    private int mMStatusNum = 0;// 聚合车数量
    // 点击车或聚合
    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        // Finds the entry in list whose marker is the tapped one, compared by identity. For a
        // cluster, the board closes, the map recentres on the cluster point and then fits its
        // corner box. For a single vehicle, the entry is copied into a new HostPoint and opened
        // with showBoard. Every non-null marker is consumed, even when no entry matches.
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker != null) {
                for (OverlayItemTruck item : list) {
                    if (item.getMarker() == marker) {
                        Logger.d(TAG, "item.getMarker() == marker");
                        // Entries hold raw GPS latitude and longitude, so they are converted again
                        // before moving the map.
                        LatLng desLatLng = MapUtils.gps2Baidu(new LatLng(item.getLat(), item
                                .getLon()));
                        if (item.isMerge()) {
                            hideBoard();
                            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(desLatLng);
                            mBaiduMap.animateMapStatus(msu);
                            LatLng p1 = MapUtils.gps2Baidu(new LatLng(item.getLeftBottom()
                                    .getLat(), item.getLeftBottom().getLon()));
                            LatLng p2 = MapUtils.gps2Baidu(new LatLng(item.getRightTop().getLat
                                    (), item.getRightTop().getLon()));
                            MapUtils.setBound(p1, p2, mBaiduMap);

                        } else {
                            // Only the fields copied here reach the board and the action buttons;
                            // a HostPoint field needed there must be stored in refreshOverlay and
                            // copied here too.
                            HostPoint hp = new HostPoint();
                            hp.setAngle(item.getAngle());
                            hp.setName(item.getName());
                            hp.setDeptName(item.getDeptName());
                            DriverInfo driverInfo = new DriverInfo();
                            driverInfo.setName(item.getDriverName());
                            driverInfo.setPhone(item.getDriverPhoneNo());
                            hp.setDrvInfo(driverInfo);
                            hp.setId(item.getHostId());
                            hp.setPosTime(item.getPosTime());
                            hp.setInvalidTime(item.getInvalidTime());
                            hp.setSpeed(item.getSpeed());
                            hp.setState(item.getState());
                            hp.setSysName(item.getSysName());
                            hp.setType(item.getType());
                            hp.setLat(item.getLat());
                            hp.setLon(item.getLon());

                            hp.setCameraId(item.getCameraId());
                            hp.setCameraNumber(item.getCameraNumber());
                            hp.setTerminalId(item.getTerminalId());
                            hp.setAppUrl(item.getAppUrl());
                            hp.setTerminalInfoCameraList(item.getTerminalInfoCameraList());

                            showBoard(hp);
                        }

                    }
                }

                return true;
            }
            return false;
        }

    };

    /**
     * One repaint per run. Exceptions are printed and swallowed so that they do not propagate out
     * of the Handler callback.
     */
    private Runnable mPaintRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d(MapAllActivity.class.getSimpleName(), "正在绘制");
            try {
                paintTruckAndMerges();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 获取attribute范围区域内的车辆列表
     *
     * @param zoom 地图比例尺
     */
    private void getRectVehicleList(float zoom, double left, double top, double right,
                                    double bottom) {
        // The size of the default cluster icon is sent with the query as iconSize.
        Drawable vehicleMerage = getResources().getDrawable(R.mipmap.vehicle_merge_car_0);
        int iconWidth = vehicleMerage.getIntrinsicWidth();
        int iconHeight = vehicleMerage.getIntrinsicHeight();

        HostStatusReq req = new HostStatusReq();
        req.setAppSysDeptIds(new String[]{appSysDeptId});
        req.setZoom(zoom);
        req.setIconSize(new PicSize(iconWidth, iconHeight));
        req.setLeftBottom(new LonLat(left, bottom));
        req.setRightTop(new LonLat(right, top));
        // 查询所有车辆
        req.setVehStates(null);
        // Above zoom 19 merging is turned off, e.g. zoom 19.5 sends merge false; at 19.0 or below,
        // the request keeps its default merge value.
        if (zoom > 19) {
            req.setMerge(false);
        }
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/hostStatus");
        HttpUtils.post(GsonUtils.toJson(req), new
                ObjectResponseHandler<HostStatusRes>() {
                    @Override
                    public void onSuccess(int i, Header[] headers, HostStatusRes result) {
                        // The painting flag is cleared on both success and failure, so the next
                        // map move finds the scheduler idle.
                        setPaintingState(false);
                        try {
                            refreshOverlay(result);
                            // 车辆已经画到地图上了
                            isFinishMap = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // When the session has expired, the stored user name and password are posted
                    // again. On success the same rectangle and zoom are requested again; on
                    // failure the user is sent to the login screen.
                    @Override
                    public void relogin(String str) {
                        super.relogin(str);
                        dismissProgress();
                        SharedPreferences sharedPreferences = PreferenceManager
                                .getDefaultSharedPreferences(ZtcApplication.getApp());
                        String userName = sharedPreferences.getString("com.selmeza.its.ztc.username", "");
                        String pwd = sharedPreferences.getString("com.selmeza.its.ztc.userpwd", "");
                        loginPost(userName, pwd, new LoginCallback() {
                            @Override
                            public void successLogin() {
                                getRectVehicleList(zoom, left, top, right, bottom);
                            }

                            @Override
                            public void failedLogin(String errorMsg) {
                                toast("用户失效，请重新登陆");
                                showActivity(LoginActivity.class);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s,
                                          Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                        setPaintingState(false);
                        try {
                            // The error body is parsed as RespBase for its message; if parsing or
                            // reading it fails, a generic error string is shown instead.
                            RespBase resp = GsonUtils.fromJson(s, RespBase.class);
                            toast(resp.getRetMsg());
                        } catch (Exception e) {
                            e.toString();
                            toast(getString(R.string.unknown_error));
                        }
                    }

                    // Progress is dismissed once the request ends, whatever the outcome.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }
                }

        );
    }

    /**
     * Builds the query rectangle from the visible map. All four bounds are pushed 41 px
     * outward. Corners are converted from screen to Baidu to WGS84, because the server works in
     * GPS coordinates that are converted back with gps2Baidu for display.
     */
    private void setupOverlayAll() {
        Projection proj = mBaiduMap.getProjection();
        int screenLeft = mMapView.getLeft() - EXPAND_SIZE;
        int screenBottom = mMapView.getBottom() + EXPAND_SIZE;
        int screenRight = mMapView.getRight() + EXPAND_SIZE;
        int screenTop = mMapView.getTop() - EXPAND_SIZE;

        Log.d(TAG, "Screen(screenLeft,screenBottom,screenRight,screenTop) is " + screenLeft
                + " " + screenBottom + " " + screenRight + " " + screenTop);
        // The raw float zoom is sent, not the rounded level kept by paintTruckAndMerges.
        float zoom = mBaiduMap.getMapStatus().zoom;
        LatLng llBottomLeft = MapUtils.fromBaiduToWgs84(proj.fromScreenLocation(new Point
                (screenLeft, screenBottom)));
        LatLng llTopRight = MapUtils.fromBaiduToWgs84(proj.fromScreenLocation(new Point
                (screenRight, screenTop)));
        LatLng llTopLeft = MapUtils.fromBaiduToWgs84(proj.fromScreenLocation(new Point
                (screenLeft, screenTop)));
        LatLng llBottomRight = MapUtils.fromBaiduToWgs84(proj.fromScreenLocation(new Point
                (screenRight, screenBottom)));

        // With rotation gestures on, any corner can hold an extreme value. So top is the larger
        // latitude of the two top corners, bottom the smaller of the two bottom ones, and left and
        // right the outer longitudes of the left and right corners. E.g. top-right latitude 10.2
        // and top-left 10.4 give top 10.4.
        double bottom = llBottomLeft.latitude;
        double top = llTopRight.latitude;
        double leftLat = llTopLeft.latitude;
        double rightLat = llBottomRight.latitude;

        double left = llBottomLeft.longitude;
        double leftLon = llTopLeft.longitude;
        double topLon = llTopRight.longitude;
        double right = llBottomRight.longitude;

        // 取四个角点的外包矩形
        top = (top > leftLat) ? top : leftLat;
        left = (left < leftLon) ? left : leftLon;
        right = (right > topLon) ? right : topLon;
        bottom = (rightLat < bottom) ? rightLat : bottom;
        // 保证top不小于bottom、right不小于left
        if (bottom > top) {
            // The bounds are swapped when they come out reversed, e.g. bottom 10.5 and top 10.3
            // become bottom 10.3 and top 10.5; the same applies to left and right.
            double temp = top;
            top = bottom;
            bottom = temp;
        }
        if (left > right) {
            double temp = left;
            left = right;
            right = temp;
        }

        getRectVehicleList(zoom, left, top, right, bottom);
    }

    /*
     *刷新车辆Overlay显示
    */
    private void refreshOverlay(HostStatusRes arg) {
        // A null response leaves the map and list untouched. Otherwise every overlay is cleared,
        // and list is refilled with vehicles first and clusters after, so entries from the
        // previous response are never matched by a marker tap.
        if (arg == null) {
            return;
        }
        // 删除原有车辆图标和聚合图标
        mBaiduMap.clear();

		/* 刷新 所有车list数据和聚合list数据 */
        if (list == null) {
            list = new ArrayList<OverlayItemTruck>();
        } else {
            list.clear();
        }

		/* 新建一个车图标overlay数据 */
        Map<String, OverlayItemTruck> truckOverlayMap = new HashMap<String, OverlayItemTruck>();

        List<HostPoint> points = arg.getDetail().getPoints();
        if (points != null) {
            Log.d(TAG, "points size is " + points.size());
            OverlayIcon icon = new OverlayIcon(mMapView);

            int count = points.size();
            for (int i = 0; i < count; i++) {
                HostPoint item = points.get(i);
                // lng and lat stay raw GPS values; they are stored on the entry while its marker
                // uses the converted desLatLng, and the click handler depends on that split.
                double lng = item.getLon();
                double lat = item.getLat();
                String itemTitle = item.getName();
                LatLng latLng = new LatLng(lat, lng);
                // 转换成百度经纬度
                LatLng desLatLng = MapUtils.gps2Baidu(latLng);
                // new一个OverlayItem图标数据
                OverlayItemTruck overlayItem = null;
                if (mShowInfo) {// 是否显示车牌等信息
                    // 需要显示，调用构造函数，参数有overlay title;
                    overlayItem = new OverlayItemTruck(this, desLatLng, itemTitle, itemTitle);
                } else {
                    // 不需要显示，调用构造函数，参数不需要overlay title；
                    overlayItem = new OverlayItemTruck(desLatLng, itemTitle, itemTitle);
                }

                // 设置车真实经纬度
                overlayItem.setLat(lat);
                overlayItem.setLon(lng);
                // 图标锚点位于图片中间位置
                overlayItem.setAnchor(new float[][]{{0.5f, 0.5f}});


                // 设置车角度
                overlayItem.setAngle(item.getAngle());
                // 设置车其他属性
                overlayItem.setHostId(item.getId());// 车id
                overlayItem.setState(item.getState());// 设置车状态
                overlayItem.setSysName(item.getSysName());// 车所属用户组
                overlayItem.setDeptName(item.getDeptName());// 车所属部门
                overlayItem.setPosTime(item.getPosTime());
                overlayItem.setSpeed(item.getSpeed());
                overlayItem.setInvalidTime(item.getInvalidTime());
                overlayItem.setType(item.getType());
                overlayItem.setName(item.getName());
                if (item.getDrvInfo() != null) {
                    overlayItem.setDriverName(item.getDrvInfo().getName());
                    overlayItem.setDriverPhoneNo(item.getDrvInfo().getPhone());
                }

                // The bitmap for the vehicle's state and type is rotated to its heading through
                // rotate, which also receives the map view.
                overlayItem.rotate(icon.getStatBitmap(overlayItem.getState(), overlayItem.getType
                                ()),
                        mMapView, overlayItem.getAngle());// 根据state type 旋转车
                // Vehicles are keyed by host id; a repeated id replaces the earlier map entry, but
                // both entries still go into list.
                truckOverlayMap.put("" + item.getId(), overlayItem);// 存值

                overlayItem.setCameraId(item.getCameraId());
                overlayItem.setCameraNumber(item.getCameraNumber());
                overlayItem.setTerminalId(item.getTerminalId());
                overlayItem.setAppUrl(item.getAppUrl());
                overlayItem.setTerminalInfoCameraList(item.getTerminalInfoCameraList());
                // 把车放到list
                list.add(overlayItem);

            }
        }
        // 刷新聚合数据
        List<MergePoint> mers = arg.getDetail().getMerges();
        if (mers != null) {
            // Updated only when merges is non-null, so a response without that list keeps the
            // previous count.
            mMStatusNum = mers.size();
            Log.d(TAG, "merges size is " + mMStatusNum);
            int overlayCount = mers.size();
            for (int i = 0; i < overlayCount; i++) {
                MergePoint item = mers.get(i);
                double lng = item.getLon();
                double lat = item.getLat();
                int count = item.getNums();
                LatLng latLng = new LatLng(lat, lng);
                // 转换成百度lbs经纬度
                LatLng desLatLng = MapUtils.gps2Baidu(latLng);
                // new一个overlay数据
                OverlayItemTruck overlayItem = new OverlayItemTruck(desLatLng, "聚合:" + count,
                        "聚合:" + count);
                // 图标锚点位于图片中间位置
                overlayItem.setAnchor(new float[][]{{0.5f, 0.5f}});

                overlayItem.setMergeIdx(item.getIdx());
                overlayItem.setMergeIdy(item.getIdy());
                overlayItem.setMerge(true);
                overlayItem.setNums(count);
                overlayItem.setLat(lat);
                overlayItem.setLon(lng);
                // The cluster's corner box stays in GPS coordinates and is converted only when a
                // tap fits the map to it.
                overlayItem.setLeftBottom(item.getLeftBottom());
                overlayItem.setRightTop(item.getRightTop());
                // Clusters get a generated bitmap showing their count. The merge flag set above
                // makes a tap zoom in rather than open the board.
                overlayItem.setMarker(mBaiduMap, getVehicleMerge(count));
                // Clusters are keyed by grid index and count, e.g. idx 4, idy 9 and nums 12 give
                // "4_9_12".
                truckOverlayMap.put(item.getIdx() + "_" + item.getIdy() + "_" + item.getNums
                        (), overlayItem);// 存值
                list.add(overlayItem);
            }
        }
    }

    /**
     * Inflates the cluster layout without a parent and renders it to a bitmap. The count label
     * shows only when mShowInfo is true. Clusters of more than 20 use the second image, so 21
     * switches and 20 keeps the layout's default.
     */
    private Bitmap getVehicleMerge(int count) {
        View view = LayoutInflater.from(this).inflate(R.layout.vehicle_merge_layout, null);
        TextView textViewNub = (TextView) view.findViewById(R.id.textView_nub);
        if (mShowInfo) {
            textViewNub.setVisibility(View.VISIBLE);
            textViewNub.setText(String.valueOf(count));
        } else {
            textViewNub.setVisibility(View.GONE);
        }

        ImageView mergeView = (ImageView) view.findViewById(R.id.merge_view);
        if (count > 20) {
            mergeView.setImageResource(R.mipmap.vehicle_merge_car_1);
        }
        return MapUtils.getBitmapFromView(view);
    }

    /**
     * Records the rounded zoom, e.g. 12.6 becomes 13, then builds and sends the query while
     * holding the activity's monitor, the same lock that guards mIsPainting.
     */
    public void paintTruckAndMerges() throws Exception {

        int zoomNow = Math.round(mBaiduMap.getMapStatus().zoom);

        if (mPrevLevel < 0 || mPrevLevel != zoomNow) {
            mPrevLevel = zoomNow;
        }
        // 刷新overlayAll
        synchronized (this) {
            setupOverlayAll();
        }
    }

    /**
     * Called with false from both HTTP outcomes and with true at the end of scheduledPostPaint.
     */
    private void setPaintingState(boolean isPainting) {
        synchronized (this) {
            mIsPainting = isPainting;
        }
    }

    /**
     * Each call posts mPaintRunnable 500 ms ahead. When a paint is already marked busy, it first
     * cancels the pending post. E.g. three moves 200 ms apart: the first posts and sets the flag,
     * and the second and third each cancel and repost, so one paint runs 500 ms after the last
     * move. The return value is always true.
     */
    private boolean scheduledPostPaint() {
        synchronized (this) {
            if (mIsPainting) {
                mPaintHandler.removeCallbacks(mPaintRunnable);
                Logger.d(TAG, "有任务，进入下一个延时");
            } else {
                Logger.d(TAG, "没有任务，延时清理标志");
            }
            Logger.d(TAG, "......doTask");
            mPaintHandler.postDelayed(mPaintRunnable, 500);
        }
        setPaintingState(true);
        return true;
    }
}
