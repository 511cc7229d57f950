package com.selmeza.vehiclemanager.ui.message;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.ui.adapter.BaseViewHolder;
import com.selmeza.library.ui.adapter.SmartAdapter;
import com.selmeza.library.utils.DateUtils;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.MsgAlertInfo;
import com.selmeza.vehiclemanager.request.ReqMsgAlert;
import com.selmeza.vehiclemanager.response.RespMsgAlertList;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import java.util.Date;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/** One message type's messages, unread and history tabs: appeals ("0188") as complaints, other types as alert messages. */
public class MsgListActivity extends BaseActivity {
    private static final String APPEAL = "0188";
    @BindView(R.id.msg_list_view)
    ListView mListView;
    @BindView(R.id.msg_list_tabs)
    TabLayout mTabs;

    private String type, pushId;
    private SmartAdapter<MsgAlertInfo> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.bind(this);
        List<Object> data = getTransferDataBundle(getIntent());
        type = (String) data.get(0);
        pushId = (String) data.get(1);
        setTitle((CharSequence) data.get(2));
        mAdapter = new SmartAdapter<MsgAlertInfo>() {
            @Override
            public BaseViewHolder<MsgAlertInfo> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListView.setAdapter(mAdapter);
        mTabs.addTab(mTabs.newTab().setText("未读"));
        mTabs.addTab(mTabs.newTab().setText("历史"));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition() == 0 ? AlertComplainMsgListFragment.MSG_UNREAD : AlertComplainMsgListFragment.MSG_READED);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        show(AlertComplainMsgListFragment.MSG_UNREAD);
    }

    @OnItemClick(R.id.msg_list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showActivity(MsgDetailActivity.class, mAdapter.getItem(position));
    }

    /** History covers the last 30 days up to now. */
    private void show(int readType) {
        Date now = new Date();
        String begin = DateUtils.DateToString(DateUtils.addDay(now, -30), "yyyyMMdd") + "000000";
        String end = DateUtils.DateToString(now, "yyyyMMddHHmmss");
        if (APPEAL.equals(type)) {
            mListView.setVisibility(View.GONE);
            // one fragment per tab, kept while hidden, so none is destroyed while its request is under way
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) ft.hide(f);
            Fragment tab = fm.findFragmentByTag("appeal" + readType);
            if (tab == null) {
                ft.add(R.id.msg_list_container, new AlertComplainMsgListFragment(readType, type, begin, end, pushId), "appeal" + readType);
            } else {
                ft.show(tab);
            }
            ft.commit();
            return;
        }
        ReqMsgAlert req = new ReqMsgAlert();
        req.setAppUserId(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("com.selmeza.its.ztc.appuserid", "0")));
        req.setMsgType(type);
        req.setPushId(pushId);
        req.setBeginTime(begin);
        req.setEndTime(end);
        fetch(readType == AlertComplainMsgListFragment.MSG_UNREAD ? "gps/msgCenter/seachNotRead" : "gps/msgCenter/seachHistory", req);
    }

    private void fetch(final String path, final ReqMsgAlert req) {
        mAdapter.clear();
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl(path);
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<RespMsgAlertList>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RespMsgAlertList resp) {
                if (resp.isSuccess() && resp.getList() != null) {
                    mAdapter.setData(resp.getList());
                } else if (resp.getRetCode() != NetParamSrv.STATUS_FAILED_NO_RECORD) {
                    toast(resp.getRetMsg());
                }
            }

            @Override
            public void relogin(String msg) {
                reloginThen(new Runnable() {
                    @Override
                    public void run() {
                        fetch(path, req);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                toast(R.string.unknown_error);
            }
        });
    }

    /** One message: its subject and content. */
    public class ViewHolder extends BaseViewHolder<MsgAlertInfo> {
        @BindView(R.id.tv_msg_subject)
        TextView mTvSubject;
        @BindView(R.id.tv_msg_content)
        TextView mTvContent;

        @Override
        public int reusableLayoutRes() {
            return R.layout.item_msg;
        }

        @Override
        public void fillData(MsgAlertInfo item, int position) {
            mTvSubject.setText(item.getSubject());
            mTvContent.setText(item.getContent());
        }
    }
}
