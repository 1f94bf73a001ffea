package com.valvivio.video.view.gift.workers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valvivio.video.view.gift.action.Action;
import com.valvivio.video.view.gift.action.type.AnimType;

import java.util.concurrent.CountDownLatch;

/**
 * Plays one kind of gift animation (see isMine) in its own layout, laid over the host view while
 * it runs. The caller waits on the latch, which is released when the animation ends or is
 * cancelled.
 */
public abstract class Worker {

    protected final ViewGroup host;
    protected final ViewGroup container;
    protected Action mAction;
    /** Told how many rounds of the current action have played; set by whoever feeds the worker. */
    protected AnimationFetcher mAnimationFetcher;
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CountDownLatch mWorkLatch;
    private Animator mAnimator;

    public Worker(ViewGroup host) {
        this.host = host;
        this.container = (ViewGroup) LayoutInflater.from(host.getContext()).inflate(getLayout(), host, false);
        onPreparing(container);
    }

    public interface AnimationFetcher {
        void setActionCount(int count);
    }

    protected abstract boolean isMine(AnimType animType);

    protected abstract int getLayout();

    /** Finds the views of the inflated layout. */
    protected abstract void onPreparing(ViewGroup container);

    protected abstract Animator doAnimation(ViewGroup parent, ViewGroup container, Action action);

    public Action getAction() {
        return mAction;
    }

    /** Adds the animation's layout on top of the host, once. */
    protected void attachToHost(ViewGroup view) {
        if (view != null && view.getParent() == null) {
            host.addView(view);
        }
    }

    /** Runs the action on the main thread; the latch is released when it is over. */
    public void workOnBackground(final Action action, CountDownLatch latch) {
        mWorkLatch = latch;
        mAction = action;
        mMainHandler.post(() -> {
            final Animator animator = doAnimation(host, container, action);
            if (animator == null) {
                cancelAnimation();
                return;
            }
            mAnimator = animator;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Worker.this.onAnimationEnd(host, container, animation);
                    if (mAnimator == animation) {
                        release();
                    }
                }
            });
            animator.start();
        });
    }

    protected void onAnimationEnd(ViewGroup parent, ViewGroup container, Animator animation) {
    }

    /** Stops at once: the layout leaves the host and the waiting caller goes on. */
    public void cancelAnimation() {
        final Animator animator = mAnimator;
        mAnimator = null;
        try {
            if (animator != null) {
                animator.cancel();
            }
            if (container.getParent() != null) {
                host.removeView(container);
            }
        } finally {
            release();
        }
    }

    /** Ends the running animation early. */
    public void abortAnimation() {
        if (mAnimator != null) {
            mAnimator.end();
        }
    }

    private void release() {
        mAnimator = null;
        if (mWorkLatch != null) {
            mWorkLatch.countDown();
            mWorkLatch = null;
        }
    }
}
