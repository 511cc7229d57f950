/*
 * Draws a rounded track whose colour and knob position follow the checked flag. Only a click
 * through performClick flips the flag and notifies the listener; setCheck changes it silently.
 */
package com.selmeza.vehiclemanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch: a tap flips it and tells the listener. */
public class SlipButton extends View {
    private boolean checked;
    private OnChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setCheck(boolean check) {
        checked = check;
        invalidate();
    }

    public void SetOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Flips before notifying, so the listener gets the new state; super then runs any
        // OnClickListener.
        setCheck(!checked);
        if (listener != null) listener.OnChanged(checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Defaults to 48x26 dp, for example 96x52 px at density 2, unless the parent's spec fixes
        // or limits the size.
        setMeasuredDimension(resolveSize((int) (48 * d), widthSpec), resolveSize((int) (26 * d), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(checked ? 0xFF46CAC6 : 0xFFCCCCCC);
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when checked; radius r - 3 leaves a 3 px rim of track
        // around it.
        canvas.drawCircle(checked ? w - r : r, r, r - 3, paint);
    }

    public interface OnChangedListener {
        void OnChanged(boolean CheckState);
    }
}
