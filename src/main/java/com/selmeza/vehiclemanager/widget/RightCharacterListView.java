/*
 * A vertical index bar. It draws each string of the letters array in an equal-height slot, with a
 * marker bitmap at the right edge on a vertical line, and maps touches to a slot. The letter under
 * the finger is stored in choose, drawn in the highlight color and reported to the
 * OnTouchingLetterChangedListener whenever a press or drag lands on a different slot. While
 * letters is null or empty, nothing is drawn and touches are only consumed. setB supplies the
 * letters, and setCurrentIndex moves the highlight from outside without notifying the listener.
 */
package com.selmeza.vehiclemanager.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selmeza.vehiclemanager.R;

public class RightCharacterListView extends View {

    private String[] letters = null;

    /**
     * The marker drawn at the right of every slot. Its width also places the vertical line through
     * the marker's centre.
     */
    private Bitmap mItemBg = null;


    OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter; -1 means none.
     */
    int choose = -1;
    Paint paint = new Paint();

    boolean showBkg = false;

    public RightCharacterListView(Context context) {
        super(context);
        mItemBg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.point);
    }

    public RightCharacterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemBg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.point);
    }

    public RightCharacterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mItemBg = BitmapFactory.decodeResource(context.getResources(), R.mipmap.point);
    }

    public void setB(String[] letters) {
        this.letters = letters;
        this.invalidate();
    }

    public void setCurrentIndex(int index) {
        this.choose = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.letters == null||this.letters.length<=0)
            return;

        // 获取焦点改变背景颜色.
        if (showBkg) {
            canvas.drawColor(Color.parseColor("#00000000"));
        }

        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a 500 px view with 26 letters gives 19 px slots and leaves 6 px unused
        // at the bottom.
        int singleHeight = height / letters.length;// 获取每一个字母的高度

        paint.setColor(0xFFC0BEBE);

        // The line's x is the bitmap's horizontal centre, because each bitmap starts at the width
        // minus its own width.
        canvas.drawLine(width - mItemBg.getWidth()/2, 0,
                width - mItemBg.getWidth()/2, height, paint);

        Rect mBounds = new Rect();

        for (int i = 0; i < letters.length; i++) {
            // The paint is reset at the end of every pass, so the color, typeface and 10sp text
            // size (scaled through scaledDensity) are set again each time.
            paint.setColor(0xFF0091ED);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(10 * getContext().getResources().getDisplayMetrics().scaledDensity);
            paint.setFakeBoldText(true);
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#f6bc04"));
            }
            String s = letters[i];
            // Only the first character is measured, so each entry needs at least one character.
            // Its height moves the baseline that far below the slot top so the glyph sits inside
            // slot i.
            paint.getTextBounds(s, 0, 1, mBounds);

            int tag = mBounds.height();

            int xPos = width / 2;

            float size = paint.measureText(letters[i]);

            float xx = singleHeight * i;

            float Xxx = width - mItemBg.getWidth();

            canvas.drawBitmap(mItemBg, Xxx, xx, null);

            canvas.drawText(letters[i], 0, xx + tag, paint);


            paint.reset();// 重置画笔
        }
    }

    /**
     * 觸摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.letters == null||this.letters.length<=0)
            return true;
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // The touch position as a fraction of the height, times the count, then truncated. With a
        // height of 260 and 26 letters, y = 95 gives 9.5 and so index 9. Touches above or below
        // the view give values outside 0 to length - 1.
        final int c = (int) (y / getHeight() * letters.length);// 点击y坐标所占总高度的比例*letters数组的长度就等于点击的下标.

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                // A slot change is reported and highlighted only when a listener is set and the
                // index is in range. Further events in the same slot do nothing.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        choose = c;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        choose = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                showBkg = false;
                // On release, choose takes the raw index without a range check, so a release
                // outside the bar leaves no letter highlighted.
                choose = c;
                invalidate();
                break;
        }
        // Always consumes the event so this view receives the rest of the gesture. super is not
        // called, so onTouchEvent is not reached through this path.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

}
