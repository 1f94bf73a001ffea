/*
 * Renders a gift message bubble. The layout is picked by whether the message is the user's own,
 * and initView binds the text and icon views. Each onUpdateView fills the caption from the gift
 * count and name, then loads the gift icon, circle-cropped, through Glide.
 */
package com.lorvedor.module.immodule.chatview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.base.ChatView
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * 礼物的聊天view
 */
class GiftChatView(context: Context,isMyself:Boolean) : ChatView(context,isMyself) {
    lateinit var giftImage:ImageView
    lateinit var giftText:TextView
    override fun setLayoutId(): Int {
        return if(isMyself)  R.layout.im_gift_chat_view_send  else  R.layout.im_gift_chat_view_received
    }

    override fun initView() {
        super.initView()
        giftText = rootLayout.findViewById(R.id.gift_text)
        giftImage = rootLayout.findViewById(R.id.gift_image)
    }

    override fun onUpdateView(e: EVIMMessageEntity) {
        super.onUpdateView(e)
        // A null count is passed as an empty string, so the caption still formats when the gift
        // has no count.
        giftText.text = context.getString(R.string.chat_type_gift,e.messageGiftContent?.count?:"",e.messageGiftContent?.name)
        Glide.with(giftImage).load(e.messageGiftContent?.icon).apply(RequestOptions.circleCropTransform()).into(giftImage)
    }
}
