/*
 * Adds paged load-more to a ListView. A footer row is attached on the first setAdapter. When
 * scrolling stops with the footer as the last visible row, the list sets the footer to loading and
 * calls onLoadMore. The listener must then call stopLoadMore, which compares the target count with
 * the loaded rows to pick the footer state. mPullLoading blocks further requests until then.
 */
package com.selmeza.vehiclemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 自定义Listview，分页/上拉加载
 * <p>
 * getCount()包含footerView
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public static final int REFRESH = 1;
    public static final int LOAD = 2;
    public static final int FIRST_REQUEST = 0;

    /**
     * While it stays -1, stopLoadMore treats the target as reached and shows the no-more state.
     */
    private int mTargetCount = -1;

    private IXListViewListener mListViewListener;
    private boolean mEnablePullLoad;
    private CustomListViewFooter mFooterView;
    private boolean mPullLoading = false;

    private boolean mIsFooterReady = false;

    private int lastItem = -1;
    ScrollListener scrollListener;

    public CustomListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // The list keeps this slot for itself; outside code should use setScrollListener, since
        // replacing this listener stops load-more detection.
        super.setOnScrollListener(this);
        mPullLoading = false;
        mEnablePullLoad = true;
        mFooterView = new CustomListViewFooter(context);
        if (mEnablePullLoad) {
            setPullLoadEnable(mEnablePullLoad);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag adds the footer only once across repeated setAdapter calls, and adds it before
        // super.setAdapter so the list's adapter includes it.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setTargetCount(int targetCount) {
        mTargetCount = targetCount;
        if (mEnablePullLoad) {
            mFooterView.show();
        } else {
            mFooterView.hide();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterView.hide();
        } else {
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(CustomListViewFooter.STATE_NORMAL);
        }
    }

    public void hideFooterView() {
        if (mEnablePullLoad) {
            mFooterView.hide();
        }
    }

    public void stopLoadMore() {

        mPullLoading = false;
        // getCount includes the footer, so it is subtracted. Example: target 20 with 10 rows keeps
        // STATE_NORMAL, 20 of 20 gives STATE_NOMORE, and target 0 gives STATE_NODATA.
        int currentItemCount = getCount() - getFooterViewsCount();

        if (mTargetCount == 0) {
            mFooterView.setState(CustomListViewFooter.STATE_NODATA);
        } else if (mTargetCount <= currentItemCount) {

            mFooterView.setState(CustomListViewFooter.STATE_NOMORE);
        } else {
            mFooterView.setState(CustomListViewFooter.STATE_NORMAL);
        }
    }

    public void startLoadMore() {
        // Set before calling the listener so a scroll event during the request cannot start
        // another load.
        mPullLoading = true;
        mFooterView.setState(CustomListViewFooter.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: 10 rows plus the footer make getCount 11; first visible 5 with 6 visible sets
        // lastItem 10, so an idle stop loads unless the footer is in STATE_NOMORE.
        if (mEnablePullLoad && !mPullLoading && lastItem == getCount() - 1 && scrollState == SCROLL_STATE_IDLE
                && mFooterView.getState() != CustomListViewFooter.STATE_NOMORE) {
            startLoadMore();
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItem = firstVisibleItem + visibleItemCount - 1;

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public interface IXListViewListener {
        void onLoadMore();
    }

    public interface ScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public void setScrollListener(ScrollListener l) {
        scrollListener = l;
    }

}
