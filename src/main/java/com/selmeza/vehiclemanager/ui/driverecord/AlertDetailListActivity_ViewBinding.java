/*
 * Binds the alert-detail activity's tab bar and view pager to its fields and releases them in
 * unbind. The one-argument constructor looks the views up in the window's decor view. unbind
 * throws when it is called a second time.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class AlertDetailListActivity_ViewBinding implements Unbinder {
  private AlertDetailListActivity target;

  @UiThread
  public AlertDetailListActivity_ViewBinding(AlertDetailListActivity target) {
    // Activities look their views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDetailListActivity_ViewBinding(AlertDetailListActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or wrong type throws at bind time.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDetailListActivity target = this.target;
    // Guards against a double unbind: the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds the bound views.
    target.mTabs = null;
    target.mViewPager = null;
  }
}
