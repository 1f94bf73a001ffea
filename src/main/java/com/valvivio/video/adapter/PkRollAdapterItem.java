/*
 * Binds one row of the PK roll list: rank, avatar, name, contribution score, VIP and noble badges,
 * and guardian badge. The item is created per view, onBindViews builds the ViewHolder, and
 * onUpdateViews then fills it for each entity and position. onUpdateViews uses viewHolder, so
 * onBindViews must run first.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.pk.PkRollListEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

public class PkRollAdapterItem implements AdapterItem<PkRollListEntity> {

    private Context mContext;

    public PkRollAdapterItem(Context context) {
        mContext = context;
    }

    /**
     * Set in onBindViews; null until then.
     */
    ViewHolder viewHolder;

    @Override
    public int getLayoutResId() {
        return R.layout.item_pk_roll_layout;
    }

    @Override
    public void onBindViews(View root) {
        viewHolder = new ViewHolder(root);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PkRollListEntity userEntity, int position) {

        viewHolder.userGuardLevelTv.setText(userEntity.getGuardianLevel() + "");

        // Stealth entries show a placeholder image and name instead of the user's own photo and
        // nickname.
        if (userEntity.isListStealth()){
            viewHolder.contributePhoto.setImageResource(R.drawable.ic_mystery_man);
            viewHolder.pkName.setText(R.string.mystery_man);
        }else{
            UserUtil.showUserPhoto(mContext, userEntity.getLogoUrl(), viewHolder.contributePhoto);
            viewHolder.pkName.setText(userEntity.getNickname());
        }

        // Both guardian views are made visible again on every update, because recycled rows may
        // have been hidden by the no-guardian branch below.
        viewHolder.userGuardLevelTv.setVisibility(View.VISIBLE);
        viewHolder.pkGuard.setVisibility(View.VISIBLE);


        viewHolder.pkContribution.setText(userEntity.getScore() + "");
        /**
         * 设置vip等级
         */
        UserUtil.setUserLevelDrawable(mContext, 2, userEntity.getVipLevel(), viewHolder.userVipLevel);
        /**
         * 设置贵族等级
         */
        UserUtil.setUserLevelDrawable(mContext, 5, userEntity.getNobelLevel(), viewHolder.userVipNoble);
        /**
         * 设置守护等级，只显示守护的标志
         */
        if (userEntity.getGuardianType() == 3) {
            viewHolder.pkGuard.setBackgroundResource(R.drawable.ic_guard_love1);
            viewHolder.userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_love_level);
        } else if (userEntity.getGuardianType() == 2) {
            viewHolder.pkGuard.setBackgroundResource(R.drawable.ic_guard_live1);
            viewHolder.userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_live_level);
        } else if (userEntity.getGuardianType() == 1) {
            viewHolder.pkGuard.setBackgroundResource(R.drawable.ic_guard_normal1);
            viewHolder.userGuardLevelTv.setBackgroundResource(R.drawable.ic_guard_normal_level);
        }else{
            viewHolder.userGuardLevelTv.setVisibility(View.GONE);
            viewHolder.pkGuard.setVisibility(View.GONE);
        }
        // The first three positions show a medal background with empty text. From index 3 the text
        // shows the one-based rank, so position 3 displays "4". The background is cleared because
        // a recycled view may still carry a medal.
        if (position >= 3) {
            viewHolder.pkRoll.setBackground(null);
            viewHolder.pkRoll.setText(position + 1 + "");
        } else {
            viewHolder.pkRoll.setText("");
            int[] pkImageId = new int[]{R.drawable.ic_pk_roll1, R.drawable.ic_pk_roll2, R.drawable.ic_pk_roll3};
            if (position >= 0 && position < pkImageId.length) {
                viewHolder.pkRoll.setBackgroundResource(pkImageId[position]);
            }
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated
     * PkRollAdapterItem$ViewHolder_ViewBinding, which fails if any bound id is missing from the
     * layout.
     */
    static class ViewHolder {


        @BindView(R.id.pk_roll)
        TextView pkRoll;
        @BindView(R.id.contribute_photo)
        MyUserPhoto contributePhoto;
        @BindView(R.id.pk_guard)
        ImageView pkGuard;
        @BindView(R.id.pk_name)
        TextView pkName;
        @BindView(R.id.user_vip_level)
        ImageView userVipLevel;
        @BindView(R.id.user_vip_noble)
        ImageView userVipNoble;
        @BindView(R.id.user_guard_level_tv)
        TextView userGuardLevelTv;
        @BindView(R.id.pk_contribution)
        TextView pkContribution;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
