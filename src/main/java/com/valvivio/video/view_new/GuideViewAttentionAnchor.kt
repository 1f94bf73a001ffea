/*
 * Overlay guide that places its mask image over another view and animates the mask and a pointer
 * hint while shown. bindAnchorView aligns the mask after the target view has been laid out.
 * setVisibility and onDetachedFromWindow start or cancel a scale animation on the mask and a
 * translate animation on the pointer hint. The two animation fields are shared by startAnimation
 * and stopAnimation, so a restart cancels the pair already running.
 */
package com.valvivio.video.view_new

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.qzsoup.R

class GuideViewAttentionAnchor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null
) : ConstraintLayout(context, attrs) {

    /**
     * Kept so stopAnimation can cancel it; stays null until the first start.
     */
    private var scaleAnimation: Animation? = null
    private var translateAnimation: Animation? = null

    init {
        inflate(context, R.layout.layout_guide_view_attention_anchor, this)
    }

    /**
     * Shifts the mask's margins so that it lines up with the given view's on-screen rectangle.
     */
    fun bindAnchorView(view: View) {
        // requestLayout 调用时，UI元素会在下一个循环才进行宽高的计算。此时可通过Runnable，来获取宽高等值
        view.post {
            val viewFlexActionBar = Rect()
            view.getGlobalVisibleRect(viewFlexActionBar)
            val ivAttentionMask = findViewById<ImageView>(com.ccvideo.R.id.iv_attention_mask)
            val ivAttentionMaskRect = Rect()
            findViewById<ImageView>(com.ccvideo.R.id.iv_attention_mask).getGlobalVisibleRect(ivAttentionMaskRect)
            val layoutParams = ivAttentionMask.layoutParams as LayoutParams
            // rightMargin = (mask.right - anchor.right) + (mask width - anchor width); for
            // example, a mask with right 300 and width 100 over an anchor with right 250 and width
            // 60 gives 50 + 40 = 90.
            layoutParams.rightMargin =
                ivAttentionMaskRect.right - viewFlexActionBar.right + (ivAttentionMaskRect.right - ivAttentionMaskRect.left - (viewFlexActionBar.right - viewFlexActionBar.left))
            // The top offset is the gap between the global tops of the mask and the anchor.
            layoutParams.topMargin =
                ivAttentionMaskRect.top - viewFlexActionBar.top
            // Animation starts here only if the guide is already shown; otherwise a later
            // setVisibility(VISIBLE) starts it.
            if (visibility == View.VISIBLE) {
                startAnimation()
            }
            // Assigning the params back applies the new margins and requests a fresh layout.
            ivAttentionMask.layoutParams = layoutParams
        }
    }

    /**
     * VISIBLE restarts both animations, and INVISIBLE or GONE cancels them.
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
        // The running pair is cancelled before the fields are replaced, so repeated VISIBLE calls
        // leave only the new animations referenced.
        stopAnimation()
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_90_to_100)
        findViewById<ImageView>(com.ccvideo.R.id.iv_attention_mask).startAnimation(scaleAnimation)
        translateAnimation = AnimationUtils.loadAnimation(context,R.anim.anim_translate_nagative_50px_to_positive_50px)
        findViewById<ImageView>(com.ccvideo.R.id.iv_attention_pointer_hint).startAnimation(translateAnimation)
    }

    /**
     * A field is cleared only when its animation was still running and gets cancelled here; an
     * ended animation stays referenced until the next start replaces it.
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
