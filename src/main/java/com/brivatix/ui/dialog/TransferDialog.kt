/*
 * Shows a bottom dialog for entering a whole-number transfer amount and passes it to a callback
 * the caller supplies. Callers go through Builder, set the listener, then call create().
 * onCreateView inflates the binding that onViewCreated and transfer later read, so those run only
 * after inflation. On confirm, the amount field is parsed, and a value of zero or below gets a
 * toast; otherwise the dialog dismisses and then calls the listener with itself and the amount.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.StringUtils
import com.brivatix.ui.databinding.DialogTransferBinding

/**
 * 转账
 */
class TransferDialog private constructor(val builder: Builder) :
    BaseBottomDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogTransferBinding

    companion object {
        private val TAG = TransferDialog::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogTransferBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.tvClose.setOnClickListener { dismiss() }
        mViewBinding.btnConfirm.setOnClickListener { transfer() }
    }

    private fun getInputAmount(): Int {
        return StringUtils.formatToInt(mViewBinding.etAmount.text.toString())
    }

    /**
     * With input such as "0", the dialog stays open and the listener is not called; when the
     * listener is set, it receives a dialog that is already dismissed.
     */
    private fun transfer() {
        val inputAmount = getInputAmount()
        if (inputAmount <= 0) {
            FastToast.show(context?.applicationContext, "请输入金额")
            return
        }

        dismiss()
        builder.confirmClickListener?.invoke(this, inputAmount)
    }

    class Builder(val fragmentManager: FragmentManager) {

        var confirmClickListener: ((dialog: TransferDialog, amount: Int) -> Unit)? = null

        fun setOnConfirmListener(listener: ((dialog: TransferDialog, amount: Int) -> Unit)?) =
            apply { this.confirmClickListener = listener }

        fun create(): TransferDialog {
            return TransferDialog(this)
        }
    }
}
