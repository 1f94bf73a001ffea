package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.lorvedor.module.livestudio.databinding.DialogWorldLoudspeakerTipsBinding

/**
 * Shown when a world loudspeaker could not be sent.
 */
class WorldLoudspeakerTipsDialog(fragmentManager: FragmentManager) : BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogWorldLoudspeakerTipsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogWorldLoudspeakerTipsBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.btnConfirm.setOnClickListener { dismiss() }
    }
}
