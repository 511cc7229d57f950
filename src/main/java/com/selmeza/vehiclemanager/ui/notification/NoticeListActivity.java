/*
 * Lists the user's notices and reloads them on every onResume. fetch posts a request for the
 * user's own notices, and its response handler replaces the SmartAdapter's rows or clears them. A
 * tap passes the tapped item to the detail screen. Each row comes from a ViewHolder that inflates
 * item_notice and shows the unread mark only for unread notices. After a relogin fetch is called
 * again, so it is the single way data is loaded.
 */
package com.selmeza.vehiclemanager.ui.notification;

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
import com.selmeza.vehiclemanager.entity.NoticeListItem;
import com.selmeza.vehiclemanager.request.NoticeListReq;
import com.selmeza.vehiclemanager.response.NoticeListRes;
import com.selmeza.vehiclemanager.ui.BaseActivity;
import com.selmeza.vehiclemanager.net.NetParamSrv;

import cz.msebera.android.httpclient.Header;

/** The user's notices (unread ones marked), each opening NoticeDetailActivity. */
public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.plain_list)
    ListView mListView;

    /**
     * Built once in onCreate; each fetch fills it through setData or clears it.
     */
    private SmartAdapter<NoticeListItem> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        ButterKnife.bind(this);
        setTitle("通知公告");
        mAdapter = new SmartAdapter<NoticeListItem>() {
            @Override
            public BaseViewHolder<NoticeListItem> createViewHolder() {
                return new ViewHolder();
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate as well, so this call loads the list the first time and again
        // after coming back from a notice, which lets a notice that is now read lose its mark.
        fetch();
    }

    @OnItemClick(R.id.plain_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hands the tapped row's item and its index to showActivity.
        showActivity(NoticeDetailActivity.class, mAdapter.getItem(position), position);
    }

    private void fetch() {
        NoticeListReq req = new NoticeListReq();
        req.setMaxSize(50);
        // isWhole is sent as 2 on every fetch, alongside maxSize 50; nothing here pages further.
        req.setIsWhole(2);
        // The target URL goes through the static HttpUtils.DEFAULT_URL, which other screens also
        // assign, so it is set just before the post.
        HttpUtils.DEFAULT_URL = UrlConfig.getAbsUrl("gps/notice/myList");
        HttpUtils.post(GsonUtils.toJson(req), new ObjectResponseHandler<NoticeListRes>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, NoticeListRes resp) {
                if (resp.isSuccess() && resp.getList() != null) {
                    mAdapter.setData(resp.getList());
                } else {
                    // Old rows are cleared on a failed answer or a missing list. A retCode equal
                    // to STATUS_FAILED_NO_RECORD leaves the list empty with no message; any other
                    // code also toasts retMsg.
                    mAdapter.clear();
                    if (resp.getRetCode() != NetParamSrv.STATUS_FAILED_NO_RECORD) {
                        toast(resp.getRetMsg());
                    }
                }
            }

            @Override
            public void relogin(String msg) {
                // fetch is handed to reloginThen as the follow-up, so the same request goes out
                // again.
                reloginThen(new Runnable() {
                    @Override
                    public void run() {
                        fetch();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // This path leaves the current rows as they are and adds only the generic
                // unknown_error toast after the base handling.
                super.onFailure(statusCode, headers, responseString, throwable);
                toast(R.string.unknown_error);
            }
        });
    }

    /** One notice: the unread mark, its title and publish date. */
    public class ViewHolder extends BaseViewHolder<NoticeListItem> {
        @BindView(R.id.tv_notice_unread)
        TextView mTvUnread;
        @BindView(R.id.tv_notice_title)
        TextView mTvTitle;
        @BindView(R.id.tv_notice_date)
        TextView mTvDate;

        @Override
        public int reusableLayoutRes() {
            // item_notice must contain the three ids bound above, or ButterKnife.bind in
            // BaseViewHolder.inflate throws.
            return R.layout.item_notice;
        }

        @Override
        public void fillData(NoticeListItem item, int position) {
            // Only readFlag 0 shows the mark. Any other value, such as 1, hides it with GONE, so
            // the mark takes up no space in the row.
            mTvUnread.setVisibility(item.getReadFlag() == 0 ? View.VISIBLE : View.GONE);
            mTvTitle.setText(item.getTitle());
            mTvDate.setText(item.getPublishDate());
        }
    }
}
