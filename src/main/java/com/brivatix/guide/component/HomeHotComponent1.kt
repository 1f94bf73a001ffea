/*
 * Describes one guide overlay piece with anchor ANCHOR_BOTTOM, FIT_CENTER placement and offsets 80
 * and -20. Its hand image can loop a diagonal nudge, but only after getView has inflated the
 * layout and found that image.
 */
package com.brivatix.guide.component

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.brivatix.guide.R
import com.garnetro.guide.Component

/**
 * @function 引导组件
 */
class HomeHotComponent1 : Component {

    private var mAnimationView: View? = null

    /**
     * The hand moves from its own origin to 20% of its width right and 20% of its height down, so
     * a 100x50 view shifts 20 px by 10 px. Each leg takes 1000 ms, and the motion reverses until
     * it is cleared.
     */
    private val mTranslateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.2f,
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.2f
    ).apply {
        duration = 1000L
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.view_guide_home_hot_component_1, null)
        mAnimationView = view.findViewById(R.id.iv_hand)
        return view
    }

    override fun getAnchor(): Int {
        return Component.ANCHOR_BOTTOM
    }

    override fun getFitPosition(): Int {
        return Component.FIT_CENTER
    }

    override fun getXOffset(): Int {
        return 80
    }

    override fun getYOffset(): Int {
        return -20
    }

    /**
     * This is a no-op until getView has set mAnimationView.
     */
    fun startAnimation() {
        mAnimationView?.startAnimation(mTranslateAnimation)
    }

    fun stopAnimation() {
        mAnimationView?.clearAnimation()
    }
}
