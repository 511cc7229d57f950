/*
 * Connects DateSelectFragment to its inflated view. The constructor looks up four required views,
 * stores the two date labels in the fragment's fields, and routes clicks on all four to the
 * fragment's onClick, which switches on the view id. The view fields keep those views so that
 * unbind can detach the listeners and clear the fragment's fields.
 */
package com.selmeza.vehiclemanager.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class DateSelectFragment_ViewBinding implements Unbinder {
  private DateSelectFragment target;

  private View view2131296939;

  private View view2131296878;

  private View view2131296335;

  private View view2131296342;

  @UiThread
  public DateSelectFragment_ViewBinding(final DateSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    view2131296939 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so rapid
    // repeated taps are handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131296342 = view;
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
    DateSelectFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartTime = null;
    target.mTvEndTime = null;

    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
