/*
 * The angle follows one sine cycle over the animation's time. It is 0 degrees at the start, +20 at
 * a quarter, 0 at the half, -20 at three quarters and 0 again at the end.
 */
package com.valvivio.video.live.pk;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Swings a view left and right about its centre, once per period. */
public class CustomRotateAnim extends Animation {

    private static final float MAX_DEGREES = 20f;
    private float mPivotX;
    private float mPivotY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the view's centre in its own pixels, taken here because the size is known
        // only once the animation is initialized.
        mPivotX = width / 2f;
        mPivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = (float) (Math.sin(interpolatedTime * Math.PI * 2) * MAX_DEGREES);
        t.getMatrix().setRotate(degrees, mPivotX, mPivotY);
    }
}
