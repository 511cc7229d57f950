/*
 * Binds the views of the monitoring screen into MonitoringActivity's fields and sends list item
 * taps and four tab taps to the activity's onItemClick and onClick. The two-argument constructor
 * finds each view by id under the given root, casts it to the field's type and attaches listeners.
 * unbind later nulls those fields and detaches the listeners, so it must follow construction and
 * may run only once. The five View fields keep the views that carry listeners, so unbind can still
 * reach them after it has nulled the activity's fields.
 */
package com.selmeza.vehiclemanager.ui.monitoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class MonitoringActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MonitoringActivity target;

  /**
   * These views are kept here because unbind nulls the activity's fields before it detaches these
   * listeners.
   */
  private View listviewView;
  private View tvAllView;
  private View tvOnlineView;
  private View tvStopView;
  private View tvOfflineView;

  @UiThread
  public MonitoringActivity_ViewBinding(MonitoringActivity target) {
    // The window's decor view is used as the root, so any id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringActivity_ViewBinding(final MonitoringActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout lacking any
    // bound id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", ListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    tvAllView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs call the same onClick, so that handler has to tell them apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'mTvOnline' and method 'onClick'");
    target.mTvOnline = Utils.castView(view, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'mTvStop' and method 'onClick'");
    target.mTvStop = Utils.castView(view, R.id.tv_stop, "field 'mTvStop'", TextView.class);
    tvStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "field 'mTvOffline' and method 'onClick'");
    target.mTvOffline = Utils.castView(view, R.id.tv_offline, "field 'mTvOffline'", TextView.class);
    tvOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlLine and mProgressBar are only looked up, with no listener, so unbind just nulls them and
    // keeps no View field for them.
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'",
            ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before anything else, so a repeated unbind throws at the check above.
    this.target = null;

    target.mListview = null;
    target.mLlTab = null;
    target.mTvAll = null;
    target.mTvOnline = null;
    target.mTvStop = null;
    target.mTvOffline = null;
    target.mLlLine = null;
    target.mProgressBar = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    listviewView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    tvStopView.setOnClickListener(null);
    tvStopView = null;
    tvOfflineView.setOnClickListener(null);
    tvOfflineView = null;
  }
}
