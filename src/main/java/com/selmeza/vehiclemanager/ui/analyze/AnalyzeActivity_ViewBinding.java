/*
 * Wires the analysis screen's views into AnalyzeActivity's fields and routes list item taps and
 * three click targets back to it, then undoes all of it in unbind. The constructor looks up each
 * view by id under one root view and assigns it to the activity. For the four views that carry a
 * listener, it also keeps the view in a field here. unbind relies on those fields to detach the
 * listeners, so it must run after the constructor and only once.
 */
package com.selmeza.vehiclemanager.ui.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.selmeza.vehiclemanager.R;
import com.selmeza.vehiclemanager.widget.MonthChoseView;
import com.zhy.autolayout.AutoRelativeLayout;

public class AnalyzeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AnalyzeActivity target;

  /**
   * Kept only so unbind can remove the item click listener; the three view fields below serve the
   * same purpose for click listeners.
   */
  private View statisSampleChildListView;

  private View parentView;

  private View llTop2View;

  private View ivLoadErrView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  @UiThread
  public AnalyzeActivity_ViewBinding(AnalyzeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalyzeActivity_ViewBinding(final AnalyzeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, when the id is
    // absent from the layout, so a layout change fails here at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.statis_sample_child_list, "field 'mStatisSampleChildList' and method 'onItemClickListener'");
    // castView fails the same way if the view found is not an ObservableListView.
    target.mStatisSampleChildList = Utils.castView(view, R.id.statis_sample_child_list, "field 'mStatisSampleChildList'", ObservableListView.class);
    statisSampleChildListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the parent, row view, position and row id through unchanged.
        target.onItemClickListener(p0, p1, p2, p3);
      }
    });
    target.mTvOverspeedLabel = Utils.findRequiredViewAsType(source, R.id.tv_overspeed_label, "field 'mTvOverspeedLabel'", TextView.class);
    target.mTvOverspeed = Utils.findRequiredViewAsType(source, R.id.tv_overspeed, "field 'mTvOverspeed'", TextView.class);
    target.mTvOnlineRateLabel = Utils.findRequiredViewAsType(source, R.id.tv_online_rate_label, "field 'mTvOnlineRateLabel'", TextView.class);
    target.mTvOnlineRate = Utils.findRequiredViewAsType(source, R.id.tv_online_rate, "field 'mTvOnlineRate'", TextView.class);
    target.mTvIllegalTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_illegal_time_label, "field 'mTvIllegalTimeLabel'", TextView.class);
    target.mTvIllegalTime = Utils.findRequiredViewAsType(source, R.id.tv_illegal_time, "field 'mTvIllegalTime'", TextView.class);
    target.mTvKmLabel = Utils.findRequiredViewAsType(source, R.id.tv_km_label, "field 'mTvKmLabel'", TextView.class);
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.monthChoseView = Utils.findRequiredViewAsType(source, R.id.monthChoseView, "field 'monthChoseView'", MonthChoseView.class);
    view = Utils.findRequiredView(source, R.id.parent, "field 'mLlParent' and method 'onClick'");
    target.mLlParent = Utils.castView(view, R.id.parent, "field 'mLlParent'", AutoRelativeLayout.class);
    parentView = view;
    // A debounced listener drops a tap that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share target.onClick, which must tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.mListBackgroundView = Utils.findRequiredView(source, R.id.list_background, "field 'mListBackgroundView'");
    target.mTvOverspeed2 = Utils.findRequiredViewAsType(source, R.id.tv_overspeed2, "field 'mTvOverspeed2'", TextView.class);
    target.mTvOnline2 = Utils.findRequiredViewAsType(source, R.id.tv_online2, "field 'mTvOnline2'", TextView.class);
    target.mTvOvertime2 = Utils.findRequiredViewAsType(source, R.id.tv_overtime2, "field 'mTvOvertime2'", TextView.class);
    target.mTvMileage2 = Utils.findRequiredViewAsType(source, R.id.tv_mileage2, "field 'mTvMileage2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_top2, "field 'mLlTop2' and method 'onClick'");
    target.mLlTop2 = Utils.castView(view, R.id.ll_top2, "field 'mLlTop2'", LinearLayout.class);
    llTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_load_err, "field 'mIvLoadErr' and method 'onClick'");
    target.mIvLoadErr = Utils.castView(view, R.id.iv_load_err, "field 'mIvLoadErr'", ImageView.class);
    ivLoadErrView = view;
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
    AnalyzeActivity target = this.target;
    // The target is cleared on the next line, so a second call to unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbind.
    target.mStatisSampleChildList = null;
    target.mTvOverspeedLabel = null;
    target.mTvOverspeed = null;
    target.mTvOnlineRateLabel = null;
    target.mTvOnlineRate = null;
    target.mTvIllegalTimeLabel = null;
    target.mTvIllegalTime = null;
    target.mTvKmLabel = null;
    target.mTvKm = null;
    target.monthChoseView = null;
    target.mLlParent = null;
    target.mListBackgroundView = null;
    target.mTvOverspeed2 = null;
    target.mTvOnline2 = null;
    target.mTvOvertime2 = null;
    target.mTvMileage2 = null;
    target.mLlTop2 = null;
    target.mIvLoadErr = null;

    ((AdapterView<?>) statisSampleChildListView).setOnItemClickListener(null);
    statisSampleChildListView = null;
    // Each listener is removed before its view field is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from these views.
    parentView.setOnClickListener(null);
    parentView = null;
    llTop2View.setOnClickListener(null);
    llTop2View = null;
    ivLoadErrView.setOnClickListener(null);
    ivLoadErrView = null;
  }
}
