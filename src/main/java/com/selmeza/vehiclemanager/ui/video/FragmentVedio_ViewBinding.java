/*
 * Connects FragmentVedio's fields to views in its inflated layout, and routes clicks on screenfull
 * to setFullView and clicks on img_over to img_overClick. The constructor finds each view by id
 * under the given root and casts it to the field's type. unbind sets every field back to null and
 * removes both click listeners. A second unbind call throws.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class FragmentVedio_ViewBinding implements Unbinder {
  private FragmentVedio target;

  /**
   * Holds the screenfull view only so that unbind can remove its listener.
   */
  private View view2131296740;

  /**
   * Holds the img_over view for the same reason.
   */
  private View view2131296493;

  @UiThread
  public FragmentVedio_ViewBinding(final FragmentVedio target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.screenfull, "field 'screenfull' and method 'setFullView'");
    target.screenfull = Utils.castView(view, R.id.screenfull, "field 'screenfull'", ImageButton.class);
    view2131296740 = view;
    // The debouncing listener ignores repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFullView();
      }
    });
    target.layout_wd = Utils.findRequiredViewAsType(source, R.id.layout_wd, "field 'layout_wd'", ConstraintLayout.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", ConstraintLayout.class);
    target.progress_Bar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'progress_Bar'", ImageView.class);
    target.img_url = Utils.findRequiredViewAsType(source, R.id.img_url, "field 'img_url'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_over, "field 'img_over' and method 'img_overClick'");
    target.img_over = Utils.castView(view, R.id.img_over, "field 'img_over'", ImageView.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_overClick();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PLVideoTextureView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", FrameLayout.class);
  }

  /**
   * Clears target first, so any later call meets null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentVedio target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenfull = null;
    target.layout_wd = null;
    target.holder = null;
    target.progress_Bar = null;
    target.img_url = null;
    target.img_over = null;
    target.videoView = null;
    target.progressLayout = null;

    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
