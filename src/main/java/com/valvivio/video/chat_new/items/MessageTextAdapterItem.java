/*
 * Shows a text message in either the sender's or the friend's bubble, chosen by bySelf. When
 * isLiaoYiXia is set, the content is URL-decoded and parsed as a TeaseMessage. If parsing gives
 * null, the localized tease_you text is shown instead. Otherwise the raw content string is shown
 * as is. In both bubbles a long press reports the bound position to the chat listener.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.mvp.bean.TeaseMessage;
import com.valvivio.video.utils.GsonUtil;

import java.net.URLDecoder;

public class MessageTextAdapterItem extends BaseMessageAdapterItem {

    /**
     * Kept so the fallback text can be fetched with getString.
     */
    private Context context;
    /**
     * Fixed at construction; selects the decode-and-parse path for every message this item binds.
     */
    private boolean isLiaoYiXia;

    public MessageTextAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener, boolean isLiaoYiXia) {
        super(context, onChatItemClickListener);
        this.isLiaoYiXia = isLiaoYiXia;
        this.context = context;
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, final int position, boolean bySelf) {
        if (bySelf) {
            if (isLiaoYiXia) {
                String message_content = data.getMessage_content();
                // With empty content the view is cleared.
                if (!TextUtils.isEmpty(message_content)) {
                    // Decoding runs before parsing, so "+" becomes a space and "%xx" escapes
                    // become characters. For example, "a+b" is parsed as "a b".
                    TeaseMessage msg = GsonUtil.fromJson(URLDecoder.decode(message_content), TeaseMessage.class);
                    if (msg == null) {
                        // A parse that yields null shows the fallback text rather than the encoded
                        // raw content.
                        holder.setText(R.id.iv_sender_content, context.getString(R.string.tease_you));
                    } else {
                        holder.setText(R.id.iv_sender_content, msg.getMessage());
                    }
                } else {
                    holder.setText(R.id.iv_sender_content, "");
                }
            } else {
                holder.setText(R.id.iv_sender_content, data.getMessage_content());
            }
            // position is captured at bind time. Returning true consumes the long press, so no
            // ordinary click follows it.
            holder.findViewById(R.id.iv_sender_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnChatItemClickListener != null) {
                        mOnChatItemClickListener.onMessageLongClick(position);
                    }
                    return true;
                }
            });
        } else {
            // Same decoding and fallback rules as the sender branch, written into the friend's
            // view instead.
            if (isLiaoYiXia) {
                String message_content = data.getMessage_content();
                if (!TextUtils.isEmpty(message_content)) {
                    TeaseMessage msg = GsonUtil.fromJson(URLDecoder.decode(message_content), TeaseMessage.class);
                    if (msg == null) {
                        holder.setText(R.id.iv_friend_content, context.getString(R.string.tease_you));
                    } else {
                        holder.setText(R.id.iv_friend_content, msg.getMessage());
                    }
                } else {
                    holder.setText(R.id.iv_friend_content, "");
                }
            } else {
                // Without isLiaoYiXia, the content string is shown exactly as stored.
                holder.setText(R.id.iv_friend_content, data.getMessage_content());
            }
            holder.findViewById(R.id.iv_friend_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnChatItemClickListener != null) {
                        mOnChatItemClickListener.onMessageLongClick(position);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * No per-view setup; binding is done per message.
     */
    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_text;
    }
}
