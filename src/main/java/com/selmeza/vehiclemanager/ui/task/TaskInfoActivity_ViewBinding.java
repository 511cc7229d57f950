/*
 * Binds TaskInfoActivity's seven TextView fields to views under a root view and clears them again
 * in unbind. The one-argument constructor uses the window's decor view as the root. Each lookup
 * throws if its view is missing or is not a TextView. No listeners are attached, so unbind only
 * has to null the fields and the target reference.
 */
package com.selmeza.vehiclemanager.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

/**
 * 资讯详情<br><br>
 * Class : TaskInfoActivity_ViewBinding
 */
public class TaskInfoActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; its null value marks the bindings as
     * cleared.
     */
    private TaskInfoActivity target;

    @UiThread
    public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskInfoActivity_ViewBinding(TaskInfoActivity target, View source) {
        this.target = target;

        target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", TextView.class);
        target.edit_contact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'edit_contact'", TextView.class);
        target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", TextView.class);
        target.edit_type = Utils.findRequiredViewAsType(source, R.id.edit_type, "field 'edit_type'", TextView.class);
        target.edit_starttime = Utils.findRequiredViewAsType(source, R.id.edit_starttime, "field 'edit_starttime'", TextView.class);
        target.edit_endtime = Utils.findRequiredViewAsType(source, R.id.edit_endtime, "field 'edit_endtime'", TextView.class);
        target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskInfoActivity target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_title = null;
        target.edit_contact = null;
        target.edit_phone = null;
        target.edit_type = null;
        target.edit_starttime = null;
        target.edit_endtime = null;
        target.edit_msg = null;
    }
}
