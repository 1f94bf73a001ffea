/*
 * Shows a configurable PK tip dialog with an optional icon, an optional custom view, a message and
 * a countdown label. A Builder collects these settings, and create() passes the builder to the
 * private constructor. The dialog keeps the builder and applies its values in onViewCreated and
 * onDialogShowing. The countdown starts from the builder's countdownTime, which is 30 unless
 * setTime changed it, and each value is written to the countdown label.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogPkTipBinding

class PKTipDialog private constructor(
        private val builder: Builder,
) : BasePKCenterDialog(
        builder.fragmentManager) {
    companion object {
        /**
         * 默认时间
         */
        private const val DEFAULT_COUNT_DOWN_TIME = 30L
    }

    private lateinit var mViewBinding: DialogPkTipBinding

    override fun onDialogShowing() {
        super.onDialogShowing()
        // Read at show time, so a setTime call on the builder made after create() but before the
        // dialog shows still changes the start value.
        startCountDown(builder.countdownTime)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {

        mViewBinding = DialogPkTipBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One flag drives both tapping outside and the DialogFragment cancel setting, which also
        // covers the back key; it defaults to false.
        dialog?.setCanceledOnTouchOutside(builder.isCancelable)
        this.isCancelable = builder.isCancelable

        // A null resId leaves the layout's own icon unchanged.
        builder.resId?.let {
            mViewBinding.ivIcon.setImageResource(it)
        }

        builder.view?.let {
            // A View can have only one parent, so it is detached from any earlier parent first,
            // e.g. when one Builder creates a second dialog.
            (it.parent as? ViewGroup)?.removeView(it)
            mViewBinding.frameLayout.addView(it)
        }

        // A null message leaves the text view empty.
        mViewBinding.tvMessage.text = builder.message
    }

    @SuppressLint("SetTextI18n")
    override fun showCountDown(time: Long) {
        super.showCountDown(time)
        mViewBinding.tvCountDown.text =
                String.format("%s%s", time, "s")
    }

    class Builder constructor(val fragmentManager: FragmentManager) {
        internal var resId: Int? = null
        internal var view: View? = null
        internal var message: String? = null

        //是否可以点击空白处消失
        internal var isCancelable: Boolean = false
        internal var countdownTime: Long = DEFAULT_COUNT_DOWN_TIME

        fun isCancelable(isCancelable: Boolean) = apply {
            this.isCancelable = isCancelable
        }

        fun setIcon(resId: Int?) = apply {
            this.resId = resId
        }

        fun setView(view: View?) = apply {
            this.view = view
        }

        fun setMessage(message: String?) = apply {
            this.message = message
        }

        fun setTime(time: Long) = apply {
            this.countdownTime = time
        }

        fun create(): PKTipDialog {
            return PKTipDialog(
                    this
            )
        }
    }

}
