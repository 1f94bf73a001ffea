/*
 * Shows a bottom sheet for publishing red packs. Its body hosts one TimingRedPackFragment, and a
 * radio group switches that fragment between timed, time-limited and rain modes. The fragment gets
 * the vid and a callback that closes this dialog, and the close button also dismisses it.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogPublishRedPackBinding
import com.lorvedor.module.livestudio.fragment.TimingRedPackFragment
import com.brivatix.common.util.PhoneUtils
import com.brivatix.ui.dialog.BaseBottomDialog

class PublishRedPackDialog(
    fragmentManager: FragmentManager? = null,
    private val vid:String = ""
): BaseBottomDialog(fragmentManager){

    /**
     * Assigned in onCreateView, and onViewCreated relies on that call having run first.
     */
    private lateinit var mViewBinding: LiveStudioDialogPublishRedPackBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mViewBinding = LiveStudioDialogPublishRedPackBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onCustomWindow(window: Window) {
        //重定位Window
        val lp = window.attributes
        // Anchors the sheet to the bottom and end edges. In portrait it spans the full width,
        // while in landscape its width comes from PhoneUtils.getWindowsHeight instead.
        lp.gravity = Gravity.BOTTOM or Gravity.END
        if (!PhoneUtils.isHorizontal(requireActivity())) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }else {

            lp.width = PhoneUtils.getWindowsHeight(requireContext())
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.horizontalMargin = 0f
        // A zero dim amount leaves the content behind the sheet undarkened.
        lp.dimAmount = 0f
        lp.windowAnimations = R.style.Dialog_Anim_Slide
        window.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener below keeps this same fragment instance, so changing tabs calls methods on
        // it rather than swapping fragments.
        val timingRedPackFragment = TimingRedPackFragment(vid){
            dismiss()
        }
        childFragmentManager.beginTransaction().add(mViewBinding.fragmentLayout.id,timingRedPackFragment,"AudienceFragment"
        ).commit()
        mViewBinding.radioButton.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.time_red_pack){
                timingRedPackFragment.timingRedPack()
            }else if (checkedId == R.id.time_limit_red_pack){
                timingRedPackFragment.limitRedPack()
            }else if (checkedId == R.id.red_pack_rain){
                timingRedPackFragment.redPackRain()
            }
        }
        mViewBinding.dialogRedPackClose.setOnClickListener {
            dismiss()
        }
    }
}
