/*
 * Shows a fixed set of vehicles on a Baidu map, polls their positions every ten seconds while the
 * screen is in the foreground, and opens a bottom panel with details for a tapped vehicle. The
 * vehicle ids come from the launching intent or from saved state. RefreshTask posts to handler,
 * which calls setupOverlayDeptVehicle; its reply replaces mHostPointList and rebuilds the cluster
 * items through refreshOverlay. Tapping an item calls showBoard, which sets mSelectedHost, starts
 * a reverse geocode and a mileage request, and fills the panel, and the panel buttons then act on
 * mSelectedHost. isLoading keeps polls from overlapping, isFirst limits camera moves and the
 * auto-opened panel to the first reply, and isShow makes replies that arrive after onPause be
 * ignored.
 */
package com.selmeza.vehiclemanager.ui.monitoring;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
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

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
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
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.HostStatusReq;
import com.selmeza.vehiclemanager.request.ReqAlertList;
import com.selmeza.vehiclemanager.request.ReqVehicleMileage;
import com.selmeza.vehiclemanager.response.DriverInfo;
import com.selmeza.vehiclemanager.response.HostPoint;
import com.selmeza.vehiclemanager.response.HostStatusRes;
import com.selmeza.vehiclemanager.response.LonLat;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespVehicleMileage;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.driverecord.AlertDetailListActivity;
import com.selmeza.vehiclemanager.ui.driverecord.FollowActiviy;
import com.selmeza.vehiclemanager.ui.driverecord.RouteListActivity;
import com.selmeza.vehiclemanager.ui.others.FavoriteVehicleActivity;
import com.selmeza.vehiclemanager.ui.video.PreviewActivity;
import com.selmeza.vehiclemanager.ui.video.VedioNewsActivity;
import com.selmeza.vehiclemanager.ui.video.videoentity.UserEntity;
import com.selmeza.vehiclemanager.utils.MapUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the geocoder listener so that reverse-geocode answers for the selected vehicle arrive
 * in onGetReverseGeoCodeResult. A poll needs a non-empty host id array; without one it shows a
 * toast and sends no request.
 */
