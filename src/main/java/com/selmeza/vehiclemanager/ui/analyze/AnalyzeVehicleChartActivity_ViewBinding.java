/*
 * Connects the vehicle chart activity's tab layout, pager and month picker to views found by id
 * under a root view, and nulls them on unbind. The one-argument constructor searches the whole
 * window. A second unbind throws because target has been cleared.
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

public class AnalyzeVehicleChartActivity_ViewBinding implements Unbinder {
  private AnalyzeVehicleChartActivity target;

  @UiThread
  public AnalyzeVehicleChartActivity_ViewBinding(AnalyzeVehicleChartActivity target) {
    // The window's decor view is used as the root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalyzeVehicleChartActivity_ViewBinding(AnalyzeVehicleChartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's type does not match, so layout
    // mismatches fail at bind time.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.monthChoseView = Utils.findRequiredViewAsType(source, R.id.monthChoseView, "field 'monthChoseView'", MonthChoseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeVehicleChartActivity target = this.target;
    // A null target means unbind already ran; failing here stops the fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.monthChoseView = null;
  }
}
