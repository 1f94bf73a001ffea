/*
 * Runs a two-step gift hand-off in one dialog. The first confirm looks up the user typed into
 * number_edit through GiftRepository.simpleUserInfo, and setDonateInfo then hides that field and
 * shows a summary, which makes the next confirm call usePackageGift instead. The visibility of
 * number_edit is the only state that tells the two steps apart. Both requests run on the io
 * scheduler and deliver on the main thread, where the views are touched, and a successful send
 * closes the dialog and passes num to block.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.HtmlUtils
import com.lorvedor.sdk.network.response.BaseResponse

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DonateFriendDialog(
    context: Context,
    private val num: Int,
    private val giftName: String,
    private val toolId: String,
    private val block: (Int) -> Unit
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {
    init {
        setContentView(R.layout.live_studio_dialog_donate_friend)

        // The dialog window is sized to its content instead of the theme's default size.
        val attributes = window!!.attributes.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = attributes

        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener {
            // INVISIBLE here means setDonateInfo has already run, so the recipient is shown and
            // this tap sends the gift.
            if (findViewById<AppCompatEditText>(R.id.number_edit).visibility == View.INVISIBLE) {
                // Disabling confirm blocks a second send while the request is in flight; every
                // non-success path in usePackageGift turns it back on.
                it.isEnabled = false
                usePackageGift()
            } else {
                val imm: InputMethodManager =
                    context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard opened for number_edit before the lookup starts.
                imm.hideSoftInputFromWindow(it.windowToken, 0)
                simpleUserInfo()
            }
        }
    }

    /**
     * Switches the dialog to its send step: number_edit is hidden with INVISIBLE, not GONE, so its
     * text stays readable by usePackageGift and its space stays in the layout.
     */
    fun setDonateInfo(t: SimpleUserInfo) {
        findViewById<AppCompatEditText>(R.id.number_edit).visibility = View.INVISIBLE

        findViewById<AppCompatTextView>(R.id.info_text).visibility = View.VISIBLE
        // The nickname and name are HTML-escaped before fromHtml, so markup in them shows as plain
        // characters; the gift name and count go in as they stand inside the colored font tag.
        findViewById<AppCompatTextView>(R.id.info_text).text = HtmlUtils.fromHtml(
            context.getString(R.string.txt_donate_notice1) +
                    " <font color='#FB667C'>$giftName * $num</font>" +
                    String.format(
                        context.getString(R.string.txt_donate_notice2),
                        TextUtils.htmlEncode(t.nickname.toString()),
                        TextUtils.htmlEncode(t.name.toString())
                    )
        )
        findViewById<AppCompatTextView>(R.id.confirm).text = context.getString(R.string.donate)
    }

    private fun simpleUserInfo() {
        GiftRepository.simpleUserInfo(findViewById<AppCompatEditText>(R.id.number_edit).text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SimpleUserInfo> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: SimpleUserInfo) {
                    setDonateInfo(t)
                }

                // A failed lookup is only logged, and the field stays visible, so confirm simply
                // repeats the lookup.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

            })
    }

    private fun usePackageGift() {
        // The recipient is the text still held by the hidden number_edit, and a null vid is sent
        // as an empty string.
        GiftRepository.usePackageGift(
            toolId,
            "2",
            AnchorInfoUtils.getVid() ?: "",
            num.toString(),
            findViewById<AppCompatEditText>(R.id.number_edit).text.toString(),
            "",
            ""
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<Any>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: BaseResponse<Any>) {
                    // Only the code "ok" counts as success; any other code keeps the dialog open
                    // and shows the server message.
                    if (t.code == "ok") {
                        // The isShowing check skips dismiss when the dialog is no longer on screen
                        // by the time the response arrives.
                        if (isShowing) {
                            dismiss()
                        }
                        block.invoke(num)
                    } else {
                        findViewById<AppCompatTextView>(R.id.confirm).isEnabled = true
                        Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                    }
                }

                // Transport errors re-enable confirm so the send can be retried, but show no
                // message to the user.
                override fun onError(e: Throwable) {
                    findViewById<AppCompatTextView>(R.id.confirm).isEnabled = true
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

            })
    }
}
