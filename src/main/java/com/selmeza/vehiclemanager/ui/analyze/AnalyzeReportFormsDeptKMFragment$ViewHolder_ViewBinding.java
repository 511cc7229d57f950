/*
 * Looks up the seven child views of one report list-item view by id and stores them in the fields
 * of the fragment's row holder, typed as TextView, CustomProgressBar or LinearLayout. unbind later
 * clears those same fields, and a second call to unbind throws because the stored holder is
 * already gone.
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

public class AnalyzeReportFormsDeptKMFragment$ViewHolder_ViewBinding implements Unbinder {
  private AnalyzeReportFormsDeptKMFragment.ViewHolder target;

  @UiThread
  public AnalyzeReportFormsDeptKMFragment$ViewHolder_ViewBinding(
      AnalyzeReportFormsDeptKMFragment.ViewHolder target, View source) {
    // Kept so unbind can reach the holder's fields again; it also marks the binding as still
    // active.
    this.target = target;

    // Each lookup is required: if the id is missing from the item layout or the view has another
    // type, the Utils helper fails here, naming the field in its message.
    target.mDeptNameTxt = Utils.findRequiredViewAsType(source, R.id.dept_name_txt, "field 'mDeptNameTxt'", TextView.class);
    target.mVehicelTxt = Utils.findRequiredViewAsType(source, R.id.vehicel_txt, "field 'mVehicelTxt'", TextView.class);
    target.mVehicelNumbTxt = Utils.findRequiredViewAsType(source, R.id.vehicel_numb_txt, "field 'mVehicelNumbTxt'", TextView.class);
    target.mAlarmTxt = Utils.findRequiredViewAsType(source, R.id.alarm_txt, "field 'mAlarmTxt'", TextView.class);
    target.mAlarmNumbTxt = Utils.findRequiredViewAsType(source, R.id.alarm_numb_txt, "field 'mAlarmNumbTxt'", TextView.class);
    target.mOverspeedListItemProgressbar = Utils.findRequiredViewAsType(source, R.id.overspeed_list_item_progressbar, "field 'mOverspeedListItemProgressbar'", CustomProgressBar.class);
    target.mOnlineratecontainer = Utils.findRequiredViewAsType(source, R.id.onlineratecontainer, "field 'mOnlineratecontainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AnalyzeReportFormsDeptKMFragment.ViewHolder target = this.target;
    // Reading into a local and then nulling the field makes unbind one-shot: a second call finds
    // null and throws.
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
