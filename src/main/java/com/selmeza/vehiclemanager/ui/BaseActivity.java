/*
 * Provides a shared base activity that adds a toolbar fling gesture and a two-request login flow.
 * loginPost posts the credentials, and on success writes the user, department and role data into
 * default shared preferences before chaining a department-tree request. The password and
 * auto-login flag are stored, and successLogin is called, only when that second call returns code
 * 1; each failure path clears the auto-login flag and reports a message through LoginCallback.
 * reloginThen reruns loginPost with the stored account and then runs a retry task. HttpUtils.post
 * takes no URL here, so each post is preceded by setting the static HttpUtils.DEFAULT_URL.
 */
package com.selmeza.vehiclemanager.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.EncryptionUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.SystemUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqFourToSysDeptTree;
import com.selmeza.vehiclemanager.request.ReqLogin;
import com.selmeza.vehiclemanager.response.LoginResp;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.SysDeptTreeNodes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class BaseActivity extends com.selmeza.library.ui.base.BaseActivity implements View.OnTouchListener {

    /**
     * Set to the activity itself in onCreate; the response handlers use it to reach the default
     * preferences helper.
     */
    protected Context mContext;

    /**
     * Built in onStart, so onTouch depends on onStart having run before any toolbar touch arrives.
     */
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A rightward fling on the toolbar returns to the home screen
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only the sign of the horizontal velocity is checked, so the vertical speed plays
                // no part. Returning false leaves the fling unconsumed.
                if (velocityX > 0) {
                    showActivity(HomeActivity.class);
                }
                return false;
            }
        });

        // toolbar is inherited from the library base class, and only touches on it reach onTouch
        // and the fling detector.
        toolbar.setOnTouchListener(this);
    }


    /**
     * Shows progress, posts the login request and reports the result through loginCallback;
     * dismissProgress is called from each request's onFinish and from the branch where the first
     * response reports failure.
     */
    public void loginPost(final String userName, final String pwd, final LoginCallback loginCallback) {
        showProgress();

        ReqLogin reqLogin = new ReqLogin();
        reqLogin.setUserName(userName);
        // Only the MD5 string from EncryptionUtils is sent; the raw pwd stays captured by the
        // handlers and is written to preferences only after both requests succeed.
        reqLogin.setPassword(EncryptionUtils.getMD5Str(pwd, false));
        reqLogin.setClientType("android");
        reqLogin.setLoginFrom((short) 1);
        reqLogin.setClientIp("127.0.0.1");
        reqLogin.setAppUUID(ZtcApplication.getApp().getUUID());
        String version = SystemUtils.getAppVersion(BaseActivity.this);
        reqLogin.setAppVersion(version);
        reqLogin.setClientVersion(Build.VERSION.RELEASE);
        reqLogin.setRegistrationId(JPushInterface.getRegistrationID(getApplicationContext()));

        // DEFAULT_URL is static and shared, so it must be set right before each post that relies
        // on it.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/appLogin");
        HttpUtils.post(GsonUtils.toJson(reqLogin), new ObjectResponseHandler<LoginResp>() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, LoginResp response) {
                if (response.isSuccess()) {
                    final LoginResp.LoginInfoEntity.AppUserInfoEntity userInfo = response.getLoginInfo().getAppUserInfo();
                    final LoginResp.LoginInfoEntity.UserSysDeptEntity deptInfo = response.getLoginInfo().getUserSysDept();
                    ArrayList<LoginResp.LoginInfoEntity.UserRoleEntity> userRole = (ArrayList<LoginResp.LoginInfoEntity.UserRoleEntity>) response.getLoginInfo().getUserRole();

                    SharedPreferencesHelper sph = SharedPreferencesHelper.getDefaultInstance(mContext);
                    // Any role holding module 101301 enables inspection replies
                    sph.putBoolean("ecode_inspection_reply", false);
                    // The flag is written false just before this scan, and the nested loops can
                    // only set it true. A match in any role therefore leaves it true: roles
                    // A:{100100} and B:{101301} end with true.
                    for (int i = 0; i < userRole.size(); i++) {
                        for (int j = 0; j < userRole.get(i).getDetailModule().size(); j++) {
                            if (userRole.get(i).getDetailModule().get(j).getModuleId().equals("101301")) {
                                sph.putBoolean("ecode_inspection_reply", true);
                            }
                        }
                    }
                    // Stores true only when getSysReservedIdenty equals 1; any other value stores
                    // false.
                    sph.putBoolean("com.selmeza.its.ztc.is_driver", response.getLoginInfo().getUserBasicInfo().getSysReservedIdenty() == 1 ? true : false);
                    // The department and system ids are stored twice, as ints under these keys and
                    // as strings a few lines below, so readers of either form see the same values.
                    sph.putInt("its.ztc.appDeptId.int", deptInfo.getAppDeptId());
                    sph.putInt("its.ztc.appSysId.int", deptInfo.getAppSysId());
                    sph.putString("com.selmeza.its.ztc.username", userInfo.getUserName());
                    sph.putString("com.selmeza.its.ztc.userid", response.getLoginInfo().getUserBasicInfo().getUserId());
                    sph.putString("com.selmeza.its.ztc.appDeptId", deptInfo.getAppDeptId() + "");
                    sph.putString("com.selmeza.its.ztc.appDeptName", deptInfo.getAppDeptName());
                    sph.putString("com.selmeza.its.ztc.appSysId", deptInfo.getAppSysId() + "");
                    sph.putString("com.selmeza.its.ztc.appSysName", deptInfo.getAppSysName());
                    sph.putString("com.selmeza.its.ztc.appuserid", userInfo.getAppUserId());
                    sph.putString("com.selmeza.its.ztc.userrealname", response.getLoginInfo().getUserBasicInfo().getRealName());
                    sph.putString("com.selmeza.its.ztc.appname", userInfo.getAppName());

                    // The login is not reported as successful until this department-tree request
                    // (propTree 1) comes back.
                    ReqFourToSysDeptTree req = new ReqFourToSysDeptTree();
                    req.setPropTree((short) 1);
                    HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/sysDepTree");
                    HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<SysDeptTreeNodes>() {
                        @Override
                        public void onSuccess(int syscStatusCode, cz.msebera.android.httpclient.Header[] syscHeaders, SysDeptTreeNodes syscResponse) {
                            SharedPreferencesHelper sph = SharedPreferencesHelper.getDefaultInstance(mContext);
                            // Only retCode 1 counts as success; any other code clears auto-login
                            // and passes the server's retMsg to failedLogin.
                            if (syscResponse.getRetCode() == 1) {
                                // Serialize the department tree and store it Base64-encoded in preferences
                                ArrayList<SysDeptTreeNodes.DetailEntity.TreeNodeEntity> data = (ArrayList<SysDeptTreeNodes.DetailEntity.TreeNodeEntity>) syscResponse.getDetail().getTreeNode();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                try {
                                    // Java serialization of the node list requires the entities to
                                    // be Serializable. On an IOException the "abc" entry is left
                                    // unwritten, but the flow still goes on to store the password
                                    // and report success. Base64.DEFAULT inserts line breaks into
                                    // the encoded text.
                                    ObjectOutputStream oos = new ObjectOutputStream(baos);
                                    oos.writeObject(data);
                                    String text = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                                    sph.putString("abc", text);
                                } catch (IOException e) {

                                }
                                // This is the only path that stores the password and enables
                                // auto-login, and it is what reloginThen later reads back.
                                sph.putString("com.selmeza.its.ztc.userpwd", pwd);
                                sph.putBoolean("com.selmeza.feature.is_auto_login", true);
                                loginCallback.successLogin();
                            } else {
                                sph.putBoolean("com.selmeza.feature.is_auto_login", false);
                                loginCallback.failedLogin(syscResponse.getRetMsg());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            // If the error body parses as RespBase, its retMsg is used. A null or
                            // non-JSON body, or a null parse result whose getRetMsg throws, falls
                            // to the unknown_error string.
                            String msg = "";
                            try {
                                RespBase base = GsonUtils.fromJson(responseString, RespBase.class);
                                msg = base.getRetMsg();
                            } catch (Exception e) {
                                msg = getString(R.string.unknown_error);
                            }

                            SharedPreferencesHelper sph = SharedPreferencesHelper.getDefaultInstance(mContext);
                            sph.putBoolean("com.selmeza.feature.is_auto_login", false);
                            loginCallback.failedLogin(msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissProgress();
                        }
                    });
                } else {
                    // Because no second request is made on this branch, progress is dismissed here
                    // directly before reporting the server's message.
                    dismissProgress();
                    SharedPreferencesHelper sph = SharedPreferencesHelper.getDefaultInstance(mContext);
                    sph.putBoolean("com.selmeza.feature.is_auto_login", false);
                    loginCallback.failedLogin(response.getRetMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                String msg = "";
                try {
                    RespBase base = GsonUtils.fromJson(responseString, RespBase.class);
                    msg = base.getRetMsg();
                } catch (Exception e) {
                    msg = getString(R.string.unknown_error);
                }

                // Here the flag is cleared through the framework's default preferences with
                // commit, which writes synchronously, instead of through SharedPreferencesHelper.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("com.selmeza.feature.is_auto_login", false);
                editor.commit();
                loginCallback.failedLogin(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either callback of the login request, including when the
                // department-tree request is still pending.
                dismissProgress();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passes every toolbar touch to the detector and returns whether it handled the event.
        return gestureDetector.onTouchEvent(event);
    }

    /** Session expired: log in again with the stored account, then retry; back to the login screen if that fails. */
    public void reloginThen(final Runnable retry) {
        // Missing values default to empty strings and are still posted.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        loginPost(sp.getString("com.selmeza.its.ztc.username", ""), sp.getString("com.selmeza.its.ztc.userpwd", ""), new LoginCallback() {
            @Override
            public void successLogin() {
                // Runs only after both requests have succeeded; on any failure a toast is shown
                // and LoginActivity is opened instead.
                retry.run();
            }

            @Override
            public void failedLogin(String message) {
                toast("用户失效，请重新登陆");
                showActivity(LoginActivity.class);
            }
        });
    }

    /**
     * On every path shown in loginPost, exactly one of these methods is called once for each
     * request chain.
     */
    public interface LoginCallback {

        void successLogin();

        void failedLogin(String msg);
    }
}
