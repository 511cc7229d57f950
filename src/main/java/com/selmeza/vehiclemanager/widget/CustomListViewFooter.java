/*
 * Builds a footer row in code: a padded RelativeLayout holding a centred hint label with a small
 * spinner to its left. setState records a numeric state and chooses the hint text and spinner
 * visibility for it. show and hide expand the content or collapse it to zero height without
 * removing the row. CustomListView reads the state back through getState to decide whether to load
 * more.
 */
package com.selmeza.vehiclemanager.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomListViewFooter extends LinearLayout {

    private Context mContext;

    private RelativeLayout mContentView;
    private View mProgressBar;
    private TextView mHintView;

    /**
     * Stays -1 until the first setState, a value outside every STATE_ constant.
     */
    private int mState = -1;
    public final static int STATE_NORMAL = 0;

    public final static int STATE_READY = 1;

    public final static int STATE_LOADING = 2;

    public final static int STATE_NOMORE = 3;
    public final static int STATE_NODATA = 4;

    public CustomListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public CustomListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setState(int state) {
        mState = state;
        // Both parts are hidden first, so a value outside the five constants leaves the footer
        // blank; only the loading state shows the spinner.
        mHintView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText("松开载入更多");
        } else if (state == STATE_LOADING) {
            mHintView.setText("正在加载");
            mHintView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else if (state == STATE_NORMAL) {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText("查看更多");
        } else if (state == STATE_NOMORE) {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText("已获取全部数据");
        } else if (state == STATE_NODATA) {
            mHintView.setVisibility(View.VISIBLE);
            mHintView.setText("没有查询到数据");
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * Shows the hint and removes the spinner from layout without changing mState or the text.
     */
    public void normal() {
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void hide() {
        // The cast holds because addView in initView converted the content view's params to this
        // LinearLayout's LayoutParams. Height 0 keeps the row in the list but takes no space.
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = 0;
        mContentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        mContext = context;

        mContentView = new RelativeLayout(mContext);
        mContentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView.setPadding(30, 30, 30, 30);

        mHintView = new TextView(mContext);

        mHintView.setText("查看更多");
        // The fixed id lets the spinner's LEFT_OF rule below anchor to this label.
        mHintView.setId((Integer) 1);
        RelativeLayout.LayoutParams mHintViewRP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHintViewRP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mContentView.addView(mHintView, mHintViewRP);

        // Placed left of the label and vertically centred, so the spinner sits beside the text
        // rather than over it.
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.LEFT_OF, 1);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mContentView.addView(mProgressBar, lp);

        setBackgroundColor(Color.parseColor("#EAEAEA"));
        addView(mContentView);
    }
}
