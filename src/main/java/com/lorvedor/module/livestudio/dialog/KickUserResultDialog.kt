/*
 * Modal result card that shows a kick outcome: the message text plus an icon chosen by the type
 * constant. Back and outside touches cannot cancel it, so it closes through the confirm button or
 * a caller. The optional callback runs from dismiss after the window has closed.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.databinding.LiveDialogKickUserOutLayoutBinding
import io.reactivex.disposables.Disposable

class KickUserResultDialog(context: Context, type: Int, message: String?, private val callback: (()->Unit)? = null) : Dialog(context, R.style.NoTitle_Dialog) {
    val mViewBinding: LiveDialogKickUserOutLayoutBinding = LiveDialogKickUserOutLayoutBinding.inflate(LayoutInflater.from(context))
    private var mCountDownDisDisposable: Disposable? = null
    companion object {
       const val TYPE_KICK_FAILED = 1
       const val TYPE_KICKED = 2
       const val TYPE_STATE_KICKED = 3
    }

    init {
        setContentView(mViewBinding.root)
        window?.let { dialogWindow ->
            val lp = dialogWindow.attributes //设置位置大小
            lp. gravity = Gravity.CENTER //设置全中
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
        }
        // Both flags are off, so only tvConfirm or a caller can dismiss the card.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        mViewBinding.tvKickedReason.text = message
        // Type values outside the three constants leave the image defined in the layout.
        when (type) {
            TYPE_KICK_FAILED -> mViewBinding.ivSadness.setImageResource(R.drawable.icon_kick_faild)
            TYPE_KICKED -> mViewBinding.ivSadness.setImageResource(R.drawable.icon_kicked_sad)
            TYPE_STATE_KICKED -> mViewBinding.ivSadness.setImageResource(R.drawable.icon_state_kicked)
        }
        mViewBinding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every dismiss, whether from the confirm button or a caller, and always after
        // super.dismiss.
        callback?.invoke()
        if (mCountDownDisDisposable != null){
            if (!mCountDownDisDisposable!!.isDisposed){
                mCountDownDisDisposable!!.dispose()
            }
        }
    }
}
