/*
 * Shows a single message with one button that only dismisses the dialog; there is no callback, so
 * callers are not told about the tap.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogLayoutCommonConfirmBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 普通确认弹框
 */
class CommonConfirmDialog(fragmentManager: FragmentManager, private val content:String) :
    BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogLayoutCommonConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Passing container with attachToRoot false lets the root's layout params resolve without
        // attaching it; the fragment attaches the returned view itself.
        mViewBinding = DialogLayoutCommonConfirmBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.textMessage.text = content
        mViewBinding.btnSubmit.setOnClickListener {
            dismiss()
        }
    }
}
