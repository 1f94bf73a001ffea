/*
 * Binds one user row of a RecyclerView list. onBindView wraps the row view in a ViewHolder stored
 * in the shared viewHolder field, and onBindData fills that holder from a UserEntity, so
 * onBindView must run before onBindData or the first dereference fails. The list type given to the
 * constructor decides which extra views show and how the follow button is labelled. Tapping the
 * follow button calls attention, which sends a follow or unfollow request and, on a confirmed
 * success, updates both the entity's followed flag and the button.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class UserAdapterItem implements IAdapterViewItem<UserEntity> {
    private Context mContext;
    private int mType;

    public UserAdapterItem(Context context, int type) {
        this.mContext = context;
        this.mType = type;
    }

    /**
     * Written by onBindView and read by onBindData and its click listeners. Each onBindView call
     * replaces it, so it holds only the most recently created holder.
     */
    ViewHolder viewHolder = null;
    @Override
    public void onBindData(CommonBaseRVHolder<UserEntity> holder, final UserEntity user, int position) {

        UserUtil.loadUserPhoto(mContext, user.getLogourl(), viewHolder.ivUserPhoto);
        viewHolder.ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtil.showUserInfo(mContext, user.getName());
            }
        });

        String nickname = UserUtil.getUserRemark(mContext, user.getName(), user.getNickname());
        viewHolder.tvUserName.setText(nickname);
        UserUtil.setGender(viewHolder.tvUserSex,
                user.getGender(),
                user.getBirthday());
        viewHolder.tvUserSign.setText(user.getSignature());
        // This sets the default button state. A followed value of 1 gives a checked "已关注"
        // (followed), and any other value gives an unchecked "+ 关注" (follow). The type switch
        // below may override it.
        if (user.getFollowed() == 1) {
            viewHolder.ivUserAttention.setChecked(true);
            viewHolder.ivUserAttention.setText("已关注");
        } else {
            viewHolder.ivUserAttention.setChecked(false);
            viewHolder.ivUserAttention.setText("+ 关注");
        }
        // mType picks the extra per-list changes. Invite lists keep the default button, friends
        // lists hide it, interest lists show the level, and nearby lists show the distance and
        // hide the level.
        switch (mType) {
            case UserAdapterItem.TYPE_INVITE_FRIENDS:
                break;
            case UserAdapterItem.TYPE_FRIENDS:
                viewHolder.ivUserAttention.setVisibility(View.GONE);
                break;
            case UserAdapterItem.TYPE_NEW_FRIENDS:
            case UserAdapterItem.TYPE_FANS:
            case UserAdapterItem.TYPE_BOTH_FOLLOWER:
                // In fan-related lists a followed user whose faned value is also 1 is labelled as
                // a mutual follow ("相互关注"). An unfollowed user keeps the default "+ 关注" label.
                if (user.getFollowed() == 1) {
                    if (user.getFaned() == 1) {
                        viewHolder.ivUserAttention.setChecked(true);
                        viewHolder.ivUserAttention.setText("相互关注");
                    } else {
                        viewHolder.ivUserAttention.setChecked(true);
                        viewHolder.ivUserAttention.setText("已关注");
                    }
                }
                break;
            case UserAdapterItem.TYPE_INTEREST:
                viewHolder.tvUserLevel.setVisibility(View.VISIBLE);
                break;
            case UserAdapterItem.TYPE_NEARBY:
                viewHolder.tvUserDistance.setVisibility(View.VISIBLE);
                viewHolder.tvUserLevel.setVisibility(View.GONE);
                // Distances of 1000 or more are shown in kilometres with one decimal, using the
                // default locale's format. For example, 1500 becomes "1.5km" and 800 becomes
                // "800m".
                viewHolder.tvUserDistance.setText((user.getDistance()
                        >= 1000 ? String.format("%.1f", user.getDistance() / 1000f) + "km" : user.getDistance() + "m"));
                break;
        }
        viewHolder.ivUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at tap time, not bind time. After a successful follow sets
                // followed to 1, the next tap therefore sends unfollow.
                String state = user.getFollowed() == 1 ? "unfollow" : "follow";
                attention(state, viewHolder.ivUserAttention, user);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the friends list a tap opens a chat, but only when the user has a non-empty
                // name. Every other list type opens the user's profile.
                if (mType == TYPE_FRIENDS) {//好友列表时进入聊天页面
                    if (user != null && !TextUtils.isEmpty(user.getName())) {
                        ChatUtil.openChatRoomByNumber(mContext, user.getName());
                    }
                } else {
                    UserUtil.showUserInfo(mContext, user.getName());
                }
            }
        });
    }

    /**
     * Sends the request matching state ("follow" or "unfollow"; any other string does nothing) for
     * the user's name. On success it updates both the entity and the button passed in, so the next
     * tap sees the new followed value.
     */
    private void attention(final String state, final AppCompatCheckedTextView ivUserAttention, final UserEntity user) {
        if ("follow".equals(state)) {
            ApiHelper.setFollow(mContext, user.getName(), "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<DataEntity> response) {
                    DataEntity dataEntity = response.body();
                    // A success counts only when the body is non-null and getData is true. Any
                    // other body leaves the entity and the button unchanged and shows no message.
                    if (null != dataEntity && dataEntity.getData()) {
                        // Posts code 38 to the default EventBus before the local update.
                        EventBus.getDefault().post(new EventBusMessage(38));
                        user.setFollowed(1);
                        SingleToast.show(mContext, R.string.msg_follow_success);
                        // After a follow, a user who already has faned set to 1 is labelled as a
                        // mutual follow. This applies only in the fan, mutual-follower and
                        // new-friends lists.
                        if (user.getFaned() == 1 &&
                                (mType == TYPE_BOTH_FOLLOWER ||
                                        mType == TYPE_FANS ||mType == TYPE_NEW_FRIENDS)) {
                            ivUserAttention.setChecked(true);
                            ivUserAttention.setText("互相关注");
                        } else {
                            ivUserAttention.setChecked(true);
                            ivUserAttention.setText("已关注");
                        }
                    }
                }

                @Override
                public void onLotusError(int type, String msg) {
                    super.onLotusError(type, msg);
                    // Two known server error codes map to localized messages. Any other error text
                    // is shown as received.
                    if ("E_USER_FOLLOW_SELF".equals(msg)) {
                        SingleToast.show(mContext, R.string.msg_is_yourself);
                    } else if ("E_USER_NOT_EXISTS".equals(msg)) {
                        //用户不存在
                        SingleToast.show(mContext, R.string.user_not_exists);
                    } else {
                        SingleToast.show(mContext, msg);
                    }
                }
            });
        } else if ("unfollow".equals(state)) {
            ApiHelper.setUnFollow(mContext, user.getName(), "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<DataEntity> response) {
                    DataEntity dataEntity = response.body();
                    if (null != dataEntity && dataEntity.getData()) {
                        SingleToast.show(mContext, R.string.msg_unfollow_success);
                        // The unfollow success path resets the entity to 0 and returns the button
                        // to its unchecked "+ 关注" state, with no mutual-follow case.
                        user.setFollowed(0);
                        ivUserAttention.setChecked(false);
                        ivUserAttention.setText("+ 关注");
                    }
                }

                @Override
                public void onLotusError(int type, String msg) {
                    super.onLotusError(type, msg);
                    if ("E_USER_FOLLOW_SELF".equals(msg)) {
                        SingleToast.show(mContext, R.string.msg_is_yourself);
                    } else if ("E_USER_NOT_EXISTS".equals(msg)) {
                        //用户不存在
                        SingleToast.show(mContext, R.string.user_not_exists);
                    } else {
                        SingleToast.show(mContext, msg);
                    }
                }
            });
        }
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind through the generated ViewHolder binding.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_photo)
        CircleImageView ivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_sex)
        TextView tvUserSex;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.tv_user_sign)
        TextView tvUserSign;
        @BindView(R.id.tv_user_distance)
        TextView tvUserDistance;
        @BindView(R.id.iv_user_attention)
        AppCompatCheckedTextView ivUserAttention;

        @BindColor(R.color.notice_subcribe_text_color_selector_footheels)
        int color;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindView(CommonBaseRVHolder<UserEntity> holder) {
        viewHolder = new ViewHolder(holder.itemView);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_user_list_layout;
    }

    /**
     * These are list type codes passed to the constructor and compared in onBindData and the click
     * handlers.
     */
    public static final int TYPE_INVITE_FRIENDS = 0;
    public static final int TYPE_FRIENDS = 1;
    public static final int TYPE_FANS = 2;
    public static final int TYPE_SUBJECT = 3;
    public static final int TYPE_INTEREST = 4;
    public static final int TYPE_NEARBY = 3;
    public static final int TYPE_BOTH_FOLLOWER = 5;
    public static final int TYPE_NEW_FRIENDS = 6;
    public static final int TYPE_SECRETARY = 7;
}
