/*
 * Shows a task list for the user id stored in shared preferences and handles task events posted
 * through EventBus. When the view is created, getData sends one search for up to 50 rows of title
 * type 2 and hands the rows to MineAdapter. AddTask events and successful deletes reload the list.
 * Delete, modify and detail events each carry a TaskInfo: deletes go to the server and then post
 * DelRefresh, while modify and detail open AddTaskActivity or TaskInfoActivity. Both HTTP calls
 * write the shared static HttpUtils.DEFAULT_URL just before posting.
 */
package com.selmeza.vehiclemanager.ui.task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.TaskInfo;
import com.selmeza.vehiclemanager.event.AddTask;
import com.selmeza.vehiclemanager.event.DelRefresh;
import com.selmeza.vehiclemanager.event.ReLogin;
import com.selmeza.vehiclemanager.event.TaskDel;
import com.selmeza.vehiclemanager.event.TaskInfoMineEvent;
import com.selmeza.vehiclemanager.event.TaskModify;
import com.selmeza.vehiclemanager.request.DelTask;
import com.selmeza.vehiclemanager.request.SearchTask;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.TaskListRes;
import com.selmeza.vehiclemanager.ui.task.AddTaskActivity;
import com.selmeza.vehiclemanager.ui.task.TaskInfoActivity;
import com.selmeza.vehiclemanager.ui.task.adapter.MineAdapter;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * ButterKnife.bind in onCreateView fills this field, so it is null until then and initView
     * must run after binding.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * initView sets this before getData sends its first request, so that request's callbacks find
     * the adapter in place.
     */
    MineAdapter mineAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_minetask, container, false);
        // Binding has to come before initView, which uses mRecyclerView right away.
        ButterKnife.bind(this, view);
        initView();
        // The first load is sent from onCreateView, so the list is fetched again each time the
        // view is recreated; lazyLoad does nothing.
        getData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view, so the
        // subscriber methods can run for as long as the fragment instance exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        mineAdapter = new MineAdapter(getContext());
        mRecyclerView.setAdapter(mineAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        showProgress();

        SearchTask task = new SearchTask();
        // The user id comes from the default shared preferences under a fixed key and is sent
        // unchanged.
        task.setUserId(SharedPreferencesHelper.getDefaultInstance(getContext()).getString("com.selmeza.its.ztc.userid"));
        // Title type 2 with a fixed window of rows 0 to 49: this screen never pages, so tasks
        // beyond the first 50 are not shown.
        task.setTitleType("2");
        task.setStartRow(0);
        task.setMaxSize(50);
        // HttpUtils.post reads its target from this static field, so it must be set right before
        // each post; the delete call and the other fragment overwrite the same field.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/taskInfoRmation/searchTask");
        HttpUtils.post(GsonUtils.toJson(task), new ObjectResponseHandler<TaskListRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, TaskListRes resp) {
                dismissProgress();
                if (resp.isSuccess()) {
                    // An empty successful answer only shows a toast and leaves the adapter's rows
                    // as they were.
                    if (resp.getList() == null || resp.getList().size() == 0) {
                        toast("无更多数据");
                    } else {
                        mineAdapter.setData(resp.getList());

                    }
                } else {
                    // A no-record code empties the list and redraws it before showing the server
                    // message; any other failure code only shows the message.
                    if (resp.getRetCode() == NetParamSrv.STATUS_FAILED_NO_RECORD) {
                        mineAdapter.clearList();
                        mineAdapter.notifyDataSetChanged();
                        toast(resp.getRetMsg());
                    } else {
                        toast(resp.getRetMsg());
                    }

                }
            }

            @Override
            public void relogin(String retMsg) {
                // Session loss is passed on as a ReLogin event for another subscriber to handle,
                // after the progress indicator is hidden.
                super.relogin(retMsg);
                dismissProgress();
                EventBus.getDefault().post(new ReLogin());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissProgress();
            }

        });
    }

    /**
     * 新增刷新数据
     *
     * @param addTask
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AddTask addTask) {
        // An AddTask event reloads the list half a second later through staticHandler rather than
        // at once.
        staticHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 500);

    }

    /**
     * 删除
     *
     * @param taskDel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoDel(TaskDel taskDel) {
        // The event carries both the task and its adapter position; the position is used only
        // after the server confirms the delete.
        infoDelPost(taskDel.getInfo(), taskDel.getPos());
    }

    /**
     * Deletes by task id. On success it removes the row at pos locally, posts DelRefresh so the
     * other task list reloads, and refetches this list, so the local removal is replaced by the
     * server's list once getData answers.
     */
    private void infoDelPost(TaskInfo info, int pos) {
        DelTask delTask = new DelTask();
        delTask.setId(info.getId());
        // Points the shared URL at the delete endpoint; the next getData sets it back to the
        // search endpoint.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/taskInfoRmation/deleteTask");
        HttpUtils.post(GsonUtils.toJson(delTask), new ObjectResponseHandler<RespBase>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespBase resp) {
                dismissProgress();
                if (resp.isSuccess()) {
                    toast("删除成功");
                    mineAdapter.remove(pos);
                    EventBus.getDefault().post(new DelRefresh());
                    getData();
                } else {
                    toast(resp.getRetMsg());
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
            }

        });
    }

    /**
     * Opens AddTaskActivity with the event's task under the key taskInfo and type set to "1" in
     * the same bundle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoModify(TaskModify modify) {
        Intent intent = new Intent(getContext(), AddTaskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskInfo", modify.getInfo());
        bundle.putString("type", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoEvent(TaskInfoMineEvent mineEvent) {
        // Details open TaskInfoActivity with only the serialized task under taskInfo.
        Intent intent = new Intent(getContext(), TaskInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskInfo", mineEvent.getInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Left empty; loading happens in onCreateView instead.
     */
    @Override
    protected void lazyLoad() {

    }
}
