/*
 * Base for video screens. onCreate inflates the layout from bindLayout, binds views, binds
 * IOSevice and calls initViews, and onResume calls doBusiness on every resume. loginPost chains
 * two HTTP posts, an app login and then a department tree request, and saves user data in shared
 * preferences. It sets the auto-login flag true only when both succeed, and false on every failure
 * path it handles. Small helpers cover EventBus registration, permission checks, toasts and
 * launching activities.
 */
package com.selmeza.vehiclemanager.ui.video.videobase;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import butterknife.ButterKnife;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.MyProgressDialog;
import com.selmeza.library.utils.DataTransfer;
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
import com.selmeza.vehiclemanager.ui.video.videoservice.IOSevice;
import com.selmeza.vehiclemanager.ui.video.videoutils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseVideoActivity extends AppCompatActivity implements IBaseView {

    protected Context mContext;
    private MyProgressDialog mProgressDialog;

    /**
     * Null until onServiceConnected runs. Binding is asynchronous, so the service is not available
     * yet in onCreate or initViews.
     */
    protected IOSevice mIOSevice;
    protected ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIOSevice = ((IOSevice.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(bindLayout());
        ButterKnife.bind(this);
        mContext = this;
        // BIND_AUTO_CREATE starts the service if it is not running; onDestroy unbinds it.
        bindService(new Intent(this, IOSevice.class), mServiceConnection, BIND_AUTO_CREATE);
        // Runs after views are bound and mContext is set, so subclasses can use both.
        initViews();
    }

    @Override
    protected void onDestroy() {
        unbindService(mServiceConnection);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first one, so work done here repeats when the
        // screen returns to the front.
        doBusiness(this);
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the check makes repeated calls
     * harmless.
     */
    protected void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Mirrors the register guard, so calling this without a prior register does nothing.
     */
    protected void unRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    protected void showToast(String s) {
        ToastUtils.getInstance().showToast(this, s);
    }


    /**
     * @param permission 检查权限
     */
    protected boolean checkPermission(String permission) {
        // On denial it asks for the permission with request code 0 and returns false at once. The
        // user's answer arrives later in onRequestPermissionsResult, so the caller must retry from
        // there.
        boolean hasReadPermission = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!hasReadPermission) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 0);
            return false;
        }
        return true;
    }

    /**
     * On each handled response path loginPost ends by calling one of these.
     */
    public interface LoginCallback {
        void successLogin();

        void failedLogin(String msg);
    }

    /**
     * First posts the login. On success it stores user fields, then posts the department tree
     * request, and the callback fires only when that second request finishes. A failed login skips
     * the second request.
     */
    public void loginPost(String userName, String password, final LoginCallback loginCallback) {
        ReqLogin req = new ReqLogin();
        req.setUserName(userName);
        // The password is sent hashed through EncryptionUtils.getMD5Str, not as entered.
        req.setPassword(EncryptionUtils.getMD5Str(password, false));
        req.setClientType("android");
        req.setLoginFrom((short) 1);
        req.setClientIp("127.0.0.1");
        req.setAppUUID(ZtcApplication.getApp().getUUID());
        req.setAppVersion(SystemUtils.getAppVersion(this));
        req.setClientVersion(Build.VERSION.RELEASE);

        // DEFAULT_URL is a static shared by all posts, so it must be set right before each post;
        // the tree request later replaces it.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/appLogin");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<LoginResp>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, LoginResp response) {
                if (response.isSuccess()) {
                    LoginResp.LoginInfoEntity.AppUserInfoEntity appUserInfo = response.getLoginInfo().getAppUserInfo();
                    LoginResp.LoginInfoEntity.UserSysDeptEntity userDept = response.getLoginInfo().getUserSysDept();
                    ArrayList<LoginResp.LoginInfoEntity.UserRoleEntity> roleList = (ArrayList<LoginResp.LoginInfoEntity.UserRoleEntity>) response.getLoginInfo().getUserRole();

                    SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getDefaultInstance(mContext);

                    // Reset to false first so an earlier login's value cannot persist. It is then
                    // set true if any module of any role has id "101301", e.g. a second role that
                    // contains that module.
                    preferencesHelper.putBoolean("ecode_inspection_reply", false);
                    for (int i = 0; i < roleList.size(); i++) {
                        for (int j = 0; j < roleList.get(i).getDetailModule().size(); j++) {
                            if (roleList.get(i).getDetailModule().get(j).getModuleId().equals("101301"))
                                preferencesHelper.putBoolean("ecode_inspection_reply", true);
                        }
                    }
                    // True only when getSysReservedIdenty() is exactly 1.
                    preferencesHelper.putBoolean("com.selmeza.its.ztc.is_driver", response.getLoginInfo().getUserBasicInfo().getSysReservedIdenty() == 1);
                    // Department and system ids are saved both as ints and as strings under
                    // separate keys, so readers of either form stay in sync.
                    preferencesHelper.putInt("its.ztc.appDeptId.int", userDept.getAppDeptId());
                    preferencesHelper.putInt("its.ztc.appSysId.int", userDept.getAppSysId());
                    preferencesHelper.putString("com.selmeza.its.ztc.username", appUserInfo.getUserName());
                    preferencesHelper.putString("com.selmeza.its.ztc.userid", response.getLoginInfo().getUserBasicInfo().getUserId());
                    preferencesHelper.putString("com.selmeza.its.ztc.appDeptId", userDept.getAppDeptId() + "");
                    preferencesHelper.putString("com.selmeza.its.ztc.appDeptName", userDept.getAppDeptName());
                    preferencesHelper.putString("com.selmeza.its.ztc.appSysId", userDept.getAppSysId() + "");
                    preferencesHelper.putString("com.selmeza.its.ztc.appSysName", userDept.getAppSysName());
                    preferencesHelper.putString("com.selmeza.its.ztc.appuserid", appUserInfo.getAppUserId());
                    preferencesHelper.putString("com.selmeza.its.ztc.userrealname", response.getLoginInfo().getUserBasicInfo().getRealName());
                    preferencesHelper.putString("com.selmeza.its.ztc.appname", appUserInfo.getAppName());

                    //登陆后获取机构树
                    ReqFourToSysDeptTree reqSysDeptTree = new ReqFourToSysDeptTree();
                    // Sent only after the login response reports success.
                    reqSysDeptTree.setPropTree((short) 1);
                    HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/sysDepTree");

                    HttpUtils.post(GsonUtils.toJson(reqSysDeptTree), new ObjectResponseHandler<SysDeptTreeNodes>() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, SysDeptTreeNodes response) {
                            SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getDefaultInstance(mContext);
                            if (response.getRetCode() == 1) {
                                // The node list is written with Java serialization and
                                // Base64-encoded into a string under "abc"; reading it back needs
                                // Base64 decoding and an ObjectInputStream. If writing throws
                                // IOException, "abc" is left unchanged and login still succeeds.
                                ArrayList<SysDeptTreeNodes.DetailEntity.TreeNodeEntity> dtl = (ArrayList<SysDeptTreeNodes.DetailEntity.TreeNodeEntity>) response.getDetail().getTreeNode();

                                ObjectOutputStream oos;
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                try {
                                    oos = new ObjectOutputStream(baos);
                                    oos.writeObject(dtl);
                                    // 将Object对象转换成byte数组，并将其进行base64编码
                                    String sceneListString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                                    preferencesHelper.putString("abc", sceneListString);
                                } catch (IOException e) {
                                }
                                // Credentials are stored only on this path, after both requests
                                // have succeeded.
                                preferencesHelper.putString("com.selmeza.its.ztc.userpwd", password);
                                preferencesHelper.putBoolean("com.selmeza.feature.is_auto_login", true);//只有拿到各数据后，才标记控制下次可自动登录
                                loginCallback.successLogin();
                            } else {
                                // A tree request that returns a code other than 1 counts as a
                                // failed login, so the server message is passed on.
                                preferencesHelper.putBoolean("com.selmeza.feature.is_auto_login", false);
                                loginCallback.failedLogin(response.getRetMsg());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseStr, Throwable e) {
                            // Tries to read the server message from the body as RespBase. A null
                            // or non-JSON body, or any other exception, falls back to the
                            // unknown_error string.
                            super.onFailure(statusCode, headers, responseStr, e);
                            String errorMsg;
                            try {
                                errorMsg = GsonUtils.fromJson(responseStr, RespBase.class).getRetMsg();
                            } catch (Exception ee) {
                                errorMsg = getString(R.string.unknown_error);
                            }
                            SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getDefaultInstance(mContext);
                            preferencesHelper.putBoolean("com.selmeza.feature.is_auto_login", false);

                            loginCallback.failedLogin(errorMsg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                } else {//登录后台错误
                    // The server rejected the login, so the tree request is never sent.
                    SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getDefaultInstance(mContext);
                    preferencesHelper.putBoolean("com.selmeza.feature.is_auto_login", false);

                    loginCallback.failedLogin(response.getRetMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseStr, Throwable e) {
                super.onFailure(statusCode, headers, responseStr, e);
                String errorMsg;
                try {
                    errorMsg = GsonUtils.fromJson(responseStr, RespBase.class).getRetMsg();
                } catch (Exception ee) {
                    errorMsg = getString(R.string.unknown_error);
                }

                // Writes the flag through the default SharedPreferences with commit, which saves
                // synchronously before the callback runs.
                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                SharedPreferences.Editor editor = p.edit();
                editor.putBoolean("com.selmeza.feature.is_auto_login", false);

                editor.commit();

                loginCallback.failedLogin(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * A null target yields an empty Intent. Extras are packed through DataTransfer only when at
     * least one is given.
     */
    private Intent intent(Class<?> target, Object... extra) {
        Intent s = (target == null ? new Intent() : new Intent(this, target));
        if (extra != null && extra.length > 0) {
            s.putExtras(DataTransfer.getInstance()
                    .putForBundle(this, extra));
        }
        return s;
    }

    public void showActivity(Class<?> target) {
        // An empty array means the intent gets no extras.
        showActivity(target, new Object[]{});
    }

    public void showActivity(Class<?> target, Object... extra) {
        startActivity(intent(target, extra));
    }

    public void dismissProgress() {
        // Checking both null and isShowing makes repeated calls harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
