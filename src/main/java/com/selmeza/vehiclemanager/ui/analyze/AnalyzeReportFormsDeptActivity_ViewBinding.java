/*
 * Looks up the tab strip, pager and month picker of AnalyzeReportFormsDeptActivity, assigns them
 * to its fields, and clears them again on unbind; no listeners are attached.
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

public class AnalyzeReportFormsDeptActivity_ViewBinding implements Unbinder {
  private AnalyzeReportFormsDeptActivity target;

  @UiThread
  public AnalyzeReportFormsDeptActivity_ViewBinding(AnalyzeReportFormsDeptActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalyzeReportFormsDeptActivity_ViewBinding(AnalyzeReportFormsDeptActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.monthChoseView = Utils.findRequiredViewAsType(source, R.id.monthChoseView, "field 'monthChoseView'", MonthChoseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeReportFormsDeptActivity target = this.target;
    // The target is cleared next, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.monthChoseView = null;
  }
}
