/*
 * An overlay view that inflates slide_first_join_view, loops a finger image diagonally, and takes
 * every touch, passing single taps to a stored click listener. setOnClickListener only stores the
 * listener, so clicks come from the gesture detector in onTouchEvent rather than from the view's
 * own click handling. stopAnimation cancels the running animation and drops it.
 */
package com.valvivio.video.mvp.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qzsoup.R;

public class SlideFirstJoinView extends RelativeLayout {
    View.OnClickListener onClickListener;
    AnimatorSet animator;

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    ImageView slide_first_join_finger;
    ImageView slide_first_join_bg;

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.slide_first_join_view, this);
        slide_first_join_finger = view.findViewById(R.id.slide_first_join_finger);
        slide_first_join_bg = view.findViewById(R.id.slide_first_join_bg);
        // The finger animation starts as soon as the view is built.
        selectAnimation(slide_first_join_finger);
    }

    public SlideFirstJoinView(Context context) {
        super(context);
        init();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void selectAnimation(View view) {

        // From its start position the view moves up to 350 px right and 400 px up, since negative
        // Y is upward. A repeat count of -1 repeats both axes forever, and the set's 2000 ms
        // duration applies to each cycle.
        animator = new AnimatorSet();
        //在水平方向上移动距离
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_X, 0, 350);
        translationX.setRepeatCount(-1);
        //在垂直方向上移动距离
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view,
                View.TRANSLATION_Y, 0, -400);
        translationY.setRepeatCount(-1);

        //同时执行上面两个动画
        animator.playTogether(translationX, translationY);
        //设置时长为2秒
        animator.setDuration(2000);
        //开启动画
        animator.start();
    }

    /**
     * Field initializers run after super(context) and before init(), so getContext() is already
     * valid here.
     */
    private GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (onClickListener != null) {
                onClickListener.onClick(SlideFirstJoinView.this);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls are consumed without any action.
            return true;
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the whole gesture in this view, so the detector
        // sees each event after the down and touches do not pass to views beneath.
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
