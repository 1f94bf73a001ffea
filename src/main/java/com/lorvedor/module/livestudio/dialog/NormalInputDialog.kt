package com.lorvedor.module.livestudio.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogInputNormalBinding
import com.brivatix.ui.dialog.BaseCenterDialog

@SuppressLint("ValidFragment")
class NormalInputDialog(fragmentManager: FragmentManager, val num: Int, val block: (Int) -> Unit) : BaseCenterDialog(fragmentManager) {
    private lateinit var mViewBinding: LiveStudioDialogInputNormalBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = LiveStudioDialogInputNormalBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.cancel.setOnClickListener {
            dismiss()
        }
        mViewBinding.confirm.setOnClickListener {
            // The !! throws if the view is gone or has no number_edit.
            this.view?.findViewById<AppCompatEditText>(R.id.number_edit)!!.let { editText ->
                // An empty input counts as 1
                if (TextUtils.isEmpty(editText.text)) {
                    block(1)
                } else {
                    // toIntOrNull gives null for non-digit text or values beyond Int
                    // range, such as 3000000000; such input is ignored and the dialog stays open.
                    block(editText.text.toString().toIntOrNull() ?: return@setOnClickListener)
                }
            }
            // Runs after block, so block sees the dialog still attached.
            dismiss()
        }
        // Confirming without editing passes num back unchanged.
        mViewBinding.numberEdit.setText(num.toString())
        mViewBinding.numberEdit.requestFocus()
        mViewBinding.numberEdit.isFocusable = true
        mViewBinding.numberEdit.isFocusableInTouchMode = true
    }
}
