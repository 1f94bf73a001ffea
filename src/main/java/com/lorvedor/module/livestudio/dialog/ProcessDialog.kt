/*
 * Shows a dialog whose only content is the progress layout; it has no logic or callbacks.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import com.lorvedor.module.livestudio.R

//进度对话框
class ProcessDialog(context: Context): Dialog(context,R.style.NoTitle_Dialog) {
    init {
        setContentView(R.layout.live_studio_dialog_progress)
    }
}
