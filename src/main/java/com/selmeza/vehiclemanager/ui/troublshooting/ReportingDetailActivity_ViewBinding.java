/*
 * Binds ReportingDetailActivity's view fields to their layout views and clears them again. Each of
 * the fifteen fields is found by id under a root view and cast to its declared type. The
 * one-argument constructor uses the window's decor view as that root, so setContentView must
 * already have run. unbind nulls the same fields and works once per binding.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.MyGridView;

public class ReportingDetailActivity_ViewBinding implements Unbinder {
  private ReportingDetailActivity target;

  @UiThread
  public ReportingDetailActivity_ViewBinding(ReportingDetailActivity target) {
    // Delegates with the decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportingDetailActivity_ViewBinding(ReportingDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, naming the field in its message; the layout must therefore hold all fifteen ids.
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.time_report, "field 'reportTime'", TextView.class);
    target.reportphone = Utils.findRequiredViewAsType(source, R.id.phone_reporting, "field 'reportphone'", TextView.class);
    target.reportcarId = Utils.findRequiredViewAsType(source, R.id.carid_report, "field 'reportcarId'", TextView.class);
    target.reportaddr = Utils.findRequiredViewAsType(source, R.id.addr_report, "field 'reportaddr'", TextView.class);
    target.reportreason = Utils.findRequiredViewAsType(source, R.id.reason_report, "field 'reportreason'", TextView.class);
    target.rebutReason = Utils.findRequiredViewAsType(source, R.id.reason_rebut, "field 'rebutReason'", TextView.class);
    target.reporter = Utils.findRequiredViewAsType(source, R.id.reporter, "field 'reporter'", TextView.class);
    target.reporterphone = Utils.findRequiredViewAsType(source, R.id.phone_reporter, "field 'reporterphone'", TextView.class);
    target.reportschedule = Utils.findRequiredViewAsType(source, R.id.schedule_report, "field 'reportschedule'", TextView.class);
    target.realreport = Utils.findRequiredViewAsType(source, R.id.real_report, "field 'realreport'", TextView.class);
    target.solutionReport = Utils.findRequiredViewAsType(source, R.id.solution_report, "field 'solutionReport'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.reasonrebutlayout = Utils.findRequiredViewAsType(source, R.id.reason_rebut_layout, "field 'reasonrebutlayout'", LinearLayout.class);
    target.reportlayout = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'reportlayout'", LinearLayout.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportingDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTime = null;
    target.reportphone = null;
    target.reportcarId = null;
    target.reportaddr = null;
    target.reportreason = null;
    target.rebutReason = null;
    target.reporter = null;
    target.reporterphone = null;
    target.reportschedule = null;
    target.realreport = null;
    target.solutionReport = null;
    target.remark = null;
    target.reasonrebutlayout = null;
    target.reportlayout = null;
    target.mGvImg = null;
  }
}
