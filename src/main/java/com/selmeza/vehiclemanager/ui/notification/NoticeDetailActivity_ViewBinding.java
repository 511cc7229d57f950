/*
 * Binds the eight notice TextViews of NoticeDetailActivity; ButterKnife.bind in that activity
 * creates this object. Each id is looked up under the root and cast to TextView, and the field
 * name is reported if a view is missing. unbind nulls the fields and may run only once.
 */
package com.selmeza.vehiclemanager.ui.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // The decor view is used as the root, so every id set by setContentView is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
    target.mTvNoticeBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_notice_beginDate, "field 'mTvNoticeBeginDate'", TextView.class);
    target.mTvNoticeEndDate = Utils.findRequiredViewAsType(source, R.id.tv_notice_endDate, "field 'mTvNoticeEndDate'", TextView.class);
    target.mTvNoticePublishPerson = Utils.findRequiredViewAsType(source, R.id.tv_notice_publishPerson, "field 'mTvNoticePublishPerson'", TextView.class);
    target.mTvNoticePublishOrgName = Utils.findRequiredViewAsType(source, R.id.tv_notice_publishOrgName, "field 'mTvNoticePublishOrgName'", TextView.class);
    target.mTvNoticePublishDeptName = Utils.findRequiredViewAsType(source, R.id.tv_notice_publishDeptName, "field 'mTvNoticePublishDeptName'", TextView.class);
    target.mTvNoticePublishDate = Utils.findRequiredViewAsType(source, R.id.tv_notice_publishDate, "field 'mTvNoticePublishDate'", TextView.class);
    target.mTvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'mTvNoticeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.mTvNoticeTitle = null;
    target.mTvNoticeBeginDate = null;
    target.mTvNoticeEndDate = null;
    target.mTvNoticePublishPerson = null;
    target.mTvNoticePublishOrgName = null;
    target.mTvNoticePublishDeptName = null;
    target.mTvNoticePublishDate = null;
    target.mTvNoticeContent = null;
  }
}
