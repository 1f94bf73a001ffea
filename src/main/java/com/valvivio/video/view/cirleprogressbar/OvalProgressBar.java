/*
 * Draws a countdown as a stadium-shaped outline, with straight top and bottom edges joined by
 * semicircles, that is erased outward from the top center as time passes. startDownTime runs a
 * background thread that steps mProgress from 100 down to 0, sleeping between steps and calling
 * postInvalidate. onDraw turns the elapsed fraction into a length along the outline and draws only
 * the part not yet consumed. stop, or a newer startDownTime, ends an earlier thread at its next
 * check.
 */
package com.valvivio.video.view.cirleprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OvalProgressBar extends View {
    private float mRadius;
    private int mMaxProgress = 100;
    private float mProgress = 100;
    private int mStrokeWidth = 8;

    private RectF mLeftRectF = new RectF();
    private RectF mMidRectF = new RectF();
    private RectF mRightRectF = new RectF();

    private Paint mPaint = new Paint();
    private int paintColor;
    private Path mPath = new Path();

    /**
     * 总长度
     */
    private float sumLength;
    /**
     * 直线长
     */
    private float lineLength;
    private boolean isStopped = false;
    /**
     * volatile because the worker compares this field with itself to learn that a newer thread has
     * replaced it.
     */
    private volatile Thread mThread;

    public OvalProgressBar(Context context) {
        this(context, null);
    }

    public OvalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPaintColor(String color) {
        paintColor = Color.parseColor(color);
    }

    /**
     * challengeLength is the total time in milliseconds; for example, 5000 gives 101 steps of 50
     * ms each, about 5050 ms.
     */
    public void startDownTime(final long challengeLength) {
        isStopped = false;
        mMaxProgress = 100;
        mProgress = 100;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = mMaxProgress; i >= 0; i--) {
                    // Checked before and after the sleep, so a replaced thread neither waits for
                    // another step nor writes progress after a newer countdown has started.
                    if (mThread != Thread.currentThread()) {
                        break;
                    }
                    if (isStopped) {
                        // Progress drops to zero and the loop ends without posting a redraw; the
                        // next draw shows the result.
                        mProgress = 0.00f;
                        break;
                    }
                    // 每一步先休眠相应毫秒数，再更新进度并重绘
                    try {
                        // Integer division, so a challengeLength below 100 gives sleeps of 0 ms.
                        Thread.sleep(challengeLength / mMaxProgress);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mThread != Thread.currentThread()) {
                        break;
                    }
                    mProgress = i;
                    postInvalidate();
                }
            }
        });
        mThread.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPath.reset();
        int width = getWidth();
        int height = getHeight();
        // height / 2 is integer division, so an odd height loses half a pixel.
        mRadius = height / 2;
        lineLength = width - mRadius * 2;
        // Perimeter of the stadium; for example, 300x100 gives radius 50, lineLength 200 and
        // sumLength of about 714.2.
        sumLength = (float) (lineLength * 2 + Math.PI * 2 * mRadius);
        // Resets the color to opaque white on every draw.
        setPaintColor("#ffffffff");

        // Insets by half the stroke so the outer edge of the stroke is not clipped.
        mMidRectF.left = mStrokeWidth / 2;
        mMidRectF.top = mStrokeWidth / 2;
        mMidRectF.right = width - mStrokeWidth / 2;
        mMidRectF.bottom = height - mStrokeWidth / 2;

        mLeftRectF.left = mMidRectF.left;
        mLeftRectF.top = mMidRectF.top;
        mLeftRectF.right = mMidRectF.left + mRadius * 2;
        mLeftRectF.bottom = mMidRectF.bottom;

        mRightRectF.left = mMidRectF.right - mRadius * 2;
        mRightRectF.top = mMidRectF.top;
        mRightRectF.right = mMidRectF.right;
        mRightRectF.bottom = mMidRectF.bottom;
        canvas.drawColor(Color.TRANSPARENT);
        mPaint.setAntiAlias(true);
        mPaint.setColor(paintColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        // Fraction of time elapsed: 0 at full progress and 1 at zero.
        float percent = 1.0f - mProgress / mMaxProgress;
        float pathLength = sumLength * percent;
        mPath.rMoveTo(width / 2, 0);
        // The gap is still within the top edge. Starting at x 150 in the 300x100 example with 100
        // consumed, the path runs left to x 50, around both arcs and along the bottom, then back
        // to x 200, leaving a 100 px hole centered on top.
        if (percent * sumLength < lineLength) {
            mPath.rMoveTo(-percent * sumLength / 2.0f, 0);
            mPath.rLineTo(sumLength * percent / 2.0f - lineLength / 2.0f, 0);
            mPath.arcTo(mLeftRectF, -90, -180, true);
            mPath.rLineTo(lineLength, 0);
            mPath.arcTo(mRightRectF, -270, -180, true);
            mPath.rLineTo(percent * sumLength / 2.0f - lineLength / 2.0f, 0);
        } else if ((1.0f - percent) * sumLength < lineLength) {
            float perLength = mProgress / mMaxProgress * sumLength;
            mPath.rMoveTo(-perLength / 2.0f, height);
            mPath.rLineTo(perLength, 0);
        } else {
            // Half of the consumed length beyond the top edge comes off each semicircle, converted
            // to degrees; at percent 0.5 in the example, 157.1 px beyond gives about 90 degrees,
            // so a quarter arc stays on each side.
            float curAngle = (float) ((pathLength - lineLength) * 90 / (mRadius * Math.PI));
            mPath.rMoveTo(-lineLength / 2.0f, 0);
            mPath.arcTo(mLeftRectF, -90 - curAngle, -180 + curAngle, true);
            mPath.rLineTo(lineLength, 0);
            mPath.arcTo(mRightRectF, -270, -180 + curAngle, true);
        }
        canvas.drawPath(mPath, mPaint);
    }

    public void stop() {
        isStopped = true;
    }
}
