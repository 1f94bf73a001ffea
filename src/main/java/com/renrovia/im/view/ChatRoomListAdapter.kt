/*
 * Binds each chat room entry to a list row: the avatar through Glide, the nickname, the last
 * message time and a preview of the last message. An unread badge appears only when the room has
 * unread messages.
 */
package com.renrovia.im.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.R
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.StringUtils
import com.brivatix.common.util.TimeFormat
import com.brivatix.common.util.TimeUtils
import com.google.android.material.imageview.ShapeableImageView

class ChatRoomListAdapter : BaseQuickAdapter<EVIMChatRoomEntity, BaseViewHolder>(R.layout.item_chat_room_list) {

    override fun convert(holder: BaseViewHolder, item: EVIMChatRoomEntity) {
        holder.getViewOrNull<ShapeableImageView>(R.id.siv_avatar)?.let {
            Glide.with(it)
                .load(item.remoteUserAvatar)
                .into(it)
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_nickname)?.text = item.remoteUserNickname
        // lastMessageTime arrives as a string and is converted to a long before it is formatted as
        // year-month-day.
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_time)?.text =
            TimeUtils.formatTime(StringUtils.formatToLong(item.lastMessageTime), TimeFormat.YY_MM_DD)
        // Text messages show their own content, and other known types show a fixed label.
        // Unrecognised types fall back to an unknown-type label.
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)?.text = when (item.lastMessageType) {
            MessageType.TEXT -> item.lastMessageTextContent
            MessageType.IMAGE -> "[图片]"
            MessageType.VIDEO -> "[视频]"
            MessageType.RED_ENVELOPE -> "[红包]"
            MessageType.PRIVATE_CHAT -> "[秘聊]"
            MessageType.HOOK_UP -> "[撩一下]"
            MessageType.GIFT -> "hi～我送了你一个礼物"
            MessageType.LIVE -> "[直播]"
            MessageType.TRANSFER -> "[转账]"
            MessageType.OPEN_RED_ENVELOPE -> {
                Logger.i("OPEN_RED_ENVELOPE", "OwnerImId = ${EVIMClient.getInstance().ownerImId} - lastMessageFrom = ${item.lastMessageFrom}")
                // The wording depends on who sent the last message. If the current user sent it,
                // the other side claimed the user's envelope; otherwise the user claimed the other
                // side's envelope.
                if (EVIMClient.getInstance().ownerImId ==  item.lastMessageFrom) "你的红包被${item.remoteUserNickname}领取" else "你领取了${item.remoteUserNickname}的红包"
            }
            else -> "[未知消息类型]"
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_unread_count)?.apply {
            // unreadCount is a string parsed to an int. The badge is set to GONE when the count is
            // not above zero, so a reused row never keeps an earlier count.
            if (StringUtils.formatToInt(item.unreadCount) > 0) {
                visibility = View.VISIBLE
                text = item.unreadCount
            } else {
                visibility = View.GONE
            }
        }
    }

}
