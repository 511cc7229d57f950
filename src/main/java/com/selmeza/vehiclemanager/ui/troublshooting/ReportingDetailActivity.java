/*
 * Shows one repair report. The list item passed in through the intent fills the basic fields at
 * once; unless its status is "已驳回" or "审核不通过", a queryDetail request fills the worker, progress,
 * cause, solution, remark and image grid. The cancel ("作废") action needs that loaded detail, so it
 * only works once the request has succeeded. Both requests set the shared static
 * HttpUtils.DEFAULT_URL before sending. On an expired token, each logs in again with the stored
 * credentials and then repeats itself. A successful cancel returns RESULT_OK and closes the
 * screen.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.ReportingDetailInfo;
import com.selmeza.vehiclemanager.entity.ReportingListItem;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqCancelRepair;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespMsgAlertList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.utils.GalleryDialog;
import com.selmeza.vehiclemanager.widget.CustomImageView;
import com.selmeza.vehiclemanager.widget.MyGridView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ReportingDetailActivity extends BaseActivity {

    @BindView(R.id.time_report)
    TextView reportTime;
    @BindView(R.id.phone_reporting)
    TextView reportphone;
    @BindView(R.id.carid_report)
    TextView reportcarId;
    @BindView(R.id.addr_report)
    TextView reportaddr;
    @BindView(R.id.reason_report)
    TextView reportreason;
    @BindView(R.id.reason_rebut)
    TextView rebutReason;
    @BindView(R.id.reporter)
    TextView reporter;
    @BindView(R.id.phone_reporter)
    TextView reporterphone;
    @BindView(R.id.schedule_report)
    TextView reportschedule;
    @BindView(R.id.real_report)
    TextView realreport;
    @BindView(R.id.layout_report)
    LinearLayout reportlayout;
    @BindView(R.id.reason_rebut_layout)
    LinearLayout reasonrebutlayout;
    @BindView(R.id.gv_img)
    MyGridView mGvImg;
    @BindView(R.id.solution_report)
    TextView solutionReport;
    @BindView(R.id.remark)
    TextView remark;
    /**
     * Grid adapter of image paths; it starts with a single "null" placeholder and gets the
     * detail's image list once that arrives.
     */
    SmartAdapter<String> mAdapter;
    /**
     * First entry of the intent's transfer bundle. Its getAcceptDesc status decides which section
     * shows, whether the detail is fetched and whether the cancel item is offered.
     */
    ReportingListItem reportItem;
    /**
     * Set only by a successful detail fetch; it stays null for the two rejected statuses, where no
     * fetch is made.
     */
    ReportingDetailInfo.DetailEntify reportingDetailinfo;
    /**
     * Item id of the cancel menu entry, matched again in onOptionsItemSelected.
     */
    private final int MENU_ID_CANCLE = 1;

    public SmartAdapter<String> getmAdapter() {
        return mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporting_detail);
        ButterKnife.bind(this);
        setTitle("报修详情");
        // initValue must run before initView because it loads reportItem. finish() does not stop
        // onCreate, so initView checks reportItem again itself.
        initValue();
        initView();
    }

    void initValue() {
        reportItem = (ReportingListItem) getTransferDataBundle(getIntent()).get(0);
        if (reportItem == null) {
            toast("未获取到信息");
            finish();
            return;
        }
        String desc = reportItem.getAcceptDesc();
        // The two rejected statuses have no detail to load, so the request is skipped and
        // reportingDetailinfo stays null for them.
        if (!(desc.equals("已驳回") || desc.equals("审核不通过"))) {
            fetchBaseInfo();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String desc = reportItem.getAcceptDesc();
        // Only reports still in the "未受理" status get the always-shown cancel action; any other
        // status leaves the menu unchanged.
        if (desc.equals("未受理")) {
            menu.add(Menu.NONE, MENU_ID_CANCLE, Menu.NONE, "作废").setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cancel item starts the request, and the event still goes to the superclass, whose
        // result is returned.
        if (item.getItemId() == MENU_ID_CANCLE) {
            cancelRepair();
        }
        return super.onOptionsItemSelected(item);
    }


    private void cancelRepair() {
        // Without the loaded detail there is no id or creating user to send, so the user is told
        // and nothing is posted.
        if (reportingDetailinfo == null) {
            toast("未获取到信息");
            return;
        }
        ReqCancelRepair repair = new ReqCancelRepair();
        repair.setCreateUser(reportingDetailinfo.getCreateUser());
        repair.setId(reportingDetailinfo.getId());
        String strParams = GsonUtils.toJson(repair);
        // post receives only the JSON body, so the target is set through the static DEFAULT_URL
        // just before the call; fetchBaseInfo writes the same field.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/terminalRepair/cancel");
        HttpUtils.post(strParams, new ObjectResponseHandler<RespMsgAlertList>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespMsgAlertList response) {
                // On success the screen closes with RESULT_OK so the opener can react; otherwise
                // the server's retMsg is shown and the screen stays open.
                if (response.isSuccess()) {
                    toast("作废成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(response.getRetMsg());
                }
            }

            @Override
            public void relogin(String msg) {
                // Runs when the token has expired. The stored username and password (empty strings
                // if never saved) are posted to log in again, and on success the whole cancel runs
                // again from reportingDetailinfo.
                dismissProgress();
                // token过期,重新登录
                SharedPreferences appProfile = PreferenceManager
                        .getDefaultSharedPreferences(ZtcApplication.getApp());
                String username = appProfile.getString(
                        "com.selmeza.its.ztc.username", "");
                String password = appProfile.getString(
                        "com.selmeza.its.ztc.userpwd", "");
                loginPost(username, password, new LoginCallback() {
                    @Override
                    public void successLogin() {
                        // 登录成功
                        cancelRepair();
                    }

                    @Override
                    public void failedLogin(String msg) {
                        // If the stored credentials no longer work, the login screen is opened.
                        toast("用户失效，请重新登陆");
                        showActivity(LoginActivity.class);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                try {
                    // The error body is read as a RespBase to show its retMsg. A body that fails
                    // to parse, or any other exception here, falls back to the unknown_error
                    // string.
                    RespBase rb = GsonUtils.fromJson(responseString, RespBase.class);
                    ReportingDetailActivity.this.toast(rb.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.unknown_error);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, hiding any progress indicator.
                dismissProgress();
            }
        });
    }

    private void initView() {
        if (reportItem == null) {
            toast("未获取到案件信息");
            finish();
            return;
        }
        String desc = reportItem.getAcceptDesc();
        reportTime.setText(reportItem.getReportTime());
        reportphone.setText(reportItem.getPhone());
        reportcarId.setText(reportItem.getHostNos());
        reportaddr.setText(reportItem.getRepairAddr());
        reportreason.setText(reportItem.getRepairReason());
        // Rejected reports empty the detail section and show the reject description; every other
        // status empties the reject-reason section instead, so only one of the two layouts keeps
        // its children.
        if (desc.equals("已驳回") || desc.equals("审核不通过")) {
            reportlayout.removeAllViews();
            rebutReason.setText(reportItem.getRejectDesc());
        } else {
            reasonrebutlayout.removeAllViews();
        }

        //图片
        mAdapter = new SmartAdapter<String>() {
            @Override
            public BaseViewHolder<String> createViewHolder() {
                return new ViewHolder();
            }
        };
        // The "null" entry gives the grid one cell before any images load. fetchBaseInfo replaces
        // the data only when the detail has an image list, so rejected reports keep this cell; the
        // gallery skips it.
        mAdapter.add("null");
        mGvImg.setAdapter(mAdapter);

        reporterphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the view at click time. For reporterphone it is the
                // worker number from fetchBaseInfo, or the layout's own text if that never
                // arrived. ACTION_DIAL only opens the dialer with the number filled in.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reporterphone.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        reportphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reportphone.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    private void fetchBaseInfo() {
        // The repair id becomes the last path segment: a repairId of 42 gives a URL ending in
        // gps/terminalRepair/queryDetail/42. get takes no URL, so DEFAULT_URL is set first.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/terminalRepair/queryDetail/" + reportItem.getRepairId());
        HttpUtils.get(new ObjectResponseHandler<ReportingDetailInfo>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ReportingDetailInfo response) {
                if (response.isSuccess()) {
                    try {
                        // A null detail leaves reportingDetailinfo null and the fields as initView
                        // set them, so a later cancel still reports missing information.
                        reportingDetailinfo = response.getDetail();
                        if (reportingDetailinfo != null) {
                            reporter.setText(reportingDetailinfo.getWorkerName());
                            reporterphone.setText(reportingDetailinfo.getWorkerMobileNo());
                            reportschedule.setText(reportingDetailinfo.getStatusDesc());
                            realreport.setText(reportingDetailinfo.getDefectCause());
                            solutionReport.setText(reportingDetailinfo.getSolution());
                            remark.setText(reportingDetailinfo.getRemark());
                            if (reportingDetailinfo.getImages() != null)
                                mAdapter.setData(reportingDetailinfo.getImages());
                        }
                    } catch (Exception e) {
                        // Any exception while filling the views is only printed; fields set before
                        // it keep their new text.
                        e.printStackTrace();
                    }
                } else {
                    toast(response.getRetMsg());
                }
            }

            @Override
            public void relogin(String msg) {
                dismissProgress();
                // token过期,重新登录
                SharedPreferences appProfile = PreferenceManager
                        .getDefaultSharedPreferences(ZtcApplication.getApp());
                String username = appProfile.getString(
                        "com.selmeza.its.ztc.username", "");
                String password = appProfile.getString(
                        "com.selmeza.its.ztc.userpwd", "");
                // This recovers as cancelRepair does: it logs in again with the stored credentials
                // and, if that works, repeats this fetch.
                loginPost(username, password, new LoginCallback() {
                    @Override
                    public void successLogin() {
                        // 登录成功
                        fetchBaseInfo();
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
                try {
                    // The error body is handled the same way as in cancelRepair.
                    RespBase rb = GsonUtils.fromJson(responseString, RespBase.class);
                    ReportingDetailActivity.this.toast(rb.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.unknown_error);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }

    /**
     * Grid cell for one image path. Its mImageView is bound through the ViewHolder binding class,
     * and it reads the activity's mAdapter to build the gallery.
     */
    public class ViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.imageView)
        CustomImageView mImageView;

        @Override
        public int reusableLayoutRes() {
            return R.layout.griditem_image;
        }

        @Override
        public void fillData(final String item, final int position) {
            // An empty string leaves the cell without an image. Any other string, the "null"
            // placeholder included, goes to Glide, which skips the fade and loads a half-size
            // thumbnail first.
            if (!item.equals("")) {
                Glide.with(ReportingDetailActivity.this)
                        .load(item)
                        .dontAnimate()
                        .thumbnail(0.5f)
                        .into(mImageView.getImageView());
            }
            // Clicking a cell opens the gallery over all adapter entries, starting at this cell's
            // position.
            mImageView.setOnClickListener(new CustomImageView.OnClickListener() {
                @Override
                public void onClickImage(ImageView targetImageView, View view) {
                    GalleryDialog dialog = new GalleryDialog(ReportingDetailActivity.this);
                    List<String> paths = new ArrayList<String>();
                    for (String p : mAdapter.getData()) {
                        if (!p.equals("null")) {
                            if (!p.startsWith("http")) {
                                paths.add("file://" + p);
                            } else {
                                paths.add(p);
                            }
                        }
                    }
                    // With only the placeholder present the list is empty, so no gallery opens.
                    if (paths.size() > 0)
                        dialog.startUrl(paths, position);
                }
            });
        }
    }

}
