/*
 * Runs a countdown box for a timed watch task, saves the remaining seconds on every tick so a
 * later start on the same day resumes from them, and reports completion through UserTaskVModel.
 * The host calls init first, which registers this view with the owner's lifecycle and gets the
 * view model, then setStart with a task. setStart picks the starting seconds from local config and
 * calls start, whose per-second callback updates timeTv, stores the remaining time and, at zero,
 * shows the complete state and submits the task. onDestroy cancels and drops the CountDown and
 * clears the listener.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.module.livestudio.databinding.TaskBoxViewBinding
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.lifecycle.LifecycleObserverAdapter
import com.brivatix.common.util.CountDown
import com.brivatix.common.util.TextUtilsEv
import com.brivatix.common.util.TimeUtils
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.WatchTaskData
import com.talteren.network.model.UserTaskVModel

class LiveStudioTaskBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ImpLifeCycleObserver {

    interface TaskListener {
        fun onClick(v: View)
    }

    val mViewBinding = TaskBoxViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var isSuccess = false

    var countDown: CountDown? = null
    /**
     * duration and taskId hold the last task's condition and id; they are sent with
     * userTaskInfoComplete when the countdown reaches zero.
     */
    private var duration = 0
    private var taskId = 0
    /**
     * Seconds to count down; 600 by default here, and replaced by setStart before every start.
     */
    var proTime: Int = 0
    var mUserTaskVModel: UserTaskVModel? = null
    var listener: TaskListener? = null
    /**
     * Set by start and cleared only in onFinish; while it is true, setStart records the task but
     * starts nothing.
     */
    private var isStart = false
    init {
        countDown = CountDown()
        proTime = (10 * 60).toInt()
    }
    /**
     * 按 proTime 秒开始倒计时
     */
    private fun start() {
        // lqTv stays hidden while counting; complete makes it visible again.
        mViewBinding.lqTv.visibility = View.INVISIBLE
        isStart = true
        // proTime is converted to milliseconds with one-second ticks, e.g. proTime 570 runs for
        // 570000 ms.
        countDown?.start(
            (proTime * 1000).toLong(),
            1000L,
            object : CountDown.TimeListener {
                override fun callback(hours: Long, minutes: Long, seconds: Long) {
                    var second = seconds
                    var min = minutes
                    // The minutes field folds hours in, so 1 h 5 min 3 s shows 65 minutes and 3
                    // seconds.
                    mViewBinding.timeTv.text =
                        String.format("%s:%s", TextUtilsEv.strFormat2("${hours * 60 + min}"), TextUtilsEv.strFormat2("$second"))
                    mViewBinding.timeTv?.also {
                        // Remaining seconds, e.g. 0 h 9 min 30 s gives 570; setStart reads this
                        // value back on the same day.
                        var allTime = hours * 3600 + min * 60 + second
                        AppLocalConfig.setTaskBoxTime(allTime.toInt())

                        // At the zero tick the box switches to its complete state and submits the
                        // stored duration and taskId; if init has not set mUserTaskVModel, the
                        // submit call is skipped.
                        if (hours == 0L && min == 0L && second == 0L) {
                            complete()
                            mUserTaskVModel?.userTaskInfoComplete(duration, taskId)
                        } else if (it.visibility != View.VISIBLE) {
                            it.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onFinish() {
                    // Clearing isStart lets the next setStart begin a new countdown.
                    isStart = false
                    mViewBinding.timeTv?.visibility = View.GONE
                }
            })

    }

    /**
     * 显示完成状态
     */
    fun complete() {
        isSuccess = true
        mViewBinding.lqTv?.visibility = View.VISIBLE
    }

    /**
     *  提交任务完成
     */
    fun submitComplete(task: WatchTaskData.WatchTask) {
        taskId = task.taskId
        duration = task.condition
        // Unlike the countdown path, this takes the id and duration from the given task and
        // submits them at once.
        mUserTaskVModel?.userTaskInfoComplete(duration, taskId)
    }

    /**
     * 完成后隐藏 lqTv
     */
    fun completeReceive() {
        isSuccess = true
        mViewBinding.lqTv?.visibility = View.INVISIBLE
    }

    fun init(owner: LifecycleOwner, vmOwner: ViewModelStoreOwner) {
        addMyLifecycleObserver(owner)
        // Must run before the countdown reaches zero, or the completion at zero is not submitted.
        mUserTaskVModel = ViewModelProvider(vmOwner).get(UserTaskVModel::class.java)
    }

    /**
     * 新的一天按任务时长计时，否则按本地保存的剩余时间计时
     */
    fun setStart(task: WatchTaskData.WatchTask) {
        taskId = task.taskId
        duration = task.condition
        if (!isStart) {
            // The first call on a new day stores today's date and starts from the full
            // task.condition. A later call on the same day starts from the seconds saved by the
            // tick callback, read through getTaskBoxTime with task.condition.
            if (AppLocalConfig.getTaskBoxDay() != TimeUtils.getCurrentDate_()) {
                AppLocalConfig.setTaskBoxDay(TimeUtils.getCurrentDate_())
                proTime = task.condition
            } else {
                proTime = AppLocalConfig.getTaskBoxTime(task.condition)
            }
            start()
        }
    }

    fun setCallBackListener(listener: TaskListener?) {
        this.listener = listener
        // Only img forwards clicks. The lambda captures the parameter, so a later change to the
        // listener field does not affect it.
        mViewBinding?.img?.setOnClickListener { v ->
            listener?.onClick(v)
        }
    }

    private fun addMyLifecycleObserver(mLifecycleOwner: LifecycleOwner?) {
        // A null owner registers nothing, so onDestroy never runs and the countdown is not
        // cancelled here.
        if (mLifecycleOwner != null) {
            var lifecycle: Lifecycle? = mLifecycleOwner.lifecycle
            lifecycle?.addObserver(
                LifecycleObserverAdapter(
                    mLifecycleOwner,
                    this
                )
            )
        }
    }

    override fun onCreate(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onStart(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onStop(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onDestroy(mLifecycleOwner: LifecycleOwner) {
        // With countDown set to null, any later start leaves nothing to run.
        countDown?.cancel()
        countDown = null
        listener = null
    }
}
