/*
 * Shows one user in search results and lets the viewer follow or unfollow that user. onBindView
 * builds a ViewHolder from the row's root view, onBindData fills it from a SearchUserEntity and
 * sets click handlers, and attention sends the request and, on success, updates the entity's
 * followed flag and the button. The ViewHolder is kept in a field, so onBindView must run before
 * onBindData. The button's look depends on FlavorUtils.isQz(): in that flavor a background with a
 * text label, otherwise an icon background with empty text.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.graphics.Color;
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
import com.valvivio.video.bean.search.SearchUserEntity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

/**
 * 搜索 的 用户
 * <p>
 */

public class SearchUserAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;

    /**
     * Replaced on every onBindView call and read by onBindData and its click listeners.
     */
    private ViewHolder mViewHolder;

    public SearchUserAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBindView(final CommonBaseRVHolder holder) {
        mViewHolder = new ViewHolder(holder.getRootView());
    }

    @Override
    public void onBindData(CommonBaseRVHolder holder, Object object, int position) {

        // The item must be a SearchUserEntity; any other object fails here with a
        // ClassCastException.
        final SearchUserEntity entity = (SearchUserEntity) object;
        UserUtil.loadUserPhoto(mContext, entity.getLogoUrl(), mViewHolder.ivUserPhoto);
        mViewHolder.ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the photo and tapping the whole row both open the profile for
                // entity.getName().
                UserUtil.showUserInfo(mContext, entity.getName());
            }
        });

        // The shown name comes from UserUtil using both the account name and the nickname.
        String name = UserUtil.getUserRemark(mContext, entity.getName(), entity.getNickname());
        mViewHolder.tvUserName.setText(name);
        UserUtil.setGender(mViewHolder.tvUserSex, entity.getGender(), "");
        mViewHolder.tvUserSign.setText(entity.getSignature());
        // Only a value of 1 counts as followed; any other value shows the follow button.
        if (entity.getIsFollowed() == 1) {
            if (FlavorUtils.isQz()){
                mViewHolder.ivUserAttention.setBackgroundResource(R.drawable.qz_bg_search_focused);
                mViewHolder.ivUserAttention.setTextColor(Color.parseColor("#666666"));
                mViewHolder.ivUserAttention.setText("已关注");
            }else {
                mViewHolder.ivUserAttention.setBackgroundResource(R.drawable.ic_user_attentioned);
                mViewHolder.ivUserAttention.setText("");
            }
        } else {
            if (FlavorUtils.isQz()){
                mViewHolder.ivUserAttention.setBackgroundResource(R.drawable.qz_bg_search_unfocus);
                mViewHolder.ivUserAttention.setTextColor(-1);
                mViewHolder.ivUserAttention.setText("关注");
            }else {
                mViewHolder.ivUserAttention.setBackgroundResource(R.drawable.ic_user_add_attention);
                mViewHolder.ivUserAttention.setText("");
            }
        }
        mViewHolder.ivUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action;
                // The flag is read at click time, not bind time; attention changes it on success,
                // so the next click sends the opposite request.
                if (entity.getIsFollowed() == 1) {
                    action = "unfollow";
                } else {
                    action = "follow";
                }
                // mViewHolder is read when the click happens, so the button passed is the one in
                // the most recently built holder.
                attention(action, mViewHolder.ivUserAttention, entity);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtil.showUserInfo(mContext, entity.getName());
            }
        });
    }

    /**
     * Any action other than "unfollow" sends a follow request. A response counts as success only
     * when its body is non-null and getData() is true; otherwise neither the entity nor the button
     * changes.
     */
    private void attention(String action, final AppCompatCheckedTextView ivUserAttention, final SearchUserEntity searchUserEntity) {
        if ("unfollow".equals(action)) {
            ApiHelper.setUnFollow(mContext, searchUserEntity.getName(), "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entityResult = response.body();
                    if (entityResult != null && entityResult.getData()) {
                        SingleToast.show(mContext, R.string.msg_unfollow_success);
                        // Setting the flag to 0 makes the next click on this row send a follow
                        // request.
                        searchUserEntity.setIsFollowed(0);
                        if (FlavorUtils.isQz()){
                            ivUserAttention.setBackgroundResource(R.drawable.qz_bg_search_unfocus);
                            ivUserAttention.setTextColor(-1);
                            ivUserAttention.setText("关注");
                        }else {
                            ivUserAttention.setBackgroundResource(R.drawable.ic_user_add_attention);
                            ivUserAttention.setText("");
                        }
                    }
                }

                @Override
                public void onLotusError(int code, String errorString) {
                    // The base handling runs first; an extra message appears only when the server
                    // reports that the user tried to follow themselves.
                    super.onLotusError(code, errorString);
                    if ("E_USER_FOLLOW_SELF".equals(errorString)) {
                        SingleToast.show(mContext, R.string.msg_is_yourself);
                    }
                }
            });
        } else {
            ApiHelper.setFollow(mContext, searchUserEntity.getName(), "", new LotusCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entityResult = response.body();
                    if (entityResult != null && entityResult.getData()) {
                        searchUserEntity.setIsFollowed(1);
                        SingleToast.show(mContext, R.string.msg_follow_success);
                        // After a follow, a user who already follows back gets the mutual look
                        // ("互关" or the both-followed icon). onBindData does not read getIsFans, so
                        // a later rebind shows the plain followed look.
                        if (searchUserEntity.getIsFans() == 1) {
                            if (FlavorUtils.isQz()){
                                ivUserAttention.setBackgroundResource(R.drawable.qz_bg_search_focused);
                                ivUserAttention.setTextColor(Color.parseColor("#666666"));
                                ivUserAttention.setText("互关");
                            }else {
                                ivUserAttention.setBackgroundResource(R.drawable.ic_both_attentioned);
                                ivUserAttention.setText("");
                            }
                        } else {
                            if (FlavorUtils.isQz()){
                                ivUserAttention.setBackgroundResource(R.drawable.qz_bg_search_focused);
                                ivUserAttention.setTextColor(Color.parseColor("#666666"));
                                ivUserAttention.setText("已关注");
                            }else {
                                ivUserAttention.setBackgroundResource(R.drawable.ic_user_attentioned);
                                ivUserAttention.setText("");
                            }
                        }
                    }
                }

                @Override
                public void onLotusError(int code, String errorString) {
                    super.onLotusError(code, errorString);
                    if ("E_USER_FOLLOW_SELF".equals(errorString)) {
                        SingleToast.show(mContext, R.string.msg_is_yourself);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_list_layout;
    }

    /**
     * Fields are filled by ButterKnife from the row layout through the generated binding class.
     */
    public static class ViewHolder {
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
            // Binding has to happen first, since the flavor branch below uses ivUserAttention; in
            // the Qz flavor the button starts in the not-followed look until onBindData sets it.
            ButterKnife.bind(this, view);
            if (FlavorUtils.isQz()){
                ivUserAttention.setBackgroundResource(R.drawable.qz_bg_search_unfocus);
                ivUserAttention.setTextColor(-1);
                ivUserAttention.setText("关注");
            }
        }
    }
}
