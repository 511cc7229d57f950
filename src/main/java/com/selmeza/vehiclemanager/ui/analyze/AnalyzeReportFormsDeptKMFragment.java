/*
 * Shows a per-department report list, either mileage (type 101) or online rate (type 103), for the
 * request held in mReqList. onCreate restores the request and department name from saved state or
 * arguments, and onCreateView binds the views and sets titles by type. lazyLoad fetches only when
 * the page is visible, its view is prepared and no load has yet succeeded. fetchData posts the
 * request as JSON and fills the totals and the adapter; each row's ViewHolder scales its bar, and
 * getProgress picks the bar drawable by rank. Clicking a row opens a deeper department or vehicle
 * report, and handleDateChanged clears the loaded flag to refetch.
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
import com.selmeza.vehiclemanager.request.ReqOilRoadMonthList;
import com.selmeza.vehiclemanager.request.ReqReptMonthDetail;
import com.selmeza.vehiclemanager.request.ReqStatisSample;
import com.selmeza.vehiclemanager.response.OilRoadReport;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespOilRoadMonthList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.CustomProgressBar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class AnalyzeReportFormsDeptKMFragment extends BaseFragment {

    private static final String TAG = AnalyzeReportFormsDeptKMFragment.class.getSimpleName();

    private Unbinder unbinder;
    @BindView(R.id.alarm_total)
    TextView mAlarmTotal;
    @BindView(R.id.total_titel)
    TextView mTotalTitel;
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

    private boolean isload = false;

    /**
     * Set once onCreateView has bound the views; lazyLoad refuses to fetch before this, since
     * fetchData touches the bound views.
     */
    private boolean isPrepared;
    /**
     * Set only after a response has filled the screen, so later lazyLoad calls do nothing until
     * handleDateChanged clears it.
     */
    private boolean isSuccessLoaded;
    ReqOilRoadMonthList mReqList;
    /**
     * Replaced by each successful response; the adapter's createViewHolder reads its first
     * element.
     */
    public ArrayList<OilRoadReport> deptList = null;
    /**
     * Three bar drawables, indexed 0 to 2 by getProgress.
     */
    private Drawable[] arrayImg = null;
    private String deptName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("LazyLoad", "onCreate");

        // Saved state wins over the arguments; it uses the same "data" and "deptName" keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            mReqList = savedInstanceState.getParcelable("data");
            deptName = savedInstanceState.getString("deptName", "");
        } else {
            Bundle args = getArguments();
            if (args != null) {
                mReqList = args.getParcelable("data");
                deptName = args.getString("deptName");
            } else {
                // Without arguments there is no request to show, so the hosting activity is
                // closed.
                getActivity().finish();
            }
        }

        //初始化进度条图标资源
        arrayImg = new Drawable[]{getResources().getDrawable(R.drawable.progress_1), getResources().getDrawable(R.drawable.progress_2),
                getResources().getDrawable(R.drawable.progress_3)};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("LazyLoad", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_analyze_report_forms_dept_km, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Marked before the lazyLoad call below, so the first visible call can fetch straight
        // away.
        isPrepared = true;
        mYText.setText(getYTxt(deptName));

        // Only types 103 and 101 get titles; any other type keeps the layout's own texts.
        switch (mReqList.getType()) {
            case 103:
                mXText.setText("上线率");
                mTotalTitel.setText("上线(辆)");
                mAvgTitel.setText("上线率");
                break;
            case 101:
                mXText.setText("平均里程(km)");
                mTotalTitel.setText("总里程(km)");
                mAvgTitel.setText("平均里程(km)");
                break;
        }

        // Each holder gets the first row's count rate as its scale, so for types other than 103
        // that row's bar is full and the other bars are fractions of it.
        mAdapter = new SmartAdapter<OilRoadReport>() {
            @Override
            public BaseViewHolder<OilRoadReport> createViewHolder() {
                return new ViewHolder(deptList.get(0).getCountRate());
            }
        };

        mOverspeedListView.setAdapter(mAdapter);

        lazyLoad();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view to null, which is why the network callbacks check mProbar and
        // getActivity before touching views.
        unbinder.unbind();
    }

    SmartAdapter<OilRoadReport> mAdapter;

    private void fetchData() {
        Logger.d(TAG, "---fetchData " + mReqList.getType());
        mProbar.setVisibility(View.VISIBLE);
        // Empties the list while the new request runs, so rows from an earlier date are not shown
        // meanwhile.
        mAdapter.setData(null);
        // The post below is given only the JSON body, so the endpoint is assigned to the shared
        // static field just before it.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/searchRept/listMonth");
        HttpUtils.post(GsonUtils.toJson(mReqList), new ObjectResponseHandler<RespOilRoadMonthList>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, RespOilRoadMonthList respData) {
                try {
                    // The reply can arrive after the view was destroyed and unbound; then there is
                    // nothing to fill.
                    if (getActivity() == null || mProbar == null) {
                        return;
                    }
                    mProbar.setVisibility(View.GONE);
                    deptList = respData.getList();
                    mAlarmTotal.setText(respData.getExtendProp().getGpsCount());
                    mAlarmTotal.setText(respData.getExtendProp().getGpsCount());
                    mTotalData.setText(respData.getExtendProp().getSumValue());
                    mAvgData.setText(respData.getExtendProp().getRateValue());
                    mAdapter.setData(respData.getList());
                    mOverspeedListView.setAdapter(mAdapter);

                    // Marks the load done only after every view was filled; an exception above
                    // leaves it false, so a later lazyLoad tries again.
                    isSuccessLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();

                    if (getActivity() == null) {
                        return;
                    }
                    // Any failure while filling the screen is shown as a short toast with the
                    // exception message.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void relogin(String msg) {
                super.relogin(msg);
                dismissProgress();
                // The stored user name and password come from the default shared preferences, with
                // empty strings when absent.
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                new AlertDialog.Builder(getActivity())
                        .setMessage(msg)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((BaseActivity) getActivity()).loginPost(sp.getString("com.selmeza.its.ztc.username", ""), sp.getString("com.selmeza.its.ztc.userpwd", ""), new BaseActivity.LoginCallback() {
                                    @Override
                                    public void successLogin() {
                                        // After a fresh login the same request is sent again.
                                        fetchData();
                                    }

                                    @Override
                                    public void failedLogin(String msg) {
                                        // A failed login reopens this dialog with the error and a
                                        // retry prompt, so the loop ends only on cancel or a
                                        // successful login.
                                        relogin(msg + "，重新登录？");
                                    }
                                });
                            }
                        })
                        .show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(i, headers, responseString, throwable);
                try {
                    // The error body is parsed as RespBase to show its message; if parsing or the
                    // toast fails, the exception is swallowed and nothing is shown.
                    RespBase resp = GsonUtils.fromJson(responseString, RespBase.class);
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), resp.getRetMsg(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure; the null check covers a view that was already
                // unbound.
                if (mProbar != null) mProbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns a name into vertical text for mYText by putting a line break after every character.
     * For "AB": inserting at 1 gives "A\nB", mark becomes 3, inserting at 3 gives "A\nB\n". An
     * empty name returns empty text; a null name fails in the StringBuffer constructor.
     */
    public static String getYTxt(String txt) {

        StringBuffer sb = new StringBuffer(txt);
        int empSum = txt.length();
        int mark = 1;
        for (int i = 0; i < empSum; i++) {

            sb.insert(mark, '\n');
            // Each insert lengthens the buffer by one, so the spot after the next character is two
            // further on.
            mark = mark + 2;
        }

        return sb.toString();
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; all three conditions must hold, so a hidden page or
        // one already loaded sends no request.
        if (!isVisible || !isPrepared || isSuccessLoaded) {
            return;
        }
        Logger.d("LazyLoad", "lazyLoad--->onVisible " + mReqList.getType() + " isVisible " + isVisible + " isPrepared " + isPrepared);
        fetchData();

    }

    /**
     * Row holder for the list; as an inner class it reads the fragment's mReqList, mAdapter and
     * getProgress, while its views are bound by its own view-binding class.
     */
    public class ViewHolder extends BaseViewHolder<OilRoadReport> {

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
         * Bar value on a 0 to 100 scale, computed in fillData.
         */
        int pressVlaue;

        /**
         * Divisor for types other than 103, taken from the first row when the adapter creates this
         * holder.
         */
        private double maxValue;

        public ViewHolder(double maxValue) {
            super();
            this.maxValue = maxValue;
        }

        @Override
        public int reusableLayoutRes() {
            return R.layout.overspeed_list_item;
        }

        @Override
        public void fillData(OilRoadReport t, int pos) {
            try {
                // Every bar uses a scale of 0 to 100, matching the percent computed below.
                mOverspeedListItemProgressbar.setMax(100);
                mDeptNameTxt.setText((t.getName() != "") ? t.getName() : t.getName() + "");
                mVehicelNumbTxt.setText(t.getGpsCount() + "");
                mAlarmNumbTxt.setText(t.getCount() + "");

                // Label for the count column, chosen by report type; other types keep the layout's
                // text.
                if (mReqList.getType() == 101) {
                    mAlarmTxt.setText("总里程");
                } else if (mReqList.getType() == 103) {
                    mAlarmTxt.setText("上线数");
                }

                // Type 103 rates are used as fractions: 0.456 gives 45. Other types are divided by
                // maxValue first: a rate of 30 with a max of 120 gives 25. The int cast drops any
                // fraction.
                if (mReqList.getType() == 103) {
                    pressVlaue = (int) (t.getCountRate() * 100);
                } else {
                    pressVlaue = (int) ((t.getCountRate() / maxValue) * 100);
                }
                // A computed 0 becomes 1 unless the report object equals the string "0".
                if (!t.equals("0") && pressVlaue == 0) {
                    pressVlaue = 1;
                }
                // The row's index in the adapter and the row count decide which drawable
                // getProgress gives the bar.
                getProgress(getActivity(), mOverspeedListItemProgressbar, pressVlaue, mAdapter.indexOf(t), mAdapter.getCount());

            } catch (Exception e) {
                // A failure while filling a row is only printed, leaving that row partly filled.
                e.printStackTrace();
            }
        }
    }


    /**
     * 进度条设置图标
     */
    public void getProgress(Context context, CustomProgressBar mOverspeedListItemProgressbar, int size, int position, int Totalsize) {
        // Picks one of three drawables by rank. With six rows or fewer, rows 0 to 2 get drawable
        // 0, and later rows get drawable 0 only when their count rate equals row 2's, else
        // drawable 1. With more rows, middle rows follow that same rule, and the last three get
        // drawable 0 if tied with row 2, drawable 1 if tied with the row just before them, else
        // drawable 2. With 10 rows, rows 7 to 9 are the last three.
        Drawable pobarImg = null;
        // Both side labels are emptied before the bar is drawn.
        mOverspeedListItemProgressbar.setLeftProgress("");
        mOverspeedListItemProgressbar.setRightProgress("");
        if (Totalsize <= 6) {//总条数不超过6条
            if (position <= 2) {//前3条
                pobarImg = arrayImg[0];
            } else {//后3条
                OilRoadReport t = mAdapter.getItem(position);
                OilRoadReport topItem = mAdapter.getItem(2);
                if (t.getCountRate() == topItem.getCountRate())
                    pobarImg = arrayImg[0];
                else
                    pobarImg = arrayImg[1];
            }
        } else {//总条数大于6条
            if (position <= 2) {//前3条
                pobarImg = arrayImg[0];
            } else if (position > 2 && position < Totalsize - 3) {//中间
                OilRoadReport t = mAdapter.getItem(position);
                OilRoadReport topItem = mAdapter.getItem(2);
                if (t.getCountRate() == topItem.getCountRate())
                    pobarImg = arrayImg[0];
                else
                    pobarImg = arrayImg[1];
            } else {//后3条
                OilRoadReport t = mAdapter.getItem(position);
                OilRoadReport topItem = mAdapter.getItem(2);
                // Totalsize - 4 is the row just before the last three, e.g. row 6 of 10.
                OilRoadReport minItem = mAdapter.getItem(Totalsize - 4);
                if (t.getCountRate() == topItem.getCountRate())
                    pobarImg = arrayImg[0];
                else if (t.getCountRate() == minItem.getCountRate())
                    pobarImg = arrayImg[1];
                else
                    pobarImg = arrayImg[2];
            }
        }
        mOverspeedListItemProgressbar.setProgressDrawable(pobarImg);
        mOverspeedListItemProgressbar.setProgress(size);
    }

    @OnItemClick(R.id.overspeed_listView)
    void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        OilRoadReport t = mAdapter.getItem(i);
        // Leaf rows and null rows lead to the per-vehicle report, except for type 103, where a
        // click does nothing.
        if (t == null || t.isLeaf()) {
            if (103 == mReqList.getType()) {
                return;
            }
            ReqReptMonthDetail req = new ReqReptMonthDetail();
            // The vehicle request always uses alarm type 101, with the list's date and an id built
            // as sysId + "_" + depId, e.g. "3_17".
            req.setAlarmType(101);
            req.setLogDate(mReqList.getDate());
            req.setSysDeptId(t.getSysId() + "_" + t.getDepId());
            showActivity(AnalyzeReportFormsVehicleActivity.class, req, t.getName(), 2);

        } else {
            ReqStatisSample req = new ReqStatisSample();
            req.setDate(mReqList.getDate());
            req.setIds(t.getSysId() + "_" + t.getDepId());
            // Non-leaf rows open the department report one level down; the last argument is 2 for
            // type 101 and 3 otherwise.
            showActivity(AnalyzeReportFormsDeptActivity.class, req, t.getName(), (mReqList.getType() == 101) ? 2 : 3);
        }

    }


    /**
     * Changing the date clears the loaded flag so lazyLoad fetches again, but only if the page is
     * visible and prepared; otherwise the fetch waits for a later lazyLoad.
     */
    public void handleDateChanged(String date) {
        mReqList.setDate(date);
        isSuccessLoaded = false;
        lazyLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the keys that onCreate reads back.
        outState.putParcelable("data", mReqList);
        outState.putString("deptName", deptName);
        super.onSaveInstanceState(outState);
    }
}
