/*
 * Shows a paged list of complaint or alert messages fetched from a server, with pull-to-refresh,
 * load-more, and a retry view when the first load fails. The argument constructor builds the
 * request object and picks an endpoint path from the read type and message type, and these values
 * are saved and restored when the fragment is recreated. onActivityCreated fills in the app user
 * id and starts the first load. fetchData points the shared HTTP base URL at the endpoint and
 * posts the request as JSON. The response feeds a SmartAdapter whose ViewHolder fills each row.
 * The request's start row is the paging cursor shared by all three kinds of load, and an expired
 * session leads to a re-login prompt that repeats the same load.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selmeza.library.helper.SharedPreferencesHelper;
import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.ui.base.BaseFragment;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.library.utils.Logger;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.global.ZtcApplication;
import com.selmeza.vehiclemanager.request.ReqMsgAlert;
import com.selmeza.vehiclemanager.response.RespBase;
import com.selmeza.vehiclemanager.response.RespComplainMsgAlertList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.widget.CustomListView;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

/**
 * 消息记录
 */
@SuppressLint("ValidFragment")
public class AlertComplainMsgListFragment extends BaseFragment {
    /**
     * The default read type. Only MSG_UNREAD gets its own branch when the endpoint is chosen, so
     * this and MSG_READED both take the history path.
     */
    public static final int MSG_ALL = 0;
    /*未读*/
    public static final int MSG_UNREAD = 1;
    /*历史*/
    public static final int MSG_READED = 2;
    @BindView(R.id.listview)
    CustomListView mListview;
    @BindView(R.id.rl_load_err)
    RelativeLayout mRlLoadErr;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Unbinder unbinder;
    private static final String TAG = AlertComplainMsgListFragment.class.getSimpleName();

    /**
     * Page-size threshold. When a page brings fewer rows than this, the list's target count is
     * capped at what is loaded.
     */
    private int mPageMaxSize = 15;
    private String dateFormatBase = "yyyyMMddHHmmss";
    private String dateFormatOut = "yyyy年MM月dd日HH:mm:ss";
    private int readType = MSG_ALL;
    /**
     * A relative endpoint path that UrlConfig.getAbsUrl resolves. It is set by the constructor,
     * restored in onCreate, and may be replaced in onActivityCreated.
     */
    String mUrl = "";

    /**
     * Both the request body and the paging cursor. It is created only by the argument constructor
     * or restored from saved state in onCreate.
     */
    ReqMsgAlert mReqParam;
    RespComplainMsgAlertList mResMessage;
    SmartAdapter<RespComplainMsgAlertList.ComplainMsgAlertInfo> mAdapter;
    SharedPreferences preferHelper;
private String msgType;

    /**
     * Android uses the no-argument constructor when it recreates the fragment, so the filter then
     * comes back only through onCreate's saved state.
     */
    public AlertComplainMsgListFragment() {
    }

