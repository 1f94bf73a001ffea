/*
 * Picks a row kind for each chat message from its message_content_type code and, for most codes,
 * checks that the JSON content parses and carries its key field, then builds the matching item
 * renderer for that kind. Messages with an unknown code or an unusable payload fall to
 * TYPE_NOT_SUPPORT. While attached to a RecyclerView the adapter is subscribed to the default
 * EventBus and rebinds every row when user info is refreshed from chat.
 */
package com.valvivio.video.chat_new.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.items.MessageGiftAdapterItem;
import com.valvivio.video.chat_new.items.MessageImageAdapterItem;
import com.valvivio.video.chat_new.items.MessageLivingAdapterItem;
import com.valvivio.video.chat_new.items.MessageNotSurpportItem;
import com.valvivio.video.chat_new.items.MessageRedPackAdapterItem;
import com.valvivio.video.chat_new.items.MessageSoloInviteAdapterItem;
import com.valvivio.video.chat_new.items.MessageTextAdapterItem;
import com.valvivio.video.chat_new.items.MessageVideoAdapterItem;
import com.valvivio.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.valvivio.video.chat_new.object.entity.ChatLivingEntity;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.valvivio.video.chat_new.object.entity.ChatSoloEntity;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageRvAdapter extends CommonBaseRvAdapter<ChatMessageEntity> {

    /**
     * View-type codes returned by getItemViewType and matched in getAdapterItem; they only need to
     * be distinct, not ordered.
     */
    public final static int TYPE_CHAT_TEXT = 0x01;
    public final static int TYPE_CHAT_RED_PACK = 0x04;
    public final static int TYPE_CHAT_SOLO_INVITATE = 0x05;    //密聊邀请
    public final static int TYPE_CHAT_IMG = 0x02;

    public final static int TYPE_CHAT_VIDEO = 0x03;
    public final static int TYPE_CHAT_LIVING = 0x06;
    public final static int TYPE_CHAT_GIFT = 0x08;
    public final static int TYPE_CHAT_LIVE_ROOM_INVITE = 0x09;


    /**
     * Fallback kind for unknown content types and for payloads that fail to parse or lack their
     * required field.
     */
    public final static int TYPE_NOT_SUPPORT = -0x01;


    /**
     * Handed to each item when it is created in getAdapterItem, so items made before a later
     * setOnChatItemClickListener call keep the earlier listener.
     */
    private OnChatItemClickListener mOnChatItemClickListener;
    private boolean isFromLive;

    private String name;
    private String nickName;
    private String logoUrl;


    /**
     * Always sets isFromLive to false; the three profile strings are only passed on to
     * living-message items, and they stay null when the other constructor is used.
     */
    public MessageRvAdapter(Context mContext, String name, String nickName, String logoUrlr) {
        this(mContext, false);

        this.name = name;
        this.nickName = nickName;
        this.logoUrl = logoUrlr;
    }

    public MessageRvAdapter(Context context, boolean isFromLive) {
        super(context);
        this.isFromLive = isFromLive;
    }

    public void setOnChatItemClickListener(OnChatItemClickListener l) {
        this.mOnChatItemClickListener = l;
    }

    @Override
    protected IAdapterViewItem<ChatMessageEntity> getAdapterItem(int type) {
        // Each branch builds a new item for one code from getItemViewType; the live-room invite
        // reuses the text item with its flag set to true, and any other value, including
        // TYPE_NOT_SUPPORT, gets the unsupported item.
        if (type == TYPE_CHAT_TEXT) {
            return new MessageTextAdapterItem(mContext, mOnChatItemClickListener, false);
        } else if (type == TYPE_CHAT_RED_PACK) {
            return new MessageRedPackAdapterItem(mContext, mOnChatItemClickListener);
        } else if (type == TYPE_CHAT_SOLO_INVITATE) {
            Logger.e("ssss", "TYPE_CHAT_SOLO_INVITATE " + type);
            return new MessageSoloInviteAdapterItem(mContext, mOnChatItemClickListener, isFromLive);
        } else if (type == TYPE_CHAT_IMG) {
            return new MessageImageAdapterItem(mContext, mOnChatItemClickListener);
        } else if (type == TYPE_CHAT_VIDEO) {
            return new MessageVideoAdapterItem(mContext, mOnChatItemClickListener);
        } else if (type == TYPE_CHAT_LIVING) {
            Logger.e("ssss", "TYPE_CHAT_LIVING " + type);
            return new MessageLivingAdapterItem(mContext, mOnChatItemClickListener, name, nickName, logoUrl);
        } else if (type == TYPE_CHAT_GIFT) {
            return new MessageGiftAdapterItem(mContext, mOnChatItemClickListener);
        } else if (type == TYPE_CHAT_LIVE_ROOM_INVITE) {
            return new MessageTextAdapterItem(mContext, mOnChatItemClickListener, true);
        } else {
            Logger.e("ssss", "不支持的消息 " + type);
            return new MessageNotSurpportItem(mContext, mOnChatItemClickListener);
        }
    }

    /**
     * Delivered on the main thread so notifyDataSetChanged can touch the views; only the user-info
     * refresh event is handled, and all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case EventBusMessage.MSG_REFRESH_USER_INFO_FROM_CHAT:
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The JSON content is parsed again on every call; no parsed result is kept between calls.
        ChatMessageEntity data = getList().get(position);
        String msgContent = data.getMessage_content();
        String msgType = data.getMessage_content_type();
        // Codes 0 and 8 need no payload check; every other known code returns its type only when
        // the parsed content has a non-empty key field, e.g. code 1 whose JSON has no url falls
        // through to TYPE_NOT_SUPPORT.
        if (TextUtils.equals("0", msgType)) {
            return TYPE_CHAT_TEXT;
        } else if (TextUtils.equals("3", msgType)) {
            //密聊邀请
            ChatSoloEntity chatSoloEntity = GsonUtil.fromJson(msgContent, ChatSoloEntity.class);
            if (chatSoloEntity != null && !TextUtils.isEmpty(chatSoloEntity.getSoloId())) {
                Logger.e("ssss", "密聊正常");
                return TYPE_CHAT_SOLO_INVITATE;
            }
        } else if (TextUtils.equals("1", msgType)) {
            //图片
            ChatMediaEntity picData = GsonUtil.fromJson(msgContent, ChatMediaEntity.class);
            if (picData != null && !TextUtils.isEmpty(picData.getUrl())) {
                return TYPE_CHAT_IMG;
            }
        } else if (TextUtils.equals("4", msgType)) {
            //视频
            ChatMediaEntity videoData = GsonUtil.fromJson(msgContent, ChatMediaEntity.class);
            if (videoData != null && !TextUtils.isEmpty(videoData.getUrl())) {
                return TYPE_CHAT_VIDEO;
            }
        } else if (TextUtils.equals("6", msgType)) {
            //飞机票
            ChatLivingEntity liveData = GsonUtil.fromJson(msgContent, ChatLivingEntity.class);
            if (liveData != null && !TextUtils.isEmpty(liveData.getVid())) {
                Logger.e("ssss", "飞机票正常");
                return TYPE_CHAT_LIVING;
            }
        } else if (TextUtils.equals("5", msgType)) {
            ChatGiftTypeEntity giftData = GsonUtil.fromJson(msgContent, ChatGiftTypeEntity.class);
            if (giftData != null && !TextUtils.isEmpty(giftData.getIcon())) {
                return TYPE_CHAT_GIFT;
            }
        } else if (TextUtils.equals("2", msgType)) {
            ChatRedDevelopEntity devEntity = GsonUtil.fromJson(msgContent, ChatRedDevelopEntity.class);
            if (devEntity != null && !TextUtils.isEmpty(devEntity.getContent())) {
                return TYPE_CHAT_RED_PACK;
            }
        } else if (TextUtils.equals("8", msgType)) {
            return TYPE_CHAT_LIVE_ROOM_INVITE;
        }

        // Reached by an unknown code or by a known code whose payload check failed.
        Logger.e("ssss", "走了 TYPE_NOT_SUPPORT" + msgType);
        return TYPE_NOT_SUPPORT;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        releaseEventBus();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBus.getDefault().register(this);
    }

    /**
     * The isRegistered check makes a second call, or a call while not attached, do nothing; being
     * public, it can also be called by an owner before detach.
     */
    public void releaseEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Passed to every item renderer at creation; each callback takes a row position.
     */
    public interface OnChatItemClickListener {
        void onFriendHeadClick(int pos);

        void onMessageLongClick(int pos);
    }
}
