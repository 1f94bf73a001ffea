/*
 * Fills one message-group row from a MessageEntity: icon, title, a subtitle taken from the latest
 * content, the update time and an unread badge. onBindViews must run before onUpdateViews.
 * onUpdateViews rewrites every view on each bind, so a recycled row shows nothing from its
 * previous message.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.MessageFollowUser;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.UserUtil;

/**
 * Row of one notification group in the message list: icon, title, latest content, time and the
 * unread badge, drawn like the secretary row.
 */
public class MessageGroupAdapterItem implements AdapterItem<NewMessageGroupEntityArray.MessageEntity> {

    private final Context mContext;
    private ImageView logoIv;
    private TextView titleTv;
    private TextView subtitleTv;
    private TextView dataTimeTv;
    private TextView unreadCountTv;

    public MessageGroupAdapterItem(Context context) {
        mContext = context;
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
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(NewMessageGroupEntityArray.MessageEntity message, int position) {
        UserUtil.loadUserPhoto(mContext, message.getIcon(), logoIv);
        titleTv.setText(message.getTitle());
        // Cleared first, so the subtitle stays empty when there is no latest content or when the
        // type is neither 0 nor 1.
        subtitleTv.setText("");
        if (message.getLatestContent() != null && message.getLatestContent().getData() != null) {
            MessageFollowUser data = message.getLatestContent().getData();
            // Type 0 shows the message text. Type 1 shows whatever getUserRemark picks from the
            // content's name and nickname.
            if (message.getType() == 0) {
                subtitleTv.setText(data.getText());
            } else if (message.getType() == 1) {
                subtitleTv.setText(UserUtil.getUserRemark(mContext, data.getName(), data.getNickname()));
            }
        }
        dataTimeTv.setText(DateTimeUtil.getFormatDate(message.getUpdateTime(), "MM/dd HH:mm"));
        if (message.getUnread() > 0) {
            // Counts above 99 are capped: 150 shows as "99+" and 7 shows as "7". A count of 0 or
            // less hides the badge.
            unreadCountTv.setText(message.getUnread() > 99 ? "99+" : "" + message.getUnread());
            unreadCountTv.setVisibility(View.VISIBLE);
        } else {
            unreadCountTv.setVisibility(View.GONE);
        }
    }
}
