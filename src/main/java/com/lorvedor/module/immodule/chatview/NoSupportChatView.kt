/*
 * Fallback bubble for messages with no dedicated view. It reuses the text layouts and always shows
 * the fixed not-supported string, ignoring the message content.
 */
package com.lorvedor.module.immodule.chatview

import android.content.Context
import android.widget.TextView

import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.base.ChatView
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * 不支持的消息类型
 */
class NoSupportChatView(context: Context,isMyself:Boolean) : ChatView(context,isMyself) {
    lateinit var contentText:TextView
    override fun setLayoutId(): Int {
        return if (isMyself) R.layout.im_text_chat_view_send else R.layout.im_text_chat_view_received
    }

    override fun initView() {
        super.initView()
        contentText = rootLayout.findViewById(R.id.content_text)
    }

    override fun onUpdateView(e: EVIMMessageEntity) {
        super.onUpdateView(e)
        // The base update still runs first; only the text body is replaced by the fixed string.
        contentText.setText(R.string.txt_message_not_support)
    }
}
