/*
 * Attaches the four text views of one message row to the holder's fields, and detaches them again
 * when the row is released. The constructor looks up each id inside the row view, and each view
 * must exist and be a TextView. Unbinding nulls the fields and may run only once per binding.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class AlertComplainMsgListFragment$ViewHolder_ViewBinding implements Unbinder {
    private AlertComplainMsgListFragment.ViewHolder target;

    @UiThread
    public AlertComplainMsgListFragment$ViewHolder_ViewBinding(AlertComplainMsgListFragment.ViewHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertComplainMsgListFragment.ViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind call finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvStatus = null;
    }
}
