/*
 * Shows a live-stream message. Own messages show only a fixed hint text. Received messages parse
 * the content JSON into a living entity, show the anchor name, cover and title, and on tap open
 * the live studio watcher for its vid.
 */
package com.valvivio.video.chat_new.items;

import android.app.Activity;
import android.content.Context;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatLivingEntity;
import com.valvivio.video.utils.GsonUtil;

/**
 * 显示正在直播条目
 */
public class MessageLivingAdapterItem extends BaseMessageAdapterItem {
    private Context mContext;
    /**
     * name and nickName come from the constructor and are the same for every row this item binds,
     * unlike the cover and vid, which come from each message.
     */
    private final String name;
    private final String logoUrl;
    private final String nickName;

    public MessageLivingAdapterItem(Context context,
                                    MessageRvAdapter.OnChatItemClickListener onChatItemClickListener,
                                    String name,
                                    String nickName,
                                    String logoUrl) {
        super(context, onChatItemClickListener);
        this.mContext = context;
        this.name = name;
        this.nickName = nickName;
        this.logoUrl = logoUrl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_living_type;
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, int position, boolean isSender) {
        if (isSender) {
            // Sender rows never parse the message content.
            holder.setText(R.id.iv_sender_content, R.string.message_item_video_hint);
        } else {
            //直播间的一些相关信息
            final ChatLivingEntity livingEntity = GsonUtil.fromJson(data.getMessage_content(), ChatLivingEntity.class);
            // When parsing yields null, the received row sets no text, no cover and no click
            // listener.
            if (livingEntity != null) {
                holder.setText(R.id.tv_anchor_name, livingEntity.getNickname());
                holder.loadImageRound(R.id.ic_living_cover, livingEntity.getCover());
                holder.setText(R.id.tv_living_desc, livingEntity.getTitle());

                // The listener is set on the holder itself, not on a single child view.
                holder.setOnClickListener(v -> {
                    VideoEntity2 videoEntity = new VideoEntity2();
                    videoEntity.setName(name);
                    videoEntity.setNickname(nickName);
                    videoEntity.setLogourl(livingEntity.getCover());
                    videoEntity.setThumb(livingEntity.getCover());
                    videoEntity.setPermission(livingEntity.getPermission());
                    videoEntity.setVid(livingEntity.getVid());
                    // Any exception, including a ClassCastException when mContext is not an
                    // Activity, is caught and only printed, so the tap does nothing visible.
                    try {
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable((Activity) mContext, livingEntity.getVid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }
}
