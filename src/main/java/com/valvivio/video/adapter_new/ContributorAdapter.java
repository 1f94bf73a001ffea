/*
 * Renders a contribution ranking list in a RecyclerView. Entries ranked 1 to 3 use a podium layout
 * with a rank icon and an avatar frame loaded from a URL in Preferences. Every other entry uses a
 * plain row with its rank as text, and a frame or badge chosen from the user's guardian, pendant,
 * noble or fans-group value. getItemViewType, onCreateViewHolder and onBindViewHolder each test
 * the same rank values, so the holder cast in binding always matches the layout inflated for that
 * type. setSpikeStatus swaps each surpassable row between its normal and spike sections, and taps
 * are reported through the two listener interfaces.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.List;

public class ContributorAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and replaced whole by setDataList; it must be non-null before the
     * RecyclerView asks for getItemCount.
     */
    private List<ContributorListBean> list;
    private Context mContext;
    /**
     * The three type constants equal ranks 1 to 3. getItemViewType returns the raw rank for every
     * other entry, so view type and rank always coincide, and each rank above 3 gets its own view
     * type and recycling pool.
     */
    private final int ITEM_TYPE_SECOND = 2;
    private final int ITEM_TYPE_FIRST = 1;
    private final int ITEM_TYPE_THIRD = 3;
    /**
     * When true, rows whose entry reports getCanSurpass show spikeLayout instead of normalLayout;
     * it is read only during binding.
     */
    private boolean isShowSpike;

    /**
     * A full rebind is needed because every bound row reads isShowSpike only in onBindViewHolder.
     */
    public void setSpikeStatus(boolean spikeStatus) {
        isShowSpike = spikeStatus;
        notifyDataSetChanged();
    }

    /**
     * The new list replaces the old one by reference, and every row is rebound against it.
     */
    public void setDataList(List<ContributorListBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public ContributorAdapter(Context context, List<ContributorListBean> data) {
        this.mContext = context;
        this.list = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Only types 1 to 3 get the podium layout; any other value, including 0 or a negative
        // rank, falls to the plain row layout.
        if (viewType == ITEM_TYPE_FIRST || viewType == ITEM_TYPE_SECOND || viewType == ITEM_TYPE_THIRD) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rice_roll_contributor_front, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && viewType > 0) {
                        onItemClickListener.onItemClick(viewType - 1);
                    }
                }
            });
            return new TopThreeViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rice_roll_contributor, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(viewType - 1);
                    }
                }
            });
            return new CustomBaseHolder(view);
        }

    }

    private int mPosition = 1;

    public void setPosition(int positive) {
        this.mPosition = positive;
    }

    /**
     * Read when the spike button is tapped, so it can be set or replaced after rows are already
     * bound.
     */
    public OnSpikeListClickListener spikeListClickListener;

    public void setOnSpikeListClickListener(OnSpikeListClickListener spikeListClickListener) {
        this.spikeListClickListener = spikeListClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContributorListBean model = list.get(position);
        if (model.getIndex() == 1 || model.getIndex() == 2 || model.getIndex() == 3) {
            TopThreeViewHolder threeHolder = (TopThreeViewHolder) holder;
            // Visibility is reset on every bind because holders are reused, and a stealth entry
            // bound earlier leaves userInfoLayout hidden.
            threeHolder.iv_vip.setVisibility(View.INVISIBLE);
            threeHolder.iv_fan.setVisibility(View.INVISIBLE);
            threeHolder.mAvatarFrame.setVisibility(View.VISIBLE);
            threeHolder.userInfoLayout.setVisibility(View.VISIBLE);

            if (model.getIndex() == 1) {
                threeHolder.mRankingIv.setImageResource(R.drawable.icon_con_rank_first);     // 贡献榜排名 1
                //获取头像框
                String frameUrl = Preferences.getInstance().getString("living_contribution_list_1", "");
                if (TextUtils.isEmpty(frameUrl)) {
                    threeHolder.mAvatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1);
                } else {
                    Glide.with(mContext).load(frameUrl).error(R.mipmap.icon_rice_roll_contributor_1th_avatar_frame_1).into(threeHolder.mAvatarFrame);
                }
            } else if (model.getIndex() == 2) {
                threeHolder.mRankingIv.setImageResource(R.drawable.icon_con_rank_second);    // 贡献榜排名 2
                //获取头像框
                String frameUrl = Preferences.getInstance().getString("living_contribution_list_2", "");
                if (TextUtils.isEmpty(frameUrl)) {
                    threeHolder.mAvatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1);
                } else {
                    Glide.with(mContext).load(frameUrl).error(R.mipmap.icon_rice_roll_contributor_2th_avatar_frame_1).into(threeHolder.mAvatarFrame);
                }
            } else if (model.getIndex() == 3) {
                threeHolder.mRankingIv.setImageResource(R.drawable.icon_con_rank_third);     // 贡献榜排名 3
                //获取头像框
                String frameUrl = Preferences.getInstance().getString("living_contribution_list_3", "");
                if (TextUtils.isEmpty(frameUrl)) {
                    threeHolder.mAvatarFrame.setImageResource(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1);
                } else {
                    Glide.with(mContext).load(frameUrl).error(R.mipmap.icon_rice_roll_contributor_3th_avatar_frame_1).into(threeHolder.mAvatarFrame);
                }
            }

            threeHolder.mContributorTv.setText(model.getUser().getNickname());                // 贡献榜昵称
            // Appending "" converts the numeric value to text; the next line shows the same value
            // through the rice_rank_count format string.
            threeHolder.mContributeValue.setText(model.getValue() + "");  // 贡献榜金额
            threeHolder.mContributeTv.setText(String.format(mContext.getString(R.string.rice_rank_count), model.getValue()));
            threeHolder.mMyUserPhoto.setIsVip(model.getUser().getCert());           // 贡献榜昵称左边 带V标志
            UserUtil.setGender(threeHolder.mUserGenderTv, model.getUser().getGender());             // 贡献榜性别
            UserUtil.setUserLevel(threeHolder.mUserLevelTv, 1, model.getUser().getLevel());         // 贡献榜等级
            UserUtil.setUserLevel(threeHolder.mUserVipLevelIv, 2, model.getUser().getVipLevel());   // 贡献榜是VIP 的等级
            threeHolder.mUserAuthorIv.setVisibility(View.GONE);           // 贡献榜是否为评论员
            UserUtil.setNobelLevel(model.getUser(), threeHolder.mUserNobleIv);// 贡献榜贵族等级
            threeHolder.mUserLevelTv.setText(model.getUser().getLevel() + "");// 贡献榜是等级

            // The stealth branch overwrites the nickname set above, so it must stay after those
            // lines for the mystery_man text to win.
            if (model.getUser().getStealth()) {
                threeHolder.mContributorTv.setText(R.string.mystery_man);
                threeHolder.mMyUserPhoto.setImageResource(R.drawable.ic_mystery_man);
                // The pending Glide request for the frame is cleared before blanking it, so a load
                // started above for this holder cannot finish later and put the frame back.
                Glide.with(mContext).clear(threeHolder.mAvatarFrame);
                threeHolder.mAvatarFrame.setImageResource(0);
                threeHolder.userInfoLayout.setVisibility(View.GONE);
            } else {
                UserUtil.showUserPhoto(mContext, model.getUser().getLogoUrl(), threeHolder.mMyUserPhoto); // 圆形头像
            }
            // The listener is reassigned on every bind so it captures this row's model rather than
            // the model from an earlier bind of a recycled holder.
            threeHolder.mSpikeTvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (spikeListClickListener != null) {
                        spikeListClickListener.startSpike(model);
                    }
                }
            });

            // The spike section appears only when both the adapter-wide flag and this entry's
            // getCanSurpass are true; otherwise the normal section is shown.
            if (isShowSpike && model.getCanSurpass()) {
                threeHolder.normalLayout.setVisibility(View.GONE);
                threeHolder.spikeLayout.setVisibility(View.VISIBLE);
            } else {
                threeHolder.normalLayout.setVisibility(View.VISIBLE);
                threeHolder.spikeLayout.setVisibility(View.GONE);
            }
        } else {
            CustomBaseHolder baseHolder = (CustomBaseHolder) holder;
            // These defaults start every bind from a clean state: badges hidden, frame invisible,
            // user info shown. Only the branch chosen below turns a frame or badge back on.
            baseHolder.iv_vip.setVisibility(View.INVISIBLE);
            baseHolder.iv_fan.setVisibility(View.INVISIBLE);
            baseHolder.mAvatarFrame.setVisibility(View.INVISIBLE);
            baseHolder.userInfoLayout.setVisibility(View.VISIBLE);
            //获取头像框
            if (model.getUser().getGuardianType() > 0) {
                baseHolder.mAvatarFrame.setVisibility(View.VISIBLE);
                // Guardian types 3 and 2 have their own keys and default drawables; any other
                // positive type uses the ui_guard_1 key. An empty stored URL uses the bundled
                // drawable instead of a remote frame.
                if (model.getUser().getGuardianType() == 3) {
                    String frameUrl = Preferences.getInstance().getString("ui_guard_3", "");
                    if (TextUtils.isEmpty(frameUrl)) {
                        UserUtil.frameRelativeold(baseHolder.mAvatarFrame, baseHolder.mMyUserPhoto, R.drawable.ic_guard_love_new, 304, 369);
                    } else {
                        UserUtil.frameRelativeold(mContext, baseHolder.mAvatarFrame, baseHolder.mMyUserPhoto, frameUrl);
                    }
                } else if (model.getUser().getGuardianType() == 2) {
                    String frameUrl = Preferences.getInstance().getString("ui_guard_2", "");
                    if (TextUtils.isEmpty(frameUrl)) {
                        UserUtil.frameRelativeold(baseHolder.mAvatarFrame, baseHolder.mMyUserPhoto, R.drawable.ic_guard_live_new, 276, 368);
                    } else {
                        UserUtil.frameRelativeold(mContext, baseHolder.mAvatarFrame, baseHolder.mMyUserPhoto, frameUrl);
                    }
                } else {
                    String frameUrl = Preferences.getInstance().getString("ui_guard_1", "");
                    if (TextUtils.isEmpty(frameUrl)) {
                        UserUtil.frameRelativeold(baseHolder.mAvatarFrame, baseHolder.mMyUserPhoto, R.drawable.ic_guard_normal_new,304,369);
                    } else {
                        UserUtil.frameRelativeold(mContext, baseHolder.mAvatarFrame, baseHolder.mMyUserPhoto, frameUrl);
                    }
                }
                baseHolder.mMyUserPhoto.setIsVip(0);
            } else if (model.getUser().getUserPendant() > 0) {
                // The Preferences key is the pendant number as text, so pendant 12 reads key "12".
                // With no stored URL the frame stays hidden.
                String frameUrl = Preferences.getInstance().getString(String.valueOf(model.getUser().getUserPendant()), "");
                if (TextUtils.isEmpty(frameUrl)) {
                    baseHolder.mAvatarFrame.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.mAvatarFrame.setVisibility(View.VISIBLE);
                    UserUtil.frameRelative(mContext, baseHolder.mAvatarFrame, baseHolder.mMyUserPhoto, frameUrl, model.getUser().getUserPendant());
                }
            } else if (model.getUser().getNobleLevel() > 0) {
                UserUtil.showNoble(model.getUser().getNobleLevel(), baseHolder.iv_vip, baseHolder.mMyUserPhoto, baseHolder.mAvatarFrame); // 贡献榜是否是贵族
            } else if (model.getUser().getFansGroupType() > 0) {
                baseHolder.iv_fan.setVisibility(View.VISIBLE);
                UserUtil.showFans(model.getUser().getFansGroupType(), baseHolder.iv_fan);
            }

            // The rank is shown as plain text here, for example index 7 gives "7"; the podium rows
            // use an icon instead.
            baseHolder.mRankingTv.setText(String.valueOf(model.getIndex()));       // 贡献榜排名
            baseHolder.mContributorTv.setText(model.getUser().getNickname());                // 贡献榜昵称
            baseHolder.mContributeValue.setText(model.getValue() + ""); // 贡献榜爆米花数
            baseHolder.contribute_tv.setText(String.format(mContext.getString(R.string.rice_rank_count), model.getValue()));
            // This runs after the frame branch, so the cert value is what the photo ends with,
            // even for guardians.
            baseHolder.mMyUserPhoto.setIsVip(model.getUser().getCert());         // 贡献榜昵称左边 带V标志
            UserUtil.setGender(baseHolder.mUserGenderTv, model.getUser().getGender());    // 贡献榜性别
            UserUtil.setUserLevel(baseHolder.mUserLevelTv, 1, model.getUser().getLevel());// 贡献榜等级
            UserUtil.setUserLevel(baseHolder.mUserVipLevelIv, 2, model.getUser().getVipLevel());// 贡献榜是VIP 的等级
            baseHolder.mUserLevelTv.setText(model.getUser().getLevel() + "");             // 贡献榜用户等级
            // Stealth also re-hides iv_vip and iv_fan, which the noble and fans branches above may
            // have made visible.
            if (model.getUser().getStealth()) {
                baseHolder.mContributorTv.setText(R.string.mystery_man);
                baseHolder.mMyUserPhoto.setImageResource(R.drawable.ic_mystery_man);
                baseHolder.mAvatarFrame.setImageResource(0);
                baseHolder.iv_vip.setVisibility(View.INVISIBLE);
                baseHolder.iv_fan.setVisibility(View.INVISIBLE);
                baseHolder.userInfoLayout.setVisibility(View.GONE);
            } else {
                UserUtil.showUserPhoto(mContext, model.getUser().getLogoUrl(),
                        baseHolder.mMyUserPhoto);
            }
            baseHolder.mUserAuthorIv.setVisibility(View.GONE);         // 贡献榜是否为评论员
            UserUtil.setNobelLevel(model.getUser(), baseHolder.mUserNobleIv);// 贡献榜贵族等级
            // Reassigned on each bind, like the podium button, so the lambda captures the model of
            // the current row.
            baseHolder.mSpikeTv.setOnClickListener(view -> {
                if (spikeListClickListener != null) {
                    spikeListClickListener.startSpike(model);
                }
            });

            if (isShowSpike && model.getCanSurpass()) {
                baseHolder.normalLayout.setVisibility(View.GONE);
                baseHolder.spikeLayout.setVisibility(View.VISIBLE);
            } else {
                baseHolder.normalLayout.setVisibility(View.VISIBLE);
                baseHolder.spikeLayout.setVisibility(View.GONE);
            }

        }

    }

    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSpikeListClickListener {
        void startSpike(ContributorListBean model);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getIndex() == 1) {
            return ITEM_TYPE_FIRST;
        } else if (list.get(position).getIndex() == 2) {
            return ITEM_TYPE_SECOND;
        } else if (list.get(position).getIndex() == 3) {
            return ITEM_TYPE_THIRD;
        }
        return list.get(position).getIndex();
    }

    @Override
    public int getItemCount() {
        // list.size() is called directly, so the list passed in must not be null.
        return list.size();
    }


    /**
     * Views of the podium layout; the rank is an image in mRankingIv, and the spike button is
     * found by the spikeItem id.
     */
    public class TopThreeViewHolder extends RecyclerView.ViewHolder {
        private TextView mContributorTv;
        private TextView mUserGenderTv;
        private TextView mContributeValue;
        private MyUserPhoto mMyUserPhoto;
        private TextView mUserLevelTv;
        private ImageView mUserVipLevelIv;
        private ImageView mUserAuthorIv;      //是否为评论员
        private ImageView mUserNobleIv;       //贵族等级
        private AppCompatImageView mAvatarFrame;
        private TextView mContributeTv;
        private TextView mSpikeTvBtn;
        private ImageView mRankingIv;
        private LinearLayout normalLayout;
        private LinearLayout spikeLayout;
        private TextView contributeHintLabel;
        private final View userInfoLayout;
        private ImageView iv_vip;
        private ImageView iv_fan;

        public TopThreeViewHolder(View itemView) {
            super(itemView);
            iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
            iv_fan = itemView.findViewById(R.id.iv_fan);
            mAvatarFrame = (AppCompatImageView) itemView.findViewById(R.id.iv_avatar_frame);
            mRankingIv = (ImageView) itemView.findViewById(R.id.ranking_iv);
            mContributorTv = (TextView) itemView.findViewById(R.id.contributor_tv);
            mUserGenderTv = (TextView) itemView.findViewById(R.id.user_gender_tv);
            mContributeValue = (TextView) itemView.findViewById(R.id.contribute_value);
            mMyUserPhoto = (MyUserPhoto) itemView.findViewById(R.id.contribute_photo);
            mUserLevelTv = (TextView) itemView.findViewById(R.id.user_level_tv);
            mUserVipLevelIv = (ImageView) itemView.findViewById(R.id.user_vip_level_iv);
            mUserAuthorIv = (ImageView) itemView.findViewById(R.id.user_vip_author_iv);
            mUserNobleIv = (ImageView) itemView.findViewById(R.id.user_vip_noble_iv);
            mContributeTv = itemView.findViewById(R.id.contribute_tv);
            mSpikeTvBtn = itemView.findViewById(R.id.spikeItem);
            normalLayout = itemView.findViewById(R.id.normalList_ll);
            spikeLayout = itemView.findViewById(R.id.spikeList_ll);
            contributeHintLabel = itemView.findViewById(R.id.contribute_hint_label);
            userInfoLayout = itemView.findViewById(R.id.user_info_ll);
        }
    }

    /**
     * Views of the plain row layout; the rank is text in mRankingTv, and the spike button uses the
     * spikeTv id rather than spikeItem.
     */
    public class CustomBaseHolder extends RecyclerView.ViewHolder {
        private TextView mRankingTv;
        private TextView mContributorTv;
        private TextView mUserGenderTv;
        private TextView mContributeValue;
        private MyUserPhoto mMyUserPhoto;
        private TextView mUserLevelTv;
        private ImageView mUserVipLevelIv;
        private ImageView mUserAuthorIv;       //是否为评论员
        private ImageView mUserNobleIv;        //贵族等级
        private AppCompatImageView mAvatarFrame;
        private TextView contribute_tv;
        private TextView mSpikeTv;
        private LinearLayout normalLayout;
        private LinearLayout spikeLayout;
        private ImageView iv_vip;
        private ImageView iv_fan;
        private final View userInfoLayout;

        public CustomBaseHolder(View itemView) {
            super(itemView);
            iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
            iv_fan = itemView.findViewById(R.id.iv_fan);
            mRankingTv = (TextView) itemView.findViewById(R.id.ranking_tv);
            mAvatarFrame = (AppCompatImageView) itemView.findViewById(R.id.iv_avatar_frame);
            mContributorTv = (TextView) itemView.findViewById(R.id.contributor_tv);
            mUserGenderTv = (TextView) itemView.findViewById(R.id.user_gender_tv);
            userInfoLayout = itemView.findViewById(R.id.user_info_ll);

            mContributeValue = (TextView) itemView.findViewById(R.id.contribute_value);
            mMyUserPhoto = (MyUserPhoto) itemView.findViewById(R.id.contribute_photo);
            mUserLevelTv = (TextView) itemView.findViewById(R.id.user_level_tv);
            mUserVipLevelIv = (ImageView) itemView.findViewById(R.id.user_vip_level_iv);
            mUserAuthorIv = (ImageView) itemView.findViewById(R.id.user_vip_author_iv);
            mUserNobleIv = (ImageView) itemView.findViewById(R.id.user_vip_noble_iv);
            mSpikeTv = itemView.findViewById(R.id.spikeTv);
            contribute_tv = itemView.findViewById(R.id.contribute_tv);
            normalLayout = itemView.findViewById(R.id.normalList_ll);
            spikeLayout = itemView.findViewById(R.id.spikeList_ll);
        }
    }
}
