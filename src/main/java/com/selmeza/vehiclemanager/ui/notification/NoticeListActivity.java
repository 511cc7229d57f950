package com.selmeza.vehiclemanager.ui.notification;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.NoticeListItem;
import com.selmeza.vehiclemanager.request.NoticeListReq;
import com.selmeza.vehiclemanager.response.NoticeListRes;
import com.selmeza.vehiclemanager.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/** The user's notices (unread ones marked), each opening NoticeDetailActivity. */
public class NoticeListActivity extends BaseActivity {
    private final List<NoticeListItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        setTitle("通知公告");
        ListView list = (ListView) findViewById(R.id.plain_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> showActivity(NoticeDetailActivity.class, items.get(position), position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetch();
    }

    private void fetch() {
        NoticeListReq req = new NoticeListReq();
        req.setMaxSize(50);
        req.setIsWhole(2);
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/notice/myList");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<NoticeListRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, NoticeListRes resp) {
                items.clear();
                adapter.clear();
                if (resp.isSuccess() && resp.getList() != null) {
                    for (NoticeListItem n : resp.getList()) {
                        items.add(n);
                        adapter.add((n.getReadFlag() == 0 ? "[未读] " : "") + n.getTitle() + "\n" + n.getPublishDate());
                    }
                } else if (resp.getRetCode() != 4098) {
                    toast(resp.getRetMsg());
                }
            }

            @Override
            public void relogin(String msg) {
                reloginThen(() -> fetch());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                toast(R.string.unknown_error);
            }
        });
    }
}
