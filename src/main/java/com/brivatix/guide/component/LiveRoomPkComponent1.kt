/*
 * Describes a guide overlay with anchor ANCHOR_TOP, FIT_CENTER placement and a y offset of 33. Its
 * hand image can loop a sideways nudge once getView has inflated the layout.
 */
package com.brivatix.guide.component

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.brivatix.guide.R
import com.garnetro.guide.Component

class LiveRoomPkComponent1 : Component {

    private var mAnimationView: View? = null

    /**
     * Only x changes, because both y values are 0. The hand slides left by 20% of its own width,
     * which is 40 px for a 200 px wide view, and then back, at 1000 ms per leg until it is
     * cleared.
     */
    private val mTranslateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        -0.2f,
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.0f
    ).apply {
        duration = 1000L
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.view_live_room_pk_component_1, null)
        // A later getView call rebinds the animation to the newly inflated hand.
        mAnimationView = view.findViewById(R.id.iv_hand)
        return view
    }

    override fun getAnchor(): Int {
        return Component.ANCHOR_TOP
    }

    override fun getFitPosition(): Int {
        return Component.FIT_CENTER
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 33
    }

    /**
     * Before getView this does nothing, because mAnimationView is still null.
     */
    fun startAnimation() {
        mAnimationView?.startAnimation(mTranslateAnimation)
    }

    fun stopAnimation() {
        mAnimationView?.clearAnimation()
    }
}
