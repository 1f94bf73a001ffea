/*
 * Shows a centered notice that a PK invite was rejected, with a confirm button that closes it. The
 * Builder fixes the countdown length before create. When the dialog starts showing, it starts the
 * base class countdown with that length. Each value passed to showCountDown is written into the
 * confirm button's label.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkInviteRejectedBinding

/**
 * 功能介绍：PK邀请被拒绝弹窗
 */
class PKInviteRejectedDialog private constructor(private val builder: Builder) :
    BasePKCenterDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogPkInviteRejectedBinding

    override fun onDialogShowing() {
        super.onDialogShowing()
        startCountDown(builder.countdownTime)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogPkInviteRejectedBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun showCountDown(time: Long) {
        super.showCountDown(time)
        // For a time of 5 the label becomes 确定 5s; tapping the button still closes the dialog at
        // any count.
        mViewBinding.tvConfirm.text = String.format("确定 %s%s", time, "s")
    }

    class Builder(internal val fragmentManager: FragmentManager){

        /**
         * Defaults to 5 unless setTime is called before create.
         */
        internal var countdownTime = DEFAULT_COUNT_DOWN_TIME

        fun setTime(countdownTime: Long): Builder{
            this.countdownTime = countdownTime
            return this
        }

        fun create(): PKInviteRejectedDialog{
            return PKInviteRejectedDialog(this)
        }
    }

    companion object {

        private const val DEFAULT_COUNT_DOWN_TIME = 5L
    }
}
