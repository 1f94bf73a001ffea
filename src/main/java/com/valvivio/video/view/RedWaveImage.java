package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/** The record button: while started, circles spread from it and fade. */
public class RedWaveImage extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> mWaves = new ArrayList<>();
    private float mInitialRadius;
    private long mDuration = 2000;
    private Interpolator mInterpolator = new LinearInterpolator();
    private boolean mRunning;
    private long mLastCreate;

    public RedWaveImage(Context context) {
        super(context);
    }

    public RedWaveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialRadius(float radius) {
        mInitialRadius = radius;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            invalidate();
        }
    }

    public void stop() {
        mRunning = false;
        mWaves.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (mRunning && now - mLastCreate > mDuration / 3) {
            mWaves.add(now);
            mLastCreate = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int alpha = mPaint.getAlpha();
        for (int i = mWaves.size() - 1; i >= 0; i--) {
            float f = (now - mWaves.get(i)) / (float) mDuration;
            if (f >= 1f) {
                mWaves.remove(i);
                continue;
            }
            float v = mInterpolator.getInterpolation(f);
            mPaint.setAlpha((int) ((1f - v) * 255));
            float start = Math.min(mInitialRadius, maxRadius);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, start + (maxRadius - start) * v, mPaint);
        }
        mPaint.setAlpha(alpha);
        super.onDraw(canvas);
        if (mRunning || !mWaves.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
