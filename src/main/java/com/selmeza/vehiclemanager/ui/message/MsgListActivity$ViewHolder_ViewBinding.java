/*
 * Binds the subject and content text views of one message row to the holder's fields. unbind drops
 * the holder reference and then nulls both fields; a second call throws.
 */
package com.selmeza.vehiclemanager.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class MsgListActivity$ViewHolder_ViewBinding implements Unbinder {
  private MsgListActivity.ViewHolder target;

  @UiThread
  public MsgListActivity$ViewHolder_ViewBinding(MsgListActivity.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the row lacks the id or holds another view type.
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_msg_subject, "field 'mTvSubject'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubject = null;
    target.mTvContent = null;
  }
}
