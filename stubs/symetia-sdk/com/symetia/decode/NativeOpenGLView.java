// Stand-in for the Symetia device SDK's NativeOpenGLView (not served by any registry here): a NativeSurfaceView
// for the OpenGL open path.
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;

public class NativeOpenGLView extends NativeSurfaceView {
    public NativeOpenGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
