/*
 * Binds one of the first three places of a contribution ranking into a header row. The type passed
 * to the constructor is matched against the first, second and third constants of
 * NewRiceRollContributorAdapter to choose the rank badge and the avatar frame. If it matches none,
 * those two images stay as the layout or an earlier bind left them. The row then shows the user's
 * name, count, gender, level badges and avatar, and a mystery placeholder replaces the name and
 * photo for hidden users. Taps on the spike button go to the listener given through
 * setOnSpikeListClickListener.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.qzsoup.R;
import com.valvivio.video.adapter.NewRiceRollContributorAdapter;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

/**
 * 贡献榜前三名头部界面
 */

public class FrontRiceRollContributorAdapterItem implements AdapterItem<RankUserEntity> {

    private Context mContext;
    private AppCompatImageView mAvatarFrame;
    private TextView mContributorTv;
    private TextView mUserGenderTv;
    private TextView mUserLevelTv;
    private ImageView mUserVipLevelIv;
    private ImageView mUserAuthorIv;
    private ImageView mUserNobleIv;
    private ImageView mRankingIv;
    private TextView mContributeTv;
    private TextView mContributeValue;
    private MyUserPhoto mMyUserPhoto;
    private Object mType;
    private TextView mSpikeTvBtn;
    /**
     * Must be set before the spike button is tapped, because the click handler calls it without a
     * null check.
     */
    private OnSpikeListClickListener spikeListClickListener;

    public FrontRiceRollContributorAdapterItem(Context context, Object type) {
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_rice_roll_contributor_front;
    }

    @Override
    public void onBindViews(View root) {
        mAvatarFrame = root.findViewById(R.id.iv_avatar_frame);
        mRankingIv = root.findViewById(R.id.ranking_iv);
        mContributorTv = root.findViewById(R.id.contributor_tv);
        mUserGenderTv = root.findViewById(R.id.user_gender_tv);
        mContributeValue = root.findViewById(R.id.contribute_value);
        mMyUserPhoto = root.findViewById(R.id.contribute_photo);
        mUserLevelTv = root.findViewById(R.id.user_level_tv);
        mUserVipLevelIv = root.findViewById(R.id.user_vip_level_iv);
        mUserAuthorIv = root.findViewById(R.id.user_vip_author_iv);
        mUserNobleIv = root.findViewById(R.id.user_vip_noble_iv);
        mContributeTv = root.findViewById(R.id.contribute_tv);
        mSpikeTvBtn = (TextView) root.findViewById(R.id.spikeItem);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final RankUserEntity model, int position) {

        if (mType == NewRiceRollContributorAdapter.ITEM_TYPE_FIRST) {
            mRankingIv.setImageResource(R.drawable.icon_con_rank_first);
            mAvatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1);
        } else if (mType == NewRiceRollContributorAdapter.ITEM_TYPE_SECOND) {
            mRankingIv.setImageResource(R.drawable.icon_con_rank_second);
            mAvatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1);
        } else if (mType == NewRiceRollContributorAdapter.ITEM_TYPE_THIRD) {
            mRankingIv.setImageResource(R.drawable.icon_con_rank_third);
            mAvatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1);
        }

        mContributorTv.setText(model.getNickname());
        // The count appears twice: as a bare number here, and in the next line inserted into the
        // rice_rank_count format string.
        mContributeValue.setText(model.getRiceroll() + "");
        mContributeTv.setText(String.format(mContext.getString(R.string.rice_rank_count), model.getRiceroll()));
        mMyUserPhoto.setIsVip(model.getVip());
        UserUtil.setGender(mUserGenderTv, model.getGender());
        UserUtil.setUserLevel(mUserLevelTv, 1, model.getLevel());
        UserUtil.setUserLevel(mUserVipLevelIv, 2, model.getVip_level());
        // The author badge is always hidden in this row.
        mUserAuthorIv.setVisibility(View.GONE);
        UserUtil.setUserLevelDrawable(mContext, 5, model.getNoble_level(), mUserNobleIv);
        // Runs after setUserLevel, so the level view ends with the plain level number as its text.
        mUserLevelTv.setText(model.getLevel() + "");

        // For a hidden user, the nickname set above is overwritten and the placeholder picture is
        // used instead of loading the logo URL.
        if (model.getList_stealth()) {
            mContributorTv.setText(R.string.mystery_man);
            mMyUserPhoto.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserUtil.showUserPhoto(mContext, model.getLogourl(), mMyUserPhoto);
        }

        // The listener captures this bind's model, so a tap reports the user currently shown in
        // the row.
        mSpikeTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spikeListClickListener.startSpikeList(model);
            }
        });
    }

    public void setOnSpikeListClickListener(OnSpikeListClickListener spikeListClickListener) {
        this.spikeListClickListener = spikeListClickListener;
    }

    public static interface OnSpikeListClickListener {
        void startSpikeList(RankUserEntity model);
    }

}
