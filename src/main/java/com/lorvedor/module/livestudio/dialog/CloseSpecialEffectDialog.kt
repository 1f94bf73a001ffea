/*
 * Asks the user to confirm closing a special effect. It shows the caller's content text with
 * cancel and confirm buttons, and confirm closes the dialog and then runs submitCallback. Its
 * window size is set in onCustomWindow.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogCloseSpecialEffectBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 关闭特效弹框
 */
class CloseSpecialEffectDialog(
    fragmentManager: FragmentManager,
    private val content:String,
    private val submitCallback:()->Unit
) : BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogCloseSpecialEffectBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mViewBinding = DialogCloseSpecialEffectBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onCustomWindow(window: Window) {
        val params: WindowManager.LayoutParams = window.attributes
        // Width is 70% of the screen width from the system display metrics, truncated to whole
        // pixels: 1080 px gives 756.
        params.width = (Resources.getSystem().displayMetrics.widthPixels * 0.7).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.horizontalMargin = 0F
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        params.dimAmount = 0f
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvContent.text = content
        mViewBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        mViewBinding.tvConfirm.setOnClickListener {
            // Dismiss runs before the callback, so the dialog is already closing when
            // submitCallback starts.
            dismiss()
            submitCallback.invoke()
        }
    }
}
