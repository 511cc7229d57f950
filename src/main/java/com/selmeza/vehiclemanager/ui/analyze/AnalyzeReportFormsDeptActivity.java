/*
 * Shows a department's monthly report in four tabs, each fragment getting its own request built
 * from one ReqStatisSample, and passes month changes from the picker to all four. onCreate takes
 * the request, title and starting tab from saved state or from the launching intent, and builds
 * the tabs only when a request exists. initView fills mViewList and mTitleList in a fixed order:
 * two AnalyzeReportFormsDeptFragment, then two AnalyzeReportFormsDeptKMFragment. The date listener
 * and the adapter both index into that order. onSaveInstanceState writes the keys that onCreate
 * reads back.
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
import com.selmeza.vehiclemanager.request.ReqOilRoadMonthList;
import com.selmeza.vehiclemanager.request.ReqReptMonthList;
import com.selmeza.vehiclemanager.request.ReqStatisSample;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.MonthChoseView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc: 报表月统计页面
 */

public class AnalyzeReportFormsDeptActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.monthChoseView)
    MonthChoseView monthChoseView;


    // 标题
    private List<String> mTitleList = new ArrayList<>();
    // 每个Tab中的单个Fragment
    private List<Fragment> mViewList = new ArrayList<>();
    /**
     * The tab shown first; it is 0 unless the intent or the saved state supplies one.
     */
    private int pageIndex = 0;


    // 数据
    private ReqStatisSample mReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze_report_forms_dept);
        ButterKnife.bind(this);
        // On recreation the intent is not read again. mReq comes back as the Parcelable stored
        // under "data", and a missing entry leaves it null.
        if (savedInstanceState != null) {
            // 这里要reload数据，setTitle
            mReq = savedInstanceState.get("data") == null ? null
                    : (ReqStatisSample) savedInstanceState.get("data");
            setTitle(savedInstanceState.getString("title"));
            // The default of 0 covers a bundle that lacks the key.
            pageIndex = savedInstanceState.getInt("pageIndex", 0);
        } else {
            initValue();
        }
        // If neither path produced a request, the tabs are never built; initValue has already
        // called finish in that case.
        if (mReq != null) {
            initView();
        }
    }

    /**
     * 参数初始化
     */
    void initValue() {
        // Expects the intent list as [request, title] or [request, title, tab index]; with two
        // entries, pageIndex stays 0.
        List<Object> objects = getTransferDataBundle(getIntent());
        if (objects != null && objects.size() > 0) {
            mReq = (ReqStatisSample) objects.get(0);
            setTitle((String) objects.get(1));
            if (objects.size() == 3) {
                // The third entry is turned into text and parsed, so Integer 2 and String "2" both
                // give 2; any other text throws NumberFormatException.
                pageIndex = Integer.valueOf(String.valueOf(objects.get(2)));
            }
        }
        // finish does not return from onCreate, so onCreate checks mReq again before touching the
        // views.
        if (mReq == null) {
            finish();
        }
    }

    /**
     * 日期改变监听
     */
    MonthChoseView.DateChangedListener mDateChangedLis = new MonthChoseView.DateChangedListener() {
        // The picked Date becomes a four-digit year followed by a two-digit month, the form the
        // requests hold. The casts depend on initView's order: positions 0 and 1 must hold dept
        // fragments and positions 2 and 3 KM fragments, or a ClassCastException follows.
        @Override
        public void dateChanged(Date date) {
            // 更新ReqStatisSample中的日期
            String d = DateUtils.DateToString(date, "yyyyMM");
            mReq.setDate(d);
            // 刷新Fragment数据
            ((AnalyzeReportFormsDeptFragment) mViewList.get(0)).handleDateChanged(d);
            ((AnalyzeReportFormsDeptFragment) mViewList.get(1)).handleDateChanged(d);
            ((AnalyzeReportFormsDeptKMFragment) mViewList.get(2)).handleDateChanged(d);
            ((AnalyzeReportFormsDeptKMFragment) mViewList.get(3)).handleDateChanged(d);
        }
    };

    /**
     * 界面初始化
     */
    void initView() {
        // 日期初始化
        monthChoseView.setOnDateChangedLis(mDateChangedLis);
        // The picker starts at the request's month and is parsed with the same pattern that
        // dateChanged writes.
        monthChoseView.setDate(DateUtils.StringToDate(mReq.getDate(), "yyyyMM"));


        // report_forms must hold at least four entries, because title[0] to title[3] are indexed
        // directly.
        String[] title = getResources().getStringArray(R.array.report_forms);

        mTabs.setTabMode(TabLayout.MODE_FIXED);

        AnalyzeReportFormsDeptFragment reportFormsFragment = new AnalyzeReportFormsDeptFragment();
        Bundle arguments = new Bundle();
        ReqReptMonthList reqReptMonthList = new ReqReptMonthList();
        // The two dept tabs differ only in alarm type (7 and 14); the two KM tabs below differ
        // only in type (101 and 103).
        reqReptMonthList.setAlarmType((short) 7);
        reqReptMonthList.setLogDate(mReq.getDate());
        reqReptMonthList.setSysDeptId(mReq.getIds());
        arguments.putParcelable("data", reqReptMonthList);
        // Every tab receives the current toolbar title as deptName, read here after onCreate or
        // initValue has called setTitle.
        arguments.putString("deptName", String.valueOf(toolbar.getTitle()));
        reportFormsFragment.setArguments(arguments);
        mViewList.add(reportFormsFragment);
        mTitleList.add(title[0]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(0)));

        reportFormsFragment = new AnalyzeReportFormsDeptFragment();
        arguments = new Bundle();
        reqReptMonthList = new ReqReptMonthList();
        reqReptMonthList.setAlarmType((short) 14);
        reqReptMonthList.setLogDate(mReq.getDate());
        reqReptMonthList.setSysDeptId(mReq.getIds());
        arguments.putParcelable("data", reqReptMonthList);
        arguments.putString("deptName", String.valueOf(toolbar.getTitle()));
        reportFormsFragment.setArguments(arguments);
        mViewList.add(reportFormsFragment);
        mTitleList.add(title[1]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(1)));

        AnalyzeReportFormsDeptKMFragment reportKMFormsFragment = new AnalyzeReportFormsDeptKMFragment();
        arguments = new Bundle();
        ReqOilRoadMonthList reqOilRoadMonthList = new ReqOilRoadMonthList();
        reqOilRoadMonthList.setType((short) 101);
        reqOilRoadMonthList.setDate(mReq.getDate());
        reqOilRoadMonthList.setIds(mReq.getIds());
        arguments.putParcelable("data", reqOilRoadMonthList);
        arguments.putString("deptName", String.valueOf(toolbar.getTitle()));
        reportKMFormsFragment.setArguments(arguments);
        mViewList.add(reportKMFormsFragment);
        mTitleList.add(title[2]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(2)));

        reportKMFormsFragment = new AnalyzeReportFormsDeptKMFragment();
        arguments = new Bundle();
        reqOilRoadMonthList = new ReqOilRoadMonthList();
        reqOilRoadMonthList.setType((short) 103);
        reqOilRoadMonthList.setDate(mReq.getDate());
        reqOilRoadMonthList.setIds(mReq.getIds());
        arguments.putParcelable("data", reqOilRoadMonthList);
        arguments.putString("deptName", String.valueOf(toolbar.getTitle()));
        reportKMFormsFragment.setArguments(arguments);
        mViewList.add(reportKMFormsFragment);
        mTitleList.add(title[3]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(3)));


        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mViewList);
        mViewPager.setAdapter(pagerAdapter);

        // With four pages and a limit of 4, no page is more than three away from the current one,
        // so all four fragments stay created; dateChanged relies on this when it calls into every
        // list entry.
        mViewPager.setOffscreenPageLimit(4);
        // Selects the requested or restored tab before the tabs are linked, so the tab strip
        // follows that page.
        mViewPager.setCurrentItem(pageIndex);
        mTabs.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        mTabs.setTabsFromPagerAdapter(pagerAdapter);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys match what onCreate reads. The current page is stored, not the initial
        // pageIndex, so recreation keeps the tab the user is on.
        outState.putParcelable("data", mReq);
        outState.putString("title", String.valueOf(toolbar.getTitle()));
        outState.putInt("pageIndex", mViewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    /**
     * 定义适配器
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * This is the same list object as the activity's mViewList, so the replacements made in
         * instantiateItem are seen by dateChanged.
         */
        private List<Fragment> mViewList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> viewPagerList) {
            super(fm);
            this.mViewList = viewPagerList;
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);

        }

        @Override
        public int getCount() {
            return mViewList.size();

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // after recreation the pager reattaches the restored fragment: month changes must reach that one
            Object f = super.instantiateItem(container, position);
            // FragmentPagerAdapter first looks up a fragment already held by the FragmentManager
            // under its tag, and calls getItem only if none exists. After recreation, the fragment
            // it finds differs from the new one in the list, so the slot is overwritten with it.
            mViewList.set(position, (Fragment) f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the activity's mTitleList, which shares its indexes with mViewList.
            return mTitleList.get(position);//页卡标题
        }
    }
}
