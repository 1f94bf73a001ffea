/*
 * Texture view from the KSY player that sizes one side from the other through a height-to-width
 * ratio. The ratio starts at 0 and can only be set through setmRatio, so until then measuring is
 * the player view's own.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ksyun.media.player.KSYTextureView;

/**按比例设置宽高的texture view
 */

public class RatioKSYTextureView extends KSYTextureView {

    private float mRatio; // 高宽比


    /**
     * No constructor reads XML attributes, so mRatio is 0 after construction in all three.
     */
    public RatioKSYTextureView(Context context) {
        super(context);
    }


    public RatioKSYTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RatioKSYTextureView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Any ratio of 0 or below leaves sizing to KSYTextureView.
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
            // When the parent bounds the width but not the height exactly, height = round(width ×
            // ratio). For example, 720 with ratio 0.5625 gives 405.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * mRatio), MeasureSpec.EXACTLY);

            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (widthMode != MeasureSpec.EXACTLY && ((heightMode == MeasureSpec.EXACTLY) || (heightMode == MeasureSpec.AT_MOST))) {
            // When only the height is bounded, width = round(height ÷ ratio). For example, 405
            // with ratio 0.5625 gives 720.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height / mRatio), MeasureSpec.EXACTLY);

            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The new value applies only at the next measure pass, because nothing here requests layout.
     */
    public void setmRatio(float mRatio) {
        this.mRatio = mRatio;
    }
}
