/*
 * Draws a round countdown button: the bubble bitmap sits centred inside a white ring, and a red
 * arc over the ring shrinks clockwise while a linear ValueAnimator runs from 3.0 down to 0.0 over
 * 3000 ms after a 200 ms delay. The animator is built once and reused. Each update stores the
 * remaining seconds as text and the elapsed fraction, then posts a redraw. Attaching to a window
 * starts it, detaching or resetStatus cancels it, and the AnimationCallback hears only about runs
 * that end without a cancel.
 */
package com.valvivio.video.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.qzsoup.R;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.gift.workers.SimpleAnimationListener;

/**
 * 连送礼物按钮
 */
public class ContinuousSendButton extends View {
    private static final String TAG = "ContinuousSendButton";

    private Paint paintWhite;
    private Paint paintRed;
    private Paint paintText;
    private Paint paintBitmap;

    /**
     * Elapsed fraction of the current run, from 0 to 1; it decides how much of the red arc is
     * left.
     */
    private float floatSecond;

    int strokeWidth;
    /**
     * Added to each measured dimension around the bitmap; half of it is the bitmap's offset from
     * the top-left corner.
     */
    int delta;

    private Bitmap bitmapBubble;

    private volatile ValueAnimator animator;
    private String second = "1";

    private AnimationCallback callback;

    /**
     * Stays false until restartAnimator is first called, and while false drawText always shows "1"
     * whatever the animator writes; nothing here sets it back to false.
     */
    private boolean updateSecond = false;

    /**
     * Set by onAnimationCancel and cleared by onAnimationStart, so the end event that follows a
     * cancel never reaches the callback.
     */
    private boolean isCancel;

    public ContinuousSendButton(Context context) {
        super(context);
        init(context);
    }

    public ContinuousSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setAnimationCallback(AnimationCallback call) {
        callback = call;
    }

    private void init(Context context) {
        strokeWidth = Utils.Dp2Px(context, 4);
        delta = strokeWidth * 4;

        paintWhite = new Paint();
        paintWhite.setColor(Color.WHITE);
        paintWhite.setAntiAlias(true);
        paintWhite.setDither(true);
        paintWhite.setStrokeCap(Paint.Cap.ROUND);
        paintWhite.setStyle(Paint.Style.STROKE);//设置空心
        paintWhite.setStrokeWidth(strokeWidth);

        paintRed = new Paint();
        paintRed.setColor(Color.parseColor("#FFFF3B72"));
        paintRed.setAntiAlias(true);
        paintRed.setDither(true);
        paintRed.setStrokeCap(Paint.Cap.ROUND);
        paintRed.setStyle(Paint.Style.STROKE);//设置空心
        paintRed.setStrokeWidth(strokeWidth);

        paintBitmap = new Paint();
        paintBitmap.setAntiAlias(true);
        paintBitmap.setDither(true);

        bitmapBubble = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_continuous_send);

        paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setAntiAlias(true);
        paintText.setDither(true);
        paintText.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthTemp = bitmapBubble.getWidth();
        int heightTemp = bitmapBubble.getHeight();

        // Example: with a 4dp stroke, delta is 16dp, so a bitmap of w by h gives a view of w+16dp
        // by h+16dp, an 8dp margin on each side.
        setMeasuredDimension(widthTemp + delta, heightTemp + delta);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This local shadows the field. The ring's centre line is inset 1.5 strokes, so a 4dp
        // stroke covers 4dp to 8dp from the edge and stops where the bitmap, offset 8dp, begins.
        float delta = strokeWidth * 1.5f;
        canvas.drawArc(delta, delta, getMeasuredWidth() - delta, getMeasuredHeight() - delta,
                -90, 360, false, paintWhite);
        // The red arc starts after the elapsed part and sweeps the rest; at fraction 0.25 it
        // starts at 0 degrees and sweeps 270, leaving the top-right quarter white.
        canvas.drawArc(delta, delta, getMeasuredWidth() - delta, getMeasuredHeight() - delta,
                -90f + (floatSecond * 360), (1 - floatSecond) * 360, false, paintRed);
        canvas.drawBitmap(bitmapBubble, this.delta / 2f, this.delta / 2f, paintBitmap);

        drawText(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    private void drawText(Canvas canvas) {
        if (!updateSecond) {
            second = "1";
        }
        float textW = paintText.measureText(second);
        float textX = getMeasuredWidth() / 2f - textW / 2f;
        Paint.FontMetrics textFontFM = paintText.getFontMetrics();
        // Ascent is negative, so subtracting half of descent plus ascent drops the baseline below
        // the middle; ascent -20 and descent 5 move it down 7.5 px.
        float textY = getMeasuredHeight() / 2f - (textFontFM.descent + textFontFM.ascent) / 2f;
        canvas.drawText(second, textX, textY, paintText);
    }

    public void resetStatus() {
        cancelAnimation();
        second = "1";
        floatSecond = 0;
        invalidate();
    }

    private void cancelAnimation() {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    /**
     * Shows a full "3.0" and a full red ring before the first update arrives after the start
     * delay.
     */
    private void reset() {
        second = "3.0";
        floatSecond = 0;
        invalidate();
    }

    public void restartAnimator() {
        updateSecond = true;
        startAnimator();
    }

    /**
     * Builds the animator and listeners on the first call only; later calls reset the label when
     * updateSecond is set and start the same animator again.
     */
    private void startAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(3.0f, 0.0f);
            animator.setDuration(3000);
            animator.setStartDelay(200);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                float floatTimer = (float) animation.getAnimatedValue();
                second = String.format("%.1f", floatTimer);
                // Fraction elapsed, not the animated value: with the value running 3 to 0, 1.5
                // seconds left gives 0.5.
                floatSecond = animation.getAnimatedFraction();
                postInvalidate();
            });

            animator.addListener(new SimpleAnimationListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isCancel = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // ValueAnimator.cancel reports cancel before end, so for a cancelled run the
                    // flag is already true here.
                    if (callback != null && !isCancel) {
                        callback.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isCancel = true;
                }

            });
        }

        if (updateSecond) {
            reset();
        }

        if (animator != null) {
            animator.start();
        }
    }

    public interface AnimationCallback {
        void onAnimationEnd();
    }

}
