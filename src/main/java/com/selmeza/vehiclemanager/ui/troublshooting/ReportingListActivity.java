/*
 * Shows the current user's repair reports in a pageable list, fetched by a JSON POST to a list
 * endpoint. onCreate binds the views, sets up the adapter and listeners, restores any saved
 * request, reads the user id and starts the first load. Pull-to-refresh, load-more and a RESULT_OK
 * return from the detail or add screen all end in fetchData with a mode flag. The shared mReq
 * carries the paging cursor between calls. It is reset to row 0 for the first load and for
 * refreshes, and moved to the server's next start row after each non-empty page.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.ReportingListItem;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReportingListReq;
import com.selmeza.vehiclemanager.response.ReportingListRes;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.CustomListView;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;

public class ReportingListActivity extends BaseActivity{
    /**
     * Menu item id, checked again in onOptionsItemSelected to open the add screen.
     */
    private final int MENU_ID_ADD = 1;
    /**
     * Request codes that tell the two child screens apart. A RESULT_OK from either one triggers
     * the same refresh.
     */
    private static final int REQUEST_CODE = 0x1001;
    private static final int ADD_REQUEST_CODE = 0x1002;
    /**
     * Page size sent with every request.
     */
    private int maxSize = 10;
    @BindView(R.id.reporting_list_popmenu)
    TextView reportingViewPopmenu;
    @BindView(R.id.reporting_listview)
    CustomListView reportingListview;
    @BindView(R.id.reporting_list_swipe_refresh_layout)
    SwipeRefreshLayout reportingSwipeRefreshLayout;

    private SmartAdapter<ReportingListItem> mAdapter;
    /**
     * Request reused by every fetch so that its start row acts as the paging cursor. It is
     * parcelled into the saved state under "data".
     */
    ReportingListReq mReq = new ReportingListReq();
    private String reportUserId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporting_list);
        ButterKnife.bind(this);

        initView();

        // A restored request replaces the default one. fetchData(0) below then sets its start row,
        // size and user id again.
        if (savedInstanceState != null) {
            mReq = (ReportingListReq) savedInstanceState.get("data");
        }

        // The user id is read once here and copied into the request on every fetchData call.
        reportUserId = SharedPreferencesHelper.getDefaultInstance(mContext).getString("com.selmeza.its.ztc.appuserid");
        fetchData(0);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", mReq);
    }

    private void initView() {

        // Load-more uses mode 2, which appends the next page at the current cursor.
        reportingListview.setXListViewListener(new CustomListView.IXListViewListener() {// 加载更多
            @Override
            public void onLoadMore() {
                fetchData(2);
            }
        });
        reportingSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {// 下拉刷新

                // Refresh uses mode 1, which restarts at row 0 and replaces the list only when a
                // non-empty page arrives.
                fetchData(1);
            }
        });

        // The adapter creates each row through the inner ViewHolder, which supplies the layout and
        // fills the texts.
        mAdapter = new SmartAdapter<ReportingListItem>() {
            @Override
            public BaseViewHolder<ReportingListItem> createViewHolder() {
                return new ViewHolder();
            }
        };

        reportingListview.setAdapter(mAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds an icon-only, always-shown action item with an empty title that opens the add
        // screen.
        menu.add(Menu.NONE, MENU_ID_ADD, 0, "")
                .setVisible(true)
                .setIcon(R.mipmap.ic_menu_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setTitle("报修历史");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case MENU_ID_ADD:{
                showActivityForResult(TroublShootingActivity.class, ADD_REQUEST_CODE);
                break;
            }
            // The home button finishes with RESULT_CANCELED. Both cases still go on to the
            // superclass handler below.
            case android.R.id.home: {
                setResult(RESULT_CANCELED);
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @OnItemClick(R.id.reporting_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that report an id of -1 are ignored before any adapter lookup.
        if (-1 == id) {
            return;
        }
        mAdapter.getData().get(position).getAcceptDesc();
        // Passes the tapped item to the detail screen. Its RESULT_OK return refreshes this list in
        // onActivityResult.
        showActivityForResult(ReportingDetailActivity.class, REQUEST_CODE,mAdapter.getItem(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK&&requestCode ==REQUEST_CODE) {
            // Mode 1 shows no progress dialog, so the swipe spinner is switched on by hand to show
            // that a reload is running. onFinish switches it off.
            reportingSwipeRefreshLayout.setRefreshing(true);
            fetchData(1);
        }else if (resultCode == RESULT_OK&&requestCode ==ADD_REQUEST_CODE){
            reportingSwipeRefreshLayout.setRefreshing(true);
            fetchData(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // reqFlag: 0 = initial load, 1 = refresh, 2 = load more
    private void fetchData(final int reqFlag) {

        // The first load clears the list, hides the footer and shows a blocking progress dialog.
        // Refresh only resets the cursor and keeps the old rows until the reply arrives.
        if (reqFlag == 0) {
            mReq.setStartRow(0);
            mAdapter.setData(null);
            reportingListview.hideFooterView();
            showProgress();
        } else if (reqFlag == 1) {
            mReq.setStartRow(0);
        }
        mReq.setMaxSize(maxSize);
        mReq.setUserId(reportUserId);
        // The post call takes no URL, so the endpoint is set on the shared static field just
        // before the request is sent.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/terminalRepair/list");
        HttpUtils.post(GsonUtils.toJson(mReq), new ObjectResponseHandler<ReportingListRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ReportingListRes res) {
                // Return code 1 means success. A success with a null or empty list leaves both the
                // rows and the cursor unchanged.
                if (res.getRetCode() == 1) {
                    if (res.getList() != null) {
                        // The server's total count is handed to the list as its target count.
                        reportingListview.setTargetCount(res.getTotalNum());
                        if (res.getList().size() > 0) {
                            if (reqFlag == 0
                                    || reqFlag == 1) {
                                mAdapter.clear();
                                mAdapter.setData(res.getList());
                            } else if (reqFlag == 2) {
                                mAdapter.addAll(res.getList());
                            }
                            // Example: with a page size of 10 and start row 0, the server returns
                            // 10 of 25 records and a next start row of 10. The next load-more then
                            // requests from row 10 and appends the rows it gets.
                            mReq.setStartRow(res.getNextStartRow());
                        }
                    }
                }else if (res.getRetCode()==NetParamSrv.STATUS_FAILED_NO_RECORD){
                    reportingListview.setTargetCount(0);
                    mAdapter.setData(null);
                }else {
                    toast(res.getRetMsg());
                }
            }

            @Override
            public void relogin(String message) {
                // On a session error, shows a dialog that can't be cancelled and offers to log in
                // again with the stored user name and password. A successful login repeats the
                // same fetch with the same mode. A failed login calls relogin again with the
                // failure text, so the dialog returns until the user cancels or the login
                // succeeds.
                dismissProgress();

                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                new AlertDialog.Builder(mContext)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loginPost(sp.getString("com.selmeza.its.ztc.username", ""), sp.getString("com.selmeza.its.ztc.userpwd", ""), new LoginCallback() {
                                    @Override
                                    public void successLogin() {
                                        fetchData(reqFlag);
                                    }

                                    @Override
                                    public void failedLogin(String message) {
                                        relogin(message + "，重新登录？");
                                    }
                                });
                            }
                        }).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // The error body is read as a RespBase to show the server's message. Any exception
                // while parsing or reading it falls back to the generic unknown-error text.
                super.onFailure(statusCode, headers, responseString, throwable);
                try {
                    RespBase respBase = GsonUtils.fromJson(responseString,
                            RespBase.class);

                    toast(respBase.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.unknown_error);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure in every mode, so all three loading indicators are
                // reset whichever one was active.
                reportingSwipeRefreshLayout.setRefreshing(false);
                dismissProgress();
                reportingListview.stopLoadMore();
            }
        });

    }

    /**
     * Row holder for one report. Each line except the state is shown with a fixed label before the
     * item's value.
     */
    public class ViewHolder extends BaseViewHolder<ReportingListItem> {

        @BindView(R.id.state)
        TextView reportingState;

        @BindView(R.id.reporting_time)
        TextView reportingTime;

        @BindView(R.id.reporting_telphone)
        TextView reportingTelphone;

        @BindView(R.id.reporting_car_id)
        TextView reportingCarid;

        @BindView(R.id.reporting_addr)
        TextView reportingAddr;

        @BindView(R.id.reporting_reason)
        TextView reportingReason;

        @Override
        public void fillData(ReportingListItem offenceItem, int position) {

            reportingState.setText(offenceItem.getAcceptDesc());
            reportingTime.setText("报修时间:" + offenceItem.getReportTime());
            reportingTelphone.setText("报修电话:" + offenceItem.getPhone());
            reportingCarid.setText("报修车号:" + offenceItem.getHostNos());
            reportingAddr.setText("维修地址:" + offenceItem.getRepairAddr());
            reportingReason.setText("报修原因:" + offenceItem.getRepairReason());
        }

        @Override
        public int reusableLayoutRes() {
            // Layout inflated for each row. Its views are the ones bound by the holder's binding
            // class.
            return R.layout.item_reporting_list;
        }
    }
}
