/*
 * Shows a timed red envelope in a centered dialog, with the sender's avatar, the coin amount, and
 * either an open button or a countdown around a circular progress ring. onViewCreated sets up the
 * click handlers and fills the ring. onDialogShowing picks the button or the countdown based on
 * countdownTime. updateCountdownTime takes the total and remaining time and switches to the button
 * once nothing remains. Opening checks login, limits taps to one per 1.5 s, and asks
 * GiftRepository off the main thread; on success it dismisses and passes the returned user to
 * openListener.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogTimingRedEnvelopeBinding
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
import kotlin.math.ceil

class TimingRedEnvelopeDialog(
    fragmentManager: FragmentManager,
    val vid: String?,
    val avatar: String?,
    val id: String?,
    val amount: String?,
    val openListener: ((self: TimingRedEnvelopeDialog, PopularRedPackUser) -> Unit)? = null,
    var countdownTime: Long = 0
) : BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogTimingRedEnvelopeBinding
    /**
     * Time of the last tap that went through; openRedEnvelope compares new taps against it.
     */
    private var lastClickTime: Long = 0L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogTimingRedEnvelopeBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivClose.setOnClickListener { dismiss() }
        mViewBinding.ivAvatar.loadCircleImage(avatar ?: "", R.mipmap.somebody)
        updateCoinNum(amount ?: "")
        mViewBinding.tvOpen.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            openRedEnvelope()
        }
        // Starts the ring full so it looks complete until the first countdown update sets real
        // values.
        mViewBinding.roundPr.progress = mViewBinding.roundPr.max
    }

    private fun updateCoinNum(amount: String) {
        mViewBinding.tvAmount.text = "%s金币".format(amount)
    }

    override fun onDialogShowing() {
        super.onDialogShowing()
        // Only zero versus non-zero matters here; the countdown text itself is written by
        // updateCountdownTime, not from this value.
        if (0L == countdownTime) {
            mViewBinding.tvOpen.visibility = View.VISIBLE
            mViewBinding.tvCountdownTime.visibility = View.GONE
        } else {
            mViewBinding.tvOpen.visibility = View.GONE
            mViewBinding.tvCountdownTime.visibility = View.VISIBLE
        }
    }

    /**
     * 开红包
     */
    private val delay = 1500L
    @SuppressLint("CheckResult")
    private fun openRedEnvelope() {
        val currentTimeMillis = System.currentTimeMillis()
        // Taps at 1000 and 2200 ms differ by 1200, so the second is ignored without moving
        // lastClickTime, and a tap at 2600 goes through. The stamp is set before the result
        // arrives, so a failed request still blocks taps for 1.5 s.
        if (currentTimeMillis - lastClickTime > delay) {
            lastClickTime = currentTimeMillis
            GiftRepository.openRedEnvelope(vid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<PopularRedPackUser, Any>(
                    EVBaseNetworkClient.applicationContext
                ) {
                    override fun onSuccess(t: PopularRedPackUser) {
                        dismiss()
                        openListener?.invoke(this@TimingRedEnvelopeDialog, t)
                    }

                    override fun onFail(e: FailResponse<Any>?) {
                        dismiss()
                        FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                    }

                    // Unlike onFail, this path leaves the dialog open, so the user can tap again.
                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                        FastToast.show(EVBaseNetworkClient.applicationContext, "开红包异常")
                    }
                })
        }
    }

    /**
     * Last whole second shown. Starting at -1 makes the first positive update always write the
     * text.
     */
    var secondsTiming = -1L
    fun updateCountdownTime(maxTime: Long, time: Long) {
        Logger.d("lytest", "updateCountdownTime = " + time)
        try {
            // Max and progress use the units of maxTime and time; with maxTime 60000 and time
            // 15000, progress is 45000, a ring three quarters full.
            mViewBinding.roundPr.max = maxTime.toInt()
            mViewBinding.roundPr.progress = (maxTime - time).toInt()
            if (time <= 0) {
                mViewBinding.tvOpen.visibility = View.VISIBLE
                mViewBinding.tvCountdownTime.visibility = View.GONE
            } else {
                // Rounds up, so 1200 ms shows as 2 and 1000 ms as 1; the text is rebuilt only when
                // this whole second changes.
                val format = ceil(time / 1000F).toLong()
                if (format != secondsTiming) {
                    secondsTiming = format
                    val ls = TimeUtils.formatCountdownTime2Array(secondsTiming)
                    val minutes = ls[1]
                    val seconds = ls[2]
                    val builder = StringBuilder()
                    // The minutes part is left out when zero; ls[1] = 1 and ls[2] = 15 gives
                    // 01分15秒, while 0 and 9 gives 09秒, each followed by 后可抢 on a new line.
                    if (minutes != 0L) {
                        if (minutes < 10) {
                            builder.append("0")
                        }
                        builder.append(minutes)
                        builder.append("分")
                    }
                    if (seconds < 10) {
                        builder.append("0")
                    }
                    builder.append(seconds)
                    builder.append("秒")
                    builder.append("\n")
                    builder.append("后可抢")
                    mViewBinding.tvCountdownTime.text = builder
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
