/*
 * Connects VedioActivity's fields to its layout, and routes clicks on img_back_small and
 * fullscreenMenu to their handler methods. Either the activity's decor view or a given root is
 * searched, and every lookup must succeed. unbind sets the five fields back to null, detaches both
 * listeners, and throws if it is called again.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VedioActivity_ViewBinding implements Unbinder {
  private VedioActivity target;

  /**
   * Holds img_back_small only so that unbind can remove its listener.
   */
  private View view2131296489;

  /**
   * Holds fullscreenMenu for the same reason.
   */
  private View view2131296452;

  @UiThread
  public VedioActivity_ViewBinding(VedioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioActivity_ViewBinding(final VedioActivity target, View source) {
    this.target = target;

    View view;
    // The three views without click handlers are looked up and cast in one step.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.VideoView, "field 'videoView'", PLVideoTextureView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", FrameLayout.class);
    target.fullvideoRecycleView = Utils.findRequiredViewAsType(source, R.id.fullvideoRecycleView, "field 'fullvideoRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back_small, "field 'img_back_small' and method 'img_back_smallClick'");
    target.img_back_small = Utils.castView(view, R.id.img_back_small, "field 'img_back_small'", ImageView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_back_smallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreenMenu, "field 'fullscreenMenu' and method 'fullscreenMenuClick'");
    target.fullscreenMenu = Utils.castView(view, R.id.fullscreenMenu, "field 'fullscreenMenu'", ImageButton.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fullscreenMenuClick();
      }
    });
  }

  /**
   * Clears target first, so the activity's onDestroy must call unbind only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    VedioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.progressLayout = null;
    target.fullvideoRecycleView = null;
    target.img_back_small = null;
    target.fullscreenMenu = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
