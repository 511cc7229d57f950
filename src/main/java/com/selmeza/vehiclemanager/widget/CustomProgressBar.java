/*
 * Draws a progress bar whose filled layer is clipped by hand, with two text labels drawn over it:
 * one at the left edge, one right-aligned, both vertically centred. setProgress keeps the caller's
 * value and sets the platform progress to 100. onDraw then narrows the layer with id progress to
 * that percentage before the bar is drawn, and paints the texts on top. Both paints share
 * textSize.
 */
package com.selmeza.vehiclemanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.selmeza.vehiclemanager.R;

public class CustomProgressBar extends ProgressBar {

    /**
     * Raw pixels, applied to both paints when they are built and on each setTextSize call.
     */
    private float textSize = 20;
    private Paint mPaint;

    private String leftText;
    private String rightText;
    /**
     * Percentage for the fill, read on a 0 to 100 scale by updateProgressBar.
     */
    private int mProgressValue;
    private Paint rightPaint;

    public CustomProgressBar(Context context) {
        super(context);
        initLeftText();
        initRightText();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(attrs);
        initLeftText();
        initRightText();

    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttrs(attrs);
        initLeftText();
        initRightText();
    }

    private void drawLeftText(Canvas canvas) {

        if (TextUtils.isEmpty(leftText)) {
            return;
        }
        Rect rect = new Rect();
        mPaint.getTextBounds(leftText, 0, leftText.length(), rect);

        int x = 0;
        // Text bounds are measured from the baseline, so subtracting their centre puts the text's
        // middle on the view's middle. Example: height 40 and bounds -14 to 0 give y = 20 + 7 =
        // 27.
        int y = getHeight() / 2 - rect.centerY();

        canvas.drawText(leftText, x, y, mPaint);
    }

    private void drawRightText(Canvas canvas) {
        if (TextUtils.isEmpty(rightText)) {
            return;
        }

        Rect rect = new Rect();
        rect.right = 20;
        rightPaint.getTextBounds(rightText, 0, rightText.length(), rect);

        // Example: density 2, width 300 and text width 50 give x = 300 - 30 - 50 = 220.
        float scaleDensity = getContext().getResources().getDisplayMetrics().density;

        // right-aligned with a 15dp margin
        float x = ((getWidth() - scaleDensity * 15) - rightPaint.measureText(rightText) );

        int y = getHeight() / 2 - rect.centerY();
        canvas.drawText(rightText, x, y, rightPaint);
    }

    private float getScale(int progress) {
        float scale = 0.0f;
        if (getMax() > 0) {
            scale = progress / getMax();
        }
        return scale;
    }

    private void initLeftText() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setFakeBoldText(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShadowLayer(0, 0, 0, Color.WHITE);
        mPaint.setTextSize(textSize);
    }

    private void initRightText() {
        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(Color.WHITE);
        rightPaint.setFakeBoldText(true);
        rightPaint.setShadowLayer(0, 0, 0, Color.WHITE);
        rightPaint.setTextSize(textSize);
    }


    private void setAttrs(AttributeSet attrs) {

    }

    private void updateProgressBar() {
        Drawable progress = getProgressDrawable();
        if (progress != null && progress instanceof LayerDrawable) {
            LayerDrawable td = (LayerDrawable) progress;
            getProgress();
            // Example: value 37 on a 200-pixel layer gives right = left + (int)(0.5 + 74) = left +
            // 74; the 0.5 rounds to the nearest pixel.
            float persent = mProgressValue / 100f;

            // Only this layer is resized; if the drawable is not a LayerDrawable or has no such
            // layer, it is drawn unchanged.
            Drawable d = td.findDrawableByLayerId(R.id.progress);
            Rect bounds = td.getBounds();
            int width = bounds.right - bounds.left;
            if (d != null) {
                Rect dBounds = d.getBounds();
                dBounds.right = dBounds.left + (int) (0.5f + width * persent);
                d.setBounds(dBounds);
            }
        }
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping runs before super.onDraw so the bar is drawn at the new width; the texts come
        // after so they sit over the bar.
        updateProgressBar();
        super.onDraw(canvas);

        drawLeftText(canvas);
        drawRightText(canvas);
    }

    /**
     * Only stores the text; it appears on the next redraw, such as the one setProgress requests.
     */
    public void setLeftProgress(String text) {
        this.leftText = text;
    }

    // the real value is kept locally; the bar itself stays full and is clipped in updateProgressBar()
    @Override
    public void setProgress(int progress) {
        this.mProgressValue = progress;
        super.setProgress(100);
        invalidate();
    }

    /**
     * Like setLeftProgress, takes effect on the next redraw.
     */
    public void setRightProgress(String text) {
        this.rightText = text;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        mPaint.setTextSize(textSize);
        rightPaint.setTextSize(textSize);
        postInvalidate();
    }
}
