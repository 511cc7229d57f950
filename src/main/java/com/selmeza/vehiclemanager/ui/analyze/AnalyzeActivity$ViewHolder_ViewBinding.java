/*
 * Fills the view fields of an AnalyzeActivity.ViewHolder from an inflated list row and clears them
 * again on unbind. The constructor looks up five TextViews by id, and unbind() nulls the same five
 * fields.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class AnalyzeActivity$ViewHolder_ViewBinding implements Unbinder {
  private AnalyzeActivity.ViewHolder target;

  @UiThread
  public AnalyzeActivity$ViewHolder_ViewBinding(AnalyzeActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, and the quoted field name is
    // what appears in that error.
    target.mDeptName = Utils.findRequiredViewAsType(source, R.id.deptName, "field 'mDeptName'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'mTvContent1'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'mTvContent2'", TextView.class);
    target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'mTvContent3'", TextView.class);
    target.mTvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'mTvContent4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeActivity.ViewHolder target = this.target;
    // A second unbind() fails here instead of silently nulling the fields again, because target
    // was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeptName = null;
    target.mTvContent1 = null;
    target.mTvContent2 = null;
    target.mTvContent3 = null;
    target.mTvContent4 = null;
  }
}
