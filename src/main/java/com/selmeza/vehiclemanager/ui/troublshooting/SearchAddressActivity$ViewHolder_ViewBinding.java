/*
 * Fills the three TextView fields of a SearchAddressActivity row holder with views looked up under
 * the row view, and sets them to null on unbind, which works only once.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class SearchAddressActivity$ViewHolder_ViewBinding implements Unbinder {
  private SearchAddressActivity.ViewHolder target;

  @UiThread
  public SearchAddressActivity$ViewHolder_ViewBinding(SearchAddressActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.addrName = Utils.findRequiredViewAsType(source, R.id.addr_name, "field 'addrName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.addr, "field 'address'", TextView.class);
    // The view with id distance goes into the holder field named instance.
    target.instance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'instance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressActivity.ViewHolder target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addrName = null;
    target.address = null;
    target.instance = null;
  }
}
