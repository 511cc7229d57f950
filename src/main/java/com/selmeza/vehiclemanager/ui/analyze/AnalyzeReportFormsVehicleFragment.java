/*
 * Shows a paged monthly list of per-vehicle values for one department, with a total and a bar for
 * each row. A request object, taken from saved state or from the arguments, decides the report
 * kind, the axis labels, the endpoint and which row holder is used. fetchData posts that request
 * as JSON, parses the reply as either a report detail or an oil/road detail response, and then
 * fills or extends a SmartAdapter. It also moves the request's start row forward for the next
 * page. The request is shared, and fetchData, handleDateChanged and onSaveInstanceState all change
 * or read it. Row holders scale each count against the first row's count and pick one of three bar
 * drawables by row position.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.ui.base.BaseFragment;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqOilRoadMonthDetail;
import com.selmeza.vehiclemanager.request.ReqReptMonthDetail;
import com.selmeza.vehiclemanager.request.ReqVehicleMonth;
import com.selmeza.vehiclemanager.response.OilRoadReportDetail;
import com.selmeza.vehiclemanager.response.Report;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespOilRoadMonthDetail;
import com.selmeza.vehiclemanager.response.RespReptMonthDetail;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.CustomListView;
import com.selmeza.vehiclemanager.widget.CustomProgressBar;

import cz.msebera.android.httpclient.Header;

/**
 * @Description: 车辆报表
 */
