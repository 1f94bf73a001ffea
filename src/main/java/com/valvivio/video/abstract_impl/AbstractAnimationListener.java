/*
 * Gives every Animation.AnimationListener callback a default body that only writes a log line
 * under the "Chosen" tag, so subclasses need override only the events they care about.
 */
package com.valvivio.video.abstract_impl;

import android.util.Log;
import android.view.animation.Animation;

public abstract class AbstractAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        Log.i("Chosen", "onAnimationStart=====");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.i("Chosen", "onAnimationEnd=====");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Log.i("Chosen", "onAnimationRepeat=====");
    }
}
