/*
 * Entry screen that decides where the app starts. It makes sure the application has a UUID, then
 * either signs in with the saved name and password when the auto-login flag is set, or opens
 * LoginActivity at once with no transition. Its loginPost override chains two requests: the login
 * itself, whose user data is saved to preferences, and then the department tree. Only success of
 * the tree request stores the password, turns auto-login on and calls successLogin. Each of the
 * four failure branches clears the auto-login flag and reports through failedLogin, which, like
 * successLogin, starts the next activity and finishes this one a second later.
 */
package com.selmeza.vehiclemanager.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.EncryptionUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqFourToSysDeptTree;
import com.selmeza.vehiclemanager.request.ReqLogin;
import com.selmeza.vehiclemanager.response.LoginResp;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.SysDeptTreeNodes;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class WelcomeActivity extends BaseActivity implements BaseActivity.LoginCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        toolbar.setVisibility(View.GONE);
        // 获取或生成唯一识别码
        if (TextUtils.isEmpty(ZtcApplication.getApp().getUUID())) {
            // A new random UUID is made only when the application reports none.
            ZtcApplication.getApp().setUUID(UUID.randomUUID().toString());
        }
        boolean isAutoLogin = SharedPreferencesHelper.getDefaultInstance(mContext).getBoolean("com.selmeza.feature.is_auto_login", false);
        if (isAutoLogin) {
            prepareLogin();
        }else {
            showActivity(LoginActivity.class);
            // Zero animations make the switch to the login screen immediate.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Sends the saved credentials as read, with no emptiness check, and uses this activity as the
     * callback.
     */
    private void prepareLogin() {
        String userName = SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.username");
        String passWord = SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.userpwd");
        loginPost(userName, passWord, this);
    }

    @Override
    public void loginPost(final String userName, final String password, final BaseActivity.LoginCallback loginCallback) {
        // The password is sent after passing through EncryptionUtils.getMD5Str, while the
        // unchanged password is what gets saved after a full success.
        ReqLogin login = new ReqLogin();
        login.setUserName(userName);
        login.setPassword(EncryptionUtils.getMD5Str(password, false));
        login.setClientType("android");
        login.setLoginFrom((short) 1);
        login.setClientIp("127.0.0.1");
        // Adds this device's JPush registration id to the request.
        login.setRegistrationId(JPushInterface.getRegistrationID(getApplicationContext()));
        // The endpoint is set on the static HttpUtils.DEFAULT_URL right before each post, and the
        // nested tree request below sets it again.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/appLogin");
        HttpUtils.post(GsonUtils.toJson(login), new ObjectResponseHandler<LoginResp>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, LoginResp resp) {
                if (resp.isSuccess()) {
                    LoginResp.LoginInfoEntity.AppUserInfoEntity appUserInfo = resp.getLoginInfo().getAppUserInfo();
                    LoginResp.LoginInfoEntity.UserSysDeptEntity userSysDept = resp.getLoginInfo().getUserSysDept();
                    // The cast requires the role list to be an ArrayList at run time, or a
                    // ClassCastException is thrown.
                    ArrayList<LoginResp.LoginInfoEntity.UserRoleEntity> userRole = (ArrayList<LoginResp.LoginInfoEntity.UserRoleEntity>) resp.getLoginInfo().getUserRole();
                    SharedPreferencesHelper pref = SharedPreferencesHelper.getDefaultInstance(mContext);
                    // Reset first so a previous user's value cannot remain; it turns true if any
                    // module of any role has id 101301, e.g. roles [A, B] where only B lists
                    // 101301 give true.
                    pref.putBoolean("ecode_inspection_reply", false);
                    for (int i = 0; i < userRole.size(); i++) {
                        for (int j = 0; j < userRole.get(i).getDetailModule().size(); j++) {
                            if (userRole.get(i).getDetailModule().get(j).getModuleId().equals("101301")) {
                                pref.putBoolean("ecode_inspection_reply", true);
                            }
                        }
                    }
                    // True only when getSysReservedIdenty() returns 1.
                    pref.putBoolean("com.selmeza.its.ztc.is_driver", resp.getLoginInfo().getUserBasicInfo().getSysReservedIdenty() == 1);
                    // Department and system ids are stored twice, as ints here and as strings
                    // below, under separate keys.
                    pref.putInt("its.ztc.appDeptId.int", userSysDept.getAppDeptId());
                    pref.putInt("its.ztc.appSysId.int", userSysDept.getAppSysId());
                    pref.putString("com.selmeza.its.ztc.username", appUserInfo.getUserName());
                    pref.putString("com.selmeza.its.ztc.userid", resp.getLoginInfo().getUserBasicInfo().getUserId());
                    pref.putString("com.selmeza.its.ztc.appDeptId", userSysDept.getAppDeptId() + "");
                    pref.putString("com.selmeza.its.ztc.appDeptName", userSysDept.getAppDeptName());
                    pref.putString("com.selmeza.its.ztc.appSysId", userSysDept.getAppSysId()+"");
                    pref.putString("com.selmeza.its.ztc.appSysName", userSysDept.getAppSysName());
                    pref.putString("com.selmeza.its.ztc.appuserid", appUserInfo.getAppUserId());
                    pref.putString("com.selmeza.its.ztc.userrealname", resp.getLoginInfo().getUserBasicInfo().getRealName());
                    pref.putString("com.selmeza.its.ztc.appname",  appUserInfo.getAppName());

                    // The login counts as successful only once this second request returns retCode
                    // 1.
                    ReqFourToSysDeptTree reqBase = new ReqFourToSysDeptTree();
                    reqBase.setPropTree((short) 1);
                    HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/sysDepTree");
                    HttpUtils.post(GsonUtils.toJson(reqBase), new ObjectResponseHandler<SysDeptTreeNodes>() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, SysDeptTreeNodes sysDeptTreeNodes) {
                            SharedPreferencesHelper pref = SharedPreferencesHelper.getDefaultInstance(mContext);
                            if (sysDeptTreeNodes.getRetCode() == 1) {
                                ArrayList<SysDeptTreeNodes.DetailEntity.TreeNodeEntity> resp = (ArrayList<SysDeptTreeNodes.DetailEntity.TreeNodeEntity>) sysDeptTreeNodes.getDetail().getTreeNode();
                                // The tree list is Java-serialized and Base64-encoded into a
                                // string under key abc. If any node isn't Serializable,
                                // writeObject throws NotSerializableException, an IOException,
                                // which the catch drops, so login still succeeds without updating
                                // that key.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                ObjectOutputStream oos = null;
                                try {
                                    oos = new ObjectOutputStream(baos);
                                    oos.writeObject(resp);
                                    pref.putString("abc", new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT)));
                                } catch (IOException  e) {
                                }
                                // The raw password and the auto-login flag are written only on
                                // this branch, so the next launch of this screen can log in with
                                // them.
                                pref.putString("com.selmeza.its.ztc.userpwd", password);
                                pref.putBoolean("com.selmeza.feature.is_auto_login",true); //登录成功,默认为自动登录状态
                                loginCallback.successLogin();
                            }else {
                                pref.putBoolean("com.selmeza.feature.is_auto_login", false);
                                loginCallback.failedLogin(sysDeptTreeNodes.getRetMsg());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            String errorInfo;
                            try {
                                RespBase respBase = GsonUtils.fromJson(responseString, RespBase.class);
                                errorInfo = respBase.getRetMsg();
                            } catch (Exception e) {
                                errorInfo = getString(R.string.unknown_error);
                            }
                            SharedPreferencesHelper pref = SharedPreferencesHelper.getDefaultInstance(mContext);
                            pref.putBoolean("com.selmeza.feature.is_auto_login", false);
                            loginCallback.failedLogin(errorInfo);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Closes the progress display when the tree request ends, whichever
                            // callback ran.
                            dismissProgress();
                        }
                    });
                }else{
                    // A rejected login ends here without the tree request.
                    dismissProgress();
                    SharedPreferencesHelper pref = SharedPreferencesHelper.getDefaultInstance(mContext);
                    pref.putBoolean("com.selmeza.feature.is_auto_login", false);
                    loginCallback.failedLogin(resp.getRetMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                String errorInfo;
                try {
                    RespBase respBase = GsonUtils.fromJson(responseString, RespBase.class);
                    errorInfo = respBase.getRetMsg();
                } catch (Exception e) {
                    errorInfo = getString(R.string.unknown_error);
                }
                // This branch writes the flag through the platform SharedPreferences with a
                // synchronous commit rather than through SharedPreferencesHelper.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("com.selmeza.feature.is_auto_login", false);
                editor.commit();
                loginCallback.failedLogin(errorInfo);
            }

            @Override
            public void onFinish() {
                // Runs after every outcome of the login request, including the success branch that
                // has just started the tree request.
                super.onFinish();
                dismissProgress();
            }
        });
    }

    /**
     * Opens the login form and finishes this screen one second later.
     */
    @Override
    public void failedLogin(String msg) {
        showActivity(LoginActivity.class);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1 * 1000);
    }

    /**
     * Opens HomeActivity and defers finishing this screen by one second, the same as failedLogin.
     */
    @Override
    public void successLogin() {
        showActivity(HomeActivity.class);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 1 * 1000);
    }
}
