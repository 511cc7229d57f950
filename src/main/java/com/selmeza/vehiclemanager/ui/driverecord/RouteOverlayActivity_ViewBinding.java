/*
 * Binds the route playback screen's views into a RouteOverlayActivity and wires three of them to
 * its onClick handler. The constructor looks up each view under the given root and fails if one is
 * missing or of the wrong type. It also keeps the three clickable views in its own fields. unbind
 * reverses this once: it clears the activity's view fields, removes the listeners from the kept
 * views and drops them.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.selmeza.vehiclemanager.R;

public class RouteOverlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the binding as already
   * released.
   */
  private RouteOverlayActivity target;

  /**
   * These three fields keep the stop, start and speed-multiple views so that unbind can still
   * remove their listeners after the activity's own fields are cleared.
   */
  private View view2131296479;

  private View view2131296478;

  private View view2131296935;

  @UiThread
  public RouteOverlayActivity_ViewBinding(RouteOverlayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteOverlayActivity_ViewBinding(final RouteOverlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text only names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mLlMileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'mLlMileage'", LinearLayout.class);
    target.mTvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'mTvReportTime'", TextView.class);
    target.mTvCurrentSpeed = Utils.findRequiredViewAsType(source, R.id.tv_current_speed, "field 'mTvCurrentSpeed'", TextView.class);
    target.mLlRouteSpeed = Utils.findRequiredViewAsType(source, R.id.ll_route_speed, "field 'mLlRouteSpeed'", LinearLayout.class);
    target.mSeekbarRoute = Utils.findRequiredViewAsType(source, R.id.seekbar_route, "field 'mSeekbarRoute'", SeekBar.class);
    // The stop, start and speed-multiple views all forward to the one target.onClick, so that
    // method must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.im_route_stop, "field 'mImRouteStop' and method 'onClick'");
    target.mImRouteStop = Utils.castView(view, R.id.im_route_stop, "field 'mImRouteStop'", ImageView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_route_start, "field 'mImRouteStart' and method 'onClick'");
    target.mImRouteStart = Utils.castView(view, R.id.im_route_start, "field 'mImRouteStart'", ImageView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_route_speed_multiple, "field 'mTvRouteSpeedMultiple' and method 'onClick'");
    target.mTvRouteSpeedMultiple = Utils.castView(view, R.id.tv_route_speed_multiple, "field 'mTvRouteSpeedMultiple'", TextView.class);
    view2131296935 = view;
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
    RouteOverlayActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvMileage = null;
    target.mLlMileage = null;
    target.mTvReportTime = null;
    target.mTvCurrentSpeed = null;
    target.mLlRouteSpeed = null;
    target.mSeekbarRoute = null;
    target.mImRouteStop = null;
    target.mImRouteStart = null;
    target.mTvRouteSpeedMultiple = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
