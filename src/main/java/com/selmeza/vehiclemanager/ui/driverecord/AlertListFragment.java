/*
 * Shows a paged list of alert records for the vehicle query held in mReqParam, which is taken from
 * the saved state or, failing that, from the fragment arguments. onCreateView binds the views,
 * hooks pull-to-refresh and load-more to fetchData, and calls lazyLoad. lazyLoad fetches the first
 * page only when the fragment is visible, its view is bound and no load has yet succeeded.
 * fetchData posts mReqParam as JSON and moves its start row forward as pages arrive. The response
 * callbacks fill the adapter, switch the error panel and spinners, and retry after a re-login.
 * Tapping an alert opens a route overlay for a time window around that alert.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.ui.base.BaseFragment;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.AlertDetail;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqAlertList;
import com.selmeza.vehiclemanager.response.RespAlertList;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.widget.CustomListView;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.Date;

/**
 * 报警列表
 */

public class AlertListFragment extends BaseFragment {
    private static final String TAG = "AlertListFragment";
    @BindView(R.id.listview)
    CustomListView mListview;
    private Unbinder unbinder;

    private ReqAlertList mReqParam;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_load_err)
    RelativeLayout mRlLoadErr;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Set when a response carries code 1 or the no-record code. lazyLoad skips fetching while it
     * is true, and handleDateChanged clears it.
     */
    private boolean isSuccessLoaded;
    /**
     * Becomes true in onCreateView, so lazyLoad cannot touch views before they are bound.
     */
    private boolean isPrepared;
    SmartAdapter<AlertDetail> mAdapter;

    /**
     * Row holder whose views are bound by AlertListFragment$ViewHolder_ViewBinding. As an inner
     * class it reads the fragment's format strings.
     */
    public class ViewHolder extends BaseViewHolder<AlertDetail> {

        @BindView(R.id.alert_detail_item_date)
        TextView mAlertDetailItemDate;
        @BindView(R.id.alert_detail_item_time)
        TextView mAlertDetailItemTime;
        @BindView(R.id.alert_detail_item_content)
        TextView mAlertDetailItemContent;

        @Override
        public int reusableLayoutRes() {
            return R.layout.item_alarm;
        }

        @Override
        public void fillData(AlertDetail data, int position) {
            // warnTime is parsed with dateFormatOut and shown as two parts: a time part of
            // 14:05:30 shows on the date line in yyyy.MM.dd form and as 14:05:30 on the time line.
            Date date = DateUtils.StringToDate(data.warnTime, dateFormatOut);
            mAlertDetailItemDate.setText(DateUtils.DateToString(date, dateFormat));
            mAlertDetailItemTime.setText(DateUtils.DateToString(date, timeFormat));
            StringBuffer sb = new StringBuffer();
            // Types 8 and 4 leave out the location line, so their content starts with the type.
            if (data.warnType != 8 && data.warnType != 4) {
                sb.append("报警地点：");
                sb.append(data.address);
                sb.append("<br>");
            }
            sb.append("报警类型：");
            sb.append(data.warnTypeDesc);
            sb.append("<br>");
            sb.append("报警描述：");
            // The note is escaped so that characters such as < in it display literally instead of
            // being parsed by Html.fromHtml, while the <br> separators above still break lines.
            sb.append(htmlEncode(data.warnNote));

            mAlertDetailItemContent.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * dateFormatOut is the layout of warnTime; dateFormatIn is the compact layout used for the
     * route window on item click; dateFormat and timeFormat split a time for display.
     */
    String dateFormatOut = "yyyy-MM-dd HH:mm:ss";
    String dateFormatOutBreakRule = "yyyy-MM-dd";
    String dateFormatIn = "yyyyMMddHHmmss";
    String dateFormat = "yyyy.MM.dd";
    String timeFormat = "HH:mm:ss";

    //android转义字符串显示成HTML
    public static String htmlEncode(String html) {
        // Replaces the five characters <, >, &, ' and " with their entities and copies every other
        // character unchanged, so "a<b & c" becomes "a&lt;b &amp; c" and an empty string stays
        // empty.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < html.length(); i++) {
            char c = html.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;"); //<表示小于
                    break;
                case '>':
                    sb.append("&gt;"); //>表示大于
                    break;
                case '&':
                    sb.append("&amp;"); //&表示&
                    break;
                case '\'':
                    sb.append("&apos;"); //（单引号）表示单引号
                    break;
                case '"':
                    sb.append("&quot;"); //"（双引号）表示双引号
                    break;
                default:
                    sb.append(c);

            }
        }
        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked before the arguments, so a date range set through
        // handleDateChanged survives recreation via onSaveInstanceState.
        if (savedInstanceState != null) {
            mReqParam = (ReqAlertList) savedInstanceState.get("data");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mReqParam = (ReqAlertList) bundle.get("data");
            } else {
                getActivity().finish();
            }
        }
        // Without query parameters nothing can be fetched, so the hosting activity is closed.
        if (mReqParam == null) {
            toast("未获取到车辆信息");
            getActivity().finish();
            return;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_alarm_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Marks the views as bound so that lazyLoad, called at the end of this method, may fetch.
        isPrepared = true;
        // Load-more asks for the next page (flag 2) from the start row left by the last response;
        // pull-to-refresh reloads from row 0 (flag 1).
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
        mAdapter = new SmartAdapter<AlertDetail>() {
            @Override
            public BaseViewHolder<AlertDetail> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListview.hideFooterView();
        mListview.setAdapter(mAdapter);


        lazyLoad();
        return root;
    }

    // reqFlag: 0 first page, 1 refresh, 2 next page
    private void fetchData(final int reqFlag) {
        // The endpoint is stored in the static HttpUtils.DEFAULT_URL, which the post below relies
        // on because it is given no URL, so it is set on every call.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/hostWarnInfoList");
        // Flag 0 empties the list, shows the spinner and hides the error panel. Flags 0 and 1 both
        // restart paging at row 0, while flag 2 keeps the row the previous page returned.
        if (reqFlag == 0) {
            mAdapter.setData(null);
            mListview.hideFooterView();
            mProgressBar.setVisibility(View.VISIBLE);
            mRlLoadErr.setVisibility(View.GONE);
            mReqParam.setStartRow(0);
        } else if (reqFlag == 1) {
            mReqParam.setStartRow(0);
        }
        HttpUtils.post(GsonUtils.toJson(mReqParam), new ObjectResponseHandler<RespAlertList>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, RespAlertList resp) {
                // unbind nulls mListview in onDestroyView, so responses that arrive after the view
                // is gone stop here.
                if (mListview == null) return;
                if (resp.getRetCode() == 1) {
                    mListview.setTargetCount(resp.getTotalNum());
                    // Old rows are cleared on a first load or refresh only when new rows arrived,
                    // and the next start row is then taken from the response. An empty page leaves
                    // both the list and the start row as they were. Example: flag 2 returning 20
                    // rows with next start 40 appends those rows, and the next load-more asks from
                    // row 40.
                    if (resp.getList().size() > 0) {
                        if (reqFlag == 0 || reqFlag == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(resp.getList());
                        mReqParam.setStartRow(resp.getNextStartRow());
                    }
                    isSuccessLoaded = true;
                } else if (resp.getRetCode() == NetParamSrv.STATUS_FAILED_NO_RECORD) {
                    mAdapter.setData(null);
                    mListview.setTargetCount(0);
                    isSuccessLoaded = true;
                } else {
                    // Any other code only shows the message; isSuccessLoaded stays false, so a
                    // later lazyLoad fetches again.
                    toast(resp.getRetMsg());
                }
            }

            @Override
            public void relogin(String retMsg) {
                dismissProgress();
                final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                ((BaseActivity) getActivity()).loginPost(mPreferences.getString("com.selmeza.its.ztc.username", ""),
                        mPreferences.getString("com.selmeza.its.ztc.userpwd", ""),
                        new BaseActivity.LoginCallback() {
                            @Override
                            public void successLogin() {
                                if (mListview == null) return;
                                fetchData(reqFlag);
                            }

                            @Override
                            public void failedLogin(String retMsg) {
                                toast("用户失效，请重新登陆");
                                showActivity(LoginActivity.class);
                            }
                        });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String rawResp, Throwable e) {
                super.onFailure(statusCode, headers, rawResp, e);
                if (mListview == null) return;
                // Only a failed first load swaps the list for the error panel, whose icon calls
                // onClick. A failed refresh or load-more keeps the current rows and shows the
                // message parsed from the raw body, or a generic text when the body does not
                // parse.
                if (reqFlag == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mRlLoadErr.setVisibility(View.VISIBLE);
                } else {
                    try {
                        RespBase respBase = GsonUtils.fromJson(rawResp, RespBase.class);
                        toast(respBase.getRetMsg());
                    } catch (Exception x) {
                        x.printStackTrace();
                        toast(getString(R.string.unknown_error));
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The progress dialog is dismissed before the null check, so it closes even when
                // the view is gone. The remaining lines reset the refresh and load-more indicators
                // and hide the first-load spinner.
                dismissProgress();
                if (mListview == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                mListview.stopLoadMore();
                if (mProgressBar.getVisibility() == View.VISIBLE)
                    mProgressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads first.
        outState.putParcelable("data", mReqParam);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches their listeners; the response callbacks test for this
        // through mListview.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_load_err)
    public void onClick() {
        // Puts the list back in place of the error panel and reloads from row 0.
        mRlLoadErr.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        fetchData(0);
    }

    //懒加载
    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; all three conditions must allow the fetch, otherwise
        // nothing happens.
        if (!isVisible || !isPrepared || isSuccessLoaded) {
            return;
        }
        //填充各控件的数据
        fetchData(0);
    }

    public void handleDateChanged(String begin, String end) {
        // Changes the warn-time range and clears the loaded flag. lazyLoad then refetches from row
        // 0 at once if the fragment is visible and bound; otherwise the fetch waits for a later
        // lazyLoad call.
        mReqParam.setWarnTimeBegin(begin);
        mReqParam.setWarnTimeEnd(end);
        isSuccessLoaded = false;
        lazyLoad();
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks at positions with no adapter data behind them are ignored.
        if (position >= mAdapter.getCount())
            return;
        AlertDetail alertDetail = mAdapter.getData().get(position);
        Date date = DateUtils.StringToDate(alertDetail.warnTime, dateFormatOut);
        String strBegin;
        String strEnd;
        // Warn types 1, 6, 11, 13 and 14 replay the whole day of the alert, from 000000 to 235959.
        // Other types use ten minutes either side, so an alert at 14:05:30 gives a begin ending in
        // 135530 and an end ending in 141530, in yyyyMMddHHmmss.
        if (alertDetail.getWarnType() == 1
                || alertDetail.getWarnType() == 6
                || alertDetail.getWarnType() == 11
                || alertDetail.getWarnType() == 13
                || alertDetail.getWarnType() == 14) {
            strBegin = DateUtils.DateToString(DateUtils.StringToDate(alertDetail.getWarnTime(), dateFormatOut), "yyyyMMdd000000");
            strEnd = DateUtils.DateToString(DateUtils.StringToDate(alertDetail.getWarnTime(), dateFormatOut), "yyyyMMdd235959");
        } else {
            strBegin = DateUtils.DateToString(DateUtils.addMinute(date, -10), dateFormatIn);
            strEnd = DateUtils.DateToString(DateUtils.addMinute(date, 10), dateFormatIn);
        }

        Intent intent = new Intent(getActivity(), AlarmRouteOverlayActivity.class);
        // The coordinates arrive as strings and are parsed to doubles for the overlay screen.
        intent.putExtra("geopoint_lat", Double.parseDouble(alertDetail.posLat));
        intent.putExtra("geopoint_lon", Double.parseDouble(alertDetail.posLong));
        intent.putExtra("begin", strBegin);
        intent.putExtra("end", strEnd);
        intent.putExtra("detailKey", alertDetail.detailKey);
        intent.putExtra("hid", alertDetail.hostId);
        intent.putExtra("type", alertDetail.warnType);
        intent.putExtra("warnId", alertDetail.warnId);
        intent.putExtra("pid", alertDetail.hostNo);
        intent.putExtra("replayUrlForApp", alertDetail.getReplayUrlForApp());
        intent.putExtra("startTime", alertDetail.getStartTime());
        intent.putExtra("endTime", alertDetail.getEndTime());
        Bundle bundle = new Bundle();
        // The file list goes into a Bundle as Serializable, so the list object must implement
        // Serializable for this cast to succeed.
        bundle.putSerializable("infoList", (Serializable) alertDetail.getHostWarinFileList());
        intent.putExtras(bundle);

        startActivity(intent);
    }
}
