/*
 * Extends NativeSurfaceView without adding behavior: the three constructors forward their
 * arguments unchanged, and surfaceCreated only calls the superclass version.
 */
package com.selmeza.vehiclemanager.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.symetia.decode.NativeSurfaceView;

public class VideoSurfaceView extends NativeSurfaceView {
    private static final String TAG = "VideoSurfaceView";

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only super is called, so the parent's handling of the new SurfaceHolder stays exactly as it
     * is.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }


}
