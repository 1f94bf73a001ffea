package com.valvivio.video.view.gift.workers;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvivio.video.view.gift.action.Action;

import java.util.concurrent.CountDownLatch;

/**
 * A worker that plays a frame-by-frame drawable in its image view, repeated getAnimationTime()
 * times, each round lasting getAnimationDuration() ms.
 */
public abstract class WorkerFrame extends Worker {

    public WorkerFrame(ViewGroup host) {
        super(host);
    }

    protected abstract AnimationDrawable doFrameAnimation(ViewGroup parent, ViewGroup container, Action action);

    protected abstract ImageView getFrameAniImg();

    protected long getAnimationDuration() {
        return 0;
    }

    protected int getAnimationTime() {
        return 1;
    }

    /** Sets the layout up for the action before its frames play. */
    protected void initUiAction(Action action) {
    }

    protected void onFrameAnimationEnd(ViewGroup parent, ViewGroup container) {
    }

    @Override
    public void workOnBackground(final Action action, final CountDownLatch latch) {
        mAction = action;
        mMainHandler.post(() -> {
            final AnimationDrawable drawable;
            long total;
            try {
                drawable = doFrameAnimation(host, container, action);
                initUiAction(action);
                total = getAnimationDuration() * Math.max(1, getAnimationTime());
            } catch (RuntimeException e) {
                e.printStackTrace();
                cancelAnimation();
                latch.countDown();
                return;
            }
            ImageView image = getFrameAniImg();
            image.setImageDrawable(drawable);
            drawable.setOneShot(false);
            drawable.start();
            mMainHandler.postDelayed(() -> {
                drawable.stop();
                onFrameAnimationEnd(host, container);
                latch.countDown();
            }, total);
        });
    }
}
