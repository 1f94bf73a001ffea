/*
 * Shows a two-button confirm dialog from the dialog_layout_solo_nobody_call layout and relays the
 * choice through constructor callbacks. Each button closes the dialog first and then invokes
 * either cancelCallback or sureCallback.
 */
package com.lorvedor.module.livestudio.dialog.solo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.brivatix.ui.dialog.BaseCenterDialog

class LiveSoloNobodyCallDialog(fragmentManager: FragmentManager, private val sureCallback: () -> Unit, private val cancelCallback: () -> Unit) : BaseCenterDialog(fragmentManager) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout_solo_nobody_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissal is requested before the callback runs, so the callback can open another dialog
        // without this one still on top.
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            cancelCallback.invoke()
        }
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            sureCallback.invoke()
        }
    }
}
