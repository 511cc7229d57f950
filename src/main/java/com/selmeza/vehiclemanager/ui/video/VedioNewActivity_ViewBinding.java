/*
 * Binds the views of VedioNewActivity's layout onto the activity's fields and wires one click
 * handler, then releases them on unbind. The constructor looks up each id under a root view, casts
 * the view to the declared type and stores it in the activity. It also registers a debounced click
 * listener on img_back_small that calls img_back_smallClick. unbind nulls every bound field and
 * detaches that listener, and it may succeed only once per binding.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VedioNewActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is set to null on unbind, which marks the
   * bindings as cleared.
   */
  private VedioNewActivity target;

  /**
   * Holds the img_back_small view so unbind can remove its listener later, because the listener
   * keeps a reference to the activity.
   */
  private View view7f0900e9;

  @UiThread
  public VedioNewActivity_ViewBinding(VedioNewActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window; the layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioNewActivity_ViewBinding(final VedioNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.layout_left = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layout_left'", LinearLayout.class);
    target.layout_one = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layout_one'", LinearLayout.class);
    target.contentContainerOne = Utils.findRequiredViewAsType(source, R.id.contentContainerOne, "field 'contentContainerOne'", ConstraintLayout.class);
    target.layout_four = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layout_four'", LinearLayout.class);
    target.contentContainerFour = Utils.findRequiredViewAsType(source, R.id.contentContainerFour, "field 'contentContainerFour'", ConstraintLayout.class);
    target.layout_btwn = Utils.findRequiredViewAsType(source, R.id.layout_btwn, "field 'layout_btwn'", LinearLayout.class);
    target.layout_two = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layout_two'", LinearLayout.class);
    target.contentContainerTwo = Utils.findRequiredViewAsType(source, R.id.contentContainerTwo, "field 'contentContainerTwo'", ConstraintLayout.class);
    target.layout_fir = Utils.findRequiredViewAsType(source, R.id.layout_fir, "field 'layout_fir'", LinearLayout.class);
    target.contentContainerFir = Utils.findRequiredViewAsType(source, R.id.contentContainerFir, "field 'contentContainerFir'", ConstraintLayout.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    target.layout_three = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layout_three'", LinearLayout.class);
    target.contentContainerThree = Utils.findRequiredViewAsType(source, R.id.contentContainerThree, "field 'contentContainerThree'", ConstraintLayout.class);
    target.layout_six = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'layout_six'", LinearLayout.class);
    target.contentContainerSix = Utils.findRequiredViewAsType(source, R.id.contentContainerSix, "field 'contentContainerSix'", ConstraintLayout.class);
    target.layout_view = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layout_view'", RelativeLayout.class);
    // Seven PLVideoTextureView players are bound, each followed by its own FrameLayout progress
    // layout with the same number.
    target.videoView1 = Utils.findRequiredViewAsType(source, R.id.videoView1, "field 'videoView1'", PLVideoTextureView.class);
    target.progressLayout1 = Utils.findRequiredViewAsType(source, R.id.progressLayout1, "field 'progressLayout1'", FrameLayout.class);
    target.videoView2 = Utils.findRequiredViewAsType(source, R.id.videoView2, "field 'videoView2'", PLVideoTextureView.class);
    target.progressLayout2 = Utils.findRequiredViewAsType(source, R.id.progressLayout2, "field 'progressLayout2'", FrameLayout.class);
    target.videoView3 = Utils.findRequiredViewAsType(source, R.id.videoView3, "field 'videoView3'", PLVideoTextureView.class);
    target.progressLayout3 = Utils.findRequiredViewAsType(source, R.id.progressLayout3, "field 'progressLayout3'", FrameLayout.class);
    target.videoView4 = Utils.findRequiredViewAsType(source, R.id.videoView4, "field 'videoView4'", PLVideoTextureView.class);
    target.progressLayout4 = Utils.findRequiredViewAsType(source, R.id.progressLayout4, "field 'progressLayout4'", FrameLayout.class);
    target.videoView5 = Utils.findRequiredViewAsType(source, R.id.videoView5, "field 'videoView5'", PLVideoTextureView.class);
    target.progressLayout5 = Utils.findRequiredViewAsType(source, R.id.progressLayout5, "field 'progressLayout5'", FrameLayout.class);
    target.videoView6 = Utils.findRequiredViewAsType(source, R.id.videoView6, "field 'videoView6'", PLVideoTextureView.class);
    target.progressLayout6 = Utils.findRequiredViewAsType(source, R.id.progressLayout6, "field 'progressLayout6'", FrameLayout.class);
    target.videoView7 = Utils.findRequiredViewAsType(source, R.id.videoView7, "field 'videoView7'", PLVideoTextureView.class);
    target.progressLayout7 = Utils.findRequiredViewAsType(source, R.id.progressLayout7, "field 'progressLayout7'", FrameLayout.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    // Looked up as a plain View, since only setOnClickListener is needed; the quoted text names
    // the handler method if the view is missing.
    view = Utils.findRequiredView(source, R.id.img_back_small, "method 'img_back_smallClick'");
    view7f0900e9 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls img_back_smallClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field, so the callback would still
        // reach the activity after unbind; removing the listener in unbind stops that.
        target.img_back_smallClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call is rejected by the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are not kept alive
    // through it.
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
    target.layout_view = null;
    target.videoView1 = null;
    target.progressLayout1 = null;
    target.videoView2 = null;
    target.progressLayout2 = null;
    target.videoView3 = null;
    target.progressLayout3 = null;
    target.videoView4 = null;
    target.progressLayout4 = null;
    target.videoView5 = null;
    target.progressLayout5 = null;
    target.videoView6 = null;
    target.progressLayout6 = null;
    target.videoView7 = null;
    target.progressLayout7 = null;
    target.text_time = null;

    // The listener is detached before the field is cleared, since once it is null the view can no
    // longer be reached to remove it.
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
