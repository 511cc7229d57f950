// Stand-in for the Symetia device SDK's NativeSurfaceView (not served by any registry here): a SurfaceView whose
// native point is a token that is non-zero while its surface exists.
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicLong;

public class NativeSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final AtomicLong POINTS = new AtomicLong();
    private volatile long nativePoint;

    public NativeSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public NativeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public NativeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public long getNativePoint() {
        return nativePoint;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        nativePoint = POINTS.incrementAndGet();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        nativePoint = 0;
    }
}
