/*
 * Connects the report activity's three view fields to views looked up by id under a root view, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window.
 * Unbinding can happen only once: after that, target is null and a second call throws.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.MonthChoseView;

public class AnalyzeReportFormsVehicleActivity_ViewBinding implements Unbinder {
  private AnalyzeReportFormsVehicleActivity target;

  @UiThread
  public AnalyzeReportFormsVehicleActivity_ViewBinding(
      AnalyzeReportFormsVehicleActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalyzeReportFormsVehicleActivity_ViewBinding(
      AnalyzeReportFormsVehicleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, so a layout change surfaces at bind time rather than later.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.monthChoseView = Utils.findRequiredViewAsType(source, R.id.monthChoseView, "field 'monthChoseView'", MonthChoseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeReportFormsVehicleActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.monthChoseView = null;
  }
}
