package com.selmeza.vehiclemanager.ui.inspect;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selmeza.library.net.http.HttpUtils;
import com.selmeza.library.net.http.ObjectResponseHandler;
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.InspectionListItem;
import com.selmeza.vehiclemanager.request.InspectionListReq;
import com.selmeza.vehiclemanager.response.InspectionListRes;
import com.selmeza.vehiclemanager.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/** The unit's superior inspections with their state, each opening InspectionDetailActivity (reloaded on return). */
public class InspectionListActivity extends BaseActivity {
    private final List<InspectionListItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        setTitle("上级查岗");
        ListView list = (ListView) findViewById(R.id.plain_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> showActivity(InspectionDetailActivity.class, items.get(position), position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetch();
    }

    private void fetch() {
        InspectionListReq req = new InspectionListReq();
        req.setMaxSize(50);
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/superiorInspect/searchList");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<InspectionListRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, InspectionListRes resp) {
                items.clear();
                adapter.clear();
                if (resp.isSuccess() && resp.getList() != null) {
                    for (InspectionListItem n : resp.getList()) {
                        items.add(n);
                        adapter.add(n.getIssuedContent() + "\n" + n.getSuperiorName() + "  " + n.getProcessStatusDesc());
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
