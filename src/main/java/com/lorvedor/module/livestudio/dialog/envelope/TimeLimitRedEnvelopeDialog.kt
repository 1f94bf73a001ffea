/*
 * Shows a dialog with the avatar and coin amount of one red envelope and lets the user open it
 * through GiftRepository. A tap on the open button first checks login and then passes a 1.5 second
 * throttle. The request then runs on an IO thread and reports back on the main thread. Success
 * hands the result to openListener and failure shows a toast. Whenever the dialog is hidden,
 * markTheRedEnvelopeSpent receives the envelope id.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogTimeLimitRedEnvelopeBinding
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.brivatix.common.util.FastToast
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.network.bean.PopularRedPackUser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 时间限制红包弹框
 */
class TimeLimitRedEnvelopeDialog(
    fragmentManager: FragmentManager,
    val vid: String?,
    val avatar: String?,
    val id: String?,
    val amount: String?,
    val openListener: ((TimeLimitRedEnvelopeDialog, PopularRedPackUser) -> Unit)? = null,
    val markTheRedEnvelopeSpent: ((TimeLimitRedEnvelopeDialog, String?) -> Unit)? = null,
) : BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogTimeLimitRedEnvelopeBinding
    /**
     * This starts at zero, so the first tap always passes the throttle because the current time
     * far exceeds delay.
     */
    private var lastClickTime: Long = 0
    private val delay = 1500L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogTimeLimitRedEnvelopeBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.ivAvatar.loadCircleImage(avatar ?: "", R.mipmap.somebody)
        // A null amount becomes an empty string, so only the coin suffix is shown.
        updateCoinNum(amount.orEmpty())
        mViewBinding.tvOpen.setOnClickListener {
            if (needJumpToLogin(context)) {
                return@setOnClickListener
            }

            openRedEnvelope()
        }
    }

    private fun updateCoinNum(coinNum: String) {
        mViewBinding.tvAmount.text = String.format("%s金币", coinNum)
    }

    private fun openRedEnvelope() {
        val now = System.currentTimeMillis()
        // Taps within delay of the last accepted tap are dropped. With an accepted tap at 10000
        // ms, a tap at 11000 ms is ignored and a tap at 11600 ms sends a new request.
        if (now - lastClickTime > delay) {
            lastClickTime = now
            GiftRepository.openRedEnvelope(vid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<PopularRedPackUser, Any>(EVBaseNetworkClient.getApplicationContext()) {
                    override fun onSuccess(t: PopularRedPackUser) {
                        // The dialog is dismissed before openListener receives the opened result.
                        dismiss()
                        openListener?.invoke(this@TimeLimitRedEnvelopeDialog, t)
                    }

                    override fun onFail(error: FailResponse<Any>?) {
                        dismiss()
                        FastToast.show(EVBaseNetworkClient.getApplicationContext(), error?.message)
                    }

                    // Unlike onFail, this path leaves the dialog open, so the user can tap again
                    // once the throttle has passed.
                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                        FastToast.show(EVBaseNetworkClient.getApplicationContext(), "开红包异常")
                    }
                })
        }
    }

    override fun onDialogHidden() {
        super.onDialogHidden()
        // This fires on every hide the base dialog reports, not only after a successful open, and
        // passes id unchanged, which may be null.
        markTheRedEnvelopeSpent?.invoke(this@TimeLimitRedEnvelopeDialog, id)
    }
}
