/*
 * Floats a number up from the bottom centre of this layout while fading it out, and reuses the
 * TextViews through a FIFO queue. releaseBubbles takes a queued TextView or inflates and attaches
 * a new one. It then runs a fade plus rise animation, and the end callback puts the view back in
 * the queue. Nothing here removes a child, so the number of attached bubbles grows to the highest
 * number ever animating at once.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvedor.module.livestudio.R
import com.brivatix.common.util.UIUtil
import java.util.LinkedList
import java.util.Queue

class GiftBubbleView : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val queue: Queue<TextView> = LinkedList<TextView>()
    private var mDuration: Int = 10

    // 定义对象池的容量
    private var DEFAULT_POOL_CAPACITY = 10

    /**
     * Pixel size of each square bubble, which is also the unit for how far a bubble rises.
     */
    private var mBubbleDimens = UIUtil.dip2px(context, 45.0)

    private fun createTextView(): TextView {
        val layoutParams = LayoutParams(mBubbleDimens, mBubbleDimens)
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE)
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE)
        // Inflating with a null root drops the XML root's layout params, so the size and
        // bottom-centre rules built above are the ones that apply.
        val textView = LayoutInflater.from(context).inflate(R.layout.animation_module_tv_bubble_figure_view, null) as TextView
        addView(textView, layoutParams)
        return textView
    }

    /**
     * content is shown as text and duration is in milliseconds; views are reused only after their
     * animation has ended.
     */
    fun releaseBubbles(content: Int, duration: Int) {
        var textView: TextView
        // 需要显示的时候，会首先来查看缓存中是否有可用的对象
        if (queue.peek() != null) {
            // 如果缓存中存在，则直接取出来用
            textView = queue.poll()
        } else {
            textView = createTextView()
        }
        // Concatenating with an empty string turns the Int into its decimal text, for example 5
        // becomes "5".
        textView.text = "" + content
        val alpha = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f)
        // Rises three bubble heights; if dip2px gives 90, the bubble moves from 0 to -270 px.
        val translationY = ObjectAnimator.ofFloat(textView, "translationY",
            0f, 0f - mBubbleDimens * 3f)
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(duration.toLong())
        animatorSet.play(alpha).with(translationY)
        animatorSet.addListener(object : Animator.AnimatorListener {
            // 当前动画结束的时候
            override fun onAnimationEnd(animation: Animator) {
                // 这个描述，已经不用的对象，我需要将它放到缓存中去
                queue.add(textView)
            }

            // Android's Animator calls onAnimationEnd after onAnimationCancel, so a cancelled
            // bubble is requeued through the end callback.
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animatorSet.start()
    }

}
