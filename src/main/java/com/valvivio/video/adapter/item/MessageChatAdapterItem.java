package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatLivingEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;

/**
 * One conversation row; anchorName marks which empty conversation gets the default anchor advice.
 */
public class MessageChatAdapterItem implements AdapterItem<PrivateLetter> {

    private Context mContext;

    private ImageView logoIv;
    private TextView titleTv;
    private TextView subtitleTv;
    private TextView dataTimeTv;
    private TextView unreadCountTv;
    private TextView dafaultAnchorTv;
    private View.OnCreateContextMenuListener mOnCreateContextMenuListener;
    private View.OnLongClickListener mOnLongClickListener;
    private String anchorName = "";

    public MessageChatAdapterItem(Context context, String anchorName) {
        mContext = context;
        this.anchorName = anchorName;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_message_group;
    }

    @Override
    public void onBindViews(View root) {
        logoIv = root.findViewById(R.id.msg_logo_iv);
        titleTv = root.findViewById(R.id.msg_title_tv);
        subtitleTv = root.findViewById(R.id.msg_subtitle_tv);
        dataTimeTv = root.findViewById(R.id.msg_date_time_tv);
        unreadCountTv = root.findViewById(R.id.msg_unread_count_tv);
        dafaultAnchorTv = root.findViewById(R.id.anchor_chat_tv);

        // Listeners are attached only when views are bound, so they must be set before the item
        // inflates its root.
        if (mOnCreateContextMenuListener != null) {
            root.setOnCreateContextMenuListener(mOnCreateContextMenuListener);
        }
        if (mOnLongClickListener != null) {
            root.setOnLongClickListener(mOnLongClickListener);
        }
    }

    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener) {
        this.mOnCreateContextMenuListener = onCreateContextMenuListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PrivateLetter data, int position) {
        UserUtil.loadUserPhoto(mContext, data.getAvatar(), logoIv);
        titleTv.setText(data.getNickname());
        // A positive message id means the conversation has a message to preview; otherwise the row
        // is a placeholder.
        if (data.getMessageId() > 0) {
            dataTimeTv.setText(DateTimeUtil.formatToCustom(data.getMessageTime()));
            Utils.fitScreen(mContext, (ViewGroup) dafaultAnchorTv.getParent(), dafaultAnchorTv, 0.18f, 0, 0, 0, 0, 0);
            dafaultAnchorTv.setVisibility(View.GONE);
            dataTimeTv.setVisibility(View.VISIBLE);
            boolean showLastMessage = true;
            int messageCount = data.getUnReadMessageCount();
            if (messageCount > 0) {
                // The badge is capped, e.g. 99 shows "99" and 150 shows "99+".
                String count = 99 >= messageCount ? "" + messageCount : "99+";
                unreadCountTv.setText(count);
                unreadCountTv.setVisibility(View.VISIBLE);
            } else {
                unreadCountTv.setVisibility(View.GONE);
                // With no unread messages, the preview is refreshed from the local room, and data
                // is overwritten so later binds see the same last message.
                ChatMessageEntity chatMessageEntity
                        = ChatUtil.getLastMessageFromRoom(ChatRoomUtil.createOrQueryRoom(data));
                if (chatMessageEntity != null) {
                    data.setMessageContent(chatMessageEntity.getMessage_content());
                    data.setMessageContentType(chatMessageEntity.getMessage_content_type());
                    data.setMessageType(chatMessageEntity.getMessage_type());
                    data.setMessageTime(chatMessageEntity.getMessage_send_time());
                    data.setMessageId(chatMessageEntity.getServer_id());
                } else {
                    // An empty room clears the subtitle instead of showing stale content.
                    showLastMessage = false;
                }
            }
            if (showLastMessage) {
                // Content types map to labels; "0" is plain text, and any unlisted type shows the
                // not-supported text.
                if ("2".equals(data.getMessageContentType())) {
                    subtitleTv.setText(R.string.red_pack_new);
                } else if ("3".equals(data.getMessageContentType())) {
                    subtitleTv.setText(R.string.private_solo);
                } else if ("1".equals(data.getMessageContentType())) {
                    subtitleTv.setText(R.string.private_img);
                } else if ("4".equals(data.getMessageContentType())) {
                    subtitleTv.setText(R.string.private_video);
                } else if ("0".equals(data.getMessageContentType())) {
                    subtitleTv.setText(data.getMessageContent());
                } else if ("5".equals(data.getMessageContentType())) {
                    subtitleTv.setText(R.string.chat_gift);
                } else if ("6".equals(data.getMessageContentType())) {
                    ChatLivingEntity chatLivingEntity =
                            GsonUtil.fromJson(data.getMessageContent(), ChatLivingEntity.class);
                    // If the JSON does not parse, the subtitle is not set.
                    if (chatLivingEntity != null) {
                        subtitleTv.setText(chatLivingEntity.getTitle());
                    }
                } else if (TextUtils.equals("8", data.getMessageContentType())) {
                    subtitleTv.setText(mContext.getString(R.string.tease_you));
                } else {
                    subtitleTv.setText(mContext.getString(R.string.txt_not_support));
                }
            } else {
                subtitleTv.setText("");
            }
        } else {
            unreadCountTv.setVisibility(View.GONE);
            Utils.fitScreen(mContext, (ViewGroup) dafaultAnchorTv.getParent(), dafaultAnchorTv, 0.18f, 0, 0, 0, 0, 0);
            // An empty anchorName means no conversation is treated as the anchor's; only a
            // matching IM user gets the advice text in place of the time.
            if (TextUtils.isEmpty(anchorName) || !anchorName.equals(data.getImUser())) {
                subtitleTv.setText("");
                dafaultAnchorTv.setVisibility(View.GONE);
                dataTimeTv.setVisibility(View.VISIBLE);
            } else {
                dafaultAnchorTv.setVisibility(View.VISIBLE);
                dataTimeTv.setVisibility(View.GONE);
                subtitleTv.setText(mContext.getString(R.string.anchor_default_advise));
            }
        }
    }
}
