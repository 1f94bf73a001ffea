/*
 * Draws two slanted translucent-white bands over the image and slides the whole view sideways
 * across its parent as a shine effect. setViewVisibleAndStartAnimation sets the view to 56dp wide
 * and as tall as its parent. It then drives translationX with a ValueAnimator whose end listener
 * hides the view again, and onDraw paints the bands only while the view is visible. The animator
 * reference is the only shared state; cancelAnimation clears it before each new start, on hide and
 * on detach.
 */
package com.lorvedor.module.livestudio.view.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.brivatix.common.util.UIUtil

class GuardShineView : AppCompatImageView {
    private val mPaint: Paint = Paint()
    private var mValueAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        mPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            // The colour string is ARGB, so the bands are partly transparent white.
            color = Color.parseColor("#B3FFFFFF")
        }
    }

    fun setViewVisibleAndStartAnimation() {
        // Posted so the parent has been measured before its size is read; the block runs later on
        // the UI thread, not during this call.
        post {
            // Cancelling a running animator fires its end listener, which sets GONE, so VISIBLE
            // must be set after this call.
            cancelAnimation()
            visibility = View.VISIBLE

            val layoutParams = layoutParams
            val parent = parent as View
            val width = UIUtil.dip2px(context, 56.0)
            // Layout params are reassigned only when the size differs, so repeated calls on an
            // already sized view do not request another layout.
            if (layoutParams.height != parent.measuredHeight || layoutParams.width != width) {
                layoutParams.width = width
                layoutParams.height = parent.measuredHeight
                this.layoutParams = layoutParams
            }

            // Travel distance is the view's width plus the parent's width, e.g. a 168px view in a
            // 900px parent moves from 0 to 1068px.
            mValueAnimator = ValueAnimator.ofFloat(0f, measuredWidth + parent.measuredWidth.toFloat()).apply {
                duration = 600
                // Two repeats give three 600ms passes, 1.8s in total, before onAnimationEnd hides
                // the view.
                repeatCount = 2
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                addUpdateListener { animation -> translationX = animation.animatedValue as Float }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        visibility = View.GONE
                    }})
                start()
            }
        }
    }

    fun setViewInvisibleAndCancelAnimation() {
        cancelAnimation()
        visibility = View.GONE
    }

    private fun cancelAnimation() {
        // A finished animator no longer reports running, so its reference stays until the next
        // start replaces it.
        if (mValueAnimator?.isRunning == true) {
            mValueAnimator!!.cancel()
            mValueAnimator = null
        }
    }

    private val mPathFirstDiamond = Path()
    private val mPathSecondDiamond = Path()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn while the view is hidden, even if an invalidate arrives.
        if (visibility != View.VISIBLE) return

        // 绘制菱形
        mPathFirstDiamond.reset()
        val firstOffset = UIUtil.dip2px(context, 8.0).toFloat()
        // First band: bottom edge from 8dp to 20dp, top edge from 30dp to 42dp. Both edges are
        // 12dp wide, so it is a parallelogram leaning right, spanning the full view height.
        mPathFirstDiamond.moveTo(firstOffset, measuredHeight.toFloat())
        mPathFirstDiamond.lineTo(firstOffset + UIUtil.dip2px(context, 22.0), 0f)
        mPathFirstDiamond.lineTo(firstOffset + UIUtil.dip2px(context, 34.0), 0f)
        mPathFirstDiamond.lineTo(firstOffset + UIUtil.dip2px(context, 12.0), measuredHeight.toFloat())
        mPathFirstDiamond.close()
        canvas?.drawPath(mPathFirstDiamond, mPaint)


        mPathSecondDiamond.reset()
        // Second band has the same slant but is 8dp wide (bottom 24–32dp, top 46–54dp), and it
        // stays inside the 56dp width.
        val secondOffset = UIUtil.dip2px(context, 24.0).toFloat()
        mPathSecondDiamond.moveTo(secondOffset, measuredHeight.toFloat())
        mPathSecondDiamond.lineTo(secondOffset + UIUtil.dip2px(context, 22.0), 0f)
        mPathSecondDiamond.lineTo(secondOffset + UIUtil.dip2px(context, 30.0), 0f)
        mPathSecondDiamond.lineTo(secondOffset + UIUtil.dip2px(context, 8.0), measuredHeight.toFloat())
        mPathSecondDiamond.close()
        canvas?.drawPath(mPathSecondDiamond, mPaint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the sweep when the view leaves the window so the animator does not keep updating
        // translationX.
        cancelAnimation()
    }
}
