/*
 * Home screen. It shows the department's vehicle counts, two favourite-vehicle panels, the
 * unread-message badge and a drawer with account settings. onCreate binds the views and calls
 * refresh, which sends the counts, new-message, video-time and, once per app run, expiry-count
 * requests. Every request handler sends session expiry to relogin, which logs in again and then
 * repeats refresh. onResume and onPause register and unregister the new-message receiver, and
 * onResume also reloads the badge or the favourites when flags on the application object say they
 * changed. Alarm time and avatar are kept in preferences scoped to the current user; the app name
 * and login data use the default preferences.
 */
package com.selmeza.vehiclemanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.SystemUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.Constants;
import com.selmeza.vehiclemanager.configure.PrefersKey;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.FavoriteVehicle;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqBase;
import com.selmeza.vehiclemanager.request.ReqHasNewMsg;
import com.selmeza.vehiclemanager.response.ExpireCount;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespHasNewMsg;
import com.selmeza.vehiclemanager.response.RespHostNumOverView;
import com.selmeza.vehiclemanager.response.VedioFinshTime;
import com.selmeza.vehiclemanager.ui.analyze.AnalyzeActivity;
import com.selmeza.vehiclemanager.ui.inspect.InspectionListActivity;
import com.selmeza.vehiclemanager.ui.message.MsgCenterActivity;
import com.selmeza.vehiclemanager.ui.monitoring.MapActivity;
import com.selmeza.vehiclemanager.ui.monitoring.MonitoringActivity;
import com.selmeza.vehiclemanager.ui.notification.NoticeListActivity;
import com.selmeza.vehiclemanager.ui.others.FavoriteVehicleActivity;
import com.selmeza.vehiclemanager.ui.others.ModifyPwdActivity;
import com.selmeza.vehiclemanager.ui.others.VersionUtils;
import com.selmeza.vehiclemanager.ui.receiver.MsgReceiverService;
import com.selmeza.vehiclemanager.ui.task.TaskActivity;
import com.selmeza.vehiclemanager.ui.troublshooting.ReportingListActivity;
import com.selmeza.vehiclemanager.widget.CircleImageView;
import com.selmeza.vehiclemanager.widget.CircleProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cz.msebera.android.httpclient.Header;

