/*
 * Image view that derives its height from its width, or its width from its height, by a ratio read
 * from XML or set in code. onMeasure passes the specs through unchanged when the ratio is not
 * positive, or when the parent fixes both sides or neither.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ccvideo.R;

/**按比例设置宽高的image view
 */

public class RatioImageView extends AppCompatImageView {

    private float mRatio; // 高宽比

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Ratio_ImageView);
        // Index 0 is the first attribute of the Ratio_ImageView styleable. When the attribute is
        // missing the result is 0, which turns off ratio sizing.
        mRatio = typedArray.getFloat(0, 0);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Zero or a negative ratio keeps plain ImageView measuring.
        if (mRatio <= 0.0F) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //当外层控件告知我们的宽高是确定的时候，就动态的调整高度或者宽度，否则就不管
        if ((widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) && (heightMode != MeasureSpec.EXACTLY)) {
            // Example: a width of 300 AT_MOST with ratio 0.5 gives an EXACTLY height spec of 150.
            // The width spec is passed on as it is, so an AT_MOST width may end narrower than 300
            // while the height stays 150.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * mRatio), MeasureSpec.EXACTLY);

            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (widthMode != MeasureSpec.EXACTLY && ((heightMode == MeasureSpec.EXACTLY) || (heightMode == MeasureSpec.AT_MOST))) {
            // Height drives width here. Example: a height of 200 with ratio 0.5 gives an EXACTLY
            // width of 400.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height / mRatio), MeasureSpec.EXACTLY);

            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * No layout request is made, so a new ratio takes effect at the next measure pass.
     */
    public void setmRatio(float mRatio) {
        this.mRatio = mRatio;
    }
}
