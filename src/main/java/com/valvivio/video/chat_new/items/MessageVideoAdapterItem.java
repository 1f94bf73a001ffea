/*
 * Shows a video message as a thumbnail that opens a player screen when tapped. The content is
 * parsed into a ChatMediaEntity, and content that parses to null binds nothing. For the sender, a
 * rounded local-file preview is loaded first when a file path exists. Both branches then extract a
 * frame from the URL on a thread pool and post it back to the UI thread. A tag on the view
 * discards frames for a URL the view no longer shows.
 */
package com.valvivio.video.chat_new.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.activity.ChatDisplayVideoActivity;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.VideoUtils;
import com.valvivio.video.utils.thread.ThreadPoolManager;

public class MessageVideoAdapterItem extends BaseMessageAdapterItem {

    public MessageVideoAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(context, onChatItemClickListener);
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, final int position, boolean bySelf) {
        final ChatMediaEntity mediaEntity = GsonUtil.fromJson(data.getMessage_content(), ChatMediaEntity.class);
        if (mediaEntity == null) {
            return;
        }

        // One listener instance is shared by both branches and captures the parsed entity.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player opens only when the host context is SingleChatActivity; anywhere else
                // the tap is ignored.
                if (!(mContext instanceof SingleChatActivity)) {
                    return;
                }
                Intent videoIntent = new Intent(mContext, ChatDisplayVideoActivity.class);
                videoIntent.putExtra("key_path", mediaEntity.getUrl());
                mContext.startActivity(videoIntent);
            }
        };

        if (bySelf) {
            if (!TextUtils.isEmpty(mediaEntity.getFilePath())) {
                // If the frame extraction below produces a bitmap, it is later written into this
                // same view with setImageBitmap.
                holder.loadImageRound(R.id.iv_sender_content, mediaEntity.getFilePath());
            }
            ImageView iv = (ImageView) holder.findViewById(R.id.iv_sender_content);
            iv.setOnClickListener(clickListener);
            loadFisrtTimeImage(mediaEntity.getUrl(), iv);
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnChatItemClickListener.onMessageLongClick(position);
                    return true;
                }
            });
        } else {
            // Received messages use the same view id and get a tap listener but no long-press
            // listener.
            ImageView iv = (ImageView) holder.findViewById(R.id.iv_sender_content);
            iv.setOnClickListener(clickListener);
            loadFisrtTimeImage(mediaEntity.getUrl(), iv);
        }
    }

    private void loadFisrtTimeImage(String path, final ImageView iv) {
        // The tag records which URL the view currently expects. For example, if the view is bound
        // to A and then to B, A's late result finds tag B and is dropped.
        iv.setTag(R.id.iv_sender_content, path);
        ThreadPoolManager.get().execute(new Runnable() {
            @Override
            public void run() {
                // Extraction runs on the pool thread so the main thread stays free.
                final Bitmap bitmap = VideoUtils.createVideoThumbnail(path, 1);
                // A result is posted only if one was produced and the context is an Activity.
                // Otherwise it is discarded.
                if (bitmap != null && mContext instanceof Activity) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.equals(path, (String) iv.getTag(R.id.iv_sender_content))) {
                                iv.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_video;
    }
}
