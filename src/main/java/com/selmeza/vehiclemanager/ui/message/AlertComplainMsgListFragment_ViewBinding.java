/*
 * Attaches the fragment's list, refresh layout and error container to views found by id, and sends
 * taps on the retry icon to the fragment's onClick. The retry icon is kept in a field so that
 * unbinding can remove its listener. The target is cleared on the first unbind, so a second call
 * throws.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CustomListView;

public class AlertComplainMsgListFragment_ViewBinding implements Unbinder {
    private AlertComplainMsgListFragment target;

    /**
     * Holds the retry icon so that unbind can detach its click listener.
     */
    private View view2131296506;

    @UiThread
    public AlertComplainMsgListFragment_ViewBinding(final AlertComplainMsgListFragment target, View source) {
        this.target = target;

        View view;
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", CustomListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRlLoadErr = Utils.findRequiredViewAsType(source, R.id.rl_load_err, "field 'mRlLoadErr'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_load_err, "method 'onClick'");
        view2131296506 = view;
        // The debouncing listener filters rapid repeat taps before they reach onClick, so a burst
        // of taps does not each start a first-page reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertComplainMsgListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListview = null;
        target.mSwipeRefreshLayout = null;
        target.mRlLoadErr = null;

        // The listener is removed because it holds the fragment, so the icon no longer calls into
        // it after unbinding.
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
    }
}
