/*
 * Shows a gift message. The message content is parsed from JSON into a gift entity, then the gift
 * icon and a formatted text are shown in the sender or the friend block.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.valvivio.video.utils.GsonUtil;

/**
 * 礼物消息类
 */
public class MessageGiftAdapterItem extends BaseMessageAdapterItem {
    /**
     * Hides the base field of the same name and holds the same context.
     */
    private Context mContext;

    public MessageGiftAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(context, onChatItemClickListener);
        this.mContext = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_gift_type;
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, int position, boolean isSender) {
        // If parsing yields null, no view is set for this message.
        ChatGiftTypeEntity chatGiftTypeEntity = GsonUtil.fromJson(data.getMessage_content(), ChatGiftTypeEntity.class);
        if (chatGiftTypeEntity != null) {
            if (isSender) {
                holder.loadImage(R.id.iv_send_gift, chatGiftTypeEntity.getIcon());
                // The chat_type_gift format string receives the gift count first and the gift name
                // second.
                holder.setText(R.id.tv_send_gift, mContext.getString(R.string.chat_type_gift, chatGiftTypeEntity.getNumber(), chatGiftTypeEntity.getName()));
            } else {
                holder.loadImage(R.id.iv_friend_gift, chatGiftTypeEntity.getIcon());
                holder.setText(R.id.tv_friend_gift, mContext.getString(R.string.chat_type_gift, chatGiftTypeEntity.getNumber(), chatGiftTypeEntity.getName()));
            }
        }
    }
}
