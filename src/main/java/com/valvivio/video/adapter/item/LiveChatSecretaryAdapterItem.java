/*
 * Fills the message-list row for the secretary entry. Every onUpdateViews requests the message
 * group list, picks a group by id, and then writes the icon, title, preview text, time and unread
 * badge through updateView when the response arrives. From the row's own TempSecretary model only
 * the ignore-unread flag is used. iconString records the icon of the chosen group for
 * getMessageEntityIcon.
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
import com.valvivio.video.live.LiveChatManager;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;

import java.util.List;

public class LiveChatSecretaryAdapterItem implements AdapterItem<LiveChatManager.TempSecretary> {

    private Context mContext;
    private ImageView logoIv;
    private TextView titleTv;
    private TextView subtitleTv;
    private TextView dataTimeTv;
    private TextView unreadCountTv;
    /**
     * Stays null until a response with a matching group arrives.
     */
    private String iconString;

    public LiveChatSecretaryAdapterItem(Context context) {
        mContext = context;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.item_message_group;
    }

    @Override
    public void onBindViews(View root) {
        logoIv = (ImageView) root.findViewById(R.id.msg_logo_iv);
        titleTv = (TextView) root.findViewById(R.id.msg_title_tv);
        subtitleTv = (TextView) root.findViewById(R.id.msg_subtitle_tv);
        dataTimeTv = (TextView) root.findViewById(R.id.msg_date_time_tv);
        unreadCountTv = (TextView) root.findViewById(R.id.msg_unread_count_tv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final LiveChatManager.TempSecretary message, int position) {
        // A new request is made on every update, and its result is written to whatever views are
        // bound when it returns.
        IApi.INSTANCE.messageGroupList().subscribe(new SimpleObserver<NewMessageGroupEntityArray>() {
            @Override
            protected void onError(ApiException ex) {
                // Failures go to the shared failure handler and leave the row's views unchanged.
                RequestUtil.handleRequestFailed(ex.getMessage());
            }

            @Override
            public void onNext(NewMessageGroupEntityArray result) {
                if (result != null) {
                    List<NewMessageGroupEntityArray.MessageEntity> array = result.getList();
                    NewMessageGroupEntityArray.MessageEntity matched = null;
                    // The loop does not stop at a match, so the last matching entity wins. Under
                    // FuRong, for example, ids in the order 6 then 20 select the entity with id
                    // 20.
                    for (NewMessageGroupEntityArray.MessageEntity entity : array) {
                        // The FuRong flavor accepts ids 20, 6 and 0; every other flavor accepts
                        // only id 0.
                        if (FlavorUtils.isFuRong()) {
                            if (entity.getId() == 20 || entity.getId() == 6 || entity.getId() == 0) {
                                matched = entity;
                                iconString = entity.getIcon();
                            } else {
                                continue;
                            }
                        } else {
                            if (entity.getId() == 0) {
                                matched = entity;
                                iconString = entity.getIcon();
                            } else {
                                continue;
                            }
                        }
                    }
                    // With no match, the row keeps whatever it showed before.
                    if (matched != null) {
                        updateView(matched, message.isIgnoreUnread());
                    }
                }
            }
        });
    }

    private void updateView(NewMessageGroupEntityArray.MessageEntity message, boolean ignoreUnread) {
        UserUtil.loadUserPhoto(mContext, message.getIcon(), logoIv);
        titleTv.setText(message.getTitle());
        // Type 0 shows the latest content's text, and type 1 shows the follow user's remark name.
        // Other types leave the subtitle unchanged.
        if (message.getType() == 0) {
            if (message.getLatestContent() != null && message.getLatestContent().getData() != null) {
                subtitleTv.setText(message.getLatestContent().getData().getText());
            } else {
                subtitleTv.setText("");
            }
        } else if (message.getType() == 1) {
            MessageFollowUser followUser = null;
            if (message.getLatestContent() != null) {
                followUser = message.getLatestContent().getData();
            }
            if (followUser != null) {
                subtitleTv.setText(UserUtil.getUserRemark(mContext, followUser.getName(), followUser.getNickname()));
            } else {
                subtitleTv.setText("");
            }
        }
        // Removes any compound drawables from the subtitle.
        subtitleTv.setCompoundDrawables(null, null, null, null);
        // Formats the update time as month/day hour:minute.
        dataTimeTv.setText(DateTimeUtil.getFormatDate(message.getUpdateTime(), "MM/dd HH:mm"));
        // Writes zero into the entity itself, so the badge check below hides the count.
        if (ignoreUnread) {
            message.setUnread(0);
        }
        if (message.getUnread() > 0) {
            String unreadCount;
            // The count is capped for display: 150 shows "99+", 7 shows "7", and 0 hides the
            // badge.
            if (message.getUnread() > 99) {
                unreadCount = "99+";
            } else {
                unreadCount = "" + message.getUnread();
            }
            unreadCountTv.setText(unreadCount);
            unreadCountTv.setVisibility(View.VISIBLE);
        } else {
            unreadCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the icon of the last matched group, or null before any response has matched.
     */
    public String getMessageEntityIcon() {
        return iconString;
    }
}
