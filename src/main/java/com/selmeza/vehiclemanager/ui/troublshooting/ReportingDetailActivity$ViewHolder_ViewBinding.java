/*
 * Binds the image cell of a ReportingDetailActivity grid holder: the constructor finds the
 * imageView id under the row view and stores it as a CustomImageView in mImageView, and unbind
 * clears that field again.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CustomImageView;

public class ReportingDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private ReportingDetailActivity.ViewHolder target;

  @UiThread
  public ReportingDetailActivity$ViewHolder_ViewBinding(ReportingDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportingDetailActivity.ViewHolder target = this.target;
    // Clearing target before the field means a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
