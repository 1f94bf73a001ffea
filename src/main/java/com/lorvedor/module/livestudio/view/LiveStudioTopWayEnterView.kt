/*
 * Queues rank "runway" enter-room messages and shows them one at a time as a banner that slides in
 * from the right and out to the left. broadcastEnterTopRank adds each message to mRunEntityList
 * and calls startTopRankEnterAnimation. That method takes the head of the queue, colours the
 * sender's name inside the content, picks a background by type and starts the single shared
 * AnimatorSet. The set's end listener hides the view and calls startTopRankEnterAnimation again,
 * so the queue drains in order, and calls made while the set runs only enqueue. Messages carrying
 * the logged-in user's name are limited to one in the queue.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.EnterRoomRunWayEntity
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioTopEnterRoomBinding
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.StatusBarUtils

class LiveStudioTopWayEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val mViewBinding: ViewLiveStudioTopEnterRoomBinding = ViewLiveStudioTopEnterRoomBinding.inflate(LayoutInflater.from(context), this)


    /**
     * First-in-first-out queue of pending messages; only startTopRankEnterAnimation removes
     * entries.
     */
    private var mRunEntityList: MutableList<EnterRoomRunWayEntity> = mutableListOf()


    /**
     * 当前消息的状态监听器
     */
    private var mRunEntityAnimatorListener: Animator.AnimatorListener

    /**
     * One set is reused for every message, and its isRunning state decides whether a new message
     * may start.
     */
    private val animatorSet: AnimatorSet

    init {
        // Top padding equal to the status bar height places the banner below it.
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        // Assigned before createAnimatorSet is called below, because that method attaches this
        // listener to the set it builds.
        mRunEntityAnimatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                this@LiveStudioTopWayEnterView.bringToFront()
                this@LiveStudioTopWayEnterView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator?) {
                // After hiding, the next queued message starts, if there is one; an empty queue
                // ends the chain.
                this@LiveStudioTopWayEnterView.visibility = View.GONE
                // 观察是否有下一个事件
                startTopRankEnterAnimation()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        }

        // 动画
        animatorSet = createAnimatorSet(this, 1000, 1000)
    }

    /**
     * 广播入场消息。延迟5000毫秒后从右侧滑入，持续1000毫秒，随后向左滑出消失，持续1000毫秒
     * @param topEnterWay 消息
     */
    fun broadcastEnterTopRank(topEnterWay: EnterRoomRunWayEntity?) {

        // 进场为空直接不处理
        if (topEnterWay == null) {
            return
        }

        // 将广播入场消息添加到队列里
        appendEnterTopToList(topEnterWay)
    }

    /**
     * 将广播入场消息添加到队列里,如果有自己的跑道过滤掉
     * @param topEnterWay 消息
     */
    private fun appendEnterTopToList(topEnterWay: EnterRoomRunWayEntity) {
        // Only messages whose name equals LoginCache.name are de-duplicated. A second one is
        // dropped while one is still queued. Once it has been taken from the queue to play, a new
        // one is accepted again. All other messages are always appended.
        if (topEnterWay.name == LoginCache.name) {
            val findMySelf = hasAddMySelf()
            if (findMySelf) {
                // 如果已存在，则不进行添加
                return
            }
        }
        mRunEntityList.add(topEnterWay)
        // Plays at once if idle; otherwise the message waits for the end listener.
        startTopRankEnterAnimation()
    }

    /**
     * 判断队列中是否已有自己的跑道
     */
    private fun hasAddMySelf(): Boolean {
        for (entity in mRunEntityList) {
            if (entity.name == LoginCache.name) {
                return true
            }
        }
        return false
    }

    /**
     * 跑道动画
     */
    private fun startTopRankEnterAnimation() {
        if (mRunEntityList.isEmpty()) {
            return
        }
        // 如果正在播放则直接返回
        if (animatorSet.isRunning) {
            // A busy set means this message stays queued; the end listener will come back for it.
            return
        }
        // 获得第一个跑道消息并移除队列
        val entity = mRunEntityList.firstOrNull()
        // Reading the head and then removing it means each message plays exactly once.
        mRunEntityList.removeFirstOrNull()
        when {
            // 年榜跑道
            entity?.type == 10 -> {
                // The sender's name is coloured wherever it occurs in the content, and the
                // background depends on the runway type.
                showPartTextColor(
                    mViewBinding!!.tvTopWayContent,
                    Color.parseColor("#FFF54D"),
                    entity!!.content,
                    entity.name
                )
                mViewBinding.tvTopWayContent.setBackgroundResource(R.mipmap.ic_year_rank_top_bg)
            }

            // 总榜跑道
            entity?.type == 1 -> {
                showPartTextColor(
                    mViewBinding.tvTopWayContent,
                    Color.parseColor("#FFF54D"),
                    entity!!.content,
                    entity.name
                )
                mViewBinding.tvTopWayContent.setBackgroundResource(R.mipmap.ic_total_rank_top_bg)
            }
        }

        // The listener's onAnimationEnd fires only after the exit part, which chains to the next
        // message.
        animatorSet.start()
    }

    /**
     * 渲染部分文字颜色
     * @param view            需要显示的textView
     * @param textColor       需要显示的颜色
     * @param allString       全部的字符串
     * @param partString      想部分着色的字符串
     *
     * 当某个颜色的字符串在全部字符串中不唯一时，会将所有内容都显示该颜色
     */
    private fun showPartTextColor(
        view: TextView,
        @ColorInt textColor: Int,
        allString: String,
        partString: String
    ) {
        val spannable = SpannableStringBuilder(allString)
        // With empty content the range 0..-1 is empty and no span is set.
        val length = allString.length - 1
        var fromIndex = 0
        // Runs once per character and moves the search start forward by one each time, so every
        // occurrence is found. For content "ab x ab" with name "ab", start 0 finds 0, starts 1 to
        // 5 find 5 and start 6 finds -1, which colours [0,2) and [5,7). Ranges reached more than
        // once get repeated spans.
        for (i in 0..length) {
            val beginIndex = fromIndex
            // 记住上一次搜索的位置
            val start = allString.indexOf(partString, beginIndex) // 获得要设置颜色字符串的起始位置
            val end = start + partString.length // 获得要设置颜色字符串的末尾位置
            // -1 means there is no occurrence at or after beginIndex, so no span is added.
            if (start != -1) {
                // 设置颜色,利用Spannable对象的setSpan方法设置颜色
                // Spanned.SPAN_EXCLUSIVE_INCLUSIVE 不包含起始位置，包含末尾位置
                spannable.setSpan(
                    ForegroundColorSpan(textColor),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            fromIndex++
        }
        view.text = spannable
    }


    /**
     * 创建动画
     * @param view View
     * @param enterDuration 进入时间
     * @param exitDuration 推出时间
     */
    private fun createAnimatorSet(
        view: View,
        enterDuration: Long,
        exitDuration: Long
    ): AnimatorSet {
        // Each message takes 5000 ms delay plus 1000 ms enter plus 1000 ms exit, so about 7000 ms
        // from start to the end callback.
        val animatorSet = AnimatorSet()

        // 推入
        val enterSet = AnimatorSet()
        val alphaEnterAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // The keyframes are spread evenly over the enter duration, and the accelerate interpolator
        // is applied on top of them.
        val translationAnimator = ObjectAnimator.ofFloat(
            view, "translationX",
            1000f, 500f, 100f, 50f, 30f, 20f, 10f, 0f
        )
        enterSet.duration = enterDuration
        // The delay sits on the enter set only, so the exit follows the enter directly.
        enterSet.startDelay = 5000
        enterSet.interpolator = AccelerateInterpolator()
        enterSet.playTogether(translationAnimator, alphaEnterAnimator)

        // 推出 淡出向左滑
        val exitSet = AnimatorSet()
        val alphaExitAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val exitAnimator = ObjectAnimator.ofFloat(
            view, "translationX",
            0f, -50f, -100f, -500f, -1000f
        )
        exitSet.duration = exitDuration
        exitSet.interpolator = AccelerateInterpolator()
        exitSet.playTogether(exitAnimator, alphaExitAnimator)

        // 推入完成再推出
        animatorSet.playSequentially(enterSet, exitSet)
        // The listener is on the outer set, so start and end bracket the whole enter-then-exit
        // sequence.
        animatorSet.addListener(mRunEntityAnimatorListener)
        return animatorSet
    }


}
