/*
 * Looks up every view field of RouteListActivity.ViewHolder by id in a row view, assigns it, and
 * clears those fields later. The constructor must run before fillData touches any field. unbind
 * releases the holder and its views, and is meant to be called once.
 */
package com.selmeza.vehiclemanager.ui.driverecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class RouteListActivity$ViewHolder_ViewBinding implements Unbinder {
  private RouteListActivity.ViewHolder target;

  @UiThread
  public RouteListActivity$ViewHolder_ViewBinding(RouteListActivity.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout with the expected view type; the quoted text names the
    // field in the exception thrown when lookup fails.
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTextViewTimeQi = Utils.findRequiredViewAsType(source, R.id.textView_time_qi, "field 'mTextViewTimeQi'", TextView.class);
    target.mTextViewAddQi = Utils.findRequiredViewAsType(source, R.id.textView_add_qi, "field 'mTextViewAddQi'", TextView.class);
    target.mTextViewTimeZhong = Utils.findRequiredViewAsType(source, R.id.textView_time_zhong, "field 'mTextViewTimeZhong'", TextView.class);
    target.mTextViewAddZhong = Utils.findRequiredViewAsType(source, R.id.textView_add_zhong, "field 'mTextViewAddZhong'", TextView.class);
    target.mTextViewXslc = Utils.findRequiredViewAsType(source, R.id.textView_xslc, "field 'mTextViewXslc'", TextView.class);
    target.mTextViewXssj = Utils.findRequiredViewAsType(source, R.id.textView_xssj, "field 'mTextViewXssj'", TextView.class);
    target.mTextViewTlsj = Utils.findRequiredViewAsType(source, R.id.textView_tlsj, "field 'mTextViewTlsj'", TextView.class);
    target.mLayoutTlsj = Utils.findRequiredViewAsType(source, R.id.layout_tlsj, "field 'mLayoutTlsj'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteListActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared at most
    // once; after unbind the holder must not be filled again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStart = null;
    target.mTextViewTimeQi = null;
    target.mTextViewAddQi = null;
    target.mTextViewTimeZhong = null;
    target.mTextViewAddZhong = null;
    target.mTextViewXslc = null;
    target.mTextViewXssj = null;
    target.mTextViewTlsj = null;
    target.mLayoutTlsj = null;
  }
}
