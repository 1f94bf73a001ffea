/*
 * Base for chat message row types. Each row layout holds both a sender block and a friend block.
 * onBindData compares the message's sender IM account with the logged-in user's account to show
 * one block and hide the other. It then sets the time, the send state (own messages only) and the
 * avatar, and finally calls onBindChatContent with isSender. Subclasses supply the layout and fill
 * in the message body.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;

/**
 * 消息样式基类,发送方与接收方布局一起放置
 */
public abstract class BaseMessageAdapterItem implements IAdapterViewItem<ChatMessageEntity> {
    /**
     * Shared with subclasses for starting screens and dialogs; the listener may be null, and each
     * use checks for that.
     */
    protected Context mContext;
    protected MessageRvAdapter.OnChatItemClickListener mOnChatItemClickListener;

    public BaseMessageAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        mContext = context;
        mOnChatItemClickListener = onChatItemClickListener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, final int position) {
        //当前用户的IM账号
        final String sender_imuser = YZBApplication.getUser_2().getNew_imuser();
        String chatTimeString = DateTimeUtil.getChatTimeString(holder.getContext(), data.getMessage_send_time());
        // If the current account is empty, every message, including the user's own, takes the
        // friend branch.
        if (!TextUtils.isEmpty(sender_imuser) && sender_imuser.equals(data.getSender_imuser())) {
            holder.setVisibility(R.id.ll_sender_layout, View.VISIBLE);
            holder.setVisibility(R.id.ll_friend_layout, View.GONE);
            //设置发送者时间
            holder.setText(R.id.tv_chat_time_self, chatTimeString);

            //发送状态
            if (data.getSend_state() == 16) {
                // Send state 16 hides both the progress bar and the state icon, 17 shows only the
                // state icon, and any other value shows only the progress bar.
                holder.setVisibility(R.id.pb_send_message, View.INVISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.INVISIBLE);
            } else if (data.getSend_state() == 17) {
                holder.setVisibility(R.id.pb_send_message, View.INVISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.pb_send_message, View.VISIBLE);
                holder.setVisibility(R.id.iv_send_state, View.INVISIBLE);
            }

            //设置头像
            ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(sender_imuser);
            if (chatUserinfo != null) {
                // The build flavor decides only which placeholder image is used while the avatar
                // URL loads or when it fails.
                if (FlavorUtils.isSupportYouShouFunction()) {
                    holder.loadImage(R.id.iv_sender_head, chatUserinfo.getLogourl(), R.mipmap.ys_default_profile);
                } else {
                    holder.loadImage(R.id.iv_sender_head, chatUserinfo.getLogourl(), R.mipmap.zj_head_n_img);
                }
            } else {
                ChatUtil.syncUserBaseInfo(holder.getContext(), sender_imuser, 8);
            }

            // The body is bound after the common parts, and isSender tells the subclass which
            // block's views to fill.
            onBindChatContent(holder, data, position, true);

        } else {
            holder.setVisibility(R.id.ll_sender_layout, View.GONE);
            holder.setVisibility(R.id.ll_friend_layout, View.VISIBLE);
            //设置接收者
            holder.setText(R.id.tv_chat_time_friend, chatTimeString);

            //点击头像
            holder.findViewById(R.id.iv_friend_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnChatItemClickListener != null) {
                        mOnChatItemClickListener.onFriendHeadClick(position);
                    }
                }
            });

            // The friend avatar is keyed by the message's sender account, not the current user's
            // account.
            ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(data.getSender_imuser());
            if (chatUserinfo != null) {
                if (FlavorUtils.isSupportYouShouFunction()) {
                    holder.loadImage(R.id.iv_friend_head, chatUserinfo.getLogourl(), R.mipmap.ys_default_profile);
                } else {
                    holder.loadImage(R.id.iv_friend_head, chatUserinfo.getLogourl(), R.mipmap.zj_head_n_img);
                }
            } else {
                ChatUtil.syncUserBaseInfo(holder.getContext(), data.getSender_imuser(), 8);
            }

            onBindChatContent(holder, data, position, false);

        }
    }

    /**
     * Subclasses fill in only the block that matches isSender; the other block is already hidden.
     */
    public abstract void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, int position, boolean isSender);


}
