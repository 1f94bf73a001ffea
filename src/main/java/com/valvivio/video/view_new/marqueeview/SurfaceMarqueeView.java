/*
 * Draws one line of white 14sp text and, once startScroll is called, slides it left by a fixed
 * step per animation frame, starting at the view's right edge. Each onDraw both paints the current
 * position and schedules the next frame, so redraws drive the scroll rather than a timer. When the
 * text's right end passes the left edge, scrolling stops and onRollOver fires once. stopScroll
 * freezes the text where it is.
 */
package com.valvivio.video.view_new.marqueeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** The horn runway: its text scrolls once from right to left, then the listener is told. */
public class SurfaceMarqueeView extends View {

    /**
     * Speed follows the frame rate: at 60 frames per second the text moves 240 px per second.
     */
    private static final float SPEED_PX_PER_FRAME = 4f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mOffset;
    private boolean mScrolling;
    private OnMargueeListener mListener;

    public SurfaceMarqueeView(Context context) {
        this(context, null);
    }

    public SurfaceMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setOnMargueeListener(OnMargueeListener listener) {
        mListener = listener;
    }

    public void startScroll() {
        mOffset = 0;
        mScrolling = true;
        invalidate();
    }

    public void stopScroll() {
        mScrolling = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = mPaint.measureText(mText);
        float x = getWidth() - mOffset;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the text vertically: subtracting half of ascent plus descent from the mid-height
        // puts the glyphs' middle on the view's centre line.
        canvas.drawText(mText, x, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mPaint);
        if (!mScrolling) {
            return;
        }
        if (x + textWidth < 0) {
            mScrolling = false;
            if (mListener != null) {
                mListener.onRollOver();
            }
            return;
        }
        mOffset += SPEED_PX_PER_FRAME;
        postInvalidateOnAnimation();
    }

    public interface OnMargueeListener {
        void onRollOver();
    }
}
