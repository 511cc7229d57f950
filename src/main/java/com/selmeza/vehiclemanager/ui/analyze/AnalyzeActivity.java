/*
 * Shows a monthly statistics overview for one organization and lists its child units, with a
 * parallax header and a compact top bar that appears once the header has scrolled away. The
 * request (mReq) comes from saved state, the launching intent or stored login preferences;
 * fetchData() posts it and fills the header from the first response row and the list from the
 * rest. Changing the month or tapping retry re-runs fetchData(), and a session expiry triggers a
 * silent re-login followed by another fetch. Tapping the header or a row opens a deeper report
 * with a copy of the request whose ids are narrowed to that row's unit.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqStatisSample;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespStatisSample;
import com.selmeza.vehiclemanager.response.StatisSampleInfo;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.widget.MonthChoseView;
import com.nineoldandroids.view.ViewHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnalyzeActivity extends BaseActivity implements ObservableScrollViewCallbacks {

    @BindView(R.id.list_background)
    View mListBackgroundView;
    @BindView(R.id.parent)
    AutoRelativeLayout mLlParent;
    @BindView(R.id.statis_sample_child_list)
    ObservableListView mStatisSampleChildList;
    @BindView(R.id.tv_illegal_time_label)
    TextView mTvIllegalTimeLabel;
    @BindView(R.id.tv_km)
    TextView mTvKm;
    @BindView(R.id.tv_km_label)
    TextView mTvKmLabel;
    @BindView(R.id.tv_online_rate)
    TextView mTvOnlineRate;
    @BindView(R.id.tv_online_rate_label)
    TextView mTvOnlineRateLabel;
    @BindView(R.id.tv_overspeed)
    TextView mTvOverspeed;
    @BindView(R.id.tv_overspeed_label)
    TextView mTvOverspeedLabel;
    @BindView(R.id.tv_illegal_time)
    TextView mTvIllegalTime;
    @BindView(R.id.tv_overspeed2)
    TextView mTvOverspeed2;
    @BindView(R.id.tv_online2)
    TextView mTvOnline2;
    @BindView(R.id.tv_overtime2)
    TextView mTvOvertime2;
    @BindView(R.id.tv_mileage2)
    TextView mTvMileage2;
    @BindView(R.id.ll_top2)
    LinearLayout mLlTop2;
    @BindView(R.id.iv_load_err)
    ImageView mIvLoadErr;
    @BindView(R.id.monthChoseView)
    MonthChoseView monthChoseView;

    // Header起始高度
    private int mParallaxHeight;
    /**
     * Its rows are the response list minus its first entry, which fetchData() shows in the header
     * instead.
     */
    SmartAdapter<StatisSampleInfo> mAdapter;
    /**
     * Last successful response; the ViewHolder reads its column titles, so rows must only be bound
     * after this is set.
     */
    RespStatisSample mRespStatisSample;
    ArrayList<Short> mStatisList;
    /**
     * Request for the current screen; its date is kept as a yyyyMM string and is rewritten by the
     * month picker before each refetch.
     */
    ReqStatisSample mReq;
    private Animation mShowMonthChooseAction = null;
    private Animation mHiddenMonthChooseAction = null;
    private Animation mShowTopAction = null;
    private Animation mHideTopAction = null;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze);
        ButterKnife.bind(this);
        // Views and the adapter must exist before either branch below calls monthChoseView.setDate
        // or fetchData touches the adapter.
        initView();

        if (savedInstanceState != null) {
            // Restores the request and title written by onSaveInstanceState under the same "data"
            // and "title" keys.
            mReq = (ReqStatisSample) savedInstanceState.get("data");
            setTitle(savedInstanceState.getString("title", "统计分析"));
            monthChoseView.setDate(DateUtils.StringToDate(mReq.getDate(), "yyyyMM"));
        } else {
            initValue();
        }
        // Runs on every creation, including after a restore, so the data is always reloaded rather
        // than saved.
        fetchData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The header height is measured only if none was cached in preferences by an earlier
        // layout.
        if (mParallaxHeight <= 0) {
            mLlParent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int height = mLlParent.getHeight();
                            // Cached under "top_height" so the next launch's initView() starts
                            // with a known height instead of 0.
                            SharedPreferencesHelper.getDefaultInstance(mContext).putInt("top_height", height);
                            mParallaxHeight = height;
                            // The listener keeps running until a positive height is seen, because
                            // early layout passes can report 0.
                            if (mParallaxHeight > 0)
                                mLlParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
        }
    }

    /**
     * Seeds the parallax height from the cached value, adds the header row at list position 0 and
     * loads the four show/hide animations used on scroll.
     */
    void initView() {
        mParallaxHeight = SharedPreferencesHelper
                .getDefaultInstance(AnalyzeActivity.this).getInt("top_height", 0);
        mStatisSampleChildList.setScrollViewCallbacks(this);

        View view = LayoutInflater.from(this).inflate(
                R.layout.analyze_list_headview, null);
        mStatisSampleChildList.addHeaderView(view);
        mShowMonthChooseAction = AnimationUtils.loadAnimation(this, R.anim.boardshow);
        mHiddenMonthChooseAction = AnimationUtils.loadAnimation(this, R.anim.boardhide);
        mShowTopAction = AnimationUtils.loadAnimation(this, R.anim.show_top2bottom);
        mHideTopAction = AnimationUtils.loadAnimation(this, R.anim.hide_bottom2top);

        monthChoseView.setOnDateChangedLis(mDateChangedLis);

        mAdapter = new SmartAdapter<StatisSampleInfo>() {
            @Override
            public BaseViewHolder<StatisSampleInfo> createViewHolder() {
                return new ViewHolder();
            }
        };
        mStatisSampleChildList.setAdapter(mAdapter);
    }

    void initValue() {
        // The bundle list holds the request at index 0 and, optionally, a title at index 1.
        List dataList = getTransferDataBundle(getIntent());
        if (dataList != null && dataList.size() > 0) {
            mReq = (ReqStatisSample) dataList.get(0);
            try {
                // A missing second element or a non-string one throws, so the fallback title is
                // used.
                setTitle((String) dataList.get(1));
            } catch (Exception ignored) {
                setTitle("单位统计概览");
            }
            monthChoseView.setDate(DateUtils.StringToDate(mReq.getDate(), "yyyyMM"));
        } else {
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(AnalyzeActivity.this);
            sp.getString("com.selmeza.its.ztc.appDeptName", "");
            setTitle("统计分析");

            // These four type codes are sent as-is in the request's types list.
            mStatisList = new ArrayList<>();
            mStatisList.add((short) 7);
            mStatisList.add((short) 14);
            mStatisList.add((short) 105);
            mStatisList.add((short) 101);

            String appSysId = sp.getString("com.selmeza.its.ztc.appSysId", "");
            String appDeptId = sp.getString("com.selmeza.its.ztc.appDeptId", "");
            mReq = new ReqStatisSample();
            // Defaults to the current month, e.g. a run in March 2024 gives "202403".
            mReq.setDate(DateUtils.DateToString(new Date(), "yyyyMM"));
            // Ids take the form "sysId_deptId", e.g. sysId "3" and deptId "12" give "3_12";
            // missing preferences give just "_".
            mReq.setIds(appSysId + "_" + appDeptId);
            mReq.setTypes(mStatisList);

            monthChoseView.setDate(DateUtils.StringToDate(mReq.getDate(), "yyyyMM"));
        }
    }

    @OnClick({R.id.ll_top2, R.id.parent, R.id.iv_load_err})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top2:
            case R.id.parent:
                // A fresh request is built so the next screen cannot alter this screen's mReq.
                ReqStatisSample req = new ReqStatisSample();
                req.setDate(mReq.getDate());
                req.setTypes(mReq.getTypes());
                req.setIds(mReq.getIds());
                showActivity(AnalyzeReportFormsDeptActivity.class, req, toolbar.getTitle());
                break;
            case R.id.iv_load_err:
                // The retry image is hidden before the new request and shown again only if it
                // fails.
                mIvLoadErr.setVisibility(View.GONE);
                fetchData();
                break;
        }
    }

    @OnItemClick(R.id.statis_sample_child_list)
    public void onItemClickListener(AdapterView<?> parent, View view,
                                    int position, long id) {
        ReqStatisSample req;
        // Position 0 is the header view added in initView(), so tapping it behaves like tapping
        // the summary.
        if (position == 0) {
            req = new ReqStatisSample();
            req.setDate(mReq.getDate());
            req.setTypes(mReq.getTypes());
            req.setIds(mReq.getIds());
            showActivity(AnalyzeReportFormsDeptActivity.class, req, toolbar.getTitle());
        } else {
            // The list's own adapter wraps mAdapter with the header, so getItem(position) already
            // skips the header and returns data row position - 1.
            StatisSampleInfo statisSampleInfo = (StatisSampleInfo) mStatisSampleChildList
                    .getAdapter().getItem(position);
            req = new ReqStatisSample();
            req.setDate(mReq.getDate());
            req.setTypes(mReq.getTypes());
            // Narrows the request to the tapped unit in the same "sysId_deptId" form used by
            // initValue().
            req.setIds(statisSampleInfo.getSysId() + "_" + statisSampleInfo.getDepId());
            // Non-leaf units open another instance of this screen one level down; leaf units open
            // the vehicle list.
            if (!statisSampleInfo.isLeaf()) {
                showActivity(AnalyzeActivity.class, req, statisSampleInfo.getName());
            } else {
                showActivity(AnalyzeVehicleListActivity.class, req, statisSampleInfo.getName());
            }
        }
    }

    private void fetchData() {
        if (mIvLoadErr.getVisibility() == View.VISIBLE)
            mIvLoadErr.setVisibility(View.GONE);
        // Zeros the header values and empties the list so stale numbers are not shown while
        // loading or after a failure.
        resetView();

        // The URL is set on a static field that the following post uses, so it must be assigned
        // right before the call.
        HttpUtils.DEFAULT_URL = UrlConfig
                .getAbsUrl("gps/searchRept/deptMonthOverView");
        String content = GsonUtils.toJson(mReq);
        showProgress();
        HttpUtils.post(content,
                new ObjectResponseHandler<RespStatisSample>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          RespStatisSample obj) {
                        mRespStatisSample = obj;
                        ArrayList<StatisSampleInfo> list = mRespStatisSample.getList();
                        // An empty or null list leaves the zeroed values from resetView() in
                        // place.
                        if (list != null && list.size() > 0) {
                            // 第一行是所属组织的单位概览
                            StatisSampleInfo statisSampleInfo = mRespStatisSample.getList()
                                    .get(0);

                            // Column order is 0, 1, 2, 3, but it is placed as overspeed, illegal
                            // time, online rate and km; column titles and values share the same
                            // index.
                            mTvOverspeedLabel.setText(mRespStatisSample.getColTitle().get(0));
                            mTvOverspeed.setText(statisSampleInfo.getColValue().get(0));
                            mTvOnlineRateLabel.setText(mRespStatisSample.getColTitle().get(2));
                            mTvOnlineRate.setText(statisSampleInfo.getColValue().get(2));
                            mTvIllegalTimeLabel.setText(mRespStatisSample.getColTitle()
                                    .get(1));
                            mTvIllegalTime.setText(statisSampleInfo.getColValue().get(1));
                            mTvKmLabel.setText(mRespStatisSample.getColTitle().get(3));
                            mTvKm.setText(statisSampleInfo.getColValue().get(3));

                            // The compact top bar repeats the same four columns as "title\nvalue"
                            // in a single TextView each.
                            mTvOverspeed2.setText(mRespStatisSample.getColTitle().get(0) + "\n"
                                    + statisSampleInfo.getColValue().get(0));
                            mTvOnline2.setText(mRespStatisSample.getColTitle().get(2) + "\n"
                                    + statisSampleInfo.getColValue().get(2));
                            mTvOvertime2.setText(mRespStatisSample.getColTitle().get(1)
                                    + "\n" + statisSampleInfo.getColValue().get(1));
                            mTvMileage2.setText(mRespStatisSample.getColTitle().get(3) + "\n"
                                    + statisSampleInfo.getColValue().get(3));

                            // The summary row is removed before handing the list to the adapter,
                            // so the list holds only child units.
                            list.remove(0);
                            mAdapter.setData(list);
                        }
                    }

                    @Override
                    public void relogin(String message) {
                        // Handles an expired session: log in again with the stored username and
                        // password, then repeat the same fetch.
                        super.relogin(message);
                        dismissProgress();

                        SharedPreferences sp = PreferenceManager
                                .getDefaultSharedPreferences(ZtcApplication.getApp());
                        String username = sp.getString("com.selmeza.its.ztc.username",
                                "");
                        String userpwd = sp.getString("com.selmeza.its.ztc.userpwd",
                                "");

                        loginPost(username, userpwd, new BaseActivity.LoginCallback() {
                            @Override
                            public void successLogin() {
                                fetchData();
                            }

                            @Override
                            public void failedLogin(String errMsg) {
                                // If re-login fails, the user is sent to the login screen.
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
                            // The error body is parsed as a RespBase to show the server's message;
                            // a body that cannot be parsed falls through to the generic message.
                            RespBase failed = GsonUtils.fromJson(
                                    responseString, RespBase.class);
                            toast(failed.getRetMsg());
                        } catch (Exception e) {
                            e.toString();
                            toast(getString(R.string.unknown_error));
                        }

                        // Shows the retry image, which onClick hides and uses to call fetchData()
                        // again.
                        mIvLoadErr.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissing here covers both success and failure, matching the
                        // showProgress() in fetchData().
                        dismissProgress();
                    }
                });
    }

    void resetView() {
        mTvOverspeed.setText("0");
        mTvOnlineRate.setText("0");
        mTvIllegalTime.setText("0");
        mTvKm.setText("0");
        mAdapter.setData(null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the header offset and top-bar state for the restored scroll position, since no
        // scroll event fires after a restore.
        onScrollChanged(mStatisSampleChildList.getCurrentScrollY(), false, false);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll,
                                boolean dragging) {
        getResources().getColor(R.color.primary);
        // 0<=alpha<=1
        float alpha = Math.min(1, (float) scrollY / mParallaxHeight);

        // The top bar is shown only once the header has scrolled fully away; the visibility checks
        // keep each animation from replaying on every scroll event.
        if (alpha == 1) {
            if (mLlTop2.getVisibility() != View.VISIBLE) {
                mLlTop2.startAnimation(mShowTopAction);

                mLlTop2.setVisibility(View.VISIBLE);
            }
        } else if (mLlTop2.getVisibility() == View.VISIBLE) {
            mLlTop2.startAnimation(mHideTopAction);
            mLlTop2.setVisibility(View.GONE);
        }

        // Moves the header at half the scroll speed; integer division makes scrollY 201 give -100.
        ViewHelper.setTranslationY(mLlParent, -scrollY / 2);
        // Keeps the list background just below the header until it reaches the top, e.g. height
        // 400 and scrollY 150 gives 250, then stays at 0.
        ViewHelper.setTranslationY(mListBackgroundView, Math.max(0, -scrollY + mParallaxHeight));
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Scrolling up hides the month picker and scrolling down shows it again, each only if it
        // is not already in that state.
        if (scrollState == ScrollState.UP) {
            if (monthChoseView.getVisibility() == View.VISIBLE) {
                monthChoseView.startAnimation(mHiddenMonthChooseAction);
                monthChoseView.setVisibility(View.GONE);
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (monthChoseView.getVisibility() != View.VISIBLE) {
                monthChoseView.startAnimation(mShowMonthChooseAction);
                monthChoseView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current request (including any month change) and title for the restore branch
        // of onCreate.
        outState.putParcelable("data", mReq);
        outState.putString("title", toolbar.getTitle().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * A month picked in the picker is written back as yyyyMM and reloads the whole screen for that
     * month.
     */
    MonthChoseView.DateChangedListener mDateChangedLis = new MonthChoseView.DateChangedListener() {
        @Override
        public void dateChanged(Date date) {
            mReq.setDate(DateUtils.DateToString(date, "yyyyMM"));
            fetchData();
        }
    };

    /**
     * Binds one child unit per row, pairing each of its values with the column title at the same
     * index from the last response.
     */
    public class ViewHolder extends BaseViewHolder<StatisSampleInfo> {
        @BindView(R.id.deptName)
        TextView mDeptName;
        @BindView(R.id.tv_content1)
        TextView mTvContent1;
        @BindView(R.id.tv_content2)
        TextView mTvContent2;
        @BindView(R.id.tv_content3)
        TextView mTvContent3;
        @BindView(R.id.tv_content4)
        TextView mTvContent4;

        @Override
        public int reusableLayoutRes() {
            return R.layout.item_analyze_list;
        }

        @Override
        public void fillData(StatisSampleInfo t, int position) {
            mDeptName.setText(t.getName());
            mTvContent1.setText(mRespStatisSample.getColTitle().get(0) + "\n"
                    + t.getColValue().get(0));
            mTvContent2.setText(mRespStatisSample.getColTitle().get(1) + "\n"
                    + t.getColValue().get(1));
            // Column 2 goes to mTvContent4 and column 3 to mTvContent3, so the view order differs
            // from the column order.
            mTvContent4.setText(mRespStatisSample.getColTitle().get(2) + "\n"
                    + t.getColValue().get(2));
            mTvContent3.setText(mRespStatisSample.getColTitle().get(3) + "\n"
                    + t.getColValue().get(3));
        }
    }
}
