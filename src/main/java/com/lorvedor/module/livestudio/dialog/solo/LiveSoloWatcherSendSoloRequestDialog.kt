/*
 * Confirms sending a solo request and shows its price. Confirming dismisses the dialog and then
 * invokes liveSoloInviteCallback. The other button only dismisses, so the caller receives no
 * signal when the user declines.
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

class LiveSoloWatcherSendSoloRequestDialog(fragmentManager: FragmentManager, private val price: Int, private val liveSoloInviteCallback: () -> Unit) : BaseCenterDialog(fragmentManager) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout_watcher_send_solo_invite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // price is passed straight to getString as the format argument; a price of 30 fills the
        // placeholder in many_easy_coin with 30.
        requireView().findViewById<TextView>(R.id.tv_price).text = view.resources.getString(R.string.many_easy_coin, price)
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            liveSoloInviteCallback.invoke()
        }
        requireView().findViewById<TextView>(R.id.tv_no).setOnClickListener {
            dismiss()
        }
    }


}
