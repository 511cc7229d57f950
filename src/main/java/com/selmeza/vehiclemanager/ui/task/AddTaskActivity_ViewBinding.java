/*
 * Wires AddTaskActivity's view fields to views found under a root view, routes clicks on the
 * submit button to target.submit(), and undoes both in unbind. The one-argument constructor uses
 * the activity window's decor view as the root and passes it to the two-argument constructor. Each
 * lookup requires the view to exist with the expected type, and ButterKnife's Utils throws
 * otherwise, quoting the field description in its message. unbind nulls every bound field,
 * detaches the click listener and clears target, so a second call throws IllegalStateException.
 */
package com.selmeza.vehiclemanager.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

/**
 * Class : AddTaskActivity_ViewBinding
 */
public class AddTaskActivity_ViewBinding implements Unbinder {

    private AddTaskActivity target;

    /**
     * Keeps the submit button's view so unbind can still remove its click listener after the
     * activity's btn_submit field has been nulled.
     */
    private View view2131296348;

    @UiThread
    public AddTaskActivity_ViewBinding(AddTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
        this.target = target;

        View view;
        target.et_start = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'et_start'", TextView.class);
        target.et_end = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'et_end'", TextView.class);
        target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
        target.img_end = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'img_end'", ImageView.class);
        target.layout_start = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'layout_start'", RelativeLayout.class);
        target.layout_end = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'layout_end'", RelativeLayout.class);
        target.text_start = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'text_start'", TextView.class);
        target.text_end = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'text_end'", TextView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        target.radio_yes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radio_yes'", RadioButton.class);
        target.radio_no = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radio_no'", RadioButton.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
        // The button is first looked up as a plain View because one reference serves both the
        // typed field and the click listener; castView then checks that it is an ImageButton.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", ImageButton.class);
        view2131296348 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps calls submit once rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail the null check above
        // instead of touching the activity again.
        this.target = null;

        target.et_start = null;
        target.et_end = null;
        target.img_start = null;
        target.img_end = null;
        target.layout_start = null;
        target.layout_end = null;
        target.text_start = null;
        target.text_end = null;
        target.group = null;
        target.radio_yes = null;
        target.radio_no = null;
        target.et_title = null;
        target.et_contact = null;
        target.et_phone = null;
        target.edit_msg = null;
        target.btn_submit = null;

        // Detaching the listener drops the anonymous class's reference to target, so the button no
        // longer keeps the activity reachable.
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
    }
}
