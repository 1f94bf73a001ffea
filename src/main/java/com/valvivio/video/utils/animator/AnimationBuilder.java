/*
 * Builds an ObjectAnimator that drives the scale and rotation of one view from keyframes placed
 * along its one-second run; the caller must start it.
 */
package com.valvivio.video.utils.animator;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Ready-made view animations.
 */
public class AnimationBuilder {

    /**
     * A one-second "tada": the view grows a little and wobbles left and right by 3 degrees times
     * shakeFactor, then returns to rest.
     */
    public static ObjectAnimator buildShakeAnimator(View view, float shakeFactor) {
        // Scale keyframes go down to 0.9 over the first 20 percent, up to 1.1 at 30 percent, hold
        // there until 90 percent, then return to 1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        float angle = 3f * shakeFactor;
        // Rotation flips sign every tenth of the run from 10 to 90 percent; with shakeFactor 2 the
        // angle is 6, so the view swings between -6 and 6 degrees and starts and ends at 0.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -angle), Keyframe.ofFloat(.2f, -angle),
                Keyframe.ofFloat(.3f, angle), Keyframe.ofFloat(.4f, -angle), Keyframe.ofFloat(.5f, angle),
                Keyframe.ofFloat(.6f, -angle), Keyframe.ofFloat(.7f, angle), Keyframe.ofFloat(.8f, -angle),
                Keyframe.ofFloat(.9f, angle), Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(1000);
    }
}
