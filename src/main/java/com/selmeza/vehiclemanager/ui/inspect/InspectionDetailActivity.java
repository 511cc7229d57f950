/*
 * Shows one superior inspection record and, when the record is pending and the user holds the
 * reply permission, lets them submit a reply. The record and its list position come from the
 * intent's transfer bundle on first creation, or from the saved state after recreation. Both paths
 * set mProcessStatus and recordId, which initView and the options menu then read. Choosing the
 * confirm menu item checks the typed reply and posts it. A successful reply returns the record id
 * to the caller and closes the screen, while an expired session triggers a login with stored
 * credentials and a retry.
 */
package com.selmeza.vehiclemanager.ui.inspect;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.InspectionListItem;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.InspectionReplyReq;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class InspectionDetailActivity extends BaseActivity {

	/**
	 * The record on screen. onSaveInstanceState saves it under "data" so that recreation restores
	 * it.
	 */
	private InspectionListItem mInspectionItem;
	/**
	 * The record's list position, only written back into the saved state. It is -1 when the saved
	 * state lacks it.
	 */
	private int position;
	@BindView(R.id.tv_inspection_superiorName)
	TextView mTvInspectionSuperiorName;
	@BindView(R.id.tv_inspection_issuedDateTime)
	TextView mTvInspectionIssuedDateTime;
	@BindView(R.id.tv_inspection_processStatus)
	TextView mTvInspectionProcessStatus;
	@BindView(R.id.tv_inspection_unitName)
	TextView mTvInspectionUnitName;
	@BindView(R.id.tv_inspection_issuedContent)
	TextView mTvInspectionIssuedContent;
	@BindView(R.id.tv_inspection_replyDateTime)
	TextView mTvInspectionReplyDateTime;
	@BindView(R.id.tv_inspection_replyContent)
	TextView mTvInspectionReplyContent;

	@BindView(R.id.ll_reply)
	LinearLayout mLlReply;
	@BindView(R.id.et_reply_content)
	EditText mEtReplyContent;

	private List<String> mRequestId = new ArrayList<String>();

	public final int SENG_REPLY_OK = 1;
	/**
	 * Read for the "ecode_inspection_reply" flag, which gates both the reply editor and the
	 * confirm menu item.
	 */
	private SharedPreferences defaultPrefs;
	private String mProcessStatus;
	private String recordId;
	/**
	 * Id of the confirm item that onCreateOptionsMenu adds and onOptionsItemSelected matches.
	 */
	private final int MENU_ID_SEARCH = Menu.FIRST;// 查询
	private boolean isUpdateOk = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspection_detail);
		ButterKnife.bind(this);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		// On recreation the record comes from the saved bundle, not the intent. Status and
		// recordId are not saved themselves, so they are derived from the record again.
		if (savedInstanceState != null) {
			mInspectionItem = (InspectionListItem) savedInstanceState
					.get("data");
			position = savedInstanceState.getInt("position", -1);
			mProcessStatus = mInspectionItem.getProcessStatus();
			recordId = mInspectionItem.getRecordId();
		} else
			initValue();

		initView();
	}

	private void initValue() {
		// Expects exactly two items: the record at index 0 and its position at index 1. Any other
		// size leaves every field unset, so initView fills nothing and no menu item is added.
		List<Object> list = this.getTransferDataBundle(this.getIntent());
		if (list != null && list.size() == 2) {
			mInspectionItem = (InspectionListItem) list.get(0);
			// The position goes through String.valueOf, so either a number or a numeric string
			// works; for example, Integer 3 and "3" both give 3.
			position = Integer.valueOf(String.valueOf(list.get(1)));
			mProcessStatus = mInspectionItem.getProcessStatus();
			recordId = mInspectionItem.getRecordId();
		}
	}

	private void initView() {
		// Status "0" marks a pending record. Only then, and only with the permission flag true, is
		// the reply block hidden and the reply editor shown; otherwise the layout's default
		// visibility stays.
		if (!TextUtils.isEmpty(mProcessStatus) && mProcessStatus.equals("0")) {// 待处理
			// 如果没有这个权限 则显示 查看界面
			if (defaultPrefs.getBoolean("ecode_inspection_reply", false)) {
				mLlReply.setVisibility(View.GONE);
				mEtReplyContent.setVisibility(View.VISIBLE);
			}
		}
		if (mInspectionItem != null) {
			String superiorName = mInspectionItem.getSuperiorName();
			if (!TextUtils.isEmpty(superiorName)) {
				mTvInspectionSuperiorName.setText(superiorName);
			} else {
				// Empty values set "" explicitly instead of leaving whatever text the layout
				// holds.
				mTvInspectionSuperiorName.setText("");
			}

			String issuedDateTime = mInspectionItem.getIssuedDateTime();
			if (!TextUtils.isEmpty(issuedDateTime)) {
				// Timestamps of 16 or more characters are cut to their first 16, so "yyyy-MM-dd
				// HH:mm:ss" becomes "yyyy-MM-dd HH:mm". Shorter ones are shown whole.
				if (issuedDateTime.length() >= 16) {
					issuedDateTime = issuedDateTime.substring(0, 16);
				}
				mTvInspectionIssuedDateTime.setText(issuedDateTime);
			} else {
				mTvInspectionIssuedDateTime.setText("");
			}

			String processStatusDesc = mInspectionItem.getProcessStatusDesc();
			if (!TextUtils.isEmpty(processStatusDesc)) {
				mTvInspectionProcessStatus.setText(processStatusDesc);
			} else {
				mTvInspectionProcessStatus.setText("");
			}

			String unitName = mInspectionItem.getUnitName();
			if (!TextUtils.isEmpty(unitName)) {
				mTvInspectionUnitName.setText(unitName);
			} else {
				mTvInspectionUnitName.setText("");
			}

			String issuedContent = mInspectionItem.getIssuedContent();
			if (!TextUtils.isEmpty(issuedContent)) {
				mTvInspectionIssuedContent.setText(issuedContent);
			} else {
				mTvInspectionIssuedContent.setText("");
			}

			String replyDateTime = mInspectionItem.getReplyDateTime();
			if (!TextUtils.isEmpty(replyDateTime)) {
				if (replyDateTime.length() >= 16) {
					replyDateTime = replyDateTime.substring(0, 16);
				}
				mTvInspectionReplyDateTime.setText(replyDateTime);
			} else {
				mTvInspectionReplyDateTime.setText("");
			}

			String replyContent = mInspectionItem.getReplyContent();
			if (!TextUtils.isEmpty(replyContent)) {
				mTvInspectionReplyContent.setText(replyContent);
			} else {
				mTvInspectionReplyContent.setText("");
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Uses the same status and permission test as initView, so the confirm item appears
		// exactly when the reply editor is visible.
		if (!TextUtils.isEmpty(mProcessStatus) && mProcessStatus.equals("0")) {// 待处理
			// 如果没有这个权限 则显示 查看界面
			if (defaultPrefs.getBoolean("ecode_inspection_reply", false)) {
				menu.add(0, MENU_ID_SEARCH, 0, "确定").setVisible(true)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		}
		setTitle("上级查岗详情");
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case MENU_ID_SEARCH:
			String replyContent = mEtReplyContent.getText().toString();
			// A blank reply or a missing recordId only shows a toast, and nothing is sent.
			if (TextUtils.isEmpty(replyContent) || TextUtils.isEmpty(recordId)) {
				toast("没有回复内容不可以提交");
			} else {
				sendReplyContent(recordId, replyContent);
			}
			break;
		}

		// Every item, including the confirm one, still goes on to the base class.
		return super.onOptionsItemSelected(item);
	}

	private void sendReplyContent(final String recordId,
			final String replyContent) {
		// The endpoint is assigned to the static HttpUtils.DEFAULT_URL just before posting, so
		// this line must stay ahead of the post call.
		HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/superiorInspect/reply");
		InspectionReplyReq inspectionReplyReq = new InspectionReplyReq();
		inspectionReplyReq.setRecordId(recordId);
		inspectionReplyReq.setReplyContent(replyContent);
		HttpUtils.post(GsonUtils.toJson(inspectionReplyReq),
				new ObjectResponseHandler<RespBase>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							RespBase obj) {
						// retCode 1 means success: the record id goes back as the "id" extra with
						// RESULT_OK, and the screen finishes. Any other code only shows the server
						// message and keeps the screen open.
						if (obj.getRetCode() == 1) {// 回复成功
							Intent i = new Intent();
							i.putExtra("id", mInspectionItem.getRecordId());
							setResult(RESULT_OK, i);
							toast(obj.getRetMsg());
							finish();
						} else {
							toast(obj.getRetMsg());
						}
					}

					@Override
					public void relogin(String errMsg) {// 用户失效，自动重新登录
						dismissProgress();
						// Logs in again with the username and password stored in the default
						// preferences, using empty strings when absent. On success the same reply
						// is sent again with the same arguments.
						final SharedPreferences defaultPrefs = PreferenceManager
								.getDefaultSharedPreferences(ZtcApplication.getApp());
						String userName = defaultPrefs.getString(
								"com.selmeza.its.ztc.username", "");
						String password = defaultPrefs.getString(
								"com.selmeza.its.ztc.userpwd", "");
						loginPost(userName, password, new LoginCallback() {
							public void successLogin() {
								sendReplyContent(recordId, replyContent);
							}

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
						// Tries to read a RespBase from the error body to show the server's
						// message. If parsing or reading it throws, the generic unknown-error
						// string is shown instead.
						try {
							RespBase obj = GsonUtils.fromJson(responseString,
									RespBase.class);
							toast(obj.getRetMsg());
						} catch (Exception e) {
							e.printStackTrace();
							toast(R.string.unknown_error);
						}
					}

				});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys "data" and "position" must match the ones onCreate reads back.
		outState.putParcelable("data", mInspectionItem);
		outState.putInt("position", position);
	}

}
