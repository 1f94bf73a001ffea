/*
 * Centered, cancelable prompt telling the user their balance is too low. The cancel button only
 * closes it. The confirm button closes it and opens the recharge choice through
 * RechargeTypeManager. Both setTip overloads set the notice text and return the dialog, so calls
 * can be chained as in setTip(text).show(a, b).
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spanned
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.pay.RechargeTypeManager

class MoneyNotEnoughDialog(context: Context) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    private var left: (()->Unit) ?=  null
    private var right : (()->Unit)?= null

    init {
        setContentView(R.layout.live_studio_dialog_money_not_enough)
        window?.let {
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.CENTER)
            it.attributes = layoutParams
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_no).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            // Dismiss runs first, so the recharge selection opens after this prompt has closed.
            RechargeTypeManager.showRechargeSelection(context)
        }
    }

    fun show(left : ()-> Unit , right : ()->Unit) {
        // The window is shown before the two lambdas are stored.
        super.show()
        this.left = left
        this.right = right
    }

    fun setTip(spanned: Spanned):MoneyNotEnoughDialog{
        findViewById<TextView>(R.id.tv_notice).text = spanned
        return this
    }

    fun setTip(string: String):MoneyNotEnoughDialog{
        findViewById<TextView>(R.id.tv_notice).text = string
        return this
    }


}
