/*
 * Renders ranking entries four to six of a shared ranking list into three fixed slots of one
 * adapter item. Each slot shows an avatar, name, gender, level badges, a live icon and a coin or
 * rice-roll total. onBindViews looks up and caches every slot view and wires the avatar clicks,
 * and onUpdateViews must run after it because it dereferences those cached views. Each update
 * first resets all three slots to a blank state, then fills them in order from list indices 3, 4
 * and 5, stopping at the first index the list lacks. Avatar taps become first, second or third
 * callbacks on an optional OnTop3ClickListener.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

import java.util.List;

public class AssetsRankTopItem implements AdapterItem<RankUserEntity> {
    /**
     * Both constants equal 3; onUpdateViews uses the literal indices 3 to 5 instead of reading
     * these values.
     */
    public static final int PINNED_HEADER_COUNT = 3;

    public static final int SHOW_TOP_NUMBER = 3;
    /**
     * Slot views, prefixed first, second and third for list indices 3, 4 and 5; all of them stay
     * null until onBindViews assigns them.
     */
    ImageView firstAnchorLevel;
    CircleImageView firstAvatar;
    View firstContainer;
    TextView firstECoin;
    TextView firstGender;
    ImageView firstLivingIcon;
    TextView firstName;
    ImageView firstNobleLevel;
    TextView firstLevel;
    ImageView firstVipLevel;
    ImageView secondAnchorLevel;
    CircleImageView secondAvatar;
    View secondContainer;
    TextView secondECoin;
    TextView secondGender;
    ImageView secondLivingIcon;
    TextView secondName;
    ImageView secondNobleLevel;
    TextView secondLevel;
    ImageView secondVipLevel;
    ImageView thirdAnchorLevel;
    CircleImageView thirdAvatar;
    View thirdContainer;
    TextView thirdECoin;
    TextView thirdGender;
    ImageView thirdLivingIcon;
    TextView thirdName;
    ImageView thirdNobleLevel;
    TextView thirdLevel;
    ImageView thirdVipLevel;
    /**
     * Used for string lookup, photo loading and Glide; onUpdateViews reads its resources before
     * any null check, so it must be non-null by the time an update runs.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list reference itself, so entries added or replaced
     * later show up on the next onUpdateViews; entries 0 to 2 are never read here.
     */
    private List<RankUserEntity> mTopList;
    /**
     * Optional; while it is null, avatar taps do nothing.
     */
    private OnTop3ClickListener mTop3ClickListener;

    public AssetsRankTopItem(Context context, List<RankUserEntity> list) {
        this.mContext = context;
        this.mTopList = list;
    }

    public int getLayoutResId() {
        return R.layout.layout_top_assets_rank_item;
    }

    /**
     * Caches every slot view by id; the casts assume the layout declares those ids with matching
     * widget types.
     */
    public void onBindViews(View view) {
        this.firstContainer = view.findViewById(R.id.rl_assets_rank_first);
        this.secondContainer = view.findViewById(R.id.rl_assets_rank_second);
        this.thirdContainer = view.findViewById(R.id.rl_assets_rank_third);
        this.firstAvatar = (CircleImageView) view.findViewById(R.id.riv_ranking_first_avatar);
        this.secondAvatar = (CircleImageView) view.findViewById(R.id.riv_ranking_second_avatar);
        this.thirdAvatar = (CircleImageView) view.findViewById(R.id.riv_ranking_third_avatar);
        // clickListener is a field initializer, so it is already set when this runs even though it
        // is declared further down; all three avatars share it and it tells them apart by view id.
        this.firstAvatar.setOnClickListener(this.clickListener);
        this.secondAvatar.setOnClickListener(this.clickListener);
        this.thirdAvatar.setOnClickListener(this.clickListener);
        this.firstName = (TextView) view.findViewById(R.id.tv_ranking_user_name_first);
        this.secondName = (TextView) view.findViewById(R.id.tv_ranking_user_name_second);
        this.thirdName = (TextView) view.findViewById(R.id.tv_ranking_user_name_third);
        this.firstGender = (TextView) view.findViewById(R.id.ranking_user_name_gender_first_tv);
        this.secondGender = (TextView) view.findViewById(R.id.ranking_user_name_gender_second_tv);
        this.thirdGender = (TextView) view.findViewById(R.id.ranking_user_name_gender_third_tv);
        this.firstLevel = (TextView) view.findViewById(R.id.user_level_first_tv);
        this.secondLevel = (TextView) view.findViewById(R.id.user_level_second_tv);
        this.thirdLevel = (TextView) view.findViewById(R.id.user_level_third_tv);
        this.firstAnchorLevel = (ImageView) view.findViewById(R.id.user_anchor_level_first_iv);
        this.secondAnchorLevel = (ImageView) view.findViewById(R.id.user_anchor_level_second_iv);
        this.thirdAnchorLevel = (ImageView) view.findViewById(R.id.user_anchor_level_third_iv);
        this.firstVipLevel = (ImageView) view.findViewById(R.id.user_vip_level_first_iv);
        this.secondVipLevel = (ImageView) view.findViewById(R.id.user_vip_level_second_iv);
        this.thirdVipLevel = (ImageView) view.findViewById(R.id.user_vip_level_third_iv);
        this.firstNobleLevel = (ImageView) view.findViewById(R.id.user_vip_noble_first_iv);
        this.secondNobleLevel = (ImageView) view.findViewById(R.id.user_vip_noble_second_iv);
        this.thirdNobleLevel = (ImageView) view.findViewById(R.id.user_vip_noble_third_iv);
        this.firstECoin = (TextView) view.findViewById(R.id.tv_ranking_user_coin_first);
        this.secondECoin = (TextView) view.findViewById(R.id.tv_ranking_user_coin_second);
        this.thirdECoin = (TextView) view.findViewById(R.id.tv_ranking_user_coin_third);
        this.firstLivingIcon = (ImageView) view.findViewById(R.id.first_living);
        this.secondLivingIcon = (ImageView) view.findViewById(R.id.second_living);
        this.thirdLivingIcon = (ImageView) view.findViewById(R.id.third_living);
    }

    public void onSetViews() {
    }

    public void setOnTop3ClickListener(OnTop3ClickListener onTop3ClickListener) {
        this.mTop3ClickListener = onTop3ClickListener;
    }

    /**
     * Only the model's type is read here, to choose the total label for all three slots; each
     * slot's badges follow that slot entry's own type instead.
     */
    public void onUpdateViews(RankUserEntity model, int position) {
        // A null list leaves the slots exactly as the previous update left them, because the reset
        // below is skipped.
        if (this.mTopList == null) {
            return;
        }
        // 0, 4 and 8 are View.VISIBLE, View.INVISIBLE and View.GONE. The containers become visible
        // here before any size check, so a slot with no entry still shows, in its blank state.
        this.firstContainer.setVisibility(0);
        this.secondContainer.setVisibility(0);
        this.thirdContainer.setVisibility(0);
        // The four send types (send, weeksend, monthsend, yearsend) select the contributed-coin
        // label and cost total; any other type, null included, selects the rice-roll label and
        // accumulated total.
        boolean isSendRank = false;
        String coinLabel = this.mContext.getResources().getString(R.string.contribute_e_coin_count);
        String riceRollLabel = this.mContext.getResources().getString(R.string.get_rice_roll_count);
        if ("send".equals(model.getType()) || "monthsend".equals(model.getType()) || "weeksend".equals(model.getType()) || "yearsend".equals(model.getType())) {
            isSendRank = true;
        }
        // Every slot is reset before filling so a recycled view never keeps a previous entry's
        // name, photo, total or badges.
        this.firstName.setText("");
        // The placeholder avatar depends on the flavor check; loadUserPhoto below replaces it only
        // in slots that get an entry.
        if (FlavorUtils.isSupportYouShouFunction()) {
            this.firstAvatar.setImageResource(R.mipmap.ys_default_profile);
        } else {
            this.firstAvatar.setImageResource(R.mipmap.zj_head_n_img);
        }
        this.secondName.setText("");
        if (FlavorUtils.isSupportYouShouFunction()) {
            this.secondAvatar.setImageResource(R.mipmap.ys_default_profile);
        } else {
            this.secondAvatar.setImageResource(R.mipmap.zj_head_n_img);
        }
        this.thirdName.setText("");
        if (FlavorUtils.isSupportYouShouFunction()) {
            this.thirdAvatar.setImageResource(R.mipmap.ys_default_profile);
        } else {
            this.thirdAvatar.setImageResource(R.mipmap.zj_head_n_img);
        }
        this.firstECoin.setText("");
        this.secondECoin.setText("");
        this.thirdECoin.setText("");
        this.firstLivingIcon.setVisibility(8);
        this.secondLivingIcon.setVisibility(8);
        this.thirdLivingIcon.setVisibility(8);
        // Level, VIP, noble and gender are made INVISIBLE so they keep their space, while the
        // anchor badge and live icon are GONE and collapse.
        this.firstLevel.setVisibility(4);
        this.firstVipLevel.setVisibility(4);
        this.firstNobleLevel.setVisibility(4);
        this.firstGender.setVisibility(4);
        this.firstAnchorLevel.setVisibility(8);
        this.secondLevel.setVisibility(4);
        this.secondVipLevel.setVisibility(4);
        this.secondNobleLevel.setVisibility(4);
        this.secondGender.setVisibility(4);
        this.secondAnchorLevel.setVisibility(8);
        this.thirdLevel.setVisibility(4);
        this.thirdVipLevel.setVisibility(4);
        this.thirdNobleLevel.setVisibility(4);
        this.thirdGender.setVisibility(4);
        this.thirdAnchorLevel.setVisibility(8);
        // list entries 3, 4 and 5 fill this item's three slots
        if (this.mTopList.size() <= 3) {
            return;
        }
        this.firstContainer.setVisibility(0);
        RankUserEntity firstEntity = this.mTopList.get(3);
        UserUtil.loadUserPhoto(this.mContext, firstEntity.getLogourl(), this.firstAvatar);
        this.firstName.setText(firstEntity.getNickname());
        UserUtil.setGender(this.firstGender, firstEntity.getGender());
        // All four badges are shown first; the type branch below then narrows the noble and anchor
        // badges.
        this.firstLevel.setVisibility(0);
        this.firstVipLevel.setVisibility(0);
        this.firstNobleLevel.setVisibility(0);
        this.firstGender.setVisibility(0);
        // The second argument is a badge kind code consumed by UserUtil.setUserLevel; here 1, 2, 5
        // and 3 go with the level, VIP, noble and anchor values.
        UserUtil.setUserLevel(this.firstLevel, 1, firstEntity.getLevel());
        UserUtil.setUserLevel(this.firstVipLevel, 2, firstEntity.getVip_level());
        UserUtil.setUserLevel(this.firstNobleLevel, 5, firstEntity.getNoble_level());
        // Send-type entries show the noble badge only above level 0 and never show anchor or live
        // state; other entries hide the noble badge and show the anchor badge only above level 0.
        // A send entry with noble level 0, for example, ends with its noble badge GONE.
        if ("send".equals(firstEntity.getType()) || "monthsend".equals(firstEntity.getType()) || "weeksend".equals(firstEntity.getType()) || "yearsend".equals(firstEntity.getType())) {
            this.firstNobleLevel.setVisibility(firstEntity.getNoble_level() > 0 ? 0 : 8);
            this.firstAnchorLevel.setVisibility(8);
            this.firstLivingIcon.setVisibility(8);
        } else {
            this.firstNobleLevel.setVisibility(8);
            UserUtil.setUserLevel(this.firstAnchorLevel, 3, firstEntity.getAnchor_level());
            this.firstAnchorLevel.setVisibility(firstEntity.getAnchor_level() > 0 ? 0 : 8);
            // A non-empty vid marks the entry as live, so the ic_on_living drawable is loaded into
            // the icon through Glide; an empty or null vid keeps the icon GONE.
            if (!TextUtils.isEmpty(firstEntity.getVid())) {
                this.firstLivingIcon.setVisibility(0);
                if (this.mContext != null) {
                    Glide.with(this.mContext).load(Integer.valueOf(R.drawable.ic_on_living)).into(this.firstLivingIcon);
                }
            } else {
                this.firstLivingIcon.setVisibility(8);
            }
        }
        // Label and value are joined by a newline, so the label sits on the first text line and
        // the total on the second.
        if (isSendRank) {
            this.firstECoin.setText(coinLabel + "\n" + firstEntity.getCostecoin());
        } else {
            this.firstECoin.setText(riceRollLabel + "\n" + firstEntity.getAccumriceroll());
        }
        // Slot two needs at least five entries; with a list of 5, slots one and two fill and slot
        // three stays blank but visible.
        if (4 >= this.mTopList.size()) {
            return;
        }
        this.secondContainer.setVisibility(0);
        RankUserEntity secondEntity = this.mTopList.get(4);
        UserUtil.loadUserPhoto(this.mContext, secondEntity.getLogourl(), this.secondAvatar);
        this.secondName.setText(secondEntity.getNickname());
        UserUtil.setGender(this.secondGender, secondEntity.getGender());
        this.secondLevel.setVisibility(0);
        this.secondVipLevel.setVisibility(0);
        this.secondNobleLevel.setVisibility(0);
        this.secondGender.setVisibility(0);
        UserUtil.setUserLevel(this.secondLevel, 1, secondEntity.getLevel());
        UserUtil.setUserLevel(this.secondVipLevel, 2, secondEntity.getVip_level());
        UserUtil.setUserLevel(this.secondNobleLevel, 5, secondEntity.getNoble_level());
        if ("send".equals(secondEntity.getType()) || "monthsend".equals(secondEntity.getType()) || "weeksend".equals(secondEntity.getType()) || "yearsend".equals(secondEntity.getType())) {
            this.secondNobleLevel.setVisibility(secondEntity.getNoble_level() > 0 ? 0 : 8);
            this.secondAnchorLevel.setVisibility(8);
            this.secondLivingIcon.setVisibility(8);
        } else {
            this.secondNobleLevel.setVisibility(8);
            UserUtil.setUserLevel(this.secondAnchorLevel, 3, secondEntity.getAnchor_level());
            this.secondAnchorLevel.setVisibility(secondEntity.getAnchor_level() > 0 ? 0 : 8);
            if (!TextUtils.isEmpty(secondEntity.getVid())) {
                this.secondLivingIcon.setVisibility(0);
                if (this.mContext != null) {
                    Glide.with(this.mContext).load(Integer.valueOf(R.drawable.ic_on_living)).into(this.secondLivingIcon);
                }
            } else {
                this.secondLivingIcon.setVisibility(8);
            }
        }
        if (isSendRank) {
            this.secondECoin.setText(coinLabel + "\n" + secondEntity.getCostecoin());
        } else {
            this.secondECoin.setText(riceRollLabel + "\n" + secondEntity.getAccumriceroll());
        }
        // Slot three needs at least six entries; entries after index 5 never appear in this item.
        if (5 >= this.mTopList.size()) {
            return;
        }
        this.thirdContainer.setVisibility(0);
        RankUserEntity thirdEntity = this.mTopList.get(5);
        UserUtil.loadUserPhoto(this.mContext, thirdEntity.getLogourl(), this.thirdAvatar);
        this.thirdName.setText(thirdEntity.getNickname());
        UserUtil.setGender(this.thirdGender, thirdEntity.getGender());
        this.thirdLevel.setVisibility(0);
        this.thirdVipLevel.setVisibility(0);
        this.thirdNobleLevel.setVisibility(0);
        this.thirdGender.setVisibility(0);
        UserUtil.setUserLevel(this.thirdLevel, 1, thirdEntity.getLevel());
        UserUtil.setUserLevel(this.thirdVipLevel, 2, thirdEntity.getVip_level());
        UserUtil.setUserLevel(this.thirdNobleLevel, 5, thirdEntity.getNoble_level());
        if ("send".equals(thirdEntity.getType()) || "monthsend".equals(thirdEntity.getType()) || "weeksend".equals(thirdEntity.getType()) || "yearsend".equals(thirdEntity.getType())) {
            this.thirdNobleLevel.setVisibility(thirdEntity.getNoble_level() > 0 ? 0 : 8);
            this.thirdAnchorLevel.setVisibility(8);
            this.thirdLivingIcon.setVisibility(8);
        } else {
            this.thirdNobleLevel.setVisibility(8);
            UserUtil.setUserLevel(this.thirdAnchorLevel, 3, thirdEntity.getAnchor_level());
            this.thirdAnchorLevel.setVisibility(thirdEntity.getAnchor_level() > 0 ? 0 : 8);
            if (!TextUtils.isEmpty(thirdEntity.getVid())) {
                if (this.mContext != null) {
                    Glide.with(this.mContext).load(Integer.valueOf(R.drawable.ic_on_living)).into(this.thirdLivingIcon);
                }
                this.thirdLivingIcon.setVisibility(0);
            } else {
                this.thirdLivingIcon.setVisibility(8);
            }
        }
        if (isSendRank) {
            this.thirdECoin.setText(coinLabel + "\n" + thirdEntity.getCostecoin());
            return;
        }
        this.thirdECoin.setText(riceRollLabel + "\n" + thirdEntity.getAccumriceroll());
    }

    /**
     * Shared by the three avatars; a tap fires its callback whether or not that slot was filled by
     * the last update.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (AssetsRankTopItem.this.mTop3ClickListener == null) {
                return;
            }
            // Only the three avatar ids dispatch; any other view reaching this listener is
            // ignored.
            switch (view.getId()) {
                case R.id.riv_ranking_first_avatar:
                    AssetsRankTopItem.this.mTop3ClickListener.onFirstClick();
                    return;
                case R.id.riv_ranking_second_avatar:
                    AssetsRankTopItem.this.mTop3ClickListener.onSecondClick();
                    return;
                case R.id.riv_ranking_third_avatar:
                    AssetsRankTopItem.this.mTop3ClickListener.onThirdClick();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * The methods take no argument, so the receiver has to relate a slot to the list itself, with
     * first standing for index 3.
     */
    public interface OnTop3ClickListener {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();
    }
}
