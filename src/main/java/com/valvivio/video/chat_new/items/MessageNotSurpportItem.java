/*
 * Shows a fixed "not supported" text in the sender or the friend block for messages with no
 * dedicated row type. The content is not read.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;

/**
 * 不支持解析消息类
 */
public class MessageNotSurpportItem extends BaseMessageAdapterItem {

    public MessageNotSurpportItem(Context context, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(context, onChatItemClickListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_not_surpport;
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, int position, boolean isSender) {
        //提示语
        String chatTextString = holder.getContext().getString(R.string.txt_message_not_support);
        // Both blocks use the same string; only the target view differs.
        if (isSender) {
            holder.setText(R.id.iv_sender_content, chatTextString);
        } else {
            holder.setText(R.id.iv_friend_content, chatTextString);
        }
    }

    /**
     * Overridden with an empty body, like the base, so no view setup happens when the holder is
     * created.
     */
    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {

    }
}
