/*
 * Shows a frameless, undimmed panel at the bottom of the screen that hosts an AttentionFragment.
 * The window is sized by comparing the screen's width and height once the activity exists. The
 * fragment is handed dismiss() so it can close the whole dialog.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.AttentionFragment

/**
 * 关注对话框
 *
 */
class AttentionDialog : DialogFragment() {

    init {
        // setStyle has to run before the dialog is created, so calling it from init puts the
        // translucent no-title theme and the missing frame in place for every instance.
        setStyle(STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_studio_dialog_attention, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fun setSlideDirection() {
            context?.resources?.displayMetrics?.apply {
                val w = widthPixels
                val h = heightPixels
                // In portrait (width below height) the window stretches to full width. Otherwise
                // its width is set to the screen height, so a 2400x1080 landscape screen gives a
                // 1080-pixel-wide panel. Height wraps the content either way.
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
                    dialog?.window?.apply {
                        attributes.width = h
                        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        attributes.horizontalMargin = 0.0f
                        attributes.dimAmount = 0.0f
                        attributes.gravity = Gravity.BOTTOM
                        attributes.windowAnimations = R.style.Dialog_Anim_Slide
                    }
                }
            }
        }
        setSlideDirection()
        // replace puts the fragment into fragment_layout in place of whatever is already there, so
        // a repeat of this step does not stack a second copy.
        AttentionFragment(R.layout.live_studio_fragment_attention, { dismiss() }).let {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_layout, it, "AttentionFragment")
                .commit()
        }
    }

}
