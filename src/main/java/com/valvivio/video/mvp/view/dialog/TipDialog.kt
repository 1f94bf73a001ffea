/*
 * Shows a full-width tip with cancel and confirm buttons; setTip sets the message from a string
 * resource id. Cancel always dismisses, while confirm does only what setRightClickListener
 * installs.
 */
package com.valvivio.video.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.qzsoup.R
import com.valvivio.video.utils.FlavorUtils

class TipDialog(context: Context) : Dialog(context, R.style.Dialog_FullScreen) {

    init {
        setContentView(R.layout.dialog_tip)
        // Only the Qz flavor swaps the confirm button background.
        if (FlavorUtils.isQz()) {
            findViewById<TextView>(com.ccvideo.R.id.confirm).setBackgroundResource(R.drawable.selector_notice_subscribe_btn)
        }
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        findViewById<TextView>(com.ccvideo.R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog by itself.
     */
    fun setRightClickListener(onClick: View.OnClickListener) {
        findViewById<TextView>(com.ccvideo.R.id.confirm).setOnClickListener(onClick)
    }

    fun setTip(i: Int) {
        findViewById<TextView>(com.ccvideo.R.id.tip).text = context.getString(i)
    }
}
