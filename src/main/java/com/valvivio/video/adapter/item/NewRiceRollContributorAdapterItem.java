/*
 * Binds one contributor row of a rice-roll ranking: rank, nickname, contributed amount, an avatar
 * with a VIP flag, gender, and level, VIP and noble badges. onBindViews caches the views and must
 * run before onUpdateViews, which writes each cached view on every call so that reused rows keep
 * no earlier data.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.NewRankUserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

public class NewRiceRollContributorAdapterItem implements AdapterItem<NewRankUserEntity> {
    private Context mContext;
    private TextView mRankingTv;
    private TextView mContributorTv;
    private TextView mUserGenderTv;
    private TextView mContributeValue;
    private MyUserPhoto mMyUserPhoto;
    private TextView mUserLevelTv;
    private ImageView mUserVipLevelIv;
    private ImageView mUserAuthorIv;
    private ImageView mUserNobleIv;

    public NewRiceRollContributorAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public void onUpdateViews(NewRankUserEntity model, int position) {
        // Concatenating with an empty string makes the value a String, so the CharSequence
        // overload of setText runs rather than the resource-id one.
        mRankingTv.setText("" + model.getRank());
        mContributorTv.setText(model.getNickname());
        mContributeValue.setText("" + model.getRiceroll());
        //设置Vip用户头像
        mMyUserPhoto.setIsVip(model.getVip());
        UserUtil.setGender(mUserGenderTv, model.getGender());
        UserUtil.setUserLevel(mUserLevelTv, 1, model.getLevel());
        UserUtil.setUserLevel(mUserVipLevelIv, 2, model.getVip_level());
        // Runs after setUserLevel, so this plain level number replaces whatever text that call
        // left on the view.
        mUserLevelTv.setText("" + model.getLevel());
        // Only a list_stealth value of exactly 1 hides the user. It overwrites the nickname set
        // above and uses the mystery avatar instead of loading the photo; there is no rich-user
        // exception here.
        if (model.getList_stealth() == 1) {
            mContributorTv.setText(R.string.mystery_man);
            mMyUserPhoto.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserUtil.showUserPhoto(mContext, model.getLogourl(), mMyUserPhoto);
        }

        // The author badge is hidden for every row.
        mUserAuthorIv.setVisibility(View.GONE);
        UserUtil.setUserLevelDrawable(mContext, 5, model.getNoble_level(), mUserNobleIv);
    }

    @Override
    public void onBindViews(View root) {
        mRankingTv = root.findViewById(R.id.ranking_tv);
        mContributorTv = root.findViewById(R.id.contributor_tv);
        mUserGenderTv = root.findViewById(R.id.user_gender_tv);
        mContributeValue = root.findViewById(R.id.contribute_value);
        mMyUserPhoto = root.findViewById(R.id.contribute_photo);
        mUserLevelTv = root.findViewById(R.id.user_level_tv);
        mUserVipLevelIv = root.findViewById(R.id.user_vip_level_iv);
        mUserAuthorIv = root.findViewById(R.id.user_vip_author_iv);
        mUserNobleIv = root.findViewById(R.id.user_vip_noble_iv);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_rice_roll_contributor;
    }

    @Override
    public void onSetViews() {

    }
}
