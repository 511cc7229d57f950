/*
 * Shows one vehicle's live position on a Baidu map and refreshes it by polling a host-status
 * endpoint. The plate text and numeric host id come from the launching intent or from saved state.
 * A Timer posts to a Handler, which runs followConnect on the main thread. A completed request
 * passes to refreshOverlay, which redraws the map: a start bubble, a polyline through the
 * accumulated positions, and a rotated vehicle icon. The timer is torn down in onPause, onStop and
 * onDestroy and rebuilt in onResume, and a session expiry triggers a silent re-login with the
 * stored credentials.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.HostStatusReq;
import com.selmeza.vehiclemanager.response.HostPoint;
import com.selmeza.vehiclemanager.response.HostStatusRes;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FollowActiviy extends BaseActivity {
    private String mPid;
    /**
     * Restored from state with a default of -1, so a negative value means no vehicle was passed.
     */
    private int mHId;
    private MapView mMapView = null;
    /**
     * Guards followConnect against overlapping requests; only the request callbacks or a
     * successful re-login clear it.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_route_alarm_activity);
        // Icons are decoded once here, although getVehicleIcon builds its own descriptors on each
        // call.
        offlineMarker = BitmapDescriptorFactory.fromResource(R.mipmap.truck_offline);
        runMarker = BitmapDescriptorFactory.fromResource(R.mipmap.truck_run);
        stopMarker = BitmapDescriptorFactory.fromResource(R.mipmap.truck_stop);
        unknownMarker = BitmapDescriptorFactory.fromResource(R.mipmap.truck_unknow);

        // A recreated activity takes pid and hid from the bundle written by onSaveInstanceState,
        // and a fresh start reads them from the intent instead.
        if (savedInstanceState != null) {
            mPid = savedInstanceState.getString("pid");
            mHId = savedInstanceState.getInt("hid", -1);
            if (TextUtils.isEmpty(mPid) || mHId < 0) {
                toast("未获取到车辆信息");
                finish();
            }
        } else {
            initValue();
        }
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        gList = new ArrayList<>();
        setTitle(getString(R.string.follow_title) + "  " + mPid);

        // First poll after 0.5 s, then every 15 s until a lifecycle callback cancels the timer.
        timer.schedule(task, 500, 15 * 1000);

    }

    /**
     * Expects the transfer list to hold the plate text at index 0 and the host id at index 1; the
     * id is parsed from its string form, so a non-numeric value throws NumberFormatException.
     */
    void initValue() {
        List datas = getTransferDataBundle(getIntent());
        if (datas != null && datas.size() > 0) {
            mPid = String.valueOf(datas.get(0));
            mHId = Integer.valueOf(String.valueOf(datas.get(1)));
        }
    }

    private Timer timer = new Timer();
    /**
     * Runs on the Timer's background thread, so it only posts a message and leaves the network and
     * map work to the handler.
     */
    private TimerTask task = new TimerTask() {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Created during field initialisation on the main thread, so handleMessage and followConnect
     * run there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            followConnect();
        }
    };

    /**
     * Cancelling nulls both references so that onResume sees timer == null and schedules a fresh
     * pair, because a cancelled Timer cannot be reused.
     */
    @Override
    protected void onPause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Only rebuilds when no timer exists. The first onResume after onCreate keeps the 15 s
        // schedule. A rebuilt task polls every 30 s after 1 s and goes through the handler, so
        // followConnect runs on the main thread.
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };

            timer.schedule(task, 1000, 30 * 1000);
        }
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Here the timer is cancelled and its queue purged, but the task reference is kept;
        // onResume replaces both anyway.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys onCreate reads back, so a recreated activity follows the same
        // vehicle.
        outState.putString("pid", mPid);
        outState.putInt("hid", mHId);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void followConnect() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Asks for exactly one host, the followed id, with merging turned off.
        HostStatusReq req = new HostStatusReq();
        req.setHostIds(new int[]{mHId});
        req.setMerge(false);
        // DEFAULT_URL is a shared static, so it is set just before each post to make sure this
        // request goes to the host-status path.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/hostStatus");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<HostStatusRes>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  HostStatusRes response) {
                // Cleared before the null check, so an empty response does not block later polls.
                isLoading = false;
                if (response == null) {
                    return;
                }
                refreshOverlay(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString,
                        throwable);
                isLoading = false;
                try {
                    // Tries to read a server message from the error body; if it does not parse as
                    // RespBase or the lookup throws, a generic error toast is shown instead.
                    RespBase respBase = GsonUtils
                            .fromJson(responseString, RespBase.class);
                    toast(respBase.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(getString(R.string.unknown_error));
                }
            }

            @Override
            public void relogin(String msg) {
                // Calling onPause stops the polling timer so no further polls start while the
                // re-login runs.
                FollowActiviy.this.onPause();
                dismissProgress();
                SharedPreferences mSharedPreferences = PreferenceManager
                        .getDefaultSharedPreferences(ZtcApplication.getApp());

                String account = mSharedPreferences.getString("com.selmeza.its.ztc.username", "");
                String password = mSharedPreferences.getString(
                        "com.selmeza.its.ztc.userpwd", "");
                // On success, isLoading is cleared and a poll runs at once; then onResume rebuilds
                // the timer, which now runs every 30 s. On failure the user is sent to the login
                // screen.
                loginPost(account,
                        password, new LoginCallback() {
                            @Override
                            public void successLogin() {
                                isLoading = false;
                                followConnect();
                                onResume();
                            }

                            @Override
                            public void failedLogin(String msg) {
                                toast("用户失效，请重新登陆");
                                showActivity(LoginActivity.class);
                            }
                        });

            }
        });
    }

    private void refreshOverlay(HostStatusRes response) {
        // The whole map is cleared on every refresh, so every overlay is rebuilt from gList and
        // the current response.
        mMapView.getMap().clear();

        //最后一个点画车辆icon
        HostPoint endPoint = (HostPoint) response.getDetail().getPoints().get(response.getDetail().getPoints().size() - 1);
        LatLng hostLatLng = new LatLng(endPoint.getLat(), endPoint.getLon());
        // Raw GPS coordinates are stored and converted each time in drawLine, so the trail grows
        // by one point per successful poll. After three polls it holds three points, whatever the
        // length of each response's points list.
        gList.add(hostLatLng);

        // Markers and the camera use the converted coordinate, so they match the Baidu basemap.
        LatLng convertHostLat = coordinateConver(hostLatLng);

        final BitmapDescriptor defaultMarker = getVehicleIcon(endPoint.getType(), endPoint.getState());
        // The vehicle marker is centred on the point and gets zIndex 9. rotate receives the
        // negated heading, so an angle of 90 becomes -90.
        OverlayOptions hostOverlay = new MarkerOptions()
                .position(convertHostLat)
                .icon(defaultMarker)
                .zIndex(9)
                .anchor(.5f, .5f)
                .rotate(0-endPoint.getAngle());

        // The start bubble comes from the first point of this response, not from the first point
        // kept in gList.
        HostPoint startPoint = (HostPoint) response.getDetail().getPoints().get(0);
        LatLng startLatLng = new LatLng(startPoint.getLat(), startPoint.getLon());
        LatLng convertLat = coordinateConver(startLatLng);
        OverlayOptions startOverlay =  new MarkerOptions().position(convertLat)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bubble_start));

        BaiduMap baiduMap = mMapView.getMap();

        //添加点
        baiduMap.addOverlay(startOverlay);
        // On the first poll gList has one point, so drawLine returns null and no line is drawn.
        baiduMap.addOverlay(drawLine(255, gList));
        baiduMap.addOverlay(hostOverlay);
        // The camera is animated to the vehicle, and the same update is then applied directly as
        // well.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(convertHostLat);
        baiduMap.animateMapStatus(mapStatusUpdate);
        baiduMap.setMapStatus(mapStatusUpdate);

    }



    /**
     * 用花线表示坐标的运行轨迹
     */
    public OverlayOptions drawLine(final int color, List<LatLng> po) {
        // Returns null for a null or empty list. It also returns null for a single point, since a
        // polyline needs at least two.
        if (po == null || po.size() < 1) {
            return null;
        }
        List<LatLng> llList = new ArrayList<LatLng>();
        for (LatLng ll : po) {
            llList.add(coordinateConver(ll));
        }

        OverlayOptions mOverlayLine = null;
        if (po.size() > 1) {
            mOverlayLine = new PolylineOptions().points(llList)
                    .color(color);
        }

        return mOverlayLine;
    }

    /**
     * A new converter is built on each call and set to GPS as its source type, so every point is
     * converted the same way.
     */
    private LatLng coordinateConver(LatLng source) {
        // 将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // source为待转换坐标
        converter.coord(source);
        return converter.convert();
    }

    BitmapDescriptor offlineMarker;
    BitmapDescriptor runMarker;
    BitmapDescriptor stopMarker;
    BitmapDescriptor unknownMarker;

    /**
     * Picks an icon by vehicle type and status. Type 4 uses truck icons, 1 car icons and 13 bus
     * icons, and any other type falls back to truck icons. Within each type, state 1 selects the
     * running icon, 2 stopped, 3 offline and any other value unknown. For example, type 13 with
     * state 2 gives ic_bus_stop, and type 7 with state 1 gives truck_run.
     */
    private BitmapDescriptor getVehicleIcon(int type, int state) {
        BitmapDescriptor defaultMarker;
        switch (type) {
            //货车/厢式货车
            case 4:
                switch (state) {
                    //运营
                    case 1:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.truck_run);
                        break;
                    //停运
                    case 2:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.truck_stop);
                        break;
                    //未上线
                    case 3:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.truck_offline);
                        break;
                    //未知
                    default:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.truck_unknow);
                        break;
                }

                break;
            //小汽车
            case 1:
                switch (state) {
                    //运营
                    case 1:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_car_run);
                        break;
                    //停运
                    case 2:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_car_stop);
                        break;
                    //未上线
                    case 3:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_car_offline);
                        break;
                    //未知
                    default:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_car_unknown);
                        break;
                }
                break;
       //公交
            case 13:
                switch (state) {
                    //运营
                    case 1:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_bus_run);
                        break;
                    //停运
                    case 2:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_bus_stop);
                        break;
                    //未上线
                    case 3:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_bus_offline);
                        break;
                    //未知
                    default:
                        defaultMarker = BitmapDescriptorFactory
                                .fromResource(R.mipmap.ic_bus_unknown);
                        break;
                }
                break;
                default:
                    switch (state) {
                        //运营
                        case 1:
                            defaultMarker = BitmapDescriptorFactory
                                    .fromResource(R.mipmap.truck_run);
                            break;
                        //停运
                        case 2:
                            defaultMarker = BitmapDescriptorFactory
                                    .fromResource(R.mipmap.truck_stop);
                            break;
                        //未上线
                        case 3:
                            defaultMarker = BitmapDescriptorFactory
                                    .fromResource(R.mipmap.truck_offline);
                            break;
                        //未知
                        default:
                            defaultMarker = BitmapDescriptorFactory
                                    .fromResource(R.mipmap.truck_unknow);
                            break;
                    }

                break;
        }

        return defaultMarker;
    }
    /**
     * Created in onCreate and only ever appended to, so it holds every polled position since the
     * activity was created.
     */
    private List<LatLng> gList;
}
