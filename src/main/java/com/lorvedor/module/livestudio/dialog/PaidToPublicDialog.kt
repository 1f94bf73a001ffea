package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogPaidToPublicBinding

/**
 * Asks the anchor to confirm turning the paid live into a public one; confirm closes the dialog
 * and then runs onConfirm.
 */
class PaidToPublicDialog(context: Context, private val onConfirm: () -> Unit) :
    Dialog(context, R.style.NoTitle_Dialog) {

    private val mViewBinding = LiveStudioDialogPaidToPublicBinding.inflate(layoutInflater)

    init {
        setContentView(mViewBinding.root)
        window?.apply {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mViewBinding.cancel.setOnClickListener { dismiss() }
        mViewBinding.confirm.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
