/*
 * Hosts the audience list in a frameless, undimmed dialog and lets the user open a fans list or a
 * guard list on top of it. AudienceFragment receives two callbacks: one closes the dialog, and the
 * other takes a Boolean that picks which list to open. The lists are added over the audience
 * fragment on the child back stack. Their own back callback pops them, which shows the audience
 * view again.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.AudienceFragment
import com.lorvedor.module.livestudio.fragment.FansListFragment
import com.lorvedor.module.livestudio.fragment.GuardListFragment

/**
 * 观众-守护组-粉丝组对话框
 *
 */
class AudienceGuardFansDialog : DialogFragment() {

    init {
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_studio_dialog_guard_fans, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fun setSlideDirection() {
            context?.resources?.displayMetrics?.apply {
                val w = widthPixels
                val h = heightPixels
                if (w < h) {
                    dialog?.window?.apply {
                        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        attributes.horizontalMargin = 0.0f
                        attributes.dimAmount = 0.0f
                        attributes.gravity = Gravity.BOTTOM
                        attributes.windowAnimations = R.style.Dialog_Anim_Slide
                    }
                } else {
                    // In landscape the panel is pinned to the bottom-right corner at full height.
                    // Its width equals the screen height, for example 1080 pixels on a 2400x1080
                    // screen.
                    dialog?.window?.apply {
                        attributes.width = h
                        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                        attributes.horizontalMargin = 0.0f
                        attributes.dimAmount = 0.0f
                        attributes.gravity = Gravity.END or Gravity.BOTTOM
                        attributes.windowAnimations = R.style.Dialog_Anim_Slide
                    }
                }
            }
        }

        setSlideDirection()
        AudienceFragment(R.layout.fragment_audience, {
            dismiss()
        }, {
            // true opens the fans list, false opens the guard list.
            if (it) {
                showFansListFragment()
            } else {
                showGuardListFragment()
            }
        }).let {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_layout, it, "AudienceFragment")
                .commit()
        }
    }

    private fun showFansListFragment() {
        FansListFragment(R.layout.live_studio_fragment_fans_list, true,
            {
                childFragmentManager.popBackStack()
            }).let {
            // add together with addToBackStack keeps AudienceFragment underneath. popBackStack
            // from the list's callback then removes only this list and returns to the audience
            // view.
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_layout, it, "FansListFragment")
                .addToBackStack("FansListFragment")
                .show(it)
                .commit()
        }
    }

    private fun showGuardListFragment() {
        GuardListFragment(R.layout.live_studio_fragment_fans_list, true, false, {
            childFragmentManager.popBackStack()
        }, {
        }).let {
            // Same layering as the fans list: popping the back stack from the first callback
            // brings back the audience view.
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_layout, it, "GuardListFragment")
                .addToBackStack("GuardListFragment")
                .show(it)
                .commit()
        }
    }

}
