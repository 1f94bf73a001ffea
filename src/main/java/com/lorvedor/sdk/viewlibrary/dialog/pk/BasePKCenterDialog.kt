/*
 * Gives PK dialogs a seconds countdown that passes each remaining value to the overridable
 * showCountDown on the main thread and dismisses the dialog when it ends or fails; hiding the
 * dialog disposes the timer.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import androidx.fragment.app.FragmentManager

import com.brivatix.ui.dialog.BaseCenterDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * PK 弹框基类，重写 [onDialogShowing] 处理弹出逻辑，[onDialogHidden] 处理隐藏逻辑。
 */
open class BasePKCenterDialog(manager: FragmentManager) : BaseCenterDialog(manager) {

    private var mDisposable: Disposable? = null

    override fun onDialogShowing() {
        super.onDialogShowing()
    }

    override fun onDialogHidden() {
        super.onDialogHidden()
        // Keeps the timer from updating or dismissing a dialog that is already hidden.
        stopCountDown()
    }

    /**
     * 默认30S倒计时
     */
    protected fun startCountDown(count: Long = 30) {
        showCountDown(count)
        // Disposing first keeps repeated calls from running two timers at once.
        stopCountDown()
        // With count 30, showCountDown gets 30 above, then ticks 0..29 map to 29..0, the first one
        // at once; completion after 0 dismisses the dialog.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(count)
            .subscribeOn(Schedulers.io())
            .map { count - it - 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    dismiss()
                },
                onComplete = {
                    dismiss()
                },
                onNext = {
                    showCountDown(it)
                }
            )
    }


    private fun stopCountDown() {
        if (mDisposable != null && mDisposable?.isDisposed == false) {
            mDisposable?.dispose()
        }
    }

    /**
     * 倒计时显示回调
     */
    open fun showCountDown(time: Long) {

    }

}
