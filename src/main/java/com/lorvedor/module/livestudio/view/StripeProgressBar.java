/*
 * Horizontal progress bar built from an inflated layout: the fill view's width is set to the same
 * fraction of the background's width that progress is of max. Initial max and progress come from
 * XML attributes, with max applied first because setProgress divides by it. If the background has
 * not been laid out yet, the width change waits for the next global layout pass.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvedor.module.livestudio.R;
import com.brivatix.common.util.Logger;

public class StripeProgressBar extends ConstraintLayout {
    public StripeProgressBar(Context context) {
        this(context,null);
    }

    public StripeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StripeProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.stripe_progress_view, this);
        progressbg = findViewById(R.id.progressbg);
        progressView = (RoundCornerImageView) findViewById(R.id.progress);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.StripeProgressBar);
        // Defaults are the field values 100 and 0, since field initializers run before this
        // constructor body.
        int initialMax = typedArray.getInt(R.styleable.StripeProgressBar_max_p, max);
        int initialProgress = typedArray.getInteger(R.styleable.StripeProgressBar_current_p, currentProgress);
        typedArray.recycle();
        this.setMax(initialMax);
        this.setProgress(initialProgress);
    }

    private final View progressbg;
    private final RoundCornerImageView progressView;
    private int max = 100;
    private int currentProgress = 0;

    public void setProgress(int progress) {
        currentProgress=progress;
        // Float division, e.g. 30 of 120 gives 0.25; values outside 0..max pass through as is, and
        // a max of 0 gives an infinite or NaN fraction.
        final float percentFloat = (float) progress / (float)max;
        if (progressbg.getWidth() == 0) {
            // 等待布局完成后再按实际宽度设置进度
            ViewTreeObserver vto = progressbg.getViewTreeObserver();
            // Each call made before layout adds its own one-shot listener; they run in the order
            // added, so the last progress set is applied last.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    progressbg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyPercent(percentFloat,progressbg.getWidth());
                }
            });
        } else {
            applyPercent(percentFloat,progressbg.getWidth());
        }
    }

    private void applyPercent(float percentFloat,int ivWidth){
        LayoutParams layoutParams = (LayoutParams) progressView.getLayoutParams();
        // Equals ivWidth times percentFloat, truncated, e.g. width 400 and 0.25 gives 100 px.
        layoutParams.width = (int) (ivWidth - ivWidth * (1 - percentFloat));
        progressView.setLayoutParams(layoutParams);
        progressView.postInvalidate();
        Logger.d("setProgress", " percentFloat=" + percentFloat + " ivWidth=" + ivWidth + " prowidth=" + layoutParams.width);
    }

    public void setMax(int max) {
        this.max = max;
    }

}
