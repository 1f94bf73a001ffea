/*
 * Login screen background that scrolls two tall placeholder images vertically in opposite
 * directions. Each constructor inflates the layout, loads an image into each ImageView with Glide
 * and sizes both to four item heights. The right image starts shifted up so that its bottom meets
 * the screen bottom. Attaching to a window starts two endlessly reversing linear animators, and
 * detaching cancels them.
 */
package com.valvivio.video.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.qzsoup.R
import com.valvivio.video.utils.Utils

/**
 * 登录页背景View
 */
class LoginBackgroundView : LinearLayout {

    /**
     * This is the full display height in pixels; the scroll range of each image is its height
     * minus this value.
     */
    private val screenHeight = context.resources.displayMetrics.heightPixels
    private val itemImageHeight = Utils.Dp2Px(context, DEFAULT_ITEM_IMAGE_HEIGHT.toFloat())

    /**
     * These references are kept so the animators can be cancelled on detach or before a restart.
     */
    private var animatorTranslateLeft: Animator? = null
    private var animatorTranslateRight: Animator? = null

    /**
     * Each image's height is four times the converted 270-unit item height. Property initialisers
     * run before the constructor bodies, so this value is ready when they use it.
     */
    private val scaleHeight = itemImageHeight * ITEM_IMAGE_COUNT


    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_login_background_image, this)
        setWillNotDraw(false)

        var leftPlaceImageView = findViewById<ImageView>(com.ccvideo.R.id.iv_left_place_holder)
        Glide.with(leftPlaceImageView.context)
            .load(R.mipmap.ic_login_place_holder_left)
            .into(leftPlaceImageView)
        val leftImageViewLp = leftPlaceImageView.layoutParams
        leftImageViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        leftImageViewLp.height = scaleHeight
        leftPlaceImageView.translationY = 0f
        leftPlaceImageView.layoutParams = leftImageViewLp

        var rightPlaceImageView = findViewById<ImageView>(com.ccvideo.R.id.iv_right_place_holder)
        Glide.with(rightPlaceImageView.context)
            .load(R.mipmap.ic_login_place_holder_right)
            .into(rightPlaceImageView)
        val rightImageViewLp = rightPlaceImageView.layoutParams
        rightImageViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        rightImageViewLp.height = scaleHeight
        // This shifts the image up by its overflow: for example, a height of 3240 on a 2400-pixel
        // screen gives a translationY of -840, which shows the image's bottom. An image shorter
        // than the screen gets a positive value instead.
        rightPlaceImageView.translationY = -(rightImageViewLp.height - screenHeight).toFloat()
        rightPlaceImageView.layoutParams = rightImageViewLp

    }

    /**
     * Performs the same setup as the one-argument constructor and is the constructor used when the
     * view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_login_background_image, this)
        setWillNotDraw(false)

        var leftPlaceImageView = findViewById<ImageView>(com.ccvideo.R.id.iv_left_place_holder)
        Glide.with(leftPlaceImageView.context)
            .load(R.mipmap.ic_login_place_holder_left)
            .into(leftPlaceImageView)
        val leftImageViewLp = leftPlaceImageView.layoutParams
        leftImageViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        leftImageViewLp.height = scaleHeight
        leftPlaceImageView.translationY = 0f
        leftPlaceImageView.layoutParams = leftImageViewLp

        var rightPlaceImageView = findViewById<ImageView>(com.ccvideo.R.id.iv_right_place_holder)
        Glide.with(rightPlaceImageView.context)
            .load(R.mipmap.ic_login_place_holder_right)
            .into(rightPlaceImageView)
        val rightImageViewLp = rightPlaceImageView.layoutParams
        rightImageViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        rightImageViewLp.height = scaleHeight
        rightPlaceImageView.translationY = -(rightImageViewLp.height - screenHeight).toFloat()
        rightPlaceImageView.layoutParams = rightImageViewLp
    }

    companion object {
        //显示总时长
        const val DISPLAY_DURATION = 30 * 1000

        const val ITEM_IMAGE_COUNT = 4
        //默认单张图片高度
        const val DEFAULT_ITEM_IMAGE_HEIGHT = 270
    }

    /**
     * Animations run only while the view is attached, and each start first cancels a previous
     * running animator.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLeftAnimator()
        startRightAnimator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelLeftAnimator()
        cancelRightAnimator()
    }

    private fun startLeftAnimator() {
        cancelLeftAnimator()
        // Moves from the current offset (0) up to the bottom-aligned offset and back to 0 within
        // one 30-second pass. REVERSE then retraces that path, so the image keeps scrolling
        // between its top and its bottom.
        animatorTranslateLeft = applyCommonPriority(
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(com.ccvideo.R.id.iv_left_place_holder),
                "translationY",
                findViewById<ImageView>(com.ccvideo.R.id.iv_left_place_holder).translationY,
                -(findViewById<ImageView>(com.ccvideo.R.id.iv_left_place_holder).layoutParams.height - screenHeight).toFloat(),
                0f
            )
        )
    }

    private fun cancelLeftAnimator() {
        // Only a running animator is cancelled and cleared; a stopped one keeps its reference
        // until the next start replaces it.
        if (animatorTranslateLeft != null && animatorTranslateLeft!!.isRunning) {
            animatorTranslateLeft!!.cancel()
            animatorTranslateLeft = null
        }
    }

    private fun startRightAnimator() {
        cancelRightAnimator()
        // Mirrors the left animator, running from the bottom-aligned start down to 0 and back, so
        // the two images always move in opposite directions.
        animatorTranslateRight = applyCommonPriority(
            ObjectAnimator.ofFloat(
                findViewById<ImageView>(com.ccvideo.R.id.iv_right_place_holder),
                "translationY",
                findViewById<ImageView>(com.ccvideo.R.id.iv_right_place_holder).translationY,
                0f,
                -(findViewById<ImageView>(com.ccvideo.R.id.iv_right_place_holder).layoutParams.height - screenHeight).toFloat()
            )
        )
    }

    private fun cancelRightAnimator() {
        if (animatorTranslateRight != null && animatorTranslateRight!!.isRunning) {
            animatorTranslateRight!!.cancel()
            animatorTranslateRight = null
        }
    }

    /**
     * Gives the animator a 30-second linear cycle repeated forever in reverse and starts it here,
     * so callers receive an animator that is already running.
     */
    private fun applyCommonPriority(animator: ValueAnimator): ValueAnimator {
        animator.duration = DISPLAY_DURATION.toLong()
        animator.interpolator = LinearInterpolator()
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        return animator
    }
}
