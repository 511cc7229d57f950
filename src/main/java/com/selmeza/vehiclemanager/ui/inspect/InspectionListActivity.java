/*
 * Shows the unit's superior inspections in a plain list, reloading them on each onResume. fetch
 * posts a search request, and its response handler either fills the SmartAdapter or clears it. A
 * tap hands the tapped item to the detail screen. The adapter gets one ViewHolder per row, which
 * inflates item_inspection and writes three texts into it. After a relogin fetch is run again, so
 * it is the one way data is loaded.
 */
package com.selmeza.vehiclemanager.ui.inspect;

import android.os.Bundle;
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
import com.selmeza.library.utils.GsonUtils;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.configure.UrlConfig;
import com.selmeza.vehiclemanager.entity.InspectionListItem;
import com.selmeza.vehiclemanager.request.InspectionListReq;
import com.selmeza.vehiclemanager.response.InspectionListRes;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;

/** The unit's superior inspections with their state, each opening InspectionDetailActivity (reloaded on return). */
public class InspectionListActivity extends BaseActivity {
    @BindView(R.id.plain_list)
    ListView mListView;

    /**
     * Built once in onCreate and reused by every fetch; rows arrive through setData and are
     * removed by clear.
     */
    private SmartAdapter<InspectionListItem> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ButterKnife.bind(this);
        setTitle("上级查岗");
        mAdapter = new SmartAdapter<InspectionListItem>() {
            @Override
            public BaseViewHolder<InspectionListItem> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is both the first load and the
        // reload after coming back from the detail screen.
        fetch();
    }

    @OnItemClick(R.id.plain_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped row's item and its index to showActivity.
        showActivity(InspectionDetailActivity.class, mAdapter.getItem(position), position);
    }

    private void fetch() {
        InspectionListReq req = new InspectionListReq();
        // Every fetch sends the same request with maxSize 50, and nothing here asks for further
        // rows.
        req.setMaxSize(50);
        // The endpoint is set through the static HttpUtils.DEFAULT_URL, which other screens also
        // write, so it is assigned right before each post.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/superiorInspect/searchList");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<InspectionListRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, InspectionListRes resp) {
                if (resp.isSuccess() && resp.getList() != null) {
                    mAdapter.setData(resp.getList());
                } else {
                    // A failed answer, or one without a list, clears the old rows so earlier
                    // inspections do not stay on screen. If retCode equals STATUS_FAILED_NO_RECORD
                    // the empty list shows with no message; any other code also toasts retMsg.
                    mAdapter.clear();
                    if (resp.getRetCode() != NetParamSrv.STATUS_FAILED_NO_RECORD) {
                        toast(resp.getRetMsg());
                    }
                }
            }

            @Override
            public void relogin(String msg) {
                // fetch is passed as the follow-up to reloginThen, so the same request is built
                // and sent again.
                reloginThen(new Runnable() {
                    @Override
                    public void run() {
                        fetch();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This path does not touch the adapter: rows already shown stay, and the generic
                // unknown_error toast is added after the base handling.
                super.onFailure(statusCode, headers, responseString, throwable);
                toast(R.string.unknown_error);
            }
        });
    }

    /** One inspection: what was asked, by whom, and its state. */
    public class ViewHolder extends BaseViewHolder<InspectionListItem> {
        @BindView(R.id.tv_inspection_content)
        TextView mTvContent;
        @BindView(R.id.tv_inspection_superior)
        TextView mTvSuperior;
        @BindView(R.id.tv_inspection_status)
        TextView mTvStatus;

        /**
         * item_inspection must hold the three ids bound above, or ButterKnife.bind in
         * BaseViewHolder.inflate throws.
         */
        @Override
        public int reusableLayoutRes() {
            return R.layout.item_inspection;
        }

        @Override
        public void fillData(InspectionListItem item, int position) {
            mTvContent.setText(item.getIssuedContent());
            mTvSuperior.setText(item.getSuperiorName());
            mTvStatus.setText(item.getProcessStatusDesc());
        }
    }
}
