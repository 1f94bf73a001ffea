/*
 * Shows the state of a red envelope identified by a code. At construction the dialog shows itself
 * and queries the server with open "0", then swaps in one of two layouts based on the reply. With
 * claimers present, or when the envelope is the user's own, it shows the info layout and marks the
 * message opened. Otherwise it shows the unopened layout, whose open button sends a claim with
 * open "1", and that reply goes through the same handler.
 */
package com.lorvedor.module.immodule.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.bean.OpenRedEnvelopeInfo
import com.lorvedor.module.immodule.net.repository.ChatSurroundingRepository
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RedEnvelopeInfoDialog(context: Context, val data: String,
                            val remoteImId: String,
                            val messageId: String,
                            val isMyself: Boolean) :
    Dialog(context, R.style.NoTitle_Dialog) {

    /**
     * Time of the last accepted tap on the open button, in milliseconds; a tap within delay of it
     * is ignored.
     */
    private var lastClickTime = 0L
    /**
     * Minimum gap between claim requests: a tap 1500 ms after an accepted one is dropped, while a
     * tap 2500 ms after it goes through.
     */
    private val delay = 2000L

    init {
        val window = this.window!!
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes

        setCanceledOnTouchOutside(false)

        // Showing before the request means isShowing is true when the reply arrives, unless the
        // user has closed the dialog in the meantime.
        show()
        openRedEnvelope("0")
    }

    /**
     * open selects the call: "0" only queries and "1" claims. The request runs on the io
     * scheduler, and the result is handled on the main thread, where the views are changed.
     */
    private fun openRedEnvelope(open: String) {
        ChatSurroundingRepository.openRedEnvelope(code = data, open = open)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<OpenRedEnvelopeInfo>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseResponse<OpenRedEnvelopeInfo>) {
                    // For the claim call, the system message is sent only when the code is "ok".
                    if ("1" == open && t.code == "ok") {
                        EVIMClient.getInstance().chatManager.also {
                            // Passes remoteImId, messageId and a fixed text to the chat manager;
                            // the callback result is ignored.
                            it.openRedPack(remoteImId, messageId, "你领取了对方的红包") {

                            }
                        }
                    }
                    // A non-ok code, or a reply that arrives after the dialog was closed, falls to
                    // the else branch and shows the error toast.
                    if (t.code == "ok" && isShowing) {
                        t.data?.apply {
                            // A null data does nothing. A non-empty openList, or the user's own
                            // envelope, leads to the info layout; for example, an empty list on
                            // someone else's envelope shows the open button.
                            if(!openList.isNullOrEmpty() || isMyself) {
                                changeRedEnvelopeStatusReceived(t.data)
                                EVIMClient.getInstance().chatManager.also {
                                    it.markRedEnvelopeOpened(messageId) {

                                    }
                                }
                            } else {
                                changeRedEnvelopeStatus(t.data)
                            }
                        }
                    } else {
                        Toast.makeText(context, R.string.open_red_error_not_exit, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(e: Throwable) {
                    Toast.makeText(context, R.string.open_red_error_not_exit, Toast.LENGTH_SHORT).show()
                    // Only a failed query closes the dialog; after a failed claim the open button
                    // stays, so the user can tap again once the delay has passed.
                    if ("0" == open) {
                        dismiss()
                    }

                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Replaces the content with the unopened layout on each call, so its views and listeners are
     * looked up again.
     */
    fun changeRedEnvelopeStatus(data: OpenRedEnvelopeInfo?) {
        setContentView(R.layout.im_dialog_red_envelope_received)

        val redDes = findViewById<TextView>(R.id.red_des)
        val redCount = findViewById<TextView>(R.id.red_count)
        val redName = findViewById<TextView>(R.id.red_name)
        val redTitle = findViewById<TextView>(R.id.red_title)
        val redEnvelopeHead = findViewById<ImageView>(R.id.red_envelop_head)
        val openImage = findViewById<ImageView>(R.id.red_envelop_open)
        val closeImage = findViewById<ImageView>(R.id.close_image)
        data?.apply {
            redDes.text = redpackInfo?.title ?: ""
            redCount.text = String.format(context.getString(R.string.many_easy_coin), redpackInfo?.totalValue)

            if ((openList?.size ?: 0) > 0) {
                redTitle.text = context.getString(R.string.open_text_3)
            } else {
                redTitle.text = context.getString(R.string.to_your_red_envelope)
            }
            Glide.with(redEnvelopeHead).
                load(redpackInfo?.logourl)
                .apply(RequestOptions.circleCropTransform()).
                error(R.mipmap.somebody).
                into(redEnvelopeHead)
            redName.text = redpackInfo?.nickname ?: ""
        }
        closeImage.setOnClickListener {
            dismiss()
        }
        openImage.setOnClickListener {
            val current = System.currentTimeMillis()
            // lastClickTime starts at 0, so the first tap always passes; after that, at most one
            // claim is sent per delay.
            if (current - lastClickTime > delay) {
                lastClickTime = current
                openRedEnvelope("1")
            }
        }

        val window = this.window!!
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }

    /**
     * Replaces the content with the received-info layout, whose only listener is the close button,
     * so no claim can be sent from it.
     */
    fun changeRedEnvelopeStatusReceived(data: OpenRedEnvelopeInfo?) {
        setContentView(R.layout.im_dialog_red_envelope_info)

        data?.apply {
            findViewById<AppCompatTextView>(R.id.red_des).text = redpackInfo?.title ?: ""
            findViewById<AppCompatTextView>(R.id.red_count).text = String.format(context.getString(R.string.many_easy_coin), redpackInfo?.totalValue)
            Glide.with(findViewById<AppCompatImageView>(R.id.red_envelop_head)).
                load(redpackInfo?.logourl)
                .apply(RequestOptions.circleCropTransform()).
                error(R.mipmap.somebody).
                into(findViewById<ImageView>(R.id.red_envelop_head))
            findViewById<AppCompatTextView>(R.id.red_name).text = redpackInfo?.nickname ?: ""
            if (isMyself) {
                findViewById<AppCompatTextView>(R.id.red_title).text = context.getString(R.string.open_text_1)
            } else {
                findViewById<AppCompatTextView>(R.id.red_title).text = String.format(context.getString(R.string.open_text_3), redpackInfo?.nickname ?: "")
            }
        }
        findViewById<AppCompatImageView>(R.id.close_image).setOnClickListener {
            dismiss()
        }

        val window = this.window!!
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }

}
