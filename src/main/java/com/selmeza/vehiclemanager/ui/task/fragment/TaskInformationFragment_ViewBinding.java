/*
 * Wires TaskInformationFragment's two view fields: the constructor looks up the RecyclerView and
 * SwipeRefreshLayout by id in source and assigns them, and unbind sets both back to null.
 */
package com.selmeza.vehiclemanager.ui.task.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class TaskInformationFragment_ViewBinding implements Unbinder {
  private TaskInformationFragment target;

  @UiThread
  public TaskInformationFragment_ViewBinding(TaskInformationFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing or wrongly typed view makes the binding fail during
    // construction.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInformationFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipe_refresh_layout = null;
  }
}
