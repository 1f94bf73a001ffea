/*
 * Shows a centered confirm dialog for leaving a designated PK mode; the Builder gathers optional
 * cancel and confirm callbacks, create passes them to the private constructor, and once the
 * binding is inflated each button calls its callback with this dialog.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogLeaveDesignatePkModeConfirmBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 离开指定 PK 模式确认弹框
 */
class LeaveDesignatePKModeConfirmDialog private constructor(manager: FragmentManager,
    private val cancelListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)?,
    private val confirmListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)?) :
    BaseCenterDialog(manager) {

    /**
     * Assigned in onCreateView before onViewCreated reads it; any earlier access throws.
     */
    private lateinit var mViewBinding: DialogLeaveDesignatePkModeConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogLeaveDesignatePkModeConfirmBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No dismiss happens here, so the caller's callback decides whether to close the dialog
        // through the instance it receives; without a callback the tap has no effect.
        mViewBinding.tvCancel.setOnClickListener {
            cancelListener?.invoke(this)
        }

        mViewBinding.tvConfirm.setOnClickListener {
            confirmListener?.invoke(this)
        }
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private var cancelListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)? = null
        private var confirmListener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)? = null

        fun setCancelClickListener(listener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)?):Builder {
            this.cancelListener = listener
            return this
        }

        fun setConfirmClickListener(listener: ((LeaveDesignatePKModeConfirmDialog) -> Unit)?):Builder {
            this.confirmListener = listener
            return this
        }

        /**
         * The listeners are copied into the new dialog, so setting them on the Builder after
         * create affects only later dialogs.
         */
        fun create(): LeaveDesignatePKModeConfirmDialog =
            LeaveDesignatePKModeConfirmDialog(fragmentManager, cancelListener, confirmListener)

    }

}
