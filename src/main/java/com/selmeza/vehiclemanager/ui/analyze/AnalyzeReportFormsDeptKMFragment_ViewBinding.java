/*
 * Fills the fragment's bound fields with the views of its inflated layout and wires the list's
 * item clicks to the fragment's onItemClick. The constructor runs on the UI thread with the
 * fragment's root view. unbind, called from the fragment's onDestroyView, sets every field back to
 * null and removes the click listener, after which a second unbind throws.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class AnalyzeReportFormsDeptKMFragment_ViewBinding implements Unbinder {
  private AnalyzeReportFormsDeptKMFragment target;

  /**
   * The list view kept apart from the fragment's field, so unbind can still detach its click
   * listener after that field has been nulled.
   */
  private View overspeedListView;

  @UiThread
  public AnalyzeReportFormsDeptKMFragment_ViewBinding(final AnalyzeReportFormsDeptKMFragment target,
      View source) {
    this.target = target;

    View view;
    target.mAlarmTotal = Utils.findRequiredViewAsType(source, R.id.alarm_total, "field 'mAlarmTotal'", TextView.class);
    target.mTotalTitel = Utils.findRequiredViewAsType(source, R.id.total_titel, "field 'mTotalTitel'", TextView.class);
    target.mTotalData = Utils.findRequiredViewAsType(source, R.id.total_data, "field 'mTotalData'", TextView.class);
    target.mAvgTitel = Utils.findRequiredViewAsType(source, R.id.avg_titel, "field 'mAvgTitel'", TextView.class);
    target.mAvgData = Utils.findRequiredViewAsType(source, R.id.avg_data, "field 'mAvgData'", TextView.class);
    target.mPanelbar = Utils.findRequiredViewAsType(source, R.id.panelbar, "field 'mPanelbar'", LinearLayout.class);
    target.mPanelHandle = Utils.findRequiredViewAsType(source, R.id.panelHandle, "field 'mPanelHandle'", LinearLayout.class);
    target.mNodataImg = Utils.findRequiredViewAsType(source, R.id.nodata_img, "field 'mNodataImg'", ImageView.class);
    target.mProbar = Utils.findRequiredViewAsType(source, R.id.probar, "field 'mProbar'", ProgressBar.class);
    target.mYText = Utils.findRequiredViewAsType(source, R.id.y_text, "field 'mYText'", TextView.class);
    target.mXText = Utils.findRequiredViewAsType(source, R.id.x_text, "field 'mXText'", TextView.class);
    // This view backs both a field and a click method, so it is found untyped first and cast
    // afterwards, failing with the field name if it is not a ListView.
    view = Utils.findRequiredView(source, R.id.overspeed_listView, "field 'mOverspeedListView' and method 'onItemClick'");
    target.mOverspeedListView = Utils.castView(view, R.id.overspeed_listView, "field 'mOverspeedListView'", ListView.class);
    overspeedListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mOnlineratecontainer = Utils.findRequiredViewAsType(source, R.id.onlineratecontainer, "field 'mOnlineratecontainer'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeReportFormsDeptKMFragment target = this.target;
    // The target reference is cleared before the fields, so a repeated call throws instead of
    // working on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmTotal = null;
    target.mTotalTitel = null;
    target.mTotalData = null;
    target.mAvgTitel = null;
    target.mAvgData = null;
    target.mPanelbar = null;
    target.mPanelHandle = null;
    target.mNodataImg = null;
    target.mProbar = null;
    target.mYText = null;
    target.mXText = null;
    target.mOverspeedListView = null;
    target.mOnlineratecontainer = null;
    target.mContainer = null;

    ((AdapterView<?>) overspeedListView).setOnItemClickListener(null);
    overspeedListView = null;
  }
}
