/*
 * Binds the views of TroublShootingActivity: it looks up each required view by id in a source
 * view, assigns it to the matching field and wires the submit button to the activity's onClick.
 * unbind clears those fields and the click listener and allows only one call.
 */
package com.selmeza.vehiclemanager.ui.troublshooting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class TroublShootingActivity_ViewBinding implements Unbinder {
  private TroublShootingActivity target;

  private View btnSubmitView;

  @UiThread
  public TroublShootingActivity_ViewBinding(TroublShootingActivity target) {
    // Uses the window's decor view as the source, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroublShootingActivity_ViewBinding(final TroublShootingActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'mEtPlate'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.searchAddrBtn = Utils.findRequiredViewAsType(source, R.id.searchAddr, "field 'searchAddrBtn'", Button.class);
    // The submit view is kept in btnSubmitView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ImageButton.class);
    btnSubmitView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TroublShootingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPlate = null;
    target.mEtAddress = null;
    target.mEtReason = null;
    target.searchAddrBtn = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
