/*
 * Renders a one-to-one invite message inside the chat list. The message content is JSON that is
 * parsed into a ChatSoloEntity. A row sent by the current user shows a fixed hint. A received row
 * shows the invite title and makes its tap area clickable. A tap either shows a "forbidden in
 * live" toast or fetches the solo record. A successful fetch opens LiveWaitingCallActivity with
 * that record.
 */
package com.valvivio.video.chat_new.items;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.object.entity.ChatSoloEntity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;

public class MessageSoloInviteAdapterItem extends BaseMessageAdapterItem {

    /**
     * When true, tapping a received invite only shows a toast and sends no request. The
     * two-argument constructor sets it to false.
     */
    private boolean fromLive;

    public MessageSoloInviteAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener chatItemClickListener, boolean from) {
        super(context, chatItemClickListener);
        fromLive = from;
    }

    public MessageSoloInviteAdapterItem(Context context, MessageRvAdapter.OnChatItemClickListener chatItemClickListener) {
        this(context, chatItemClickListener, false);
    }

    @Override
    public void onBindChatContent(CommonBaseRVHolder<ChatMessageEntity> holder, ChatMessageEntity data, int position, boolean bySelf) {
        // Parsed once per bind and captured by the click listener, so a tap always acts on the
        // entity of the message bound last. The result may be null, which both the title and the
        // tap handler check.
        final ChatSoloEntity chatSoloEntity = GsonUtil.fromJson(data.getMessage_content(), ChatSoloEntity.class);
        if (bySelf) {
            holder.setText(R.id.iv_sender_content, R.string.message_item_solo_hint);
        } else {
            if (null != chatSoloEntity) {
                holder.setText(R.id.msg_content, chatSoloEntity.getTitle());
            }
            // setOnClickListener replaces any earlier listener on this view, so rebinding a row
            // does not stack listeners.
            holder.findViewById(R.id.ll_solo_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != chatSoloEntity) {
                        if (fromLive) {
                            SingleToast.show(mContext, R.string.solo_in_live_forbid);
                        } else {
                            requestSoloChat(chatSoloEntity);
                        }
                    }
                }
            });
        }
    }

    private void requestSoloChat(ChatSoloEntity chatSoloEntity) {
        if (null == chatSoloEntity) {
            return;
        }
        String soloId = chatSoloEntity.getSoloId();
        // Results arrive through the callback. Each of the three outcomes (body, server error,
        // transport error) is handled separately below.
        ApiHelper.soloInfo(mContext, soloId, "", new LotusCallback<SoloEntity>() {
            @Override
            public void onSuccess(Response<SoloEntity> response) {
                SoloEntity soloEntity = response.body();
                // Only a body with a non-empty name and status 1 opens the waiting screen. For
                // example, status 0 or an empty name ends the tap silently, with no toast.
                if (null != soloEntity && !TextUtils.isEmpty(soloEntity.getName()) && soloEntity.getStatus() == 1) {
                    Intent intent = new Intent(mContext, LiveWaitingCallActivity.class);
                    intent.putExtra("data", soloEntity);
                    mContext.startActivity(intent);
                    // The statistics event is recorded only after the activity has been started.
                    StatisticsUtil.statisticEvent("one_to_one_invite_url");
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                // Shows the server's message text after the default error handling. A transport
                // failure in onError shows the generic network-error string instead.
                SingleToast.show(mContext, message);
            }

            @Override
            public void onError(Response<SoloEntity> response) {
                super.onError(response);
                SingleToast.show(mContext, R.string.Network_error);
            }
        });
    }

    /**
     * Nothing is set up per view; all binding happens per message in onBindChatContent.
     */
    @Override
    public void onBindView(CommonBaseRVHolder<ChatMessageEntity> holder) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_send_msg_solo_invitate;
    }
}
