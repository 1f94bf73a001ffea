/*
 * Provides a generic base for dialog fragments whose content comes from a ViewBinding class.
 * onCreate sets a frameless style with the theme given to the constructor. onCreateView then
 * applies the window gravity, enter and exit animation, transparent background and cancel flags to
 * the dialog, and inflates clazz through ViewBindingInflateUtils. Subclasses can use mViewBinding
 * only after onCreateView has returned.
 */
package com.lorvedor.module.livestudio.fragment.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.ViewBindingInflateUtils

/**
 * @describe 利用ViewBinding实现的DialogFragment
 */
open class BaseViewBindingDialogFragment<VB : ViewBinding>(
    private val clazz: Class<VB>,
    private val defaultStyle: Int = R.style.Translucent_NoTitle_Dialog,
    private val defaultGravity: Int = Gravity.BOTTOM,
    private val cancelOutSide: Boolean = true,
    private val cancelAble: Boolean = true,
    private val defaultAnimations: Int = R.style.AnimBottom
) : DialogFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB

    /**
     * Applies the constructor's style before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, defaultStyle)
    }

    /**
     * Applies the constructor's gravity, animation and cancel flags, then inflates the
     * layout whose binding class is clazz.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the fragment has no dialog, for example when it is added as a plain fragment, all
        // window and cancel settings are skipped and only the layout is inflated.
        dialog?.apply {
            // The edited attributes are assigned back to window.attributes so that the window
            // applies the new gravity and animation.
            window?.attributes = dialog?.window?.attributes?.apply {
                gravity = defaultGravity
                windowAnimations = defaultAnimations
            }

            // A transparent window background means only the inflated layout draws anything around
            // the content.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(cancelOutSide)
            setCancelable(cancelAble)
        }

        mViewBinding = ViewBindingInflateUtils.inflateBy3ParametersMethod(clazz, inflater, container)

        return mViewBinding.root
    }
}
