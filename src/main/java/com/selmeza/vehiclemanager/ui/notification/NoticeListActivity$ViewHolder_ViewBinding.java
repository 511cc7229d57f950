/*
 * Puts the unread mark, title and date text views of one notice row into the holder's fields.
 * unbind drops the holder reference and then nulls the three fields, and it throws if it has
 * already run.
 */
package com.selmeza.vehiclemanager.ui.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class NoticeListActivity$ViewHolder_ViewBinding implements Unbinder {
  private NoticeListActivity.ViewHolder target;

  @UiThread
  public NoticeListActivity$ViewHolder_ViewBinding(NoticeListActivity.ViewHolder target, View source) {
    this.target = target;

    // The unread mark must be a TextView as well, although fillData only toggles its visibility
    // and never sets its text.
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_notice_unread, "field 'mTvUnread'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_notice_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnread = null;
    target.mTvTitle = null;
    target.mTvDate = null;
  }
}
