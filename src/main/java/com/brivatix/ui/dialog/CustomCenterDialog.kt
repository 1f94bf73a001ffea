/*
 * Shows a centered dialog with a title and up to two buttons, each with its own label and click
 * handler. The nested Builder collects these values, and create() hands the builder itself to the
 * dialog. The dialog keeps that reference and reads the builder's fields only in onViewCreated, so
 * any edits made to the builder before the view is built still show up. A button whose label is
 * missing is hidden.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.DialogCustomCenterBinding

/**
 * 自定义标题、左右按钮文案的居中弹窗
 */
class CustomCenterDialog constructor(private val builder: Builder) :
    BaseCenterDialog(builder.fragmentManager) {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before that call throws.
     */
    private lateinit var mViewBinding: DialogCustomCenterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogCustomCenterBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title leaves the title view blank.
        mViewBinding.tvTitle.text = builder.title

        // A button is shown only when its label is non-null and non-empty. For example,
        // setLeftButton("", listener) hides the left button even though the listener is stored.
        mViewBinding.btnLeft.isVisible = !builder.leftText.isNullOrEmpty()
        mViewBinding.btnRight.isVisible = !builder.rightText.isNullOrEmpty()
        mViewBinding.btnLeft.text = builder.leftText
        mViewBinding.btnRight.text = builder.rightText

        // The click passes this dialog to the listener so the listener can dismiss it; the click
        // does not dismiss the dialog here.
        mViewBinding.btnLeft.setOnClickListener { builder.leftButtonClickListener?.invoke(this) }
        mViewBinding.btnRight.setOnClickListener { builder.rightButtonClickListener?.invoke(this) }
    }

    /**
     * Each setter returns the same builder for chaining, and calling a setter twice keeps the last
     * value.
     */
    class Builder constructor(val fragmentManager: FragmentManager) {
        internal var title: String? = null
        internal var leftText: String? = null
        internal var rightText: String? = null
        internal var leftButtonClickListener: ((dialog: CustomCenterDialog) -> Unit)? = null
        internal var rightButtonClickListener: ((dialog: CustomCenterDialog) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setLeftButton(text: String, listener: (dialog: CustomCenterDialog) -> Unit)
                = apply { this.leftText = text; this.leftButtonClickListener = listener }
        fun setRightButton(text: String, listener: (dialog: CustomCenterDialog) -> Unit)
                = apply { this.rightText = text; this.rightButtonClickListener = listener }

        fun create(): CustomCenterDialog = CustomCenterDialog(this)
    }

}
