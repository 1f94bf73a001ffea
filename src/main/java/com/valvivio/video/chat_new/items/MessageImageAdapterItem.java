/*
 * Shows an image message. The content JSON is parsed into a media entity, and a rounded image is
 * loaded into the sender or the friend block. Tapping either image opens ChatDisplayImageActivity
 * with the remote URL. Only the sender's image also reports long-clicks to the listener.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.activity.ChatDisplayImageActivity;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;

/**
 * 消息图片类型
 */
public class MessageImageAdapterItem extends BaseMessageAdapterItem {

    public MessageImageAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(context, onChatItemClickListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_image;
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, final int position, boolean isSender) {
        // If parsing yields null, nothing is bound and no click listeners are set.
        final ChatMediaEntity mediaEntity = GsonUtil.fromJson(data.getMessage_content(), ChatMediaEntity.class);
        if (mediaEntity != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer opens only when the item's context is a SingleChatActivity; in
                    // any other context, tapping does nothing.
                    if (mContext instanceof SingleChatActivity) {
                        Intent intent = new Intent(mContext, ChatDisplayImageActivity.class);
                        // The viewer always receives the remote URL under "key_path", even for the
                        // sender's image that was first shown from a local file.
                        intent.putExtra("key_path", mediaEntity.getUrl());
                        mContext.startActivity(intent);
                    }
                }
            };
            if (isSender) {
                // When a local file path exists, it is loaded first; the URL load below is then
                // issued on the same view anyway.
                if (!TextUtils.isEmpty(mediaEntity.getFilePath())) {
                    holder.loadImageRound(R.id.iv_sender_content, mediaEntity.getFilePath());
                }
                if (FlavorUtils.isSupportYouShouFunction()) {
                    holder.loadImageRound(R.id.iv_sender_content, mediaEntity.getUrl(), R.mipmap.ys_default_profile);
                } else {
                    holder.loadImageRound(R.id.iv_sender_content, mediaEntity.getUrl(), R.mipmap.zj_head_n_img);
                }
                ImageView ivSenderContent = ((ImageView) holder.findViewById(R.id.iv_sender_content));
                ivSenderContent.setOnClickListener(onClickListener);
                // Returning true consumes the long press, so the tap listener does not also fire.
                ivSenderContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (mOnChatItemClickListener != null) {
                            mOnChatItemClickListener.onMessageLongClick(position);
                        }
                        return true;
                    }
                });
            } else {
                if (FlavorUtils.isSupportYouShouFunction()) {
                    holder.loadImageRound(R.id.iv_friend_content, mediaEntity.getUrl(), R.mipmap.ys_default_profile);
                } else {
                    holder.loadImageRound(R.id.iv_friend_content, mediaEntity.getUrl(), R.mipmap.zj_head_n_img);
                }
                // The friend's image gets only the tap listener and no long-click handling.
                holder.findViewById(R.id.iv_friend_content).setOnClickListener(onClickListener);
            }
        }
    }
}
