/*
 * Lets the user type a vehicle plate into the action-bar SearchView, queries the server one page
 * at a time and lists the matches, or shows a per-user search history when the query is empty.
 * Each text change resets paging and calls searchHost with type 0, which replaces the results. The
 * list's load-more callback calls searchHost with type 1, which appends to them. The "who" value
 * (title) decides what a tapped row does: return the plate, return a FavoriteVehicle parcel, or
 * open the map. It also decides whether the route icon shows. searchView is only set in
 * onCreateOptionsMenu, and the listeners that read it run after that.
 */
package com.selmeza.vehiclemanager.ui.others;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.FavoriteVehicle;
import com.selmeza.vehiclemanager.entity.Search;
import com.selmeza.vehiclemanager.entity.SearchList;
import com.selmeza.vehiclemanager.entity.Vehicle;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqVehicleList;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespVehicleList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.ui.driverecord.RouteListActivity;
import com.selmeza.vehiclemanager.ui.monitoring.MapActivity;
import com.selmeza.vehiclemanager.widget.CustomListView;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchViewActivity extends BaseActivity {

    @BindView(R.id.history_listView)
    ListView mHistoryListView;
    @BindView(R.id.textView_clearall)
    TextView mTextViewClearall;
    @BindView(R.id.history_linearlayout)
    LinearLayout mHistoryLinearlayout;
    @BindView(R.id.listview)
    CustomListView mListview;
    @BindView(R.id.search_linearlayout)
    LinearLayout mSearchLinearlayout;
    @BindView(R.id.textview_search_result)
    TextView mTextviewSearchResult;
    /**
     * Row offset sent with the next request. It is reset to 0 on every query change and advanced
     * to the server's next start row after each non-empty page.
     */
    private int mStartRow = 0;
    /**
     * The list last loaded by showHistoryListView. History row taps index into it, so it must be
     * the same list the history adapter shows.
     */
    private ArrayList<Search> mHistorydata = null;
    private InputMethodManager inputMethodManager;
    // 0: new search replaces the results, 1: load more appends to them
    private int type = 0;
    private SmartAdapter<Search> mAdapterHistory;
    private SmartAdapter<Search> mAdapterSearch;
    /**
     * The current query in upper case. Replies for any other plate are dropped by comparing
     * against it, and it is null while the query is empty.
     */
    private String mSearchText = null;
    private SearchView searchView;
    /**
     * Compared with "车辆选择" and "车辆关注" to choose what a tapped row does and whether the route icon
     * is shown.
     */
    String title ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        ButterKnife.bind(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // On recreation title is restored from the saved state.
        initView();
        // This runs after initView has read the intent extra, so a saved value replaces it on
        // recreation.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("who");
        }
    }

    /**
     * saveToLocal(null) stores an empty string, which clears the persisted history. The in-memory
     * list and adapter are then emptied and the history panel hidden.
     */
    @OnClick(R.id.textView_clearall)
    public void onClick() {
        saveToLocal(null);
        mHistorydata.clear();
        mAdapterHistory.setData(mHistorydata);
        mHistoryLinearlayout.setVisibility(View.GONE);
    }

    /**
     * Posts one page request for the plate: the current mStartRow and at most 50 rows. The
     * callbacks then replace or append results depending on type, or re-login and retry the same
     * plate.
     */
    private void searchHost(final String plate) {
        final ReqVehicleList req = new ReqVehicleList();
        req.setHostNo(plate);
        req.setStartRow(mStartRow);
        req.setMaxSize(50L);
        // The post call takes no URL, so the static default must point at the search endpoint
        // right before each request.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/host/search");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<RespVehicleList>() {
            @Override
            public void onSuccess(int i, Header[] headers, RespVehicleList respVehicleList) {
                if (respVehicleList.getRetCode() == 1){
                    // Guards against out-of-order replies. If the user types "AB" and then "ABC",
                    // two requests are sent. If the "AB" reply arrives last, "AB" does not equal
                    // "ABC" and it is ignored. After the query is cleared, mSearchText is null, so
                    // every late reply is ignored.
                    if(!req.getHostNo().equals(mSearchText))
                        return;
                    if (respVehicleList == null)
                        return;
                    if (respVehicleList.getList() != null && respVehicleList.getList().size() > 0) {
                        // The server's total match count is passed to the list alongside each
                        // non-empty page.
                        mListview.setTargetCount(respVehicleList.getTotalNum());
                        if (respVehicleList.getList().size() > 0) {
                            if (type == 0) {
                                mAdapterSearch.clear();
                                mAdapterSearch.setData(toSearchList(respVehicleList.getList()));
                            } else {
                                mAdapterSearch.addAll(toSearchList(respVehicleList.getList()));
                            }
                            // Example: a first page of 50 rows out of 120 stores the server's next
                            // start row, so the next load-more request continues from there
                            // instead of row 0.
                            mStartRow = respVehicleList.getNextStartRow();
                        }
                    }else if (type == 0)
                        mAdapterSearch.clear();
                    // The results panel is shown on every success code, even when the page is
                    // empty.
                    mTextviewSearchResult.setVisibility(View.GONE);
                    mSearchLinearlayout.setVisibility(View.VISIBLE);
                }else
                if (respVehicleList.getRetCode() == NetParamSrv.STATUS_FAILED_NO_RECORD){
                    mAdapterSearch.setData(null);
                    mListview.setTargetCount(0);
                }
            }

            // Called when the server requires a new login. The dialog cannot be dismissed by
            // tapping outside it. Confirming logs in with the stored credentials and on success
            // reruns searchHost with the same plate, keeping mStartRow and type. A failed login
            // shows this dialog again with the error text, until the user cancels.
            @Override
            public void relogin(String retMsg) {
                dismissProgress();
                final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                new AlertDialog.Builder(mContext)
                        .setMessage(retMsg)
                        .setCancelable(false)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Credentials come from the default preferences and fall back to
                                // empty strings when absent.
                                loginPost(sharedPreferences.getString("com.selmeza.its.ztc.username", ""),
                                        sharedPreferences.getString("com.selmeza.its.ztc.userpwd", ""), new LoginCallback() {
                                            @Override
                                            public void successLogin() {
                                                searchHost(plate);
                                            }

                                            @Override
                                            public void failedLogin(String retMsg) {
                                                relogin(retMsg+"，重新登录？");
                                            }
                                        });
                            }
                        }).show();
            }

            // Hides the results panel and tries to read the error body as RespBase to show its
            // message. Any exception while parsing or reading it falls back to the generic
            // unknown_error toast.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                mSearchLinearlayout.setVisibility(View.GONE);
                try {
                    RespBase res = GsonUtils.fromJson(s, RespBase.class);
                    toast(res.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.unknown_error);
                }
            }

            // Clears the progress dialog and the list's load-more state once the request ends,
            // whatever its outcome.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                mListview.stopLoadMore();
            }
        });
    }

    /**
     * Wraps each Vehicle in a Search marked type 1, copying its ids, plate and department name and
     * keeping the Vehicle itself. Order is preserved, and an empty input gives an empty list.
     */
    private ArrayList<Search> toSearchList(List<Vehicle> list) {
        ArrayList<Search> arrayList = new ArrayList<>();
        for (Vehicle bean : list) {
            Search search = new Search();
            search.setType(1);
            search.setHostId(bean.getHostId());
            search.setHostNo(bean.getHostNo());
            search.setAppSysId(bean.getAppSysId());
            search.setAppDeptId(bean.getAppDeptId());
            search.setAppDeptName(bean.getAppDeptName());
            search.setVehicle(bean);
            arrayList.add(search);
        }
        return arrayList;
    }

    /**
     * Sets up load-more, keyboard hiding on scroll and the two adapters, which share the same
     * ViewHolder row. The results panel stays hidden until the first successful reply.
     */
    private void initView() {
        title = getIntent().getStringExtra("who");
        mListview.setXListViewListener(new CustomListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                if (searchView.getQuery() != null) {
                    // Upper-casing the live query matches how mSearchText was formed, so the
                    // stale-reply check accepts these pages.
                    String targetPlate = searchView.getQuery().toString();
                    // type 1 makes the next successful reply append to the results instead of
                    // replacing them.
                    type = 1;
                    searchHost(targetPlate.toUpperCase());
                }
            }
        });
        mListview.setScrollListener(new CustomListView.ScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The keyboard is hidden once the list has scrolled past its first row.
                if (firstVisibleItem > 0)
                    hideSoftInput(searchView);
            }
        });

        mAdapterHistory = new SmartAdapter<Search>() {
            @Override
            public BaseViewHolder<Search> createViewHolder() {
                return new ViewHolder();
            }
        };
        mHistoryListView.setAdapter(mAdapterHistory);

        mAdapterSearch = new SmartAdapter<Search>() {
            @Override
            public BaseViewHolder<Search> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListview.setAdapter(mAdapterSearch);

        mSearchLinearlayout.setVisibility(View.GONE);
    }


    /**
     * Rereads the history from preferences each time the query becomes empty. The panel is shown
     * only when at least one entry exists.
     */
    private void showHistoryListView() {
        mHistorydata = getHistoryListData();
        if (mHistorydata != null && mHistorydata.size() > 0) {
            mAdapterHistory.setData(mHistorydata);
            mHistoryLinearlayout.setVisibility(View.VISIBLE);
            hideSoftInput(searchView);
        }else
            mHistoryLinearlayout.setVisibility(View.GONE);
    }

    private void selectHostToMap(Search bean) {
        // The host id is passed to MapActivity as a one-element int array.
        showActivity(MapActivity.class, new Object[]{new int[]{bean.getHostId().intValue()}});
    }

    private ArrayList<Search> getHistoryListData() {
        ArrayList<Search> list = getFromLocal();
        return list;
    }

    /**
     * Shared by both lists, which are told apart by the parent's id.
     */
    @OnItemClick({R.id.listview, R.id.history_listView})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.listview) {
            // A position equal to the adapter count lies past the last result, on the list's extra
            // row, so the tap is ignored.
            if (position == mAdapterSearch.getCount())
                return;
            Search bean = mAdapterSearch.getData().get(position);

            // Picks from the results are pushed to the front of the history, except in "车辆选择"
            // mode. Taps on history rows are never re-saved.
            if (!title.equals("车辆选择"))
                saveToLocal(bean);

            // "车辆选择" returns the plate as the "VehNo" extra. "车辆关注" returns a FavoriteVehicle
            // parcel under "data". Both finish with RESULT_OK. Any other title opens the map for
            // the vehicle.
            if (title.equals("车辆选择")) {
                hideSoftInput(searchView);
                Intent intent = new Intent();
                intent.putExtra("VehNo", bean.getHostNo());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else
            if (title.equals("车辆关注")) {
                FavoriteVehicle mSelectVeh = new FavoriteVehicle();
                mSelectVeh.setHostId(bean.getHostId());
                mSelectVeh.setHostNo(bean.getHostNo());

                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("data", mSelectVeh);
                intent.putExtras(mBundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                selectHostToMap(bean);
            }
        } else if (parent.getId() == R.id.history_listView) {
            // History rows lead to the same three outcomes, reading the entry from mHistorydata.
            if (title.equals("车辆选择")) {
                hideSoftInput(searchView);
                Intent intent = new Intent();
                intent.putExtra("VehNo", mHistorydata.get(position).getHostNo());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else
            if (title.equals("车辆关注")) {
                FavoriteVehicle mSelectVeh = new FavoriteVehicle();
                mSelectVeh.setHostId(mHistorydata.get(position).getHostId());
                mSelectVeh.setHostNo(mHistorydata.get(position).getHostNo());

                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("data", mSelectVeh);
                intent.putExtras(mBundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                selectHostToMap(mHistorydata.get(position));
            }
        }
    }

    /**
     * With a non-null entry, it loads the stored list, removes any entry with the same host id,
     * and inserts the new one first. For example, [B, A, C] becomes [A, B, C] after picking A. The
     * list is then stored as JSON in a SearchList wrapper. A null entry stores an empty string
     * instead.
     */
    private void saveToLocal(Search object) {
        String result = "";
        if (object != null) {
            List<Search> objectList = getFromLocal();
            for (Iterator<Search> iterator = objectList.iterator(); iterator.hasNext(); ) {
                Search obj = iterator.next();
                // Entries whose host id is null are never removed as duplicates.
                if (obj.getHostId() != null && obj.getHostId().equals(object.getHostId())) {
                    iterator.remove();
                }
            }
            objectList.add(0, object);

            SearchList searchList = new SearchList();
            searchList.setSearchList(objectList);
            result = GsonUtils.toJson(searchList);
        }

        // The current user id selects a per-user preference store, the same lookup getFromLocal
        // uses, so each user keeps a separate history.
        String strUserName = SharedPreferencesHelper.getDefaultInstance(ZtcApplication.getApp()).getString("com.selmeza.its.ztc.userid");
        SharedPreferencesHelper.getInstance(strUserName, ZtcApplication.getApp()).putString("search_history", result);
    }

    /**
     * Always returns a new mutable list. It is empty when nothing is stored, the stored value is
     * the empty string left by clear-all, or the stored list is empty.
     */
    private ArrayList<Search> getFromLocal() {
        ArrayList<Search> objectArray = new ArrayList<>();
        String strUserName = SharedPreferencesHelper.getDefaultInstance(ZtcApplication.getApp()).getString("com.selmeza.its.ztc.userid");
        String json = SharedPreferencesHelper.getInstance(strUserName, ZtcApplication.getApp()).getString("search_history");
        if (!TextUtils.isEmpty(json)) {
            SearchList object = GsonUtils.fromJson(json, SearchList.class);
            if (object.getSearchList() != null && object.getSearchList().size() > 0)
                objectArray.addAll(object.getSearchList());
        }
        return objectArray;
    }

    /**
     * Inflates the menu, takes the SearchView from its item, links it to this activity's
     * searchable info, installs the query listener, and opens the field expanded so typing can
     * start at once.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view, menu);
        MenuItem searchItem = menu.findItem(R.id.searchview);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setQueryHint("车辆搜索");
        // Listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Searches already run on every text change, so submit only consumes the event.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                mStartRow = 0;
                if (query.length() > 0) {
                    type = 0;
                    mHistoryLinearlayout.setVisibility(View.GONE);
                    // The query is upper-cased before sending, so a lowercase plate is searched
                    // the same way as an uppercase one.
                    mSearchText = query.toString().toUpperCase();
                    searchHost(mSearchText);
                } else {
                    // An empty query hides the results and the result text, clears mSearchText so
                    // late replies are dropped, and brings back the history.
                    mSearchLinearlayout.setVisibility(View.GONE);
                    mTextviewSearchResult.setVisibility(View.GONE);
                    mSearchText = null;
                    showHistoryListView();
                }
                return true;
            }
        });

        // 展开
        searchView.setIconified(false);

        // 展开输入框
        searchView.setIconifiedByDefault(false);

        // onActionViewExpanded is only called on API level 14 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            searchView.onActionViewExpanded();
        }
        return true;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same "who" key that onCreate reads back.
        outState.putString("who", title);
        super.onSaveInstanceState(outState);
    }

    /**
     * A null view is ignored. The input manager is fetched again if missing, and the keyboard is
     * hidden for the view's window while the manager reports active.
     */
    private void hideSoftInput(View editTxt) {
        if (editTxt == null)
            return;
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editTxt.getWindowToken(), 0);
        }
        if (inputMethodManager.isActive())
            inputMethodManager.hideSoftInputFromWindow(editTxt.getWindowToken(), 0);
    }

    /**
     * A row shared by the history and result lists. As an inner class, it reads the activity's
     * title and calls showActivity.
     */
    public class ViewHolder extends BaseViewHolder<Search> {
        @BindView(R.id.tv_hostno)
        TextView mTvHostno;
        @BindView(R.id.tv_dept)
        TextView mTvDept;
        @BindView(R.id.iv_route_grey)
        ImageView mIvRouteGrey;

        @Override
        public int reusableLayoutRes() {
            return R.layout.query_listview_item_layout;
        }

        @Override
        public void fillData(final Search data, int position) {
            mTvHostno.setText(data.getHostNo());
            mTvDept.setText(data.getAppDeptName());
            // In "车辆选择" mode the route icon is hidden; every other title shows it.
            if (title.equals("车辆选择"))
                mIvRouteGrey.setVisibility(View.GONE);
            else
                mIvRouteGrey.setVisibility(View.VISIBLE);
            // A new listener is set on each fill, so a recycled row opens RouteListActivity with
            // its current plate and host id rather than an earlier row's.
            mIvRouteGrey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActivity(RouteListActivity.class, data.getHostNo(), data.getHostId());
                }
            });
        }
    }
}
