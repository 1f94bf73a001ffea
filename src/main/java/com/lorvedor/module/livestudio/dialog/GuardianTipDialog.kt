/*
 * Shows a centered tip about the guardian feature, with one action button and a close button.
 * `isSolo` picks the button label. A `level` of 0 shows the caller's `tips` text and hides
 * `guardGet`. Any other level shows `guardGet` and a formatted gift string that includes the
 * level. Pressing the action runs the `openFans` callback and then closes the dialog.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogGuardianTipBinding
import com.brivatix.ui.dialog.BaseCenterDialog

class GuardianTipDialog(
    manager: FragmentManager,
    val isSolo: Boolean,
    val level: Int,
    val tips: String,
    val openFans: () -> Unit
) : BaseCenterDialog(manager) {

    private lateinit var mViewBinding: LiveStudioDialogGuardianTipBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = LiveStudioDialogGuardianTipBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `getContext()` can be null, which would leave the button label null.
        val openGuard = if (isSolo) getContext()?.getString(R.string.ready_know)
        else {
            getContext()?.getString(R.string.open_guard)
        }
        mViewBinding.openGuard.text = openGuard
        // The `when` both sets the visibility of `guardGet` and produces the text. For example,
        // level 3 yields `can_get_exclusive_gift2` formatted with 3.
        val giftTips = when (level) {
            0 -> {
                mViewBinding.guardGet.visibility = View.GONE
                tips

            }

            else -> {
                mViewBinding.guardGet.visibility = View.VISIBLE
                getContext()?.getString(R.string.can_get_exclusive_gift2, level)
            }
        }
        mViewBinding.guardGift.text = giftTips
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        mViewBinding.openGuard.setOnClickListener {
            // The callback runs before `dismiss`, so it fires even though the dialog closes
            // straight after.
            openFans()
            dismiss()
        }
    }
}
