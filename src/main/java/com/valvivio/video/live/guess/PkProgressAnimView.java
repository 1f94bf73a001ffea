/*
 * Intro for the PK progress bars: the left view starts pushed out by its own width to the left and
 * the right view to the right. Both slide home over the given duration, and then the callback gets
 * 0. reset cancels the slide and pushes both views back out.
 */
package com.valvivio.video.live.guess;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.qzsoup.R;
import com.valvivio.video.callback.OnNumberCallback;

/**
 * PK进度条动画
 */
public class PkProgressAnimView extends FrameLayout {

    private View mVLeft;
    private View mVRight;
    private Context mContext;
    private ValueAnimator mValueAnimator;

    public PkProgressAnimView(Context context) {
        this(context, null);
    }

    public PkProgressAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkProgressAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void reset() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // Before the first layout the measured widths are 0, so the call from initView leaves both
        // views in place.
        mVLeft.setTranslationX(-mVLeft.getMeasuredWidth());
        mVRight.setTranslationX(mVRight.getMeasuredWidth());
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_pk_progress_anim_layout, this);
        mVLeft = findViewById(R.id.v_left);
        mVRight = findViewById(R.id.v_right);

        reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    public void startEnterAnim(int duration, final OnNumberCallback callback) {
        setVisibility(VISIBLE);

        // Pushes both views out so the slide starts from off-place.
        reset();

        // Keyframes 1, 0, 0 are evenly spaced, so the views reach home at half the duration and
        // hold there: with 1000 ms they arrive near 500 ms.
        mValueAnimator = ValueAnimator.ofFloat(1, 0, 0);
        mValueAnimator.setDuration(duration);
        mValueAnimator.setRepeatCount(0);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // At value 1 each view is one full width out; at 0 it is in place.
                mVLeft.setTranslationX(-value * mVLeft.getMeasuredWidth());
                mVRight.setTranslationX(value * mVRight.getMeasuredWidth());
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel also fires onAnimationEnd, so reset or detach during a slide still calls
                // back with 0.
                if (callback != null) {
                    callback.onNumber(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mValueAnimator.start();
    }
}
