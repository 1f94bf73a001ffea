/*
 * Shows a bottom-anchored dialog while a PK match is being sought. It displays the local anchor's
 * name and avatar from AnchorInfoUtils and a title passed in through the fragment arguments.
 * Callers build it with getInstance and may register a cancel callback first with
 * bindCancelCallback. onCreateView places the window at the bottom at full width, and
 * onViewCreated fills the views and starts the matching animation. Dismissing it also dismisses
 * the parent DialogFragment when it is hosted inside one.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogPkMatchingBinding
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage

class PKMatchingDialog : DialogFragment() {
    /**
     * Invoked only by the cancel button, after dismiss. When null, cancelling just closes the
     * dialog.
     */
    private var mCancelCallback: (() -> Unit)? = null

    companion object {
        private const val KEY_DIALOG_TITLE = "key_dialog_title"

        /**
         * The title goes into the arguments Bundle rather than a field, so the framework restores
         * it with the fragment; onViewCreated reads it back, with an empty string if it is absent.
         */
        fun getInstance(title: String): PKMatchingDialog {
            val dialog = PKMatchingDialog()
            val bundle = Bundle()
            bundle.putString(KEY_DIALOG_TITLE, title)
            dialog.arguments = bundle

            return dialog
        }
    }

    fun bindCancelCallback(cancelCallback: (() -> Unit)?) {
        mCancelCallback = cancelCallback
    }

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogPkMatchingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame, so the layout and the transparent
        // background set below define the whole look.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Pins the window to the bottom edge at full width with the AnimBottom animation; the
        // self-assignment of attributes pushes the edited params back to the window.
        dialog?.run {
            window?.run {
                window?.attributes?.run {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    windowAnimations = R.style.AnimBottom
                }
                attributes = attributes
            }
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
        }
        mViewBinding = DialogPkMatchingBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Sets the size again once the dialog is showing, so it stays full width at wrap-content
        // height.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            val title = getString(KEY_DIALOG_TITLE, "")
            mViewBinding.run {
                // A missing nickname or avatar becomes an empty string; the somebody image is
                // passed for both image fallback arguments.
                tvOurAnchorName.text = AnchorInfoUtils.nickName ?: ""
                ivOurAnchorLogo.loadCircleImage(AnchorInfoUtils.avatar ?: "", R.mipmap.somebody, R.mipmap.somebody)
                tvTitle.text = title
            }
        }
        Log.i("Chosen", "主播头像。。。。" + AnchorInfoUtils.avatar)
        mViewBinding.run {
            ivPopBack.setOnClickListener {
                dismiss()
            }
            // Dismisses first and then notifies. The back arrow closes the dialog without calling
            // the callback.
            tvCancelPkWatching.setOnClickListener {
                dismiss()
                mCancelCallback?.invoke()
            }

            pkMatchingStatusView.startMatchingAnimation()
        }
    }

    /**
     * Closing this dialog also closes an enclosing DialogFragment, so when it is shown as a child
     * both go away together.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? DialogFragment)?.dismiss()
    }
}
