/*
 * Shows a centred message from content with an OK button that closes it. The view binding is
 * created in onCreateView, and onViewCreated then fills the text and wires the button.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogPermissionTipsBinding
import com.brivatix.ui.dialog.BaseCenterDialog

class PermissionTipHintDialog(
    fragmentManager: FragmentManager,
    private val content: String
) :
    BaseCenterDialog(fragmentManager) {
    private lateinit var mViewBinding: DialogPermissionTipsBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container, which is how a view returned from onCreateView
        // must be built.
        mViewBinding = DialogPermissionTipsBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on mViewBinding having been set in onCreateView, which the fragment lifecycle
        // runs before this method.
        mViewBinding.tvTips.text = content
        mViewBinding.tvOk.setOnClickListener {
            this@PermissionTipHintDialog.dismiss()
        }
    }

}
