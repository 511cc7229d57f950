/*
 * Binds HomeActivity's layout views to its fields and routes their clicks, following ButterKnife's
 * Unbinder contract. The constructor looks up each view by id under the given root and casts it to
 * the field's type. For the clickable views it installs a DebouncingOnClickListener that forwards
 * to the single target.onClick, and it keeps those views in private fields. unbind uses those
 * fields to detach the listeners and also nulls every bound field on the target. The lookups are
 * required ones, so construction must happen after the activity's layout is in place, and unbind
 * can succeed only once.
 */
package com.selmeza.vehiclemanager.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.CircleImageView;
import com.selmeza.vehiclemanager.widget.CircleProgressBar;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private HomeActivity target;

  /**
   * The listener-bearing views are kept here only so unbind can remove their listeners. The last
   * three of the 13 have no matching field on the target.
   */
  private View btnMoreView;
  private View btnTaskMoreView;
  private View rlVehicleInfo1View;
  private View rlVehicleInfo2View;
  private View ivAvatarView;
  private View llChangePwdView;
  private View ivMonitoringView;
  private View ivAnalyzeView;
  private View ivMessageView;
  private View btnExitView;
  private View ivTroublshootingView;
  private View llClockView;
  private View llAboutView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, its cast and its listener setup.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mTvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'mTvOnlineNum'", TextView.class);
    target.mTvOnlineRate = Utils.findRequiredViewAsType(source, R.id.tv_online_rate, "field 'mTvOnlineRate'", TextView.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    target.mTvStatic = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'mTvStatic'", TextView.class);
    target.mTvOverspeed = Utils.findRequiredViewAsType(source, R.id.tv_overspeed, "field 'mTvOverspeed'", TextView.class);
    target.mTvOfflineNum = Utils.findRequiredViewAsType(source, R.id.tv_offline_num, "field 'mTvOfflineNum'", TextView.class);
    // The lookup and the cast are split so the raw View can take the listener while the typed
    // reference goes into the field.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'mBtnMore' and method 'onClick'");
    target.mBtnMore = Utils.castView(view, R.id.btn_more, "field 'mBtnMore'", Button.class);
    btnMoreView = view;
    // Every clickable view forwards to the same onClick, which must tell them apart by v's id; the
    // debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The target field name is used exactly as declared, so renaming it in HomeActivity requires
    // changing it here too.
    view = Utils.findRequiredView(source, R.id.btn_task_more, "field 'btn_task_more' and method 'onClick'");
    target.btn_task_more = Utils.castView(view, R.id.btn_task_more, "field 'btn_task_more'", Button.class);
    btnTaskMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two vehicle-info rows must be RelativeLayouts in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_vehicle_info1, "field 'mRlVehicleInfo1' and method 'onClick'");
    target.mRlVehicleInfo1 = Utils.castView(view, R.id.rl_vehicle_info1, "field 'mRlVehicleInfo1'", RelativeLayout.class);
    rlVehicleInfo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vehicle_info2, "field 'mRlVehicleInfo2' and method 'onClick'");
    target.mRlVehicleInfo2 = Utils.castView(view, R.id.rl_vehicle_info2, "field 'mRlVehicleInfo2'", RelativeLayout.class);
    rlVehicleInfo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The navigation view and drawer are bound only as fields, with no click listener.
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mTvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'mTvAlarmTime'", TextView.class);
    target.mTvAppsysname = Utils.findRequiredViewAsType(source, R.id.tv_appsysname, "field 'mTvAppsysname'", TextView.class);
    // The avatar element must be a CircleImageView in the layout for this cast to succeed.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The new-message indicator is a plain ImageView field and takes no clicks.
    target.mMsgNew = Utils.findRequiredViewAsType(source, R.id.msg_new, "field 'mMsgNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'mLlChangePwd' and method 'onClick'");
    target.mLlChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'mLlChangePwd'", LinearLayout.class);
    llChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The monitoring, analyze and message icons all feed the same shared onClick dispatcher.
    view = Utils.findRequiredView(source, R.id.iv_monitoring, "field 'mIvMonitoring' and method 'onClick'");
    target.mIvMonitoring = Utils.castView(view, R.id.iv_monitoring, "field 'mIvMonitoring'", ImageView.class);
    ivMonitoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_analyze, "field 'mIvAnalyze' and method 'onClick'");
    target.mIvAnalyze = Utils.castView(view, R.id.iv_analyze, "field 'mIvAnalyze'", ImageView.class);
    ivAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onClick'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The label TextViews and the swipe-refresh layout are bound as fields only.
    target.mTvTotalNumLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_num_label, "field 'mTvTotalNumLabel'", TextView.class);
    target.mTvOnlineNumLabel = Utils.findRequiredViewAsType(source, R.id.tv_online_num_label, "field 'mTvOnlineNumLabel'", TextView.class);
    target.mTvStaticLabel = Utils.findRequiredViewAsType(source, R.id.tv_static_label, "field 'mTvStaticLabel'", TextView.class);
    target.mTvOverspeedLabel = Utils.findRequiredViewAsType(source, R.id.tv_overspeed_label, "field 'mTvOverspeedLabel'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // These last three views get a click handler but no field, so their error descriptions name
    // only the method.
    view = Utils.findRequiredView(source, R.id.iv_troublshooting, "method 'onClick'");
    ivTroublshootingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clock, "method 'onClick'");
    llClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first, so a second unbind call hits the check below
    // and throws.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the target's references to views from this layout.
    target.mTvTotalNum = null;
    target.mTvOnlineNum = null;
    target.mTvOnlineRate = null;
    target.mCircleProgressBar = null;
    target.mTvStatic = null;
    target.mTvOverspeed = null;
    target.mTvOfflineNum = null;
    target.mBtnMore = null;
    target.btn_task_more = null;
    target.mRlVehicleInfo1 = null;
    target.mRlVehicleInfo2 = null;
    target.mNavView = null;
    target.mDrawerLayout = null;
    target.mTvAlarmTime = null;
    target.mTvAppsysname = null;
    target.mIvAvatar = null;
    target.mMsgNew = null;
    target.mLlChangePwd = null;
    target.mIvMonitoring = null;
    target.mIvAnalyze = null;
    target.mIvMessage = null;
    target.mBtnExit = null;
    target.mTvTotalNumLabel = null;
    target.mTvOnlineNumLabel = null;
    target.mTvStaticLabel = null;
    target.mTvOverspeedLabel = null;
    target.mSwipeRefreshLayout = null;

    // Each of the 13 stored views loses its forwarding listener, which held a reference to the
    // target, and then the stored reference is dropped.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnTaskMoreView.setOnClickListener(null);
    btnTaskMoreView = null;
    rlVehicleInfo1View.setOnClickListener(null);
    rlVehicleInfo1View = null;
    rlVehicleInfo2View.setOnClickListener(null);
    rlVehicleInfo2View = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
    ivMonitoringView.setOnClickListener(null);
    ivMonitoringView = null;
    ivAnalyzeView.setOnClickListener(null);
    ivAnalyzeView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    // These three views exist only as stored references here, so this is the only place their
    // listeners are removed.
    ivTroublshootingView.setOnClickListener(null);
    ivTroublshootingView = null;
    llClockView.setOnClickListener(null);
    llClockView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
  }
}
