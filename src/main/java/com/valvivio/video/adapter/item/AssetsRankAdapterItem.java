/*
 * Fills one row of the assets ranking from a shared list of RankUserEntity, reading entry position
 * + 3 rather than the model it is handed. onBindViews looks up the row's views once. onUpdateViews
 * then writes rank, name and avatar, and picks between a spending layout and a received-riceroll
 * layout by the entry's type. Hidden users get a mystery name and picture.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class AssetsRankAdapterItem implements AdapterItem<RankUserEntity> {

    /**
     * The full ranking, top three included, so its indexes run three ahead of row positions.
     */
    private List<RankUserEntity> mRankUserEntities;
    private Context mContext;
    private TextView mRankingNumberTv;
    private MyUserPhoto mRankingUserPhoto;
    private TextView mRankingUserName;
    private TextView mRankingGenderTv;
    private TextView mRankingUserRankTv;
    private TextView mRankingEconTv;
    private TextView mUserLevelTv;
    private ImageView mUserVipLevelIv;
    private ImageView mAnchorLevelIv;
    private ImageView userNobleIv;
    private ImageView userLivingIv;

    public AssetsRankAdapterItem(Context context, List<RankUserEntity> userEntity) {
        mContext = context;
        mRankUserEntities = userEntity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_tab_person_ranking;
    }

    @Override
    public void onBindViews(View parent) {
        mRankingNumberTv = (TextView) parent.findViewById(R.id.ranking_number_tv);
        mRankingUserPhoto = (MyUserPhoto) parent.findViewById(R.id.ranking_user_photo);
        mRankingUserName = (TextView) parent.findViewById(R.id.ranking_user_name_tv);
        mRankingUserRankTv = (TextView) parent.findViewById(R.id.ranking_user_rank_tv);
        mRankingEconTv = (TextView) parent.findViewById(R.id.ranking_user_rank_ecoin_tv);
        mRankingGenderTv = (TextView) parent.findViewById(R.id.ranking_user_name_gender_tv);
        mUserLevelTv = (TextView) parent.findViewById(R.id.user_level_tv);
        mUserVipLevelIv = (ImageView) parent.findViewById(R.id.user_vip_level_iv);
        mAnchorLevelIv = (ImageView) parent.findViewById(R.id.user_anchor_level_iv);
        userNobleIv = (ImageView) parent.findViewById(R.id.user_vip_noble_iv);
        userLivingIv = (ImageView) parent.findViewById(R.id.flag_living);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(RankUserEntity model, int position) {
        // The first three entries are drawn by the top-three item, so row p shows entry p + 3.
        if (position + 3 >= mRankUserEntities.size()) return;
        // With 10 entries, row 6 reads index 9. Row 7 fails the guard above, and its views keep
        // whatever they last showed.
        RankUserEntity entity = mRankUserEntities.get(position + 3);

        mRankingNumberTv.setText("   " + entity.getRank() + "   ");
        mRankingUserName.setText(entity.getNickname());
        // The four consume types rank spending, so the row shows ecoin spent and a noble badge.
        // Any other type, null included, ranks income and shows riceroll received with the anchor
        // level.
        if ("consume".equals(entity.getType())
                || "monthconsume".equals(entity.getType())
                || "weekconsume".equals(entity.getType())
                || "yearconsume".equals(entity.getType())) {
            mRankingUserRankTv.setText(R.string.contribute_e_coin_count);
            mRankingEconTv.setText("" + entity.getCostecoin());
            // Each branch sets the visibility of both the anchor icon and the noble icon, because
            // a recycled row may still show either one from an earlier entry.
            mAnchorLevelIv.setVisibility(View.GONE);
            if (entity.getNoble_level() > 0) {
                userNobleIv.setVisibility(View.VISIBLE);
                // A noble level of 0 or less hides the badge instead of drawing it.
                UserUtil.setUserLevel(userNobleIv, 5, entity.getNoble_level());
            } else {
                userNobleIv.setVisibility(View.GONE);
            }
        } else {
            mRankingUserRankTv.setText("收到贡献");
            mRankingEconTv.setText("" + entity.getRiceroll());
            UserUtil.setUserLevel(mAnchorLevelIv, 3, entity.getAnchor_level());
            mAnchorLevelIv.setVisibility(View.VISIBLE);
            userNobleIv.setVisibility(View.GONE);
        }
        // A non-empty vid shows the live flag. The hidden-user branch below can still turn it off.
        userLivingIv.setVisibility(TextUtils.isEmpty(entity.getVid()) ? View.GONE : View.VISIBLE);

        // Runs after the nickname and the live flag are set, so for a hidden user it overrides
        // both and also clears the VIP mark on the photo.
        if (entity.getList_stealth()) {
            mRankingUserName.setText(R.string.mystery_man);
            mRankingUserPhoto.setImageResource(R.drawable.ic_mystery_man);
            mRankingUserPhoto.setIsVip(0);
            userLivingIv.setVisibility(View.GONE);
        } else {
            mRankingUserPhoto.setIsVip(entity.getVip());
            UserUtil.showUserPhoto(mContext, entity.getLogourl(), mRankingUserPhoto);
        }
        UserUtil.setGender(mRankingGenderTv, entity.getGender());
        UserUtil.setUserLevel(mUserLevelTv, 1, entity.getLevel());
        UserUtil.setUserLevel(mUserVipLevelIv, 2, entity.getVip_level());
        // Written after setUserLevel, so the plain level number is the text that ends up shown.
        mUserLevelTv.setText("" + entity.getLevel());
    }
}
