/*
 * Binds one row of a ranking list whose entries live in a list passed at construction; each row
 * reads the entry three places past its own position. onBindViews caches the row's views into
 * fields and must run before onUpdateViews. onUpdateViews first resets everything a reused row may
 * carry over. It then fills in rank, nickname, amount, level badges, live indicator and avatar
 * decoration, and finally masks the row when the user is hidden. Nickname masking is driven by a
 * static flag, so setting it through any instance changes the output of every instance.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.brivatix.common.util.Logger;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class NewAssetsRankAdapterItem implements AdapterItem<NewAssetsRankUserEntity> {

    /**
     * Read by index in onUpdateViews; only the reference is stored, so changes the caller makes to
     * the same list are seen on the next bind.
     */
    private List<NewAssetsRankUserEntity> mRankUserEntities;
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
    private Context mContext;
    private AppCompatImageView iv_avatar_frame, iv_gz;//像框标识
    private View stateLayout;
    /**
     * Static, so it is shared by every instance of this class rather than held per adapter.
     */
    private static boolean isHideNicknameStart = false;

    public NewAssetsRankAdapterItem(Context context, List<NewAssetsRankUserEntity> userEntity) {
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
        iv_avatar_frame = parent.findViewById(R.id.iv_avatar_frame);
        iv_gz = parent.findViewById(R.id.iv_gz);
        stateLayout = parent.findViewById(R.id.item_state_display);
        // In the flavor where this check is true, the live indicator field points at the alternate
        // view, so later visibility changes apply to that view instead of the one found just
        // above.
        if (FlavorUtils.isSupportYouShouFunction()) {
            userLivingIv = (ImageView) parent.findViewById(R.id.flag_living_ys);
        }
    }

    public void isHideNicknameStart(boolean isHide) {
        isHideNicknameStart = isHide;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(NewAssetsRankUserEntity model, int position) {

        // Row position p shows entry p + 3; for example, with five entries, positions 0 and 1 bind
        // indices 3 and 4, while position 2 would need index 5 and returns without touching any
        // view.
        if (position + 3 >= mRankUserEntities.size()) return;
        NewAssetsRankUserEntity newAssetsRankUserEntity = mRankUserEntities.get(position + 3);

        // Rows are reused, so frame, guard icon, live flag, photo and name weight are reset here
        // before this entry's values decide them again; the stealth branch below sets the weight
        // to 2 and hides the state layout, which would otherwise carry over to the next entry
        // bound here.
        iv_avatar_frame.setVisibility(View.INVISIBLE);
        iv_gz.setVisibility(View.INVISIBLE);
        userLivingIv.setVisibility(View.INVISIBLE);
        mRankingUserPhoto.setImageBitmap(null);
        LinearLayout.LayoutParams stateParams = (LinearLayout.LayoutParams) mRankingUserName.getLayoutParams();
        stateParams.weight = 1;
        mRankingUserName.setLayoutParams(stateParams);
        stateLayout.setVisibility(View.VISIBLE);

        mRankingNumberTv.setText("");
        // Rank 7 becomes "   7   "; the flavor block below may replace this with a zero-padded
        // form.
        mRankingNumberTv.setText("   " + newAssetsRankUserEntity.getRank() + "   ");//文字两边增加空格
        mRankingNumberTv.setBackgroundResource(0);
        mRankingUserName.setText(getShowNickname(newAssetsRankUserEntity.getNickname()));
        // The four consumption ranking types show the contributed amount, with a nobility badge
        // only when the nobility level is positive and no anchor badge; any other type, including
        // null, shows the received amount and the anchor level badge.
        if ("consume".equals(newAssetsRankUserEntity.getType())
                || "monthconsume".equals(newAssetsRankUserEntity.getType())
                || "weekconsume".equals(newAssetsRankUserEntity.getType())
                || "yearconsume".equals(newAssetsRankUserEntity.getType())) {

            mRankingUserRankTv.setText(R.string.contribute_e_coin_count);
            mRankingEconTv.setText("" + newAssetsRankUserEntity.getRiceCoin());

            mAnchorLevelIv.setVisibility(View.GONE);
            userNobleIv.setVisibility(View.GONE);
            if (newAssetsRankUserEntity.getNobelLevel() > 0) {
                userNobleIv.setVisibility(View.VISIBLE);
                UserUtil.setUserLevel(userNobleIv, 5, newAssetsRankUserEntity.getNobelLevel());
            } else {
                userNobleIv.setVisibility(View.GONE);
            }
        } else {
            mRankingUserRankTv.setText("收到贡献");
            mRankingEconTv.setText("" + newAssetsRankUserEntity.getRiceCoin());
            UserUtil.setUserLevel(mAnchorLevelIv, 3, newAssetsRankUserEntity.getAnchorLevel());
            mAnchorLevelIv.setVisibility(View.VISIBLE);

            userNobleIv.setVisibility(View.GONE);

        }
        if (FlavorUtils.isSupportYouShouFunction()) {
            mRankingEconTv.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            mRankingEconTv.setTextSize(14);
            mRankingEconTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            mRankingUserName.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            mRankingEconTv.setTextSize(13);
            mRankingNumberTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));
            // Only single-digit ranks change: rank 7 shows "07" with no surrounding spaces, while
            // rank 12 keeps the padded text set earlier.
            if (newAssetsRankUserEntity.getRank() < 10) {
                mRankingNumberTv.setText("0" + newAssetsRankUserEntity.getRank());
            }
        }
        // The live indicator shows only when the entry has a live object with a non-empty vid; the
        // animated image loaded into it differs by flavor.
        if (newAssetsRankUserEntity.getLive() == null || TextUtils.isEmpty(newAssetsRankUserEntity.getLive().getVid())) {
            userLivingIv.setVisibility(View.GONE);
        } else {
            userLivingIv.setVisibility(View.VISIBLE);
            if (mContext != null) {
                Glide.with(mContext)
                        .asGif()
                        .load(FlavorUtils.isSupportYouShouFunction() ? R.drawable.ic_attention_living : R.drawable.ic_on_living)
                        .into(userLivingIv);
            }
        }
        //是否显示像框
        if (newAssetsRankUserEntity.getUserPendant() > 0) {
            // The pendant id, as a string, is the preferences key for the frame image URL; a
            // missing key yields the empty default, which hides the frame.
            String tagUrl = Preferences.getInstance().getString(String.valueOf(newAssetsRankUserEntity.getUserPendant()), "");
            if (TextUtils.isEmpty(tagUrl)) {
                iv_avatar_frame.setVisibility(View.INVISIBLE);
            } else {
                iv_avatar_frame.setVisibility(View.VISIBLE);
                UserUtil.frameRelative(mContext, iv_avatar_frame, mRankingUserPhoto, tagUrl, newAssetsRankUserEntity.getUserPendant());
            }
        } else {
            iv_avatar_frame.setVisibility(View.INVISIBLE);
        }
        //没有像框，开启了守护
        if (iv_avatar_frame.getVisibility() != View.VISIBLE && newAssetsRankUserEntity.getNobelLevel() > 0) {
            UserUtil.showNoble(newAssetsRankUserEntity.getNobelLevel(), iv_gz, mRankingUserPhoto, iv_avatar_frame);

        }
        //没有像框，没有开启守护
        if (iv_avatar_frame.getVisibility() != View.VISIBLE && iv_gz.getVisibility() != View.VISIBLE) {
            mRankingUserPhoto.setIsVip(newAssetsRankUserEntity.getCert() > 0 ? 1 : 0);
        }

        Logger.d("lytest", "isRich=" + newAssetsRankUserEntity.isRich());

        // A stealth user who is not rich is shown as an anonymous placeholder: the state layout is
        // removed, the name takes weight 2 to fill its space, and all avatar decorations and the
        // live flag set above are hidden again.
        if (newAssetsRankUserEntity.getStealth() && !newAssetsRankUserEntity.isRich()) {
            stateLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams stateParamsMyu = (LinearLayout.LayoutParams) mRankingUserName.getLayoutParams();
            stateParamsMyu.weight = 2;
            mRankingUserName.setLayoutParams(stateParamsMyu);

            mRankingUserName.setText(R.string.mystery_man);
            mRankingUserPhoto.setImageResource(R.drawable.ic_mystery_man);
            mRankingUserPhoto.setIsVip(0);
            iv_avatar_frame.setVisibility(View.INVISIBLE);
            iv_gz.setVisibility(View.INVISIBLE);
            userLivingIv.setVisibility(View.GONE);

        } else {
            UserUtil.showUserPhoto(mContext, newAssetsRankUserEntity.getLogoUrl(), mRankingUserPhoto);
        }

        UserUtil.setGender(mRankingGenderTv, newAssetsRankUserEntity.getGender());
        UserUtil.setUserLevel(mUserLevelTv, 1, newAssetsRankUserEntity.getLevel());
        UserUtil.setUserLevel(mUserVipLevelIv, 2, newAssetsRankUserEntity.getVipLevel());
        mUserLevelTv.setText("" + newAssetsRankUserEntity.getLevel());

    }

    /**
     * When the static flag is set and the name is non-empty, the first character is replaced by
     * two asterisks, so "Alice" becomes "**lice"; null or empty names pass through unchanged.
     */
    private String getShowNickname(String nickname) {

        if (isHideNicknameStart && !TextUtils.isEmpty(nickname)) {
            return "**" + nickname.substring(1);
        }
        return nickname;
    }
}
