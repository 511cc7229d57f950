/*
 * Shows a monthly per-day count chart for one vehicle inside a WebView. onCreate recovers the
 * request and chart titles from saved state or fragment arguments, and picks a line colour from
 * the request type. onCreateView loads a local HTML chart page, and onActivityCreated then posts
 * the request to the server. On a usable reply the day and count lists become JavaScript array
 * literals, which are passed to the page's createChart function after a short delay. An expired
 * session triggers a login with stored credentials and a retry, and handleDateChanged refetches
 * for another month.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.base.BaseFragment;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqVehicleMonth;
import com.selmeza.vehiclemanager.response.DayCount;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespVehicleMonth;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;

public class AnalyzeVehicleChartFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private Unbinder unbinder;
    private ReqVehicleMonth mReqVehMonth;
    /**
     * JavaScript array literal of day labels, built in onSuccess and read by the delayed
     * createChart call.
     */
    private String day;
    /**
     * JavaScript literal for the one-series array passed as createChart's first argument.
     */
    private String data;
    private String mChartTitle;//图表的标题
    private String mChartSubTitle;//图表的子标题

    //线条颜色
    private String mLineColor = "#59a4f8";//"#59a4f8","#be64ef","#f5d82a"

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment takes its request from the state written by onSaveInstanceState,
        // under the same keys; without a request there is nothing to chart, so the host activity
        // is closed.
        if (savedInstanceState != null) {
            mChartSubTitle = savedInstanceState.getString("chartSubTitle", "");
            mChartTitle = savedInstanceState.getString("chartTitle", "");
            mReqVehMonth = (ReqVehicleMonth) savedInstanceState.get("data");
            if (mReqVehMonth == null) {
                toast("未获得车辆信息");
                getActivity().finish();
                return;
            }
        } else {
            // First creation reads the same three keys from the arguments; a missing bundle or
            // request also finishes the activity, here without a toast.
            Bundle bundle = getArguments();
            if (bundle != null) {
                mChartSubTitle = bundle.getString("chartSubTitle");
                mChartTitle = bundle.getString("chartTitle");
                mReqVehMonth = (ReqVehicleMonth) bundle
                        .getParcelable("data");
            }
            if (mReqVehMonth == null) {
                getActivity().finish();
                return;
            }
        }

        // Maps the request type to a line colour: 101 gives #f5d82a, 14 gives #be64ef, and 7 or
        // any unlisted type gives #59a4f8.
        int type = mReqVehMonth.getType();
        switch (type){
            case 101:
                mLineColor = "#f5d82a";
                break;
            case 7:
                mLineColor = "#59a4f8";
                break;
            case 14:
                mLineColor = "#be64ef";
                break;
            default:
                mLineColor = "#59a4f8";
                break;
        }

    }

    /**
     * Inflates the layout, binds the views and points the WebView at the bundled Chart.htm with
     * JavaScript enabled, since createChart is later invoked through a javascript: URL.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analyze_vehicle_detail, container, false);
        unbinder = ButterKnife.bind(AnalyzeVehicleChartFragment.this, view);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(false);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWebView.loadUrl("file:///android_asset/Chart.htm");
        return view;
    }

    /**
     * The fetch starts here rather than in onCreate because it touches mProgressBar, which is
     * bound only once onCreateView has run.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchData();
    }

    /**
     * Unbinding nulls the bound views, which is why the delayed chart call and onFinish check them
     * for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Posts the current request as JSON; the progress bar stays visible until onFinish or the
     * delayed chart call hides it.
     */
    private void fetchData() {
        mProgressBar.setVisibility(View.VISIBLE);
        // DEFAULT_URL is a static field shared with other screens, so it is set right before each
        // post.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/searchRept/detailMonthHost");
        HttpUtils.post(GsonUtils.toJson(mReqVehMonth), new ObjectResponseHandler<RespVehicleMonth>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespVehicleMonth resp) {
                // Return code 1 and the no-record status are both treated as chart data, so a
                // month without records still renders; any other code only shows the server
                // message.
                if (resp.getRetCode() == 1 || resp.getRetCode() == NetParamSrv.STATUS_FAILED_NO_RECORD) {
                    try {
                        // Once detached, the fragment has no activity, so the reply is dropped.
                        if (getActivity() == null) //不可见
                            return;
                        ArrayList<DayCount> list = resp.getList();
                        StringBuffer daySb = new StringBuffer();
                        StringBuffer countSb = new StringBuffer();
                        // A null list leaves data, day and the chart untouched; only onFinish
                        // hides the progress bar then.
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                // Builds quoted JSON arrays one element at a time: the first
                                // element opens the bracket, the last closes it, and a single
                                // element gets both. Days 01, 02, 03 with counts 4, 0, 7 give
                                // ["01","02","03"] and ["4","0","7"].
                                if (list.size() == 1) {
                                    daySb.append("[\"" + list.get(i).getDay() + "\"]");
                                    countSb.append("[\"" + list.get(i).getCount() + "\"]");
                                } else {
                                    if (i == 0) {
                                        daySb.append("[\"" + list.get(i).getDay() + "\",");
                                        countSb.append("[\"" + list.get(i).getCount() + "\",");
                                    } else if (i == list.size() - 1) {
                                        daySb.append("\"" + list.get(i).getDay() + "\"]");
                                        countSb.append("\"" + list.get(i).getCount() + "\"]");
                                    } else {
                                        daySb.append("\"" + list.get(i).getDay() + "\",");
                                        countSb.append("\"" + list.get(i).getCount() + "\",");
                                    }
                                }
                            }
                            // An empty list leaves both buffers empty, so each falls back to a
                            // one-element array holding 1, which keeps createChart's arguments as
                            // arrays.
                            String counts = countSb.toString();
                            if (TextUtils.isEmpty(counts)) {
                                counts = "[\"1\"]";
                            }
                            String days = daySb.toString();
                            if (TextUtils.isEmpty(days)) {
                                days = "[\"1\"]";
                            }
                            // Wraps the counts in a one-series array with line width 2, a fixed
                            // series name and the colour chosen in onCreate.
                            data = "[{\"line_width\":2,\"value\":" + counts + ",\"name\":\"北京\",\"color\":\"" + mLineColor + "\"}]";
                            day = days;
                            Logger.d("Tag", "title---->" + mChartTitle);
                            Logger.d("Tag", "data----->" + data);
                            Logger.d("Tag", "day------>" + day);

                            // createChart runs 300 ms later through a Handler on the current
                            // thread; by then the view may be gone, so mWebView is checked first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressBar != null) {
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                    if (mWebView == null) //不可见
                                        return;
                                    // Arguments are spliced into the javascript: URL, with data
                                    // and day as literals and the two titles inside single quotes.
                                    mWebView.loadUrl("javascript:createChart(" + data + ", " + day + ", '" + mChartTitle + "', '" + mChartSubTitle + "')");
                                    Logger.d("Tag","loaded js");
                                }
                            }, 300);
                        }
                    } catch (Exception e) {
                        // Any exception while building the chart is shown as a toast through the
                        // host activity, which is cast to BaseActivity.
                        if (getActivity() == null) //不可见
                            return;
                        ((BaseActivity) getActivity()).toast(e.getMessage());
                    }
                } else {
                    toast(resp.getRetMsg());
                }
            }

            // On an expired session the stored username and password go through the host
            // activity's loginPost; success repeats fetchData with the same request, and failure
            // sends the user to LoginActivity.
            @Override
            public void relogin(String reason) {
                super.relogin(reason);
                dismissProgress();
                if (getActivity() == null) //不可见
                    return;
                SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                ((BaseActivity) getActivity()).loginPost(
                        spf.getString("com.selmeza.its.ztc.username", ""),
                        spf.getString("com.selmeza.its.ztc.userpwd", ""),
                        new BaseActivity.LoginCallback() {

                            @Override
                            public void successLogin() {
                                fetchData();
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
                try {
                    // The error body is parsed as a RespBase to show its message; if parsing
                    // throws or the message cannot be read, the generic unknown-error text is
                    // shown instead.
                    RespBase base = GsonUtils.fromJson(responseString, RespBase.class);
                    if (getActivity() == null) //不可见
                        return;
                    toast(base.getRetMsg());
                } catch (Exception e) {
                    toast(getString(R.string.unknown_error));
                }
            }

            // Runs after every request; the view may already be unbound, hence the null check.
            @Override
            public void onFinish() {
                super.onFinish();
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Changes only the month on the kept request and refetches, so it relies on onCreate having
     * set mReqVehMonth.
     */
    public void handleDateChanged(String date) {
        mReqVehMonth.setDate(date);
        fetchData();
    }


    /**
     * Stores the request and titles under the keys that onCreate reads back after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data", mReqVehMonth);
        outState.putString("chartSubTitle", mChartSubTitle);
        outState.putString("chartTitle", mChartTitle);
        super.onSaveInstanceState(outState);
    }
}
