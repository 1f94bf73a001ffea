/*
 * Offers a revenge choice after a PK with a 60-second countdown shown on the agree button;
 * agreeing runs the Builder's listener and closes the dialog, while cancelling or timing out only
 * closes it.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogPkDecideRevengeBinding

/**
 * PK 结束复仇弹框
 */
class PKDecideRevengeDialog private constructor(private val builder: Builder) :
    BasePKCenterDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogPkDecideRevengeBinding

    override fun onDialogShowing() {
        super.onDialogShowing()
        // The button first reads 复仇 60s, then at once 59s and down to 0s one per second before the
        // base class dismisses.
        startCountDown(60)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogPkDecideRevengeBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        mViewBinding.tvAgree.setOnClickListener {
            builder.listener?.invoke()
            dismiss()
        }
    }

    override fun showCountDown(time: Long) {
        super.showCountDown(time)
        // With time 59 this shows 复仇 59s.
        mViewBinding.tvAgree.text = String.format("复仇 %s%s", time, "s")
    }

    class Builder(val fragmentManager: FragmentManager) {

        /**
         * The dialog keeps this Builder, so setting a listener after create still changes what the
         * agree button calls.
         */
        internal var listener: (() -> Unit)? = null

        fun setOnAgreeRevengeClickListener(listener: (() -> Unit)?): Builder {
            this.listener = listener
            return this
        }

        fun create(): PKDecideRevengeDialog {
            return PKDecideRevengeDialog(this)
        }

    }

}
