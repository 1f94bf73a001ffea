/*
 * Shows a modal loading dialog, centered and sized to its content, whose indicator animates in on
 * show and out on dismiss. show(text) also fills the label and dismiss clears it, so a later plain
 * show() has no leftover text.
 */
package com.brivatix.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivatix.ui.R
import com.wang.avi.AVLoadingIndicatorView

/**
 * @desc loading
 */
open class Loading @JvmOverloads constructor(context: Context) : Dialog(context, R.style.Loading) {

    init {
        setContentView(R.layout.dialog_loading)
        window?.let {
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            it.attributes = lp
        }
    }

    override fun show() {
        super.show()
        // The indicator is animated in only when it isn't already visible, so repeated show calls
        // don't restart it.
        if (findViewById<AVLoadingIndicatorView>(R.id.avi)?.visibility != View.VISIBLE) {
            findViewById<AVLoadingIndicatorView>(R.id.avi).smoothToShow()
        }
    }

    fun show(text: String) {
        super.show()
        if (findViewById<AVLoadingIndicatorView>(R.id.avi)?.visibility != View.VISIBLE) {
            findViewById<AVLoadingIndicatorView>(R.id.avi).smoothToShow()
        }
        findViewById<TextView>(R.id.tv_text)?.text = text
    }

    override fun dismiss() {
        findViewById<AVLoadingIndicatorView>(R.id.avi).smoothToHide()
        findViewById<TextView>(R.id.tv_text)?.text = null
        super.dismiss()
    }
}
