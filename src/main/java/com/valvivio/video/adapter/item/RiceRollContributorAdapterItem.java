/*
 * Fills one riceroll contributor row from the RankUserEntity it is given: rank, nickname, riceroll
 * count, avatar, gender and level badges, and a spike button. onBindViews looks the views up once.
 * Each onUpdateViews call rewrites them and re-attaches the button's click handler for the current
 * model. The handler reaches the owner through the listener set on this item.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

/**
 * A contributor row below the top three: rank, user, riceroll count and the spike button.
 */
public class RiceRollContributorAdapterItem implements AdapterItem<RankUserEntity> {
    private final Context mContext;
    private TextView mRankingTv;
    private TextView mContributorTv;
    private TextView mUserGenderTv;
    private TextView mContributeValue;
    private MyUserPhoto mMyUserPhoto;
    private TextView mUserLevelTv;
    private ImageView mUserVipLevelIv;
    private ImageView mUserAuthorIv;
    private ImageView mUserNobleIv;
    private TextView mSpikeTvBtn;
    /**
     * Read when the button is tapped, not when the row is bound, so a listener set after binding
     * still takes effect. If it is null, taps do nothing.
     */
    private OnSpikeListClickListener spikeListClickListener;

    public RiceRollContributorAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_rice_roll_contributor;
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
        mSpikeTvBtn = root.findViewById(R.id.spikeItem);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(final RankUserEntity model, int position) {
        mRankingTv.setText("" + model.getRank());
        mContributorTv.setText(model.getNickname());
        mContributeValue.setText("" + model.getRiceroll());
        mMyUserPhoto.setIsVip(model.getVip());
        UserUtil.setGender(mUserGenderTv, model.getGender());
        UserUtil.setUserLevel(mUserLevelTv, 1, model.getLevel());
        UserUtil.setUserLevel(mUserVipLevelIv, 2, model.getVip_level());
        // Written after setUserLevel, so the level number is the text that ends up shown.
        mUserLevelTv.setText("" + model.getLevel());
        // Checked after the nickname and the avatar's VIP flag are set. A hidden user gets the
        // mystery name and picture but keeps the VIP flag set above.
        if (model.getList_stealth()) {
            mContributorTv.setText(R.string.mystery_man);
            mMyUserPhoto.setImageResource(R.drawable.ic_mystery_man);
        } else {
            UserUtil.showUserPhoto(mContext, model.getLogourl(), mMyUserPhoto);
        }
        // The author icon is hidden on every row of this list.
        mUserAuthorIv.setVisibility(View.GONE);
        UserUtil.setUserLevelDrawable(mContext, 5, model.getNoble_level(), mUserNobleIv);
        // The lambda captures this bind's model, so a recycled row reports the user it currently
        // shows.
        mSpikeTvBtn.setOnClickListener(v -> {
            if (spikeListClickListener != null) {
                spikeListClickListener.startSpikeList(model);
            }
        });
    }

    public void setOnSpikeListClickListener(OnSpikeListClickListener spikeListClickListener) {
        this.spikeListClickListener = spikeListClickListener;
    }

    /** Implemented by the owner to open the spike list for one contributor. */
    public interface OnSpikeListClickListener {
        void startSpikeList(RankUserEntity model);
    }
}