public class AnalyzeReportFormsVehicleFragment extends BaseFragment {
    @BindView(R.id.alarm_total)
    TextView mAlarmTotal;
    @BindView(R.id.y_text)
    TextView mYText;
    @BindView(R.id.x_text)
    TextView mXText;
    @BindView(R.id.total_titel)
    TextView mTotalTitle;
    @BindView(R.id.total_data)
    TextView mTotalData;
    @BindView(R.id.avg_titel)
    TextView mAvgTitel;
    @BindView(R.id.avg_data)
    TextView mAvgData;
    @BindView(R.id.panelbar)
    LinearLayout mPanelbar;
    @BindView(R.id.panelHandle)
    LinearLayout mPanelHandle;
    @BindView(R.id.onlineratecontainer)
    LinearLayout mOnlineratecontainer;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.probar)
    ProgressBar mProbar;
    @BindView(R.id.overspeed_xlistView)
    CustomListView mCustomListView;
    /**
     * Holds either a ReqReptMonthDetail or a ReqOilRoadMonthDetail; every branch tests which one
     * it is, and any other object is ignored by those branches.
     */
    private Object mReq;
    @BindView(R.id.nodata_img)
    ImageView mNodataImg;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String mDeptName = "";
    /**
     * Stays -1 until onCreateView reads it from the request; it then selects the labels and, in
     * fetchData, the endpoint.
     */
    private int mAlarmType = -1;
    /**
     * Three bar drawables; getProgress and getProgressOil choose index 0, 1 or 2 for each row.
     */
    Drawable[] arrayImg;
    //适配器
    SmartAdapter mAdapter;
    /**
     * Left empty because loading starts from onCreateView with fetchData(0).
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored state wins over the arguments; both use the keys "data" and "deptName",
        // matching onSaveInstanceState.
        if (savedInstanceState != null) {
            mReq = savedInstanceState.get("data");
            mDeptName = savedInstanceState.getString("deptName", "");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mReq = bundle.getParcelable("data");
                mDeptName = bundle.getString("deptName");
            } else {
                // With no arguments the host activity is closed and mReq stays null, so later type
                // checks match nothing.
                getActivity().finish();
            }
        }
        // Index order matters: getProgress treats 0 as the top group, 1 as the middle group and 2
        // as the rest.
        arrayImg = new Drawable[]{getResources().getDrawable(R.drawable.progress_1), getResources().getDrawable(R.drawable.progress_2), getResources().getDrawable(R.drawable.progress_3)};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_analyze_report_forms_vehicle, container, false);
        ButterKnife.bind(this, rootView);
        // Scrolling to the end asks for the next page (flag 2), and pull-to-refresh reloads from
        // the first row (flag 1).
        mCustomListView.setXListViewListener(new CustomListView.IXListViewListener() {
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
        // Report requests carry an alarm type and oil/road requests a type; both feed the same
        // switch below.
        if (mReq instanceof ReqReptMonthDetail) {
            mAlarmType = ((ReqReptMonthDetail) mReq).getAlarmType();
        } else if (mReq instanceof ReqOilRoadMonthDetail) {
            mAlarmType = ((ReqOilRoadMonthDetail) mReq).getType();
        }

        // 101 and 102 get mileage and fuel labels; every other value, including -1, gets
        // alarm-count labels.
        switch (mAlarmType) {
            case 101:
                mXText.setText("里程(km)");
                mTotalTitle.setText("总里程");
                break;
            case 102://耗油量
                mXText.setText("油耗(L)");
                mTotalTitle.setText("总耗油");
                break;
            default:
                mXText.setText("车辆报警数(次)");
                mTotalTitle.setText("报警总数");

                break;

        }
        // The department name is printed one character per line for the vertical axis label.
        mYText.setText(getYTxt(mDeptName));
        fetchData(0);

        return rootView;
    }

    /**
     * reqFlag 0 is the first load, 1 a refresh and 2 the next page. The flag also chooses whether
     * the response builds a new adapter or appends to the current one.
     */
    private void fetchData(final int reqFlag) {
        // HttpUtils.DEFAULT_URL is a shared static field, so it is set just before each post.
        // Types 7 and 14 use the log endpoint and 101 the report endpoint. Every other type, 102
        // among them, returns here with no request and no list.
        switch (mAlarmType) {
            case 7:
            case 14:
                HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/statistics/logDetailMonth");
                break;
            case 101:
                HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/searchRept/detailMonth");
                break;
            default:
                // no request for other report types
                return;
        }
        // First load and refresh empty the list, show the spinner, hide the footer and rewind the
        // start row to 0 before posting.
        switch (reqFlag) {
            case 0:
            case 1:
                mProbar.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    mAdapter.setData(null);
                }
                mCustomListView.hideFooterView();
                if (mReq instanceof ReqReptMonthDetail) {
                    ((ReqReptMonthDetail) mReq).setStartRow(0);
                } else if (mReq instanceof ReqOilRoadMonthDetail) {
                    ((ReqOilRoadMonthDetail) mReq).setStartRow(0);
                }
                break;
            // Next-page requests keep the start row stored by the previous response.
            default:
                if (reqFlag == 1) {
                    if (mReq instanceof ReqReptMonthDetail) {
                        ((ReqReptMonthDetail) mReq).setStartRow(0);
                    } else if (mReq instanceof ReqOilRoadMonthDetail) {
                        ((ReqOilRoadMonthDetail) mReq).setStartRow(0);
                    }
                }
                break;
        }
        // The whole request object, start row included, is serialized as the body.
        HttpUtils.post(GsonUtils.toJson(mReq), new ObjectResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {

             if (mReq instanceof ReqReptMonthDetail) {

                 // The handler's generic response is turned back into a string and re-parsed into
                 // the concrete response type.
                 final RespReptMonthDetail resp = GsonUtils.fromJson(String.valueOf(response), RespReptMonthDetail.class);

                 // The total is shown from the response's extended sum whether or not the list is
                 // present.
                 mTotalData.setText(resp.getExtendProp().getSumValue());
                 if (resp.getList() != null) {
                     // The server's total row count goes to the list view, so it can tell when
                     // every page has been loaded.
                     mCustomListView.setTargetCount(resp.getTotalNum());
                     // An empty page leaves the adapter and start row untouched; on flags 0 and 1
                     // the list was already emptied before the post.
                     if (resp.getList().size() > 0) {
                         switch (reqFlag) {
                             case 0:
                             case 1:
                                 // Each holder gets the first row's count as its 100% reference.
                                 // For example, a first count of 120 makes a row with 30 draw at
                                 // 25.
                                 mAdapter = new SmartAdapter<Report>() {
                                     @Override
                                     public BaseViewHolder<Report> createViewHolder() {
                                         return new ViewHolder(resp.getList().get(0).getCount());
                                     }
                                 };
                                 mAdapter.clear();
                                 mAdapter.addAll(resp.getList());
                                 mCustomListView.setAdapter(mAdapter);
                                 break;

                             // Appending relies on the adapter created by an earlier flag 0 or 1
                             // response.
                             case 2:
                                 mAdapter.addAll(resp.getList());
                                 mAdapter.notifyDataSetChanged();
                                 break;
                         }
                         ((ReqReptMonthDetail) mReq).setStartRow(resp.getNextStartRow());
                     }

                 }
             } else if (mReq instanceof ReqOilRoadMonthDetail) {
                    // Same flow as the report branch, but with OilRoadReportDetail rows and
                    // OilViewHolder.
                    final RespOilRoadMonthDetail resp = GsonUtils.fromJson(String.valueOf(response), RespOilRoadMonthDetail.class);
                    mTotalData.setText(resp.getExtendProp().getSumValue());
                    if (resp.getList() != null) {
                        mCustomListView.setTargetCount(resp.getTotalNum());
                        if (resp.getList().size() > 0) {
                            switch (reqFlag) {
                                case 0:
                                case 1:

                                    mAdapter = new SmartAdapter<OilRoadReportDetail>() {
                                        @Override
                                        public BaseViewHolder<OilRoadReportDetail> createViewHolder() {

                                            // The first row's count is the full-bar reference for
                                            // every oil row.
                                            return new OilViewHolder(resp.getList().get(0).getCount());
                                        }
                                    };
                                    mAdapter.clear();
                                    mAdapter.addAll(resp.getList());
                                    mCustomListView.setAdapter(mAdapter);
                                    break;
                                case 2:

                                    mAdapter.addAll(resp.getList());
                                    mAdapter.notifyDataSetChanged();
                                    break;
                            }
                            ((ReqOilRoadMonthDetail) mReq).setStartRow(resp.getNextStartRow());
                        }

                    }
                }

            }

            @Override
            public void relogin(String message) {
                // Shows a dialog; on confirm it logs in again with the username and password
                // stored in default shared preferences.
                super.relogin(message);
                dismissProgress();
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                new AlertDialog.Builder(getActivity()).setMessage(message).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) getActivity()).loginPost(sp.getString("com.selmeza.its.ztc.username", ""), sp.getString("com.selmeza.its.ztc.userpwd", ""), new BaseActivity.LoginCallback() {
                            @Override
                            public void successLogin() {
                                // The retry reuses the same flag, so a refresh stays a refresh and
                                // a page request stays a page request.
                                fetchData(reqFlag);
                            }

                            @Override
                            public void failedLogin(String message) {
                                // A failed login reopens this prompt with the error message
                                // appended, repeating until the user cancels or the login
                                // succeeds.
                                relogin(message + "，重新登录？");
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed first load hides the list area. Later failures try to read a RespBase
                // message and show it as a toast; if parsing fails, the exception is only printed.
                if (reqFlag == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);

                } else {
                    try {
                        RespBase respBase = GsonUtils.fromJson(responseString, RespBase.class);
                        toast(respBase.getRetMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure and resets the spinner, the refresh indicator, any
                // progress dialog and the footer's loading state.
                super.onFinish();
                mProbar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                dismissProgress();
                mCustomListView.stopLoadMore();
            }
        });
    }


    /**
     * Row for a Report; maxValue is the first row's count from the response that built the
     * adapter.
     */
    public class ViewHolder extends BaseViewHolder<Report> {
        @BindView(R.id.dept_name_txt)
        TextView mDeptNameTxt;
        @BindView(R.id.vehicel_txt)
        TextView mVehicelTxt;
        @BindView(R.id.vehicel_numb_txt)
        TextView mVehicelNumbTxt;
        @BindView(R.id.alarm_txt)
        TextView mAlarmTxt;
        @BindView(R.id.alarm_numb_txt)
        TextView mAlarmNumbTxt;
        @BindView(R.id.overspeed_list_item_progressbar)
        CustomProgressBar mProgressBar;
        @BindView(R.id.onlineratecontainer)
        LinearLayout mOnlineratecontainer;
        int pressVlaue;
        private double maxValue;

        public ViewHolder(double count) {
            this.maxValue = count;
        }

        @Override
        public void fillData(Report item, int position) {
            mProgressBar.setMax(100);
            mDeptNameTxt.setText(item.getHostNo() + "");
            mVehicelTxt.setText("");
            mVehicelNumbTxt.setText("");
            mAlarmTxt.setText("报警次数:");
            mAlarmNumbTxt.setText(item.getCount() + "");
            double alarmCount = maxValue;
            // Example: a count of 30 against a maximum of 120 gives 0.25 × 100 = 25. With a zero
            // maximum the double division gives infinity or NaN, which the int cast turns into
            // Integer.MAX_VALUE or 0.
            pressVlaue = (int) ((item.getCount() / alarmCount) * 100);

            item.getHostNo();
            // The row index comes from the adapter's indexOf, not from the position argument, and
            // is passed with the adapter size to pick the bar drawable.
            getProgress(getActivity(), mProgressBar, pressVlaue, mAdapter.indexOf(item), mAdapter.getCount());

        }

        @Override
        public int reusableLayoutRes() {
            return R.layout.overspeed_list_item;
        }
    }

    /**
     * Picks a bar drawable by row index. Indexes up to 2 use drawable 0, as does -1 from a failed
     * indexOf. With at most six rows, a later row uses 1 unless its count ties row 2's. With more
     * rows, middle rows follow that same rule. In the last three rows, a tie with row 2 gives 0, a
     * tie with row size-4 gives 1, and anything else gives 2. Example: size 10, index 8, counts 5
     * (row 2), 3 (row 6), 1 (row 8) selects drawable 2.
     */
    public void getProgress(Context context, CustomProgressBar customProgressBar, int pressVlaue, int index, int size) {
        customProgressBar.setLeftProgress("");
        customProgressBar.setRightProgress("");

        Drawable drawable = null;

        if (size <= 6) {
            if (index <= 2) {
                drawable = arrayImg[0];

            } else {
                // The casts assume the adapter currently holds Report rows.
                Report old = (Report) mAdapter.getItem(index);
                Report report = (Report) mAdapter.getItem(2);

                if (old.getCount() != report.getCount()) {
                    drawable = arrayImg[1];

                } else {
                    drawable = arrayImg[0];

                }

            }
        } else {
            if (index <= 2) {
                drawable = arrayImg[0];

            } else if (index > 2 && index < size - 3) {
                Report old = (Report) mAdapter.getItem(index);
                Report report = (Report) mAdapter.getItem(2);
                if (old.getCount() != report.getCount()) {
                    drawable = arrayImg[1];

                } else {
                    drawable = arrayImg[0];

                }
            } else {
                Report old = (Report) mAdapter.getItem(index);
                Report report = (Report) mAdapter.getItem(2);
                Report onereport = (Report) mAdapter.getItem(size - 4);
                if (old.getCount() == report.getCount()) {
                    drawable = arrayImg[0];

                } else if (old.getCount() == onereport.getCount()) {
                    drawable = arrayImg[1];

                } else {
                    drawable = arrayImg[2];

                }
            }
        }


        customProgressBar.setProgressDrawable(drawable);
        // The drawable is set before the progress value so the new value is drawn with it.
        customProgressBar.setProgress(pressVlaue);


    }

    /**
     * Applies the same index and tie rules as getProgress, reading OilRoadReportDetail rows from
     * the adapter.
     */
    public void getProgressOil(Context context, CustomProgressBar customProgressBar, int pressVlaue, int index, int size) {
        customProgressBar.setLeftProgress("");
        customProgressBar.setRightProgress("");

        Drawable drawable = null;

        if (size <= 6) {
            if (index <= 2) {
                drawable = arrayImg[0];

            } else {
                OilRoadReportDetail old = (OilRoadReportDetail) mAdapter.getItem(index);
                OilRoadReportDetail report = (OilRoadReportDetail) mAdapter.getItem(2);

                if (old.getCount() != report.getCount()) {
                    drawable = arrayImg[1];

                } else {
                    drawable = arrayImg[0];

                }

            }
        } else {
            if (index <= 2) {
                drawable = arrayImg[0];

            } else if (index > 2 && index < size - 3) {
                OilRoadReportDetail old = (OilRoadReportDetail) mAdapter.getItem(index);
                OilRoadReportDetail report = (OilRoadReportDetail) mAdapter.getItem(2);
                if (old.getCount() != report.getCount()) {
                    drawable = arrayImg[1];

                } else {
                    drawable = arrayImg[0];

                }
            } else {
                OilRoadReportDetail old = (OilRoadReportDetail) mAdapter.getItem(index);
                OilRoadReportDetail report = (OilRoadReportDetail) mAdapter.getItem(2);
                OilRoadReportDetail onereport = (OilRoadReportDetail) mAdapter.getItem(size - 4);
                if (old.getCount() == report.getCount()) {
                    drawable = arrayImg[0];

                } else if (old.getCount() == onereport.getCount()) {
                    drawable = arrayImg[1];

                } else {
                    drawable = arrayImg[2];

                }
            }
        }


        customProgressBar.setProgressDrawable(drawable);
        customProgressBar.setProgress(pressVlaue);


    }

    /**
     * Row for an oil/road detail; maxValue is the first row's count, used as 100%.
     */
    public class OilViewHolder extends BaseViewHolder<OilRoadReportDetail> {
        @BindView(R.id.dept_name_txt)
        TextView mDeptNameTxt;
        @BindView(R.id.vehicel_txt)
        TextView mVehicelTxt;
        @BindView(R.id.vehicel_numb_txt)
        TextView mVehicelNumbTxt;
        @BindView(R.id.alarm_txt)
        TextView mAlarmTxt;
        @BindView(R.id.alarm_numb_txt)
        TextView mAlarmNumbTxt;
        @BindView(R.id.overspeed_list_item_progressbar)
        CustomProgressBar mProgressBar;
        @BindView(R.id.onlineratecontainer)
        LinearLayout mOnlineratecontainer;


        int pressVlaue;
        private double maxValue;

        public OilViewHolder(double count) {
            this.maxValue = count;
        }

        @Override
        public void fillData(OilRoadReportDetail item, int position) {
            mProgressBar.setMax(100);
            mDeptNameTxt.setText(item.getHostNo() + "");
            mVehicelTxt.setText("");
            mVehicelNumbTxt.setText("");
            mAlarmTxt.setText("里程");
            // The count is shown with a "KM" suffix.
            mAlarmNumbTxt.setText(item.getCount() + "KM");
            double alarmCount = maxValue;
            // Same scaling as the report row: count ÷ maxValue × 100, truncated to int.
            pressVlaue = (int) ((item.getCount() / alarmCount) * 100);
            // indexOf and getCount on the shared adapter decide which drawable getProgressOil
            // uses.
            getProgressOil(getActivity(), mProgressBar, pressVlaue, mAdapter.indexOf(item), mAdapter.getCount());
        }

        @Override
        public int reusableLayoutRes() {
            return R.layout.overspeed_list_item;
        }
    }

    @OnItemClick(R.id.overspeed_xlistView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions at or beyond the adapter's count, which belong to rows the adapter
        // does not hold, such as the list's footer.
        if (position >= mAdapter.getCount()) return;

        if (mReq instanceof ReqOilRoadMonthDetail) {
            final OilRoadReportDetail report = (OilRoadReportDetail) mAdapter.getItem(position);
            ReqVehicleMonth reqVehicleMonth = new ReqVehicleMonth();
            reqVehicleMonth.setDate(((ReqOilRoadMonthDetail) mReq).getDate());
            reqVehicleMonth.setId(report.getHostId());
            // Opens the chart screen for one vehicle, using the request's month and the row's host
            // id. The host number and the activity's page index are passed along, and the cast
            // requires the host to be AnalyzeReportFormsVehicleActivity.
            showActivity(AnalyzeVehicleChartActivity.class, reqVehicleMonth, report.getHostNo(), ((AnalyzeReportFormsVehicleActivity) getActivity()).getPageIndex());
        } else if (mReq instanceof ReqReptMonthDetail) {
            Report report = (Report) mAdapter.getItem(position);
            ReqVehicleMonth reqVehicleMonth = new ReqVehicleMonth();
            reqVehicleMonth.setDate(((ReqReptMonthDetail) mReq).getLogDate());
            reqVehicleMonth.setId(report.getHostId());
            showActivity(AnalyzeVehicleChartActivity.class, reqVehicleMonth, report.getHostNo(), ((AnalyzeReportFormsVehicleActivity) getActivity()).getPageIndex());
        }

    }

    /**
     * Puts a newline after every character. For "AB", inserting at 1 gives "A\nB", then inserting
     * at 3 gives "A\nB\n". An empty name returns "", and a null name throws NullPointerException
     * at length().
     */
    public static String getYTxt(String nameString) {
        StringBuffer sf = new StringBuffer();
        sf.append(nameString);
        int length = nameString.length();
        for (int i = 0, j = 1; i < length; i++, j += 2) {
            sf.insert(j, '\n');
        }
        return sf.toString();
    }

    /**
     * Writes the new date into the request and reloads from the first row. Other request types are
     * left unchanged and nothing is fetched.
     */
    public void handleDateChanged(String date) {
        if (mReq instanceof ReqReptMonthDetail) {
            ((ReqReptMonthDetail) mReq).setLogDate(date);
            fetchData(0);
        } else if (mReq instanceof ReqOilRoadMonthDetail) {
            ((ReqOilRoadMonthDetail) mReq).setDate(date);
            fetchData(0);
        }
    }

    /**
     * Saves the request under "data" so onCreate can restore it in place of the arguments; a null
     * or other-typed request stores no "data" entry.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mReq instanceof ReqReptMonthDetail) {
            outState.putParcelable("data", (ReqReptMonthDetail) mReq);
        } else if (mReq instanceof ReqOilRoadMonthDetail) {
            outState.putParcelable("data", (ReqOilRoadMonthDetail) mReq);
        }
        outState.putString("deptName", mDeptName);
        super.onSaveInstanceState(outState);
    }
}
