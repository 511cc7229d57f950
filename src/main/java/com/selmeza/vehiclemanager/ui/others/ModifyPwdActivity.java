/*
 * Lets a user change their password. onClick checks the three fields, hashes the old and new
 * passwords with MD5 and passes submit a request that carries the username stored in default
 * preferences. submit posts that request as JSON. The response handler shows the server message,
 * stores the new password in preferences on success and closes the screen. If the session has
 * expired, it logs in again with the stored credentials and resubmits the same request.
 */
package com.selmeza.vehiclemanager.ui.others;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.TextWatcher;
import com.selmeza.library.utils.EncryptionUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqChangePwd;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_new_pwd2)
    EditText mEtNewPwd2;
    /**
     * Shown only when the two new-password entries differ. The watchers below hide it again.
     */
    @BindView(R.id.tv_error)
    TextView mTvError;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        setTitle("修改密码");

        // Editing either new-password field clears the mismatch message. The old-password field
        // has no watcher, because the message only concerns the two new entries.
        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mTvError.setVisibility(View.GONE);
            }
        });

        mEtNewPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mTvError.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.ib_submit)
    public void onClick() {
        // Trimming is used only for this emptiness check, so whitespace-only input counts as
        // empty. The values hashed and sent later are not trimmed.
        if (TextUtils.isEmpty(mEtOldPwd.getText().toString().trim())) {
            mEtOldPwd.setError("请输入原密码");
            mEtOldPwd.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(mEtNewPwd.getText().toString().trim())) {
            mEtNewPwd.setError("请输入新密码");
            mEtNewPwd.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(mEtNewPwd2.getText().toString().trim())) {
            mEtNewPwd2.setError("请重复新密码");
            mEtNewPwd2.requestFocus();
            return;
        }

        // The comparison is exact and untrimmed, so "abc " and "abc" are treated as a mismatch and
        // only the error text appears.
        if (mEtNewPwd.getText().toString().equals(mEtNewPwd2.getText().toString())) {
            ReqChangePwd req = new ReqChangePwd();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Falls back to an empty string when no username has been saved.
            String name = preferences.getString("com.selmeza.its.ztc.username", "");
            // The raw field text is hashed, not the trimmed value checked above.
            String oldPwd = EncryptionUtils.getMD5Str(mEtOldPwd.getText().toString(), false);
            String newPwd = EncryptionUtils.getMD5Str(mEtNewPwd.getText().toString(), false);
            req.setAppUserName(name);
            req.setOldPwd(oldPwd);
            req.setNewPwd(newPwd);
            submit(req);
        } else {
            mTvError.setVisibility(View.VISIBLE);
        }
    }

    public void submit(final ReqChangePwd req) {
        showProgress();
        // DEFAULT_URL is a static field, and post takes no address of its own. It must therefore
        // be set before post is called.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/user/modifyPwd");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<RespBase>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, RespBase resp) {
                // The server message is shown whether or not the change succeeded, and finish
                // below closes the screen in both cases.
                toast(resp.getRetMsg());
                if (resp.isSuccess()) {
                    // Saves the new plain text under the same key relogin reads, so a later
                    // re-login uses the current password.
                    PreferenceManager.getDefaultSharedPreferences(ModifyPwdActivity.this).edit()
                            .putString("com.selmeza.its.ztc.userpwd", mEtNewPwd.getText().toString()).apply();
                }
                finish();
            }

            @Override
            public void relogin(String msg) {
                dismissProgress();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                String name = preferences.getString("com.selmeza.its.ztc.username", "");
                String pwd = preferences.getString("com.selmeza.its.ztc.userpwd", "");
                // After a successful login the same request is posted again, with its hashes
                // already computed. A failed login sends the user to the login screen instead.
                loginPost(name, pwd, new LoginCallback() {
                    @Override
                    public void successLogin() {
                        submit(req);
                    }
                    @Override
                    public void failedLogin(String msg) {
                        toast("用户失效，请重新登陆");
                        showActivity(LoginActivity.class);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                try {
                    // The body may be null or not JSON. Any exception while parsing or reading it
                    // falls back to the generic failure message.
                    RespBase resp = GsonUtils.fromJson(responseString, RespBase.class);
                    toast(resp.getRetMsg());
                } catch (Exception e) {
                    toast("修改密码失败, 请重试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the progress indicator after both success and failure.
                dismissProgress();
            }

        });
    }

}
