/*
 * Shows a private-chat message in a text bubble. The sender's side shows a fixed hint string. The
 * receiver's side uses its own layout, shows the message title and becomes clickable.
 */
package com.lorvedor.module.immodule.chatview

import android.content.Context
import android.widget.TextView
import android.widget.Toast

import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.base.ChatView
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * 私聊的聊天view
 */
class PrivateChatView(context: Context, isMyself: Boolean) : ChatView(context, isMyself) {
    private var contentText: TextView? = null

    override fun setLayoutId(): Int {
        return if (isMyself) R.layout.im_text_chat_view_send else R.layout.im_private_chat_view_received
    }

    override fun initView() {
        super.initView()
        contentText = rootLayout.findViewById(R.id.content_text)
    }

    override fun onUpdateView(e: EVIMMessageEntity) {
        super.onUpdateView(e)
        if (isMyself) {
            contentText?.text = context.getString(R.string.message_item_solo_hint)
        } else {
            contentText?.text = e.messagePrivateChatContent?.title
            // This click handler is set only for received messages and just shows a short toast.
            setOnClickListener {
                Toast.makeText(context, "跳转到秘聊页面", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
