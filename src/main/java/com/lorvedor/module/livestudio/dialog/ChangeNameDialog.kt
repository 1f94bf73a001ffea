/*
 * Collects a nickname in a full-width dialog and hands the non-empty text to the caller's block;
 * the close icon dismisses the dialog, while commit never dismisses it, so closing after a commit
 * is up to the block.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.lorvedor.module.livestudio.R
import com.brivatix.commen.util.FastToast

/**
 * 编辑昵称
 */
class ChangeNameDialog(context: Context, val block: (name: String) -> Unit) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {
    init {
        setContentView(R.layout.live_studio_change_name_dialog)
        window?.apply {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.commit).setOnClickListener {
            // An empty field only shows a toast and keeps the dialog open; any non-empty text,
            // even spaces only, reaches block unchanged.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edit).text)) {
                FastToast.show(context, R.string.msg_nickname_empty)
                return@setOnClickListener
            } else {
                block(findViewById<EditText>(R.id.edit).text.toString())
            }
        }
    }
}
