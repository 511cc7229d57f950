/*
 * Shows the login form and drives both manual and automatic sign-in. onCreate loads the saved
 * credentials and the auto-login flag from preferences and puts the credentials into the inputs.
 * Each onResume plays the city-image hide animation, and its end swaps in the form with its own
 * show animation. One second after the first resume, the phone-state permission is settled on API
 * 23 and up. Then, if auto-login is on and both saved values are non-empty, loginPost runs with
 * this activity as callback. successLogin either opens HomeActivity or returns RESULT_OK,
 * depending on the launch type, and eight fast taps on the host view open an editor for the saved
 * server host.
 */
package com.selmeza.vehiclemanager.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.permission.PermissionResult;
import com.selmeza.library.permission.PermissionsChecker;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.BuildConfig;
import com.selmeza.vehiclemanager.ui.receiver.MsgReceiverService;


/**
 * A login screen that offers login via user name/password.
 */
public class LoginActivity extends BaseActivity implements BaseActivity.LoginCallback, TextView.OnEditorActionListener {

    @BindView(R.id.ll_form)
    LinearLayout mLlForm;

    /**
     * Bound only for its click, which feeds the tap counter in exitBy7Click rather than any login
     * action.
     */
    @BindView(R.id.host_address)
    View mHostAddress;

    @BindView(R.id.iv_city)
    ImageView mIvCity;

    @BindView(R.id.et_user_name)
    EditText mEtUserName;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    /**
     * Credentials read from preferences in onCreate; only the auto-login path uses them, because
     * prepareLogin reads the text fields into locals of the same names.
     */
    String password;
    String userName;

    private Animation mShowBoardAction = null;
    /**
     * Played on mIvCity in every onResume; its listener hides the image and starts
     * mShowBoardAction on the form, so the form appears only after this animation ends.
     */
    private Animation mHideCityAction = null;

    /**
     * Values for the LGONIN_TYPE extra: LOGIN_COMMON, which is also the default when the extra is
     * absent, leads to HomeActivity after login, while any other value such as LOGIN_RE ends this
     * activity with RESULT_OK.
     */
    public static int LOGIN_COMMON = 1;
    public static int LOGIN_RE = 2;
    public static final String LGONIN_TYPE = "login.type";
    public static final String LOGIN_SUCCEED_ACTION = "login_succeed_action";

    private int flagLogin;
    private boolean isAutoLogin = false;
    /**
     * Set when the permission step ends; successLogin starts the push service only when this is
     * true, so a denied permission still allows login but no service.
     */
    private boolean hasPermission = false;
    /**
     * Guards the delayed task in onResume so the permission check and auto-login happen once per
     * instance, not on every return to the screen.
     */
    boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        toolbar.setVisibility(View.GONE);

        ButterKnife.bind(this);
        toolbar.removeAllViews();
        mShowBoardAction = AnimationUtils.loadAnimation(this, R.anim.login_form_show);
        mHideCityAction = AnimationUtils.loadAnimation(this, R.anim.login_city_hide);

        mShowBoardAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mHideCityAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hand-off point of the animation chain: the image is removed only after its hide
                // animation ends, then the form is made visible and animated in.
                mIvCity.setVisibility(View.GONE);
                mLlForm.setVisibility(View.VISIBLE);
                mLlForm.startAnimation(mShowBoardAction);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Without the extra, the screen behaves as a common login.
        flagLogin = getIntent().getIntExtra(LGONIN_TYPE, LOGIN_COMMON);
        // Either saved value may come back empty; the auto-login checks test them with
        // TextUtils.isEmpty, which also accepts null, before use.
        SharedPreferencesHelper pref = SharedPreferencesHelper.getDefaultInstance(mContext);
        isAutoLogin = pref.getBoolean("com.selmeza.feature.is_auto_login", false);
        userName = pref.getString("com.selmeza.its.ztc.username");
        password = pref.getString("com.selmeza.its.ztc.userpwd");
        mEtUserName.setText(userName);
        mEtPassword.setText(password);
        // The keyboard action on the password field goes to onEditorAction, which submits the
        // form.
        mEtPassword.setOnEditorActionListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume, unlike the delayed task below, which does its work only on
        // the first one.
        mIvCity.startAnimation(mHideCityAction);
        // A Handler made here posts to the main thread's looper, so the task may touch views; it
        // runs one second after this resume.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Android6.0权限获取
                if (Build.VERSION.SDK_INT >= 23) {
                    if (firstResume) {
                        firstResume = false;
                        // Only READ_PHONE_STATE is requested, with
                        // R.string.permission_read_phone_state as the text passed to the
                        // permission screen.
                        final String[] PERMISSIONS = {
                                Manifest.permission.READ_PHONE_STATE,
                        };

                        // Set before startPermissionsActivity may run; granted and denied both
                        // attempt auto-login and differ only in hasPermission.
                        setPermissionResult(new PermissionResult() {
                            @Override
                            public void granted() {
                                hasPermission = true;
                                if (isAutoLogin && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                                    loginPost(userName, password, LoginActivity.this);
                                }
                            }

                            @Override
                            public void denied() {
                                hasPermission = false;
                                if (isAutoLogin && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                                    loginPost(userName, password, LoginActivity.this);
                                }
                            }
                        });
                        PermissionsChecker checker = new PermissionsChecker(mContext);
                        // When the permission is already held, no permission screen is shown and
                        // this branch does the same work as granted().
                        if (checker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity(getString(R.string.permission_read_phone_state), PERMISSIONS);
                        }else {
                            hasPermission = true;
                            if (isAutoLogin && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                                loginPost(userName, password, LoginActivity.this);
                            }
                        }
                    }
                }else if (firstResume) {
                    firstResume = false;
                    hasPermission = true;
                    if (isAutoLogin && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                        loginPost(userName, password, LoginActivity.this);
                    }
                }
            }
        }, 1000);
    }

    /**
     * State for the hidden host editor: isExit marks an open five-second window, index counts the
     * taps still needed, and mResetExit closes the window and restores the count.
     */
    private Boolean isExit = false;
    int index = 7;
    private final Handler mExitHandler = new Handler();
    private final Runnable mResetExit = new Runnable() {
        @Override
        public void run() {
            isExit = false;
            index = 7;
        }
    };
    /**
     * Both views route here through the ButterKnife binding, and the view id selects the action.
     */
    @OnClick({R.id.btn_sign_in, R.id.host_address})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_sign_in:
                prepareLogin();
                break;
            case R.id.host_address:
                exitBy7Click();
                break;
        }
    }

    /**
     * Validates the typed values and starts loginPost with them; on a failed check it sets an
     * error on that field and focuses it without sending anything.
     */
    private void prepareLogin() {
        // Reset errors.
        mEtUserName.setError(null);
        mEtPassword.setError(null);

        // Store values at the time of the login attempt.
        String userName = mEtUserName.getText().toString();
        String password = mEtPassword.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid user name, then for a valid password.
        if (TextUtils.isEmpty(userName) || !isUserNameValid(userName)) {
            mEtUserName.setError(getString(R.string.error_invalid_username));
            focusView = mEtUserName;
            cancel = true;
        }else if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            mEtPassword.setError(getString(R.string.error_invalid_password));
            focusView = mEtPassword;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            loginPost(userName, password, this);
        }
    }

    /**
     * An empty password already fails the isEmpty test in prepareLogin, so this accepts any
     * non-empty value.
     */
    private boolean isPasswordValid(String password) {
        return password.length() >= 1;
    }

    /**
     * Called by loginPost on success. For a common login, the open_pushmsg preference (default
     * true) and hasPermission decide the push service: started when both are true, stopped when
     * the preference is false, left as it is when the preference is true but permission was
     * denied.
     */
    @Override
    public void successLogin() {
        if (flagLogin == LOGIN_COMMON) {
            boolean isOpenPushMsg = SharedPreferencesHelper.getDefaultInstance(this).getBoolean("com.selmeza.its.ztc.open_pushmsg", true);
            if (isOpenPushMsg) {
                if (hasPermission) {
                    startAndroidpn();
                }
            }else {
                stopAndroidpn();
            }
            // finish follows showActivity, so going back from HomeActivity does not return to this
            // form.
            showActivity(HomeActivity.class);
            finish();
        }else {
            // Non-common launches report RESULT_OK to the caller and close without opening another
            // screen.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void failedLogin(String msg) {
        // Only shows the message; the form stays for another attempt.
        toast(msg);
    }

    private void startAndroidpn() {
        startService(new Intent(this, MsgReceiverService.class));
    }

    private void stopAndroidpn() {
        stopService(new Intent(this, MsgReceiverService.class));
    }

    /**
     * 5s内连续点击打开HOST设置
     */
    private void exitBy7Click() {
        // The first tap only opens the five-second window; each later tap lowers index from 7, so
        // the editor opens on the eighth tap, e.g. taps 2 to 8 take index to 6, 5, … 0. If five
        // seconds pass first, mResetExit starts the count over.
        if (!isExit) {
            isExit = true;
            // Removing any pending reset before posting keeps a single timer per window.
            mExitHandler.removeCallbacks(mResetExit);
            mExitHandler.postDelayed(mResetExit, 5 * 1000);
        } else {
            index--;
            if (index == 0) {
                // The pending reset is cancelled and both counters restored here, so the next tap
                // starts a new window.
                mExitHandler.removeCallbacks(mResetExit);
                doServerUrlEditor();
                index = 7;
                isExit = false;
            }
        }
    }

    /**
     * Loads the saved host, or BuildConfig.HOST when none is saved, into a dialog; OK writes the
     * edited text back under the same key even if it is empty, which makes the next opening fall
     * back to BuildConfig.HOST again, and Cancel keeps the old value.
     */
    private void doServerUrlEditor() {
        SharedPreferencesHelper pref = SharedPreferencesHelper.getDefaultInstance(this);
        String hostUrl = pref.getString("com.selmeza.its.ztc.server_host");
        if (TextUtils.isEmpty(hostUrl)) hostUrl = BuildConfig.HOST;
        // set up the input
        final EditText input = new EditText(this);
        input.setText(hostUrl);
        // Not cancelable by back or an outside touch, so only the two buttons close it.
        new AlertDialog.Builder(this).setTitle("设置HOST")
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String hostUrl = input.getText().toString();
                        SharedPreferencesHelper pref = SharedPreferencesHelper.getDefaultInstance(LoginActivity.this);
                        pref.putString("com.selmeza.its.ztc.server_host", hostUrl);
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Submits on the GO action after hiding the keyboard when an input method is active; true is
     * returned for every action, so other editor actions are consumed too.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            prepareLogin();
        }
        return true;
    }

    private boolean isUserNameValid(String userName) {
        return true;
    }
}
