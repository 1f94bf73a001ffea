/*
 * Guide overlay for the send-gift action, with its layout inflated in both constructors, that
 * animates a mask and a pointer hint while visible. setVisibility starts or cancels the scale and
 * translate animations, and detaching from the window cancels them. The two animation fields let a
 * restart cancel the pair already running.
 */
package com.valvivio.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.qzsoup.R

class GuideViewSendGift : ConstraintLayout {

    private var scaleAnimation: Animation? = null
    private var translateAnimation: Animation? = null

    /**
     * Both constructors inflate the same layout, so a view built in code and one built from XML
     * get the same children.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_guide_view_send_gift, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_guide_view_send_gift, this)
    }

    /**
     * VISIBLE restarts both animations, and any other value cancels them.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    private fun startAnimation() {
        // The previous pair is cancelled first, so the fields always point at the animations
        // currently attached.
        stopAnimation()
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_90_to_100)
        findViewById<ImageView>(com.ccvideo.R.id.iv_send_gift_mask).startAnimation(scaleAnimation)
        translateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_nagative_50px_to_positive_50px)
        findViewById<ImageView>(com.ccvideo.R.id.iv_send_gift_pointer_hint).startAnimation(translateAnimation)
    }

    /**
     * Each field is nulled only when its animation had not yet ended and is cancelled here.
     */
    private fun stopAnimation() {
        scaleAnimation?.let {
            if (!it.hasEnded()) {
                it.cancel()
                scaleAnimation = null
            }
        }
        translateAnimation?.let {
            if (!it.hasEnded()) {
                it.cancel()
                translateAnimation = null
            }
        }
    }
}
