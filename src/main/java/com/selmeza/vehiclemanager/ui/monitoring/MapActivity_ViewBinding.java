/*
 * Fills fourteen view fields of MapActivity from its layout and attaches a debounced click
 * listener to four more views, each of which calls the activity's single onClick with the clicked
 * view. Those four views are held here so unbind can detach their listeners. unbind clears the
 * target reference first, then the fields, then the listeners, and it throws if called a second
 * time.
 */
package com.selmeza.vehiclemanager.ui.monitoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.selmeza.vehiclemanager.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * The four clickable views are found by the numeric ids that their field names carry;
   * MapActivity keeps no field for them.
   */
  private View view2131296563;
  private View view2131296553;
  private View view2131296570;
  private View view2131296729;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is missing or the view has another type.
    // The layout therefore needs all fourteen, and bmapView must be a Baidu TextureMapView.
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    target.tvDeptLabel = Utils.findRequiredViewAsType(source, R.id.tv_dept_label, "field 'tvDeptLabel'", TextView.class);
    target.cbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cbFavorite'", CheckBox.class);
    target.mTvOfflineAlarm = Utils.findRequiredViewAsType(source, R.id.tv_offline_alarm, "field 'mTvOfflineAlarm'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mTvPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_plate_num, "field 'mTvPlateNum'", TextView.class);
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'mTvDept'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTempLayout = Utils.findRequiredViewAsType(source, R.id.tempLayout, "field 'mTempLayout'", FrameLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", TextureMapView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    // This view only serves as a click source; it is stored in view2131296563 so unbind can reach
    // it.
    view = Utils.findRequiredView(source, 2131296563, "method 'onClick'");
    view2131296563 = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it has posted to the main
    // thread has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view through unchanged, so one onClick serves every
        // button.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296553, "method 'onClick'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296570, "method 'onClick'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296729, "method 'onClick'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind fails here, because the first one has already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the activity's references to the layout's views; until unbind runs, MapActivity keeps
    // holding them.
    target.tvAddressLabel = null;
    target.tvDeptLabel = null;
    target.cbFavorite = null;
    target.mTvOfflineAlarm = null;
    target.mTvMileage = null;
    target.mTvTime = null;
    target.mTvSpeed = null;
    target.mTvPlateNum = null;
    target.mTvDriver = null;
    target.mTvDept = null;
    target.mTvAddress = null;
    target.mTempLayout = null;
    target.mMapView = null;
    target.mRlBottom = null;

    // The listeners are removed through the stored views, since the activity holds no field for
    // them. This also drops each anonymous listener's captured target.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
  }
}
