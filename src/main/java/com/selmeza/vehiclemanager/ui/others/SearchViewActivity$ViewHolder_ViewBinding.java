/*
 * Binds the three row views of SearchViewActivity.ViewHolder from a row's root view, then releases
 * them on unbind. The constructor looks up each view by id and expected type and fails with the
 * quoted field name if one is missing. unbind nulls the same fields and may run only once.
 */
package com.selmeza.vehiclemanager.ui.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class SearchViewActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings are already cleared.
   */
  private SearchViewActivity.ViewHolder target;

  @UiThread
  public SearchViewActivity$ViewHolder_ViewBinding(SearchViewActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvHostno = Utils.findRequiredViewAsType(source, R.id.tv_hostno, "field 'mTvHostno'", TextView.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'mTvDept'", TextView.class);
    target.mIvRouteGrey = Utils.findRequiredViewAsType(source, R.id.iv_route_grey, "field 'mIvRouteGrey'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewActivity.ViewHolder target = this.target;
    // A second unbind call reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHostno = null;
    target.mTvDept = null;
    target.mIvRouteGrey = null;
  }
}
