/*
 * Bottom sheet for sending a gift several times: the user picks a count from a list of preset
 * amounts or enters a custom value. Each pick or button press plays a bubble animation, restarts
 * the send button's animation and reports the count through numberCallback. The dialog closes
 * itself when the send button's animation ends or the backdrop is tapped. The show and dismiss
 * callbacks fire after the matching Dialog calls.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ContinuousDeliveryAdapter
import com.lorvedor.module.livestudio.view.ContinuousSendButton
import com.talteren.network.AppConfig

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.live_studio_dialog_continuous_delivery.*

class ContinuousDeliveryDialog : Dialog {
    private val initialNumber: Int
    private val dialogShowCallback: () -> Unit
    private val dialogDismissCallback: () -> Unit
    private val numberCallback: (Int) -> Unit
    var hasUseInitialNum = false
    var disposable: Disposable? = null
    private var currentNumber: Int = 1
    // An initialNumber of -1 means there is no preset count; otherwise the preset count is used
    // for the first button press only.
    constructor(context: Context, dialogShowCallback: () -> Unit, dialogDismissCallback: () -> Unit, numberCallback: (Int) -> Unit, initialNumber: Int = -1) : super(context, R.style.Translucent_NoTitle_Dialog) {
        this.dialogShowCallback = dialogShowCallback
        this.dialogDismissCallback = dialogDismissCallback
        this.numberCallback = numberCallback
        this.initialNumber = initialNumber
        setContentView(R.layout.live_studio_dialog_continuous_delivery)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val list = ArrayList<String>()

        // Each option is converted to an Int and back to text, so the adapter gets plain whole
        // numbers that list[it].toInt() can parse again.
        AppConfig.giftSendingOptionList.forEach {
            list.add(it.toInt().toString())
        }

        // The custom entry is always last, which is how the click handler tells it apart from the
        // numeric options.
        list.add("自定义")
        // Reverse layout draws the first option at the bottom and the custom entry at the top.
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        btn_continuous_send_gift.resetStatus("1")
        recycler_view.adapter = ContinuousDeliveryAdapter(list) {
            if (it < list.size - 1) {
                currentNumber = list[it].toInt()
                countNumber(currentNumber)
            } else {
                // Picking the custom entry resets the button label to 1 and waits for the second
                // dialog's result before reporting a count.
                btn_continuous_send_gift.resetStatus("1")
                CustomizeContinuousDeliveryDialog(context) {
                    currentNumber = it
                    countNumber(currentNumber)
                }.show()
            }
        }

        btn_continuous_send_gift.callback = (object : ContinuousSendButton.AnimationCallback {
            override fun onAnimationEnd() {
                dismiss()
            }
        })

        btn_continuous_send_gift.setOnClickListener {
            if (!hasUseInitialNum && initialNumber != -1) {
                hasUseInitialNum = true
                countNumber(initialNumber)
            } else {
                countNumber(currentNumber)
            }
        }
        view_container.setOnClickListener {
            dismiss()
        }

    }

    override fun show() {
        super.show()
        dialogShowCallback.invoke()
    }

    override fun dismiss() {
        super.dismiss()
        dialogDismissCallback.invoke()
    }

    private fun countNumber(num: Int) {
        gift_bubble_view.releaseBubbles(num, 2000)
        btn_continuous_send_gift.restartAnimator()
        // INVISIBLE, unlike GONE, keeps the list's space in the layout.
        if (recycler_view.visibility == View.VISIBLE) {
            recycler_view.visibility = View.INVISIBLE
        }
        // A running countdown is cancelled before the new count is reported.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        postCallback(num)
    }

    // Emits second, second - 1 and so on down to 0, once per second, on the main thread; for
    // second = 3, take(4) yields 3, 2, 1, 0. The subscription is kept in disposable so that
    // countNumber can cancel it.
    private fun countDownChangeView(second: Long) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(second + 1)
                .map { aLong -> second - aLong }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(aLong: Long) {
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                    }
                })
    }

    private fun postCallback(num: Int) {
        numberCallback.invoke(num)
    }
}
