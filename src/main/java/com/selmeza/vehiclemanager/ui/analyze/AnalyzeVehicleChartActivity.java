/*
 * Charts one vehicle's month as three swipeable tabs, each an AnalyzeVehicleChartFragment given a
 * chart title, a subtitle with the unit, and its own ReqVehicleMonth. The base request, title and
 * starting tab come from the intent's transfer list or, after recreation, from saved state. A
 * missing request finishes the activity and skips view setup. Picking a month rewrites the base
 * request's date and passes the "yyyyMM" string to each fragment in mViewList, which the adapter
 * keeps in step with the fragments actually attached.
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
import com.selmeza.vehiclemanager.request.ReqVehicleMonth;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.MonthChoseView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 使用Chart展示车辆分析数据
 */

public class AnalyzeVehicleChartActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.monthChoseView)
    MonthChoseView monthChoseView;

    /**
     * Base request whose id and date seed every tab. The month listener keeps its date current so
     * a saved state reopens on the picked month.
     */
    ReqVehicleMonth mReqVehMonth;
    /**
     * Starting tab for setCurrentItem, from the optional third transfer entry or saved state.
     */
    int pageIndex = 0;// 从哪个标签页跳转过来
    private List<String> mTitleList = new ArrayList();//页卡标题集合
    private List<AnalyzeVehicleChartFragment> mViewList = new ArrayList();//页卡视图集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze_vehicle_detail);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            mReqVehMonth = (ReqVehicleMonth) savedInstanceState.get("data");
            setTitle(savedInstanceState.getString("title"));
            pageIndex = savedInstanceState.getInt("pageIndex", 0);
        } else {
            initValue();
        }
        // 没有数据时页面已关闭，不再初始化视图
        if (mReqVehMonth == null) {
            return;
        }

        initView();
    }


    /**
     * Same transfer contract as the report screen: [request, title, optional page index], where
     * the index parses from its string form. A null or empty list leaves the request null, which
     * calls finish(), and onCreate then skips initView.
     */
    void initValue() {
        List args = getTransferDataBundle(getIntent());
        if (args != null && args.size() > 0) {
            mReqVehMonth = (ReqVehicleMonth) args.get(0);
            setTitle(String.valueOf(args.get(1)));
            if (args.size() == 3)
                pageIndex = Integer.valueOf(String.valueOf(args.get(2)));
        }
        if (mReqVehMonth == null) {
            finish();
        }
    }

    void initView() {
        // The listener formats the picked date as "yyyyMM", stores it on the base request and
        // forwards it to every tab's fragment.
        monthChoseView.setOnDateChangedLis(new MonthChoseView.DateChangedListener() {
            @Override
            public void dateChanged(Date date) {
                String day = DateUtils.DateToString(date, "yyyyMM");
                mReqVehMonth.setDate(day);
                for (AnalyzeVehicleChartFragment fragment : mViewList) {
                    fragment.handleDateChanged(day);
                }
            }
        });
        // The picker starts on the base request's month, parsed with the same pattern the listener
        // writes.
        monthChoseView.setDate(DateUtils.StringToDate(mReqVehMonth.getDate(), "yyyyMM"));

        // Tab labels reuse the report screen's array; entries 0 to 2 are read, so it needs at
        // least three.
        String[] items = getResources().getStringArray(R.array.report_forms_vehicle);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        AnalyzeVehicleChartFragment fragment = new AnalyzeVehicleChartFragment();
        Bundle args = new Bundle();
        // The first two charts count occurrences, while the third subtitle gives kilometres.
        args.putString("chartTitle", "日超速次数");
        args.putString("chartSubTitle", "单位:次");
        // Each tab gets a newly built request copying only the id and date, plus its own type
        // code.
        ReqVehicleMonth analyzeVehicleMonth = new ReqVehicleMonth();
        analyzeVehicleMonth.setId(mReqVehMonth.getId());
        analyzeVehicleMonth.setDate(mReqVehMonth.getDate());
        analyzeVehicleMonth.setType(7);
        args.putParcelable("data", analyzeVehicleMonth);
        fragment.setArguments(args);
        mViewList.add(fragment);
        mTitleList.add(items[0]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(0)));

        AnalyzeVehicleChartFragment fragment1 = new AnalyzeVehicleChartFragment();
        Bundle args1 = new Bundle();
        args1.putString("chartTitle", "非规定时间行驶");
        args1.putString("chartSubTitle", "单位:次");
        ReqVehicleMonth analyzeVehicleMonth1 = new ReqVehicleMonth();
        analyzeVehicleMonth1.setId(mReqVehMonth.getId());
        analyzeVehicleMonth1.setDate(mReqVehMonth.getDate());
        analyzeVehicleMonth1.setType(14);
        args1.putParcelable("data", analyzeVehicleMonth1);
        fragment1.setArguments(args1);
        mViewList.add(fragment1);
        mTitleList.add(items[1]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(1)));

        AnalyzeVehicleChartFragment fragment2 = new AnalyzeVehicleChartFragment();
        Bundle args2 = new Bundle();
        args2.putString("chartTitle", "日里程");
        args2.putString("chartSubTitle", "单位:公里");
        ReqVehicleMonth analyzeVehicleMonth2 = new ReqVehicleMonth();
        analyzeVehicleMonth2.setId(mReqVehMonth.getId());
        analyzeVehicleMonth2.setDate(mReqVehMonth.getDate());
        // Unlike the report screen, the third tab keeps the same request class and differs only by
        // type code.
        analyzeVehicleMonth2.setType(101);
        args2.putParcelable("data", analyzeVehicleMonth2);
        fragment2.setArguments(args2);
        mViewList.add(fragment2);
        mTitleList.add(items[2]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(2)));

        // The adapter shares the mViewList object, so its replacements in instantiateItem are the
        // fragments the month listener updates.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mViewList);
        mViewPager.setAdapter(adapter);
        // With three pages, this limit keeps every tab's fragment attached while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setCurrentItem(pageIndex);
        mTabs.setupWithViewPager(mViewPager);
        mTabs.setTabsFromPagerAdapter(adapter);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<AnalyzeVehicleChartFragment> mViewList;

        public MyPagerAdapter(FragmentManager fm, List<AnalyzeVehicleChartFragment> mViewList) {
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
            // The cast requires the fragment returned at this position to be an
            // AnalyzeVehicleChartFragment.
            mViewList.set(position, (AnalyzeVehicleChartFragment) f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    /**
     * Stores the keys that onCreate reads back when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data", mReqVehMonth);
        outState.putInt("pageIndex", pageIndex);
        outState.putString("title", toolbar.getTitle().toString());
        super.onSaveInstanceState(outState);
    }

}