/**
 * Home: vehicle counts, entries to the other screens, and the drawer with the account settings.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the result of the image picker.
     */
    private static final int REQ_AVATAR = 0x2001;
    /**
     * Choices for the offline alarm, in hours. -1 means off and is shown as "关闭"; for example,
     * picking the third entry stores 2 and shows "2小时".
     */
    private static final int[] ALARM_HOURS = {-1, 1, 2, 4, 8, 12, 24};

    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_online_num)
    TextView mTvOnlineNum;
    @BindView(R.id.tv_online_rate)
    TextView mTvOnlineRate;
    @BindView(R.id.circleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.tv_static)
    TextView mTvStatic;
    @BindView(R.id.tv_overspeed)
    TextView mTvOverspeed;
    @BindView(R.id.tv_offline_num)
    TextView mTvOfflineNum;
    @BindView(R.id.btn_more)
    Button mBtnMore;
    @BindView(R.id.btn_task_more)
    Button btn_task_more;
    @BindView(R.id.rl_vehicle_info1)
    RelativeLayout mRlVehicleInfo1;
    @BindView(R.id.rl_vehicle_info2)
    RelativeLayout mRlVehicleInfo2;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_alarm_time)
    TextView mTvAlarmTime;
    @BindView(R.id.tv_appsysname)
    TextView mTvAppsysname;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.msg_new)
    ImageView mMsgNew;
    @BindView(R.id.ll_change_pwd)
    LinearLayout mLlChangePwd;
    @BindView(R.id.iv_monitoring)
    ImageView mIvMonitoring;
    @BindView(R.id.iv_analyze)
    ImageView mIvAnalyze;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.tv_total_num_label)
    TextView mTvTotalNumLabel;
    @BindView(R.id.tv_online_num_label)
    TextView mTvOnlineNumLabel;
    @BindView(R.id.tv_static_label)
    TextView mTvStaticLabel;
    @BindView(R.id.tv_overspeed_label)
    TextView mTvOverspeedLabel;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * True while a re-login is running. The requests in refresh can each report an expired
     * session, so only the first report starts a login.
     */
    private boolean relogging;
    /**
     * Replaced on every loadFavorites; openFavorite indexes into it, so it must never be null.
     */
    private ArrayList<FavoriteVehicle> mFavorites = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.mipmap.ic_home_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // The system name comes from the default preferences; the alarm time comes from the user's
        // preferences, defaulting to -1 (off).
        mTvAppsysname.setText(SharedPreferencesHelper.getDefaultInstance(this).getString(PrefersKey.APP_SYS_NAME));
        showAlarmTime(userPrefs().getInt(PrefersKey.ALARM_TIME, -1));
        String avatar = userPrefs().getString(PrefersKey.AVATAR_PATH);
        // The stored avatar path is used only if the file still exists; otherwise the layout's
        // default image stays.
        if (avatar != null && new File(avatar).exists()) {
            mIvAvatar.setImageBitmap(BitmapFactory.decodeFile(avatar));
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCounts();
            }
        });
        findViewById(R.id.ll_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(NoticeListActivity.class);
            }
        });
        findViewById(R.id.ll_inspection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(InspectionListActivity.class);
            }
        });
        // Starts the network loads first, then fills the favourite panels.
        refresh();
        loadFavorites();
    }

    /** A message pushed while home is shown: the unread badge is checked again. */
    private final BroadcastReceiver newMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNewMsg();
        }
    };

    @Override
    protected void onPause() {
        // Paired with registration in onResume, so push messages update the badge only while this
        // screen is in the foreground.
        unregisterReceiver(newMsgReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(newMsgReceiver, new IntentFilter(MsgReceiverService.ACTION_MSG_NEW));
        // The flag is cleared before the check, so each return from the message page triggers
        // exactly one badge reload.
        if (ZtcApplication.getApp().isExitFromMsgPage()) {
            ZtcApplication.getApp().setExitFromMsgPage(false);
            checkNewMsg();
        }
        // Favourites are reloaded only when another screen has set this flag; loadFavorites clears
        // it.
        if (ZtcApplication.getApp().isFavoriteVehicleChanged()) {
            loadFavorites();
        }
    }

    /** The first two favourite vehicles with this month's values in the two panels. */
    private void loadFavorites() {
        // Cleared first, so a change made while the load is running sets the flag again and is
        // picked up on the next resume.
        ZtcApplication.getApp().setFavoriteVehicleChanged(false);
        mFavorites = FavoriteVehicleActivity.getFavoriteFromLocal();
        FavoriteVehicleActivity.loadInfo(mFavorites, new Runnable() {
            @Override
            public void run() {
                // The two panels are filled by index. With one favourite, panel 1 shows its host
                // number and description, and panel 2 shows the empty-favourite text.
                TextView[] panels = {findViewById(R.id.tv_vehicle_info1), findViewById(R.id.tv_vehicle_info2)};
                for (int i = 0; i < panels.length; i++) {
                    panels[i].setText(i < mFavorites.size() ? mFavorites.get(i).getHostNo() + "\n"
                            + FavoriteVehicleActivity.describe(mFavorites.get(i)) : getString(R.string.home_favorite_empty));
                }
            }
        });
    }

    /**
     * A panel with no favourite behind it opens the favourites screen instead. Otherwise the map
     * opens for that vehicle's hostId, passed inside a one-element int array.
     */
    private void openFavorite(int i) {
        if (i < mFavorites.size()) {
            showActivity(MapActivity.class, new Object[]{new int[]{mFavorites.get(i).getHostId()}});
        } else {
            showActivity(FavoriteVehicleActivity.class);
        }
    }

    /**
     * Preferences keyed by the current user id, so each account keeps its own alarm time and
     * avatar path.
     */
    private SharedPreferencesHelper userPrefs() {
        return SharedPreferencesHelper.getInstance(ZtcApplication.getApp().getUserId_2(), this);
    }

    /**
     * The expiry reminder is requested only if the application object says it has not yet been
     * shown in this run.
     */
    private void refresh() {
        loadCounts();
        checkNewMsg();
        loadVedioFinshTime();
        if (!ZtcApplication.getApp().isHasShownExpireCount()) {
            loadExpireCount();
        }
    }

    /** Session expired: log in again with the stored account, then reload; on failure back to the login screen. */
    private void relogin() {
        // Ignores further expiry reports while a login is in progress; both callbacks reset the
        // flag.
        if (relogging) return;
        relogging = true;
        // Logs in again with the user name and password saved in the default preferences.
        SharedPreferencesHelper sph = SharedPreferencesHelper.getDefaultInstance(this);
        loginPost(sph.getString(PrefersKey.USER_NAME), sph.getString(PrefersKey.USER_PWD), new LoginCallback() {
            @Override
            public void successLogin() {
                relogging = false;
                refresh();
            }

            @Override
            public void failedLogin(String msg) {
                // Cannot log in with the stored account, so the screen is replaced by the login
                // screen.
                relogging = false;
                toast("用户失效，请重新登陆");
                showActivity(LoginActivity.class);
                finish();
            }
        });
    }

    private void loadCounts() {
        // HttpUtils.post takes no URL here, so each request sets the static DEFAULT_URL
        // immediately before posting.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/searchRept/currentDeptHostNumOverView");
        HttpUtils.post(GsonUtils.toJson(new ReqBase()), new ObjectResponseHandler<RespHostNumOverView>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespHostNumOverView resp) {
                // On an error answer the message is toasted and the previous counts stay on
                // screen.
                if (!resp.isSuccess() || resp.getDetail() == null) {
                    toast(resp.getRetMsg());
                    return;
                }
                RespHostNumOverView.Detail d = resp.getDetail();
                mTvTotalNum.setText(String.valueOf(d.getTotalNum()));
                mTvOnlineNum.setText(String.valueOf(d.getOnlineNum()));
                // The rate is shown exactly as sent plus "%", for example 87.5 becomes "87.5%".
                // The ring gets Math.round of it, 88, cast to int.
                mTvOnlineRate.setText(d.getOnlineRate() + "%");
                mCircleProgressBar.setProgress((int) Math.round(d.getOnlineRate()));
                mTvStatic.setText(String.valueOf(d.getStaticNum()));
                mTvOverspeed.setText(String.valueOf(d.getOverspeedNum()));
                mTvOfflineNum.setText(String.valueOf(d.getOfflineNum()));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network or parse failure: only a generic error toast is shown.
                super.onFailure(statusCode, headers, responseString, throwable);
                toast(R.string.unknown_error);
            }

            @Override
            public void relogin(String msg) {
                HomeActivity.this.relogin();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the pull-to-refresh spinner always
                // stops here.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void checkNewMsg() {
        ReqHasNewMsg req = new ReqHasNewMsg();
        // The message check is keyed by the app user id saved in the default preferences.
        req.setAppUserId(SharedPreferencesHelper.getDefaultInstance(this).getString(PrefersKey.APP_USER_ID));
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/msgCenter/seachIsNew");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<RespHasNewMsg>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespHasNewMsg resp) {
                // The badge shows only for a successful answer with at least one entry; an error
                // or an empty list hides it.
                boolean hasNew = resp.isSuccess() && resp.getList() != null && !resp.getList().isEmpty();
                mMsgNew.setVisibility(hasNew ? View.VISIBLE : View.GONE);
            }

            @Override
            public void relogin(String msg) {
                HomeActivity.this.relogin();
            }
        });
    }

    private void loadExpireCount() {
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/searchRept/serchHostInvalodTimeCount");
        HttpUtils.post(GsonUtils.toJson(new ReqBase()), new ObjectResponseHandler<ExpireCount>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ExpireCount resp) {
                // The flag is checked again here because refresh can run twice, from onCreate and
                // after a re-login, with both requests in flight. Setting it before the dialog
                // limits the reminder to one per app run.
                if (!resp.isSuccess() || ZtcApplication.getApp().isHasShownExpireCount()) return;
                ZtcApplication.getApp().setHasShownExpireCount(true);
                // The detail is a vehicle count; a count of zero marks the reminder as shown
                // without opening a dialog.
                if (resp.getDetail() > 0) {
                    new AlertDialog.Builder(HomeActivity.this).setTitle("服务到期提醒")
                            .setMessage("有" + resp.getDetail() + "辆车的服务已过期或即将过期")
                            .setPositiveButton(android.R.string.ok, null).show();
                }
            }

            @Override
            public void relogin(String msg) {
                HomeActivity.this.relogin();
            }
        });
    }

    /** The video drop time that the live-video screen counts down from: configured in minutes, stored in seconds. */
    private void loadVedioFinshTime() {
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/sysConfig/getSysCfg/vedioFinshTime");
        HttpUtils.post(GsonUtils.toJson(new ReqBase()), new ObjectResponseHandler<VedioFinshTime>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, VedioFinshTime resp) {
                if (resp.isSuccess() && resp.getList() != null && !resp.getList().isEmpty()) {
                    try {
                        // The first list entry is trimmed and multiplied by 60, so "5 " is stored
                        // as 300. A value that is not a number leaves the earlier stored value
                        // unchanged.
                        SharedPreferencesHelper.getDefaultInstance(HomeActivity.this)
                                .putInt(PrefersKey.VedioFinshTime, Integer.parseInt(resp.getList().get(0).trim()) * 60);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            @Override
            public void relogin(String msg) {
                HomeActivity.this.relogin();
            }
        });
    }

    private void showAlarmTime(int hours) {
        // Negative hours mean off. The same rule builds the dialog labels in chooseAlarmTime, so
        // the two texts stay identical.
        mTvAlarmTime.setText(hours < 0 ? "关闭" : hours + "小时");
    }

    private void chooseAlarmTime() {
        String[] items = new String[ALARM_HOURS.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = ALARM_HOURS[i] < 0 ? "关闭" : ALARM_HOURS[i] + "小时";
        }
        new AlertDialog.Builder(this).setTitle("离线报警时长").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is stored per user before the label is updated; which gives the
                // stored value directly through ALARM_HOURS.
                userPrefs().putInt(PrefersKey.ALARM_TIME, ALARM_HOURS[which]);
                showAlarmTime(ALARM_HOURS[which]);
            }
        }).show();
    }

    private void showAbout() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.app_name))
                .setMessage("版本 " + SystemUtils.getAppVersion(this))
                .setPositiveButton(android.R.string.ok, null).show();
        // The update check starts as soon as the version dialog is shown.
        new VersionUtils(this).checkUpdate();
    }

    /**
     * The logout answer is ignored. Everything happens in onFinish, so even a failed request
     * clears auto-login, stops the message service and returns to the login screen.
     */
    private void logout() {
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/logout");
        HttpUtils.post(GsonUtils.toJson(new ReqBase()), new ObjectResponseHandler<RespBase>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespBase resp) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                SharedPreferencesHelper.getDefaultInstance(HomeActivity.this).putBoolean(PrefersKey.DEFAULT_AUTO_LOGIN, false);
                stopService(new Intent(HomeActivity.this, MsgReceiverService.class));
                showActivity(LoginActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful pick that returned a content Uri; a cancelled pick changes
        // nothing.
        if (requestCode == REQ_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            saveAvatar(data.getData());
        }
    }

    private void saveAvatar(Uri uri) {
        File dir = new File(Constants.AVATAR_PATH);
        // Falls back to app-private storage when the configured folder neither exists nor can be
        // created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = new File(getFilesDir(), "avatar"); // shared storage not writable (API 29+)
            dir.mkdirs();
        }
        // One file per user id, overwritten on each pick. The bytes are copied unchanged, so the
        // .png name does not re-encode the image.
        File file = new File(dir, ZtcApplication.getApp().getUserId_2() + ".png");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB blocks until read returns no more data.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            toast(R.string.unknown_error);
            return;
        }
        // The path is saved only after the copy succeeded, and the avatar is shown from the new
        // file.
        userPrefs().putString(PrefersKey.AVATAR_PATH, file.getPath());
        mIvAvatar.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }

    @OnClick({R.id.btn_more, R.id.btn_task_more, R.id.rl_vehicle_info1, R.id.rl_vehicle_info2, R.id.iv_avatar,
            R.id.ll_change_pwd, R.id.iv_monitoring, R.id.iv_analyze, R.id.iv_message, R.id.btn_exit,
            R.id.iv_troublshooting, R.id.ll_clock, R.id.ll_about})
    void onClick(View v) {
        // Handles the views listed in @OnClick; the notice and inspection entries get their own
        // listeners in onCreate.
        switch (v.getId()) {
            case R.id.iv_monitoring:
                showActivity(MonitoringActivity.class);
                break;
            case R.id.iv_analyze:
                showActivity(AnalyzeActivity.class);
                break;
            case R.id.iv_message:
                showActivity(MsgCenterActivity.class);
                break;
            case R.id.iv_troublshooting:
                showActivity(ReportingListActivity.class);
                break;
            case R.id.btn_task_more:
                showActivity(TaskActivity.class);
                break;
            case R.id.ll_change_pwd:
                showActivity(ModifyPwdActivity.class);
                break;
            case R.id.btn_more:
                showActivity(FavoriteVehicleActivity.class);
                break;
            // The two favourite panels map to list indexes 0 and 1.
            case R.id.rl_vehicle_info1:
                openFavorite(0);
                break;
            case R.id.rl_vehicle_info2:
                openFavorite(1);
                break;
            case R.id.iv_avatar:
                // Opens a picker for any image; the result arrives in onActivityResult under
                // REQ_AVATAR.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_AVATAR);
                break;
            case R.id.ll_clock:
                chooseAlarmTime();
                break;
            case R.id.ll_about:
                showAbout();
                break;
            case R.id.btn_exit:
                logout();
                break;
        }
    }
}
