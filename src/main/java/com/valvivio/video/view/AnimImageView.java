/*
 * Plays a sequence of drawable resources as a frame animation on this ImageView. startAnim makes
 * an AnimHandler and posts animRunnable, which reposts itself every intervalTime ms and sends
 * message 0. Each message shows imageIds[order] and advances order. When order reaches length - 5,
 * or the end of the array, the handler resets order and calls stopAnim, which removes the
 * runnable, hides the parent view and notifies the listener.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.SoftReference;

public class AnimImageView extends AppCompatImageView {
    private AnimHandler animHandler;
    /**
     * Milliseconds between frames; 40 gives 25 frames a second.
     */
    private long intervalTime = 40;
    private onAnimOverListener overListener;

    public AnimImageView(Context context) {
        super(context);
    }

    public AnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimImageView setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
        return this;
    }

    public AnimImageView setImages(int[] imageIds) {
        this.imageIds = imageIds;
        return this;
    }

    /**
     * setImages must come first; each call replaces the handler.
     */
    public void startAnim() {
        animHandler = new AnimHandler(this);
        animHandler.post(animRunnable);
    }

    public void setOverListener(onAnimOverListener overListener) {
        this.overListener = overListener;
    }

    /**
     * Needs startAnim to have run, since animHandler is set there, and needs a View parent.
     */
    public void stopAnim() {
        animHandler.removeCallbacks(animRunnable);
        ((View) getParent()).setVisibility(GONE);
        if (overListener != null) {
            overListener.onAnimOver();
        }
    }

    private int order = 0;
    private int imageIds[] = {};
    private Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            animHandler.postDelayed(animRunnable, intervalTime);
            animHandler.sendEmptyMessage(0);
        }
    };

    public interface onAnimOverListener {
        void onAnimOver();
    }

    private static class AnimHandler extends Handler {
        private SoftReference<AnimImageView> softReference;

        public AnimHandler(AnimImageView animImageView) {
            softReference = new SoftReference<>(animImageView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AnimImageView animImageView = softReference.get();
            if (animImageView == null) {
                return;
            }
            //结束动画
            if (animImageView.order == animImageView.imageIds.length - 5
                    || animImageView.order >= animImageView.imageIds.length) {
                animImageView.order = 0;
                animImageView.stopAnim();
            }
            //播放动画
            animImageView.setImageResource(animImageView.imageIds[animImageView.order]);

            // A single frame is shown once and the repeat stops.
            if (animImageView.imageIds.length <= 1) {
                animImageView.animHandler.removeCallbacks(animImageView.animRunnable);
            }
            animImageView.order++;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears pending frames on detach without calling the over listener.
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
        }

    }
}
