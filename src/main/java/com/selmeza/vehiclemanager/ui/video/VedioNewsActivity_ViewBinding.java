/*
 * Connects a VedioNewsActivity to its layout. The constructor looks up each required view by id
 * under a source view, casts it to the expected type and stores it in the activity's fields, then
 * sends clicks on img_back_small to the activity's img_back_smallClick. unbind reverses this by
 * nulling every field the constructor set and removing the click listener. The binding holds the
 * activity and the back view between those two calls, and a second unbind throws
 * IllegalStateException.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VedioNewsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null means the binding has already been
     * released.
     */
    private VedioNewsActivity target;

    /**
     * The back view whose click listener this binding installed; kept only so unbind can detach
     * that listener.
     */
    private View imgBackSmall;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the first required lookup throws.
     */
    @UiThread
    public VedioNewsActivity_ViewBinding(VedioNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that every id is resolved against. Each lookup is required, so a missing
     * id or a view of another class throws during construction and leaves the remaining fields
     * unset.
     */
    @UiThread
    public VedioNewsActivity_ViewBinding(final VedioNewsActivity target, View source) {
        this.target = target;

        // The outer containers and their content containers; field names match ids one to one, and
        // the quoted text is used only in the exception message when a lookup fails.
        target.layout_left = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layout_left'", LinearLayout.class);
        target.layout_one = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layout_one'", ConstraintLayout.class);
        target.contentContainerOne = Utils.findRequiredViewAsType(source, R.id.contentContainerOne, "field 'contentContainerOne'", ConstraintLayout.class);
        target.layout_four = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layout_four'", ConstraintLayout.class);
        target.contentContainerFour = Utils.findRequiredViewAsType(source, R.id.contentContainerFour, "field 'contentContainerFour'", ConstraintLayout.class);
        target.layout_btwn = Utils.findRequiredViewAsType(source, R.id.layout_btwn, "field 'layout_btwn'", LinearLayout.class);
        target.layout_two = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layout_two'", ConstraintLayout.class);
        target.contentContainerTwo = Utils.findRequiredViewAsType(source, R.id.contentContainerTwo, "field 'contentContainerTwo'", ConstraintLayout.class);
        target.layout_fir = Utils.findRequiredViewAsType(source, R.id.layout_fir, "field 'layout_fir'", ConstraintLayout.class);
        target.contentContainerFir = Utils.findRequiredViewAsType(source, R.id.contentContainerFir, "field 'contentContainerFir'", ConstraintLayout.class);
        target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
        target.layout_three = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layout_three'", ConstraintLayout.class);
        target.contentContainerThree = Utils.findRequiredViewAsType(source, R.id.contentContainerThree, "field 'contentContainerThree'", ConstraintLayout.class);
        target.layout_six = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'layout_six'", ConstraintLayout.class);
        target.contentContainerSix = Utils.findRequiredViewAsType(source, R.id.contentContainerSix, "field 'contentContainerSix'", ConstraintLayout.class);

        // Six groups repeat the same pattern: a PLVideoTextureView, a FrameLayout progress overlay
        // and a TextView. Fields that share the suffix 1 to 6 come from ids with the same suffix.
        target.videoView1 = Utils.findRequiredViewAsType(source, R.id.videoView1, "field 'videoView1'", PLVideoTextureView.class);
        target.progressLayout1 = Utils.findRequiredViewAsType(source, R.id.progressLayout1, "field 'progressLayout1'", FrameLayout.class);
        target.text_cmr1 = Utils.findRequiredViewAsType(source, R.id.text_cmr1, "field 'text_cmr1'", TextView.class);

        target.videoView2 = Utils.findRequiredViewAsType(source, R.id.videoView2, "field 'videoView2'", PLVideoTextureView.class);
        target.progressLayout2 = Utils.findRequiredViewAsType(source, R.id.progressLayout2, "field 'progressLayout2'", FrameLayout.class);
        target.text_cmr2 = Utils.findRequiredViewAsType(source, R.id.text_cmr2, "field 'text_cmr2'", TextView.class);

        target.videoView3 = Utils.findRequiredViewAsType(source, R.id.videoView3, "field 'videoView3'", PLVideoTextureView.class);
        target.progressLayout3 = Utils.findRequiredViewAsType(source, R.id.progressLayout3, "field 'progressLayout3'", FrameLayout.class);
        target.text_cmr3 = Utils.findRequiredViewAsType(source, R.id.text_cmr3, "field 'text_cmr3'", TextView.class);

        target.videoView4 = Utils.findRequiredViewAsType(source, R.id.videoView4, "field 'videoView4'", PLVideoTextureView.class);
        target.progressLayout4 = Utils.findRequiredViewAsType(source, R.id.progressLayout4, "field 'progressLayout4'", FrameLayout.class);
        target.text_cmr4 = Utils.findRequiredViewAsType(source, R.id.text_cmr4, "field 'text_cmr4'", TextView.class);

        target.videoView5 = Utils.findRequiredViewAsType(source, R.id.videoView5, "field 'videoView5'", PLVideoTextureView.class);
        target.progressLayout5 = Utils.findRequiredViewAsType(source, R.id.progressLayout5, "field 'progressLayout5'", FrameLayout.class);
        target.text_cmr5 = Utils.findRequiredViewAsType(source, R.id.text_cmr5, "field 'text_cmr5'", TextView.class);

        target.videoView6 = Utils.findRequiredViewAsType(source, R.id.videoView6, "field 'videoView6'", PLVideoTextureView.class);
        target.progressLayout6 = Utils.findRequiredViewAsType(source, R.id.progressLayout6, "field 'progressLayout6'", FrameLayout.class);
        target.text_cmr6 = Utils.findRequiredViewAsType(source, R.id.text_cmr6, "field 'text_cmr6'", TextView.class);

        target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);

        View view;
        // Unlike the fields above, this view is stored in the binding rather than the activity,
        // because unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.img_back_small, "method 'img_back_smallClick'");
        imgBackSmall = view;
        // The debouncing listener ignores further clicks until a re-enable step posted to the main
        // thread has run, so a burst of taps in one frame calls img_back_smallClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_back_smallClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VedioNewsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the other fields makes the null check above fail on any later
        // call, so each binding can be unbound only once.
        this.target = null;

        // Drops the activity's references to the views so the view tree is no longer reachable
        // through the activity after unbinding.
        target.layout_left = null;
        target.layout_one = null;
        target.contentContainerOne = null;
        target.layout_four = null;
        target.contentContainerFour = null;
        target.layout_btwn = null;
        target.layout_two = null;
        target.contentContainerTwo = null;
        target.layout_fir = null;
        target.contentContainerFir = null;
        target.layout_right = null;
        target.layout_three = null;
        target.contentContainerThree = null;
        target.layout_six = null;
        target.contentContainerSix = null;

        target.videoView1 = null;
        target.progressLayout1 = null;
        target.text_cmr1 = null;
        target.videoView2 = null;
        target.progressLayout2 = null;
        target.text_cmr2 = null;
        target.videoView3 = null;
        target.progressLayout3 = null;
        target.text_cmr3 = null;
        target.videoView4 = null;
        target.progressLayout4 = null;
        target.text_cmr4 = null;
        target.videoView5 = null;
        target.progressLayout5 = null;
        target.text_cmr5 = null;
        target.videoView6 = null;
        target.progressLayout6 = null;
        target.text_cmr6 = null;

        target.text_time = null;

        // The listener is removed before the reference is dropped, so later taps on the back view
        // no longer call into the activity.
        imgBackSmall.setOnClickListener(null);
        imgBackSmall = null;
    }
}
