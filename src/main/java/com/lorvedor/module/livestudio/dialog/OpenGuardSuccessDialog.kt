/*
 * Shows a full-width result dialog with a highlighted name, an option label and a confirm button
 * that counts down from 10 and then closes the dialog. The message is built in one of two orders
 * depending on isAnchor, with the name HTML-escaped and coloured. A one-second timer drives the
 * countdown, and its subscription is stored in disposable. A tap on the button disposes the timer
 * and dismisses at once; otherwise onComplete dismisses when the count reaches zero.
 */
package com.lorvedor.module.livestudio.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.HtmlUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class OpenGuardSuccessDialog(context: Context, isAnchor: Boolean, option: String, who: String) :
    Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    var disposable: Disposable? = null

    init {
        setContentView(R.layout.live_studio_dialog_open_guard_success)
        // Stretches the window to the screen width while its height follows the layout content.
        window?.run {
            attributes.width =  WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        if(isAnchor) {
            // Escaping the name keeps markup characters in it from being read as HTML tags by
            // fromHtml.
            findViewById<AppCompatTextView>(R.id.be_you).setText(
                HtmlUtils.fromHtml(
                    " <font color='#333333'>${TextUtils.htmlEncode(who)}</font>" + context.getString(
                        R.string.be_your
                    )
                )
            )
        }else{
            findViewById<AppCompatTextView>(R.id.be_you).setText(
                HtmlUtils.fromHtml(context.getString(R.string.your_become)+" <font color='#333333'>${TextUtils.htmlEncode(who)}</font>"+"的")
            )
        }
        findViewById<AppCompatTextView>(R.id.tv_guard).text = option
        findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            // Disposing before dismissing stops the timer, so onComplete cannot fire and dismiss
            // again later.
            if (disposable != null && disposable?.isDisposed == false) {
                disposable?.dispose()
            }
            dismiss()
        }
        // Interval starts at 0 with no delay, and take(11) ends after the value 10, so the
        // countdown lasts roughly ten seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(11)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(t: Long) {
                    // With t from 0 to 10, 10 - t gives the seconds left; the fourth tick (t = 3)
                    // shows 7.
                    findViewById<TextView>(R.id.btn_sure).text =
                        String.format(context.getString(R.string.count_down_sure), 10 - t)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    dismiss()
                }
            })
    }
}
