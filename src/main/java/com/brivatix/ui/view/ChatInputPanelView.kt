/*
 * A chat input panel that inflates its own layout and sends every click on its send, image, video,
 * red-envelope, transfer and gift controls to one listener. The isOpened flag is set only by
 * isSupportChat. While it is false, send, image and video clicks ask for open permission instead
 * of sending. Red-envelope, transfer and gift clicks skip that check. A value passed to
 * isShowExtraActionButton(Boolean) changes the bottom row only on the next isSupportChat call.
 * Nothing is delivered until setChatInputPanelClickListener has been called.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivatix.common.util.FastToast
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewChatInputPanelBinding

/**
 * 功能描述：【发消息布局】
 */
class ChatInputPanelView : ConstraintLayout {

    /*UI绑定*/
    private val mViewBinding: ViewChatInputPanelBinding

    /**
     * Starts false, so until isSupportChat(true) runs, clicks on send, image and video ask for
     * open permission.
     */
    private var isOpened = false

    /*底部扩展按钮*/
    private var isShowExtraActionButton = false

    /**
     * Every callback goes through ?., so clicks made before a listener is set do nothing.
     */
    private var mIChatInputPanelClickListener: IChatInputPanelClickListener? = null

    /**
     * 是否支持打赏
     */
    fun isSupportTransfer(isSupport: Boolean) {
        // Only changes visibility; the transfer click handler does not check isOpened.
        mViewBinding.ibTransfer.isVisible = isSupport
    }

    /**
     * 是否支持红包发送
     */
    fun isSupportIMRedEnvelopes(isSupport: Boolean) {
        mViewBinding.ibRedEnvelopes.isVisible = isSupport
    }

    /**
     * 是否支持主播聊天
     */
    fun isSupportChat(isSupport: Boolean, isLiveStudio: Boolean = false) {
        // Stored before the UI is updated, so the click handlers follow the new state at once.
        isOpened = isSupport
        mViewBinding.loading.isVisible = false
        if (isOpened) {
            mViewBinding.etInput.hint = "请输入消息..."
            mViewBinding.etInput.isEnabled = true
            mViewBinding.ivSend.isVisible = true
            mViewBinding.ivSend.isEnabled = true
            mViewBinding.tvOpen.isVisible = false
        } else {
            mViewBinding.etInput.hint = "一键开通和主播聊聊天呦"
            mViewBinding.etInput.isEnabled = false
            // In the live-studio case the send icon stays visible but disabled, and the open
            // button stays hidden. A disabled view gets no clicks, so the permission branch of the
            // send handler is not reached here.
            if (isLiveStudio) {
                mViewBinding.ivSend.isEnabled = false
                mViewBinding.ivSend.isVisible = true
                mViewBinding.tvOpen.isVisible = false
            } else {
                mViewBinding.ivSend.isVisible = false
                mViewBinding.tvOpen.isVisible = true
            }
            // Hides the bottom row whenever chat is closed. When chat is open, the row is left as
            // it was.
            mViewBinding.clBottom.isVisible = false
        }
        // The extra-action flag wins. For example, isSupport=false with the flag true hides
        // clBottom and then shows it again.
        if (isShowExtraActionButton) {
            mViewBinding.clBottom.isVisible = true
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = ViewChatInputPanelBinding.inflate(LayoutInflater.from(context), this, true)
        initAttribute(context, attrs)
        mViewBinding.clBottom.isVisible = isShowExtraActionButton

        mViewBinding.tvOpen.setOnClickListener {
            mIChatInputPanelClickListener?.onChatInputPanelOpenPermission()
        }

        mViewBinding.ivSend.setImageResource(R.drawable.message_send_btn)
        mViewBinding.ivSend.setOnClickListener {
            if (isOpened) {
                sendTextMessage()
            } else {
                mIChatInputPanelClickListener?.onChatInputPanelOpenPermission()
            }
        }
        mViewBinding.ibImage.setOnClickListener {
            if (isOpened) {
                mIChatInputPanelClickListener?.onChatInputPanelSendImageMessage()
            } else {
                mIChatInputPanelClickListener?.onChatInputPanelOpenPermission()
            }
        }
        mViewBinding.ibVideo.setOnClickListener {
            if (isOpened) {
                mIChatInputPanelClickListener?.onChatInputPanelSendVideoMessage()
            } else {
                mIChatInputPanelClickListener?.onChatInputPanelOpenPermission()
            }
        }
        // These three forward their clicks whether or not chat is open.
        mViewBinding.ibRedEnvelopes.setOnClickListener {
            mIChatInputPanelClickListener?.onChatInputPanelSendRedEnvelopeMessage()
        }
        mViewBinding.ibTransfer.setOnClickListener {
            mIChatInputPanelClickListener?.onChatInputPanelSendTransferMessage()
        }
        mViewBinding.ibGift.setOnClickListener {
            mIChatInputPanelClickListener?.onChatInputPanelSendGiftMessage()
        }
    }

    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        // If context is null, nothing is read and the flag stays false. The attribute defaults to
        // false, and the typed array is recycled after reading.
        context?.obtainStyledAttributes(attrs, R.styleable.ChatInputPanelView)
            ?.apply {
                isShowExtraActionButton = getBoolean(
                    R.styleable.ChatInputPanelView_isShowExtraActionButton,
                    false
                )
            }?.recycle()
    }

    /**
     * Only stores the flag. clBottom is not touched until isSupportChat runs again.
     */
    fun isShowExtraActionButton(isShowExtraActionButton: Boolean) {
        this.isShowExtraActionButton = isShowExtraActionButton
    }

    fun setChatInputPanelClickListener(listener: IChatInputPanelClickListener) {
        mIChatInputPanelClickListener = listener
    }

    private fun sendTextMessage() {
        val msgContent = getInputContent()
        // The text is trimmed first, so input made only of whitespace also counts as empty and
        // shows the toast.
        if (msgContent.isNullOrEmpty()) {
            FastToast.show(context.applicationContext, "请输入消息...")
            return
        }

        // The field is cleared before the callback, so the listener gets the trimmed text while
        // the field is already empty.
        mViewBinding.etInput.setText(null)
        mIChatInputPanelClickListener?.onChatInputPanelSendTextMessage(msgContent)
    }

    /**
     * 获取输入框内容
     */
    private fun getInputContent(): String? {
        // Returns null when the EditText has no Editable.
        return mViewBinding.etInput.text?.toString()?.trim()
    }
}
