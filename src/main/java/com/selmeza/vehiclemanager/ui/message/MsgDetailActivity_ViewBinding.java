/*
 * Connects MsgDetailActivity's annotated fields to their views by id and wires the back button to
 * its onClick. unbind clears those references and the listener, and it can succeed only once.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  private View view2131296599;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // With no source view given, every id is looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMsgDetailDateTxt = Utils.findRequiredViewAsType(source, R.id.msg_detail_date_txt, "field 'mMsgDetailDateTxt'", TextView.class);
    // findRequiredView throws if the id is absent, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.msg_detail_back_btn, "field 'mMsgDetailBackBtn' and method 'onClick'");
    target.mMsgDetailBackBtn = Utils.castView(view, R.id.msg_detail_back_btn, "field 'mMsgDetailBackBtn'", Button.class);
    // Kept so unbind can detach the listener from the back button.
    view2131296599 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mMsgDetailDeleteBtn = Utils.findRequiredViewAsType(source, R.id.msg_detail_delete_btn, "field 'mMsgDetailDeleteBtn'", ImageView.class);
    target.mMsgDetailTitleTxt = Utils.findRequiredViewAsType(source, R.id.msg_detail_title_txt, "field 'mMsgDetailTitleTxt'", TextView.class);
    target.mMsgDetailContentTxt = Utils.findRequiredViewAsType(source, R.id.msg_detail_content_txt, "field 'mMsgDetailContentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgDetailDateTxt = null;
    target.mMsgDetailBackBtn = null;
    target.mMsgDetailDeleteBtn = null;
    target.mMsgDetailTitleTxt = null;
    target.mMsgDetailContentTxt = null;

    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}
