/*
 * Binds the views and click handlers of an AnalyzeVehicleListActivity and later releases them. The
 * constructor looks up each view by id under a root view, stores it in the activity's field and
 * attaches listeners that forward to the activity's onItemClick and onClick. It keeps its own
 * references to the two views with listeners so that unbind can detach those listeners. unbind
 * then clears the activity's fields so the views are no longer held.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CustomListView;
import com.selmeza.vehiclemanager.widget.MonthChoseView;

public class AnalyzeVehicleListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private AnalyzeVehicleListActivity target;

  private View listviewView;

  private View loadErrView;

  @UiThread
  public AnalyzeVehicleListActivity_ViewBinding(AnalyzeVehicleListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalyzeVehicleListActivity_ViewBinding(final AnalyzeVehicleListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, for the error reported when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", CustomListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.monthChoseView = Utils.findRequiredViewAsType(source, R.id.monthChoseView, "field 'monthChoseView'", MonthChoseView.class);
    view = Utils.findRequiredView(source, R.id.iv_load_err, "field 'mIvLoadErr' and method 'onClick'");
    target.mIvLoadErr = Utils.castView(view, R.id.iv_load_err, "field 'mIvLoadErr'", ImageView.class);
    loadErrView = view;
    // The debouncing listener collapses rapid repeated clicks into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyzeVehicleListActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mSwipeRefreshLayout = null;
    target.monthChoseView = null;
    target.mIvLoadErr = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    listviewView = null;
    loadErrView.setOnClickListener(null);
    loadErrView = null;
  }
}
