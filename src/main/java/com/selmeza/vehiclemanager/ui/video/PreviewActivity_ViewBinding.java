/*
 * Connects PreviewActivity to its layout. Eight VideoSurfaceView tiles, videoView1 to videoView8,
 * go into the fields videoSurfaceView1 to videoSurfaceView8, and all of them send clicks to one
 * onClick(View) method. ll_video2 is bound as llVideo without a listener. btn_return is bound only
 * as a click source for returnPre. The one-argument constructor searches the activity's whole
 * window; the two-argument one searches any given root. unbind sets all nine fields to null and
 * removes all nine listeners.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmeza.vehiclemanager.R;

public class PreviewActivity_ViewBinding implements Unbinder {
    private PreviewActivity target;

    /**
     * This field and the seven after it hold the tile views only so that unbind can detach their
     * listeners.
     */
    private View view2131296963;

    private View view2131296964;

    private View view2131296965;

    private View view2131296966;

    private View view2131296967;

    private View view2131296968;

    private View view2131296969;

    private View view2131296970;

    /**
     * Holds btn_return, the one bound view that has no field in the activity, so that its listener
     * can still be removed.
     */
    private View view2131296344;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * this runs.
     */
    @UiThread
    public PreviewActivity_ViewBinding(PreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.videoView1, "field 'videoSurfaceView1' and method 'onClick'");
        target.videoSurfaceView1 = Utils.castView(view, R.id.videoView1, "field 'videoSurfaceView1'", VideoSurfaceView.class);
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so the single onClick can tell which of the eight
                // tiles was tapped.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoView2, "field 'videoSurfaceView2' and method 'onClick'");
        target.videoSurfaceView2 = Utils.castView(view, R.id.videoView2, "field 'videoSurfaceView2'", VideoSurfaceView.class);
        view2131296964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoView3, "field 'videoSurfaceView3' and method 'onClick'");
        target.videoSurfaceView3 = Utils.castView(view, R.id.videoView3, "field 'videoSurfaceView3'", VideoSurfaceView.class);
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoView4, "field 'videoSurfaceView4' and method 'onClick'");
        target.videoSurfaceView4 = Utils.castView(view, R.id.videoView4, "field 'videoSurfaceView4'", VideoSurfaceView.class);
        view2131296966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoView5, "field 'videoSurfaceView5' and method 'onClick'");
        target.videoSurfaceView5 = Utils.castView(view, R.id.videoView5, "field 'videoSurfaceView5'", VideoSurfaceView.class);
        view2131296967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoView6, "field 'videoSurfaceView6' and method 'onClick'");
        target.videoSurfaceView6 = Utils.castView(view, R.id.videoView6, "field 'videoSurfaceView6'", VideoSurfaceView.class);
        view2131296968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoView7, "field 'videoSurfaceView7' and method 'onClick'");
        target.videoSurfaceView7 = Utils.castView(view, R.id.videoView7, "field 'videoSurfaceView7'", VideoSurfaceView.class);
        view2131296969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoView8, "field 'videoSurfaceView8' and method 'onClick'");
        target.videoSurfaceView8 = Utils.castView(view, R.id.videoView8, "field 'videoSurfaceView8'", VideoSurfaceView.class);
        view2131296970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound with no listener, because only the field is declared for this id.
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video2, "field 'llVideo'", LinearLayout.class);
        // Bound without a field; the description names only the method.
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'returnPre'");
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnPre(p0);
            }
        });
    }

    /**
     * Clears target first, so a second call throws instead of nulling fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        PreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoSurfaceView1 = null;
        target.videoSurfaceView2 = null;
        target.videoSurfaceView3 = null;
        target.videoSurfaceView4 = null;
        target.videoSurfaceView5 = null;
        target.videoSurfaceView6 = null;
        target.videoSurfaceView7 = null;
        target.videoSurfaceView8 = null;
        target.llVideo = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the activity.
        view2131296963.setOnClickListener(null);
        view2131296963 = null;
        view2131296964.setOnClickListener(null);
        view2131296964 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131296967.setOnClickListener(null);
        view2131296967 = null;
        view2131296968.setOnClickListener(null);
        view2131296968 = null;
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
    }
}
