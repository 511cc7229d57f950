/*
 * Shows one notice's details and, when its read flag is 0, posts its id to the server's set-read
 * endpoint. onCreate takes the notice from saved state or from the launching intent, fills the
 * views in initView, then calls submit. initView also puts the notice id in mRequestId, which
 * submit sends as a JSON array. If the server asks for a new login, the stored credentials are
 * used to log in again and submit retries. onSaveInstanceState stores the notice under "data", so
 * a recreated screen skips the intent.
 */
package com.selmeza.vehiclemanager.ui.notification;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Base64;
import android.view.Menu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.NoticeListItem;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.BaseActivity;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends BaseActivity {

    /**
     * Stays null when neither source supplies a notice; initView and submit then do nothing.
     */
    private NoticeListItem mNoticeItem;
    /**
     * Request body for the set-read call; it holds the current notice id, added once by initView.
     */
    private List<String> mRequestId = new ArrayList<>();

    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.tv_notice_beginDate)
    TextView mTvNoticeBeginDate;
    @BindView(R.id.tv_notice_endDate)
    TextView mTvNoticeEndDate;
    @BindView(R.id.tv_notice_publishPerson)
    TextView mTvNoticePublishPerson;
    @BindView(R.id.tv_notice_publishOrgName)
    TextView mTvNoticePublishOrgName;
    @BindView(R.id.tv_notice_publishDeptName)
    TextView mTvNoticePublishDeptName;
    @BindView(R.id.tv_notice_publishDate)
    TextView mTvNoticePublishDate;
    @BindView(R.id.tv_notice_content)
    TextView mTvNoticeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // bind must follow setContentView so the bound views already exist.
        ButterKnife.bind(this);

        if (savedInstanceState != null) {
            // Reads the item stored by onSaveInstanceState under the same key.
            mNoticeItem = (NoticeListItem) savedInstanceState.get("data");
        } else {
            initValue();
        }

        initView();
        submit();
    }

    private void initValue() {
        List<?> data = getTransferDataBundle(getIntent());
        // A bundle is accepted only with exactly two entries, and only the first is used; any
        // other size leaves mNoticeItem null.
        if (data != null && data.size() == 2) {
            mNoticeItem = (NoticeListItem) data.get(0);
        }
    }

    private void initView() {
        if (mNoticeItem == null) {
            return;
        }
        mRequestId.add(mNoticeItem.getId());
        mTvNoticeTitle.setText(mNoticeItem.getTitle());
        // Dates come in with a time part ("yyyy-MM-dd HH:mm:ss") and are shown as the date alone
        // ("yyyy-MM-dd").
        mTvNoticeBeginDate.setText(DateUtils.DateToString(DateUtils.StringToDate(mNoticeItem.getBeginDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
        mTvNoticeEndDate.setText(DateUtils.DateToString(DateUtils.StringToDate(mNoticeItem.getEndDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
        mTvNoticePublishPerson.setText(mNoticeItem.getPublishPerson());
        mTvNoticePublishOrgName.setText(mNoticeItem.getPublishOrgName());
        mTvNoticePublishDeptName.setText(mNoticeItem.getPublishDeptName());
        mTvNoticePublishDate.setText(DateUtils.DateToString(DateUtils.StringToDate(mNoticeItem.getPublishDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
        String content = mNoticeItem.getContent();
        // The content is Base64 of UTF-8 HTML: it is decoded to bytes, made into a string, then
        // rendered by Html.fromHtml. If the charset call fails, content keeps its undecoded text.
        byte[] buffer = content.getBytes();
        try {
            buffer = Base64.decode(buffer, Base64.DEFAULT);
            content = new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mTvNoticeContent.setText(Html.fromHtml(content));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is set whenever the options menu is created.
        setTitle("通知详情");
        return super.onCreateOptionsMenu(menu);
    }

    private void submit() {
        // Only a notice whose read flag is 0 is posted; any other value sends nothing.
        if (mNoticeItem != null && mNoticeItem.getReadFlag() == 0) {
            // DEFAULT_URL is a shared static, so the endpoint is set just before the post that
            // relies on it.
            HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/notice/setRead");
            // With one notice the body is a one-element JSON array, such as ["42"].
            HttpUtils.post(GsonUtils.toJson(mRequestId), new ObjectResponseHandler<RespBase>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, RespBase object) {
                    object.getRetCode();

                }

                @Override
                public void relogin(String errMsg) {
                    dismissProgress();
                    // The credentials are read from these preference keys only when the user
                    // confirms the dialog.
                    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                    // The dialog cannot be cancelled, so the only way out is the button that
                    // starts a new login.
                    new AlertDialog.Builder(mContext)
                            .setMessage(errMsg)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    String userName = sp.getString("com.selmeza.its.ztc.username", "");
                                    String password = sp.getString("com.selmeza.its.ztc.userpwd", "");
                                    loginPost(userName, password, new LoginCallback() {
                                        @Override
                                        public void successLogin() {
                                            // After a successful login the whole submit runs
                                            // again, including the read-flag check and the URL
                                            // setup.
                                            submit();
                                        }

                                        @Override
                                        public void failedLogin(String errMsg) {
                                            // A failed login opens the same dialog again with the
                                            // error and a retry prompt, so the loop goes on until
                                            // a login succeeds.
                                            relogin(errMsg + "，重新登录？");
                                        }
                                    });
                                }
                            })
                            .show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                    super.onFailure(statusCode, headers, responseString, error);
                    try {
                        // The error body is parsed as RespBase; its message is shown and the
                        // screen closes. If parsing throws, a generic message is shown and the
                        // screen stays open.
                        RespBase base = GsonUtils.fromJson(responseString, RespBase.class);
                        toast(base.getRetMsg());
                        finish();
                    } catch (Exception e) {
                        e.toString();
                        toast("提交失败, 请重试");
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // putParcelable needs NoticeListItem to be Parcelable, and the "data" key must match the
        // read in onCreate.
        outState.putParcelable("data", mNoticeItem);
        super.onSaveInstanceState(outState);
    }
}
