/*
 * Full-width dialog that fills in a gift name and an explanation on each show call and closes
 * itself when its confirm button is tapped.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogMemedaCountOverLayoutBinding

/**
 * Tells the watcher that the free gift's countdown is over and the gift can be sent.
 */
class MeMeDaCountDownOverDialog(context: Context) : Dialog(context, R.style.NoTitle_Dialog) {

    private val mViewBinding = DialogMemedaCountOverLayoutBinding.inflate(layoutInflater)

    init {
        setContentView(mViewBinding.root)
        window?.apply {
            // Width fills the screen and height follows the content; set once in init, so every
            // show uses it.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mViewBinding.tvGiftConfirm.setOnClickListener { dismiss() }
    }

    /**
     * Null strings become empty, so a reused dialog never keeps the previous gift's text.
     */
    fun show(giftName: String?, explain: String?) {
        mViewBinding.tvGiftGet.text = giftName ?: ""
        mViewBinding.tvGiftDesc.text = explain ?: ""
        show()
    }
}
