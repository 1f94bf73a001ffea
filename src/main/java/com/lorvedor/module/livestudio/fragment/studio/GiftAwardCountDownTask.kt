/*
 * Acts as a no-argument callback that starts an 8-tick countdown. It hands the countdown to
 * GiftAwardCountDownObserver, which hides the reward view when it ends.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil

class GiftAwardCountDownTask(private val fragment: LiveStudioFragment, private val view: RewardReceiveView) : () -> Unit {
    override fun invoke() {
        RxJavaObservableUtil.buildCountDownTask(8L).subscribe(GiftAwardCountDownObserver(fragment, view))
    }
}
