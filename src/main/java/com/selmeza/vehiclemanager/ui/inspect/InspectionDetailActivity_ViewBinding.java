/*
 * Binds the nine view fields of InspectionDetailActivity to views found under a root view and
 * releases them again. The constructor looks up each required view by id and type and fails if one
 * is absent or of the wrong class. unbind clears every field once and throws on a second call. No
 * listeners are attached, so unbind has only field references to drop.
 */
package com.selmeza.vehiclemanager.ui.inspect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class InspectionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, so null afterwards marks the binding as released.
   */
  private InspectionDetailActivity target;

  @UiThread
  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target) {
    // Searches from the window's decor view, so setContentView must run first, as
    // InspectionDetailActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionDetailActivity_ViewBinding(InspectionDetailActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception thrown when a lookup fails.
    target.mTvInspectionSuperiorName = Utils.findRequiredViewAsType(source, R.id.tv_inspection_superiorName, "field 'mTvInspectionSuperiorName'", TextView.class);
    target.mTvInspectionIssuedDateTime = Utils.findRequiredViewAsType(source, R.id.tv_inspection_issuedDateTime, "field 'mTvInspectionIssuedDateTime'", TextView.class);
    target.mTvInspectionProcessStatus = Utils.findRequiredViewAsType(source, R.id.tv_inspection_processStatus, "field 'mTvInspectionProcessStatus'", TextView.class);
    target.mTvInspectionUnitName = Utils.findRequiredViewAsType(source, R.id.tv_inspection_unitName, "field 'mTvInspectionUnitName'", TextView.class);
    target.mTvInspectionIssuedContent = Utils.findRequiredViewAsType(source, R.id.tv_inspection_issuedContent, "field 'mTvInspectionIssuedContent'", TextView.class);
    target.mTvInspectionReplyDateTime = Utils.findRequiredViewAsType(source, R.id.tv_inspection_replyDateTime, "field 'mTvInspectionReplyDateTime'", TextView.class);
    target.mTvInspectionReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_inspection_replyContent, "field 'mTvInspectionReplyContent'", TextView.class);
    target.mLlReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'mLlReply'", LinearLayout.class);
    target.mEtReplyContent = Utils.findRequiredViewAsType(source, R.id.et_reply_content, "field 'mEtReplyContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionDetailActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views after unbind.
    target.mTvInspectionSuperiorName = null;
    target.mTvInspectionIssuedDateTime = null;
    target.mTvInspectionProcessStatus = null;
    target.mTvInspectionUnitName = null;
    target.mTvInspectionIssuedContent = null;
    target.mTvInspectionReplyDateTime = null;
    target.mTvInspectionReplyContent = null;
    target.mLlReply = null;
    target.mEtReplyContent = null;
  }
}
