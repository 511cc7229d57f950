// Stand-in for the Symetia device SDK's NativeOpenGLView (not served by any registry here): a view whose native point
// is a token that is non-zero while its surface exists.
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class NativeOpenGLView extends SurfaceView implements SurfaceHolder.Callback {
    private volatile long nativePoint;

    public NativeOpenGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public long getNativePoint() {
        return nativePoint;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        nativePoint = NativeSurfaceView.nextPoint();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        nativePoint = 0;
    }
}
