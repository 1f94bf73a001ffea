/*
 * Shows a frameless dialog with the exclusive-gift layout, which closes only from its close icon.
 * Callers open it through the companion show, and the overridden dismiss closes the underlying
 * Dialog directly.
 */
package com.valvivio.video.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.qzsoup.R

class ExclusiveGiftDialog : DialogFragment() {

    companion object {
        /**
         * The tag is the class's simple name, so the fragment manager can look up this instance by
         * that string.
         */
        fun show(fragmentManager: FragmentManager) {
            ExclusiveGiftDialog().show(fragmentManager, ExclusiveGiftDialog::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the frameless style and
        // theme take effect.
        setStyle(STYLE_NO_FRAME, R.style.NoTitle_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_exclusive_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIv = view?.findViewById<View>(com.ccvideo.R.id.iv_close) as ImageView
        closeIv.setOnClickListener { dismiss() }

    }

    /**
     * A null dialog makes the call a no-op without throwing, so the fragment's own dismissal runs
     * only when dismissing the Dialog throws.
     */
    override fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            super.dismiss()
        }
    }
}
