/*
 * Keeps a vertical strip of a previous image, a middle frame and a next image, each sized to the
 * view's height, and rests scrolled by one height. At that offset the middle frame fills the view.
 * The owner forwards touch events to onTouch: vertical drags move the strip, and on release it
 * snaps back to the resting offset. If the drag went far enough, or was a fast enough vertical
 * fling, it also posts onPrevious or onNext to the listener. allowFlip, lockFlip, checkAudio and a
 * visible game in PlayerActivity each gate that gesture handling.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.utils.Logger;

public class VerticalFlipViewWrapper extends LinearLayout {
    public static final String TAG = "VerticalFlipViewWrapper";
    /**
     * Fling gesture velocity
     */
    public static final int MINIMUM_FLING_VELOCITY = 160;
    /**
     * Raw pixels, not scaled for density. At release it is compared with the distance from the
     * touch-down point.
     */
    public static final int MINIMUM_FLING_DISTANCE = 160;

    private Context context;
    private FrameLayout mFlMid;
    private ImageView mIvNext;
    private ImageView mIvPrevious;

    /**
     * Updated on every move so each scroll step uses the delta since the previous event, while
     * downY keeps the touch-down point for the fling distance test.
     */
    private float startX;
    private float startY;
    private float downY;
    private boolean mIsAllowFlip = true;
    /**
     * Locking only blocks gestures, while allowFlip also hides the images and changes the offset
     * set during measure.
     */
    private boolean mIsLockFlip = false;

    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    private int mMaximumFlingVelocity;
    private int mMinimumFlingVelocity;

    /**
     * The last measured height, used both as each child's height and as the resting scroll offset.
     */
    private int mHeight;
    private OnFlipListener mOnFlipListener;

    /**
     * Limits the measure-time offset to the first two passes while flipping is allowed.
     */
    private int index = 0;

    /**
     * Set only by checkAudio, and no method here clears it.
     */
    private boolean isAudio;
    public VerticalFlipViewWrapper(Context context) {
        this(context, null);
    }

    public VerticalFlipViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        mScroller = new Scroller(getContext());
        // The maximum comes from the system configuration and is density scaled, while the minimum
        // stays the fixed raw constant.
        mMaximumFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        mMinimumFlingVelocity = MINIMUM_FLING_VELOCITY;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFlMid = (FrameLayout) findViewById(R.id.fl_mid);
        mIvNext = (ImageView) findViewById(R.id.iv_next);
        mIvPrevious = (ImageView) findViewById(R.id.iv_previous);
        mIvNext.setImageResource(R.drawable.ic_living_pk_bg);
        mIvPrevious.setImageResource(R.drawable.ic_living_pk_bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the size from the parent's spec, so all three children match whatever height the
        // parent offers.
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup.LayoutParams midLayoutParams = mFlMid.getLayoutParams();
        midLayoutParams.height = mHeight;
        mFlMid.setLayoutParams(midLayoutParams);

        ViewGroup.LayoutParams nextLayoutParams = mIvNext.getLayoutParams();
        nextLayoutParams.height = mHeight;
        mIvNext.setLayoutParams(nextLayoutParams);

        ViewGroup.LayoutParams previousLayoutParams = mIvPrevious.getLayoutParams();
        previousLayoutParams.height = mHeight;
        mIvPrevious.setLayoutParams(previousLayoutParams);

        // Only the first two passes apply the resting offset. Later height changes are recentered
        // by onSizeChanged instead. With flipping disallowed, the scroll is forced to 0 on every
        // pass.
        if (mIsAllowFlip) {
            if (index < 2) {
                index++;
                setScrollY(mHeight);
            }
        } else {
            setScrollY(0);
        }
    }

    /**
     * A public method the owner calls, not an override of onTouchEvent. It returns true when the
     * event is consumed, false when gestures are locked or disallowed, and true without tracking
     * while a scroll animation, audio mode or the game view is active.
     */
    public boolean onTouch(MotionEvent event) {
        if (mIsLockFlip) {
            return false;
        }
        if (!mIsAllowFlip) {
            return false;
        }
        if (mScroller.computeScrollOffset()) {
            return true;
        }
        if (isAudio) {
            return true;
        }
        if (context instanceof PlayerActivity) {
            boolean gameVisible = ((PlayerActivity) context).getGameVisible();
            if (gameVisible) {
                return true;
            }
        }
        // Obtained lazily on the first tracked event and recycled on release or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.d(TAG, "ACTION_DOWN");
                startX = event.getX();
                startY = event.getY();
                downY = startY;
                break;

            case MotionEvent.ACTION_MOVE:
                Logger.d(TAG, "ACTION_MOVE");

                float _x = event.getX() - startX;
                float _y = event.getY() - startY;

                // Only mostly vertical moves scroll. For example, a move from y 500 to 470 with 5
                // px of x change gives _y = -30, so scrollBy(0, 30) moves the content up with the
                // finger. Mostly horizontal moves only reset the reference point.
                if (Math.abs(_x) < Math.abs(_y)) {
                    scrollBy(0, -(int) _y);
                    startX = event.getX();
                    startY = event.getY();
                    return true;
                } else {
                    startX = event.getX();
                    startY = event.getY();
                }
                break;

            case MotionEvent.ACTION_UP:

                // With a height of 2000, a release below scroll 1800 means previous and one above
                // 2200 means next, and anything in between falls through to the fling test.
                if (getScrollY() < mHeight * 0.9) {
                    setScrollY(mHeight);
                    Logger.d(TAG, "onPrevious()");
                    if (mOnFlipListener != null) {
                        // Posted so the listener runs after this touch handling returns and after
                        // the snap back.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mOnFlipListener.onPrevious();
                            }
                        });
                        return true;
                    }
                } else if (getScrollY() > mHeight * 1.1) {
                    setScrollY(mHeight);
                    Logger.d(TAG, "onNext()");
                    if (mOnFlipListener != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mOnFlipListener.onNext();
                            }
                        });
                        return true;
                    }
                } else {
                    setScrollY(mHeight);

                    final int velocityId = event.getPointerId(0);

                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // The 1000 ms unit gives pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity(velocityId);
                    float velocityX = velocityTracker.getXVelocity(velocityId);

                    // All three must hold: vertical speed above 160, more vertical than
                    // horizontal, and more than 160 px of travel from the down point. A positive
                    // velocity means the finger moved down, which maps to previous.
                    if ((Math.abs(velocityY) > mMinimumFlingVelocity) && (Math.abs(velocityX) < Math.abs(velocityY)) && (Math.abs(event.getY() - downY) > MINIMUM_FLING_DISTANCE)) {
                        Logger.d(TAG, "velocityY=" + velocityY);
                        if (velocityY > 0) {
                            Logger.d(TAG, "on Flip onPrevious()");
                            if (mOnFlipListener != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOnFlipListener.onPrevious();
                                    }
                                });
                                return true;
                            }
                        } else {
                            Logger.d(TAG, "on Flip onNext()");
                            if (mOnFlipListener != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOnFlipListener.onNext();
                                    }
                                });
                                return true;
                            }
                        }
                    }

                }
                // Reached when no threshold was met or no listener is set.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                setScrollY(mHeight);
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.e(TAG, "w = " + w + " h= " + h + " oldw=" + oldw + " oldh = " + oldh);
        // Only height changes recenter the strip, and only while flipping is allowed.
        if (oldh != h && mIsAllowFlip) {
            reset();
        }
    }

    public ImageView getNextImageView() {
        return mIvNext;
    }

    public ImageView getPreviousImageView() {
        return mIvPrevious;
    }

    /**
     * Enabling shows both images and recenters at the last measured height. Disabling hides them,
     * and the next measure pass sets the scroll to 0.
     */
    public void allowFlip(boolean b) {
        this.mIsAllowFlip = b;
        if (b) {
            mIvNext.setVisibility(VISIBLE);
            mIvPrevious.setVisibility(VISIBLE);
            reset();
        } else {
            mIvNext.setVisibility(GONE);
            mIvPrevious.setVisibility(GONE);
        }
    }

    public void lockFlip(boolean lock) {
        this.mIsLockFlip = lock;
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        mOnFlipListener = onFlipListener;
    }

    public OnFlipListener getOnFlipListener() {
        return mOnFlipListener;
    }

    public void checkAudio() {
        isAudio = true;
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    @Override
    public void setScrollY(int value) {
        super.setScrollY(value);
    }

    /**
     * Uses the last measured height, which is 0 before the first measure.
     */
    public void reset() {
        Logger.e(TAG, "reset");
        setScrollY(mHeight);
    }

    public interface OnFlipListener {
        public abstract void onNext();

        public abstract void onPrevious();
    }
}
