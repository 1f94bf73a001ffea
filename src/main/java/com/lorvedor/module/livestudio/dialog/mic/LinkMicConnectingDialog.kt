/*
 * Shows a link-mic "connecting" dialog, configured through a Builder that holds the anchor name,
 * the connecting user's name and a hang-up listener. Once the view exists, it registers a LiveData
 * observer and then asks LinkMicModel for the connecting user's info. When that info arrives, the
 * avatar and nickname are filled in and the linking animation starts. The stop button is shown
 * only to the two named parties.
 */
package com.lorvedor.module.livestudio.dialog.mic

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.databinding.DialogLinkMicConnectingBinding
import com.lorvedor.module.livestudio.model.LinkMicModel
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicDialog
import com.talteren.network.response.UserInfoEntity

private val TAG = LinkMicConnectingDialog::class.java.simpleName

/**
 * The constructor is private, so instances come only from Builder.create; the builder is kept so
 * onViewCreated can read its values.
 */
class LinkMicConnectingDialog private constructor(val builder: Builder) : LinkMicDialog(builder.fragmentManager) {
    class Builder(val fragmentManager: FragmentManager) {
        var anchorName: String? = null
        var connectingName: String? = null

        fun setAnchorName(anchorName: String?): Builder {
            this.anchorName = anchorName
            return this
        }

        fun setConnectingName(connectingName: String?): Builder {
            this.connectingName = connectingName
            return this
        }

        var linkMicHangUpClickListener: OnLinkMicHangUpClickListener? = null

        fun setOnLinkMicHangUpClickListener(onLinkMicHangUpClickListener: OnLinkMicHangUpClickListener?): Builder {
            this.linkMicHangUpClickListener = onLinkMicHangUpClickListener
            return this
        }


        fun create(): LinkMicConnectingDialog {
            return LinkMicConnectingDialog(this)
        }

    }

    /**
     * Scoped to this dialog by ViewModelProvider(this) and created on first access, which happens
     * in onViewCreated.
     */
    private val mLinkMicModel by lazy { ViewModelProvider(this).get(LinkMicModel::class.java) }

    private lateinit var mViewBinding: DialogLinkMicConnectingBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogLinkMicConnectingBinding.inflate(inflater)
        return mViewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with the view lifecycle owner, so posted user info reaches initView only while
        // the view exists; initView needs mViewBinding set in onCreateView.
        mLinkMicModel.userInfoEntity.observe(viewLifecycleOwner) {
            initView(it)
        }
        // Runs after the observer is registered, so an immediate post still reaches initView; a
        // null connecting name is sent as an empty string.
        mLinkMicModel.getUserInfo(builder.connectingName ?: "")
        val connectingName = builder.connectingName
        val anchorName = builder.anchorName
        // For example, if the logged-in name equals anchorName, the button shows; if it matches
        // neither name, the button is hidden.
        if (LoginCache.name == connectingName || LoginCache.name == anchorName) {
            mViewBinding.btnStopLinkMic.visibility = View.VISIBLE
            mViewBinding.btnStopLinkMic.setOnClickListener {
                // The dialog is dismissed before the listener is notified.
                dismiss()
                builder.linkMicHangUpClickListener?.onLinkMicHangUpClickListener()
            }
        }else{
            mViewBinding.btnStopLinkMic.visibility = View.GONE
        }
    }

    private fun initView(entity: UserInfoEntity) {
        // Stealth users get a placeholder image and string instead of their real avatar and
        // nickname.
        if (entity.liveStealth) {
            mViewBinding.ivAvatar.setImageResource(com.lorvedor.module.livestudio.R.mipmap.ic_mystery_man)
        } else {
            Glide.with(mViewBinding.ivAvatar).load(entity.avatar).into(mViewBinding.ivAvatar)
        }
        (mViewBinding.ivLinking.drawable as? AnimationDrawable)?.start()
        mViewBinding.tvNickname.text = if (entity.liveStealth) getString(com.lorvedor.module.livestudio.R.string.mystery_man) else entity.nickname

    }

}
