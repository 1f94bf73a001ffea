/*
 * Shows a red envelope's avatar and coin amount in a center dialog and lets a logged-in user open
 * it through a network request. Before the dialog shows, countdownTime decides whether the open
 * button or the countdown text is visible. The caller then calls updateCountdownTime repeatedly
 * with a total and a remaining time in milliseconds; it fills the ring and switches to the open
 * button once time runs out. Opening runs GiftRepository.openRedEnvelope on an io thread and
 * handles the result on the main thread. On success the dialog is dismissed and the result goes to
 * openListener; on failure it is dismissed and a toast is shown.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogOpenRedEnvelopeBinding
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.common.util.TimeUtils
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.network.bean.PopularRedPackUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 开红包dialog
 */
class OpenRedEnvelopeDialog(
    fragmentManager: FragmentManager,
    val vid: String?,
    val avatar: String?,
    val id: String?,
    val amount: String?,
    val openListener: ((OpenRedEnvelopeDialog, PopularRedPackUser) -> Unit)? = null,
    var countdownTime: Long = 0L
) : BaseCenterDialog(fragmentManager) {

    /**
     * Set in onCreateView, and updateCoinNum and updateCountdownTime write through it, so both
     * must be called only after the view has been created.
     */
    private lateinit var mViewBinding: DialogOpenRedEnvelopeBinding
    /**
     * Minimum gap in milliseconds between two accepted open requests.
     */
    private val delay = 1500L

    //定义按钮上一次的时间
    private var lastClickTime = 0L

    //上次显示的倒计时秒数
    var secondsHot = -1L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogOpenRedEnvelopeBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.ivAvatar.loadCircleImage(avatar ?: "", R.mipmap.somebody)
        Logger.d("lytest", "onViewCreated  amount= " + amount)
        updateCoinNum(amount ?: "")
        mViewBinding.tvOpen.setOnClickListener {
            // When needJumpToLogin returns true, the click ends here and no request is sent.
            val isLogin = needJumpToLogin(context)
            if (isLogin) return@setOnClickListener
            openRedEnvelope()
        }
        // Starts the ring full until updateCountdownTime sets its own max and progress.
        mViewBinding.roundPr.progress = mViewBinding.roundPr.max
    }

    fun updateCoinNum(amount: String) {
        Logger.d("lytest", "updateCoinNum amount= " + amount)
        mViewBinding.tvAmount.text = String.format("%s金币", amount)
    }

    override fun onDialogShowing() {
        super.onDialogShowing()
        // A zero countdown means the envelope can be opened at once, so the open button replaces
        // the countdown text.
        if (0L == countdownTime) {
            mViewBinding.tvOpen.visibility = View.VISIBLE
            mViewBinding.tvCountdownTime.visibility = View.GONE
        } else {
            mViewBinding.tvOpen.visibility = View.GONE
            mViewBinding.tvCountdownTime.visibility = View.VISIBLE
        }
    }

    /**
     * 拆开红包
     */
    private fun openRedEnvelope() {
        val times = System.currentTimeMillis()
        // Only accepted clicks move lastClickTime: an accepted click at 10000 ms blocks one at
        // 11000 ms (gap 1000), and a click at 11600 ms (gap 1600) goes through.
        if (times - lastClickTime > delay) {
            lastClickTime = times
            GiftRepository.openRedEnvelope(vid, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    object : CustomObserver<PopularRedPackUser, Any>(EVBaseNetworkClient.applicationContext) {
                        override fun onSuccess(t: PopularRedPackUser) {
                            // The dialog is dismissed before the listener runs, so the listener
                            // receives an already dismissed dialog.
                            this@OpenRedEnvelopeDialog.dismiss()
                            openListener?.invoke(this@OpenRedEnvelopeDialog, t)
                        }

                        override fun onFail(e: FailResponse<Any>?) {
                            this@OpenRedEnvelopeDialog.dismiss()
                            FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                        }

                        // Unlike onFail, the dialog stays open, so the user can tap again once the
                        // 1500 ms gap has passed.
                        override fun onOtherError(e: Throwable) {
                            e.printStackTrace()
                            FastToast.show(EVBaseNetworkClient.applicationContext, "开红包异常")
                        }
                    })
        }
    }

    /**
     * 更新倒计时时间
     */
    @SuppressLint("SetTextI18n")
    fun updateCountdownTime(maxTime: Long, time: Long) {
        try {
            // Progress counts elapsed time, for example max 60000 and time 45000 give 15000 of
            // 60000; both Long values are narrowed to Int.
            mViewBinding.roundPr.max = maxTime.toInt()
            mViewBinding.roundPr.progress = (maxTime - time).toInt()
            val remainingTime = time
            // Rounds up, so 1200 ms shows as 2 seconds and 1000 ms as 1, and the text never reads
            // zero while time is left.
            val seconds = Math.ceil((remainingTime / 1000f).toDouble()).toLong()
            // At zero or below, the open button is shown and secondsHot is left unchanged.
            if (remainingTime <= 0) {
                mViewBinding.tvOpen.visibility = View.VISIBLE
                mViewBinding.tvCountdownTime.visibility = View.GONE
                return
            }
            // The text is only redrawn when the rounded second changes; because secondsHot starts
            // at -1, the first call always draws.
            if (seconds == secondsHot) {
                return
            }
            secondsHot = seconds
            val countdownTimeArr = TimeUtils.formatCountdownTime2Array(secondsHot)
            // Elements 1 and 2 are shown as minutes and seconds; a null element throws here and is
            // caught below.
            val minute = countdownTimeArr[1]!!
            val second = countdownTimeArr[2]!!
            val builder = StringBuilder()
            // Minutes are left out when zero and padded to two digits otherwise, so minute 1 and
            // second 5 give "01分05秒" followed by a new line and "后可抢".
            if (minute != 0L) {
                if (minute < 10L) {
                    builder.append("0")
                }
                builder.append(minute).append("分")
            }
            if (second < 10) {
                builder.append("0")
            }
            builder.append(second).append("秒")
            builder.append("\n")
            builder.append("后可抢")
            mViewBinding.tvCountdownTime.text = builder
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
