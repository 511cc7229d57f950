/*
 * Shows one vehicle's alerts as four tabbed pages, each an AlertListFragment given its own copy of
 * the shared request narrowed to a different set of warning types. The request, department and
 * host number come from the launching intent on first creation, or from the saved state after a
 * restart. onSaveInstanceState writes them back under the same keys. A calendar menu item opens a
 * date-range dialog, and a confirmed range updates the shared request and is passed to every page.
 * initView must run after mReqParam is set, because every page copies its departments, host ids
 * and time window.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmeza.library.utils.DateUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.request.ReqAlertList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.DateSelectFragment;

import java.util.ArrayList;
import java.util.List;

public class AlertDetailListActivity extends BaseActivity {
    private static final String TAG = "AlertDetailListActivity";

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    final int menuSearchId = Menu.FIRST;

    /**
     * Item id of the calendar action, matched in onOptionsItemSelected.
     */
    final int menuCalendar = Menu.FIRST+1;

    private List<String> mTitleList = new ArrayList<>();

    /**
     * Page fragments in tab order. The pager adapter shares this list and overwrites its entries
     * in instantiateItem.
     */
    private List<Fragment> mViewList = new ArrayList<>();

    private ReqAlertList mReqParam;
    private String mDept;
    private String mHostNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_list);
        ButterKnife.bind(this);

        // On restore the request must be present; without it no page can be built, so the activity
        // closes.
        if (savedInstanceState != null) {
            mReqParam = (ReqAlertList)savedInstanceState.get("data");
            mDept = savedInstanceState.getString("dept");
            mHostNo = savedInstanceState.getString("hostNo");
            if (mReqParam == null) {
                finish();
                return;
            }
        } else {
            initValue();
        }

        initView();
    }

    void initValue(){
        // Expects the request at index 0, the department at 1 and the host number at 2;
        // String.valueOf turns a null entry into the text "null".
        List<Object> param = getTransferDataBundle(getIntent());
        if (param != null && param.size() > 0) {
            mReqParam = (ReqAlertList)param.get(0);
            mDept = String.valueOf(param.get(1));
            mHostNo = String.valueOf(param.get(2));
        }
    }

    private void initView() {
        // Tabs take their titles from this array by index 0 to 3, so it must hold at least four
        // entries.
        String[] menulist = getResources().getStringArray(R.array.alarm_type);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        AlertListFragment alertTab1 = new AlertListFragment();
        Bundle b = new Bundle();

        // A new request is built for each tab, so setting its warning types leaves the shared
        // mReqParam unchanged.
        ReqAlertList mParam = new ReqAlertList();
        mParam.setAppSysDepts(mReqParam.getAppSysDepts());
        mParam.setHostIds(mReqParam.getHostIds());
        mParam.setWarnTimeBegin(mReqParam.getWarnTimeBegin());
        mParam.setWarnTimeEnd(mReqParam.getWarnTimeEnd());
        short[] arr = {7};
        mParam.setWarnTypes(arr);
        b.putParcelable("data", mParam);
        alertTab1.setArguments(b);
        mViewList.add(alertTab1);
        mTitleList.add(menulist[0]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(0)));

        AlertListFragment alertTab2 = new AlertListFragment();
        b = new Bundle();

        mParam = new ReqAlertList();
        mParam.setAppSysDepts(mReqParam.getAppSysDepts());
        mParam.setHostIds(mReqParam.getHostIds());
        mParam.setWarnTimeBegin(mReqParam.getWarnTimeBegin());
        mParam.setWarnTimeEnd(mReqParam.getWarnTimeEnd());
        arr = new short[]{6};
        mParam.setWarnTypes(arr);
        b.putParcelable("data", mParam);
        alertTab2.setArguments(b);
        mViewList.add(alertTab2);
        mTitleList.add(menulist[1]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(1)));

        AlertListFragment alertTab3 = new AlertListFragment();
        b = new Bundle();

        mParam = new ReqAlertList();
        mParam.setAppSysDepts(mReqParam.getAppSysDepts());
        mParam.setHostIds(mReqParam.getHostIds());
        mParam.setWarnTimeBegin(mReqParam.getWarnTimeBegin());
        mParam.setWarnTimeEnd(mReqParam.getWarnTimeEnd());
        arr = new short[]{1};
        mParam.setWarnTypes(arr);
        b.putParcelable("data", mParam);
        alertTab3.setArguments(b);
        mViewList.add(alertTab3);
        mTitleList.add(menulist[2]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(2)));

        AlertListFragment alertTab4 = new AlertListFragment();
        b = new Bundle();

        mParam = new ReqAlertList();
        mParam.setAppSysDepts(mReqParam.getAppSysDepts());
        mParam.setHostIds(mReqParam.getHostIds());
        mParam.setWarnTimeBegin(mReqParam.getWarnTimeBegin());
        mParam.setWarnTimeEnd(mReqParam.getWarnTimeEnd());
        // All remaining alert types not covered by the first three tabs
        short[] warnTypes = mReqParam.getWarnTypes();
        // Two passes: the first counts the types not used by the first three tabs, and the second
        // fills the array from its end. For example, {1, 2, 6, 3} gives size 2; 2 is written at
        // index 1 and 3 at index 0, giving {3, 2} in reverse order. An empty input gives an empty
        // array.
        int size = 0;
        for(short item : warnTypes){
            if (item != 7 && item != 6 && item != 1) {
                size++;
            }
        }
        arr = new short[size];
        for(short item : warnTypes){
            if (item != 7 && item != 6 && item != 1) {
                size--;
                arr[size] = item;
            }
        }
        mParam.setWarnTypes(arr);
        b.putParcelable("data", mParam);
        alertTab4.setArguments(b);
        mViewList.add(alertTab4);
        mTitleList.add(menulist[3]);
        mTabs.addTab(mTabs.newTab().setText(mTitleList.get(3)));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mViewList);

        mViewPager.setAdapter(adapter);
        // A limit of 4 covers the other three pages, so the pager keeps all four fragments once
        // they are created instead of destroying them off screen.
        mViewPager.setOffscreenPageLimit(4);
        mTabs.setupWithViewPager(mViewPager);
        mTabs.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is set here, together with the menu, and ends with the host number.
        setTitle("车辆报警信息 " + mHostNo);
        MenuItem menuItem;
        menuItem = menu.add(Menu.NONE, menuCalendar, 0, "");
        menuItem.setIcon(R.mipmap.ic_menu_calendar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == menuCalendar) {
            showDateSelector();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showDateSelector(){
        // The stored timestamps are parsed and reformatted so the dialog starts on the date part
        // of the current window.
        final DateSelectFragment newFragment = DateSelectFragment.newInstance(DateUtils.DateToString(DateUtils.StringToDate(mReqParam.getWarnTimeBegin(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"),
                DateUtils.DateToString(DateUtils.StringToDate(mReqParam.getWarnTimeEnd(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
        newFragment.setOnButtonClickListener(new DateSelectFragment.OnButtonClickListener() {
            @Override
            public void onConfirm(String dateFrom, String dateTo) {
                // Widens the chosen dates to whole days. A plain string comparison orders these
                // correctly because the fixed, zero-padded format sorts in time order; choosing
                // the same day for both gives 00:00:00 against 23:59:59, which is accepted.
                final String from = dateFrom + " 00:00:00";
                final String to = dateTo + " 23:59:59";
                if (from.compareTo(to) > 0) {
                    toast("起始日期必须小于结束日期，请重新选择！");
                    return;
                }

                // Updating the shared request makes the next dialog and any saved state use the
                // new range; each tab's own copy is not changed here and gets the range through
                // handleDateChanged.
                mReqParam.setWarnTimeBegin(from);
                mReqParam.setWarnTimeEnd(to);
                // The cast holds because initView puts only AlertListFragment instances in this
                // list.
                for(Fragment item : mViewList) {
                    ((AlertListFragment) item).handleDateChanged(from, to);
                }
            }
        });

        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        newFragment.show(ft, "dialog");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys must match the ones read back in onCreate.
        outState.putParcelable("data", mReqParam);
        outState.putString("dept", mDept);
        outState.putString("hostNo", mHostNo);
        super.onSaveInstanceState(outState);
    }

    /**
     * Serves pages from the activity's fragment list and titles from mTitleList, index for index.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * 存储每一页的Fragment
         */
        private List<Fragment> mViewList;

        /**
         * 构造器
         * @param fm 当前Activity的Fragment管理器
         * @param viewList 用于获取每一页的Fragment
         */
        public MyPagerAdapter(FragmentManager fm, List<Fragment> viewList) {
            super(fm);
            mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * 获取当前item
         */
        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Stores the fragment the FragmentManager actually returns, which after a restart can
            // be a restored instance rather than the one made in initView. This keeps date changes
            // going to the pages on screen.
            mViewList.set(position, fragment);
            return fragment;
        }

        /**
         * 获取当前item对应的标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer activity's titles, which initView fills in the same order as the
            // fragments.
            return mTitleList.get(position);
        }
    }
}
