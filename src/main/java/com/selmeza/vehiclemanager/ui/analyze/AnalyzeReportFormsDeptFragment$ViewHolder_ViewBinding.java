/*
 * Wires one list row's views into the fields of an AnalyzeReportFormsDeptFragment.ViewHolder, and
 * later clears them. The constructor looks up each view by id in the row and checks its type
 * before assigning it. unbind releases the same fields and may run only once per binding.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CustomProgressBar;

/**
 * Holds the holder that was bound; a null target marks the binding as already released.
 */
public class AnalyzeReportFormsDeptFragment$ViewHolder_ViewBinding implements Unbinder {
  private AnalyzeReportFormsDeptFragment.ViewHolder target;

  @UiThread
  public AnalyzeReportFormsDeptFragment$ViewHolder_ViewBinding(
      AnalyzeReportFormsDeptFragment.ViewHolder target, View source) {
    this.target = target;

    // A view that is missing from the row, or has another type, makes the lookup throw, so the row
    // layout must contain all seven ids with these widget types.
    target.mDeptNameTxt = Utils.findRequiredViewAsType(source, R.id.dept_name_txt, "field 'mDeptNameTxt'", TextView.class);
    target.mVehicelTxt = Utils.findRequiredViewAsType(source, R.id.vehicel_txt, "field 'mVehicelTxt'", TextView.class);
    target.mVehicelNumbTxt = Utils.findRequiredViewAsType(source, R.id.vehicel_numb_txt, "field 'mVehicelNumbTxt'", TextView.class);
    target.mAlarmTxt = Utils.findRequiredViewAsType(source, R.id.alarm_txt, "field 'mAlarmTxt'", TextView.class);
    target.mAlarmNumbTxt = Utils.findRequiredViewAsType(source, R.id.alarm_numb_txt, "field 'mAlarmNumbTxt'", TextView.class);
    target.mOverspeedListItemProgressbar = Utils.findRequiredViewAsType(source, R.id.overspeed_list_item_progressbar, "field 'mOverspeedListItemProgressbar'", CustomProgressBar.class);
    target.mOnlineratecontainer = Utils.findRequiredViewAsType(source, R.id.onlineratecontainer, "field 'mOnlineratecontainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeReportFormsDeptFragment.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeptNameTxt = null;
    target.mVehicelTxt = null;
    target.mVehicelNumbTxt = null;
    target.mAlarmTxt = null;
    target.mAlarmNumbTxt = null;
    target.mOverspeedListItemProgressbar = null;
    target.mOnlineratecontainer = null;
  }
}
