/*
 * Shows a full-screen prompt whose open button closes the dialog and then runs the optional open
 * callback. The close icon and a touch outside only close it.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.module.livestudio.R

class OpenVipDialog(context: Context, open: (() -> Unit)? = null) :
    Dialog(context, R.style.Dialog_FullScreen) {

    init {
        setContentView(R.layout.live_studio_dialog_open_vip)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.vip_please_open).setOnClickListener {
            dismiss()
            // Runs after dismiss, so any screen the callback opens appears once the dialog is
            // already closing; a null callback makes the button just close.
            open?.invoke()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

}
