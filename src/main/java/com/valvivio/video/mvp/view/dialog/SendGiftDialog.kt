/*
 * Shows a small gift-quantity picker that passes goodsId and the chosen count to
 * onSendGiftListener, and closes itself after about 3 idle seconds. show starts an RxJava
 * countdown and keeps its handle in disposable. Each click restarts the countdown while it is
 * still running, and completion of the countdown calls dismiss. The custom-count button opens a
 * reused ContinuousDeliveryDialog and pauses the countdown until that dialog is dismissed.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.qzsoup.R
import com.valvivio.video.utils.ViewUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * When both x and y are above -1 they become the window offset; otherwise init computes a default
 * position.
 */
class SendGiftDialog(context: Context, val x: Int = -1, val y: Int = -1) :
    Dialog(context, R.style.Translucent_NoTitle_Dialog), View.OnClickListener {

    var goodsId = "0"
    var onSendGiftListener: OnSendGiftListener? = null
    var continuousDeliveryDialog: ContinuousDeliveryDialog? = null
    /**
     * Handle of the running auto-dismiss countdown; show, onClick and the custom-count dialog's
     * dismiss listener cancel or replace it.
     */
    var disposable: Disposable? = null

    constructor(context: Context) : this(context, -1, -1)

    init {
        window!!.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_send_gift)
        window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val params = window!!.attributes
        if (x > -1 && y > -1) {
            params.x = x
            params.y = y
        } else {
            // The default x is the screen width minus 400 px (1080 px wide gives x = 680). Because
            // gravity is BOTTOM, y = 150 is measured from the bottom edge.
            params.x = (ViewUtil.getScreenWidth(context) - 400).toInt()
            Log.e("ssss", "params.x =  " + params.x)
            params.y = 150
        }
        window!!.attributes = params
        findViewById<TextView>(com.ccvideo.R.id.number).setOnClickListener(this)
        findViewById<TextView>(com.ccvideo.R.id.number_1).setOnClickListener(this)
        findViewById<TextView>(com.ccvideo.R.id.number_10).setOnClickListener(this)
        findViewById<TextView>(com.ccvideo.R.id.number_99).setOnClickListener(this)
        findViewById<TextView>(com.ccvideo.R.id.number_520).setOnClickListener(this)
        findViewById<TextView>(com.ccvideo.R.id.number_1314).setOnClickListener(this)
    }

    //倒计时
    private fun countDownChangeView(second: Long) {
        // Emits once per second starting at once, and take(1 + second) stops it after second + 1
        // values. With 3 it emits 3, 2, 1, 0 over about 3 seconds and then completes. The values
        // are ignored; only completion matters.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(1 + second)
            .map { second - it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onNext(t: Long) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                // Runs only if the countdown was not disposed first; this is the auto-dismiss.
                override fun onComplete() {
                    dismiss()
                }
            })
    }

    override fun onClick(v: View?) {
        // A click during a live countdown resets it to a full 3 seconds. If the countdown was
        // already disposed, no new one starts here.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            countDownChangeView(3)
        }
        when (v?.id) {
            R.id.number -> {

                // Built once, so its callbacks are registered only on creation.
                if (continuousDeliveryDialog == null) {
                    continuousDeliveryDialog = ContinuousDeliveryDialog(context)
                    continuousDeliveryDialog!!.onConfirmInputListener = object : ContinuousDeliveryDialog.OnConfirmInputListener {
                        override fun input(num: Int) {
                            if (onSendGiftListener != null) {
                                onSendGiftListener!!.sendGift(goodsId, num)
                            }
                        }
                    }
                    continuousDeliveryDialog!!.setOnDismissListener {
                        countDownChangeView(3)
                    }
                }
                continuousDeliveryDialog!!.show()
                // Cancels the countdown just restarted above, so this dialog cannot close itself
                // while the custom-count dialog is open.
                if (disposable != null && !disposable!!.isDisposed) {
                    disposable!!.dispose()
                }
            }
            // Fixed quantities go straight to the listener; with no listener the tap only resets
            // the countdown.
            R.id.number_1 -> {
                if (onSendGiftListener != null) {
                    onSendGiftListener!!.sendGift(goodsId, 1)
                }
            }
            R.id.number_10 -> {
                if (onSendGiftListener != null) {
                    onSendGiftListener!!.sendGift(goodsId, 10)
                }
            }
            R.id.number_99 -> {
                if (onSendGiftListener != null) {
                    onSendGiftListener!!.sendGift(goodsId, 99)
                }
            }
            R.id.number_520 -> {
                if (onSendGiftListener != null) {
                    onSendGiftListener!!.sendGift(goodsId, 520)
                }
            }
            R.id.number_1314 -> {
                if (onSendGiftListener != null) {
                    onSendGiftListener!!.sendGift(goodsId, 1314)
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Drops any countdown from an earlier show so that two timers never run at once.
        disposable?.dispose()
        countDownChangeView(3)
    }

    interface OnSendGiftListener {
        fun sendGift(goodId: String, number: Int)
    }
}
