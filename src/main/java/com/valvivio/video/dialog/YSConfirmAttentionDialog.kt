/*
 * Shows a centred confirm/cancel dialog built from dialog_confirm_attention and runs a
 * caller-supplied action on confirm. Callers go through the companion show(), which stores the
 * callback before handing the fragment to the FragmentManager. onCreateView inflates the layout,
 * onViewCreated wires both buttons, and onStart reshapes the window to full width with 20dp side
 * padding and a transparent background. Both buttons dismiss the dialog; only confirm runs the
 * callback.
 */
package com.valvivio.video.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.brivatix.common.util.UIUtil
import com.qzsoup.R
import com.ccvideo.R as CcR
import com.valvivio.video.utils.FlavorUtils

class YSConfirmAttentionDialog : DialogFragment() {

    /**
     * Assigned by show(). A dialog the system recreates has none, and its confirm only closes it.
     */
    lateinit var mCallBack: () -> Unit

    companion object {
        fun show(fragmentManager: FragmentManager, callBack: () -> Unit) {
            val dialog = YSConfirmAttentionDialog()
            dialog.mCallBack = callBack
            // The class's simple name serves as the fragment tag.
            dialog.show(fragmentManager, YSConfirmAttentionDialog::class.java.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the Qz flavor swaps the confirm button's background; other flavors keep the one set
        // in the layout.
        if(FlavorUtils.isQz())requireView().findViewById<TextView>(CcR.id.tv_base_confirm).setBackgroundResource(R.drawable.qz_shape_purp_20radius_bg)
        requireView().findViewById<TextView>(CcR.id.tv_base_cancel).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(CcR.id.tv_base_confirm).setOnClickListener {
            dismiss()
            if (::mCallBack.isInitialized) mCallBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_confirm_attention, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.also {
            val window = it.window
            window?.also {
                val params = it.attributes
                params.gravity = Gravity.CENTER
                // A transparent window background lets the layout's own shape show, and the decor
                // padding below leaves a 20dp margin on each side of the MATCH_PARENT width.
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.decorView.setPadding(UIUtil.dip2px(it.context, 20.0), 0, UIUtil.dip2px(it.context, 20.0), 0)
                // Writing the params back to the window applies the gravity and size changes made
                // above.
                it.attributes = params
            }
        }
    }
}
