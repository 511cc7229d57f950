/*
 * Binds a row ViewHolder's three text fields to the views with matching ids inside a row view, and
 * releases them again. The constructor fills the fields as soon as it runs. unbind clears the
 * stored holder before nulling each field, so a second unbind finds no holder and throws.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class AlertListFragment$ViewHolder_ViewBinding implements Unbinder {
  private AlertListFragment.ViewHolder target;

  @UiThread
  public AlertListFragment$ViewHolder_ViewBinding(AlertListFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from the row or the view is
    // not a TextView.
    target.mAlertDetailItemDate = Utils.findRequiredViewAsType(source, R.id.alert_detail_item_date, "field 'mAlertDetailItemDate'", TextView.class);
    target.mAlertDetailItemTime = Utils.findRequiredViewAsType(source, R.id.alert_detail_item_time, "field 'mAlertDetailItemTime'", TextView.class);
    target.mAlertDetailItemContent = Utils.findRequiredViewAsType(source, R.id.alert_detail_item_content, "field 'mAlertDetailItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertListFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlertDetailItemDate = null;
    target.mAlertDetailItemTime = null;
    target.mAlertDetailItemContent = null;
  }
}
