/*
 * Success dialog that closes itself after a three-second countdown or when confirm is pressed,
 * calling spikeSuccessUnit either way. An Rx interval drives the button label, and disposable
 * links that timer to the confirm button.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

import com.lorvedor.module.livestudio.R
import kotlinx.android.synthetic.main.live_studio_dialog_spike_success.*

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SpikeSuccessDialog(
    context: Context, private val spikeSuccessUnit:() -> Unit
) : Dialog(context, R.style.NoTitle_Dialog) {

    /**
     * Holds the countdown subscription so the confirm button can stop it.
     */
    var disposable: Disposable? = null

    init {
        setContentView(R.layout.live_studio_dialog_spike_success)
        window?.apply {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }


        confirm.setOnClickListener {
            // Disposing first keeps onComplete from running spikeSuccessUnit and dismiss a second
            // time.
            disposable?.apply {
                if (!isDisposed) dispose()
            }
            spikeSuccessUnit()
            dismiss()
        }

        // The countdown starts at construction, not at show. Ticks 0 to 3 arrive at seconds 0 to
        // 3, and take(4) completes right after the last one.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(4)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    spikeSuccessUnit()
                    dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    // The label is set to 3 here so it is filled before the first tick arrives.
                    disposable = d
                    confirm.text =
                        String.format(context.getString(R.string.count_down_sure), 3)
                }

                override fun onNext(t: Long) {
                    // With t = 0..3 the label reads 3, 2, 1, 0.
                    confirm.text =
                        String.format(context.getString(R.string.count_down_sure), 3 - t)
                }

            })
    }
}
