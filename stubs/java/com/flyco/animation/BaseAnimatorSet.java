/* Stand-in for FlycoAnimation (com.flyco.animation), not served here: written from the app's calls. */
package com.flyco.animation;

import android.animation.Animator;
import android.view.View;

/** An entrance animation that a dialog plays on its content view. */
public abstract class BaseAnimatorSet {

    protected abstract Animator createAnimator(View view);

    public void playOn(View view) {
        createAnimator(view).start();
    }
}
