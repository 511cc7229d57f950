/*
 * Connects VedioHistoryActivity's annotated fields and click methods to views found under a root
 * view. The constructor looks up each required view, casts it into the activity field and attaches
 * debounced click listeners that call the activity's handlers. It keeps the clickable views so
 * unbind can detach them. unbind clears the activity fields and may run only once.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VedioHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings are already cleared.
   */
  private VedioHistoryActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View imgBfView;

  private View imgZtView;

  private View imgBackSmallView;

  @UiThread
  public VedioHistoryActivity_ViewBinding(VedioHistoryActivity target) {
    // Uses the activity window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioHistoryActivity_ViewBinding(final VedioHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the message names the
    // field given here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'videoView'", PLVideoTextureView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", FrameLayout.class);
    target.progress_Bar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'progress_Bar'", ImageView.class);
    // The same found view feeds both the img_bf field and its click listener; the debouncing
    // listener drops a repeat click that arrives before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.img_bf, "field 'img_bf' and method 'img_bfClick'");
    target.img_bf = Utils.castView(view, R.id.img_bf, "field 'img_bf'", ImageButton.class);
    imgBfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_bfClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_zt, "field 'img_zt' and method 'img_ztClick'");
    target.img_zt = Utils.castView(view, R.id.img_zt, "field 'img_zt'", ImageButton.class);
    imgZtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_ztClick();
      }
    });
    // This view has no field in the activity, only the back-click handler.
    view = Utils.findRequiredView(source, R.id.img_back_small, "method 'img_back_smallClick'");
    imgBackSmallView = view;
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
    VedioHistoryActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which is why the activity stops playback
    // before calling unbind.
    target.videoView = null;
    target.progressLayout = null;
    target.progress_Bar = null;
    target.img_bf = null;
    target.img_zt = null;

    // Listeners are removed so the views no longer hold references to the activity handlers.
    imgBfView.setOnClickListener(null);
    imgBfView = null;
    imgZtView.setOnClickListener(null);
    imgZtView = null;
    imgBackSmallView.setOnClickListener(null);
    imgBackSmallView = null;
  }
}
