/*
 * Shows a fans-task corner in one of three states: a start-task button while recording, otherwise
 * either a reward button or a not-opened notice. refreshView chooses the visible state from
 * mIsRecording and the task flag. fansTaskStart hands cd a listener whose ticks write the
 * remaining time into the matching label and toggle isCan, which gates the start-task click
 * forwarded to callback.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.databinding.ViewFsttaskLayoutBinding
import com.brivatix.common.util.CountDown

class FansTaskLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), LiveCornerView.LivePagerInterface {

    private var mIsRecording = false
    private val mDataBinding =
        ViewFsttaskLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    var callback: OnClickListener? = null
    private var isStartTask = false
    var cd = CountDown()
    /**
     * Gate for the start-task click. It is true at construction, cleared while the countdown
     * updates openTask, and restored on the last tick.
     */
    var isCan = false

    init {
        isCan = true
    }

    fun setIsRecording(mIsRecording: Boolean) {
        this.mIsRecording = mIsRecording
        // Reuses the stored task flag, so a change in recording state keeps the started-task
        // state.
        refreshView(isStartTask)
    }

    fun refreshView(isStartTask: Boolean) {
        this.isStartTask = isStartTask
        if (mIsRecording) {
            //直播中
            mDataBinding.openTask.visibility = View.VISIBLE
            mDataBinding.tvGiveGift.visibility = View.GONE
            mDataBinding.tvAnchorUnopenTask.visibility = View.GONE
        } else {
            //未开播
            mDataBinding.openTask.visibility = View.GONE
            if (isStartTask) {
                mDataBinding.tvGiveGift.visibility = View.VISIBLE
                mDataBinding.tvAnchorUnopenTask.visibility = View.GONE
            } else {
                mDataBinding.tvGiveGift.visibility = View.GONE
                mDataBinding.tvAnchorUnopenTask.visibility = View.VISIBLE

            }
        }


    }

    fun fansTaskStart(expireAt: Long) {
        if (expireAt <= 0) return
        // This does not call refreshView, so visibility stays unchanged until refreshView next
        // runs.
        isStartTask = true
        // expireAt is scaled by 1000 before passing; for example, 90 becomes 90000.
        cd.start(expireAt * 1000, 1000, object : CountDown.TimeListener {
            override fun callback(hours: Long, minutes: Long, seconds: Long) {
                // The text updates only while tvGiveGift's visibility equals this layout's own
                // visibility.
                if (mDataBinding.tvGiveGift.visibility == visibility) {
                    mDataBinding.tvGiveGift.text =
                        "打赏${formatTime(hours, minutes, seconds)}"
                    // Hours are shown when present. The label resets once hours and minutes are 0
                    // and seconds are 1 or less, one tick before reaching zero.
                    if(hours == 0L && minutes == 0L && seconds <= 1){
                        mDataBinding.tvGiveGift.text = "打赏"
                        // When not recording, this shows the not-opened notice; it also stores
                        // false in isStartTask.
                        refreshView(false)
                    }
                }
                if (mDataBinding.openTask.visibility == visibility) {
                    mDataBinding.openTask.text =
                        "任务${formatTime(hours, minutes, seconds)}"
                    // Cleared on every tick that updates openTask, so clicks are ignored during
                    // the countdown.
                    isCan = false
                    if(hours == 0L && minutes == 0L && seconds <= 1){
                        mDataBinding.openTask.text = "发起任务"
                    }
                }
                // Runs after both label blocks, so isCan becomes true on the last tick even if
                // neither label was updated.
                if (hours == 0L && minutes == 0L && seconds <= 1) {
                    isCan = true
                }
            }

            override fun onFinish() {
            }

        })
        //执行倒计时并通知更新UI
    }


    /**
     * For example, 0h 5m 7s gives 05:07, and 1h 5m 7s gives 01:05:07.
     */
    private fun formatTime(hours: Long, minutes: Long, seconds: Long): String =
        if (hours > 0) "%02d:%02d:%02d".format(hours, minutes, seconds)
        else "%02d:%02d".format(minutes, seconds)

    fun setBtClickDashang(onClickListener: OnClickListener) {
        mDataBinding.tvGiveGift.setOnClickListener(onClickListener)
    }

    override fun setBtClick(onClickListener: OnClickListener) {
        // 点击监听，只作用于【发起任务】按钮
        callback = onClickListener
        //开启任务
        mDataBinding.openTask.setOnClickListener {
            // Clicks arriving while isCan is false are dropped.
            if(isCan)
                callback?.onClick(it)
        }
    }
}
