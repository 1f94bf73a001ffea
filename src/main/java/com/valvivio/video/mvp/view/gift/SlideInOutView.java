/*
 * Shows one gift at a time as a row of white shadowed text and a 40dp image, hidden until
 * startAnimation fills it and runs one AnimatorSet that slides it in from its own width to the
 * left, holds it, and slides it back out. The running set is kept in mRunning. toNextRoom can jump
 * it to the end, which still reports the end. onRelease can drop its listeners before cancelling,
 * so nothing is reported. The listener hears when the set starts and ends, and visibility is
 * switched in those same callbacks.
 */
package com.valvivio.video.mvp.view.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvivio.video.bean.socket.ChatGiftEntity;

/**
 * The gift banner: slides in from the left with the sender, gift and count, stays a moment and
 * slides out; the listener hears the start of the slide-in and the end of the slide-out.
 */
public class SlideInOutView extends LinearLayout {

    /**
     * Each slide takes 400 ms and the banner holds for 2000 ms between them, so one gift shows for
     * 2800 ms in all.
     */
    private static final long SLIDE_MS = 400;
    private static final long STAY_MS = 2000;
    private final TextView mTextView;
    private final ImageView mGiftView;
    private OnAnimationListener mListener;
    private AnimatorSet mRunning;

    public SlideInOutView(Context context) {
        this(context, null);
    }

    public SlideInOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setShadowLayer(2, 1, 1, Color.BLACK);
        mGiftView = new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        addView(mTextView);
        addView(mGiftView, new LayoutParams(size, size));
        // Hidden until the first set starts, so the empty row never shows at its rest position.
        setVisibility(INVISIBLE);
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        mListener = listener;
    }

    public void startAnimation(ChatGiftEntity gift) {
        mTextView.setText(gift.getNk() + "  " + gift.getGnm() + " x" + gift.getGcnt());
        if (gift.getGoodsPicUrl() != null) {
            Glide.with(getContext()).load(gift.getGoodsPicUrl()).into(mGiftView);
        } else {
            // Cleared so that a gift without a picture does not show the previous gift's image.
            mGiftView.setImageDrawable(null);
        }
        // Before the first layout getWidth() is 0, so the screen width is used instead. With a
        // laid-out width of 300 px the view moves from -300 to 0 and later back to -300, fully off
        // to the left each time.
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator in = ObjectAnimator.ofFloat(this, "translationX", -width, 0f);
        in.setDuration(SLIDE_MS);
        ObjectAnimator out = ObjectAnimator.ofFloat(this, "translationX", 0f, -width);
        out.setDuration(SLIDE_MS);
        out.setStartDelay(STAY_MS);
        AnimatorSet set = new AnimatorSet();
        // The out slide begins after the in slide ends, then waits its 2000 ms start delay before
        // moving.
        set.playSequentially(in, out);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.onStartInAnimation();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                mRunning = null;
                if (mListener != null) {
                    mListener.onEndOutAnimation();
                }
            }
        });
        mRunning = set;
        set.start();
    }

    /** Ends the banner at once on a room switch; the listener still hears the end. */
    public void toNextRoom() {
        if (mRunning != null) {
            // end() jumps the set to its final values, so the view rests off screen and the end
            // callback above hides it and calls onEndOutAnimation.
            mRunning.end();
        }
    }

    public void onRelease() {
        if (mRunning != null) {
            // Listeners are removed first so the cancel never reaches onAnimationEnd: the listener
            // hears no end and visibility is left as it is.
            mRunning.removeAllListeners();
            mRunning.cancel();
            mRunning = null;
        }
    }

    public interface OnAnimationListener {
        void onStartInAnimation();

        void onEndOutAnimation();
    }
}
