/*
 * Binds each chat room entity to one conversation row: title, last-message time, unread badge,
 * circular avatar and a one-line preview of the last message. BaseQuickAdapter calls convert on
 * every bind and reuses holders between rows, so each view the row shows is written on every call.
 * The preview is picked from lastMessageType, using fixed string resources or literals for
 * messages that are not text.
 */
package com.lorvedor.module.immodule.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.util.Utils
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity

class ChatRoomListAdapter : BaseQuickAdapter<EVIMChatRoomEntity, BaseViewHolder>(R.layout.im_chat_room_list_item
    , null) {

    override fun convert(holder: BaseViewHolder, item: EVIMChatRoomEntity) {
        holder.setText(R.id.message_title, item.remoteUserNickname);
        //最后的消息时间
        val lastMessageTime = item.lastMessageTime;
        // A time string that already contains a space is shown unchanged. Anything else, including
        // null turned into an empty string, is formatted by Utils.getChatTimeString.
        if (lastMessageTime?.contains(" ") == true) {
            holder.setText(R.id.message_time, lastMessageTime);
        } else {
            holder.setText(R.id.message_time, Utils.getChatTimeString(
                context, lastMessageTime
                    ?: ""));
        }

        //消息未读数
        val unreadCount = item.unreadCount;
        // Null, empty and "0" all hide the badge. Visibility is set on both branches, so a reused
        // holder never keeps the previous row's badge.
        if (TextUtils.isEmpty(unreadCount) || unreadCount == "0") {
            holder.setVisible(R.id.tv_message_count, false);
        } else {
            // The check is on string length, not numeric value: "1000" (four characters) shows
            // "99+", while "250" is shown as is.
            if ((unreadCount?.length ?: 0) > 3) {
                holder.setText(R.id.tv_message_count, "99+");
            } else {
                holder.setText(R.id.tv_message_count, item.unreadCount)
            }

            holder.setVisible(R.id.tv_message_count, true);
        }
        //头像
        Glide.with(context).load(
            item
                .remoteUserAvatar).apply(RequestOptions.circleCropTransform()).error(
            R.mipmap.somebody).into(holder.getView<ImageView>(R.id.head_image))
        // Every branch, else included, writes message_content, so a reused row never keeps stale
        // preview text. Only TEXT shows the message body itself.
        when (item.lastMessageType) {
            MessageType.TEXT -> {
                //文字消息
                //这里显示文本
                holder.setText(R.id.message_content, item.lastMessageTextContent);
            }
            MessageType.IMAGE -> {
                //图片消息
                holder.setText(R.id.message_content, R.string.private_img);
            }
            MessageType.RED_ENVELOPE -> {
                //红包消息
                holder.setText(R.id.message_content, R.string.red_pack_new);
            }
            MessageType.PRIVATE_CHAT -> {
                //私聊基本消息
                holder.setText(R.id.message_content, R.string.private_solo);
            }
            MessageType.VIDEO -> {
                //视频信息
                holder.setText(R.id.message_content, R.string.private_video);
            }
            MessageType.GIFT -> {
                //礼物消息
                holder.setText(R.id.message_content, R.string.chat_gift);
            }
            MessageType.LIVE -> {
                holder.setText(R.id.message_content, "直播");
            }
            MessageType.TRANSFER -> {
                holder.setText(R.id.message_content, "转账");
            }
            MessageType.HOOK_UP -> {
                holder.setText(R.id.message_content, R.string.tease_you);
            }
            else -> {
                //其他消息类型
                holder.setText(R.id.message_content, "无");
            }
        }
    }
}
