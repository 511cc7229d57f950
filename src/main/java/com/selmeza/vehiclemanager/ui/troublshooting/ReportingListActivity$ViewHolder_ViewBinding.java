/*
 * Fills the six TextView fields of a ReportingListActivity row holder with views looked up by id
 * under the given row view, and sets them back to null on unbind. The constructor must run before
 * unbind, and unbind works only once.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

/**
 * Keeps the holder it filled so that unbind can clear the same object later.
 */
public class ReportingListActivity$ViewHolder_ViewBinding implements Unbinder {
  private ReportingListActivity.ViewHolder target;

  @UiThread
  public ReportingListActivity$ViewHolder_ViewBinding(ReportingListActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView. The quoted text names the field in that error message.
    target.reportingState = Utils.findRequiredViewAsType(source, R.id.state, "field 'reportingState'", TextView.class);
    target.reportingTime = Utils.findRequiredViewAsType(source, R.id.reporting_time, "field 'reportingTime'", TextView.class);
    target.reportingTelphone = Utils.findRequiredViewAsType(source, R.id.reporting_telphone, "field 'reportingTelphone'", TextView.class);
    target.reportingCarid = Utils.findRequiredViewAsType(source, R.id.reporting_car_id, "field 'reportingCarid'", TextView.class);
    target.reportingAddr = Utils.findRequiredViewAsType(source, R.id.reporting_addr, "field 'reportingAddr'", TextView.class);
    target.reportingReason = Utils.findRequiredViewAsType(source, R.id.reporting_reason, "field 'reportingReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportingListActivity.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportingState = null;
    target.reportingTime = null;
    target.reportingTelphone = null;
    target.reportingCarid = null;
    target.reportingAddr = null;
    target.reportingReason = null;
  }
}
