/*
 * Shows why a gift composition failed, with a confirm text that closes the dialog; unlike
 * ComposeDialog, it can also be closed with back or an outside tap.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.R

/**
 * 合成失败弹框
 */
class ComposeFailDialog(context: Context) : Dialog(context, R.style.NoTitle_Dialog) {
    init {
        setContentView(R.layout.live_studio_dialog_compose_fail_layout)
        findViewById<AppCompatTextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
        }

        window?.apply {
            attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
            attributes = attributes
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Shows the dialog first and then fills in the reason text; a null or empty failReason falls
     * back to the default failure string.
     */
    fun show(failReason: String?) {
        show()
        if (TextUtils.isEmpty(failReason)) {
            findViewById<AppCompatTextView>(R.id.tv_compose_tool).setText(R.string.fragment_compose_fail)
        } else {
            findViewById<AppCompatTextView>(R.id.tv_compose_tool).text = failReason
        }
    }
}
