/*
 * Asks the user for a custom count and hands it to block. Confirm accepts only non-empty text that
 * does not start with 0; it parses the text, clears the field, hides the keyboard and closes, and
 * any other text shows an error toast. Cancel hides the keyboard and closes without calling block.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.lorvedor.module.livestudio.R
import com.brivatix.commen.util.FastToast

import kotlinx.android.synthetic.main.live_studio_dialog_customize_continuous_delivery.*

class CustomizeContinuousDeliveryDialog(context: Context, private val block: (Int) -> Unit) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {
    init {
        setContentView(R.layout.live_studio_dialog_customize_continuous_delivery)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        input.requestFocus()
        input.setFocusable(true)
        input.setFocusableInTouchMode(true)
        input.setText("")
        confirm.setOnClickListener {
            if (!TextUtils.isEmpty(input.text)) {
                // The leading-zero check rejects both 0 and padded values such as 007.
                if (!input.text.startsWith("0")) {
                    block(input.text.toString().toInt())
                    input.setText("")
                    hideSoftInput(input)
                    dismiss()
                    return@setOnClickListener
                }
            }
            FastToast.show(context, R.string.tool_input_count_error)
        }

        // The watcher is added after the setText("") above, so confirm's starting state comes from
        // the layout; afterwards confirm is enabled only while the field has text.
        input.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                confirm.isEnabled = s?.let {
                    s.length > 0
                } ?: false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        cancel.setOnClickListener {
            hideSoftInput(input)
            dismiss()
        }

    }

    // Uses the view's window token, which is only set while the dialog's window is showing.
    private fun hideSoftInput(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
