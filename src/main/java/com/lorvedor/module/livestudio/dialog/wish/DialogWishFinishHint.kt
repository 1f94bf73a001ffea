/*
 * Shows a centered notice that back presses and outside touches can't close, so only its button or
 * a countdown ends it. When the dialog is first created, an interval task in one-second units
 * starts. Each tick rewrites the button label with the tick value, and completion calls dismiss().
 * The subscription is kept in mDisposableCountDown so dismiss() can stop the timer. Every
 * dismiss() ends by invoking dismissCallback.
 */
package com.lorvedor.module.livestudio.dialog.wish

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogLayoutWishFinished1Binding
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 心愿完成-提示弹窗
 */
class DialogWishFinishHint(private val paramsContext: Context, private val dismissCallback: () -> Unit) : Dialog(paramsContext, R.style.NoTitle_Dialog) {
    private val mViewBinding=DialogLayoutWishFinished1Binding.inflate(LayoutInflater.from(paramsContext))
    init {
        setContentView(mViewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.attributes = window?.attributes?.apply {
            this.gravity = Gravity.CENTER
            this.width = paramsContext.resources.displayMetrics.widthPixels * 4 / 5
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        mViewBinding.btnConfirm.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Null until the observer subscribes in onCreate. If dismiss() runs before the dialog is
     * shown, the ?. call skips disposal.
     */
    private var mDisposableCountDown: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 3 秒倒计时，结束后自动关闭
        RxJavaObservableUtil.buildIntervalTaskWithCount(3, 0, 1, TimeUnit.SECONDS, object : AbstractRxJavaObserver<Long>() {
            override fun onComplete() {
                super.onComplete()
                dismiss()
            }

            override fun onNext(t: Long) {
                super.onNext(t)
                // The label is the R.string.dl_msg_network_i_know text followed by the tick in
                // parentheses, e.g. t = 2 appends "(2)".
                mViewBinding.btnConfirm.text = "${paramsContext.getString(R.string.dl_msg_network_i_know)}(${t})"
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mDisposableCountDown = d
            }

        })
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing when the button closes the dialog stops further ticks, so onComplete cannot
        // run dismiss() and dismissCallback a second time.
        mDisposableCountDown?.dispose()
        dismissCallback.invoke()
    }

}
