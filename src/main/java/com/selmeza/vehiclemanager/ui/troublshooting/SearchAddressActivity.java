/*
 * Lets the user type an address, runs an AMap POI keyword search on each change of the text, lists
 * the hits, and returns the chosen one to the caller. onCreateOptionsMenu sets up the SearchView,
 * whose text listener calls searchHost. searchHost builds a new query and search object and starts
 * an asynchronous search. onPoiSearched turns the POIs into SearchEntity rows, but only when the
 * result's query equals the latest stored query. Tapping a row hides the keyboard and finishes
 * with RESULT_OK, the place name and the coordinates as string extras.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mapapi.model.LatLng;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.entity.SearchEntity;
import com.selmeza.vehiclemanager.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.search_list)
    ListView mListview;
    @BindView(R.id.list_no_msg)
    TextView textMsg;
    private SmartAdapter<SearchEntity> mAdapterSearch;
    /**
     * Upper-cased text of the latest non-empty query.
     */
    private String mSearchText = null;
    private InputMethodManager inputMethodManager;
    /**
     * Set to 0 for every search, so only the first page of results is requested.
     */
    private int currentPage;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String searchCode;
    private PoiResult poiResult;
    private SearchView searchView;
    private LatLng latLng2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_address_layout);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }


    private void initView() {
        mAdapterSearch = new SmartAdapter<SearchEntity>() {
            @Override
            public BaseViewHolder<SearchEntity> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListview.setAdapter(mAdapterSearch);
    }

    private void searchHost(String searchText) {
        currentPage = 0;
        // The search is limited to a fixed city string, so the emptiness check below always
        // passes.
        searchCode = "南京";//城市编码
        if (!TextUtils.isEmpty(searchCode)) {
            // An empty type string leaves the POI category open. At most 20 items come back per
            // page.
            query = new PoiSearch.Query(searchText, "", searchCode);
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(currentPage);// 设置查第一页
            // A new search object is made for each keystroke. Replies from earlier searches are
            // still delivered and are dropped by the query check in onPoiSearched.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only rCode 1000 counts as success. Any other code, or a null result or query, empties
        // the list.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for an older query are ignored and the list is left as it was, so a slow
                // reply can't overwrite newer hits.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        List<SearchEntity> mList = new ArrayList<>();
                        SearchEntity searchEntity = null;
                        for (int i = 0; i < poiItems.size(); i++) {
                            searchEntity = new SearchEntity();
                            // The service's coordinate pair is copied into a LatLng, which the row
                            // stores and onItemClick returns.
                            latLng2 = new LatLng(poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude());
                            searchEntity.setAddrName(poiItems.get(i).getTitle());
                            // Province, city, district and snippet are joined without separators
                            // into one display line.
                            searchEntity.setAddress(poiItems.get(i).getProvinceName() + poiItems.get(i).getCityName() + poiItems.get(i).getAdName() + poiItems.get(i).getSnippet());
                            searchEntity.setLatLng(latLng2);
                            mList.add(searchEntity);
                        }
                        mAdapterSearch.setData(mList);
                    } else {
                        mAdapterSearch.setData(null);
                    }
                }
            } else {
                mAdapterSearch.setData(null);
            }
        } else {
            mAdapterSearch.setData(null);
        }

    }

    @OnItemClick(R.id.search_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideSoftInput(searchView);
        // The position indexes the adapter's current data, so it points at the row as it was
        // shown.
        SearchEntity selected = mAdapterSearch.getData().get(position);
        LatLng selectedLatLng = selected.getLatLng();
        Intent intent = new Intent();
        intent.putExtra("address", selected.getAddrName());
        // Coordinates are sent as decimal strings made by joining them with an empty string. For
        // example, 32.05 becomes "32.05".
        intent.putExtra("reportLat", selectedLatLng.latitude + "");//纬度
        intent.putExtra("reportLong", selectedLatLng.longitude + "");//经度
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Place an action bar item for searching.
        getMenuInflater().inflate(R.menu.search_view, menu);
        final MenuItem item = menu.findItem(R.id.searchview);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = null;
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        searchView.setQueryHint("地址搜索");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                              @Override
                                              public boolean onQueryTextSubmit(String newText) {
                                                  // Submitting does nothing more, because every change
                                                  // of the text has already started a search.
                                                  return true;
                                              }

                                              @Override
                                              public boolean onQueryTextChange(String query) {
                                                  // Each non-empty change starts a new search.
                                                  // Clearing the text empties the list without
                                                  // searching.
                                                  if (query.length() > 0) {
                                                      mSearchText = query.toString().toUpperCase();
                                                      searchHost(mSearchText);
                                                  } else {
                                                      mAdapterSearch.setData(null);
                                                  }
                                                  return true;
                                              }
                                          }
        );
        // The search field opens expanded and ready for typing, instead of as a collapsed icon.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            searchView.onActionViewExpanded();
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * A null view is ignored. If the input manager is missing, it is fetched again before hiding
     * the keyboard with the view's window token.
     */
    private void hideSoftInput(View v) {
        if (v == null)
            return;
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Row holder for one search hit. The distance view is always hidden, so each row shows only
     * the name and the address.
     */
    public class ViewHolder extends BaseViewHolder<SearchEntity> {
        @BindView(R.id.addr_name)
        TextView addrName;

        @BindView(R.id.addr)
        TextView address;

        @BindView(R.id.distance)
        TextView instance;

        @Override
        public void fillData(SearchEntity searchEntity, int position) {
            addrName.setText(searchEntity.getAddrName());
            address.setText(searchEntity.getAddress());
            instance.setVisibility(View.GONE);
        }

        @Override
        public int reusableLayoutRes() {
            return R.layout.item_address_search;
        }
    }
}
