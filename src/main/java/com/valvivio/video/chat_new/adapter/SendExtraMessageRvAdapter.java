/*
 * Lists a chat's extra send options as icons, each row showing the drawable resource held by its
 * ChatSendExtra entry.
 */
package com.valvivio.video.chat_new.adapter;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.chat_new.object.ChatSendExtra;

public class SendExtraMessageRvAdapter extends CommonBaseRvAdapter<ChatSendExtra> {

    public SendExtraMessageRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<ChatSendExtra> getAdapterItem(int position) {
        return new IAdapterViewItem<ChatSendExtra>() {
            @Override
            public void onBindView(CommonBaseRVHolder<ChatSendExtra> holder) {

            }

            @Override
            public void onBindData(CommonBaseRVHolder<ChatSendExtra> holder, ChatSendExtra data, int position) {
                // Takes the drawable resource id straight from the entry each time a row is bound.
                holder.setImage(R.id.iv_icon, data.getDrawableRes());
            }

            @Override
            public int getLayoutRes() {
                return R.layout.chat_item_send_extra_msg_layout;
            }
        };
    }

}
