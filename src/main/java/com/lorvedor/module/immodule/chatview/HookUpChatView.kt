/*
 * Shows an invitation message as plain text in the shared text bubble layouts, choosing the sent
 * or received variant by isMyself.
 */
package com.lorvedor.module.immodule.chatview

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.base.ChatView
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * 邀请约聊
 */
class HookUpChatView(context: Context,isMyself:Boolean) : ChatView(context,isMyself) {
    lateinit var contentText:TextView
    override fun setLayoutId(): Int {
        return if(isMyself)  R.layout.im_text_chat_view_send  else  R.layout.im_text_chat_view_received
    }

    override fun initView() {
        super.initView()
        contentText = rootLayout.findViewById(R.id.content_text)
    }

    override fun onUpdateView(e: EVIMMessageEntity) {
        super.onUpdateView(e)
        // TextUtils.isEmpty treats both null and empty content as missing, so either case shows
        // the fallback tease_you string instead of a blank bubble.
        contentText.text = if(TextUtils.isEmpty(e.messageHookUpContent?.content)) context.getString(R.string.tease_you) else e.messageHookUpContent?.content
    }
}
