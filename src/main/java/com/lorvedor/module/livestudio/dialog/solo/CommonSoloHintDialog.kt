package com.lorvedor.module.livestudio.dialog.solo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.lorvedor.module.livestudio.databinding.DialogSoloHintLayoutBinding

/**
 * One-button centre dialog showing hint.
 */
class CommonSoloHintDialog(fragmentManager: FragmentManager, private val hint: String) : BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogSoloHintLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogSoloHintLayoutBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvTitle.text = hint
        mViewBinding.tvOk.setOnClickListener { dismiss() }
    }
}
