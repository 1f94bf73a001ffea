/*
 * Shows a result dialog with a highlighted name, an option label and a button whose text counts
 * down from 10, closing itself when the count ends or the button is tapped. The constructor does
 * all the work. It builds one of two message lines depending on isAnchor, then starts a one-second
 * timer. The timer's subscription is kept in disposable so the button handler can stop it before
 * dismissing.
 */
package com.lorvedor.module.livestudio.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.HtmlUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class OpenFansSuccessDialog(context: Context, isAnchor: Boolean, option: String, who: String) :
    Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    /**
     * Holds the countdown subscription, set in onSubscribe; the button checks it so the timer is
     * disposed once, and only if it is still running.
     */
    var disposable: Disposable? = null

    init {
        setContentView(R.layout.live_studio_dialog_open_fans_sucess)
        if(isAnchor) {
            // The name is HTML-escaped before being wrapped in the font tag, so characters such as
            // < or & in it show as text rather than being parsed as markup.
            findViewById<AppCompatTextView>(R.id.fans_tips).setText(
                HtmlUtils.fromHtml(
                    " <font color='#333333'>${TextUtils.htmlEncode(who)}</font>" + context.getString(
                        R.string.be_your
                    )
                )
            )
        }else{
            // In this branch the resource text comes first, then the coloured name, then the
            // literal suffix; the other branch puts the name first.
            findViewById<AppCompatTextView>(R.id.fans_tips).setText(
                HtmlUtils.fromHtml(context.getString(R.string.success_open_fans)+" <font color='#333333'>${TextUtils.htmlEncode(who)}</font>"+"的")
            )
        }
        findViewById<AppCompatTextView>(R.id.option_fans).text = option
        findViewById<AppCompatTextView>(R.id.open_fans).setOnClickListener {
            if (disposable != null && disposable?.isDisposed == false) {
                // Disposing stops further ticks, so onComplete will not call dismiss a second time
                // after this one.
                disposable?.dispose()
            }
            dismiss()
        }
        // Emits 0 at once and then once a second; take(11) stops after the value 10, so the label
        // runs 10, 9, ... 0 over about ten seconds before onComplete dismisses.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(11)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(t: Long) {
                    // For example, the tick with t = 3 shows 10 - 3 = 7 seconds left.
                    findViewById<AppCompatTextView>(R.id.open_fans).text =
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
