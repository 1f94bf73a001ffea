/*
 * Shows a red envelope message. Tapping the envelope in either block opens a RedEnvelopInfoDialog
 * for the envelope parsed from the content. Own envelopes also report long-clicks to the listener.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.valvivio.video.dialog.RedEnvelopInfoDialog;
import com.valvivio.video.utils.GsonUtil;

/**
 * 红包消息类型
 */
public class MessageRedPackAdapterItem extends BaseMessageAdapterItem {
    public MessageRedPackAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener onChatItemClickListener) {
        super(context, onChatItemClickListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_type_red_envelop;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {

    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, final int position, boolean isSender) {
        // Parsed once per bind and captured by the listeners. A null result is still passed to the
        // dialog unchanged.
        final ChatRedDevelopEntity redDevelopEntity = GsonUtil.fromJson(data.getMessage_content(), ChatRedDevelopEntity.class);
        if (isSender) {
            View viewSelf = holder.findViewById(R.id.chat_red_pack_by_self);
            viewSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra true argument marks the envelope as the user's own; the friend
                    // side uses the two-argument constructor.
                    RedEnvelopInfoDialog dialog = new RedEnvelopInfoDialog(mContext, redDevelopEntity, true);
                    dialog.showWithRequest();
                }
            });
            viewSelf.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true below consumes the long press, so the tap that opens the
                    // dialog does not also fire.
                    if (mOnChatItemClickListener != null) {
                        mOnChatItemClickListener.onMessageLongClick(position);
                    }
                    return true;
                }
            });
        } else {
            // The friend's envelope gets only the tap listener and no long-click handling.
            holder.findViewById(R.id.chat_red_pack_by_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedEnvelopInfoDialog dialog = new RedEnvelopInfoDialog(mContext, redDevelopEntity);
                    dialog.showWithRequest();
                }
            });
        }
    }
}
