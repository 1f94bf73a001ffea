/*
 * Shows a PK dialog confirming that a revenge request was accepted, with a single confirm label
 * that dismisses the dialog when clicked. A countdown of 10 starts when the dialog shows, and each
 * countdown value is written onto that same label. The Builder only carries the FragmentManager
 * handed to the base dialog, and create() is the only way to build one because the constructor is
 * private.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogPkRevengeAcceptedBinding

class PKRevengeAcceptedDialog private constructor(
    builder: Builder,
) : BasePKCenterDialog(builder.fragmentManager) {

    @SuppressLint("SetTextI18n")
    override fun onDialogShowing() {
        super.onDialogShowing()
        // Auto-close countdown in seconds
        startCountDown(10)
    }

    private lateinit var mViewBinding: DialogPkRevengeAcceptedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        mViewBinding = DialogPkRevengeAcceptedBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.tvConfirm.setOnClickListener {
            this.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCountDown(time: Long) {
        super.showCountDown(time)
        // For time 7 the label reads "确定 7s".
        mViewBinding.tvConfirm.text =
            String.format("%s %s%s", "确定", time, "s")
    }

    class Builder constructor(val fragmentManager: FragmentManager) {
        fun create(): PKRevengeAcceptedDialog {
            return PKRevengeAcceptedDialog(
                this
            )
        }
    }

}
