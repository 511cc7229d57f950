/*
 * Connects LoginActivity's view fields to the views found under a source view and sends clicks on
 * host_address and btn_sign_in to LoginActivity.onClick. Each lookup uses ButterKnife's Utils,
 * which throws when a required id is absent, and the quoted description names the field or method
 * in that error. The two clickable views are kept in fields so that unbind can detach their
 * listeners after nulling the activity's fields.
 */
package com.selmeza.vehiclemanager.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296469;

  private View view2131296345;

  /**
   * Uses the activity window's decor view as the search root, so any id in its content can be
   * found.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLlForm = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'mLlForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.host_address, "field 'mHostAddress' and method 'onClick'");
    target.mHostAddress = view;
    view2131296469 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click is
    // still being handled, then forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'mIvCity'", ImageView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onClick'");
    view2131296345 = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlForm = null;
    target.mHostAddress = null;
    target.mIvCity = null;
    target.mEtUserName = null;
    target.mEtPassword = null;

    // Listeners are detached because each one holds the activity through its captured target.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
