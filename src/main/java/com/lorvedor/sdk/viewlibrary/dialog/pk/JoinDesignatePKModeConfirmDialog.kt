/*
 * Shows a centered confirm dialog for joining a designated PK mode whose cancel and confirm
 * buttons call back with the dialog itself. The Builder collects the optional callbacks and create
 * hands them to the private constructor; onCreateView inflates the binding and onViewCreated wires
 * the clicks.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogJoinDesignatePkModeConfirmBinding
import com.brivatix.ui.dialog.BaseCenterDialog

/**
 * 加入指定 PK 模式确认弹框
 */
class JoinDesignatePKModeConfirmDialog private constructor(manager: FragmentManager,
    private val cancelListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)?,
    private val confirmListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)?) : BaseCenterDialog(manager) {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private lateinit var mViewBinding: DialogJoinDesignatePkModeConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding =
            DialogJoinDesignatePkModeConfirmBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog never dismisses itself here; the callback gets this instance so it can, and a
        // null callback leaves the click doing nothing.
        mViewBinding.tvCancel.setOnClickListener {
            cancelListener?.invoke(this)
        }

        mViewBinding.tvConfirm.setOnClickListener {
            confirmListener?.invoke(this)
        }
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private var cancelListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)? = null
        private var confirmListener: ((JoinDesignatePKModeConfirmDialog) -> Unit)? = null

        fun setCancelClickListener(listener: ((JoinDesignatePKModeConfirmDialog) -> Unit)?): Builder {
            this.cancelListener = listener
            return this
        }

        fun setConfirmClickListener(listener: ((JoinDesignatePKModeConfirmDialog) -> Unit)?): Builder {
            this.confirmListener = listener
            return this
        }

        /**
         * Each call builds a new dialog with the callbacks set so far; later setter calls do not
         * change dialogs already created.
         */
        fun create(): JoinDesignatePKModeConfirmDialog =
            JoinDesignatePKModeConfirmDialog(fragmentManager, cancelListener, confirmListener)

    }

}
