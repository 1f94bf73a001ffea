/*
 * Fills one user row and handles its follow button. onBindViews keeps the context and views.
 * onUpdateViews writes photo, name, gender and signature, plus the fields the type allows, and
 * stores the shown user in mUser. A tap sends a follow or unfollow request; its callback updates
 * the entity, and updates the button too if the row still shows that user.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.user.BaseUserEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

/**
 * One UserEntity row of a user list; the type given by the subclass (0 follower, 1 fans,
 * 2 nearby, 4 interest, 5 both follow) picks the extra fields shown.
 */
public class UserAdapterItem implements AdapterItem<UserEntity> {
    private static final int TYPE_NEARBY = 2;
    private static final int TYPE_INTEREST = 4;

    /**
     * Only compared with 2 and 4 here, so any other type shows neither distance nor level.
     */
    private final int mType;
    private Context mContext;
    private CircleImageView ivUserPhoto;
    private TextView tvUserName;
    private TextView tvUserSex;
    private TextView tvUserLevel;
    private TextView tvUserSign;
    private TextView tvUserDistance;
    private AppCompatCheckedTextView ivUserAttention;
    /**
     * The user currently bound. The request callback compares it by identity to tell whether the
     * row was rebound in the meantime.
     */
    private UserEntity mUser;

    public UserAdapterItem(int type) {
        mType = type;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_user_list_layout;
    }

    @Override
    public void onBindViews(View root) {
        // The context comes from the row, so onUpdateViews and attention both depend on this
        // having run first.
        mContext = root.getContext();
        ivUserPhoto = root.findViewById(R.id.iv_user_photo);
        tvUserName = root.findViewById(R.id.tv_user_name);
        tvUserSex = root.findViewById(R.id.tv_user_sex);
        tvUserLevel = root.findViewById(R.id.tv_user_level);
        tvUserSign = root.findViewById(R.id.tv_user_sign);
        tvUserDistance = root.findViewById(R.id.tv_user_distance);
        ivUserAttention = root.findViewById(R.id.iv_user_attention);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(final UserEntity user, int position) {
        UserUtil.loadUserPhoto(mContext, user.getLogourl(), ivUserPhoto);
        tvUserName.setText(UserUtil.getUserRemark(mContext, user.getName(), user.getNickname()));
        UserUtil.setGender(tvUserSex, user.getGender(), user.getBirthday());
        tvUserSign.setText(user.getSignature());
        tvUserLevel.setVisibility(mType == TYPE_INTEREST ? View.VISIBLE : View.GONE);
        if (mType == TYPE_NEARBY) {
            tvUserDistance.setVisibility(View.VISIBLE);
            // Shows metres below 1000 and kilometres with one decimal from 1000 up: 850 gives
            // "850m", 1500 gives "1.5km".
            tvUserDistance.setText(user.getDistance() >= 1000
                    ? String.format("%.1f", user.getDistance() / 1000f) + "km" : user.getDistance() + "m");
        } else {
            tvUserDistance.setVisibility(View.GONE);
        }
        mUser = user;
        showFollowed(user.getFollowed() == BaseUserEntity.FOLLOWED);
        // The handler captures this bind's user. Whether to follow or unfollow is only decided
        // when the button is tapped.
        ivUserAttention.setOnClickListener(v -> attention(user));
    }

    private void showFollowed(boolean followed) {
        ivUserAttention.setChecked(followed);
        ivUserAttention.setText(followed ? "已关注" : "+ 关注");
    }

    /** Follows or unfollows as the row stands, and redraws the button once the server agrees. */
    private void attention(final UserEntity user) {
        // Any state other than FOLLOWED counts as not followed, so the tap follows.
        final boolean follow = user.getFollowed() != BaseUserEntity.FOLLOWED;
        LotusCallback<DataEntity> callback = new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity dataEntity = response.body();
                // Only a body whose data flag is true changes anything. Otherwise the entity, the
                // button and the toast are all left alone.
                if (dataEntity != null && dataEntity.getData()) {
                    user.setFollowed(follow ? 1 : 0);
                    // If the row now shows another user, only the entity is updated and the button
                    // is left to that user.
                    if (mUser == user) {
                        showFollowed(follow);
                    }
                    SingleToast.show(mContext, follow ? R.string.msg_follow_success : R.string.msg_unfollow_success);
                }
            }
        };
        if (follow) {
            ApiHelper.setFollow(mContext, user.getName(), "", callback);
        } else {
            ApiHelper.setUnFollow(mContext, user.getName(), "", callback);
        }
    }
}
