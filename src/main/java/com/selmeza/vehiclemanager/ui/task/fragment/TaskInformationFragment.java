/*
 * Shows a paged task list of title type 1, optionally filtered by a type string, with
 * pull-to-refresh and load-more. pageIndex holds the row offset of the newest page request and
 * moves in steps of 10 to match the page size; getData sends it as startRow. On success the first
 * page replaces the adapter contents, while later pages append to both the adapter and mDatas.
 * totalNum from the server and the size of mDatas decide when the adapter's noMore flag is set and
 * when More events are refused. A failed request rolls the offset back through restoreOffset.
 */
package com.selmeza.vehiclemanager.ui.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.base.BaseFragment;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.StringUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.TaskInfo;
import com.selmeza.vehiclemanager.event.AddTask;
import com.selmeza.vehiclemanager.event.DelRefresh;
import com.selmeza.vehiclemanager.event.More;
import com.selmeza.vehiclemanager.event.ReLogin;
import com.selmeza.vehiclemanager.event.TaskInfoEvent;
import com.selmeza.vehiclemanager.event.TaskType;
import com.selmeza.vehiclemanager.request.SearchTask;
import com.selmeza.vehiclemanager.response.TaskListRes;
import com.selmeza.vehiclemanager.ui.task.TaskInfoActivity;
import com.selmeza.vehiclemanager.ui.task.adapter.TaskListAdapter;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 任务信息
 * gps/taskInfoRmation/searchTask
 */
public class TaskInformationFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    TaskListAdapter taskListAdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Total row count from the last successful response. It is 0 until then, so a More event
     * before any answer is refused, because an mDatas size of 0 is already at least 0.
     */
    int totalNum;
    /**
     * A row offset, not a page number: it goes 0, 10, 20 and so on, in step with maxSize 10.
     */
    int pageIndex = 0;
    /**
     * Holds every row received since the last first-page load; only its size is read, to compare
     * with totalNum.
     */
    private List<TaskInfo> mDatas = new ArrayList<>();
    /**
     * The type filter starts null, and reloads set it to an empty string; in either state getData
     * leaves it out of the request.
     */
    String type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskinformation, container, false);
        ButterKnife.bind(this, view);
        initView();
        getData(pageIndex);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        taskListAdapter = new TaskListAdapter(getContext());
        mRecyclerView.setAdapter(taskListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe-to-refresh restarts from offset 0 and clears noMore; the current type
                // filter is kept.
                pageIndex = 0;
                taskListAdapter.noMore = false;
                getData(0);
            }
        });
    }

    /**
     * The parameter hides the field of the same name: the parameter is the row actually requested,
     * while the callbacks read the field through TaskInformationFragment.this to see the newest
     * offset.
     */
    private void getData(final int pageIndex) {
        showProgress();
        SearchTask task = new SearchTask();
        task.setUserId(SharedPreferencesHelper.getDefaultInstance(getContext()).getString("com.selmeza.its.ztc.userid"));
        // The filter is sent only when StringUtils.isEmpty reports it as not empty.
        if(!StringUtils.isEmpty(type)){
            task.setType(type);
        }
        task.setTitleType("1");
        task.setStartRow(pageIndex);
        task.setMaxSize(10);
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/taskInfoRmation/searchTask");
        HttpUtils.post(GsonUtils.toJson(task), new ObjectResponseHandler<TaskListRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, TaskListRes resp) {
                dismissProgress();
                if (resp.isSuccess()) {
                    // Clearing depends on the field, not on the requested row, so the first-page
                    // response empties the adapter and mDatas before its rows are added.
                    if (TaskInformationFragment.this.pageIndex == 0) {
                        taskListAdapter.clearList();
                        mDatas.clear();
                    }
                    // totalNum is refreshed on every successful page, so a changed server count
                    // takes effect on the next comparison.
                    totalNum = resp.getTotalNum() ;
                    if (resp.getList() == null || resp.getList().size() == 0) {
                        // An empty page sets noMore only when it is the first page; an empty later
                        // page changes nothing.
                        if (TaskInformationFragment.this.pageIndex == 0) {
                            taskListAdapter.noMore = true;
                            taskListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mDatas.addAll(resp.getList());
                        taskListAdapter.setData(resp.getList());
                        // Example: with totalNum 23 and pages of 10, 10 and 3 rows, mDatas grows
                        // to 10, 20 and then 23; the third page reaches 23 and sets noMore.
                        if (mDatas.size() >= totalNum) {
                            taskListAdapter.noMore = true;
                            taskListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failure code from the server rolls the offset back just like a transport
                    // failure, so the same page can be requested again.
                    restoreOffset(pageIndex);
                    if (resp.getRetCode() == NetParamSrv.STATUS_FAILED_NO_RECORD) {
                        taskListAdapter.clearList();
                        taskListAdapter.notifyDataSetChanged();
                        toast(resp.getRetMsg());
                    } else {
                        toast(resp.getRetMsg());
                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The pull-to-refresh spinner is stopped once the request finishes, separately
                // from the progress shown by showProgress.
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
            }

            @Override
            public void relogin(String retMsg) {
                super.relogin(retMsg);
                dismissProgress();
                EventBus.getDefault().post(new ReLogin());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissProgress();
                restoreOffset(pageIndex);
            }

        });
    }

    /**
     * Undoes a load-more step only if the failed request is still the newest one and was not for
     * row 0. Example: More moves the field from 10 to 20, and the request for 20 fails, so the
     * field goes back to 10 and the next More asks for 20 again. If a refresh has reset the field
     * to 0 in the meantime, 0 does not equal 20 and nothing changes.
     */
    private void restoreOffset(int requestedRow) {
        if (requestedRow > 0 && pageIndex == requestedRow) {
            pageIndex = requestedRow - 10;
        }
    }

    /**
     * Left empty; the first page is loaded from onCreateView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer delivers events here once
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 新增刷新数据
     *
     * @param addTask
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AddTask addTask) {
        // A new task clears the type filter and reloads from offset 0 half a second later.
        staticHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                type = "";
                pageIndex = 0;
                getData(0);
            }
        }, 500);
    }

    /**
     * 加载更多
     *
     * @param info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void more(More info) {

        // All rows are already loaded when mDatas has reached totalNum; the request is then
        // skipped and a toast is shown.
        if (mDatas.size() >= totalNum) {
            toast("无更多数据");
        } else {
            // The field is advanced before the request is sent, so restoreOffset can match it if
            // the request fails.
            pageIndex = pageIndex + 10;
            getData(pageIndex);
        }

    }

    /**
     * 删除刷新
     *
     * @param delRefresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delRresh(DelRefresh delRefresh) {
        // DelRefresh comes from MineFragment after a successful delete; it clears the filter and
        // reloads from the start.
        staticHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                type = "";
                pageIndex = 0;
                getData(0);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskType(TaskType delRefresh) {
        staticHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The filter is read from the event when the delayed task runs, and it is kept for
                // later pages and swipe refreshes until an AddTask or DelRefresh event clears it.
                type = delRefresh.getType();
                pageIndex = 0;
                getData(0);
            }
        }, 500);
    }

    /**
     * 跳转详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoEvent(TaskInfoEvent infoEvent) {
        // Details open TaskInfoActivity with the serialized task under taskInfo.
        Intent intent = new Intent(getContext(), TaskInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskInfo", infoEvent.getInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