public class MapActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    private static final String TAG = "MapActivity";

    private static final int REQUEST_VIDEO = 0x1001;//请求要视频的Code

    @BindView(R.id.tv_address_label)
    TextView tvAddressLabel;
    @BindView(R.id.tv_dept_label)
    TextView tvDeptLabel;
    @BindView(R.id.cb_favorite)
    CheckBox cbFavorite;//是否关注
    @BindView(R.id.tv_offline_alarm)
    TextView mTvOfflineAlarm;//上报报警
    @BindView(R.id.tv_mileage)
    TextView mTvMileage;//今日行驶里程

    /**
     * Recreated by each initMap call; refreshOverlay refills it from mHostPointList on every poll.
     */
    private ClusterManager<MyItem> mClusterManager;
    @BindView(R.id.tv_time)
    TextView mTvTime;//时间
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;//速度
    @BindView(R.id.tv_plate_num)
    TextView mTvPlateNum;//车牌号
    @BindView(R.id.tv_driver)
    TextView mTvDriver;//司机
    @BindView(R.id.tv_dept)
    TextView mTvDept;//部门
    @BindView(R.id.tv_address)
    TextView mTvAddress;//地址
    @BindView(R.id.tempLayout)
    FrameLayout mTempLayout;//生成标记图标用的临时布局
    private UserEntity userEntity;

    @BindView(R.id.bmapView)
    TextureMapView mMapView;//地图
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    private BaiduMap mBaiduMap;
    /**
     * Set before a poll request and cleared in onFinish or before a re-login retry; while it is
     * true, timer ticks are skipped.
     */
    private boolean isLoading = false;//防止同时多次请求

    GeoCoder mSearch;

    /**
     * Replaced by every successful poll; refreshOverlay iterates it and the single-vehicle case
     * reads its first entry.
     */
    List<HostPoint> mHostPointList;//服务器返回的所有定位信息

    /**
     * Cleared in onFinish of the first poll, so later polls do not move the camera or open the
     * panel by themselves.
     */
    private boolean isFirst = true;//是不是第一次加载地图

    private Animation mShowBoardAction = null;//底部信息板动画
    private Animation mHiddenBoardAction = null;//底部信息板隐藏动画
    /**
     * Hours a vehicle may go without reporting before the panel shows the offline warning; init
     * reads it per user from preferences.
     */
    private int mAlarmTime = -1;//默认不提示

    /**
     * Set by showBoard and read by the panel buttons, the long click and the mileage reply; null
     * until a vehicle is first shown.
     */
    HostPoint mSelectedHost;//当前选中的车辆
    /**
     * Corners of the area returned by the last poll, still in GPS coordinates before conversion.
     */
    public LonLat mLeftBottom;
    public LonLat mRightTop;

    private static final int EXPAND_SIZE = 41;

    Timer timer;

    RefreshTask myTask;

    /**
     * Ids of the vehicles to poll; kept across recreation through onSaveInstanceState under the
     * key data.
     */
    private int[] mHostIds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Binding must happen before init, because initMap and the board methods use the bound
        // views.
        ButterKnife.bind(this);
        setTitle("车辆信息");//动态设置标题内容
        init();
        // 长按视频按钮: 设备实时预览, 返回 REQUEST_VIDEO
        findViewById(R.id.ll_trace).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty(mSelectedHost.getTerminalId()) || mSelectedHost.getCameraNumber() < 1) {
                    toast("此设备不支持视频播放");
                } else {
                    // The preview is started for a result so that onActivityResult can rebuild the
                    // map when it returns with REQUEST_VIDEO.
                    startActivityForResult(new Intent(MapActivity.this, PreviewActivity.class).putExtra("name", mSelectedHost.getName()).putExtra("id", mSelectedHost.getId())
                            .putExtra("deviceId", mSelectedHost.getTerminalId()).putExtra("cameraNumber", mSelectedHost.getCameraNumber()), REQUEST_VIDEO);
                }
                // Returning true consumes the long press, so onClick for the same view is not also
                // delivered.
                return true;
            }
        });
        // After recreation the ids come from saved state; on a fresh start they come from the
        // launching intent.
        if (savedInstanceState != null) {
            mHostIds = savedInstanceState.getIntArray("data");
        } else {
            //读取传递的参数
            initValue();
        }
    }

    private void init() {
        // Both animations are loaded once here and reused by showBoard and hideBoard; init runs
        // again after a video preview returns.
        mShowBoardAction = AnimationUtils.loadAnimation(this, R.anim.boardshow);
        mHiddenBoardAction = AnimationUtils.loadAnimation(this, R.anim.boardhide);
        mVehicleMarkerList = new ArrayList<>();
        // Preferences are scoped by the current user id, so each user has their own alarm
        // threshold.
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(ZtcApplication.getApp().getUserId_2(), this);
        mAlarmTime = prefs.getInt("alarm_time", -1);//默认不提示

        //init view data
        initMap();
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);

        // A tap on empty map space closes the detail panel; POI taps are left unhandled.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideBoard();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        //反地理编码
        if (mSearch != null) mSearch.destroy();
        // Because init may run more than once, any earlier geocoder is destroyed first and a fresh
        // one is registered with this activity as its listener.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);


        //声明ClusterManager
        mClusterManager = new ClusterManager<>(this, mBaiduMap);
        // The cluster manager receives marker taps, which it turns into the item and cluster
        // callbacks set in refreshOverlay, and map status changes, so it can re-cluster as the
        // view moves or zooms.
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
    }

    private void initValue() {
        // Expects the first element of the transferred list to be an int array of vehicle ids; a
        // missing or empty list leaves mHostIds null.
        List list = getTransferDataBundle(getIntent());
        if (list != null && list.size() > 0) {
            mHostIds = (int[]) list.get(0);
        }
    }

    /**
     * Forward geocoding is not used; only the reverse lookup started by showBoard matters here.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A missing or failed result blanks the address instead of leaving the previous vehicle's
        // text.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            mTvAddress.setText("");
            return;
        }
        String strInfo = result.getAddress();
        mTvAddress.setText(strInfo);
    }

    /**
     * Created on the main thread together with the activity, so timer ticks posted here run the
     * poll on the UI thread; exceptions are printed so one bad poll does not end the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                setupOverlayDeptVehicle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void setupOverlayDeptVehicle() {
        // Drops a tick while a request is still open.
        if (isLoading) return;
        isLoading = true;
        // The query names the vehicles by id with no bounds and merge off, so it is made by
        // vehicle id only, not by map area.
        HostStatusReq req = new HostStatusReq();
        if (mHostIds != null && mHostIds.length > 0) {
            req.setHostIds(mHostIds);
            req.setLeftBottom(null);
            req.setRightTop(null);
            req.setMerge(false);
        } else {
            toast("未获得车辆信息");
            return;
        }
        // The endpoint is chosen by assigning the shared static HttpUtils.DEFAULT_URL just before
        // the post; getMileage does the same, so each assignment must stay directly before its own
        // post.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/hostStatus");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<HostStatusRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, HostStatusRes respDeptVehicles) {
                // Replies that arrive after onPause are dropped, so no view updates happen while
                // the screen is not shown.
                if (!isShow) return;
                // A retCode of 1 marks success; any other code shows the server's message.
                if (respDeptVehicles.getRetCode() == 1) {
                    try {
                        mHostPointList = respDeptVehicles.getDetail().getPoints();
                        //适应到合适的地图范围
                        if (respDeptVehicles.getDetail().getLeftBottom() != null) {
                            mLeftBottom = respDeptVehicles.getDetail().getLeftBottom();
                            mRightTop = respDeptVehicles.getDetail().getRightTop();

                            LatLng topRight_GPS = new LatLng(mRightTop.getLat(), mRightTop.getLon());
                            LatLng bottomLeft_GPS = new LatLng(mLeftBottom.getLat(), mLeftBottom.getLon());
                            if (isFirst) {
                                refreshBounds(bottomLeft_GPS, topRight_GPS);
                            }
                            refreshOverlay();
                        } else if (mHostPointList != null && mHostPointList.size() == 1) {
                            //定位到唯一的点
                            if (isFirst) {
                                // Positions arrive as GPS coordinates and are converted with
                                // MapUtils.gps2Baidu before use on the map, as everywhere in this
                                // class.
                                MapStatusUpdate _mapStatusUpdate = MapStatusUpdateFactory.newLatLng(MapUtils.gps2Baidu(new LatLng(mHostPointList.get(0).getLat(), mHostPointList.get(0).getLon())));
                                mBaiduMap.animateMapStatus(_mapStatusUpdate);
                            }
                            refreshOverlay();
                            if (isFirst) {
                                showBoard(mHostPointList.get(0));
                            }
                        } else if (mHostPointList.size() == 0) {
                            toast("无定位点信息");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, e.toString());
                    }
                } else {
                    toast(respDeptVehicles.getRetMsg());
                }
            }

            @Override
            public void relogin(String msg) {
                if (!isShow) return;
                dismissProgress();
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                String username = pref.getString("com.selmeza.its.ztc.username", "");
                String password = pref.getString("com.selmeza.its.ztc.userpwd", "");
                loginPost(username, password, new LoginCallback() {
                    @Override
                    public void successLogin() {
                        isLoading = false;
                        setupOverlayDeptVehicle();
                    }

                    @Override
                    public void failedLogin(String msg) {
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (!isShow) return;
                try {
                    RespBase respBase = GsonUtils.fromJson(responseString, RespBase.class);
                    toast(respBase.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, e);
                    toast(getString(R.string.unknown_error));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isFirst = false;
                isLoading = false;
            }
        });
    }

    /**
     * Asks for the distance driven from midnight today until now; at 14:05:30, for example, the
     * range runs from today 00:00:00 to today 14:05:30.
     */
    private void getMileage(int hostId) {/***获取里程**/
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/calcHostTrackGpsKm");
        ReqVehicleMileage mileage = new ReqVehicleMileage();
        Date date = new Date();
        String todayDate = DateUtils.DateToString(date, "yyyy-MM-dd");
        String currentDateTime = DateUtils.DateToString(date, "yyyy-MM-dd HH:mm:ss");
        mileage.setHostId(hostId);
        mileage.setPosTimeBegin(todayDate + " 00:00:00");
        mileage.setPosTimeEnd(currentDateTime);
        HttpUtils.post(GsonUtils.toJson(mileage), new ObjectResponseHandler<RespVehicleMileage>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespVehicleMileage rep) {
                // The reply is shown only if the same vehicle is still selected and the panel is
                // open, so a late answer for an earlier vehicle cannot overwrite the current one.
                if (rep.isSuccess() && mSelectedHost != null && mSelectedHost.getId() == hostId
                        && mRlBottom.getVisibility() == View.VISIBLE) {
                    mTvMileage.setText(rep.getDetail() + " km");
                }
            }
        });
    }

    /**
     * 清除地图所有信息
     */
    public void clearOverlay() {
        // Removes all overlays from the map and empties the marker list; onActivityResult calls it
        // just before init.
        mBaiduMap.clear();
        if (mVehicleMarkerList == null) {
            mVehicleMarkerList = new ArrayList<>();
        } else {
            mVehicleMarkerList.clear();
        }
    }

    List<Marker> mVehicleMarkerList;//当前地图上添加的点

    /**
     * Rebuilds all cluster items from mHostPointList on each poll: the old items are cleared, each
     * host is converted to Baidu coordinates, and cluster() redraws the result.
     */
    private void refreshOverlay() {
        mClusterManager.clearItems();


        List<MyItem> items = new ArrayList<>();
        for (HostPoint host : mHostPointList) {
            LatLng gps = new LatLng(host.getLat(), host.getLon());
            LatLng latLng = MapUtils.gps2Baidu(gps);
            MyItem myItem = new MyItem(latLng, host);
            items.add(myItem);
        }


        mClusterManager.addItems(items);


        // Tapping a single vehicle opens its panel through showBoard.
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem myItem) {
                //动态显示底部信息面板
                showBoard(myItem.mHostPoint);
                return false;
            }
        });

        //定义点聚合点击事件监听
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                // Zooms in one level, centered on the cluster; a zoom of 12 becomes 13.
                float zoom = mBaiduMap.getMapStatus().zoom;
                MapStatus.Builder builder = new MapStatus.Builder();
                MapStatus mapStatus = builder.zoom(zoom + 1).target(cluster.getPosition()).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                return false;
            }
        });


        mClusterManager.cluster();//刷新
    }


    /**
     * 根据点重置范围
     *
     * @param bottomLeft_GPS
     * @param topRight_GPS
     */
    private void refreshBounds(LatLng bottomLeft_GPS, LatLng topRight_GPS) {
        // Converts both GPS corners, widens the box as below, and animates to the center of the
        // widened box without changing the zoom. Example: corners (30, 120) and (31, 121) become
        // (23.8, 95.8) and (37.2, 145.2); both sides shift by the same amount, so the center stays
        // at (30.5, 120.5).
        if (topRight_GPS != null && bottomLeft_GPS != null) {
            LatLng _bottomLeft = MapUtils.gps2Baidu(bottomLeft_GPS);
            LatLng _topRight = MapUtils.gps2Baidu(topRight_GPS);

            // 两个角都按右上角坐标的 20% 向外扩展
            _bottomLeft = new LatLng(_bottomLeft.latitude - Math.abs(_topRight.latitude) * 0.2, _bottomLeft.longitude - Math.abs(_topRight.longitude) * 0.2);
            _topRight = new LatLng(_topRight.latitude + Math.abs(_topRight.latitude) * 0.2, _topRight.longitude + Math.abs(_topRight.longitude) * 0.2);

            MapStatusUpdate _mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLngBounds.Builder().include(_topRight).include(_bottomLeft).build().getCenter());
            mBaiduMap.animateMapStatus(_mapStatusUpdate);
        } else {
            toast("该部门没有车辆信息！");
        }
    }

    /**
     * Does nothing when the panel is already hidden; otherwise it animates the panel out and
     * resets every field to its placeholder, so a later showBoard starts from blank values.
     */
    public void hideBoard() {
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
     * Starts the mileage and reverse-geocode requests, whose replies fill their fields later, then
     * records the vehicle as selected, centers the map on it, slides the panel in and fills the
     * remaining fields at once.
     */
    private void showBoard(HostPoint host) {/****显示车辆信息面板****/
        mTvMileage.setText("--km");
        getMileage(host.getId());//里程
        //反地理编码获取地址
        LatLng latLng = null;
        LatLng Ll_GPS = null;
        Ll_GPS = new LatLng(host.getLat(), host.getLon());
        latLng = MapUtils.gps2Baidu(Ll_GPS);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        //可以将当前点中心到中心，视觉效果更好
        mSelectedHost = host;
        MapStatusUpdate _mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(_mapStatusUpdate);
        //移动底部信息面板位置
        mRlBottom.startAnimation(mShowBoardAction);
        mRlBottom.setVisibility(View.VISIBLE);

        mTvPlateNum.setText(TextUtils.isEmpty(host.getName()) ? "未知车牌" : host.getName());
        mTvTime.setText(TextUtils.isEmpty(host.getPosTime()) ? "未查询到最后上报时间" : host.getPosTime());
        mTvSpeed.setText(TextUtils.isEmpty(host.getSpeed()) ? "--km/h" : host.getSpeed() + " km/h");
        DriverInfo info = host.getDrvInfo();
        if (info != null) {
            // The driver line joins name, phone and blood type with spaces; when the name is
            // empty, only the unknown label is shown.
            String drvInfo = TextUtils.isEmpty(info.getName()) ? "未知" : info.getName() + " " + info.getPhone() + " " + info.getBloodTypeDesc() + "型";
            mTvDriver.setText(drvInfo);
        } else {
            mTvDriver.setText("未知");
        }
        mTvDept.setText(TextUtils.isEmpty(host.getDeptName()) ? "未知" : host.getDeptName());
        /***收藏车辆*/
        ArrayList<FavoriteVehicle> list = FavoriteVehicleActivity.getFavoriteFromLocal();
        // 先移除上一辆车的监听，避免下面的 setChecked 触发它
        cbFavorite.setOnCheckedChangeListener(null);
        cbFavorite.setChecked(false);
        for (FavoriteVehicle favorite : list) {
            // A favorite matches by host id or by a stored plate text equal to the vehicle name.
            if (favorite.getHostId() == host.getId() ||
                    favorite.getHostNo().equals(host.getName())) {
                cbFavorite.setChecked(true);
                break;
            }
        }
        if (cbFavorite.isChecked()) {
            cbFavorite.setText("取消关注");
        } else {
            cbFavorite.setText("添加关注");
        }

        // Captures this host and this list, so toggling acts on the vehicle that was shown when
        // the listener was set; the next showBoard replaces it.
        cbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    buttonView.setText("添加关注");
                    for (FavoriteVehicle favorite : list) {
                        if (favorite.getHostId() == host.getId() ||
                                favorite.getHostNo().equals(host.getName())) {
                            // Breaking right after the removal stops the for-each loop from
                            // continuing over the changed list.
                            list.remove(favorite);
                            FavoriteVehicleActivity.saveToLocal(list);
                            break;
                        }
                    }
                } else {
                    buttonView.setText("取消关注");
                    // A new favorite is stored only while fewer than 10 are saved.
                    if (list.size() < 10) {
                        FavoriteVehicle favorite = new FavoriteVehicle();
                        favorite.setHostId(host.getId());
                        favorite.setHostNo(host.getName());
                        list.add(favorite);
                        FavoriteVehicleActivity.saveToLocal(list);
                    }
                }
            }
        });


        //判断离线时长是否告警
        String posTime = host.getPosTime();
        // A non-positive mAlarmTime, including the default -1, turns the offline warning off. When
        // posTime is null, the warning is hidden.
        if (posTime != null && mAlarmTime > 0) {
            // Counts whole hours since the last report, truncated. A report 10 h 50 min old gives
            // 10, which with mAlarmTime 10 shows no warning, while 11 h gives 11 and shows it. If
            // parsing yields null, getTime throws inside the try and hours stays 0.
            Date src = DateUtils.StringToDate(posTime, "yyyy-MM-dd HH:mm:ss");
            Date current = new Date();
            long hours = 0L;
            try {
                long diff = current.getTime() - src.getTime();
                hours = diff / 1000 / 60 / 60;
            } catch (Exception e) {
                Logger.e(TAG, e.toString());
            }

            if (hours > mAlarmTime) {
                mTvOfflineAlarm.setText("该车超过" + mAlarmTime + "小时未上报最近数据，请检查设备");
                mTvOfflineAlarm.setVisibility(View.VISIBLE);
            } else {
                mTvOfflineAlarm.setText("");
                mTvOfflineAlarm.setVisibility(View.GONE);
            }
        } else {
            mTvOfflineAlarm.setText("");
            mTvOfflineAlarm.setVisibility(View.GONE);
        }
    }


    /**
     * 底部信息面板按钮点击
     */
    @OnClick({2131296563, 2131296553, 2131296570, 2131296729})
    public void onClick(View view) {
        // Handles the panel buttons; each case acts on mSelectedHost, which showBoard sets before
        // the panel becomes visible.
        switch (view.getId()) {
            case R.id.ll_path: {//轨迹
                showActivity(RouteListActivity.class, mSelectedHost.getName(), mSelectedHost.getId());
            }
            break;
            case R.id.ll_alarm: {//告警
                // The alarm query covers the selected vehicle and every type in
                // AlertInfo.ALERT_TYPE_LIST, from addDay(now, -360) up to now, both as date-time
                // text.
                ReqAlertList list = new ReqAlertList();
                list.setHostIds(new int[]{mSelectedHost.getId()});
                Date date = new Date();
                String strWarnTimeBegin = DateUtils.DateToString(DateUtils.addDay(date, -360), "yyyy-MM-dd HH:mm:ss");
                String strWarnTimeEnd = DateUtils.DateToString(date, "yyyy-MM-dd HH:mm:ss");
                list.setWarnTimeBegin(strWarnTimeBegin);
                list.setWarnTimeEnd(strWarnTimeEnd);
                list.setWarnTypes(AlertInfo.ALERT_TYPE_LIST);
                showActivity(AlertDetailListActivity.class, list, mSelectedHost.getDeptName(), mSelectedHost.getName());
            }
            break;
            case R.id.ll_trace: {//视频
                // A short click requires a terminal id and a non-empty camera list, then opens the
                // video screen with the whole selected host attached.
                if (TextUtils.isEmpty(mSelectedHost.getTerminalId()) || mSelectedHost.getTerminalInfoCameraList() == null || mSelectedHost.getTerminalInfoCameraList().size() <= 0) {
                    toast("此设备不支持视频播放");
                } else {
                    Intent intent = new Intent(this, VedioNewsActivity.class);
                    intent.putExtra("terminalId",mSelectedHost.getTerminalId());
                    intent.putExtra("cameraNumber",mSelectedHost.getCameraNumber());
                    intent.putExtra("appUrl",mSelectedHost.getAppUrl());
                    intent.putExtra("mSelectedHost",mSelectedHost);
                    startActivity(intent);
                }

            }
            break;
            case R.id.rl_follow:
                showActivity(FollowActiviy.class, mSelectedHost.getName(), mSelectedHost.getId());
                break;
        }
    }

    /**
     * Cluster item wrapping one vehicle: its position is already in Baidu coordinates, and its
     * host supplies the marker icon.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        private HostPoint mHostPoint;

        public MyItem(LatLng latLng, HostPoint host) {
            mPosition = latLng;
            mHostPoint = host;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Without host data, the plain offline truck icon is used.
            if (mHostPoint == null)
                return BitmapDescriptorFactory.fromResource(R.mipmap.truck_offline);

            // Inflating with attachToRoot true returns mTempLayout itself, so the lookups below
            // search the temporary layout that now holds the marker view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_marker, mTempLayout, true);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle.setText(mHostPoint.getName());
            // The title shows the vehicle name, and the icon is rotated by the host's angle value.
            ivIcon.setRotation(mHostPoint.getAngle());
            // Types 1, 13 and 4 each pick their own icon set by state 1, 2 or 3, with a fourth
            // icon for any other state; any other type uses the type 4 icons.
            switch (mHostPoint.getType()) {
                case 1://轿车
                    switch (mHostPoint.getState()) {
                        case 1://行驶
                            ivIcon.setImageResource(R.mipmap.ic_car_run);
                            break;
                        case 2://静止
                            ivIcon.setImageResource(R.mipmap.ic_car_stop);
                            break;
                        case 3://离线
                            ivIcon.setImageResource(R.mipmap.ic_car_offline);
                            break;
                        default:
                            ivIcon.setImageResource(R.mipmap.ic_car_unknown);
                            break;
                    }
                    break;
                case 13://客车
                    switch (mHostPoint.getState()) {
                        case 1://行驶
                            ivIcon.setImageResource(R.mipmap.ic_bus_run);
                            break;
                        case 2://静止
                            ivIcon.setImageResource(R.mipmap.ic_bus_stop);
                            break;
                        case 3://离线
                            ivIcon.setImageResource(R.mipmap.ic_bus_offline);
                            break;
                        default:
                            ivIcon.setImageResource(R.mipmap.ic_bus_unknown);
                            break;
                    }
                    break;
                case 4://卡车
                    switch (mHostPoint.getState()) {
                        case 1://行驶
                            ivIcon.setImageResource(R.mipmap.truck_run);
                            break;
                        case 2://静止
                            ivIcon.setImageResource(R.mipmap.truck_stop);
                            break;
                        case 3://离线
                            ivIcon.setImageResource(R.mipmap.truck_offline);
                            break;
                        default:
                            ivIcon.setImageResource(R.mipmap.truck_unknow);
                            break;
                    }
                    break;
                default:
                    switch (mHostPoint.getState()) {
                        case 1://行驶
                            ivIcon.setImageResource(R.mipmap.truck_run);
                            break;
                        case 2://静止
                            ivIcon.setImageResource(R.mipmap.truck_stop);
                            break;
                        case 3://离线
                            ivIcon.setImageResource(R.mipmap.truck_offline);
                            break;
                        default:
                            ivIcon.setImageResource(R.mipmap.truck_unknow);
                            break;
                    }
                    break;
            }

            // The rendered view is turned into a bitmap, then the temporary layout is emptied, so
            // the next item's inflate starts from an empty parent and its lookups cannot hit this
            // marker's views.
            BitmapDescriptor descriptor = MapUtils.getBitmapDescriptorByView(view);
            mTempLayout.removeAllViews();
            // A failed render falls back to the offline truck icon.
            if (descriptor == null)
                return BitmapDescriptorFactory.fromResource(R.mipmap.truck_offline);
            else
                return descriptor;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than RESULT_OK is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }


        switch (requestCode) {
            case REQUEST_VIDEO:
                // Two seconds after a video preview returns, the overlays are cleared and init
                // rebuilds the animations, preference, geocoder and cluster manager. The new
                // manager stays empty until the next timer tick runs refreshOverlay, and isFirst
                // is not reset, so the camera stays where it is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearOverlay();
                        init();
                    }
                }, 2000);

                break;


        }
    }

    boolean isShow = true;

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        mMapView.onResume();
        // A java.util.Timer cannot be reused after cancel, so each resume creates a new timer and
        // task; the first poll runs at once and then every 10000 ms.
        timer = new Timer();
        myTask = new RefreshTask();
        timer.schedule(myTask, 0, 1000 * 10);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops polling in the background, and isShow false makes any reply still
        // on its way be ignored.
        isShow = false;
        timer.cancel();
        myTask.cancel();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the timer, the task, the geocoder and the map view; the map view lifecycle
        // calls follow the activity's own.
        timer.cancel();
        timer = null;
        myTask.cancel();
        myTask = null;
        mBaiduMap = null;
        mSearch.destroy();
        mMapView.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the vehicle ids so that onCreate can restore them without the launching intent.
        outState.putIntArray("data", mHostIds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open detail panel and leaves the screen only when the panel is
        // already hidden.
        if (mRlBottom.getVisibility() == View.VISIBLE) {
            hideBoard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs on the timer thread and only posts an empty message, so the network call and view
     * updates happen on the main thread through handler.
     */
    public class RefreshTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }

    }
}
