/*
 * Connects the report fragment's fifteen view fields to views found by id under a given root view,
 * and routes item clicks on the list to the fragment's onItemClick. Unbinding nulls all fifteen
 * fields, detaches the click listener and then drops the stored list view. Only the constructor
 * that takes an explicit root exists here, so the caller supplies the fragment's inflated view. A
 * second unbind throws, because target is already null.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CustomListView;

public class AnalyzeReportFormsVehicleFragment_ViewBinding implements Unbinder {
  private AnalyzeReportFormsVehicleFragment target;

  /**
   * Separate reference to the list view, so unbind can still remove the click listener after the
   * target's field has been set to null.
   */
  private View overspeedXlistView;

  /**
   * target is final so the anonymous click listener can call back into it.
   */
  @UiThread
  public AnalyzeReportFormsVehicleFragment_ViewBinding(final AnalyzeReportFormsVehicleFragment target,
      View source) {
    this.target = target;

    View view;
    target.mAlarmTotal = Utils.findRequiredViewAsType(source, R.id.alarm_total, "field 'mAlarmTotal'", TextView.class);
    target.mTotalTitle = Utils.findRequiredViewAsType(source, R.id.total_titel, "field 'mTotalTitle'", TextView.class);
    target.mTotalData = Utils.findRequiredViewAsType(source, R.id.total_data, "field 'mTotalData'", TextView.class);
    target.mAvgTitel = Utils.findRequiredViewAsType(source, R.id.avg_titel, "field 'mAvgTitel'", TextView.class);
    target.mAvgData = Utils.findRequiredViewAsType(source, R.id.avg_data, "field 'mAvgData'", TextView.class);
    target.mPanelbar = Utils.findRequiredViewAsType(source, R.id.panelbar, "field 'mPanelbar'", LinearLayout.class);
    target.mPanelHandle = Utils.findRequiredViewAsType(source, R.id.panelHandle, "field 'mPanelHandle'", LinearLayout.class);
    target.mNodataImg = Utils.findRequiredViewAsType(source, R.id.nodata_img, "field 'mNodataImg'", ImageView.class);
    target.mProbar = Utils.findRequiredViewAsType(source, R.id.probar, "field 'mProbar'", ProgressBar.class);
    target.mYText = Utils.findRequiredViewAsType(source, R.id.y_text, "field 'mYText'", TextView.class);
    target.mXText = Utils.findRequiredViewAsType(source, R.id.x_text, "field 'mXText'", TextView.class);
    // The view is fetched and cast in two steps because it serves as both a field and a click
    // source; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.overspeed_xlistView, "field 'mCustomListView' and method 'onItemClick'");
    target.mCustomListView = Utils.castView(view, R.id.overspeed_xlistView, "field 'mCustomListView'", CustomListView.class);
    overspeedXlistView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards the parent, the clicked row view, its position and its row id unchanged.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mOnlineratecontainer = Utils.findRequiredViewAsType(source, R.id.onlineratecontainer, "field 'mOnlineratecontainer'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeReportFormsVehicleFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmTotal = null;
    target.mTotalTitle = null;
    target.mTotalData = null;
    target.mAvgTitel = null;
    target.mAvgData = null;
    target.mPanelbar = null;
    target.mPanelHandle = null;
    target.mNodataImg = null;
    target.mProbar = null;
    target.mYText = null;
    target.mXText = null;
    target.mCustomListView = null;
    target.mOnlineratecontainer = null;
    target.mContainer = null;
    target.mSwipeRefreshLayout = null;

    ((AdapterView<?>) overspeedXlistView).setOnItemClickListener(null);
    // The listener was removed through the stored reference just above, which still works because
    // target.mCustomListView has already been nulled.
    overspeedXlistView = null;
  }
}
