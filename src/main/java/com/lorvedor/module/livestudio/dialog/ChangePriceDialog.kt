/*
 * Lets the anchor set a video's price no lower than origPrice, stepping by 10, and submit it
 * through GiftRepository. The minus and plus icons rewrite the input field, and confirm checks the
 * field and calls changeVideoPrice. When that request succeeds it sets the shared
 * AnchorInfoUtils.isChangePrice flag, and confirm checks this flag first, so any later confirm
 * only shows a toast.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.FastToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePriceDialog(context: Context, origPrice: Int) : Dialog(context, R.style.NoTitle_Dialog) {

    init {
        setContentView(R.layout.live_studio_dialog_change_price)
        window?.apply {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<AppCompatImageView>(R.id.reduce).setOnClickListener { _ ->
            val text = findViewById<AppCompatEditText>(R.id.input_edit).text ?: return@setOnClickListener
            // With an empty field the minus icon fills in origPrice + 10, so with origPrice 30 it
            // shows 40.
            if (TextUtils.isEmpty(text.toString())) {
                val price = origPrice + 10
                findViewById<AppCompatEditText>(R.id.input_edit).setText(price.toString())
                return@setOnClickListener
            }
            // Steps down by 10 but never below origPrice: with origPrice 30, "45" becomes 35,
            // while "35" would give 25, so a toast shows and the field keeps "35".
            val price = text.toString().toInt() - 10
            if (price < origPrice) {
                FastToast.show(this.context, R.string.below_original_price)
                return@setOnClickListener
            }
            findViewById<AppCompatEditText>(R.id.input_edit).setText(price.toString())
        }

        findViewById<AppCompatImageView>(R.id.add).setOnClickListener {
            val text = findViewById<AppCompatEditText>(R.id.input_edit).text ?: return@setOnClickListener
            // An empty field starts at 10 rather than at origPrice; otherwise the value goes up by
            // 10.
            if (TextUtils.isEmpty(text.toString())) {
                findViewById<AppCompatEditText>(R.id.input_edit).setText(10.toString())
                return@setOnClickListener
            }

            val price = text.toString().toInt()
            findViewById<AppCompatEditText>(R.id.input_edit).setText((price + 10).toString())
        }

        findViewById<AppCompatCheckedTextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        findViewById<AppCompatCheckedTextView>(R.id.confirm).setOnClickListener {
            if (AnchorInfoUtils.isChangePrice) {
                FastToast.show(context, R.string.has_change_price)
                return@setOnClickListener
            }

            // An empty field is filled with origPrice and nothing is sent, so the user must
            // confirm again to submit that price.
            if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.input_edit).text)) {
                findViewById<AppCompatEditText>(R.id.input_edit).setText(origPrice.toString())
                return@setOnClickListener
            }

            val price = findViewById<AppCompatEditText>(R.id.input_edit).text.toString().toInt()
            // Prices below origPrice are rejected here; origPrice itself or more is sent as text
            // with the stored vid, or an empty vid when none is stored.
            if (price < origPrice) {
                FastToast.show(this.context, R.string.below_original_price)
            } else {
                changeVideoPrice(AnchorInfoUtils.vid?: "", price.toString())
            }
        }
    }

        /**
         * Runs the request on the io scheduler and delivers results on the main thread, where the
         * toasts and dismiss touch the UI. Only success closes the dialog; a failure leaves it
         * open with the server's message or a generic failure text.
         */
        private fun changeVideoPrice(vid: String, price: String) {
        GiftRepository.changeVideoPrice(vid, price)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: Any) {
                    // Set before closing, so every later confirm stops at the early return in the
                    // confirm handler.
                    AnchorInfoUtils.isChangePrice = true
                    FastToast.show(context, R.string.change_price_tip_success)
                    dismiss()
                }

                override fun onFail(e: FailResponse<Any>?) {
                    FastToast.show(context, e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    FastToast.show(context, R.string.change_price_tip_failure)
                }

            })
    }
}
