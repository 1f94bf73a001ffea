/*
 * Shows a centered, cancelable dialog where the user edits a quantity, prefilled with num. Confirm
 * passes the field's text to submitCallback and then dismisses. Cancel only dismisses. Each
 * dismiss() call ends by invoking dismissCallback, so the caller hears of every close made through
 * dismiss().
 */
package com.lorvedor.module.livestudio.dialog.wish

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogWishContributionInputBinding
import com.lorvedor.module.livestudio.extension.setTextAndSetSelectionAtLast

/**
 * 礼物许愿-输入数量的弹窗
 */
class DialogGiftWishInputQuantity(private val paramsContext: Context
                                  , num: String
                                  , private val submitCallback: (contribution: String) -> Unit
                                  , private val dismissCallback: () -> Unit) : Dialog(paramsContext, R.style.NoTitle_Dialog) {

    private val mViewBinding=DialogWishContributionInputBinding.inflate(LayoutInflater.from(paramsContext))

    init {
        setContentView(mViewBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.attributes = window?.attributes?.apply {
            this.gravity = Gravity.CENTER
            // Width is 4/5 of the screen in whole pixels. For example, 1079 px gives 1079 * 4 / 5
            // = 863. Multiplying first keeps the integer division from cutting more off.
            this.width = paramsContext.resources.displayMetrics.widthPixels * 4 / 5
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // An empty num leaves the field as the layout defines it, because the extension returns
        // early on empty strings.
        mViewBinding.etNumInput.setTextAndSetSelectionAtLast(num)

        mViewBinding.btnCancel.setOnClickListener {
            this.dismiss()
        }

        mViewBinding.btnConfirm.setOnClickListener {
            // The raw text is handed over as typed, with no parsing or checks here, and before the
            // dialog closes.
            submitCallback.invoke(mViewBinding.etNumInput.text.toString())
            this.dismiss()
        }

    }

    override fun dismiss() {
        super.dismiss()
        dismissCallback.invoke()
    }

}
