/*
 * Draws a faint full ring, then a pink round-capped arc that starts at the top and sweeps
 * clockwise in proportion to progress. setProgress clamps the value and requests a redraw. onDraw
 * derives the stroke and the oval from the current size each time, so the ring follows resizes.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise with the progress (0–100). */
public class CircularProgressView extends View {

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setColor(0x33ffffff);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setColor(0xffff3f81);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected; for example, 150 becomes 100 and
        // -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is one tenth of the smaller side. The rect is inset by half a stroke so the
        // line stays inside the view; for example, 200x200 gives stroke 20 and a rect from 10 to
        // 190.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mBackPaint.setStrokeWidth(stroke);
        mProgPaint.setStrokeWidth(stroke);
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawOval(mRect, mBackPaint);
        // -90 degrees is the top of the circle. The sweep is computed in float, so progress 1
        // gives 3.6 degrees instead of a truncated 3, and progress 25 gives 90.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mProgPaint);
    }
}
