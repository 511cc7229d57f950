/*
 * Shows one vehicle's driving record for a chosen day: a summary block with total distance,
 * running time, start and end place and time, and a list of trip segments below it. onCreate takes
 * the vehicle's plate string and id from the saved state or the launch intent. fetchData then
 * posts a segment query for a time window, and bindView fills both the summary and the adapter
 * from the first returned SegmentList. The date bar, the plus and minus buttons, the date picker
 * and the menu time selector all lead to fetchData. mSelectedDate and mSegmentList hold the
 * current day and the last result, which the click handlers share.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.selmeza.vehiclemanager.entity.Segment;
import com.selmeza.vehiclemanager.entity.SegmentList;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqPosDataSegList;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespPosDataSegList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.widget.TimeSelectFragment;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 行驶记录首页
 */
public class RouteListActivity extends BaseActivity implements AbsListView.OnScrollListener {

    private static final String TAG = RouteListActivity.class.getSimpleName();
    @BindView(R.id.stroketextView_date)
    TextView mStroketextViewDate;
    @BindView(R.id.textView_week)
    TextView mTextViewWeek;
    @BindView(R.id.linerLayout_date)
    LinearLayout mLinerLayoutDate;
    @BindView(R.id.imageview_date_add)
    ImageView mImageviewDateAdd;
    @BindView(R.id.textView_zlc)
    TextView mTextViewZlc;
    @BindView(R.id.textView_zsc)
    TextView mTextViewZsc;
    @BindView(R.id.textView_zong_qssj)
    TextView mTextViewZongQssj;
    @BindView(R.id.textView_zong_jssj)
    TextView mTextViewZongJssj;
    @BindView(R.id.textView_qi_add)
    TextView mTextViewQiAdd;
    @BindView(R.id.textView_zhong_add)
    TextView mTextViewZhongAdd;
    @BindView(R.id.listView_jl)
    ListView mListViewJl;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.nodata)
    ImageView mNodata;
    @BindView(R.id.layout_main)
    LinearLayout mLayoutMain;
    @BindView(R.id.iv_load_err)
    ImageView mIvLoadErr;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    private int mHId = -1;// 主机编号
    private String mPId;// 车牌号

    /**
     * Holds the segment rows; bindView replaces its data and hideData clears it to null before
     * each fetch.
     */
    private SmartAdapter<Segment> mAdapter;

    /**
     * Day in yyyy-MM-dd form. updateTime compares against it to skip reloading the same day, and
     * retry and relogin reuse it to rebuild the whole-day window.
     */
    private String mSelectedDate;
    /**
     * Minute-precision bounds in yyyy-MM-dd HH:mm form, handed to the time selector; its confirm
     * handler appends seconds before fetching.
     */
    private String mBeginTime, mEndTime;
    private final String BEGIN_TIME = " 00:00:00";
    private final String END_TIME = " 23:59:59";
    /**
     * Last bound result. It stays null until the first bindView, which the total-track click
     * checks, and a request failure replaces it with an empty SegmentList.
     */
    private SegmentList mSegmentList;

    private Animation mShowMonthChooseAction = null;
    private Animation mHiddenMonthChooseAction = null;
    /**
     * Item id of the calendar menu entry, matched in onOptionsItemSelected.
     */
    final int menuCalendar = Menu.FIRST + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_record_layout);
        ButterKnife.bind(this);
        // Recreation reads the keys written by onSaveInstanceState; -1 and the empty string are
        // the missing-value defaults tested below.
        if (savedInstanceState != null) {
            mHId = savedInstanceState.getInt("hid", -1);
            mPId = savedInstanceState.getString("pid", "");
            if (mHId < 0 || TextUtils.isEmpty(mPId)) {
                toast("未获得车辆信息");
                // finish() does not end onCreate, so initView and fetchData still run; fetchData
                // returns at once when mHId is below zero.
                finish();
            }
        } else
            initValue();

        initView();

        // Every start shows today, also after recreation; the window covers the full day from
        // 00:00:00 to 23:59:59.
        mSelectedDate = DateUtils.DateToString(new Date(), "yyyy-MM-dd");
        mBeginTime = mSelectedDate + " 00:00";
        mEndTime = mSelectedDate + " 23:59";

        fetchData(mSelectedDate + " 00:00:00", mSelectedDate + " 23:59:59");
    }

    /**
     * Sets the title and today's weekday and date in the date bar. It attaches the adapter,
     * registers this activity as scroll listener, and loads the show and hide animations that
     * onScrollStateChanged plays on the date bar.
     */
    private void initView() {
        setTitle(getString(R.string.drive_record_title) + "  " + mPId);
        String week = DateUtils.getWeek(new Date()).getChineseName();
        mTextViewWeek.setText(week == null ? "" : week);
        String date = DateUtils.DateToString(new Date(), "yyyy-MM-dd");
        mStroketextViewDate.setText(date);
        mAdapter = new SmartAdapter<Segment>() {
            @Override
            public BaseViewHolder<Segment> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListViewJl.setAdapter(mAdapter);
        mListViewJl.setOnScrollListener(this);

        mShowMonthChooseAction = AnimationUtils.loadAnimation(this, R.anim.boardshow);
        mHiddenMonthChooseAction = AnimationUtils.loadAnimation(this, R.anim.boardhide);
    }

    private void initValue() {
        // Expects exactly two transfer values: the plate string first, then the id. The id may be
        // of any type whose String form parses as an integer; any other input shows a toast and
        // closes the screen.
        List params = getTransferDataBundle(getIntent());
        if (params != null && params.size() == 2) {
            mPId = (String) params.get(0);
            try {
                mHId = Integer.valueOf(String.valueOf(params.get(1)));
            } catch (Exception e) {
                toast("未获得车辆信息");
                finish();
            }
        } else {
            toast("未获得车辆信息");
            finish();
        }
    }

    /**
     * Fills one segment row with start and end clock times, addresses, distance, running duration
     * and stop duration.
     */
    public class ViewHolder extends BaseViewHolder<Segment> {

        @BindView(R.id.tv_start)
        TextView mTvStart;
        @BindView(R.id.textView_time_qi)
        TextView mTextViewTimeQi;
        @BindView(R.id.textView_add_qi)
        TextView mTextViewAddQi;
        @BindView(R.id.textView_time_zhong)
        TextView mTextViewTimeZhong;
        @BindView(R.id.textView_add_zhong)
        TextView mTextViewAddZhong;
        @BindView(R.id.textView_xslc)
        TextView mTextViewXslc;
        @BindView(R.id.textView_xssj)
        TextView mTextViewXssj;
        @BindView(R.id.textView_tlsj)
        TextView mTextViewTlsj;
        @BindView(R.id.layout_tlsj)
        LinearLayout mLayoutTlsj;

        @Override
        public int reusableLayoutRes() {
            return R.layout.drive_record_route_list_item;
        }

        @Override
        public void fillData(Segment entity, int position) {
            // Times arrive as yyyy-MM-dd HH:mm:ss and are shown as HH:mm, so a time part of
            // 08:15:30 displays as 08:15.
            mTextViewTimeQi.setText(DateUtils.DateToString(DateUtils.StringToDate(
                    entity.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
            mTextViewTimeZhong.setText(DateUtils.DateToString(DateUtils.StringToDate(
                    entity.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
            mTextViewAddQi.setText(entity.getStartAdress());
            mTextViewAddZhong.setText(entity.getEndAdress());
            // Distance is a numeric string rounded to one decimal, so "12.345" shows as "12.3公里";
            // a non-numeric value makes parseDouble throw.
            String runLen = String.format("%.1f", Double.parseDouble(entity.getTrackKm()));
            mTextViewXslc.setText(runLen + "公里");
            mTextViewXssj.setText(handleTime(entity.getRunTimeLent()));
            mTextViewTlsj.setText(handleTime(entity.getStopTimeLen()));
            // 最后一段没有停留时间
            if (mAdapter.indexOf(entity) == mAdapter.getCount() - 1) {
                // The stop-time layout hides only when the entity's adapter index equals the last
                // index; with three segments, only the row at index 2 hides it.
                mLayoutTlsj.setVisibility(View.GONE);
            } else {
                mLayoutTlsj.setVisibility(View.VISIBLE);
            }
        }
    }

    private void fetchData(String start, String end) {
        // No request is made without a valid id, and the screen keeps its current state.
        if (mHId < 0)
            return;
        // Before each request the error icon and old rows are cleared and the no-data view is
        // shown, so a failed or empty result never leaves the previous day's list visible.
        mIvLoadErr.setVisibility(View.GONE);
        hideData();
        showProgress();

        ReqPosDataSegList request = new ReqPosDataSegList();
        request.setHostId(mHId);
        request.setHostSource((short) 1);
        request.setPosTimeBegin(start);
        request.setPosTimeEnd(end);
        // post receives no address, so the endpoint is assigned to the static
        // HttpUtils.DEFAULT_URL just before the call.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/segmentPosdataTrackList");
        HttpUtils.post(GsonUtils.toJson(request), new ObjectResponseHandler<RespPosDataSegList>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespPosDataSegList response) {
                // Only the first SegmentList of the response is shown. A null or empty list binds
                // an empty SegmentList, which blanks the summary and rows, while showData still
                // makes the main layout visible.
                if (response.isSuccess()) {
                    RouteListActivity.this.showData();
                    List<SegmentList> list = response.getList();
                    if (list != null && list.size() > 0) {
                        bindView(list.get(0));
                    } else {
                        bindView(new SegmentList());
                    }
                } else
                    toast(response.getRetMsg());
            }

            @Override
            public void relogin(String msg) {
                // On a relogin signal the stored username and password are replayed through
                // loginPost. Success refetches the whole selected day, and failure sends the user
                // to LoginActivity.
                RouteListActivity.this.dismissProgress();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                String name = sharedPreferences.getString("com.selmeza.its.ztc.username", "");
                String pwd = sharedPreferences.getString("com.selmeza.its.ztc.userpwd", "");
                loginPost(name, pwd, new LoginCallback() {

                    @Override
                    public void successLogin() {
                        // This refetch always uses the full-day window, even when the last request
                        // came from the time selector.
                        RouteListActivity.this.fetchData(mSelectedDate + " 00:00:00", mSelectedDate + " 23:59:59");
                    }

                    @Override
                    public void failedLogin(String msg) {
                        toast("用户失效，请重新登陆");
                        RouteListActivity.this.showActivity(LoginActivity.class);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failure clears the rows and binds an empty SegmentList, which blanks the summary
                // and leaves mSegmentList non-null but empty.
                hideData();
                bindView(new SegmentList());
                try {
                    // The error body is parsed as RespBase to get a message; a body that cannot be
                    // parsed falls back to the generic unknown-error string.
                    RespBase respBase = GsonUtils.fromJson(responseString, RespBase.class);
                    toast(respBase.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(getString(R.string.unknown_error));
                }
                // The error icon doubles as a retry button, handled in onClick.
                mIvLoadErr.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Progress is dismissed here for every outcome, success or failure.
                RouteListActivity.this.dismissProgress();
            }
        });
    }

    /**
     * Null text fields show as empty. The summary's start and end times are cut to HH:mm:
     * "yyyy-MM-dd 08:15:30" gives "08:15:30" from splitTime and then "08:15". The entity is stored
     * as mSegmentList and its part list goes to the adapter, so list positions match getPartList
     * indices.
     */
    protected void bindView(SegmentList entity) {
        String trackKm = entity.getTrackKm();
        mTextViewZlc.setText(trackKm == null ? ""
                : String.format("%.1f", Double.parseDouble(trackKm)) + "公里");
        mTextViewZsc.setText(handleTime(entity.getRunTimeLen()));
        String start = entity.getStartAdress();
        mTextViewQiAdd.setText(start == null ? "" : start);
        String end = entity.getEndAdress();
        mTextViewZhongAdd.setText(end == null ? "" : end);
        String startTime = splitTime(entity.getStartTime());
        if (!TextUtils.isEmpty(startTime) && startTime.length() == 8) {
            startTime = startTime.substring(0, 5);
        }
        mTextViewZongQssj.setText(startTime);
        String endTime = splitTime(entity.getEndTime());
        if (!TextUtils.isEmpty(endTime) && endTime.length() == 8) {
            endTime = endTime.substring(0, 5);
        }
        mTextViewZongJssj.setText(endTime);
        mSegmentList = entity;
        mAdapter.setData(mSegmentList.getPartList());
    }

    /**
     * 处理 几分钟以内，几小时以内
     */
    public static String handleTime(String dateStr) {
        // Trims a duration string to its largest units. "2小时15分30秒" has 分 and 秒, so it is cut
        // after 分 to "2小时15分". "1小时30秒" has no 分, so it is cut after 小时 to "1小时". "45秒" has
        // neither and becomes "小于1分". A string with 分 or 小时 but no 秒 passes unchanged, and null
        // gives an empty string.
        if (dateStr != null) {
            if ((dateStr.indexOf("分") > -1 || dateStr.indexOf("小时") > -1) && dateStr.indexOf("秒") > -1) {
                if (dateStr.indexOf("分") > -1) {
                    dateStr = dateStr.substring(0, dateStr.indexOf("分") + 1);
                } else {
                    dateStr = dateStr.substring(0, dateStr.indexOf("小时") + 2);
                }
            } else if (dateStr.indexOf("分") < 0 && dateStr.indexOf("小时") < 0) {
                dateStr = "小于1分";
            }
        } else {
            dateStr = "";
        }
        return dateStr;
    }

    private String splitTime(String datetime) {
        // Returns the part after the first space, or the whole input when there is no space. Empty
        // or null input gives null, which the TextUtils.isEmpty checks in bindView accept.
        if (TextUtils.isEmpty(datetime))
            return null;
        String[] strArray = datetime.split(" ");
        if (strArray.length > 1)
            return strArray[1];
        else
            return datetime;
    }

    @OnItemClick(R.id.listView_jl)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map straight into the part list because bindView gave the adapter that same
        // list. The segment's start, end and distance go to RouteOverlayActivity together with the
        // plate and id.
        if (mSegmentList.getPartList() != null && mSegmentList.getPartList().size() >= 1) {
            showActivity(RouteOverlayActivity.class,
                    mPId,
                    mHId,
                    mSegmentList.getPartList().get(position).getStartTime(),
                    mSegmentList.getPartList().get(position).getEndTime(),
                    mSegmentList.getPartList().get(position).getTrackKm());
        }
    }

    private void showDateSelector(String selected) {
        // Preselects the selected day, or today when none is set.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(selected)) {
            Date date = DateUtils.StringToDate(selected, "yyyy-MM-dd");
            calendar.setTime(date);
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String y = String.valueOf(year);
                // DatePicker months are zero-based, so 1 is added. Month and day are zero-padded,
                // so month index 2 and day 7 give "03" and "07", matching the yyyy-MM-dd form of
                // mSelectedDate.
                String m = String.valueOf(monthOfYear + 1);
                if (m.length() == 1) m = "0" + m;
                String d = String.valueOf(dayOfMonth);
                if (d.length() == 1) d = "0" + d;
                updateTime(y, m, d);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateTime(String year, String month, String day) {
        String time = year + "-" + month + "-" + day;

        // Picking the day already shown does nothing, which avoids a duplicate request.
        if (time.equals(mSelectedDate))
            return;

        try {
            // Future days are refused with a toast; a parse failure is only logged and the update
            // goes on.
            if (DateUtils.StringToDate(time, "yyyy-MM-dd").getTime() > new Date().getTime()) {
                toast("选择时间大于当前时间，车辆没有轨迹记录！");
                return;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        String week = DateUtils.getWeek(DateUtils.StringToDate(time, "yyyy-MM-dd")).getChineseName();
        mTextViewWeek.setText(week == null ? "" : week);
        mStroketextViewDate.setText(time);
        mSelectedDate = time;
        fetchData(time + " 00:00:00", time + " 23:59:59");
    }

    /**
     * 增减日期
     */
    @SuppressLint("SimpleDateFormat")
    private void dateAddSub(int day) {
        // Steps from the date shown in the date bar, not from mSelectedDate, so that text must
        // stay in yyyy-MM-dd form.
        Date date = DateUtils.StringToDate(mStroketextViewDate.getText()
                .toString(), "yyyy-MM-dd");
        date = DateUtils.addDay(date, day);

        // Any day whose parsed instant lies after the current time is refused with a toast, and
        // nothing changes.
        if (date.getTime() > new Date().getTime()) {
            toast("选择时间大于当前时间，车辆没有轨迹记录！");
            return;
        }

        String week = DateUtils.getWeek(date).getChineseName();
        mTextViewWeek.setText(week);
        String time = DateUtils.DateToString(date, "yyyy-MM-dd");
        mStroketextViewDate.setText(time);
        mSelectedDate = time;
        fetchData(time + " 00:00:00", time + " 23:59:59");
    }

    @OnClick({R.id.linerLayout_date, R.id.imageview_date_add, R.id.imageview_date_reduce, R.id.layout_zong_gj, R.id.iv_load_err})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linerLayout_date:// 日期选择
                showDateSelector(mSelectedDate);
                break;
            case R.id.imageview_date_reduce:// 减一天
                dateAddSub(-1);
                break;
            case R.id.imageview_date_add:// 加一天
                dateAddSub(+1);
                break;
            case R.id.layout_zong_gj:// 总轨迹
                // Ignored until a first result or failure has bound mSegmentList. Otherwise the
                // whole day's start, end and distance open RouteOverlayActivity.
                if (null == mSegmentList)
                    return;
                showActivity(RouteOverlayActivity.class, mPId, mHId, mSegmentList.getStartTime(), mSegmentList.getEndTime(), mSegmentList.getTrackKm());
                break;
            case R.id.iv_load_err:
                mIvLoadErr.setVisibility(View.GONE);
                // Retry repeats the full-day query for the selected day.
                fetchData(mSelectedDate + " 00:00:00", mSelectedDate + " 23:59:59");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The calendar icon always shows in the action bar and opens the time-range selector, not
        // the date picker.
        menu.add(0, menuCalendar, 0, "").setIcon(R.mipmap.ic_menu_calendar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case menuCalendar:
                showTimeSelector();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showData() {
        mNodata.setVisibility(View.GONE);
        mLayoutMain.setVisibility(View.VISIBLE);
    }

    /**
     * showData and hideData switch between the main layout and the no-data image; hideData also
     * empties the adapter.
     */
    private void hideData() {
        mAdapter.setData(null);
        mNodata.setVisibility(View.VISIBLE);
        mLayoutMain.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the id and plate survive recreation; onCreate refetches the day and its results.
        outState.putInt("hid", mHId);
        outState.putString("pid", mPId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Last visible list position, recorded when a touch scroll starts and compared on fling to
     * tell the direction.
     */
    int lvIndex = 0;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A fling past the recorded position, with the list moving up, hides the date bar with an
        // animation; any other fling shows it. The visibility checks stop an animation from
        // replaying on a bar already in that state.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                Logger.d(TAG, "SCROLL_STATE_FLING");
                if (view.getLastVisiblePosition() > lvIndex) {// 向上滑动
                    if (mLlDate.getVisibility() == View.VISIBLE) {
                        mLlDate.startAnimation(mHiddenMonthChooseAction);
                        mLlDate.setVisibility(View.GONE);
                    }
                } else {
                    if (mLlDate.getVisibility() != View.VISIBLE) {
                        mLlDate.startAnimation(mShowMonthChooseAction);
                        mLlDate.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // scrollState=1
                lvIndex = view.getLastVisiblePosition();
                break;
        }
    }

    private void showTimeSelector() {
        // The selector starts from the last confirmed minute bounds. Confirming stores them and
        // fetches with seconds added, so "... 08:00" and "... 18:30" become "08:00:00" and
        // "18:30:59"; mSelectedDate stays unchanged.
        TimeSelectFragment fragment = TimeSelectFragment.newInstance(mBeginTime, mEndTime);
        fragment.setOnButtonClickListener(new TimeSelectFragment.OnButtonClickListener() {
            @Override
            public void onConfirm(String begin, String end) {
                mBeginTime = begin;
                mEndTime = end;
                fetchData(begin + ":00", end + ":59");
            }
        });
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragment.show(transaction, "dialog");
    }

}
