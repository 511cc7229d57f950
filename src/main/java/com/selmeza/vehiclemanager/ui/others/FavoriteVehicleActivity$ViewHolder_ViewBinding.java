package com.selmeza.vehiclemanager.ui.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class FavoriteVehicleActivity$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteVehicleActivity.ViewHolder target;

  @UiThread
  public FavoriteVehicleActivity$ViewHolder_ViewBinding(FavoriteVehicleActivity.ViewHolder target, View source) {
    this.target = target;

    target.mTvHostno = Utils.findRequiredViewAsType(source, R.id.tv_hostno, "field 'mTvHostno'", TextView.class);
    target.mTvOverspeed = Utils.findRequiredViewAsType(source, R.id.tv_overspeed, "field 'mTvOverspeed'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'mTvOvertime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteVehicleActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHostno = null;
    target.mTvOverspeed = null;
    target.mTvMileage = null;
    target.mTvOvertime = null;
  }
}