    /**
     * Copies the filter into a new request. For msgType "0188" the endpoint is always the appeal
     * list, whatever the read type. Otherwise MSG_UNREAD picks the not-read path and any other
     * read type picks the history path.
     */
    @SuppressLint("ValidFragment")
    public AlertComplainMsgListFragment(int readType,String msgType, String beginTime, String endTime, String holderId) {
        this.readType = readType;
        this.msgType = msgType;

        mReqParam = new ReqMsgAlert();

        mReqParam.setBeginTime(beginTime);
        mReqParam.setEndTime(endTime);
        mReqParam.setPushId(holderId);
        mReqParam.setMsgType(msgType);

        /*如果为异常订单*/
        if(msgType.equals("0188")){
            mReqParam.setAppealBeginTime(beginTime);
            mReqParam.setAppealEndTime(endTime);
        }

        if (readType == MSG_UNREAD) {
            if(msgType.equals("0188")){
                mUrl = "gps/hostWarnInfoAppeal/searchMyAppealList";

            }else {
                mUrl = "gps/msgCenter/seachNotRead";
            }
        }else {
            if(msgType.equals("0188")){

                mUrl = "gps/hostWarnInfoAppeal/searchMyAppealList";

            }else {
                mUrl = "gps/msgCenter/seachHistory";
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readType falls back to MSG_UNREAD if the key is absent.
        if (savedInstanceState != null) {
            readType = savedInstanceState.getInt("readType", MSG_UNREAD);
            // The restored request replaces any request built by the constructor, including its
            // cursor and user id.
            mReqParam = savedInstanceState.getParcelable("data");
            msgType = savedInstanceState.getString("msgType");
            mUrl = savedInstanceState.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.msg_list_layout, null);
        // Binding must happen before initView, which uses mListview and mSwipeRefreshLayout. The
        // unbinder is kept so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        Logger.d(TAG, "-------" + AlertComplainMsgListFragment.class.getSimpleName());
        return view;
    }

    private void initView() {
        // Load-more passes flag 2, which keeps the cursor from the last response. Pull-to-refresh
        // passes flag 1, which resets the cursor to row 0.
        mListview.setXListViewListener(new CustomListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                fetchData(2);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData(1);
            }
        });

        // The adapter builds one ViewHolder for each reusable row.
        mAdapter = new SmartAdapter<RespComplainMsgAlertList.ComplainMsgAlertInfo>() {
            @Override
            public BaseViewHolder<RespComplainMsgAlertList.ComplainMsgAlertInfo> createViewHolder() {
                return new ViewHolder();
            }
        };

        mListview.setAdapter(mAdapter);
        mListview.hideFooterView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        preferHelper = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Integer.parseInt throws NumberFormatException unless the stored user id is an integer
        // string.
        mReqParam.setAppUserId(Integer.parseInt(preferHelper.getString("com.selmeza.its.ztc.appuserid", "")));

        // When unread messages are asked for with an empty push id, the range becomes today: the
        // begin time is today's date plus "000000" and the end time is now, to the second. Outside
        // "0188" the endpoint becomes the history path, although readType stays MSG_UNREAD.
        if (readType == MSG_UNREAD && mReqParam.getPushId().equals("")) {
            readType = MSG_UNREAD;

            if(msgType.equals("0188")){
                mUrl = "gps/hostWarnInfoAppeal/searchMyAppealList";

            }else {
                mUrl = "gps/msgCenter/seachHistory";
            }
            mReqParam.setBeginTime(DateUtils.DateToString(new Date(),"yyyyMMdd")+"000000");
            mReqParam.setEndTime(DateUtils.DateToString(new Date(),"yyyyMMddHHmmss"));
            mReqParam.setPushId("");
            /*如果为异常订单*/
            if(msgType.equals("0188")){
                // The appeal range uses a dashed format and covers the whole day, up to 23:59:59.
                mReqParam.setAppealBeginTime(DateUtils.DateToString(new Date(),"yyyy-MM-dd 00:00:00"));
                mReqParam.setAppealEndTime(DateUtils.DateToString(new Date(),"yyyy-MM-dd 23:59:59"));
            }

            // Both branches load the first page with flag 0, which clears any rows and shows
            // progress.
            fetchData(0);
        } else {
            fetchData(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. Callbacks still in flight check mListview for null so
        // that they do nothing afterwards.
        unbinder.unbind();
    }


    /**
     * @param reqFlag 0 首次加载, 1 下拉刷新, 2 加载更多
     */
    private void fetchData(final int reqFlag) {
        // DEFAULT_URL is a static field shared by every user of HttpUtils. It is set before each
        // post so that this request goes to this fragment's endpoint.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl(mUrl);
        // Flag 0 empties the adapter and shows progress. Flag 1 only resets the cursor, so old
        // rows stay visible until the response replaces them. Flag 2 leaves everything as it is.
        if (reqFlag == 0) {
            mReqParam.setStartRow(0);
            mAdapter.setData(null);
            mListview.hideFooterView();
            showProgress();
        } else if (reqFlag == 1) {
            mReqParam.setStartRow(0);
        }

        //设置系统标识以及部门ID
        if(msgType.equals("0188")){
            // On each "0188" call the system id and department id are read from preferences again,
            // and the status filter is sent empty.
            String deptID = SharedPreferencesHelper.getDefaultInstance(getContext()).getString("com.selmeza.its.ztc.appDeptId");
            String sysId = SharedPreferencesHelper.getDefaultInstance(getContext()).getString("com.selmeza.its.ztc.appSysId");
            mReqParam.setAppSysId(sysId);
            mReqParam.setAppDeptId(deptID);
            mReqParam.setStatus("");
        }



        HttpUtils.post(GsonUtils.toJson(mReqParam), new ObjectResponseHandler<RespComplainMsgAlertList>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespComplainMsgAlertList resMessage) {
                // The view was destroyed while the request was running, so the response is
                // dropped.
                if (mListview == null) return;
                mResMessage = resMessage;
                // Code 1 means success. A null list leaves both the rows and the target count
                // unchanged.
                if (resMessage.getRetCode() == 1) {
                    if (resMessage.getList() != null) {
                        // The target is raised to a large value first, then lowered to the loaded
                        // count below if this page brings fewer than mPageMaxSize rows.
                        mListview.setTargetCount(1000000000);
                        if (resMessage.getList().size() > 0) {
                            // First load and refresh replace the rows, while load-more appends
                            // them. For example, a refresh that returns 15 rows while 30 are shown
                            // leaves 15.
                            if (reqFlag == 0 || reqFlag == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(resMessage.getList());
                            // The cursor moves forward only when rows arrived, so an empty page
                            // leaves the next load-more asking for the same start row.
                            mReqParam.setStartRow(resMessage.getNextStartRow());
                        }
                        // This compares this page alone, not all held rows. With 15 per page, a
                        // page of 10 rows caps the target at the rows held.
                        if (resMessage.getList().size() < mPageMaxSize) {
                            mListview.setTargetCount(mAdapter.getCount());
                        }
                    }
                } else if (resMessage.getRetCode() == NetParamSrv.STATUS_FAILED_NO_RECORD) {
                    // With no records the rows stay as they are and the target is capped at the
                    // count already held.
                    mListview.setTargetCount(mAdapter.getCount());
                } else {
                    // For any other code the server's message is shown and the list is left
                    // untouched.
                    toast(resMessage.getRetMsg());
                }
            }

            @Override
            public void relogin(String retMsg) {
                // Progress is dismissed here because the dialog waits for the user. The dialog
                // cannot be cancelled by tapping outside it, only by its cancel button.
                dismissProgress();
                final SharedPreferences preferHelper = PreferenceManager.getDefaultSharedPreferences(ZtcApplication.getApp());
                new AlertDialog.Builder(getActivity()).setMessage(retMsg).setCancelable(false).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) getActivity()).loginPost(preferHelper.getString("com.selmeza.its.ztc.username", ""), preferHelper.getString("com.selmeza.its.ztc.userpwd", ""), new BaseActivity.LoginCallback() {
                            @Override
                            public void successLogin() {
                                // A successful login repeats the load with the same flag, so
                                // refresh, load-more or first load resumes as it was.
                                fetchData(reqFlag);
                            }

                            @Override
                            public void failedLogin(String message) {
                                // A failed login opens this prompt again with the failure message,
                                // so the loop continues until login succeeds or the user cancels.
                                relogin(message + "，重新登录？");
                            }
                        });
                    }
                }).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (mListview == null) return;
                // On a failed first load the list is swapped for the error view. For other loads
                // the list stays and a message is shown instead.
                if (reqFlag == 0) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mRlLoadErr.setVisibility(View.VISIBLE);
                } else {
                    try {
                        // The body is parsed as RespBase to show the server's message. If parsing
                        // or reading the message throws, the generic unknown-error text is shown.
                        RespBase mRespBase = GsonUtils.fromJson(responseString, RespBase.class);
                        toast(mRespBase.getRetMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast(getString(R.string.unknown_error));
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the refresh spinner, the progress dialog
                // and load-more are stopped here while the views are bound.
                dismissProgress();
                if (mListview == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                mListview.stopLoadMore();
            }
        });
    }

    @OnClick(R.id.iv_load_err)
    public void onClick() {
        // Retry reloads the first page and shows the list again in place of the error view.
        fetchData(0);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mRlLoadErr.setVisibility(View.GONE);
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones onCreate reads. The cursor is saved along with the
        // request, so a restored fragment keeps the last start row.
        outState.putParcelable("data", mReqParam);
        outState.putInt("readType", readType);
        outState.putString("msgType", msgType);
        outState.putString("url", mUrl);
        super.onSaveInstanceState(outState);
    }

    /**
     * One list row. Its four text fields are attached by the matching binding class.
     */
    public class ViewHolder extends BaseViewHolder<RespComplainMsgAlertList.ComplainMsgAlertInfo> {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_content)
        TextView mTvContent;

        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @Override
        public void fillData(RespComplainMsgAlertList.ComplainMsgAlertInfo complainMsgAlertInfo, int i) {

            String title = complainMsgAlertInfo.getCommentTitle();
            String time = complainMsgAlertInfo.getPublishedTime();
            String content = complainMsgAlertInfo.getCommentContent();
            String status = complainMsgAlertInfo.getStatusDesc();

            mTvTitle.setText(title);
            mTvTime.setText(time);
            mTvContent.setText(content);
            mTvStatus.setText(status);
        }

        @Override
        public int reusableLayoutRes() {
            // The adapter inflates this layout for each reusable row.
            return R.layout.item_message_complain;
        }
    }

}
