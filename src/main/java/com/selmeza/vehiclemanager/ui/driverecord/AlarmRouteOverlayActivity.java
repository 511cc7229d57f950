/*
 * Shows one alarm or trip on a Baidu map, together with optional playback video pages. onCreate
 * takes its parameters from saved state or, failing that, from the intent extras, and turns dashed
 * times into compact ones. It then builds one video page per PlayBackInfo entry, sets the title
 * from mType, and starts two independent HTTP requests: one for the alarm area shapes and one for
 * the GPS track. Every overlay goes through coordinateConver before drawing. The options menu
 * opens a complaint dialog that posts to the server, or opens VedioHistoryActivity. Each request
 * answers relogin by logging in again with stored preferences and then repeating itself.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.PlayBackInfo;
import com.selmeza.vehiclemanager.entity.PosData;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqComplain;
import com.selmeza.vehiclemanager.request.ReqPosDataList;
import com.selmeza.vehiclemanager.response.RespAlertArea;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespMsgAlertList;
import com.selmeza.vehiclemanager.response.RespPosDataList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.ui.video.FragmentVedio;
import com.selmeza.vehiclemanager.ui.video.VedioHistoryActivity;
import com.selmeza.vehiclemanager.utils.DialogHelper;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlarmRouteOverlayActivity extends BaseActivity {
    /**
     * Log tag; it takes the simple name of RouteListActivity, so log lines from this screen appear
     * under that name.
     */
    private static final String TAG = RouteListActivity.class.getSimpleName();
    /**
     * Bundle keys shared by the intent extras and the saved-state bundle; onCreate reads both with
     * these keys and onSaveInstanceState writes them back, so any key added must go in both
     * places.
     */
    public static final String ROUTE_PID = "pid";
    public static final String ROUTE_HID = "hid";
    public static final String ROUTE_BEGIN = "begin";
    public static final String ROUTE_END = "end";
    public static final String ROUTE_TYPE = "type";
    public static final String ROUTE_POINT_LAT = "geopoint_lat";
    public static final String ROUTE_POINT_LON = "geopoint_lon";
    public static final String ROUTE_DETAIL_KEY = "detailKey";
    public static final String ROUTE_SPEED = "route_speed";
    public static final String WARN_ID = "warnId";
    public static final String REPLAYURL = "replayUrlForApp";

    /**
     * ARGB colours. The _IN pair draws the main alarm area and any sub-area whose operate is 1,
     * and the _EX pair draws the other sub-areas. The region colours have alpha 0x55 (85 of 255,
     * about one third), so filled polygons stay see-through over the map.
     */
    public int COLOR_LINE_IN = 0xffFF0000;
    public int COLOR_LINE_EX = 0xff00FF00;
    public int COLOR_REGION_IN = 0x55FF0000;
    public int COLOR_REGION_EX = 0x5500FF00;

    private String mPId;
    private int mHId;
    private String warnId;
    private String mBeginTime;
    private String mEndTime;
    /**
     * Alarm type, which drives the title, the menu, the area overlays and the alarm marker.
     * Bundle.getShort returns 0 when the key is absent, and 0 clears the map, skips the area
     * request and draws no alarm marker.
     */
    private short mType = 0;
    /**
     * Raw GPS coordinates of the alarm point; drawPoint converts them before placing the marker.
     */
    private double mGPLat;
    private double mGPLon;
    private String mDetailKey;
    private boolean isShowRouteSpeed=false;

    private int mChartListFlag = 0;

    private ListView mListView = null;
    /**
     * Positions from the most recent successful track response.
     */
    private List<PosData> mListData = null;
