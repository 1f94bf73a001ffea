/*
 * Observes a countdown of Long ticks and stores its subscription on the fragment as
 * mCountDownDisDisposable, where the fragment can dispose of it. When the countdown completes, the
 * reward view is hidden.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver

import io.reactivex.disposables.Disposable

/**
 * 中奖消息计时显示类
 */
class GiftAwardCountDownObserver(private val fragment: LiveStudioFragment, private val view: RewardReceiveView) : AbstractRxJavaObserver<Long>() {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        // Each new subscription overwrites the disposable stored by the previous one.
        fragment.mCountDownDisDisposable = d
    }

    override fun onComplete() {
        super.onComplete()
        view.hide()
    }


}
