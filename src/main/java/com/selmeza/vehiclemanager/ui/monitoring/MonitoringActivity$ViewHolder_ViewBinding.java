/*
 * Binds the five row views of a monitoring list holder by looking each one up in the given source
 * view by its resource ID and casting it to its widget type. unbind releases those fields again.
 * The constructor has to run first, and unbind works only once per binding.
 */
package com.selmeza.vehiclemanager.ui.monitoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class MonitoringActivity$ViewHolder_ViewBinding implements Unbinder {
  private MonitoringActivity.ViewHolder target;

  @UiThread
  public MonitoringActivity$ViewHolder_ViewBinding(MonitoringActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's view fields are
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mCbSelect = null;
    target.mIvIcon = null;
  }
}
