/*
 * Lists monthly per-vehicle statistics for a chosen month, with paging, pull-to-refresh and a
 * month picker. The request comes from the launching intent or from saved state. fetchData posts
 * it with a flag for first load, refresh or load-more, and the reply replaces or extends the
 * adapter and moves the request's start row forward. Changing the month or tapping the error image
 * restarts from the first page. A fling hides or shows the picker by direction, and tapping a row
 * opens the chart screen for that vehicle.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqStatisSample;
import com.selmeza.vehiclemanager.request.ReqVehicleMonth;
import com.selmeza.vehiclemanager.request.ReqVehicleStatisSample;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespVehicleStatisSample;
import com.selmeza.vehiclemanager.response.VehicleStatisSampleInfo;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.widget.CustomListView;
import com.selmeza.vehiclemanager.widget.MonthChoseView;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.Date;
import java.util.List;

public class AnalyzeVehicleListActivity extends BaseActivity implements CustomListView.ScrollListener {
    private static final String TAG = "AnalyzeVehicleListActivity";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.listview)
    CustomListView mListview;
    @BindView(R.id.monthChoseView)
    MonthChoseView monthChoseView;
    @BindView(R.id.iv_load_err)
    ImageView mIvLoadErr;
    SmartAdapter<VehicleStatisSampleInfo> mAdapter;

    private Animation mShowMonthChooseAction = null;// 显示日期动画
    private Animation mHiddenMonthChooseAction = null;// 隐藏日期动画

    ReqVehicleStatisSample mReq;
    /**
     * Latest server reply; rows read their column titles from it, so it is replaced before the
     * adapter data changes.
     */
    RespVehicleStatisSample mResp;

    /**
     * Last visible row position recorded when a touch scroll starts, compared on fling to tell the
     * scroll direction.
     */
    int lvIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze_vehicle);
        ButterKnife.bind(this);
        initView();
        // Recreation reads back the request and title saved in onSaveInstanceState and sets the
        // picker to the request's yyyyMM month.
        if (savedInstanceState != null) {
            mReq = (ReqVehicleStatisSample) savedInstanceState.get("data");
            setTitle(savedInstanceState.getString("title", "单位车辆报警"));
            monthChoseView.setDate(DateUtils.StringToDate(mReq.getDate(), "yyyyMM"));
        } else {

            initValue();
        }
        // Both creation paths end with a first-page load.
        fetchData(0);
    }

    private void initView() {
        monthChoseView.setOnDateChangedLis(mDateChangedLis);
        mListview.setXListViewListener(new CustomListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                fetchData(2);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData(1);
            }
        });
        mAdapter = new SmartAdapter<VehicleStatisSampleInfo>() {
            @Override
            public BaseViewHolder<VehicleStatisSampleInfo> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListview.setAdapter(mAdapter);
        mListview.setScrollListener(this);
        mShowMonthChooseAction = AnimationUtils.loadAnimation(this,
                R.anim.boardshow);
        mHiddenMonthChooseAction = AnimationUtils.loadAnimation(this,
                R.anim.boardhide);
    }

    /**
     * The transferred list holds the source request at index 0 and the title at index 1; only
     * date, ids and types are copied into a new request starting at row 0, and an empty title
     * falls back to the default.
     */
    void initValue() {
        List data = this.getTransferDataBundle(getIntent());
        if (data != null && data.size() > 0) {
            ReqStatisSample req = (ReqStatisSample) data.get(0);
            mReq = new ReqVehicleStatisSample();
            mReq.setStartRow(0);
            mReq.setDate(req.getDate());
            mReq.setIds(req.getIds());
            mReq.setTypes(req.getTypes());
            setTitle(TextUtils.isEmpty(String.valueOf(data.get(1))) ? "单位车辆报警" : String.valueOf(data.get(1)));
            monthChoseView.setDate(DateUtils.StringToDate(mReq.getDate(), "yyyyMM"));
        }
    }

    /**
     * @param reqFlag 0:初始 ,1:下拉刷新 ,2:加载更多
     */
    private void fetchData(final int reqFlag) {
        // Swaps the views back, because a failed first load hides the swipe layout and shows the
        // error image.
        if (mSwipeRefreshLayout.getVisibility() != View.VISIBLE) {
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (mIvLoadErr.getVisibility() == View.VISIBLE) {
            mIvLoadErr.setVisibility(View.GONE);
        }
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/searchRept/hostMonthOverView");
        // A first load clears the list, hides the footer and shows progress; a refresh only
        // rewinds to row 0, so old rows stay until the reply arrives; load-more keeps the start
        // row left by the previous reply.
        if (reqFlag == 0) {
            mReq.setStartRow(0);
            mAdapter.setData(null);
            mListview.hideFooterView();
            showProgress();
        } else if (reqFlag == 1) {
            mReq.setStartRow(0);
        }
        HttpUtils.post(GsonUtils.toJson(mReq), new ObjectResponseHandler<RespVehicleStatisSample>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespVehicleStatisSample resp) {
                // Stored before the adapter changes so fillData sees the new column titles.
                mResp = resp;
                if (resp.getList() != null) {
                    mListview.setTargetCount(mResp.getTotalNum());
                    if (resp.getList().size() > 0) {
                        // For a non-empty page, first load and refresh replace the rows and
                        // load-more appends them; the reply's next start row is kept for the
                        // following load-more. A first page whose next start row is 20 leaves the
                        // request at 20.
                        if (reqFlag == 0 || reqFlag == 1) {
                            mAdapter.clear();
                            mAdapter.setData(resp.getList());
                        } else if (reqFlag == 2) {
                            mAdapter.addAll(resp.getList());
                        }
                        mReq.setStartRow(resp.getNextStartRow());
                    } else if (reqFlag == 1) {
                        mAdapter.clear();
                    }
                }

            }

            // Logs in again with stored credentials, then repeats the fetch with the same flag; a
            // failed login leads to LoginActivity.
            @Override
            public void relogin(String reason) {
                dismissProgress();
                SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                loginPost(spf.getString("com.selmeza.its.ztc.username", ""),
                        spf.getString("com.selmeza.its.ztc.userpwd", ""),
                        new LoginCallback() {

                            @Override
                            public void successLogin() {
                                fetchData(reqFlag);
                            }

                            @Override
                            public void failedLogin(String msg) {
                                toast("用户失效，请重新登陆");
                                showActivity(LoginActivity.class);
                            }
                        });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                // A failed first load replaces the list with the tappable error image; other
                // failures keep the rows and toast the server message, or a generic error when the
                // body cannot be parsed.
                if (reqFlag == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mIvLoadErr.setVisibility(View.VISIBLE);
                } else {
                    try {
                        RespBase base = GsonUtils.fromJson(responseString, RespBase.class);
                        toast(base.getRetMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast(R.string.unknown_error);
                    }
                }
            }

            // Ends every indicator whatever the flag: the refresh spinner, the progress dialog and
            // the load-more state.
            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
                dismissProgress();
                mListview.stopLoadMore();
            }
        });
    }

    /**
     * Picking a month rewrites the request date in yyyyMM form and reloads from the first page.
     */
    MonthChoseView.DateChangedListener mDateChangedLis = new MonthChoseView.DateChangedListener() {
        @Override
        public void dateChanged(Date date) {
            mReq.setDate(DateUtils.DateToString(date, "yyyyMM"));
            fetchData(0);
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // If a touch scroll starts with row 10 last visible and a fling reaches row 15, the picker
        // hides; flinging back to row 8 shows it again. Animations run only when visibility
        // actually changes.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                lvIndex = view.getLastVisiblePosition();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Logger.d(TAG, "SCROLL_STATE_FLING");
                if (view.getLastVisiblePosition() > lvIndex) {
                    if (monthChoseView.getVisibility() == View.VISIBLE) {
                        monthChoseView.startAnimation(mHiddenMonthChooseAction);
                        monthChoseView.setVisibility(View.GONE);
                    }
                } else {
                    if (monthChoseView.getVisibility() != View.VISIBLE) {
                        monthChoseView.startAnimation(mShowMonthChooseAction);
                        monthChoseView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions beyond the adapter's items are ignored.
        if (position >= mAdapter.getCount()) {
            return;
        }
        VehicleStatisSampleInfo info = mAdapter.getItem(position);
        // The chart screen gets a new request with the list's month and the tapped vehicle's host
        // id, plus the host number as its second transfer value.
        ReqVehicleMonth req = new ReqVehicleMonth();
        req.setDate(mReq.getDate());
        req.setId(info.getHostId());
        showActivity(AnalyzeVehicleChartActivity.class, req, info.getHostNo());
    }

    @OnClick(R.id.iv_load_err)
    public void onClick() {
        fetchData(0);
    }

    /**
     * Saves the request and the current toolbar title under the keys onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data", mReq);
        outState.putString("title", toolbar.getTitle().toString());
        super.onSaveInstanceState(outState);
    }

    public class ViewHolder extends BaseViewHolder<VehicleStatisSampleInfo> {
        @BindView(R.id.deptName)
        TextView mDeptName;
        @BindView(R.id.tv_content1)
        TextView mTvContent1;
        @BindView(R.id.tv_content2)
        TextView mTvContent2;
        @BindView(R.id.tv_content3)
        TextView mTvContent3;

        /**
         * Each row shows the host number and three cells; each cell joins a column title from
         * mResp with the row's value at the same index, so the reply needs at least three of each.
         */
        @Override
        public void fillData(VehicleStatisSampleInfo info, int position) {
            mDeptName.setText(info.getHostNo());
            mTvContent1.setText(mResp.getColTitle().get(0) + "\n" + info.getColValue().get(0));
            mTvContent2.setText(mResp.getColTitle().get(1) + "\n" + info.getColValue().get(1));
            mTvContent3.setText(mResp.getColTitle().get(2) + "\n" + info.getColValue().get(2));
        }

        @Override
        public int reusableLayoutRes() {
            return R.layout.item_analyze_vehicle_list;
        }
    }


}
