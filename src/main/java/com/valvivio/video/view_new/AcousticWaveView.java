/*
 * Draws an animated sound-wave pulse made of two filled circles. Both are centred in the padded
 * content area, and each grows from mMinRadius to half the smaller content side while fading. Each
 * draw queues a delayed MSG_INVALIDATE while mNeedAnim is set. The message advances process by one
 * frame and invalidates, which triggers the next draw. start() kicks the loop with an immediate
 * message, and pause() clears the flag and drops pending messages.
 */
package com.valvivio.video.view_new;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.ccvideo.R;

import java.lang.ref.WeakReference;

/**
 * 声波view
 */
public class AcousticWaveView extends View {

    public static final int MSG_INVALIDATE = 1; //刷新View消息

    //一轮动画的时长
    private int mDuration = 500;
    //每帧间隔
    private int timePerFrame;
    //帧数
    private int totalFrame = 50;
    /**
     * Current frame, from 0 to totalFrame inclusive; handleMessage wraps it to 0 once it passes
     * totalFrame, so one cycle has totalFrame + 1 steps.
     */
    private int process;
    //透明度的范围
    private int minAlpha = 0;
    private int maxAlpha = 100;

    private Paint mPaint;
    // 圆的初始大小
    private int mMinRadius;
    //圆的颜色
    private int mColor;

    private InternalHandler mHandler;
    private boolean mNeedAnim = false;

    public AcousticWaveView(Context context) {
        this(context, null);
    }

    public AcousticWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AcousticWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AcousticWaveView);
        // Attributes are read by position in the AcousticWaveView styleable: duration, colour,
        // then minimum radius.
        mDuration = typedArray.getInt(0, 500);
        mColor = typedArray.getColor(1, Color.BLACK);
        mMinRadius = typedArray.getDimensionPixelSize(2, 0);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(mColor);

        mHandler = new InternalHandler(this);

        // Integer division: the defaults give 500 / 50 = 10 ms per frame, and any duration under
        // 50 gives 0, so frames are queued with no delay.
        timePerFrame = mDuration / totalFrame;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Returning here also skips queueing the next frame, so the loop halts while hidden; a
        // later draw while visible resumes it if mNeedAnim is still set.
        if (getVisibility() != VISIBLE) {
            return;
        }

        //取控件宽高的最小值
        int actualSize = Math.min(getMeasuredWidth() - getPaddingStart() - getPaddingEnd(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom());

        // 半径增长范围等于 (actualSize / 2 - mMinRadius)
        int r = actualSize / 2 - mMinRadius;

        int alphaInterval = maxAlpha - minAlpha;

        int mcenterX = getPaddingStart() + (getMeasuredWidth() - getPaddingStart() - getPaddingEnd()) / 2;
        int mcenterY = getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;

        // Example: content 200 px square, mMinRadius 20 and process 25 of 50 give r 80 and percent
        // 0.5, so the first circle has radius 60 and alpha 50. The second circle, half a cycle
        // ahead at 1.0, has radius 100 and alpha 0.
        if (r > 0) {

            float mCurPercent = (float) process / (float) totalFrame;
            int mRadius = (int) (mMinRadius + r * mCurPercent);
            int mAlpha = (int) (maxAlpha - alphaInterval * mCurPercent);

            mCurPercent += 0.5F;
            // Keeps the second circle's phase within 0 to 1; exactly 1.0 is kept, so that circle
            // is drawn at full size with minimum alpha.
            if (mCurPercent > 1) {
                mCurPercent -= 1;
            }
            int mRadius2 = (int) (mMinRadius + r * mCurPercent);
            int mAlpha2 = (int) (maxAlpha - alphaInterval * mCurPercent);

            mPaint.setAlpha(mAlpha);
            canvas.drawCircle(mcenterX, mcenterY, mRadius, mPaint); // 画实心圆

            mPaint.setAlpha(mAlpha2);
            canvas.drawCircle(mcenterX, mcenterY, mRadius2, mPaint); // 画实心圆
        }

        // Without the hasMessages check, extra draws such as those from layout would start
        // parallel chains and speed the animation up.
        if (mHandler != null && !mHandler.hasMessages(MSG_INVALIDATE) && mNeedAnim) {
            mHandler.sendEmptyMessageDelayed(MSG_INVALIDATE, timePerFrame);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHandler == null) {
            mHandler = new InternalHandler(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // The handler is dropped while detached and created again when the view is attached.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void invalidateView() {
        // invalidate() must be called on the UI thread, so postInvalidate() is used from any other
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVALIDATE:
                process += 1;
                if (process > totalFrame) {
                    process = 0;
                }
                invalidateView();
                break;
        }
    }

    /**
     * 开始声波动画
     */
    public void start() {
        // While detached there is no handler, so start() does nothing and leaves mNeedAnim
        // unchanged.
        if (mHandler != null) {
            mNeedAnim = true;
            mHandler.sendEmptyMessage(MSG_INVALIDATE);
        }
    }

    /**
     * 暂停声波动画
     */
    public void pause() {
        mNeedAnim = false;
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    private static class InternalHandler extends Handler {
        /**
         * A queued message can outlive the view without keeping it reachable; messages that arrive
         * after it is collected are ignored.
         */
        private WeakReference<AcousticWaveView> mViewRef;

        public InternalHandler(AcousticWaveView view) {
            super();
            mViewRef = new WeakReference<AcousticWaveView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            AcousticWaveView view = mViewRef.get();
            if (view == null) {
                return;
            }

            view.handleMessage(msg);
        }
    }
}
