/*
 * Connects the fragment's screen views to its fields and routes taps on the department list to its
 * onItemClick, then undoes both. The constructor looks up each id in the root view and checks its
 * type. It also installs an item click listener that forwards all four arguments. unbind nulls
 * every field, removes that listener and may run only once.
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

public class AnalyzeReportFormsDeptFragment_ViewBinding implements Unbinder {
  private AnalyzeReportFormsDeptFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the click listener after it
   * has nulled mOverspeedListView.
   */
  private View overspeedListView;

  @UiThread
  public AnalyzeReportFormsDeptFragment_ViewBinding(
      final AnalyzeReportFormsDeptFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is missing or belongs to another widget type, so the
    // fragment's layout must contain all thirteen views.
    target.mAlarmTotal = Utils.findRequiredViewAsType(source, R.id.alarm_total, "field 'mAlarmTotal'", TextView.class);
    target.mAlarmVeh = Utils.findRequiredViewAsType(source, R.id.alarm_veh, "field 'mAlarmVeh'", TextView.class);
    target.mAlarmTime = Utils.findRequiredViewAsType(source, R.id.alarm_time, "field 'mAlarmTime'", TextView.class);
    target.mAlarmRate = Utils.findRequiredViewAsType(source, R.id.alarm_rate, "field 'mAlarmRate'", TextView.class);
    target.mPanelbar = Utils.findRequiredViewAsType(source, R.id.panelbar, "field 'mPanelbar'", LinearLayout.class);
    target.mPanelHandle = Utils.findRequiredViewAsType(source, R.id.panelHandle, "field 'mPanelHandle'", LinearLayout.class);
    target.mNodataImg = Utils.findRequiredViewAsType(source, R.id.nodata_img, "field 'mNodataImg'", ImageView.class);
    target.mProbar = Utils.findRequiredViewAsType(source, R.id.probar, "field 'mProbar'", ProgressBar.class);
    target.mYText = Utils.findRequiredViewAsType(source, R.id.y_text, "field 'mYText'", TextView.class);
    target.mXText = Utils.findRequiredViewAsType(source, R.id.x_text, "field 'mXText'", TextView.class);
    // The list is looked up once as a plain View so the same reference can be cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.overspeed_listView, "field 'mOverspeedListView' and method 'onItemClick'");
    target.mOverspeedListView = Utils.castView(view, R.id.overspeed_listView, "field 'mOverspeedListView'", ListView.class);
    overspeedListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the parent, row view, position and row id to the fragment unchanged.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mOnlineratecontainer = Utils.findRequiredViewAsType(source, R.id.onlineratecontainer, "field 'mOnlineratecontainer'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeReportFormsDeptFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmTotal = null;
    target.mAlarmVeh = null;
    target.mAlarmTime = null;
    target.mAlarmRate = null;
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
