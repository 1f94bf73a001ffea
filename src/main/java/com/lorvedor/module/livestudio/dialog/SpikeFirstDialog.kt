package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogSpikeFirstBinding

/**
 * Tells the user they already hold first place, so there is no one above to overtake.
 */
class SpikeFirstDialog(context: Context) : Dialog(context, R.style.NoTitle_Dialog) {

    private val mViewBinding = LiveStudioDialogSpikeFirstBinding.inflate(layoutInflater)

    init {
        setContentView(mViewBinding.root)
        window?.apply {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        mViewBinding.confirm.setOnClickListener { dismiss() }
    }
}
