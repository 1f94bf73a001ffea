/*
 * Shows a full-width dialog at the bottom of the screen that hosts an AnchorFragment and can stack
 * a FansListFragment over it in the same container. onActivityCreated sizes the window and adds
 * the AnchorFragment. That fragment's first callback dismisses the dialog, and its second opens
 * the fans list only when given true. The fans list transaction goes on the back stack, so popping
 * it returns to the anchor view.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.AnchorFragment
import com.lorvedor.module.livestudio.fragment.FansListFragment

/**
 * 主播 - 守护信息弹框
 */
class AnchorGuardFansDialog : DialogFragment() {

    init {
        // Set in init so the style is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_studio_dialog_guard_fans, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            it.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes.height = 1300
            it.attributes.horizontalMargin=0f
            it.attributes.dimAmount = 0f
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.windowAnimations = R.style.Dialog_Anim_Slide
        }

        val audienceFragment = AnchorFragment(
            R.layout.live_studio_fragment_anchor,
            { dismiss() },
            {
                if (it) {
                    showFansListFragment()
                }
            }

        )
        this.childFragmentManager.beginTransaction()
            .add(
                R.id.fragment_layout,
                audienceFragment, "AudienceFragment"
            )
            .commit()
    }

    /**
     * 显示守护列表
     */
    private fun showFansListFragment() {
        val dialog = FansListFragment(R.layout.live_studio_fragment_fans_list,
            true, {
        childFragmentManager.popBackStack()
        })
        // Adds rather than replaces, so the AnchorFragment stays underneath; the back-stack entry
        // is what the fans list's close callback pops.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout,dialog,"FansListFragment")
            .addToBackStack("FansListFragment")
            .show(dialog)
            .commit()
    }

}