private String replayUrlForApp;
	  /**
	   * Forwarded unchanged to VedioHistoryActivity, unlike mBeginTime and mEndTime, which
	   * onCreate rewrites into compact form.
	   */
	  private String startTime;
    private String endTime;
    private int[] mSpeedData = null;
    private String[] mSpeedTime = null;

    /**
     * Item id of the complaint menu entry, created in code rather than inflated.
     */
    private final int MENU_ID_ALERT = Menu.FIRST;
    private final int MENU_ID_SP = Menu.FIRST + 1;
    MapView mMapView = null;
    private Button mBtnStart;
    private Button mBtnEnd;
    private LinearLayout mLLayoutTime;
    private ImageButton mIBtnChart;
    private LinearLayout mLLayoutChart;
    private TextView mTVStart;
    private TextView mTVEnd;

    private TextView mTVListHeader;
    private ViewGroup mContainer;
    private String mDay;
    ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Set to true once changeOrig has requested landscape and back to false when it requests
     * portrait; it is not written to the saved state.
     */
    public boolean isFullView = false;

    TextView text_page;
    ConstraintLayout layout_head;

    /**
     * Playback entries, one FragmentVedio page per entry; it travels as a Serializable under the
     * "infoList" key.
     */
    List<PlayBackInfo> hostWarinFileList;

    private View.OnClickListener mBtnTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initTimeDailog(mBtnStart.getText().toString(), mBtnEnd.getText().toString());
        }
    };

    private View.OnClickListener timeChangListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent. The saved times were stored after
        // conversion, which is why the dash-to-compact rewrite appears only in the intent branch.
        if (savedInstanceState != null) {
            mPId = savedInstanceState.getString(ROUTE_PID);
            mHId = savedInstanceState.getInt(ROUTE_HID);
            warnId=savedInstanceState.getString(WARN_ID);
            mBeginTime = savedInstanceState.getString(ROUTE_BEGIN);
            mEndTime = savedInstanceState.getString(ROUTE_END);
            mType = savedInstanceState.getShort(ROUTE_TYPE);
            mGPLat = savedInstanceState.getDouble(ROUTE_POINT_LAT);
            mGPLon = savedInstanceState.getDouble(ROUTE_POINT_LON);
            mDetailKey=savedInstanceState.getString(ROUTE_DETAIL_KEY);
            isShowRouteSpeed=savedInstanceState.getBoolean(ROUTE_SPEED);
            replayUrlForApp=savedInstanceState.getString(REPLAYURL);
            startTime=savedInstanceState.getString("startTime");
            endTime=savedInstanceState.getString("endTime");
            hostWarinFileList= ((List<PlayBackInfo>) savedInstanceState.getSerializable("infoList"));
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mPId = bundle.getString(ROUTE_PID);
                mHId = bundle.getInt(ROUTE_HID);
                warnId=bundle.getString(WARN_ID);
                mBeginTime = bundle.getString(ROUTE_BEGIN);
                mEndTime = bundle.getString(ROUTE_END);
                // The only test is the presence of '-': a value in the "yyyy-MM-dd HH:mm:ss"
                // pattern is reparsed into the 14-digit "yyyyMMddHHmmss" form, and a value already
                // compact passes through untouched.
                if(mBeginTime.contains("-")){
                    mBeginTime= DateUtils.DateToString(DateUtils.StringToDate(mBeginTime,
                            "yyyy-MM-dd HH:mm:ss"),"yyyyMMddHHmmss");
                }
                if(mEndTime.contains("-")){
                    mEndTime= DateUtils.DateToString(DateUtils.StringToDate(mEndTime,
                            "yyyy-MM-dd HH:mm:ss"),"yyyyMMddHHmmss");
                }
                mType = bundle.getShort(ROUTE_TYPE);
                mGPLat = bundle.getDouble(ROUTE_POINT_LAT);
                mGPLon = bundle.getDouble(ROUTE_POINT_LON);
                mDetailKey=bundle.getString(ROUTE_DETAIL_KEY);
                isShowRouteSpeed=bundle.getBoolean(ROUTE_SPEED);
                replayUrlForApp=bundle.getString(REPLAYURL);
                startTime=bundle.getString("startTime");
                endTime=bundle.getString("endTime");
                hostWarinFileList= ((List<PlayBackInfo>) bundle.getSerializable("infoList"));
                Logger.d(TAG, "mHId:" + mHId + " mBeginTime:" + mBeginTime + " mEndTime" + mEndTime + " mType:" + mType +" mGPLat:"+mGPLat+" mGPLon:"+mGPLon+" mDetailKey:"+mDetailKey+" isShowRouteSpeed:"+isShowRouteSpeed);
            }
        }
        // The layout must be set before the findViewById calls, and initFragmentData relies on
        // viewPager, layout_head and text_page already being bound.
        setContentView(R.layout.drive_route_alarm_activity_new);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        layout_head=(ConstraintLayout)findViewById(R.id.layout_head);
        text_page=(TextView)findViewById(R.id.text_page);
        // Local setup comes first and the two network calls last. Their responses can arrive in
        // either order, and initRouteData clears the map only for type 0, where addCustomElements
        // never adds anything, so the clear cannot wipe area overlays.
        initFragmentData();
        setTitle();
        addCustomElements();
        routeConnect();

    }

    /**
     * Builds one FragmentVedio per playback entry, passing its list index. A null or empty list
     * hides the whole video header instead of showing an empty pager.
     */
    private void initFragmentData() {
        if(hostWarinFileList!=null&&hostWarinFileList.size()>0){
            for (int i=0;i<hostWarinFileList.size();i++){
                mFragments.add(FragmentVedio.getInstance(hostWarinFileList.get(i),i));
            }
            mAdapter=new MyPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Calls stopVideo on every page, then startVideo on the selected one, so only
                    // the page in view is told to play.
                    for (int j=0;j<mFragments.size();j++){
                        ((FragmentVedio) mFragments.get(j)).stopVideo();
                    }
                    ((FragmentVedio) mFragments.get(i)).startVideo();
                    // The page counter is 1-based: selecting index 2 of 5 pages shows "3/5".
                    text_page.setText((i+1)+"/"+hostWarinFileList.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Setting the offscreen limit to the page count keeps every fragment held by the
            // pager, rather than having distant pages torn down and rebuilt while swiping.
            viewPager.setOffscreenPageLimit(hostWarinFileList.size());
            // Sets the initial counter, because onPageSelected does not fire for the first page
            // shown.
            text_page.setText(1+"/"+hostWarinFileList.size());
        }else {
            layout_head.setVisibility(View.GONE);
        }
    }



    /**
     * Requests the vehicle track for the host id and the compact begin/end window. A success hands
     * the position list to initRouteData; a null entity is ignored. Each request sets the shared
     * static HttpUtils.DEFAULT_URL just before issuing the call.
     */
    private void routeConnect() {
        ReqPosDataList reqPosDataList=new ReqPosDataList();
        reqPosDataList.setHostId(mHId);
        reqPosDataList.setHostSource((short)1);
        reqPosDataList.setPosTimeBegin(mBeginTime);
        reqPosDataList.setPosTimeEnd(mEndTime);
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/posdataTrack");
        HttpUtils.post(GsonUtils.toJson(reqPosDataList), new ObjectResponseHandler<RespPosDataList>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespPosDataList entity) {
                    if (entity == null) return;
                    mListData = entity.getList();
                    initRouteData(mListData);
            }

            @Override
            public void relogin(String msg) {
                dismissProgress();
                SharedPreferences pref = PreferenceManager
                        .getDefaultSharedPreferences(ZtcApplication.getApp());
                String uname = pref
                        .getString("com.selmeza.its.ztc.username", "");
                String upwd = pref.getString(
                        "com.selmeza.its.ztc.userpwd", "");
                loginPost(uname, upwd, new LoginCallback() {
                    @Override
                    public void successLogin() {
                        routeConnect();
                    }

                    @Override
                    public void failedLogin(String msg) {
                        toast("用户失效，请重新登陆");
                        showActivity(LoginActivity.class);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Tries to read retMsg from the error body for the toast; a body that cannot be
                // parsed is only printed.
                try {
                    RespBase respBase = GsonUtils.fromJson(responseString,
                            RespBase.class);
                    toast(respBase.getRetMsg());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Alarm screens still get their alarm marker when the track could not be loaded.
                if(mType!=0){
                    try {
                        drawPoint(new LatLng(mGPLat, mGPLon));
                    }catch (Exception e){e.printStackTrace();}
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void initTimeDailog(String start, String end) {


    }

    /**
     * Writes zero-padded hours and minutes, so 9 and 5 become "09:05".
     */
    private void setTimeTextView(TextView tv, int hour, int minute) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%02d", hour));
        sb.append(":");
        sb.append(String.format("%02d", minute));
        tv.setText(sb.toString());
    }

    /**
     * Takes no arguments, so it is separate from Activity.setTitle(CharSequence), which the
     * branches below call. A null plate id becomes "" so the title never reads "null". Types 7, 1,
     * 13, 14 and 83 each pick a string resource, and any other type, 0 included, uses the
     * drive-record title.
     */
    private void setTitle() {
        if (mPId == null)
            mPId = "";
        if (7 == mType) {
            this.setTitle(getString(R.string.msg_center_overspeed) + "  "
                    + mPId);
        } else if (1 == mType) {
            this.setTitle(getString(R.string.msg_center_overline) + "  " + mPId);
        } else if (13 == mType) {
            this.setTitle(getString(R.string.msg_center_breakarea) + "  "
                    + mPId);
        } else if (14 == mType) {
            this.setTitle(getString(R.string.msg_center_breaktime) + "  "
                  + mPId);
        }else if(83==mType){
            this.setTitle(getString(R.string.msg_center_trajectory) + "  "
                    + mPId);
        }else  {
            this.setTitle(getString(R.string.drive_record_title_xcgj) + "  "
                    + mPId);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the complaint entry only for the eight types that postComplainMsg builds a title
        // for; a type added here without a matching branch there would send an empty comment
        // title.
        if (mType == 7 || mType == 1 || mType==50||mType==51||mType==52||mType==53||mType==82||mType==6) {
            menu.add(0, MENU_ID_SP, 0, "申诉").setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // The extra menu is inflated only when a replay URL was supplied.
        if (!TextUtils.isEmpty(replayUrlForApp)) getMenuInflater().inflate(R.menu.alarm_route, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // MENU_ID_SP and action_search both open the same complaint dialog. action_inspect passes
        // the replay URL and the unconverted start/end times to the video history screen.
        switch (item.getItemId()) {
            case MENU_ID_SP:
                AddComplainMsg("申诉");
                break;
            case R.id.action_inspect:
                Intent intent=new Intent();
                intent.setClass(this, VedioHistoryActivity.class);
                intent.putExtra("appUrl",replayUrlForApp);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                startActivity(intent);

                break;
            case R.id.action_search:
                AddComplainMsg("申诉");
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a dialog holding one text field. The dialog cannot be cancelled, so only its two
     * buttons close it; confirm hands the typed text to postComplainMsg, and cancel does nothing
     * else.
     */
    private void AddComplainMsg(String title) {
        final AlertDialog.Builder builder = DialogHelper.getDialog(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_remarker, null);
        final EditText et = (EditText) view.findViewById(R.id.et_remark);
        builder.setView(view);
        builder.setTitle(title);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                postComplainMsg(et.getText().toString());

            }

        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }

        }).setCancelable(false);
        builder.show();
    }

    /**
     * Builds the complaint for warnId. The title depends on the type: for type 7 with plate "A1"
     * it reads "对[A1]在[<mBeginTime>]的[超速报警]的申诉". Types outside the eight handled keep an empty
     * title. Empty text is rejected with a toast before any request is made; otherwise the user
     * and department fields from preferences are attached and the complaint is posted.
     */
    private void postComplainMsg(String comMsg) {
        String json;
        ReqComplain reqComplain = new ReqComplain();
        reqComplain.setWarnId(warnId);
        String isTitle = "";
        if (7 == mType) {

            isTitle ="对["+mPId+"]在["+mBeginTime+"]的[超速报警]的申诉";
        }
        if (1 == mType) {
            isTitle ="对["+mPId+"]在["+mBeginTime+"]的[越界提醒]的申诉";
        }
        if(50==mType){
            isTitle ="对["+mPId+"]在["+mBeginTime+"]的[疲劳驾驶报警]的申诉";
        }
        if(51==mType){
            isTitle ="对["+mPId+"]在["+mBeginTime+"]的[接电话报警]的申诉";
        }
        if(52==mType){
            isTitle ="对["+mPId+"]在["+mBeginTime+"]的[抽烟报警]的申诉";
        }
        if(53==mType){
            isTitle ="对["+mPId+"]在["+mBeginTime+"]的[分神驾驶报警]的申诉";
        }
        if(82==mType){
            isTitle ="对["+mPId+"]在["+mBeginTime+"]的[右侧盲区一级报警]的申诉";
        }
        if(6==mType){
            isTitle ="对["+mPId+"]在["+mBeginTime+"]的[入禁]的申诉";
        }
        reqComplain.setCommentTitle(isTitle);
        if (TextUtils.isEmpty(comMsg)) {
            toast("申诉内容不能为空");
            return;
        } else {
            reqComplain.setCommentContent(comMsg);
            String userId = SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.appuserid");
            String userName=SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.userrealname");
            String appSysId= SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.appSysId");
            String appSysName= SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.appSysName");
            String appDeptId= SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.appDeptId");
            String appDeptName=SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.appDeptName");
            reqComplain.setAppUserId(userId);
            reqComplain.setRealName(userName);
            reqComplain.setAppSysId(appSysId);
            reqComplain.setAppSysName(appSysName);
            reqComplain.setAppDeptId(appDeptId);
            reqComplain.setAppDeptName(appDeptName);
            json = GsonUtils.toJson(reqComplain);
            HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/hostWarnInfoAppeal/addNewAppeal");
            HttpUtils.post(json, new ObjectResponseHandler<RespMsgAlertList>() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      RespMsgAlertList entity) {
                    // The server's verdict decides the toast: a fixed success message, or the
                    // server's retMsg.
                    if (entity.isSuccess())
                        toast("申诉成功");
                    else
                        toast(entity.getRetMsg());
                }
                @Override
                public void relogin(String msg) {
                    dismissProgress();
                    SharedPreferences pref = PreferenceManager
                            .getDefaultSharedPreferences(ZtcApplication.getApp());
                    String uname = pref
                            .getString("com.selmeza.its.ztc.username", "");
                    String upwd = pref.getString(
                            "com.selmeza.its.ztc.userpwd", "");
                    loginPost(uname, upwd, new LoginCallback() {
                        @Override
                        public void successLogin() {
                            // Repeats the post with the same typed text once login succeeds.
                            postComplainMsg(comMsg);
                        }
                        @Override
                        public void failedLogin(String msg) {
                            toast("用户失效，请重新登陆");
                            showActivity(LoginActivity.class);
                        }
                    });
                }
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString,
                            throwable);
                    try {
                        RespBase respBase = GsonUtils.fromJson(responseString,
                                RespBase.class);
                        toast(respBase.getRetMsg());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        toast(R.string.unknown_error);
                    }
                }

                @Override
                public void onFinish() {
                    // Runs after both success and failure, so the progress indicator is always
                    // closed.
                    super.onFinish();
                    dismissProgress();
                }
            });
        }
    }

    /**
     * Fetches the alarm area from "gps/search/area/{mType}/{mDetailKey}". Types 0 and 14, or an
     * empty detail key, skip the request. Area type 3 becomes a polyline and type 1 a filled
     * polygon; other types draw nothing. Any exception while drawing is swallowed, so shapes added
     * before it stay on the map.
     */
    private void addCustomElements() {
        if (0 == mType || 14 == mType) {
        } else {
            if (TextUtils.isEmpty(mDetailKey)) return;
            HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/area/"+mType+"/"+mDetailKey);
            HttpUtils.get(new ObjectResponseHandler<RespAlertArea>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      RespAlertArea entity) {
                    if (entity.isSuccess()) {
                        try {
                            RespAlertArea.AlertAreaInfo item = entity.getDetail();
                            // The main area always uses the _IN colours, whatever its operate
                            // value.
                            if (item.getAreaType() == 3) {
                                mMapView.getMap().addOverlay(drawLine(COLOR_LINE_IN, orgShapeToGeoPoint(item.getOrgShape())));
                            } else if (item.getAreaType() == 1) {
                                mMapView.getMap().addOverlay(drawPolygon(COLOR_LINE_IN, COLOR_REGION_IN, orgShapeToGeoPoint(item.getOrgShape())));
                            }
                            // With no sub-areas, only the main shape is drawn.
                            if (item.getSubAreas() == null || item.getSubAreas().size() <= 0)
                                return;
                            for (RespAlertArea.Area area : item.getSubAreas()) {
                                if (area.getAreaType() == 3) {
                                    // Operate 1 selects the _IN colours; every other value,
                                    // including 0, selects _EX.
                                    int color = area.getOperate() == 1 ? COLOR_LINE_IN : COLOR_LINE_EX;
                                    mMapView.getMap().addOverlay(drawLine(color, orgShapeToGeoPoint(area.getOrgShape())));
                                } else if (area.getAreaType() == 1) {
                                    int color1, color2;
                                    if (area.getOperate() == 1) {
                                        color1 = COLOR_LINE_IN;
                                        color2 = COLOR_REGION_IN;
                                    } else {
                                        color1 = COLOR_LINE_EX;
                                        color2 = COLOR_REGION_EX;
                                    }
                                    mMapView.getMap().addOverlay(drawPolygon(color1, color2, orgShapeToGeoPoint(area.getOrgShape())));
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        toast(entity.getRetMsg());
                    }
                }
                @Override
                public void relogin(String msg) {
                    dismissProgress();
                    SharedPreferences pref = PreferenceManager
                            .getDefaultSharedPreferences(ZtcApplication.getApp());
                    String uname = pref
                            .getString("com.selmeza.its.ztc.username", "");
                    String upwd = pref.getString(
                            "com.selmeza.its.ztc.userpwd", "");
                    loginPost(uname, upwd, new LoginCallback() {
                        @Override
                        public void successLogin() {
                            addCustomElements();
                        }

                        @Override
                        public void failedLogin(String msg) {
                            toast("用户失效，请重新登陆");
                            showActivity(LoginActivity.class);
                        }
                    });
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            });
        }

    }

    /**
     * Parses "lon,lat;lon,lat" text, with longitude first. "116.40,39.90;116.41,39.91" gives
     * LatLng(39.90,116.40) and LatLng(39.91,116.41). Empty text returns null, and a pair with a
     * missing or non-numeric part throws to the caller.
     */
    private LatLng[] orgShapeToGeoPoint(String orgShape) throws Exception {
        if (TextUtils.isEmpty(orgShape)) return null;
        String[] parr = orgShape.split(";");
        LatLng[] pts = new LatLng[parr.length];
        for (int i = 0; i < parr.length; i++) {
            String[] p = parr[i].split(",");
            pts[i] = new LatLng(Double.parseDouble(p[1]), Double.parseDouble(p[0]));
        }
        return pts;
    }

    /**
     * Type 0 starts from a cleared map. Each position is converted, the track is drawn and
     * centred, and for alarm types the alarm marker is added last. Because drawPoint moves the
     * camera after fitPoints does, the view ends on the alarm point.
     */
    private void initRouteData(List<PosData> lstPosData) {
        if (mType == 0) {
            mMapView.getMap().clear();
        }
        List<LatLng> points=new ArrayList<LatLng>();
        LatLng[] pointsArr=new LatLng[lstPosData.size()];
        int i=0;
        for (PosData posData : lstPosData) {
            LatLng point = coordinateConver(new LatLng(posData.getPosLat(), posData.getPosLong()));
            points.add(point);
            pointsArr[i]=point;
            i++;
        }
        fitPoints(points);
        if(mType!=0){
            drawPoint(new LatLng(mGPLat,mGPLon));
        }
    }

    private void fitPoints(List<LatLng> points) {

// Only tracks of three or more points are drawn; with 0 to 2 points there is no polyline, no
// start/end markers and no recentring.
if(points.size()>2){
    // One texture in the list, and each point gets index 0, so every segment uses that texture;
    // inserting at the head does not matter because all values are equal.
    List<BitmapDescriptor>  bitmapList = new ArrayList<BitmapDescriptor>();
    bitmapList.add(BitmapDescriptorFactory.fromAsset("custtexture_green.png"));
    List<Integer> index=new ArrayList<Integer>();
    for(int i=0;i<points.size();i++){
        index.add(0,0) ;
    }
    OverlayOptions po = new PolylineOptions().points(points).textureIndex(index)
            .customTextureList(bitmapList).width(30).dottedLine(true);

    mMapView.getMap().addOverlay(po);
    // Start marker on the first position and end marker on the last, in list order.
    OverlayOptions markintStart=new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.bubble_start));
    OverlayOptions markerEnd=new MarkerOptions().position(points.get(points.size()-1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.bubble_end));
    mMapView.getMap().addOverlay(markintStart);
    mMapView.getMap().addOverlay(markerEnd);

    // Bounds are built over all points, but only their centre is used; the zoom level is left as
    // it was.
    LatLngBounds.Builder builder = new LatLngBounds.Builder();


    for (LatLng point : points) {
        builder.include(point);
    }
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(builder.build().getCenter());
    mMapView.getMap().animateMapStatus(mapStatusUpdate);
    mMapView.getMap().setMapStatus(mapStatusUpdate);
}

    }

    /**
     * Takes a raw GPS point, converts it, places the alarm icon there and centres the map on it.
     */
    public void drawPoint(LatLng orgPoint) {
        LatLng point = coordinateConver(orgPoint);
        OverlayOptions o = new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_alarm_icon));
        mMapView.getMap().addOverlay(o);
        MapStatusUpdate mapStatusMove = MapStatusUpdateFactory.newLatLng(point);
        mMapView.getMap().animateMapStatus(mapStatusMove);
        mMapView.getMap().setMapStatus(mapStatusMove);
    }

    /**
     * Returns options without adding them, so the caller adds them to the map. A null or empty
     * array gives null. The input array is not modified, because converted points go into a new
     * array.
     */
    public OverlayOptions drawLine(int color, LatLng[] orgPoints) {
        if (orgPoints == null || orgPoints.length < 1) return null;
        LatLng[] points = new LatLng[orgPoints.length];
        int idx = 0;
        for (LatLng point : orgPoints) {
            points[idx++] = coordinateConver(point);
        }
        OverlayOptions o = new PolylineOptions().points(Arrays.asList(points))
                .color(color);
        return o;

    }

    /**
     * Same conversion as drawLine, plus a 5-pixel outline in color and a fill in fillColor.
     */
    private OverlayOptions drawPolygon(int color, int fillColor,
                                       LatLng[] orgPoints) {
        if (orgPoints == null || orgPoints.length < 1) return null;
        LatLng[] points = new LatLng[orgPoints.length];
        int idx = 0;
        for (LatLng point : orgPoints) {
            points[idx++] = coordinateConver(point);
        }
        OverlayOptions o = new PolygonOptions().points(Arrays.asList(points))
                .stroke(new Stroke(5, color)).fillColor(fillColor);
        return o;
    }

    /**
     * A new converter is made for each call, so no conversion state is shared. Every overlay on
     * this screen goes through here, so tracks, areas and markers line up in one coordinate
     * system.
     */
    private LatLng coordinateConver(LatLng orgPoint) {
        // GPS坐标转换为百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(orgPoint);

        return converter.convert();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Mirrors onCreate's reads key for key. The times saved here are already compact, so
        // restoring does not convert them again.
        outState.putString(ROUTE_PID, mPId);
        outState.putInt(ROUTE_HID, mHId);
        outState.putString(WARN_ID,warnId);
        outState.putString(ROUTE_BEGIN, mBeginTime);
        outState.putString(ROUTE_END, mEndTime);
        outState.putShort(ROUTE_TYPE, mType);
        outState.putDouble(ROUTE_POINT_LAT, mGPLat);
        outState.putDouble(ROUTE_POINT_LON, mGPLon);
        outState.putString(ROUTE_DETAIL_KEY, mDetailKey);
        outState.putBoolean(ROUTE_SPEED, isShowRouteSpeed);
        outState.putString(REPLAYURL,replayUrlForApp);
        outState.putString("startTime",startTime);
        outState.putString("endTime",endTime);
        // The cast needs the restored or passed list to be a Serializable type such as ArrayList;
        // otherwise it throws ClassCastException.
        outState.putSerializable("infoList", (Serializable) hostWarinFileList);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView must be told about the activity's resume, pause and destroy; each call
        // here sits next to the matching super call.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    public void setFullVideoView() {
        changeOrig();
    }

    public void setSmallVideoView() {
    }

    /**
     * Toggles between landscape and portrait and records the new state in isFullView. The layout
     * itself is resized in onConfigurationChanged.
     */
    public void changeOrig() {
        if (!isFullView){
            isFullView = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//改成横屏
        }else{
            isFullView = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//改成竖屏
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In portrait the header is pinned to the top with a 0x0 size and ratio "H,16:9", so it
        // fills the width and its height follows from it; the toolbar is shown.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.dimensionRatio = "H,16:9";
            layout_head.setLayoutParams(layoutParams);
            //切换为竖屏
            toolbar.setVisibility(View.VISIBLE);
        } else {
            // In other orientations the header fills the parent on all four sides and the toolbar
            // is hidden, giving full-screen video.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layout_head.setLayoutParams(layoutParams);
            //切换为横屏
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the pager the fragments already built in mFragments, one per position, with empty page
     * titles; the page count is the list size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            Fragment fragment=mFragments.get(position);
            return fragment;
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

}
