/*
 * Binds a message entity by passing it to the wrapped ChatView's update method; the position
 * argument is ignored.
 */
package com.lorvedor.module.immodule.viewholder

import com.lorvedor.module.immodule.base.BaseViewHolder
import com.lorvedor.module.immodule.base.ChatView
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

class ChatViewHolder(var chatView: ChatView) : BaseViewHolder(chatView) {
    override fun setData(e: EVIMMessageEntity, position: Int) {
        chatView.onUpdateView(e)
    }
}
