/*
 * Dialog for picking a whole-number price. It starts at num, steps by 10 with the minus and plus
 * buttons, is clamped by plus at 99999, and goes to commitPrice on confirm. The EditText is the
 * only state: each button reads it through getGiftNumber and writes the result back.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup

import com.lorvedor.module.livestudio.R
import kotlinx.android.synthetic.main.live_studio_dialog_solo_change_price.*

class SoloChangePriceDialog(context: Context, val num: Int, private val commitPrice: (num: Int) -> Unit) :
    Dialog(context, R.style.NoTitle_Dialog) {

    // Upper bound that the plus button clamps to.
    val maxNum = 99999
    val step = 10

    init {
        setContentView(R.layout.live_studio_dialog_solo_change_price)
        window?.apply {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        et_money.setText("$num")
        et_money.setSelection(num.toString().length)

        iv_less.setOnClickListener {
            val giftNumber = getGiftNumber()
            // The value never steps below one step: 15 becomes 10, and 25 becomes 15.
            if (giftNumber < 2 * step) {
                et_money.setText("$step")
            } else {
                et_money.setText("${giftNumber - step}")
            }
        }
        iv_plus.setOnClickListener {
            val giftNumber = getGiftNumber()
            // At 99990 the sum 100000 is not below 99999, so the value pins to 99999.
            if (giftNumber + step < maxNum) {
                et_money.setText("${giftNumber + step}")
            } else {
                et_money.setText("$maxNum")
            }
        }
        et_money.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field resets it to 10. The reset fires the watcher again, but the
                // text is no longer empty, so it stops.
                if (s.isNullOrEmpty()) et_money.setText("$step")
            }

        })
        tv_ok.setOnClickListener {
            commitPrice.invoke(getGiftNumber())
            dismiss()
        }

    }

    private fun getGiftNumber(): Int {
        return try {
            et_money.text.toString().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            10
        }
    }
}
