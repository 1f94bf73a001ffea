/*
 * Lets the user type a price for the video mVideoId and submits it through
 * ApiHelper.videoPermission with the fixed value 7. Confirming with an empty field shows a warning
 * toast instead of sending. On success it toasts, calls callBack only if the response body is
 * non-empty, and always dismisses. On error it only toasts and stays open. Tapping the input row
 * focuses the field and shows the soft keyboard.
 */
package com.valvivio.video.dialog

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import com.ccvideo.R
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.valvivio.video.base.BaseFullDialog
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.SingleToast

class VideoSetPriceDialog(context: Context, private val mVideoId: String, private val callBack: () -> Unit) : BaseFullDialog(context) {
    override fun initView() {
        super.initView()
        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener {
            // The text is neither trimmed nor parsed, so "  " passes the empty check and is sent
            // as typed.
            val input = findViewById<AppCompatEditText>(R.id.et_input_price).text.toString()
            if (!TextUtils.isEmpty(input)) {
                setVideoPrice(input)
            } else {
                SingleToast.show(mContext, com.qzsoup.R.string.pay_confirm_warning)

            }
        }
        // The whole row is tappable, so a tap anywhere on it focuses the field and requests the
        // keyboard.
        findViewById<LinearLayout>(R.id.ll_input_layout).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.et_input_price).requestFocus()
            val manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(findViewById<AppCompatEditText>(R.id.et_input_price), 0)
        }

    }

    private fun setVideoPrice(price: String) {
        ApiHelper.videoPermission(mContext, mVideoId, 7, price, object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String?>) {
                SingleToast.show(mContext, com.qzsoup.R.string.operate_success)
                if (!TextUtils.isEmpty(response.body())) {
                    callBack()
                }
                // Dismisses after any success, whether or not callBack ran.
                dismiss()
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                SingleToast.show(mContext, com.qzsoup.R.string.Network_error)
            }
        })

    }

    override fun setWindowAndStyle(width: Int, height: Int) {
        // Ignores the passed width and height and always uses full width with wrapped height.
        super.setWindowAndStyle(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getLayoutRes() = com.qzsoup.R.layout.dialog_video_set_price_layout

}
