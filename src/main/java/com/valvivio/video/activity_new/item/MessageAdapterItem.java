package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qzsoup.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.MessageFollowUser;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.object.entity.ChatLivingEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

/**
 * Binds two kinds of rows: system message groups and private letters. Other data types bind
 * nothing.
 */
public class MessageAdapterItem implements IAdapterViewItem<Object> {
    private Context context;
    ViewHolder viewHolder = null;
    private SwipeRecyclerView mRecyclerView;

    public MessageAdapterItem(Context context, SwipeRecyclerView mRecyclerView) {
        this.context = context;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // The holder is stored on this item, and onBindData reads it, so onBindView must run
        // before it.
        viewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object data, int position) {
        if (data instanceof NewMessageGroupEntityArray.MessageEntity) {
            // System message groups cannot be swiped. Private letters enable the swipe menu below.
            mRecyclerView.setSwipeItemMenuEnabled(position, false);
            NewMessageGroupEntityArray.MessageEntity messageEntity = (NewMessageGroupEntityArray.MessageEntity) data;
            UserUtil.loadUserPhoto(context, messageEntity.getIcon(), viewHolder.ivMessagePhoto);
            viewHolder.tvMessageTitle.setText(messageEntity.getTitle());
            // Types 0, 3, 4 and 5 show the latest text, and type 1 shows the follower's remark
            // name. Any other type leaves the content text as it was.
            if (messageEntity.getType() == 0
                    || messageEntity.getType() == 3
                    || messageEntity.getType() == 4
                    || messageEntity.getType() == 5) {

                if (messageEntity.getLatestContent() != null && messageEntity.getLatestContent().getData() != null) {
                    viewHolder.tvMessageContent.setText(messageEntity.getLatestContent().getData().getText());
                } else {
                    viewHolder.tvMessageContent.setText("");
                }

            } else if (messageEntity.getType() == 1) {
                MessageFollowUser messageFollowUser = null;
                if (messageEntity.getLatestContent() != null) {
                    messageFollowUser = messageEntity.getLatestContent().getData();
                }
                if (messageFollowUser != null) {
                    viewHolder.tvMessageContent.setText(UserUtil.getUserRemark(context, messageFollowUser.getName(), messageFollowUser.getNickname()));
                } else {
                    viewHolder.tvMessageContent.setText("");
                }
            }
            // Clears any compound drawables left on the content view by a recycled row.
            viewHolder.tvMessageContent.setCompoundDrawables(null, null, null, null);
            viewHolder.tvMessageTime.setText(DateTimeUtil.getFormatDate(messageEntity.getUpdateTime(),"yy-MM-dd"));
            // Counts from 1 to 99 are shown as-is, and anything larger is capped, e.g. 150 becomes
            // "99+". Zero or a negative count hides the badge.
            if (messageEntity.getUnread() > 0) {
                String strSnData = "";
                if (messageEntity.getUnread() <= 99) {
                    strSnData = strSnData + messageEntity.getUnread();
                } else {
                    strSnData = "99+";
                }
                viewHolder.tvMessageCount.setText(strSnData);
                viewHolder.tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMessageCount.setVisibility(View.GONE);
            }
        } else if (data instanceof PrivateLetter) {
            mRecyclerView.setSwipeItemMenuEnabled(position, true);
            PrivateLetter privateLetter = (PrivateLetter) data;
            viewHolder.tvMessageTime.setText(DateTimeUtil.formatToCustom(privateLetter.getMessageTime()));
            //判断头像不为空  和姓名不为空
            ChatUserEntity chatUserEntity = ChatUserUtil.getChatUserinfo(privateLetter.getImUser());
            // If the cached chat user lacks an avatar or nickname, a placeholder is shown and a
            // sync is requested. The real values appear on a later bind.
            if (chatUserEntity == null || TextUtils.isEmpty(chatUserEntity.getLogourl()) || TextUtils.isEmpty(chatUserEntity.getNickname())) {
                if (FlavorUtils.isSupportYouShouFunction()) {
                    viewHolder.ivMessagePhoto.setImageResource(R.mipmap.ys_default_profile);//设置默认头像
                } else {
                    viewHolder.ivMessagePhoto.setImageResource(R.mipmap.zj_head_n_img);//设置默认头像
                }

                viewHolder.tvMessageTitle.setText("");
                ChatUtil.syncUserBaseInfo(context, privateLetter.getImUser(), 9);
            } else {
                // The avatar comes from the letter itself, while the nickname comes from the
                // cached chat user.
                UserUtil.loadUserPhoto(context, privateLetter.getAvatar(), viewHolder.ivMessagePhoto);
                viewHolder.tvMessageTitle.setText(chatUserEntity.getNickname());
            }

            if (privateLetter.getUnReadMessageCount() > 0) {


                String strSnData = "";
                if (privateLetter.getUnReadMessageCount() <= 99) {
                    strSnData = strSnData + privateLetter.getUnReadMessageCount();
                } else {
                    strSnData = "99+";
                }
                viewHolder.tvMessageCount.setText(strSnData);

                viewHolder.tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvMessageCount.setVisibility(View.GONE);
            }
            // The room is created if it does not exist, so this lookup always has a room id to
            // query.
            long roomId = ChatRoomUtil.createOrQueryRoom(privateLetter);
            ChatMessageEntity entity = ChatUtil.getLastMessageFromRoom(roomId);

            if (entity != null) {
                // These setters write into the list item, so the content-type branch below reads
                // the room's latest message rather than the letter's original values.
                privateLetter.setMessageContent(entity.getMessage_content());
                privateLetter.setMessageContentType(entity.getMessage_content_type());
                privateLetter.setMessageType(entity.getMessage_type());
                privateLetter.setMessageTime(entity.getMessage_send_time());
                privateLetter.setMessageId(entity.getServer_id());
            }
            // Content types are compared as strings, and unknown types show the not-supported
            // text.
            if ("2".equals(privateLetter.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.red_pack_new);
            } else if ("3".equals(privateLetter.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.private_solo);
            } else if ("1".equals(privateLetter.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.private_img);
            } else if ("4".equals(privateLetter.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.private_video);
            } else if ("0".equals(privateLetter.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(privateLetter.getMessageContent());
            } else if ("5".equals(privateLetter.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.chat_gift);
            } else if ("6".equals(privateLetter.getMessageContentType())) {
                // Type 6 content is JSON. If parsing yields null, the content text is left
                // unchanged.
                ChatLivingEntity link = GsonUtil.fromJson(privateLetter.getMessageContent(), ChatLivingEntity.class);
                if (link != null) {
                    viewHolder.tvMessageContent.setText(link.getTitle());
                }

            } else if (TextUtils.equals("8", privateLetter.getMessageContentType())) {
                viewHolder.tvMessageContent.setText(R.string.tease_you);
            } else {
                viewHolder.tvMessageContent.setText(context.getString(R.string.txt_not_support));

            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_message_layout;
    }

    class ViewHolder {
        @BindView(R.id.iv_message_photo)
        CircleImageView ivMessagePhoto;
        @BindView(R.id.tv_message_title)
        AppCompatTextView tvMessageTitle;//标题区域
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;//时间区域
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;//内容区域
        @BindView(R.id.tv_message_count)
        TextView tvMessageCount;//数字区域

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
