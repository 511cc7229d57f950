/*
 * Shows a server-supplied tree of organizations, departments, vehicles and personnel one level at
 * a time, and lets the user drill into a node, go back, filter vehicles by movement status and
 * pick vehicles to show on a map. fetchData posts a tree request and, on success, pushes the
 * returned level onto the front of loadedDataCatch, so index 0 is the level on screen. initTab
 * then sorts that level's leaves into status lists that drive the tab labels, the swipe gesture
 * and menu visibility. onBackPressed pops the front level and rebuilds the same state. Row
 * checkboxes write into the selected map, which select-all and toMap read and which is emptied
 * whenever a level is shown.
 */
package com.selmeza.vehiclemanager.ui.monitoring;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.DeviceUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.user.RespFourToOneSysDeptTree;
import com.selmeza.vehiclemanager.entity.user.SysDeptNode;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqFourToOneSysDeptTree;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.LoginActivity;
import com.selmeza.vehiclemanager.ui.others.SearchViewActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MonitoringActivity extends BaseActivity {

    private static final String TAG = "MonitoringActivity";
    @BindView(R.id.listview)
    ListView mListview;
    //所有上下文的数据都缓存在一个集合里，便于返回的时候取上一个
    List<List<SysDeptNode>> loadedDataCatch = new ArrayList<>();
    SmartAdapter<SysDeptNode> mAdapter;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_online)
    TextView mTvOnline;
    @BindView(R.id.tv_stop)
    TextView mTvStop;
    @BindView(R.id.tv_offline)
    TextView mTvOffline;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.ll_tab)
    RelativeLayout mLlTab;
    /**
     * Leaf nodes of the current level, split by status 1, 2 and 3; initTab rebuilds them for each
     * level shown, and they are copied into the adapter when their tab is chosen.
     */
    List<SysDeptNode> onlineList = new ArrayList<>();
    List<SysDeptNode> offlineList = new ArrayList<>();
    List<SysDeptNode> stopList = new ArrayList<>();
    List<SysDeptNode> allList = new ArrayList<>();
    /**
     * Selected vehicle nodes keyed by node ID, filled by row checkboxes and select-all, read by
     * toMap, and emptied each time a level is shown.
     */
    Map<String, SysDeptNode> selected;
    private GestureDetector mGestureDetector;
    /**
     * Tab view IDs in tab order, so the index of the visible underline child maps to the tab at
     * the same index.
     */
    private Integer[] mTabIds;
    /**
     * fillData compares this value with "2000" to decide whether an expired vehicle can still be
     * selected.
     */
    String sysId;
    Menu menu;


    /**
     * Empties the selection, creating the map on first use.
     */
    private void initSelected() {
        if (selected != null) {
            selected.clear();
        } else {
            selected = new HashMap<>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoring);
        ButterKnife.bind(this);
        initView();
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        sysId = shared.getString("com.selmeza.its.ztc.appSysId", "");
        shared.getString("com.selmeza.its.ztc.appDeptId", "");
        // Null IDs make fetchData send a request without system and department, which loads the
        // top level.
        fetchData(null, null);
    }

    private void initView() {
        setTitle("实时监控");
        mTabIds = new Integer[]{R.id.tv_all, R.id.tv_online, R.id.tv_stop, R.id.tv_offline};
        mAdapter = new SmartAdapter<SysDeptNode>() {
            @Override
            public BaseViewHolder<SysDeptNode> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListview.setAdapter(mAdapter);
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                // A fling counts only if it moves more than a quarter of the screen width, for
                // example over 270 px on a 1080 px wide screen; a rightward fling goes to the
                // previous tab and a leftward one to the next.
                int slidLen = DeviceUtils.getWidth(mContext);
                if (e2.getX() - e1.getX() > slidLen / 4) {
                    slip(-1);
                } else if (e2.getX() - e1.getX() < -slidLen / 4) {
                    slip(1);
                }
                // Returning false leaves the event unconsumed, so the list still receives the
                // touch.
                return false;
            }
        });

    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SysDeptNode node = mAdapter.getItem(position);
        // Type 3 nodes are vehicles, which have no children to open.
        if (node.getType() == 3) {
            return;
        }
        // Node IDs have the form systemId_deptId, so "12_345" opens system 12, department 345;
        // fetchData takes deptId first.
        String[] ids = node.getId().split("_");
        fetchData(ids[1], ids[0]);
    }

    private void fetchData(final String deptId, final String sysId) {
        // HttpUtils.post gets only a body and a handler, so the endpoint is set on the static
        // DEFAULT_URL field before posting.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/search/sysDepTree");
        final ReqFourToOneSysDeptTree req = new ReqFourToOneSysDeptTree();

        // Integer.valueOf throws on a null or non-numeric ID, so the first call with nulls sends
        // both fields as null; if only deptId parses, the catch clears it as well.
        try {
            req.setAppDeptId(Integer.valueOf(deptId));
            req.setAppSysId(Integer.valueOf(sysId));
        } catch (Exception e) {
            req.setAppSysId(null);
            req.setAppDeptId(null);
        }
        req.setPropTree((short) 2);

        HttpUtils.post(GsonUtils.toJson(req),
                new ObjectResponseHandler<RespFourToOneSysDeptTree>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, RespFourToOneSysDeptTree resp) {
                        ArrayList<SysDeptNode> list = (ArrayList<SysDeptNode>) resp.getDetail().getTreeNode();
                        if (list == null || list.size() == 0) {
                            toast("未查询到数据");
                            return;
                        }
                        // Here sysId is the parameter, not the field. A drill-down request always
                        // shows its result. A top-level request shows it only when it has several
                        // nodes; a single top-level node is opened straight away with another
                        // fetch.
                        if (sysId != null && deptId != null || list.size() != 1) {
                            ArrayList<SysDeptNode> data = new ArrayList<>();
                            data.addAll(list);
                            // The response list itself is cached while the adapter gets a separate
                            // list, so tab filtering can later replace the adapter data without
                            // touching the cached level.
                            loadedDataCatch.add(0, list);
                            // Selection is cleared on each new level, so checked vehicles do not
                            // carry across levels.
                            initSelected();
                            mAdapter.setData(data);
                            initTab();
                        } else {
                            String[] ids = list.get(0).getId().split("_");
                            fetchData(ids[1], ids[0]);
                        }
                    }

                    @Override
                    public void relogin(String err) {
                        dismissProgress();
                        SharedPreferences shard = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                        String username =shard.getString("com.selmeza.its.ztc.username", "");
                        String password = shard.getString("com.selmeza.its.ztc.userpwd", "");
                        // On a session error, log in again with the stored user name and password
                        // and repeat the same request; a failed login sends the user to the login
                        // screen.
                        loginPost(username,
                                password, new LoginCallback() {
                                    @Override
                                    public void successLogin() {
                                        fetchData(deptId, sysId);
                                    }

                                    @Override
                                    public void failedLogin(String err) {
                                        toast("用户失效，请重新登陆");
                                        showActivity(LoginActivity.class);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or failure, so the progress bar is hidden
                        // either way.
                        mProgressBar.setVisibility(View.GONE);
                    }

                });
    }

    private void initTab() {
        // Status lists are cleared and refilled from the level at index 0; only leaves with status
        // 1, 2 or 3 are sorted, while other leaves and inner nodes appear only under the all tab.
        if (onlineList == null) {
            onlineList = new ArrayList<>();
        } else {
            onlineList.clear();
        }
        if (offlineList == null) {
            offlineList = new ArrayList<>();
        } else {
            offlineList.clear();
        }
        if (stopList == null) {
            stopList = new ArrayList<>();
        } else {
            stopList.clear();
        }
        List<SysDeptNode> allLs = loadedDataCatch.get(0);
        for (SysDeptNode item : allLs) {
            if (item.isLeaf()) {
                switch (item.getStatus()) {
                    case 1:
                        onlineList.add(item);
                        break;
                    case 2:
                        stopList.add(item);
                        break;
                    case 3:
                        offlineList.add(item);
                        break;
                    default:
                        break;
                }
            }
        }

        // With no status leaves, the tab bar and swipe are removed and menu items 1 and 2 are
        // hidden; item 0 is shown only when every node in the level has type 1, so three type 1
        // nodes show it, while one type 2 node among them hides it.
        if (onlineList.size() <= 0 && offlineList.size() <= 0
                && stopList.size() <= 0) {
            mLlTab.setVisibility(View.GONE);
            mListview.setOnTouchListener(null);
            hideMenu(1);
            hideMenu(2);
            boolean isAllVehicle = true;
            for (SysDeptNode item : loadedDataCatch.get(0)) {
                if (item.getType() != 1) {
                    isAllVehicle = false;
                    break;
                }
            }
            if (isAllVehicle) {
                showMenu(0);
            } else {
                hideMenu(0);
            }
        } else {
            // The all tab counts every node in the level, not just leaves, so its number can
            // exceed the sum of the other three.
            mTvAll.setText("全部" + "(" + loadedDataCatch.get(0).size() + ")");
            mTvStop.setText("静止" + "(" + stopList.size() + ")");
            mTvOffline.setText("离线" + "(" + offlineList.size() + ")");
            mTvOnline.setText("运动" + "(" + onlineList.size() + ")");
            // A newly shown level always starts on the all tab, matching the full list the caller
            // has just given the adapter.
            setLine(0);
            mLlTab.setVisibility(View.VISIBLE);
            // Touches on the list are forwarded to the gesture detector so flings switch tabs.
            mListview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mGestureDetector.onTouchEvent(event);
                }
            });
            hideMenu(0);
            showMenu(1);
            showMenu(2);
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_online, R.id.tv_stop, R.id.tv_offline})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
            case R.id.tv_online:
            case R.id.tv_stop:
            case R.id.tv_offline:
                updateList(v.getId());
                break;
        }
    }

    /**
     * Each branch copies the chosen list into a new one before giving it to the adapter, so the
     * cached level and status lists stay apart from the adapter's data; the int is compared with
     * the unboxed Integer values.
     */
    private void updateList(int clickedTabId) {
        if (clickedTabId == mTabIds[0]) {
            List<SysDeptNode> data = new ArrayList<>();
            data.addAll(loadedDataCatch.get(0));
            mAdapter.setData(data);
            setLine(0);
        } else if (clickedTabId == mTabIds[1]) {
            List<SysDeptNode> data = new ArrayList<>();
            data.addAll(onlineList);
            mAdapter.setData(data);
            setLine(1);
        } else if (clickedTabId == mTabIds[2]) {
            List<SysDeptNode> data = new ArrayList<>();
            data.addAll(stopList);
            mAdapter.setData(data);
            setLine(2);
        } else if (clickedTabId == mTabIds[3]) {
            List<SysDeptNode> data = new ArrayList<>();
            data.addAll(offlineList);
            mAdapter.setData(data);
            setLine(3);
        }
    }

    /**
     * Exactly one underline child is left visible, at index; slip later reads that visibility back
     * to find the current tab.
     */
    private void setLine(int index) {
        int count = mLlLine.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                mLlLine.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                mLlLine.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 只能左滑或者右滑
     *
     * @param dir -1为切换到上一个标签，1为切换到下一个标签
     */
    private void slip(int dir) {
        // Starts from the visible underline and clamps the target to the first and last tab, so
        // swiping past either end stays put: from tab 0 with dir -1, tmp is -1 and the all tab is
        // shown again. nextIndex indexes mTabIds, so the underline row must not have more children
        // than its four entries.
        int nextIndex = 0;
        for (int i = 0; i < mLlLine.getChildCount(); i++) {
            if (mLlLine.getChildAt(i).getVisibility() == View.VISIBLE) {
                int tmp = i + dir;
                if (tmp < 0) {
                    nextIndex = 0;
                } else {
                    nextIndex = tmp >= mLlLine.getChildCount() ? mLlLine.getChildCount() - 1 : tmp;
                }
                updateList(mTabIds[nextIndex]);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks up the cached levels and closes the activity only when one level is
        // left; with levels [dept, org, top], back drops dept and shows org, resetting selection
        // and tabs.
        if (loadedDataCatch != null && loadedDataCatch.size() > 1) {
            loadedDataCatch.remove(0);
            List<SysDeptNode> data = new ArrayList<>();
            data.addAll(loadedDataCatch.get(0));
            initSelected();
            mAdapter.setData(data);
            initTab();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.map, menu);
        // All four items start hidden; keeping the menu lets initTab show the ones that fit the
        // current level.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        this.menu = menu;
        // The first level may have arrived before the menu existed.
        if (loadedDataCatch.size() > 0) initTab();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle your other action bar items...
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_all:
                showActivity(MapAllActivity.class);
                break;
            case R.id.action_map:
                toMap();
                break;
            case R.id.action_search:
                startActivity(new Intent(this, SearchViewActivity.class).putExtra("who", "车辆搜索"));
                break;
            // Select-all toggles: it adds each unselected leaf in the list on screen, and only if
            // none had to be added does it clear the whole selection. With 3 leaves of which 2 are
            // checked, the first press checks the third and a second press unchecks all.
            case R.id.action_selectall:
                Date startTime = new Date();
                boolean selectedAll = true;
                try {
                    List<SysDeptNode> data = mAdapter.getData();
                    for (SysDeptNode node : data) {
                        if (node.isLeaf() && selected.get(node.getId()) == null) {
                            selectedAll = false;
                            selected.put(node.getId(), node);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (selectedAll) {
                    selected.clear();
                }
                // Redrawing the rows lets fillData reset every checkbox from the selected map.
                mAdapter.notifyDataSetChanged();
                break;
        }
        // The map, search and select-all cases all reach the superclass call after handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * hideMenu and showMenu do nothing while the menu has not been created yet.
     */
    private void hideMenu(int index) {
        if (menu != null) {
            menu.getItem(index).setVisible(false);
        }
    }

    private void showMenu(int index) {
        if (menu != null) {
            menu.getItem(index).setVisible(true);
        }
    }

    private void toMap() {
        try {
            // Builds one int per selected node from the part of its ID after the underscore, so
            // "12_345" gives 345, and passes the array to MapActivity as a single argument; an
            // empty selection only shows a "no vehicle selected" toast.
            Iterator<String> iterator = selected.keySet().iterator();
            List<String> idls = new ArrayList<>(0);
            while (iterator.hasNext()) {
                String key = iterator.next();
                idls.add(selected.get(key).getId());
            }
            int[] ids = null;

            if (idls.size() > 0) {
                ids = new int[idls.size()];
                for (int i = 0; i < ids.length; i++) {
                    String[] idsarr = idls.get(i).split("_");
                    ids[i] = Integer.parseInt(idsarr[1]);
                }
            }
            if (ids != null) {
                showActivity(MapActivity.class,
                        new Object[]{ids});
            } else {
                toast("未选择车辆");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row holder reads the per-user alarm threshold in hours once, when it is created; -1, or
     * any value not above zero, turns off the stale-position colouring.
     */
    public class ViewHolder extends BaseViewHolder<SysDeptNode> {
        @BindView(R.id.tv_label)
        TextView mTvLabel;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.cb_select)
        CheckBox mCbSelect;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        private int alarmHour=-1;
        public ViewHolder(){
            SharedPreferencesHelper sharedPreferencesHelper=SharedPreferencesHelper.getInstance(ZtcApplication.getApp().getUserId_2(),MonitoringActivity.this.mContext);
            alarmHour=sharedPreferencesHelper.getInt("alarm_time",-1);
        }

        @Override
        public int reusableLayoutRes() {
            return R.layout.item_list_dept;
        }

        @Override
        public void fillData(final SysDeptNode data, int position) {
            // A type label is shown above the first row of each run of same-type nodes, found by
            // comparing with the previous adapter item; types 1, 1, 3 show labels on rows 0 and 2.
            int index = mAdapter.indexOf(data);
            if (index == 0
                    || mAdapter.getItem(index - 1).getType() != data.getType()) {
                mTvLabel.setVisibility(View.VISIBLE);
                int type = data.getType();
                switch (type) {
                    case 1:
                        mTvLabel.setText("机构");
                        break;
                    case 2:
                        mTvLabel.setText("部门");
                        break;
                    case 3:
                        mTvLabel.setText("车辆");
                        break;
                    case 4:
                        mTvLabel.setText("人员");
                        break;
                    default:
                        break;
                }
            } else {
                mTvLabel.setVisibility(View.GONE);
            }
            mTvName.setText(data.getText());
            // The status icon is shown only for vehicle leaves, and an unknown status gets its own
            // icon.
            if (data.isLeaf() && data.getType() == 3) {
                switch (data.getStatus()) {
                    case 1:
                        mIvIcon.setImageResource(R.mipmap.ic_status_moving);
                        break;
                    case 2:
                        mIvIcon.setImageResource(R.mipmap.ic_status_still);
                        break;
                    case 3:
                        mIvIcon.setImageResource(R.mipmap.ic_status_offline);
                        break;
                    default:
                        mIvIcon.setImageResource(R.mipmap.ic_status_unkown);
                        break;
                }
                mIvIcon.setVisibility(View.VISIBLE);
            } else {
                mIvIcon.setVisibility(View.GONE);
            }
            if (data.getType() == 3) {
                try {
                    // With no expiry, or an expiry not yet reached, the row shows the position
                    // time and a selectable checkbox.
                    Date now = new Date();
                    //无过期时间
                    if (data.getInvalidTime() == null || TextUtils.isEmpty(data.getInvalidTime())) {
                        mCbSelect.setVisibility(View.VISIBLE);
                        mTvTime.setText(data.getPosTime());
                        mTvTime.setTextColor(getResources().getColor(R.color.text_black_light));
                        if(alarmHour>0){
                            // Elapsed hours are cut down by integer division, so with alarmHour 2
                            // a position 2 h 59 min old gives 2 and stays normal, while 3 h 30 min
                            // gives 3 and turns red.
                            Date posTime=DateUtils.StringToDate(data.getPosTime(),"yyyy-MM-dd HH:mm:ss");
                            Long dif=now.getTime()-posTime.getTime();
                            dif=dif/1000/60/60;
                            if(dif>alarmHour){
                                mTvTime.setTextColor(Color.parseColor("#ff0000"));
                            }else{
                                mTvTime.setTextColor(getResources().getColor(R.color.text_black_light));
                            }
                        }
                    } else {
                        //计算过期时间
                        Date invalidTime = DateUtils.StringToDate(data.getInvalidTime(), "yyyy-MM-dd HH:mm:ss");
                        // Past the expiry time the row shows a service-expired message in red and
                        // hides the checkbox unless sysId is "2000".
                        if (now.getTime() > invalidTime.getTime()) {
                            mTvTime.setText("服务已过期");
                            mTvTime.setTextColor(Color.parseColor("#ff0000"));
                            if ("2000".equals(sysId)) {
                                mCbSelect.setVisibility(View.VISIBLE);
                            } else {
                                mCbSelect.setVisibility(View.GONE);
                            }
                        } else {
                            mCbSelect.setVisibility(View.VISIBLE);
                            mTvTime.setText(data.getPosTime());
                            mTvTime.setTextColor(getResources().getColor(R.color.text_black_light));
                            if(alarmHour>0){
                                Date posTime=DateUtils.StringToDate(data.getPosTime(),"yyyy-MM-dd HH:mm:ss");
                                Long dif=now.getTime()-posTime.getTime();
                                dif=dif/1000/60/60;
                                if(dif>alarmHour){
                                    mTvTime.setTextColor(Color.parseColor("#ff0000"));
                                }else{
                                    mTvTime.setTextColor(getResources().getColor(R.color.text_black_light));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A date string that fails to parse only logs the error; the row keeps
                    // whatever time text and colour were set before the failure.
                    Logger.e(TAG, e.toString());
                }
                mTvTime.setVisibility(View.VISIBLE);
                // The tag is set before setChecked because setChecked can fire the listener still
                // attached from the item this recycled row showed before.
                mCbSelect.setTag(data);
                if (selected.get(data.getId()) != null) {
                    mCbSelect.setChecked(true);
                } else {
                    mCbSelect.setChecked(false);
                }
                mCbSelect
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton cb,
                                                         boolean isChecked) {
                                // That earlier listener's data no longer matches the new tag, so
                                // it is ignored and cannot select or unselect the previous item by
                                // mistake.
                                try {

                                    // 复选框仍对应当前数据项时才更新选择
                                    if (((SysDeptNode) mCbSelect.getTag()).getId().equals(
                                            data.getId())) {
                                        if (isChecked) {
                                            selected.put(data.getId(), data);
                                        } else {
                                            selected.remove(data.getId());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            } else {
                // Non-vehicle rows clear and hide the time and checkbox, since a recycled row may
                // have shown them.
                mTvTime.setText("");
                mTvTime.setVisibility(View.GONE);
                mCbSelect.setVisibility(View.GONE);
            }
        }
    }
}
