/*
 * Opens a department's monthly report as three swipeable tabs, each an
 * AnalyzeReportFormsVehicleFragment with its own request built from one incoming
 * ReqReptMonthDetail. The request, toolbar title and starting tab come from the intent's transfer
 * list on first launch, or from the saved-state bundle after recreation. If no request is found,
 * the activity finishes and view setup is skipped. Views must be bound before initView runs, since
 * initView uses the tabs, pager and month picker. Picking a month rewrites the shared request's
 * logDate and passes the "yyyyMM" string to every fragment in mViewList, which the adapter keeps
 * pointing at the fragments actually attached.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmeza.library.utils.DateUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.request.ReqOilRoadMonthDetail;
import com.selmeza.vehiclemanager.request.ReqReptMonthDetail;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.MonthChoseView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报表单车辆Acitivty
 */

public class AnalyzeReportFormsVehicleActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.monthChoseView)
    MonthChoseView monthChoseView;

    /**
     * Starting tab for setCurrentItem. It comes from the optional third transfer entry or from
     * saved state, and defaults to the first tab.
     */
    private int pageIndex = 0;// 从哪个标签页跳转过来

    /**
     * Request the screen was opened with. Its logDate and sysDeptId seed every tab's request, and
     * dateChanged keeps its logDate current so a saved state reopens on the last picked month.
     */
    ReqReptMonthDetail mReqReportMonth;
    private List<String> mTitleList = new ArrayList();//页卡标题集合
    private List<AnalyzeReportFormsVehicleFragment> mViewList = new ArrayList();//页卡视图集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze_report_forms);
        ButterKnife.bind(this);
        // Restore path reads the same three keys that onSaveInstanceState writes: "data", "title"
        // and "pageIndex".
        if (savedInstanceState != null) {
            mReqReportMonth = (ReqReptMonthDetail) savedInstanceState.get("data");
            setTitle(savedInstanceState.getString("title"));
            pageIndex = savedInstanceState.getInt("pageIndex", 0);
        } else {
            initValue();
        }
        // 没有数据时页面已关闭，不再初始化视图
        if (mReqReportMonth == null) {
            return;
        }
        initView();
    }

    /**
     * Expects the transfer list as [request, title, optional page index]. The index may be any
     * object whose string form parses as an int, so "2" selects the third tab and a non-numeric
     * value throws NumberFormatException. A null or empty list leaves the request null, which
     * calls finish(); onCreate then returns before initView.
     */
    void initValue() {
        List args = getTransferDataBundle(getIntent());
        if (args != null && args.size() > 0) {
            mReqReportMonth = (ReqReptMonthDetail) args.get(0);
            setTitle(String.valueOf(args.get(1)));
            if (args.size() == 3)
                pageIndex = Integer.valueOf(String.valueOf(args.get(2)));
        }
        if (mReqReportMonth == null) {
            finish();
        }
    }


    /**
     * Formats the picked date as six digits, year then month, so a date in March yields a string
     * ending in "03". It stores that string on the shared request and forwards it to each tab's
     * fragment.
     */
    MonthChoseView.DateChangedListener mDateChangedLis = new MonthChoseView.DateChangedListener() {
        @Override
        public void dateChanged(Date date) {
            String day = DateUtils.DateToString(date, "yyyyMM");
            mReqReportMonth.setLogDate(day);
            for (AnalyzeReportFormsVehicleFragment fragment : mViewList) {
                fragment.handleDateChanged(day);
            }
        }
    };

    void initView() {
        monthChoseView.setOnDateChangedLis(mDateChangedLis);
        // The picker starts on the request's month, parsed back from the same "yyyyMM" pattern the
        // listener writes.
        monthChoseView.setDate(DateUtils.StringToDate(mReqReportMonth.getLogDate(), "yyyyMM"));

        // Indexes 0 to 2 are read below, so this array needs at least three entries, in tab order.
        String[] items = getResources().getStringArray(R.array.report_forms_vehicle);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // Each tab gets a newly constructed request that carries only the month and department of
        // the shared one, plus its own alarm type, so the tabs do not share a request object.
        AnalyzeReportFormsVehicleFragment fragment = new AnalyzeReportFormsVehicleFragment();
        Bundle args = new Bundle();
        ReqReptMonthDetail reqReptMonthDetail = new ReqReptMonthDetail();
        reqReptMonthDetail.setAlarmType(7);
        reqReptMonthDetail.setLogDate(mReqReportMonth.getLogDate());
        reqReptMonthDetail.setSysDeptId(mReqReportMonth.getSysDeptId());
        args.putParcelable("data", reqReptMonthDetail);
        // The toolbar title set in onCreate is passed to each fragment as "deptName".
        args.putString("deptName", String.valueOf(toolbar.getTitle()));
        fragment.setArguments(args);
        mViewList.add(fragment);
        mTitleList.add(items[0]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(0)));

        AnalyzeReportFormsVehicleFragment fragment1 = new AnalyzeReportFormsVehicleFragment();
        Bundle args1 = new Bundle();
        ReqReptMonthDetail reqReptMonthDetail1 = new ReqReptMonthDetail();
        reqReptMonthDetail1.setAlarmType(14);
        reqReptMonthDetail1.setLogDate(mReqReportMonth.getLogDate());
        reqReptMonthDetail1.setSysDeptId(mReqReportMonth.getSysDeptId());
        args1.putParcelable("data", reqReptMonthDetail1);
        args1.putString("deptName", String.valueOf(toolbar.getTitle()));
        fragment1.setArguments(args1);
        mViewList.add(fragment1);
        mTitleList.add(items[1]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(1)));

        AnalyzeReportFormsVehicleFragment fragment2 = new AnalyzeReportFormsVehicleFragment();
        Bundle args2 = new Bundle();
        // The third tab uses a different request class, whose fields are type, date and ids rather
        // than alarmType, logDate and sysDeptId, filled from the same month and department.
        ReqOilRoadMonthDetail reqOilRoadMonthDetail = new ReqOilRoadMonthDetail();
        reqOilRoadMonthDetail.setType((short) 101);
        reqOilRoadMonthDetail.setDate(mReqReportMonth.getLogDate());
        reqOilRoadMonthDetail.setIds(mReqReportMonth.getSysDeptId());
        args2.putParcelable("data", reqOilRoadMonthDetail);
        args2.putString("deptName", String.valueOf(toolbar.getTitle()));
        fragment2.setArguments(args2);
        mViewList.add(fragment2);
        mTitleList.add(items[2]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(2)));

        // The adapter receives the same list object as mViewList, so replacements made in
        // instantiateItem are what dateChanged iterates over.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mViewList);
        mViewPager.setAdapter(adapter);
        // With three pages, this limit keeps every tab's fragment attached while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(pageIndex);
        // Binding the tabs to the pager selects the tab that matches the pager's current item; tab
        // titles come from mTitleList through getPageTitle.
        mTabs.setupWithViewPager(mViewPager);
        mTabs.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Page i is mViewList entry i, and its title is the outer mTitleList entry i, so both lists
     * must stay the same length and order.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<AnalyzeReportFormsVehicleFragment> mViewList;

        public MyPagerAdapter(FragmentManager fm, List<AnalyzeReportFormsVehicleFragment> mViewList) {
            super(fm);
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // after recreation the pager reattaches the restored fragment: month changes must reach that one
            Object f = super.instantiateItem(container, position);
            // The cast requires every fragment the manager returns at this position to be an
            // AnalyzeReportFormsVehicleFragment.
            mViewList.set(position, (AnalyzeReportFormsVehicleFragment) f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    /**
     * Writes the keys that onCreate reads back, so the restored screen rebuilds the same request,
     * title and starting tab.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data", mReqReportMonth);
        outState.putString("title", toolbar.getTitle().toString());
        outState.putInt("pageIndex", pageIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads the tab showing now from the pager, whereas the pageIndex field only holds the tab the
     * screen started on.
     */
    public int getPageIndex() {
        return mViewPager.getCurrentItem();
    }
}
