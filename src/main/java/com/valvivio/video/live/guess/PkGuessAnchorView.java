/*
 * Anchor-side panel with two counters showing each side's guess total: the left comes from a
 * push's from entry and the right from its to entry. Entering only makes it visible. Exiting
 * slides the counters outward by their own widths and then reports 0 to the callback. reset and
 * detaching cancel a running slide, and reset also puts both counters back in place at zero.
 */
package com.valvivio.video.live.guess;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.lorvedor.evlivemodule.parser.pk.PkGuessScoreEntity;
import com.valvivio.video.callback.OnNumberCallback;

/**
 * 猜竞猜分数面板-主播端
 */
public class PkGuessAnchorView extends FrameLayout {

    private TextView mTvPeasLeft;
    private TextView mTvPeasRight;
    private Context mContext;
    private ValueAnimator mValueAnimator;
    private boolean mNeedHide = false;

    public PkGuessAnchorView(Context context) {
        this(context, null);
    }

    public PkGuessAnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkGuessAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pk_guess_score_anchor_layout, this);

        mTvPeasLeft = findViewById(R.id.tv_guess_pea_count_left);
        mTvPeasRight = findViewById(R.id.tv_guess_pea_count_right);
    }

    /**
     * A null push is ignored, and a side whose entry is null keeps its current text.
     */
    public void onPkGuessScore(PkGuessPushEntity pushEntity) {
        if (pushEntity == null) {
            return;
        }

        PkGuessScoreEntity from = pushEntity.getFrom();
        if (from != null) {
            mTvPeasLeft.setText(mContext.getString(R.string.guess_peas_count, from.getTotalAmount()));
        }

        PkGuessScoreEntity to = pushEntity.getTo();
        if (to != null) {
            mTvPeasRight.setText(mContext.getString(R.string.guess_peas_count, to.getTotalAmount()));
        }
    }

    public void reset() {
        // ValueAnimator.cancel also fires onAnimationEnd, so cancelling an exit slide still calls
        // its callback with 0.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }

        // Undoes any exit slide so the counters are back in place for the next round.
        mTvPeasLeft.setTranslationX(0);
        mTvPeasRight.setTranslationX(0);

        mTvPeasLeft.setText(mContext.getString(R.string.guess_peas_count, 0));
        mTvPeasRight.setText(mContext.getString(R.string.guess_peas_count, 0));
    }

    /**
     * Only sets visibility; duration has no effect here.
     */
    public void onPkGuessEnterAnim(int duration) {
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    public void onPkGuessExitAnim(int duration, final OnNumberCallback callback) {
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.setDuration(duration);
        mValueAnimator.setRepeatCount(0);
        // Accelerating: the counters start slowly and move fastest as they leave.
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // Shifts each counter outward by value times its own width. At value 0.5 with a
                // 200 px counter, left sits at -100 and right at +100; at 1 each is a full width
                // out.
                mTvPeasLeft.setTranslationX(-value * mTvPeasLeft.getMeasuredWidth());
                mTvPeasRight.setTranslationX(value * mTvPeasRight.getMeasuredWidth());
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    // Runs after a natural finish or, through cancel, after reset or detach.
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

    public void loadAnchorLogo(String logoUrl) {

    }
}
