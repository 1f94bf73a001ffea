/*
 * Plays a shake animation loaded from R.anim.shake and fires short vibrations, using
 * VibrationEffect on Android O and later and the older millisecond call below it. The animation
 * and vibrator live in the companion object, so every instance shares them. Constructing a new
 * instance replaces both, and destroy() on any instance cancels and clears them for all. After
 * destroy(), the shake and vibrate calls do nothing, because each goes through the null-safe
 * fields.
 */
package com.brivatix.ui.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import com.brivatix.ui.R

/**
 * Desc:  动画工具类
 */
class ShakeUtils(context: Context?) {

    fun destroy() {
        mAnimation?.cancel()
        mAnimation = null

        mVibrator?.cancel()
        mVibrator = null
    }

    companion object {
        /**
         * Default vibration length in milliseconds, used by both shake overloads and by vibrate()
         * without an argument.
         */
        private const val VIBRATE_TIME: Long = 300

        private var mAnimation: Animation? = null
        private var mVibrator: Vibrator? = null
    }

    init {
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
        mVibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    }

    /**
     * Changes the shared animation, so shakes started from other instances also repeat until
     * cancelled.
     */
    fun setAnimationInfinite() {
        mAnimation?.repeatCount = Animation.INFINITE
    }

    fun shake(view: View) {
        mAnimation?.let { view.startAnimation(it) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVibrator?.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            mVibrator?.vibrate(VIBRATE_TIME)
        }
    }

    fun shake(editText: EditText) {
        editText.setFocusable(true)
        editText.requestFocus();
        mAnimation?.let { editText.startAnimation(it) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVibrator?.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            mVibrator?.vibrate(VIBRATE_TIME)
        }
    }

    fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVibrator?.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            mVibrator?.vibrate(VIBRATE_TIME)
        }
    }

    fun vibrate(milliseconds: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mVibrator?.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            mVibrator?.vibrate(milliseconds)
        }
    }
}
