/*
 * Binds AlertListFragment's list, refresh layout, error panel and progress bar by id, and routes
 * list item clicks to onItemClick and error-icon clicks to onClick. The views that carry listeners
 * are kept in fields so that unbind can detach them after it nulls the fragment's view fields.
 * Clearing target first makes a second unbind throw.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CustomListView;

public class AlertListFragment_ViewBinding implements Unbinder {
  private AlertListFragment target;

  private View listViewItemClickView;

  private View ivLoadErrClickView;

  @UiThread
  public AlertListFragment_ViewBinding(final AlertListFragment target, View source) {
    this.target = target;

    View view;
    // The list view is both a field and a click source, so it is looked up once and then cast. A
    // missing id or a wrong type fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", CustomListView.class);
    listViewItemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRlLoadErr = Utils.findRequiredViewAsType(source, R.id.rl_load_err, "field 'mRlLoadErr'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_load_err, "method 'onClick'");
    ivLoadErrClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the error icon
    // does not start two retries.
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
    AlertListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mListview is what the fragment's response callbacks check so that they stop touching
    // views after onDestroyView.
    target.mListview = null;
    target.mSwipeRefreshLayout = null;
    target.mRlLoadErr = null;
    target.mProgressBar = null;

    ((AdapterView<?>) listViewItemClickView).setOnItemClickListener(null);
    listViewItemClickView = null;

    ivLoadErrClickView.setOnClickListener(null);
    ivLoadErrClickView = null;
  }
}
