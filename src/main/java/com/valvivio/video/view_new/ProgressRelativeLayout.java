/*
 * Paints a gradient progress fill behind the children of a RelativeLayout. setProgress stores a
 * percentage, builds the paint's gradient shader from the current measured size, and requests a
 * redraw on whichever thread called it. dispatchDraw then paints the filled part before drawing
 * the children, so the children stay on top of it.
 */
package com.valvivio.video.view_new;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@SuppressWarnings("unused")
public class ProgressRelativeLayout extends RelativeLayout {

    @SuppressWarnings("FieldCanBeLocal")
    private int mStartColor = Color.parseColor("#FFFF5382");
    @SuppressWarnings("FieldCanBeLocal")
    private int mFinishColor = Color.parseColor("#FFFF9D8B");

    /**
     * A percentage. Values outside 1 to 100 are stored but draw nothing.
     */
    private int mCurrentProgress;

    private Paint mPaint = new Paint();

    public ProgressRelativeLayout(Context context) {
        this(context, null);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mCurrentProgress > 0 && mCurrentProgress <= 100) {
            canvas.save();
            // For example, a width of 300 at progress 20 gives a 60px fill. With a height of 80
            // the fill is narrower than it is tall, so a circle of radius 30 centred at (30, 40)
            // is drawn instead of a pill.
            int progressWidth = mCurrentProgress * getMeasuredWidth() / 100;
            int height = getMeasuredHeight();
            if (progressWidth < height) {
                canvas.drawCircle(progressWidth / 2, height / 2, progressWidth / 2, mPaint);
            } else {
                // A corner radius of half the height rounds both ends fully, giving a pill shape.
                canvas.drawRoundRect(0, 0, progressWidth, height, height / 2, height / 2, mPaint);
            }
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    public void setProgress(int process) {
        // Setting the same value again does nothing, so the shader is not rebuilt.
        if (process == mCurrentProgress) {
            return;
        }
        mCurrentProgress = process;
        if (process > 0 && process <= 100) {
            // The gradient spans the fill width, or half the height when the fill is narrower than
            // the height. It uses the measured width at this moment.
            int progressWidth = process * getMeasuredWidth() / 100;
            int height = getMeasuredHeight();
            if (progressWidth < height) {
                progressWidth = height / 2;
            }
            Shader shader = new LinearGradient(0, 0, progressWidth, height, mStartColor, mFinishColor, Shader.TileMode.CLAMP);
            mPaint.setShader(shader);

        }
        invalidateView();
    }

    /**
     * New colours take effect only at the next setProgress call that changes the value, because
     * the shader is built there.
     */
    public void setStartColor(int startColor) {
        this.mStartColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.mFinishColor = endColor;
    }

    private void invalidateView() {
        // invalidate runs directly on the main thread; from any other thread the redraw is posted
        // instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
