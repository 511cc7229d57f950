/*
 * Ties the three text views of one inspection row to the holder's fields and lets them go again.
 * The constructor looks each one up under the row view it is given. unbind clears the holder
 * reference before the fields, so a second call fails at the null check.
 */
package com.selmeza.vehiclemanager.ui.inspect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class InspectionListActivity$ViewHolder_ViewBinding implements Unbinder {
  private InspectionListActivity.ViewHolder target;

  @UiThread
  public InspectionListActivity$ViewHolder_ViewBinding(InspectionListActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_inspection lacks the id or the view is not a TextView, so the row
    // layout must keep all three.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_inspection_content, "field 'mTvContent'", TextView.class);
    target.mTvSuperior = Utils.findRequiredViewAsType(source, R.id.tv_inspection_superior, "field 'mTvSuperior'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_inspection_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionListActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvSuperior = null;
    target.mTvStatus = null;
  }
}
