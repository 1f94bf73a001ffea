/*
 * Shows barrage messages as text sliding across this frame. execute turns each entry into
 * "nickname: content". show adds a single-line white text view on the next of three rows, animates
 * its translationX from the right edge until it is fully past the left edge over six seconds, and
 * removes it when the animation ends. Rows are chosen round-robin through a counter that persists
 * across calls.
 */
package com.valvivio.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvivio.video.bean.socket.ChatMessageEntity;

import java.util.List;

/** Barrage comments: each one flies across the room from right to left on one of three rows. */
public class BarrageAnimationView extends FrameLayout {

    private static final int ROWS = 3;
    private static final long DURATION = 6000;
    /**
     * Round-robin row counter. It is never reset; taking it modulo ROWS picks the row.
     */
    private int mNextRow;

    public BarrageAnimationView(Context context) {
        super(context);
    }

    public BarrageAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void execute(List<ChatMessageEntity.BarrageEntity> barrages) {
        if (barrages == null) {
            return;
        }
        for (ChatMessageEntity.BarrageEntity barrage : barrages) {
            show(barrage.getNickname() + ": " + barrage.getContent());
        }
    }

    private void show(String text) {
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        tv.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Example: a height of 300 gives rowHeight 100, so successive messages get top margins 0,
        // 100, 200, then 0 again. Before layout the height is 0, and the max keeps rowHeight at 1,
        // giving margins of only 0 to 2.
        int rowHeight = Math.max(1, getHeight() / ROWS);
        lp.topMargin = rowHeight * (mNextRow++ % ROWS);
        addView(tv, lp);
        // Measuring with UNSPECIFIED gives the text's full width right away, before layout. That
        // width sets the end value that carries the view completely off the left edge.
        tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX", getWidth(), -tv.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished messages from piling up as children.
                // Animator listeners also get onAnimationEnd after a cancel, so a cancelled
                // animation removes its view too.
                removeView(tv);
            }
        });
        animator.start();
    }
}
