/*
 * Binds the ListView with id lv_favorite into the activity's mListView field, and unbind clears
 * that field again; a second unbind throws because target is already null.
 */
package com.selmeza.vehiclemanager.ui.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class FavoriteVehicleActivity_ViewBinding implements Unbinder {
  private FavoriteVehicleActivity target;

  @UiThread
  public FavoriteVehicleActivity_ViewBinding(FavoriteVehicleActivity target) {
    // With no root view given, the lookup starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteVehicleActivity_ViewBinding(FavoriteVehicleActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_favorite, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
