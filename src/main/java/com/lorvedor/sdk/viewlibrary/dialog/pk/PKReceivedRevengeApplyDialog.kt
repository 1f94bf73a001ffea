/*
 * Shows a PK dialog that offers to accept or refuse a received revenge request, and starts a
 * countdown of 60 when the dialog shows. Callers fill a Builder with two optional callbacks and
 * then call create(). create() passes the builder itself to the private constructor, so the dialog
 * reads the callbacks only when a button is clicked. Each button runs its callback with the dialog
 * and then dismisses it. Each countdown value is drawn on the agree button.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogPkReceivedRevengeApplyBinding

class PKReceivedRevengeApplyDialog private constructor(
    private val builder: Builder,
) : BasePKCenterDialog(builder.fragmentManager) {

    @SuppressLint("SetTextI18n")
    override fun onDialogShowing() {
        super.onDialogShowing()
        // Auto-close countdown in seconds
        startCountDown(60)
    }

    /**
     * Assigned in onCreateView; onViewCreated and showCountDown read it, so it must not be touched
     * before the view is inflated.
     */
    private lateinit var mViewBinding: DialogPkReceivedRevengeApplyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        mViewBinding = DialogPkReceivedRevengeApplyBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs before dismiss, so it gets the dialog while it is still showing; a
        // null callback still dismisses the dialog.
        mViewBinding.btnRefuse.setOnClickListener {
            builder.refuseClickListener?.invoke(this)
            this.dismiss()
        }

        mViewBinding.btnAgree.setOnClickListener {
            builder.agreeClickListener?.invoke(this)
            this.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCountDown(time: Long) {
        super.showCountDown(time)
        // For time 42 the button reads "接受 42s".
        mViewBinding.btnAgree.text =
            String.format("%s %s%s", "接受", time, "s")
    }

    class Builder constructor(val fragmentManager: FragmentManager) {
        internal var refuseClickListener: (
            (PKReceivedRevengeApplyDialog) -> Unit)? = null
        internal var agreeClickListener: (
            (PKReceivedRevengeApplyDialog) -> Unit)? = null

        fun setRefuseClickListener(refuseClickListener: (
            (PKReceivedRevengeApplyDialog) -> Unit)?): Builder {
            this.refuseClickListener = refuseClickListener
            return this
        }

        fun setAgreeClickListener(agreeClickListener: (
            (PKReceivedRevengeApplyDialog) -> Unit)?): Builder {
            this.agreeClickListener = agreeClickListener
            return this
        }

        fun create(): PKReceivedRevengeApplyDialog {
            return PKReceivedRevengeApplyDialog(
                this
            )
        }
    }

}
