/*
 * Displays an image message. onUpdateView loads the message URL into the bound ImageView with
 * rounded corners plus center crop, and installs a click handler that opens the image in
 * BigImageDialog.
 */
package com.lorvedor.module.immodule.chatview

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.base.ChatView
import com.lorvedor.module.immodule.dialog.BigImageDialog
import com.lorvedor.module.immodule.glide.GlideRoundedCornersAndCenterCrop
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * 图片的聊天view
 */
class ImageChatView(context: Context,isMyself:Boolean) : ChatView(context,isMyself) {
    lateinit var contentImage:ImageView
    override fun setLayoutId(): Int {
        return if(isMyself)  R.layout.im_image_chat_view_send  else  R.layout.im_image_chat_view_received
    }

    override fun initView() {
        super.initView()
        contentImage = rootLayout.findViewById(R.id.content_image)
    }

    override fun onUpdateView(e: EVIMMessageEntity) {
        super.onUpdateView(e)
        // If loading fails, Glide shows the somebody mipmap instead, so a missing or bad URL still
        // yields a visible bubble.
        Glide.with(contentImage).load(e.messageImageContent?.url).apply(
            RequestOptions.bitmapTransform(GlideRoundedCornersAndCenterCrop(10))
        ).error(R.mipmap.somebody).into(contentImage)
        // The listener is replaced on every update, so it captures the URL of the message
        // currently shown.
        setOnClickListener {
            BigImageDialog(context, e.messageImageContent?.url ?: "").show()
        }
    }
}
