/*
 * Renders a live-video invitation in two shapes. The sender sees a text bubble with a fixed invite
 * string, while the receiver sees a card with the stream cover, anchor nickname and title.
 * initView binds only the views of the layout chosen by isMyself, and onUpdateView writes through
 * null-safe calls, so it touches only the views that were bound.
 */
package com.lorvedor.module.immodule.chatview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.base.ChatView
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * 视频邀请
 */
class LiveChatView(context: Context, isMyself: Boolean) : ChatView(context, isMyself) {

    /**
     * These three stay null for sent messages, where only contentText is bound; for received
     * messages contentText stays null instead.
     */
    private var livingCoverImage: ImageView? = null
    private var anchorNameText: TextView? = null
    private var livingDescText: TextView? = null
    private var contentText: TextView? = null

    override fun setLayoutId(): Int {
        return if (isMyself) R.layout.im_text_chat_view_send else R.layout.im_live_chat_view_received
    }

    override fun initView() {
        super.initView()
        if (isMyself) {
            contentText = rootLayout.findViewById(R.id.content_text)
        } else {
            livingCoverImage = rootLayout.findViewById(R.id.living_cover)
            anchorNameText = rootLayout.findViewById(R.id.anchor_name)
            livingDescText = rootLayout.findViewById(R.id.living_desc)
        }
    }

    override fun onUpdateView(e: EVIMMessageEntity) {
        super.onUpdateView(e)
        contentText?.text = context.getString(R.string.live_video_invite)
        livingCoverImage?.let {
            Glide.with(it.context).load(e.messageLiveContent?.cover).error(R.mipmap.somebody).into(it)
        }
        anchorNameText?.text = e.messageLiveContent?.nickname
        livingDescText?.text = e.messageLiveContent?.title
    }
}
