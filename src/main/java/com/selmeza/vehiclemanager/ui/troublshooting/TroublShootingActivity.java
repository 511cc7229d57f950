/*
 * Collects a fault repair report (phone, optional vehicle number, repair address, fault
 * description) and posts it as JSON to the terminal repair endpoint. The vehicle number and a
 * picked address with coordinates come back from two picker screens through onActivityResult. The
 * coordinates are kept in fields and sent only if the address text still matches the picked
 * address. When the server asks for a new login, the handler logs in again with stored credentials
 * and resubmits the same report.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.Troublshooting;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.ui.others.SearchViewActivity;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

/**
 * 故障报修
 */
public class TroublShootingActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_plate)
    EditText mEtPlate;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.btn_submit)
    ImageButton btnSubmit;
    /**
     * Obtained in onResume and used by the field click listeners to show or hide the soft
     * keyboard.
     */
    private InputMethodManager imm;
    /**
     * Last vehicle number returned by the vehicle chooser.
     */
    String editIput;
    /**
     * Raw address text from the address picker; at submit time it is compared with the trimmed
     * address field to decide whether the coordinates still apply.
     */
    String searchAddress;
    /**
     * Latitude and longitude are kept as the strings received in the picker's extras and passed to
     * the request unchanged.
     */
    private String reportLat;
    private String reportLong;
    /**
     * Request codes that onActivityResult uses to tell the vehicle chooser result from the address
     * picker result.
     */
    private static final int REQUEST_CODE = 10001;
    private static final int REQUEST_ADDRESS_CODE = 10002;
    @BindView(R.id.searchAddr)
    Button searchAddrBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_troubl_shooting);
        ButterKnife.bind(this);
        setTitle("故障报修");
        mEtAddress.addTextChangedListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // All four fields lose focusability on every resume, including a return from a picker, so
        // none takes focus or raises the keyboard by itself; a tap restores focusability for that
        // one field.
        mEtPhone.setFocusable(false);
        mEtPlate.setFocusable(false);
        mEtAddress.setFocusable(false);
        mEtReason.setFocusable(false);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Because setFocusable(false) blocks normal focusing, each editable field turns focus back
        // on when tapped, requests it and shows the keyboard explicitly.
        mEtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPhone.setFocusable(true);
                mEtPhone.setFocusableInTouchMode(true);
                mEtPhone.requestFocus();
                imm.showSoftInput(mEtPhone, 0);
            }
        });
        mEtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtAddress.setFocusable(true);
                mEtAddress.setFocusableInTouchMode(true);
                mEtAddress.requestFocus();
                imm.showSoftInput(mEtAddress, 0);
            }
        });
        mEtReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtReason.setFocusable(true);
                mEtReason.setFocusableInTouchMode(true);
                mEtReason.requestFocus();
                imm.showSoftInput(mEtReason, 0);
            }
        });
        // The plate field is never made focusable; a tap hides the keyboard and opens the vehicle
        // chooser, whose result arrives under REQUEST_CODE.
        mEtPlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(mEtPlate.getWindowToken(), 0);
                Intent intent = new Intent(TroublShootingActivity.this, SearchViewActivity.class);
                intent.putExtra("who", "车辆选择");
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // Opens the address picker; its result, under REQUEST_ADDRESS_CODE, carries the address
        // text and its coordinates.
        searchAddrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TroublShootingActivity.this, SearchAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS_CODE);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Disabled at once to block a second submission; each validation failure re-enables it
        // before returning, and a sent request re-enables it in onFinish.
        btnSubmit.setClickable(false);
        final Troublshooting troublshooting = new Troublshooting();
        // Checks run in the order phone, address, description; the first field that is empty after
        // trimming gets an error and focus, and nothing is sent.
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            mEtPhone.setError("请输入联系电话");
            mEtPhone.requestFocus();
            btnSubmit.setClickable(true);
            return;
        }
        troublshooting.setPhone(mEtPhone.getText().toString().trim());
        if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
            mEtAddress.setError("请输入维修地址");
            mEtAddress.requestFocus();
            btnSubmit.setClickable(true);
            return;
        }
        troublshooting.setRepairAddr(mEtAddress.getText().toString().trim());
        if (TextUtils.isEmpty(mEtReason.getText().toString().trim())) {
            mEtReason.setError("请输入故障现象");
            mEtReason.requestFocus();
            btnSubmit.setClickable(true);
            return;
        }
        troublshooting.setRepairReason(mEtReason.getText().toString().trim());
        // The vehicle number is not validated and may be sent as an empty string.
        troublshooting.setHostNos(mEtPlate.getText().toString().trim());
        // Coordinates are attached only if the address was not edited after picking: pick "X
        // Road", then change the field to "X Road 5", and neither coordinate is sent.
        if (!TextUtils.isEmpty(reportLong) && mEtAddress.getText().toString().trim().equals(searchAddress)) {
            troublshooting.setReportLong(reportLong);
        }
        if (!TextUtils.isEmpty(reportLat) && mEtAddress.getText().toString().trim().equals(searchAddress)) {
            troublshooting.setReportLat(reportLat);
        }
        submit(troublshooting);
    }

    private void submit(final Troublshooting troublshooting) {
        showProgress();
        // The endpoint goes into the static HttpUtils.DEFAULT_URL just before post, which takes no
        // URL argument.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/terminalRepair/add");
        HttpUtils.post(GsonUtils.toJson(troublshooting), new ObjectResponseHandler<RespBase>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespBase respBase) {
                // The server message is shown whatever the outcome; only a successful response
                // closes the screen with RESULT_OK.
                toast(respBase.getRetMsg());
                if (respBase.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void relogin(String msg) {
                // Reads the username and password from default SharedPreferences, with empty
                // strings if absent, and logs in again with them.
                dismissProgress();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                String username = sharedPreferences.getString("com.selmeza.its.ztc.username", "");
                String userpwd = sharedPreferences.getString("com.selmeza.its.ztc.userpwd", "");
                loginPost(username, userpwd, new LoginCallback() {
                    @Override
                    public void successLogin() {
                        // Resubmits the same report object after a successful login.
                        submit(troublshooting);
                    }

                    @Override
                    public void failedLogin(String msg) {
                        toast("用户失效，请重新登陆");
                        showActivity(LoginActivity.class);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errResp, Throwable e) {
                super.onFailure(statusCode, headers, errResp, e);
                try {
                    // Tries to read the error body as a RespBase to show the server's message; any
                    // exception while parsing or reading falls back to a generic toast.
                    RespBase result = GsonUtils.fromJson(errResp, RespBase.class);
                    toast(result.getRetMsg());
                } catch (Exception err) {
                    err.toString();
                    toast("提交失败, 请重试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables the submit button and hides the progress dialog shown at the start of
                // submit.
                btnSubmit.setClickable(true);
                dismissProgress();
            }
        });
    }

    /**
     * Left empty; the activity is registered as a watcher on the address field in onCreate, so
     * edits there start no action.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty or missing vehicle number shows a toast and leaves the plate field unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            editIput = data.getStringExtra("VehNo");
            Troublshooting troublshooting = new Troublshooting();
            if (TextUtils.isEmpty(editIput)) {
                toast("未获取到车牌号");
                return;
            }
            mEtPlate.setText(editIput);
        }

        if (requestCode == REQUEST_ADDRESS_CODE && resultCode == RESULT_OK) {
            // The address and coordinates are stored before the emptiness check, so an empty
            // address still replaces any earlier coordinates while the address field keeps its
            // text.
            searchAddress = data.getStringExtra("address");
            reportLat = data.getStringExtra("reportLat");
            reportLong = data.getStringExtra("reportLong");
            Troublshooting troublshooting = new Troublshooting();
            if (TextUtils.isEmpty(searchAddress)) {
                toast("未获取到地址");
                return;
            }
            mEtAddress.setText(searchAddress);
        }
    }


}
