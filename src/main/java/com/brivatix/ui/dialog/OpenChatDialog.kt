/*
 * Shows a centered prompt telling the user how many coins they still need to give before a chat
 * opens. The coin amount and the open callback arrive through the constructor. The message is
 * assembled from colored segments when the view is created. Cancel only dismisses the dialog,
 * while open dismisses it and then runs openListener.
 */
package com.brivatix.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.SpannableStringBuilderUtils
import com.brivatix.ui.databinding.DialogOpenChatBinding

/**
 * 提示赠送金币后开启聊天的居中弹窗
 */
class OpenChatDialog constructor(
    fragmentManager: FragmentManager,
    val coin :String?,val openListener :(()->Unit)
) :
    BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogOpenChatBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogOpenChatBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The segments are appended in order, and the coin amount gets a different color from the
        // surrounding text.
        val ssb = SpannableStringBuilderUtils()
        ssb.append("还需赠送", Color.parseColor("#333333"))
        ssb.append(coin, Color.parseColor("#FF5382"))
        ssb.append("金币", Color.parseColor("#333333"))
        // This line break splits the prompt into two lines.
        ssb.append("\n", 0)
        ssb.append("即可与TA开始聊天", Color.parseColor("#333333"))

        mViewBinding.tvContent.text = ssb.build()

        mViewBinding.btnCancel .setOnClickListener {
            dismiss()
        }
        mViewBinding.btnOpen.setOnClickListener {
            // The dialog is dismissed before openListener runs.
            dismiss()
            openListener.invoke()
        }
    }
}
