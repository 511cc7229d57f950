/*
 * Binds ReportingListActivity's popup-menu text view, custom list view and swipe-refresh layout
 * under a root view, and sends list item clicks to the activity's onItemClick. The list view is
 * also kept in a field of its own, so that unbind can remove the click listener after the
 * activity's fields are set to null. unbind works only once.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CustomListView;

public class ReportingListActivity_ViewBinding implements Unbinder {
  private ReportingListActivity target;

  private View reportingListviewView;

  @UiThread
  public ReportingListActivity_ViewBinding(ReportingListActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportingListActivity_ViewBinding(final ReportingListActivity target, View source) {
    this.target = target;

    View view;
    target.reportingViewPopmenu = Utils.findRequiredViewAsType(source, R.id.reporting_list_popmenu, "field 'reportingViewPopmenu'", TextView.class);
    // The list is found as a plain View first and then cast, because that same View is needed
    // below to attach the click listener.
    view = Utils.findRequiredView(source, R.id.reporting_listview, "field 'reportingListview' and method 'onItemClick'");
    target.reportingListview = Utils.castView(view, R.id.reporting_listview, "field 'reportingListview'", CustomListView.class);
    reportingListviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the parent, row view, position and id through unchanged.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.reportingSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.reporting_list_swipe_refresh_layout, "field 'reportingSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportingListActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportingViewPopmenu = null;
    target.reportingListview = null;
    target.reportingSwipeRefreshLayout = null;

    ((AdapterView<?>) reportingListviewView).setOnItemClickListener(null);
    reportingListviewView = null;
  }
}
