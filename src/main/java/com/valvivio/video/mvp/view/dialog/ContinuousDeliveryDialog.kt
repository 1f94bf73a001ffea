/*
 * Collects a positive whole-number count in a cancellable dialog and passes it to a listener. The
 * init block wires the layout's views: typing enables confirm, and confirm checks the text,
 * reports the parsed number, then clears the field, hides the keyboard and closes.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import com.qzsoup.R
import com.valvivio.video.abstract_impl.AbstractTextWatcher
import com.valvivio.video.utils.KeyboardUtils
import com.valvivio.video.utils.SingleToast
import kotlinx.android.synthetic.main.continuous_delivery_dialog.*

class ContinuousDeliveryDialog constructor(context: Context) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    // Assigned by the caller; when null, a valid entry is still cleared and the dialog still
    // closes, just without reporting the number.
    var onConfirmInputListener: OnConfirmInputListener? = null

    init {
        setContentView(R.layout.continuous_delivery_dialog)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        input.requestFocus()
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        input.setText("")
        confirm.setOnClickListener {
            val text = input.text
            // Empty text and any text starting with "0" are rejected, so both "0" and "012" show
            // the error toast and leave the dialog open.
            if (TextUtils.isEmpty(text) || text.startsWith("0")) {
                SingleToast.show(context, R.string.tool_input_count_error)
            } else {
                onConfirmInputListener?.input(input.text.toString().toInt())
                input.setText("")
                KeyboardUtils.hideSoftInput(input)
                dismiss()
            }
        }
        input.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Confirm is enabled whenever any text is present; the zero check only happens on
                // click.
                confirm.isEnabled = s.isNotEmpty()
            }
        })
        cancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(input)
            dismiss()
        }
    }

    interface OnConfirmInputListener {
        fun input(num: Int)
    }
}
