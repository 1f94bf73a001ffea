/*
 * Floats numbered bubbles up from the bottom center of this RelativeLayout while fading them out.
 * Ten bubble TextViews are inflated and added as children up front and kept in a list used as a
 * pool. Each releaseBubbles call takes the first pooled view, or inflates and adds a new child
 * when the pool is empty, then sets its text, animates it, and puts it back in the pool when its
 * animation ends. No code here removes a child, so the child count only grows.
 */
package com.valvivio.video.view.bubble;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BubbleFigureView extends RelativeLayout {
    private static final int DEFAULT_ANI_DURATION = 2000;
    private static final int DEFAULT_POOL_CAPACITY = 10;
    private static final float DEFAULT_BUBBLE_DIMENS = 45.0f;

    /**
     * Views free for reuse: a view leaves this list when released and returns in onAnimationEnd,
     * so a bubble still in flight cannot be picked again.
     */
    private List<View> mViewPool;
    private int mDuration = DEFAULT_ANI_DURATION;
    /**
     * Bubble side length, computed by Utils.Dp2Px from DEFAULT_BUBBLE_DIMENS; it also sets how far
     * a bubble rises.
     */
    private int mBubbleDimens;
    private int mPoolCapacity = DEFAULT_POOL_CAPACITY;
    private int width;
    private int height;
    private Context mContext;
    /**
     * One LayoutParams shared by every bubble, so all bubbles start at the same bottom-center
     * spot.
     */
    private RelativeLayout.LayoutParams lp;
    ObjectAnimator alpha;
    ObjectAnimator move;

    public BubbleFigureView(Context context) {
        this(context, null);
        mContext = context;
    }

    public BubbleFigureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleFigureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        mDuration = DEFAULT_ANI_DURATION;
        mBubbleDimens = Utils.Dp2Px(mContext, DEFAULT_BUBBLE_DIMENS);

        mViewPool = new ArrayList<>();
        lp = new LayoutParams(mBubbleDimens, mBubbleDimens);
        // -1 equals RelativeLayout.TRUE, which turns the rule on.
        lp.addRule(ALIGN_PARENT_BOTTOM, -1);
        lp.addRule(CENTER_HORIZONTAL, -1);

        // Fills the initial pool during construction, before any setPoolCapacity call can run.
        for (int i = 0; i < DEFAULT_POOL_CAPACITY; i++) {
            TextView textView = (TextView) inflate(mContext, R.layout.tv_bubble_figure_view, null);
            this.addView(textView, lp);
            mViewPool.add(textView);
        }
    }

    public void setPoolCapacity(int capacity) {
        mPoolCapacity = capacity;
    }

    public void releaseBubbles(int number, int duration) {
        Log.i("Chosen", "开启气泡" + number);
        TextView bubbleView;
        // Takes from the front, so views are reused in the order they came back.
        if (mViewPool.size() > 0) {
            bubbleView = (TextView) mViewPool.get(0);
            mViewPool.remove(0);
        } else {
            // 动态生成气泡实例
            bubbleView = (TextView) inflate(mContext, R.layout.tv_bubble_figure_view, null);
            this.addView(bubbleView, lp);
        }
        bubbleView.setVisibility(VISIBLE);
        bubbleView.setText(String.valueOf(number));
        // Explicit start values reset a reused view that ended faded and raised; for example, with
        // mBubbleDimens of 135, each bubble rises 405 px.
        alpha = ObjectAnimator.ofFloat(bubbleView,
                "alpha", 1.0f, 0f);
        move = ObjectAnimator.ofFloat(bubbleView,
                "translationY", 0f, 0f - mBubbleDimens * 3);

        // 动画集合
        final AnimatorSet animatorSet = new AnimatorSet();
        // Both animators share the caller's duration in milliseconds.
        animatorSet.setDuration(duration);
        animatorSet.play(alpha).with(move);
        // bubbleView is assigned in two branches, so it is not effectively final; the anonymous
        // listener needs this final copy.
        final TextView tv = bubbleView;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view stays a child, at alpha 0 and raised, until the next release reuses it.
                mViewPool.add(tv);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

}
