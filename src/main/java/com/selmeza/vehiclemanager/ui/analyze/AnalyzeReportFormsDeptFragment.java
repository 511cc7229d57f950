/*
 * Shows a monthly alarm report by department: a totals panel and a list with one bar per
 * department, loaded lazily from the server. onCreate reads the request and department name from
 * saved state or arguments, and onCreateView binds the views and builds the adapter. lazyLoad
 * calls fetchData only when the fragment is visible, its view exists and no load has yet
 * succeeded. The response fills deptList, the totals and the adapter, and each row scales its bar
 * against the first department's alarm rate. Tapping a row opens a deeper department page or a
 * vehicle page; handleDateChanged reloads for a new date.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.ui.base.BaseFragment;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqReptMonthDetail;
import com.selmeza.vehiclemanager.request.ReqReptMonthList;
import com.selmeza.vehiclemanager.request.ReqStatisSample;
import com.selmeza.vehiclemanager.response.DeptReport;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespReptMonthList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.CustomProgressBar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class AnalyzeReportFormsDeptFragment extends BaseFragment {

    private static final String TAG = AnalyzeReportFormsDeptFragment.class.getSimpleName();
    @BindView(R.id.alarm_total)
    TextView mAlarmTotal;
    @BindView(R.id.alarm_veh)
    TextView mAlarmVeh;
    @BindView(R.id.alarm_time)
    TextView mAlarmTime;
    @BindView(R.id.alarm_rate)
    TextView mAlarmRate;
    @BindView(R.id.panelbar)
    LinearLayout mPanelbar;
    @BindView(R.id.panelHandle)
    LinearLayout mPanelHandle;
    @BindView(R.id.nodata_img)
    ImageView mNodataImg;
    @BindView(R.id.probar)
    ProgressBar mProbar;
    @BindView(R.id.y_text)
    TextView mYText;
    @BindView(R.id.x_text)
    TextView mXText;
    @BindView(R.id.overspeed_listView)
    ListView mOverspeedListView;
    @BindView(R.id.onlineratecontainer)
    LinearLayout mOnlineratecontainer;
    @BindView(R.id.container)
    RelativeLayout mContainer;
    /**
     * Latest department list from the server. The adapter's holder factory reads its first entry
     * as the bar scale, so it must be filled before any row is created.
     */
    public ArrayList<DeptReport> deptList = null;
    /**
     * Request body sent by fetchData. handleDateChanged changes its log date, and it is saved
     * under "data" so it survives recreation.
     */
    ReqReptMonthList mReqList;
    private String deptName;
    private Unbinder unbinder;

    SmartAdapter<DeptReport> mAdapter;
    /**
     * The three bar drawables, indexed 0 to 2 by getProgress; built once in onCreate.
     */
    private Drawable[] arrayImg = null;
    private boolean isPrepared; //初始化完成标志
    private boolean isSuccessLoaded; // 首次成功读取完数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("LazyLoad", "onCreate");
        // Restored state takes priority over arguments, so a recreated fragment keeps a date
        // changed by handleDateChanged rather than the one it was opened with.
        if (savedInstanceState != null) {
            mReqList = (ReqReptMonthList) savedInstanceState.get("data");
            deptName = savedInstanceState.getString("deptName", "");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mReqList = (ReqReptMonthList) arguments.get("data");
                deptName = arguments.getString("deptName");
            } else {
                // Without arguments there is no request to send, so the host activity is closed
                // and mReqList stays null.
                getActivity().finish();
            }
        }
        arrayImg = new Drawable[]{
                getResources().getDrawable(R.drawable.progress_1),
                getResources().getDrawable(R.drawable.progress_2),
                getResources().getDrawable(R.drawable.progress_3)
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("LazyLoad", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_analyze_report_forms_dept, container, false);        // 初始化黄油刀控件绑定框架
        unbinder = ButterKnife.bind(this, view);
        // 初始化完成标志设置
        isPrepared = true;
        // The adapter below is new and empty, so the data must be fetched again.
        isSuccessLoaded = false;
        // Shows the department name vertically on the axis label, one character per line.
        mYText.setText(getYTxt(deptName));
            /*
        创建适配器
        */
        mAdapter = new SmartAdapter<DeptReport>() {
            @Override
            public BaseViewHolder<DeptReport> createViewHolder() {
                // Each new holder takes the alarm rate of deptList's first entry as its 100
                // percent mark.
                return new ViewHolder(deptList.get(0).getAlarmRate());
            }
        };
        mOverspeedListView.setAdapter(mAdapter);
        // 通过lazyLoad()在isPrepared为true的情况下加载数据
        lazyLoad();
        return view;
    }


    /**
     * 可见且视图已创建时加载数据
     */
    @Override
    protected void lazyLoad() {
        // 可见并且视图初始化完成 并且未成功读取完数据
        if (isVisible && isPrepared && !isSuccessLoaded) {
            fetchData();
        }
    }


    @Override
    public void onDestroyView() {
        // After unbinding, every bound view field is null, which is why the network callbacks
        // check getActivity and mProbar before touching views.
        super.onDestroyView();
        // 解绑
        unbinder.unbind();
    }

    //抓取数据
    private void fetchData() {
        Logger.d(TAG, "fetchData-->" + mReqList.getAlarmType());
        mProbar.setVisibility(View.VISIBLE);
        // Clearing the adapter empties the list while the spinner shows.
        mAdapter.setData(null);
        //设置请求路径
        switch (mReqList.getAlarmType()) {
            // Types 7 and 14 use the log report endpoint, and 101 and 103 use the search report
            // endpoint. Any other type leaves HttpUtils.DEFAULT_URL at whatever was last set.
            // Because that URL is a static field shared by every HttpUtils caller, it is set right
            // before the post.
            case 7:
            case 14:
                HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/statistics/logReportMonth");
                break;
            case 101:
            case 103:
                HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/searchRept/listMonth");
                break;
        }
        // Sends mReqList serialised to JSON. The callbacks below run later, possibly after the
        // view is gone.
        HttpUtils.post(GsonUtils.toJson(mReqList), new ObjectResponseHandler<RespReptMonthList>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, RespReptMonthList reponse) {
                try {
                    //页面已销毁 不再更新界面
                    if (getActivity() == null) return;

                    RespReptMonthList resp = reponse;
                    mProbar.setVisibility(View.GONE);
                    //更新底部的统计数据
                    deptList = resp.getList();
                    mAlarmTotal.setText(resp.getExtendProp().getGpsCount());
                    mAlarmVeh.setText(resp.getExtendProp().getAlarmHost());
                    mAlarmTime.setText(resp.getExtendProp().getAlarmCount());
                    mAlarmRate.setText(resp.getExtendProp().getAlarmRate());
                    mAdapter.setData(resp.getList());
                    // Setting the adapter again makes the ListView drop its recycled rows, so the
                    // rows are rebuilt against the updated deptList.
                    mOverspeedListView.setAdapter(mAdapter);
                    // Only a fully processed response sets this flag. An exception above leaves it
                    // false, so the next lazyLoad retries.
                    isSuccessLoaded = true;
                } catch (Exception e) {
                    //页面已销毁 不再更新界面
                    if (getActivity() == null) return;
                    // Any failure while reading the response, such as a missing extendProp, is
                    // shown as a short toast.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void relogin(String meg) {
                // Runs when the server asks for a new login. Confirming reposts the username and
                // password kept in the default shared preferences. The cast below requires the
                // host activity to be a BaseActivity.
                super.relogin(meg);
                AnalyzeReportFormsDeptFragment.this.dismissProgress();
                final SharedPreferences shared =
                        PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                new AlertDialog.Builder(getActivity())
                        .setMessage(meg)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击发送登录请求 获取TOKEN
                                ((BaseActivity) getActivity()).loginPost(
                                        shared.getString("com.selmeza.its.ztc.username", ""),
                                        shared.getString("com.selmeza.its.ztc.userpwd", ""),
                                        new BaseActivity.LoginCallback() {
                                            @Override
                                            public void successLogin() {
                                                // After a successful login the same request is sent
                                                // again, and its URL is chosen afresh.
                                                fetchData();
                                            }

                                            @Override
                                            public void failedLogin(String meg) {
                                                // A failed login reopens this dialog with the error
                                                // and a retry question, so the user can keep trying
                                                // until login succeeds or they cancel.
                                                relogin(meg + "，重新登录？");
                                            }
                                        });
                            }
                        })
                        .show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                RespBase resp = null;
                try {
                    // Parses the error body as a RespBase to show its retMsg. A body that is not
                    // valid JSON, or any other exception, is dropped without a message.
                    resp = GsonUtils.fromJson(responseString, RespBase.class);
                    //页面已销毁 不再更新界面
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), resp.getRetMsg(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the spinner is hidden here in either case.
                // mProbar is null once the view has been unbound.
                AnalyzeReportFormsDeptFragment.this.dismissProgress();
                if (mProbar != null) mProbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Puts a line break after every character so the text reads top to bottom. For "AB", i=0
     * inserts at 1, giving "A\nB", and i=1 inserts at 3, giving "A\nB\n". j steps by 2 because
     * each earlier insert shifts the later characters right. A null text makes the StringBuffer
     * constructor throw.
     */
    public static String getYTxt(String text) {
        StringBuffer sb = new StringBuffer(text);
        int len = text.length();
        for (int i = 0, j = 1; i < len; i++, j += 2)
            sb.insert(j, '\n');
        return sb.toString();
    }

    /**
     * Chooses one of the three arrayImg drawables for a row's bar, clears both side labels and
     * sets the progress. Position and count come from the adapter, and rows 2 and count-4 serve as
     * reference rates.
     */
    public void getProgress(Context context, CustomProgressBar progressBar, int progress, int position, int count) {
        Drawable layerDrawable;
        progressBar.setLeftProgress("");
        progressBar.setRightProgress("");
        // In a list of at most six rows, rows 0 to 2 take the first drawable. Later rows take the
        // second unless their alarm rate equals row 2's.
        if (count <= 6) {
            if (position <= 2) layerDrawable = arrayImg[0];
            else {
                layerDrawable = mAdapter.getItem(position).getAlarmRate() !=
                        mAdapter.getItem(2).getAlarmRate() ? arrayImg[1] : arrayImg[0];
            }
        } else {
            // In longer lists the middle rows follow the same rule. Each of the last three rows
            // takes the first drawable if it matches row 2, the second if it matches row count-4,
            // and otherwise the third. With count 10, rows 7 to 9 are the last three and row 6 is
            // the reference.
            if (position <= 2) layerDrawable = arrayImg[0];
            else if (position > 2 && position < (count - 3)) {
                layerDrawable = (mAdapter.getItem(position).getAlarmRate() !=
                        mAdapter.getItem(2).getAlarmRate() ? arrayImg[1] : arrayImg[0]);
            } else
                layerDrawable = (mAdapter.getItem(position).getAlarmRate() ==
                        mAdapter.getItem(2).getAlarmRate() ? arrayImg[0] :
                        mAdapter.getItem(position).getAlarmRate() ==
                                mAdapter.getItem(count - 4).getAlarmRate() ? arrayImg[1] : arrayImg[2]);
        }
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setProgress(progress);

    }

    @OnItemClick(R.id.overspeed_listView)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeptReport deptReport = mAdapter.getItem(position);
        // A non-leaf department (isLeaf 0) opens another department page, and a leaf opens the
        // vehicle page. Both pass the ids as sysId_deptId, so sysId 3 and deptId 12 give "3_12".
        // Both use the department name as the title, or the short system name when the name is
        // empty. The last argument is 0 for alarm type 7 and 1 for any other type.
        if (deptReport != null && deptReport.getIsLeaf() == 0) {
            ReqStatisSample req = new ReqStatisSample();
            req.setDate(mReqList.getLogDate());
            req.setIds(deptReport.getOrgSysId() + "_" + deptReport.getOrgDeptId());
            showActivity(AnalyzeReportFormsDeptActivity.class, req,
                    deptReport.getOrgDeptName().equals("") ? deptReport.getOrgSysNameSmp() : deptReport
                            .getOrgDeptName(),
                    mReqList.getAlarmType() == 7 ? 0 : 1);
        } else {
            ReqReptMonthDetail reqlist = new ReqReptMonthDetail();
            // The vehicle request takes the row's own alarm type, narrowed to a short, and the
            // parent request's date.
            reqlist.setAlarmType(deptReport.getAlarmType().shortValue());
            reqlist.setLogDate(mReqList.getLogDate());
            reqlist.setSysDeptId(deptReport.getOrgSysId() + "_" + deptReport.getOrgDeptId());
            showActivity(AnalyzeReportFormsVehicleActivity.class, reqlist,
                    deptReport.getOrgDeptName().equals("") ? deptReport.getOrgSysNameSmp() : deptReport
                            .getOrgDeptName(),
                    mReqList.getAlarmType() == 7 ? 0 : 1);
        }

    }

    /**
     * Clearing isSuccessLoaded lets lazyLoad fetch again. If the fragment is not visible now, the
     * reload waits until lazyLoad next runs while it is visible.
     */
    public void handleDateChanged(String datastr) {
        //数据变化
        mReqList.setLogDate(datastr);
        //重置
        isSuccessLoaded = false;
        lazyLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys that onCreate reads back, so the request, including any
        // changed date, survives recreation.
        outState.putString("deptName", deptName);
        outState.putParcelable("data", mReqList);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fills one row with the department name, the alarm and vehicle counts and a bar scaled to
     * maxValue.
     */
    public class ViewHolder extends BaseViewHolder<DeptReport> {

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
        CustomProgressBar mOverspeedListItemProgressbar;
        @BindView(R.id.onlineratecontainer)
        LinearLayout mOnlineratecontainer;
        /**
         * The bar's 100 percent mark, taken from the first department's alarm rate when the holder
         * is created.
         */
        private double maxValue;

        public ViewHolder(double length) {

            this.maxValue = length;
        }

        int pressVlaue;

        @Override
        public void fillData(final DeptReport data, final int position) {
            try {
                mOverspeedListItemProgressbar.setMax(100);
                // Falls back to the full system name when the department name is empty.
                mDeptNameTxt.setText(!"".equals(data.getOrgDeptName()) ? data.getOrgDeptName() : "" + data.getOrgSysName());
                mAlarmNumbTxt.setText("" + data.getAlarmCount());
                mVehicelNumbTxt.setText("" + data.getGpsCount());
                // Bar progress is the rate as a truncated percentage of maxValue; for example,
                // rate 30 with max 60 gives 50.
                pressVlaue = (int) (100 * (data.getAlarmRate() / (maxValue)));
                // A nonzero rate that truncates to 0 is raised to 1 so the bar is not empty; for
                // example, 0.4 of 60 gives 0.67, which truncates to 0.
                if (data.getAlarmRate() > 0 && pressVlaue == 0) pressVlaue = 1;
                if (data.getOrgDeptId() != 0) {
                    data.getOrgDeptName();
                } else {
                    data.getOrgSysNameSmp();
                }
                String alarmTxt = data.getAlarmRate() + "";
                // The row index passed to getProgress comes from the adapter's indexOf on the
                // data, not from the position argument.
                getProgress(AnalyzeReportFormsDeptFragment.this.getActivity(), mOverspeedListItemProgressbar, pressVlaue, mAdapter.indexOf(data), mAdapter.getCount());
            } catch (Exception e) {
                // An error while filling the row is only printed, so the row can be left partly
                // filled.
                e.printStackTrace();
            }

        }

        @Override
        public int reusableLayoutRes() {
            // Each row is inflated from this layout, which must contain the seven ids bound above.
            return R.layout.overspeed_list_item;
        }
    }
}
