/*
 * Fills the view from its left edge up to a level set by the progress, with the right edge drawn
 * as a sine wave running down the height. While progress is between 0 and 100 and release has not
 * been called, each draw shifts the wave's phase and schedules another frame.
 */
package com.valvivio.video.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A bar filled to the progress (0–100) with a moving wave on its surface. */
public class WaveView2 extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private long mProgress;
    private float mPhase;
    private boolean mReleased;

    public WaveView2(Context context) {
        this(context, null);
    }

    public WaveView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffff8f17);
    }

    public void setProgress(long progress) {
        // The long value is clamped to 0–100.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void resetWave() {
        mProgress = 0;
        mPhase = 0;
        invalidate();
    }

    public void release() {
        mReleased = true;
    }

    public void onDestroy() {
        release();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // At width 400 and progress 25, the level is 100 px. The wave swings a twelfth of the
        // shorter side to either side of it.
        float level = w * mProgress / 100f;
        float amp = Math.min(w, h) / 12f;
        mPath.reset();
        mPath.moveTo(0, 0);
        // Samples the edge every 4 px down the height; one full sine period spans the view's
        // height.
        for (int y = 0; y <= h; y += 4) {
            mPath.lineTo(level + (float) (amp * Math.sin(y / (double) h * 2 * Math.PI + mPhase)), y);
        }
        mPath.lineTo(0, h);
        mPath.close();
        // Progress 0 draws nothing.
        if (mProgress > 0) {
            canvas.drawPath(mPath, mPaint);
        }
        // Frames come about 32 ms apart. At 0 or 100, or once released, the loop stops. Nothing
        // resets mReleased, so a released view stays still.
        if (!mReleased && mProgress > 0 && mProgress < 100) {
            mPhase += 0.15f;
            postInvalidateDelayed(32);
        }
    }
}
