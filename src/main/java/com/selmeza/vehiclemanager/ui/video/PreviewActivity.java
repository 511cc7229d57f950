/*
 * Shows live video from a vehicle's camera channels next to a map that tracks the vehicle's
 * reported position. initViews reads the intent extras, picks the single-map or grid layout from
 * cameraNumber and starts a timer; every 15 seconds the timer posts to a main-thread handler,
 * which asks the platform for the host status and redraws the start point, the track and the
 * current marker. doBusiness switches to landscape, gets the PreviewModel for the channel count
 * and logs into the device through MainViewModel; three seconds later it opens a sub stream for
 * each of channels 0 to cameraNumber-1. Tapping a small view moves its channel onto the eighth
 * view, and tapping that view moves the channel back. Leaving closes the same channels and logs
 * out on an IO thread before finishing. The timer, the task and cameraNumber are shared by the
 * lifecycle callbacks, and each map call picks its map view by testing cameraNumber == 1.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.selmeza.library.ui.MyProgressDialog;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.BuildConfig;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.HostStatusReq;
import com.selmeza.vehiclemanager.response.HostPoint;
import com.selmeza.vehiclemanager.response.HostStatusRes;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.ui.video.model.INetModel;
import com.selmeza.vehiclemanager.ui.video.model.MainViewModel;
import com.selmeza.vehiclemanager.ui.video.model.NetMvspImpl;
import com.selmeza.vehiclemanager.ui.video.model.PreviewModel;
import com.selmeza.vehiclemanager.ui.video.videobase.BaseVideoActivity;
import com.symetia.common.STEnumType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PreviewActivity extends BaseVideoActivity implements STNetDeviceCallback {
    private static final String TAG = "PreviewActivity";

    private static final String CAPTURE_PATH = Environment.getExternalStorageDirectory() + "/SDK2.0demo/snapshot/preview/";
    /**
     * Container for the grid of small views; initMapView hides it when cameraNumber is 1 and shows
     * it for 2 to 7.
     */
    @BindView(R.id.ll_video2)
    public   LinearLayout llVideo;//视频控件
    @BindView(R.id.videoView1)
    public   VideoSurfaceView videoSurfaceView1;//播放视频的控件1
    @BindView(R.id.videoView2)
    public   VideoSurfaceView videoSurfaceView2;//播放视频的控件2
    @BindView(R.id.videoView3)
    public   VideoSurfaceView videoSurfaceView3;//播放视频的控件3
    @BindView(R.id.videoView4)
    public   VideoSurfaceView videoSurfaceView4;//播放视频的控件4
    @BindView(R.id.videoView5)
    public   VideoSurfaceView videoSurfaceView5;//播放视频的控件5
    @BindView(R.id.videoView6)
    public   VideoSurfaceView videoSurfaceView6;//播放视频的控件6
    @BindView(R.id.videoView7)
    public   VideoSurfaceView videoSurfaceView7;//播放视频的控件7
    /**
     * The large view that a tapped channel is moved onto; loginDevice never opens a stream on it
     * directly.
     */
    @BindView(R.id.videoView8)
    public   VideoSurfaceView videoSurfaceView8;//播放视频的控件8


    /**
     * Used only when cameraNumber is 1; mMapView2 is used for every other count, and each
     * lifecycle forward makes the same choice.
     */
    private MapView mMapView1 = null;//地图控件
    private MapView mMapView2 = null;//地图控件
    /**
     * Set while a host-status request is pending, so followConnect skips timer ticks until
     * success, failure or a successful relogin clears it.
     */
    private boolean isLoading = false;
    private boolean isOpenVideo = false; // 是否开启了视频
    private String mPid;
    /**
     * Host id read from the "id" extra; it is the only id sent in each status request.
     */
    private int mHId;
    /**
     * Raw GPS points, one appended per successful poll and never converted in place; drawLine
     * converts the whole list again on each redraw.
     */
    private List<LatLng> gList;

    private PreviewModel previewModel;
    private MainViewModel mainViewModel;
    private MyProgressDialog mProgressDialog;//进度条
    /**
     * Singleton used only to log out of the device.
     */
    private INetModel netModel = NetMvspImpl.getInstance();

    /**
     * Loaded in initMapView; getVehicleIcon builds its own descriptors rather than reading these
     * fields.
     */
    BitmapDescriptor offlineMarker;
    BitmapDescriptor runMarker;
    BitmapDescriptor stopMarker;
    BitmapDescriptor unknownMarker;
    private String deviceId;
    /**
     * Read from the "cameraNumber" extra. It drives the layout, which channels are opened and
     * closed, and which map view is used; only the values 1 to 7 have branches.
     */
    private int cameraNumber;//摄像头通道数量
    private String[] addres;

    /**
     * 1-based index of the channel last moved onto videoSurfaceView8, or 0 if none has been moved
     * yet; it keeps its value after the channel is moved back.
     */
    private int switchNum=0;//选择切换第几个主摄像头
    /**
     * Besides setting the title, initMapView reads the intent extras and starts the polling timer,
     * so cameraNumber is set from here on.
     */
    @Override
    public void initViews() {
        setTitle("视频监控");

        initMapView();

    }

    private void initViewModel() {
        // The observer is registered before loginDevice runs, so the success toast is not missed
        // when the LiveData is posted.
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        mainViewModel.getLoginDeviceLiveData().observe(this, integer -> {
            showToast("Login Device Success");
        });
        loginDevice();
    }

    private void loginDevice() {
        // Passes this activity as the STNetDeviceCallback; its deviceMsgCallback ignores every
        // message.
        mainViewModel.loginDevice(
                deviceId,
                5556,
                BuildConfig.hostOr("203.0.113.10"),
                17891,
                "admin",
                "DEVICE_PASSWORD",
                124,this);
        // 登录设备后延时打开各通道的子码流
        new Handler().postDelayed(new Runnable(){
            public void run() {
                // This runs 3000 ms after the login call and does not wait for the login LiveData.
                // Channel i is opened on videoSurfaceView(i+1); e.g. cameraNumber 3 opens channels
                // 0, 1 and 2 on views 1 to 3. For a count outside 1 to 7 no stream opens, but the
                // dialog is still dismissed.
                if (cameraNumber==1){
                    previewModel.openStream(0, STEnumType.STStreamType.SUB,videoSurfaceView1);
                }else if (cameraNumber==2){
                    previewModel.openStream(0, STEnumType.STStreamType.SUB,videoSurfaceView1);
                    previewModel.openStream(1, STEnumType.STStreamType.SUB,videoSurfaceView2);
                }else if (cameraNumber==3){
                    previewModel.openStream(0, STEnumType.STStreamType.SUB,videoSurfaceView1);
                    previewModel.openStream(1, STEnumType.STStreamType.SUB,videoSurfaceView2);
                    previewModel.openStream(2, STEnumType.STStreamType.SUB,videoSurfaceView3);
                }else if (cameraNumber==4){
                    previewModel.openStream(0, STEnumType.STStreamType.SUB,videoSurfaceView1);
                    previewModel.openStream(1, STEnumType.STStreamType.SUB,videoSurfaceView2);
                    previewModel.openStream(2, STEnumType.STStreamType.SUB,videoSurfaceView3);
                    previewModel.openStream(3, STEnumType.STStreamType.SUB,videoSurfaceView4);
                }else if (cameraNumber==5){
                    previewModel.openStream(0, STEnumType.STStreamType.SUB,videoSurfaceView1);
                    previewModel.openStream(1, STEnumType.STStreamType.SUB,videoSurfaceView2);
                    previewModel.openStream(2, STEnumType.STStreamType.SUB,videoSurfaceView3);
                    previewModel.openStream(3, STEnumType.STStreamType.SUB,videoSurfaceView4);
                    previewModel.openStream(4, STEnumType.STStreamType.SUB,videoSurfaceView5);
                }else if (cameraNumber==6){
                    previewModel.openStream(0, STEnumType.STStreamType.SUB,videoSurfaceView1);
                    previewModel.openStream(1, STEnumType.STStreamType.SUB,videoSurfaceView2);
                    previewModel.openStream(2, STEnumType.STStreamType.SUB,videoSurfaceView3);
                    previewModel.openStream(3, STEnumType.STStreamType.SUB,videoSurfaceView4);
                    previewModel.openStream(4, STEnumType.STStreamType.SUB,videoSurfaceView5);
                    previewModel.openStream(5, STEnumType.STStreamType.SUB,videoSurfaceView6);
                }else if (cameraNumber==7){
                    previewModel.openStream(0, STEnumType.STStreamType.SUB,videoSurfaceView1);
                    previewModel.openStream(1, STEnumType.STStreamType.SUB,videoSurfaceView2);
                    previewModel.openStream(2, STEnumType.STStreamType.SUB,videoSurfaceView3);
                    previewModel.openStream(3, STEnumType.STStreamType.SUB,videoSurfaceView4);
                    previewModel.openStream(4, STEnumType.STStreamType.SUB,videoSurfaceView5);
                    previewModel.openStream(5, STEnumType.STStreamType.SUB,videoSurfaceView6);
                    previewModel.openStream(6, STEnumType.STStreamType.SUB,videoSurfaceView7);
                }
               // Closes the dialog that doBusiness showed, on every branch.
               dismissProgress();
            }
        }, 3000);
    }

    /**
     * A small view i makes view 8 visible, then after 1000 ms moves channel i-1 onto it, so view 8
     * has been laid out before the surface is switched. switchNum is set at once, before the
     * delayed switch runs.
     */
    @OnClick({R.id.videoView1, R.id.videoView2, R.id.videoView3, R.id.videoView4, R.id.videoView5, R.id.videoView6, R.id.videoView7,R.id.videoView8})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.videoView1:
                //可以把surface移动切换到各个摄像头的通道，参数分别为0、1、2、3、4、5、6 ，原理和前面surfaceview和通道绑定一样的操作
                videoSurfaceView8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        previewModel.switchSurface(0, videoSurfaceView8);

                    }
                }, 1000);
                switchNum = 1;
                break;
            case R.id.videoView2:
                videoSurfaceView8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        previewModel.switchSurface(1, videoSurfaceView8);

                    }
                }, 1000);
                switchNum = 2;
                break;
            case R.id.videoView3:
                videoSurfaceView8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        previewModel.switchSurface(2, videoSurfaceView8);

                    }
                }, 1000);
                switchNum = 3;
                break;
            case R.id.videoView4:
                videoSurfaceView8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        previewModel.switchSurface(3, videoSurfaceView8);

                    }
                }, 1000);
                switchNum = 4;
                break;
            case R.id.videoView5:
                videoSurfaceView8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        previewModel.switchSurface(4, videoSurfaceView8);

                    }
                }, 1000);
                switchNum = 5;
                break;
            case R.id.videoView6:
                videoSurfaceView8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        previewModel.switchSurface(5, videoSurfaceView8);

                    }
                }, 1000);
                switchNum = 6;
                break;
            case R.id.videoView7:
                videoSurfaceView8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        previewModel.switchSurface(6, videoSurfaceView8);

                    }
                }, 1000);
                switchNum = 7;
                break;
            case R.id.videoView8:
                // Sends the channel back to its own small view. E.g. switchNum 3 hides view 8 and
                // moves channel 2 to videoSurfaceView3; with switchNum 0 the tap does nothing.
                if (switchNum==1){
                    videoSurfaceView8.setVisibility(View.GONE);
                    previewModel.switchSurface(0, videoSurfaceView1);
                }else if (switchNum==2){
                    videoSurfaceView8.setVisibility(View.GONE);
                    previewModel.switchSurface(1, videoSurfaceView2);
                }else if (switchNum==3){
                    videoSurfaceView8.setVisibility(View.GONE);
                    previewModel.switchSurface(2, videoSurfaceView3);
                }else if (switchNum==4){
                    videoSurfaceView8.setVisibility(View.GONE);
                    previewModel.switchSurface(3, videoSurfaceView4);
                }else if (switchNum==5){
                    videoSurfaceView8.setVisibility(View.GONE);
                    previewModel.switchSurface(4, videoSurfaceView5);
                }else if (switchNum==6){
                    videoSurfaceView8.setVisibility(View.GONE);
                    previewModel.switchSurface(5, videoSurfaceView6);
                }else if (switchNum==7){
                    videoSurfaceView8.setVisibility(View.GONE);
                    previewModel.switchSurface(6, videoSurfaceView7);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pre_view2;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The dialog stays up until the delayed stream opening or the closeStream completion
        // dismisses it.
        showProgress();
        // timer is null only after onPause, onStop or onDestroy has run. In that case the screen
        // closes the streams and finishes instead of logging in again.
        if (timer==null){
            closeStream();
            return;
        }
        //设置横屏显示视频
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The same PreviewModel instance is later used for switchSurface and closeStream, so every
        // channel is tracked in one place.
        previewModel = PreviewModel.getInstance(cameraNumber);
        initViewModel();


        // Only the map view that initMapView made visible is resumed.
        if (cameraNumber==1){
            mMapView1.onResume();
        }else {
            mMapView2.onResume();
        }

    }

    private void initMapView() {
        offlineMarker = BitmapDescriptorFactory.fromResource(R.mipmap.truck_offline);
        runMarker = BitmapDescriptorFactory.fromResource(R.mipmap.truck_run);
        stopMarker = BitmapDescriptorFactory.fromResource(R.mipmap.truck_stop);
        unknownMarker = BitmapDescriptorFactory.fromResource(R.mipmap.truck_unknow);

        // "id" and "cameraNumber" must be present as Integer extras; a missing one fails when it
        // is unboxed to int.
        mPid = (String) getIntent().getSerializableExtra("name");
        mHId = (Integer) getIntent().getSerializableExtra("id");
        deviceId = (String) getIntent().getSerializableExtra("deviceId");
        cameraNumber = (Integer) getIntent().getSerializableExtra("cameraNumber");
        mMapView1 = (MapView) findViewById(R.id.videomapView1);
        mMapView2 = (MapView) findViewById(R.id.videomapView2);
        // With one camera the small map and a single video view are used and the grid is hidden.
        // With more cameras the larger map and views 1 to n of the grid are shown.
        if (cameraNumber==1){
            mMapView1.setVisibility(View.VISIBLE);
            mMapView2.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
            videoSurfaceView1.setVisibility(View.VISIBLE);
            videoSurfaceView2.setVisibility(View.GONE);
            videoSurfaceView3.setVisibility(View.GONE);
            videoSurfaceView4.setVisibility(View.GONE);
            mMapView1.showZoomControls(false);
        }else {
            mMapView1.setVisibility(View.GONE);
            mMapView2.setVisibility(View.VISIBLE);
            if (cameraNumber==2){
                llVideo.setVisibility(View.VISIBLE);
                videoSurfaceView1.setVisibility(View.VISIBLE);
                videoSurfaceView2.setVisibility(View.VISIBLE);
                videoSurfaceView3.setVisibility(View.GONE);
                videoSurfaceView4.setVisibility(View.GONE);
                videoSurfaceView5.setVisibility(View.GONE);
                videoSurfaceView6.setVisibility(View.GONE);
                videoSurfaceView7.setVisibility(View.GONE);
            }else if (cameraNumber==3){
                llVideo.setVisibility(View.VISIBLE);
                videoSurfaceView1.setVisibility(View.VISIBLE);
                videoSurfaceView2.setVisibility(View.VISIBLE);
                videoSurfaceView3.setVisibility(View.VISIBLE);
                videoSurfaceView4.setVisibility(View.GONE);
                videoSurfaceView5.setVisibility(View.GONE);
                videoSurfaceView6.setVisibility(View.GONE);
                videoSurfaceView7.setVisibility(View.GONE);
            }else if (cameraNumber==4){
                llVideo.setVisibility(View.VISIBLE);
                videoSurfaceView1.setVisibility(View.VISIBLE);
                videoSurfaceView2.setVisibility(View.VISIBLE);
                videoSurfaceView3.setVisibility(View.VISIBLE);
                videoSurfaceView4.setVisibility(View.VISIBLE);
                videoSurfaceView5.setVisibility(View.GONE);
                videoSurfaceView6.setVisibility(View.GONE);
                videoSurfaceView7.setVisibility(View.GONE);
            }else if (cameraNumber==5){
                llVideo.setVisibility(View.VISIBLE);
                videoSurfaceView1.setVisibility(View.VISIBLE);
                videoSurfaceView2.setVisibility(View.VISIBLE);
                videoSurfaceView3.setVisibility(View.VISIBLE);
                videoSurfaceView4.setVisibility(View.VISIBLE);
                videoSurfaceView5.setVisibility(View.VISIBLE);
                videoSurfaceView6.setVisibility(View.GONE);
                videoSurfaceView7.setVisibility(View.GONE);
            }else if (cameraNumber==6){
                llVideo.setVisibility(View.VISIBLE);
                videoSurfaceView1.setVisibility(View.VISIBLE);
                videoSurfaceView2.setVisibility(View.VISIBLE);
                videoSurfaceView3.setVisibility(View.VISIBLE);
                videoSurfaceView4.setVisibility(View.VISIBLE);
                videoSurfaceView5.setVisibility(View.VISIBLE);
                videoSurfaceView6.setVisibility(View.VISIBLE);
                videoSurfaceView7.setVisibility(View.GONE);
            }else if (cameraNumber==7){//最大7个接口界面，除了第一个
                llVideo.setVisibility(View.VISIBLE);
                videoSurfaceView2.setVisibility(View.VISIBLE);
                videoSurfaceView3.setVisibility(View.VISIBLE);
                videoSurfaceView4.setVisibility(View.VISIBLE);
                videoSurfaceView5.setVisibility(View.VISIBLE);
                videoSurfaceView6.setVisibility(View.VISIBLE);
                videoSurfaceView7.setVisibility(View.VISIBLE);
            }
            mMapView2.showZoomControls(false);
        }

        // Created before the timer is scheduled, so the first poll has a list to append to.
        gList = new ArrayList<>();
        // The first poll fires after 500 ms, then every 15000 ms on the timer's own thread; the
        // task only posts to handler.
        timer.schedule(task, 500, 15000);//15秒请求一次平台数据
    }

    /**
     * Returns the flag and, when it is false, also shows a toast asking the user to open the
     * video.
     */
    private boolean isOpenVideo() {
        if (!isOpenVideo) {
            showToast("Please open video");
            return false;
        }
        return true;
    }
    @OnClick(R.id.btn_return)
    public void returnPre(View view) {
        // The dialog is not cancelable, so it stays up until closeStream finishes the activity.
        showProgress();
        closeStream();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled without calling super, so the activity closes through closeStream after
        // the streams are shut and the device is logged out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeStream();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }
    private void closeStream() {


        // Closing and logout run on an IO scheduler. A single emitted value then brings the dialog
        // dismissal, RESULT_OK and finish back onto the main thread. The branches close the same
        // channels 0 to cameraNumber-1 that loginDevice opened.
        Observable.create((ObservableOnSubscribe<Integer>) emitter ->  {

            if (cameraNumber==1){
                previewModel.closeStream(0);
            }else if (cameraNumber==2){
                previewModel.closeStream(0);
                previewModel.closeStream(1);
            }else if (cameraNumber==3){
                previewModel.closeStream(0);
                previewModel.closeStream(1);
                previewModel.closeStream(2);
            }else if (cameraNumber==4){
                previewModel.closeStream(0);
                previewModel.closeStream(1);
                previewModel.closeStream(2);
                previewModel.closeStream(3);
            }else if (cameraNumber==5){
                previewModel.closeStream(0);
                previewModel.closeStream(1);
                previewModel.closeStream(2);
                previewModel.closeStream(3);
                previewModel.closeStream(4);
            }else if (cameraNumber==6){
                previewModel.closeStream(0);
                previewModel.closeStream(1);
                previewModel.closeStream(2);
                previewModel.closeStream(3);
                previewModel.closeStream(4);
                previewModel.closeStream(5);
            }else if (cameraNumber==7){
                previewModel.closeStream(0);
                previewModel.closeStream(1);
                previewModel.closeStream(2);
                previewModel.closeStream(3);
                previewModel.closeStream(4);
                previewModel.closeStream(5);
                previewModel.closeStream(6);
            }
            // Logout comes after every channel is closed, inside the same background block.
            logoutDevice();
            emitter.onNext(0);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    dismissProgress();
                    setResult(RESULT_OK);
                    finish();
                });


    }

    private void logoutDevice() {
        // Passes this activity as the device callback.
        netModel.logoutDevice(this);
    }

    /**
     * Cancelled and set to null by onPause, onStop and onDestroy. A cancelled Timer cannot be
     * scheduled again, so doBusiness treats null as "already left".
     */
    private Timer timer = new Timer();
    /**
     * Runs on the timer thread and only posts message 0. The network call and map drawing
     * therefore happen on the thread that owns handler.
     */
    private TimerTask task = new TimerTask() {
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Created during construction on the main thread, so it uses the main looper; the message
     * content is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            followConnect();
        }
    };

    protected void followConnect() {

        // Drops a tick while a previous request is still pending.
        if (isLoading)
            return;
        isLoading = true;

        // Asks for the status of one host, with merge turned off.
        HostStatusReq req = new HostStatusReq();
        req.setHostIds(new int[]{mHId});
        req.setMerge(false);

        // DEFAULT_URL is a static field shared by every HttpUtils user. It is set just before each
        // post, because the post takes no URL of its own.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/hostStatus");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<HostStatusRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, HostStatusRes response) {
                // The flag is cleared before the null check, so an empty reply does not block
                // later polls.
                isLoading = false;
                if (response == null)
                    return;

                refreshOverlay(response);
            }

            @Override
            public void relogin(String msg) {
                // Reads the stored username and password from default preferences, using an empty
                // string when either is missing. A successful login clears the flag and polls
                // again at once.
                final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                loginPost(pref.getString("com.selmeza.its.ztc.username", ""),
                        pref.getString("com.selmeza.its.ztc.userpwd", ""), new LoginCallback() {
                            @Override
                            public void successLogin() {
                                isLoading = false;
                                followConnect();
                            }

                            @Override
                            public void failedLogin(String msg) {
                                // After a failed relogin isLoading stays true, so later timer
                                // ticks return early while the login screen is shown.
                                showToast("用户失效，请重新登陆");
                                showActivity(LoginActivity.class);
                            }
                        });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                isLoading = false;
                // Shows the server's message from the error body. If parsing throws, or yields
                // null so that getRetMsg throws, the catch shows the generic unknown-error string.
                try {
                    RespBase res = GsonUtils.fromJson(responseString, RespBase.class);
                    showToast(res.getRetMsg());
                }catch (Exception e){
                    e.printStackTrace();
                    showToast(getString(R.string.unknown_error));
                }
            }
        });
    }

    /**
     * Clears the visible map and redraws it from scratch on every poll. getDetail().getPoints()
     * must hold at least one point, because the last index is read without a size check.
     */
    private void refreshOverlay(HostStatusRes statusRes) {
        BaiduMap baiduMap;
        if (cameraNumber==1){
            mMapView1.getMap().clear();
        }else {
            mMapView2.getMap().clear();
        }

        // The last point is the current position and the first is the start, so a one-point list
        // draws both markers at the same place.
        HostPoint point = statusRes.getDetail().getPoints().get(statusRes.getDetail().getPoints().size() - 1);
        LatLng latLng = new LatLng(point.getLat(), point.getLon());
        // The raw point is stored before conversion, because drawLine converts the list itself.
        gList.add(latLng);
        latLng = coordinateConver(latLng);

        BitmapDescriptor bd = getVehicleIcon(point.getType(), point.getState());

        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(bd)
                .zIndex(9)
                .anchor(0.5f, 0.5f)
                .rotate(0 - point.getAngle());

        // The start point is taken from this response only, not from gList.
        HostPoint hostPoint = statusRes.getDetail().getPoints().get(0);
        LatLng latLng2 = new LatLng(hostPoint.getLat(), hostPoint.getLon());
        latLng2 = coordinateConver(latLng2);
        MarkerOptions markerOption2 = new MarkerOptions()
                .position(latLng2)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bubble_start));

        if (cameraNumber==1){
            baiduMap = mMapView1.getMap();
        }else {
            baiduMap = mMapView2.getMap();
        }
        // Start marker, then track, then the vehicle marker; zIndex 9 keeps the vehicle marker
        // above the track.
        baiduMap.addOverlay(markerOption2);
        // On the first poll gList holds one point, so drawLine returns null.
        baiduMap.addOverlay(drawLine(255, gList));
        baiduMap.addOverlay(markerOption);
        // Centres the map on the converted current position, first animated and then set directly.
        MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(u2);
        baiduMap.setMapStatus(u2);
    }

    /**
     * Returns null for a null or empty list, and also for a single point, since a polyline needs
     * two. Conversion goes into a new list, so the caller's raw points are left unchanged.
     */
    public OverlayOptions drawLine(int color, List<LatLng> list) {
        if (list == null || list.size() < 1) {
            return null;
        }
        List<LatLng> tmpList = new ArrayList<>();
        for (LatLng latLng : list) {
            tmpList.add(coordinateConver(latLng));
        }
        list = tmpList;
        return list.size() > 1 ? new PolylineOptions().points(list).color(color) : null;
    }

    /**
     * Builds a new converter for each point and treats the input as GPS (WGS-84) coordinates. The
     * result is in the Baidu map's own coordinate system, which markers and lines need.
     */
    private LatLng coordinateConver(LatLng sourceLatLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    /**
     * type picks the vehicle family: 1 is car, 13 is bus, and 4 or any other value is truck. state
     * 1 is run, 2 is stop, 3 is offline and anything else is unknown; e.g. type 13 with state 2
     * gives ic_bus_stop. Each call creates a new descriptor.
     */
    private BitmapDescriptor getVehicleIcon(int type, int state) {
        BitmapDescriptor bd;

        switch (type) {
            case 4:
                switch (state) {
                    case 1:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.truck_run);
                        break;
                    case 2:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.truck_stop);
                        break;
                    case 3:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.truck_offline);
                        break;
                    default:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.truck_unknow);
                        break;
                }
                break;
            case 13:
                switch (state) {
                    case 1:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_run);
                        break;
                    case 2:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_stop);
                        break;
                    case 3:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_offline);
                        break;
                    default:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_unknown);
                        break;
                }
                break;
            case 1:
                switch (state) {
                    case 1:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_run);
                        break;
                    case 2:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_stop);
                        break;
                    case 3:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_offline);
                        break;
                    default:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_unknown);
                        break;
                }
                break;
            default: // 其他类型使用货车图标
                switch (state) {
                    case 1:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.truck_run);
                        break;
                    case 2:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.truck_stop);
                        break;
                    case 3:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.truck_offline);
                        break;
                    default:
                        bd = BitmapDescriptorFactory.fromResource(R.mipmap.truck_unknow);
                        break;
                }
                break;
        }

        return bd;
    }

    /**
     * Device messages from the login callback are received here and ignored.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int channel, int length) {
    }

    @Override
    protected void onPause() {
        // Cancelling both stops further polls. Setting timer to null makes a later doBusiness
        // close the screen instead of restarting.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // Only the map view that is in use is paused.
        if (cameraNumber==1){
            mMapView1.onPause();
        }else {
            mMapView2.onPause();
        }

        super.onPause();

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
        // Releases only the map view that is in use, then the orientation is set back to portrait
        // after super.onDestroy.
        if (cameraNumber==1){
            mMapView1.onDestroy();
        }else {
            mMapView2.onDestroy();
        }
        super.onDestroy();

        //结束视频以后回复屏幕竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onStop() {
        // Stops and purges the timer; task is left for onPause or onDestroy to cancel.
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
        // Forwards state to the map view that is in use, after the activity's own state is saved.
        if (cameraNumber==1){
            mMapView1.onSaveInstanceState(outState);
        }else {
            mMapView2.onSaveInstanceState(outState);
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The dialog is created once and reused, and is not shown a second time while visible. It is
     * made non-cancelable so the user cannot dismiss it while streams are opening or closing.
     */
    public MyProgressDialog showProgress() {

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    @Override
    public void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
