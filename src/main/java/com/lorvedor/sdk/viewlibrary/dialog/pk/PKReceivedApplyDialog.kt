/*
 * Shows a centered incoming PK request with the sender's avatar and nickname and buttons to refuse
 * or accept. Every setting lives in the Builder, which the dialog keeps. Avatar and nickname are
 * read from the Builder once in onViewCreated, while the click listeners are looked up from it at
 * each tap. Showing the dialog starts a countdown of 30, and each value passed to showCountDown
 * goes into the accept button's label.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkReceivedApplyBinding

/**
 * 功能介绍：收到PK申请弹窗
 */
class PKReceivedApplyDialog private constructor(private val builder: Builder) :
    BasePKCenterDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogPkReceivedApplyBinding

    override fun onDialogShowing() {
        super.onDialogShowing()
        // Unlike the invite-rejected dialog, this length is fixed, and the Builder has no setter
        // for it.
        startCountDown(30)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogPkReceivedApplyBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null avatar skips the Glide load, leaving whatever image the layout gives the view.
        builder.avatar?.run {
            Glide.with(mViewBinding.ivAvatar).load(this).into(mViewBinding.ivAvatar)
        }

        mViewBinding.nickname.text = builder.nickname

        // Neither button closes the dialog itself. The listener gets the dialog and the request
        // Type so it can dismiss and react. If no listener is set, the tap does nothing.
        mViewBinding.btnRefuse.setOnClickListener {
            builder.refuseClickListener?.invoke(this, builder.type)
        }

        mViewBinding.btnAgree.setOnClickListener {
            builder.agreeClickListener?.invoke(this, builder.type)
        }
    }

    override fun showCountDown(time: Long) {
        super.showCountDown(time)
        mViewBinding.btnAgree.text = String.format("接受 %s%s", time, "s")
    }

    class Builder(internal val fragmentManager: FragmentManager) {

        /**
         * Defaults to RANDOM when setType is not called; the dialog only passes it through to the
         * listeners.
         */
        internal var type: Type = Type.RANDOM

        internal var avatar: String? = null

        internal var nickname: String? = null

        internal var refuseClickListener: ((PKReceivedApplyDialog, Type) -> Unit)? = null

        internal var agreeClickListener: ((PKReceivedApplyDialog, Type) -> Unit)? = null

        fun setAvatar(avatar: String?): Builder {
            this.avatar = avatar
            return this
        }

        fun setNickname(nickname: String?): Builder {
            this.nickname = nickname
            return this
        }

        fun setType(type: Type): Builder {
            this.type = type
            return this
        }


        fun setRefuseClickListener(listener: ((PKReceivedApplyDialog, Type) -> Unit)?): Builder {
            this.refuseClickListener = listener
            return this
        }

        fun setAgreeClickListener(listener: ((PKReceivedApplyDialog, Type) -> Unit)?): Builder {
            this.agreeClickListener = listener
            return this
        }


        fun create(): PKReceivedApplyDialog {
            return PKReceivedApplyDialog(this)
        }
    }

    enum class Type{

        // 随机PK
        RANDOM,

        // 定向PK
        DESIGNATE,

        // 单向PK邀请
        ONE_WAY

    }
}
