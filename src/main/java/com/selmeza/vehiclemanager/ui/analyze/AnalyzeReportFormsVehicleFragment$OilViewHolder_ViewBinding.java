/*
 * Binds the oil row holder's seven view fields to views inside a row, and clears those fields
 * again on unbind. The constructor stores the holder and resolves each field by resource id,
 * checking that the view exists and has the expected class. unbind nulls the stored holder first
 * and then each of its fields, so the views can be released. A second unbind finds the holder
 * already null and throws IllegalStateException.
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

public class AnalyzeReportFormsVehicleFragment$OilViewHolder_ViewBinding implements Unbinder {
  private AnalyzeReportFormsVehicleFragment.OilViewHolder target;

  @UiThread
  public AnalyzeReportFormsVehicleFragment$OilViewHolder_ViewBinding(AnalyzeReportFormsVehicleFragment.OilViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the row or the view has
    // another type; the quoted string names the field in that error.
    target.mDeptNameTxt = Utils.findRequiredViewAsType(source, R.id.dept_name_txt, "field 'mDeptNameTxt'", TextView.class);
    target.mVehicelTxt = Utils.findRequiredViewAsType(source, R.id.vehicel_txt, "field 'mVehicelTxt'", TextView.class);
    target.mVehicelNumbTxt = Utils.findRequiredViewAsType(source, R.id.vehicel_numb_txt, "field 'mVehicelNumbTxt'", TextView.class);
    target.mAlarmTxt = Utils.findRequiredViewAsType(source, R.id.alarm_txt, "field 'mAlarmTxt'", TextView.class);
    target.mAlarmNumbTxt = Utils.findRequiredViewAsType(source, R.id.alarm_numb_txt, "field 'mAlarmNumbTxt'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.overspeed_list_item_progressbar, "field 'mProgressBar'", CustomProgressBar.class);
    target.mOnlineratecontainer = Utils.findRequiredViewAsType(source, R.id.onlineratecontainer, "field 'mOnlineratecontainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeReportFormsVehicleFragment.OilViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind hits the null check
    // above instead of running again.
    this.target = null;

    target.mDeptNameTxt = null;
    target.mVehicelTxt = null;
    target.mVehicelNumbTxt = null;
    target.mAlarmTxt = null;
    target.mAlarmNumbTxt = null;
    target.mProgressBar = null;
    target.mOnlineratecontainer = null;
  }
}
