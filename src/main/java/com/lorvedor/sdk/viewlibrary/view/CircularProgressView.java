/*
 * Draws a ring from two paints: a full oval for the background and an arc for the progress, both
 * on one rectangle. The rectangle is inset by half the wider stroke so that neither stroke is
 * clipped at the view edge. Every setter calls invalidate, so onDraw repaints with the current
 * paints and progress. The colour setters take colour resource ids and resolve them through
 * ContextCompat, while the width setters take raw pixel values.
 */
package com.lorvedor.sdk.viewlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring with a background circle and a progress arc (0 to 100) drawn clockwise from the top.
 */
public class CircularProgressView extends View {

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both default strokes are 2dp converted by density, so a density of 3 gives 6px strokes.
        float density = context.getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setColor(Color.parseColor("#33FFFFFF"));
        mBackPaint.setStrokeWidth(2 * density);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FFC107"));
        mProgressPaint.setStrokeWidth(2 * density);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamped into 0..100, so 150 is stored as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressPaintColor(int colorRes) {
        mProgressPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * The width is used as pixels with no density scaling, unlike the 2dp default set in the
     * constructor.
     */
    public void setProgressPaintStrokeWidth(int strokeWidth) {
        mProgressPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setBackColor(int colorRes) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setBackWidth(int strokeWidth) {
        mBackPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so half of the wider stroke keeps both inside the view.
        // For example, a 6px stroke gives an inset of 3, and a 100px view gets an oval from 3 to
        // 97.
        float inset = Math.max(mBackPaint.getStrokeWidth(), mProgressPaint.getStrokeWidth()) / 2;
        mRectF.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(mRectF, mBackPaint);
        // An angle of -90 starts the arc at the top, and the sweep is 360 * progress / 100, so a
        // progress of 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mRectF, -90, 360f * mProgress / 100, false, mProgressPaint);
    }
}
