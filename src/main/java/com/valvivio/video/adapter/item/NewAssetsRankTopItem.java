/*
 * Renders the top three entries of an assets ranking as one header row of a list adapter, taking
 * them from a shared list rather than from the row's own model. onBindViews looks up the views for
 * the three slots once and applies artwork for the app flavor. onUpdateViews then resets every
 * slot to a blank placeholder and fills the slots in order from list indices 2, 3 and 4, stopping
 * at the first index the list lacks. The model passed to onUpdateViews decides only the coin
 * caption; each entry's own type decides its badges and live icon. Avatar taps go to an optional
 * OnTop3ClickListener, and a nickname-masking flag is applied when the slots are filled.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;

import java.util.List;

/**
 * 前三名
 *
 */
public class NewAssetsRankTopItem implements AdapterItem<NewAssetsRankUserEntity> {

    /**
     * Used for string resources and Glide loads. The live-icon loads are skipped when it is null,
     * but the getResources call in onUpdateViews has no such check.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later changes to this list show up at the
     * next onUpdateViews. Entries at indices 0 and 1 are never read here.
     */
    private List<NewAssetsRankUserEntity> mTopList;

    /**
     * Views for slot one; the second and third groups below mirror it field for field. All are
     * assigned in onBindViews, so onUpdateViews must not run before it.
     */
    CircleImageView firstAvatar;
    TextView firstName;
    ImageView firstNobleLevel;
    ImageView firstVipLevel;
    ImageView firstAnchorLevel;
    TextView firstLevel;
    TextView firstGender;
    TextView firstECoin;
    AppCompatImageView mIvRankRostrum;
    AppCompatImageView mIvHalo;

    /**
     * Live indicators, shown only for non-consume entries whose live info carries a non-empty vid.
     */
    ImageView firstLivingIcon;
    ImageView secondLivingIcon;
    ImageView thirdLivingIcon;

    CircleImageView secondAvatar;
    TextView secondName;
    ImageView secondNobleLevel;
    ImageView secondVipLevel;
    ImageView secondAnchorLevel;
    TextView secondLevel;
    TextView secondGender;
    TextView secondECoin;

    CircleImageView thirdAvatar;
    TextView thirdName;
    ImageView thirdNobleLevel;
    ImageView thirdVipLevel;
    ImageView thirdAnchorLevel;
    TextView thirdLevel;
    TextView thirdGender;
    TextView thirdECoin;

    /**
     * Info block for each slot, hidden when the entry is a stealthed user who is not rich.
     */
    private View rankingFirstLayout;
    private View rankingSecondLayout;
    private View rankingThirdLayout;


    /**
     * Profile frame for each slot, hidden together with the info block for stealthed non-rich
     * entries.
     */
    private View rankingFirstProfileFrame;
    private View rankingSecondProfileFrame;
    private View rankingThirdProfileFrame;
    /**
     * Whole-slot containers. onUpdateViews always makes all three visible, so a slot without data
     * shows a placeholder instead of disappearing.
     */
    View firstContainer;
    View secondContainer;
    View thirdContainer;
    /**
     * The header description image and the header background root, both reskinned per flavor in
     * onBindViews.
     */
    private ImageView headerDesc;
    private View headerTootView;
    /**
     * Both constants equal 2, and together they set which list indices feed the slots. Slot one
     * reads index PINNED_HEADER_COUNT; slots two and three read SHOW_TOP_NUMBER + 1 and
     * SHOW_TOP_NUMBER + 2. Changing only one of them makes the slots skip or repeat an entry.
     */
    public static final int SHOW_TOP_NUMBER = 2;
    public static final int PINNED_HEADER_COUNT = 2;

    /**
     * Set through isHideNicknameStart. It takes effect at the next onUpdateViews, not on text
     * already shown.
     */
    private boolean isHideNicknameStart = false;

    /**
     * Only stores the context and the list; no views exist until onBindViews runs.
     */
    public NewAssetsRankTopItem(Context context, List<NewAssetsRankUserEntity> topList) {
        mContext = context;
        mTopList = topList;
    }

    /**
     * Chooses the layout by flavor. Both layouts must define every id looked up in onBindViews,
     * because almost all of those lookups are used without a null check.
     */
    @Override
    public int getLayoutResId() {
        if(FlavorUtils.isSupportYouShouFunction()){
            return R.layout.layout_top_assets_rank_item_ys;
        }
        return R.layout.layout_top_assets_rank_item;
    }

    /**
     * Caches every slot view and wires the shared avatar click dispatcher. It must run before
     * onUpdateViews, which uses these fields unchecked.
     */
    @Override
    public void onBindViews(View root) {
        headerDesc = (ImageView) root.findViewById(R.id.top_three_desc);
        headerTootView = root.findViewById(R.id.top_three_layout);
        mIvRankRostrum = root.findViewById(R.id.iv_rank_rostrum);
        mIvHalo = root.findViewById(R.id.iv_halo);
        firstContainer = root.findViewById(R.id.rl_assets_rank_first);
        secondContainer = root.findViewById(R.id.rl_assets_rank_second);
        thirdContainer = root.findViewById(R.id.rl_assets_rank_third);

        firstAvatar = (CircleImageView) root.findViewById(R.id.riv_ranking_first_avatar);
        secondAvatar = (CircleImageView) root.findViewById(R.id.riv_ranking_second_avatar);
        thirdAvatar = (CircleImageView) root.findViewById(R.id.riv_ranking_third_avatar);
        // All three avatars share one listener, which tells them apart by view id.
        firstAvatar.setOnClickListener(clickListener);
        secondAvatar.setOnClickListener(clickListener);
        thirdAvatar.setOnClickListener(clickListener);

        firstName = (TextView) root.findViewById(R.id.tv_ranking_user_name_first);
        secondName = (TextView) root.findViewById(R.id.tv_ranking_user_name_second);
        thirdName = (TextView) root.findViewById(R.id.tv_ranking_user_name_third);

        firstGender = (TextView) root.findViewById(R.id.ranking_user_name_gender_first_tv);
        secondGender = (TextView) root.findViewById(R.id.ranking_user_name_gender_second_tv);
        thirdGender = (TextView) root.findViewById(R.id.ranking_user_name_gender_third_tv);

        firstLevel = (TextView) root.findViewById(R.id.user_level_first_tv);
        secondLevel = (TextView) root.findViewById(R.id.user_level_second_tv);
        thirdLevel = (TextView) root.findViewById(R.id.user_level_third_tv);

        firstAnchorLevel = (ImageView) root.findViewById(R.id.user_anchor_level_first_iv);
        secondAnchorLevel = (ImageView) root.findViewById(R.id.user_anchor_level_second_iv);
        thirdAnchorLevel = (ImageView) root.findViewById(R.id.user_anchor_level_third_iv);

        firstVipLevel = (ImageView) root.findViewById(R.id.user_vip_level_first_iv);
        secondVipLevel = (ImageView) root.findViewById(R.id.user_vip_level_second_iv);
        thirdVipLevel = (ImageView) root.findViewById(R.id.user_vip_level_third_iv);

        firstNobleLevel = (ImageView) root.findViewById(R.id.user_vip_noble_first_iv);
        secondNobleLevel = (ImageView) root.findViewById(R.id.user_vip_noble_second_iv);
        thirdNobleLevel = (ImageView) root.findViewById(R.id.user_vip_noble_third_iv);

        firstECoin = (TextView) root.findViewById(R.id.tv_ranking_user_coin_first);
        secondECoin = (TextView) root.findViewById(R.id.tv_ranking_user_coin_second);
        thirdECoin = (TextView) root.findViewById(R.id.tv_ranking_user_coin_third);

        rankingFirstLayout = root.findViewById(R.id.ranking_first_info_layout);
        rankingSecondLayout = root.findViewById(R.id.ranking_second_info_layout);
        rankingThirdLayout = root.findViewById(R.id.ranking_third_info_layout);

        rankingFirstProfileFrame = root.findViewById(R.id.ranking_first_profile_frame);
        rankingSecondProfileFrame = root.findViewById(R.id.ranking_second_profile_frame);
        rankingThirdProfileFrame = root.findViewById(R.id.ranking_third_profile_frame);

        // Coin captions are set to white here, once, rather than on every update.
        if(root.getContext() != null){
            firstECoin.setTextColor(root.getContext().getResources().getColor(R.color.white));
            secondECoin.setTextColor(root.getContext().getResources().getColor(R.color.white));
            thirdECoin.setTextColor(root.getContext().getResources().getColor(R.color.white));
        }

        firstLivingIcon = (ImageView) root.findViewById(R.id.first_living);
        secondLivingIcon = (ImageView) root.findViewById(R.id.second_living);
        thirdLivingIcon = (ImageView) root.findViewById(R.id.third_living);

        // isQz is tested first, so if both flavor checks are true the qz look wins and the youshou
        // artwork is never applied. The qz branch hides the rostrum, clears its image with
        // resource 0 and removes the header description.
        if(FlavorUtils.isQz()){
            headerTootView.setBackgroundResource(R.drawable.qz_top_three_bg);
            mIvRankRostrum.setVisibility(View.INVISIBLE);
            mIvRankRostrum.setImageResource(0);
            headerDesc.setVisibility(View.GONE);
        }else if(FlavorUtils.isSupportYouShouFunction()){
            headerTootView.setBackgroundResource(R.drawable.youshou_top_three_bg);
            mIvRankRostrum.setImageResource(R.mipmap.bg_rank_rostrum_ys);
            headerDesc.setImageResource(R.mipmap.bg_rank_rostrum_bottom_ys);
            mIvHalo.setImageResource(R.mipmap.icon_bg_assets_rank_top_ys);
        }
    }

    /**
     * Masks the first character when the flag is on: "Tiger" becomes "**iger", and a one-character
     * name becomes just "**". Null and empty names pass through unchanged, because
     * TextUtils.isEmpty is true for both.
     */
    private String getShowNickname(String nickname){
        if(isHideNicknameStart && !TextUtils.isEmpty(nickname)){
            return "**" + nickname.substring(1);
        }
        return nickname;

    }
    @Override
    public void onSetViews() {
    }

    /**
     * Returns at once when the list is null. Otherwise the coin caption follows whether this row's
     * model type is a consume type, while each slot's badges follow that slot's own entry type.
     */
    @Override
    public void onUpdateViews(NewAssetsRankUserEntity model, int position) {
        if(mTopList == null){
            return;
        }
        // Every slot is made visible and wiped first because the row's views are reused. Without
        // this, data from an earlier list would linger in slots the new list cannot fill.
        firstContainer.setVisibility(View.VISIBLE);
        secondContainer.setVisibility(View.VISIBLE);
        thirdContainer.setVisibility(View.VISIBLE);
        String contributeCountText = mContext.getResources().getString(R.string.contribute_e_coin_count);
        // Only consume, monthconsume, weekconsume and yearconsume count as consume mode; any other
        // type, including null, does not.
        boolean isConsumeMode = "consume".equals(model.getType()) || "monthconsume".equals(model.getType()) || "weekconsume".equals(model.getType()) || "yearconsume".equals(model.getType());

        firstName.setText("");
        firstAvatar.setImageResource(R.mipmap.zj_head_n_img);
        secondName.setText("");
        secondAvatar.setImageResource(R.mipmap.zj_head_n_img);
        thirdName.setText("");
        thirdAvatar.setImageResource(R.mipmap.zj_head_n_img);
        firstECoin.setText("");
        secondECoin.setText("");
        thirdECoin.setText("");
        // Badges start INVISIBLE so they keep their space, while the anchor-level and live icons
        // start GONE.
        firstLevel.setVisibility(View.INVISIBLE);
        firstVipLevel.setVisibility(View.INVISIBLE);
        firstNobleLevel.setVisibility(View.INVISIBLE);
        firstGender.setVisibility(View.INVISIBLE);
        firstAnchorLevel.setVisibility(View.GONE);
        firstLivingIcon.setVisibility(View.GONE);

        secondLevel.setVisibility(View.INVISIBLE);
        secondVipLevel.setVisibility(View.INVISIBLE);
        secondNobleLevel.setVisibility(View.INVISIBLE);
        secondGender.setVisibility(View.INVISIBLE);
        secondAnchorLevel.setVisibility(View.GONE);
        secondLivingIcon.setVisibility(View.GONE);

        thirdLevel.setVisibility(View.INVISIBLE);
        thirdVipLevel.setVisibility(View.INVISIBLE);
        thirdNobleLevel.setVisibility(View.INVISIBLE);
        thirdGender.setVisibility(View.INVISIBLE);
        thirdAnchorLevel.setVisibility(View.GONE);
        thirdLivingIcon.setVisibility(View.GONE);

        // Slot one needs index 2, so it is filled only when the list has at least three entries. A
        // list of two or fewer leaves all three slots as placeholders.
        if (mTopList.size() > SHOW_TOP_NUMBER) {
            firstContainer.setVisibility(View.VISIBLE);
            rankingFirstLayout.setVisibility(View.VISIBLE);

            rankingFirstProfileFrame.setVisibility(View.VISIBLE);
            // Each slot has a fixed border color; the stealth branch below clears it to 0.
            firstAvatar.setBorderColor(Color.parseColor("#FFC31D"));
            // 0 + PINNED_HEADER_COUNT gives index 2, so the first two entries are skipped.
            NewAssetsRankUserEntity item = mTopList.get(0+PINNED_HEADER_COUNT);
            firstName.setText(getShowNickname(item.getNickname()));
            UserUtil.setGender(firstGender, item.getGender());
            firstLevel.setVisibility(View.VISIBLE);
            firstVipLevel.setVisibility(View.VISIBLE);
            firstNobleLevel.setVisibility(View.VISIBLE);
            firstGender.setVisibility(View.VISIBLE);
            UserUtil.setUserLevel(firstLevel, 1, item.getLevel());
            UserUtil.setUserLevel(firstVipLevel, 2, item.getVipLevel());
            UserUtil.setUserLevel(firstNobleLevel, 5, item.getNobelLevel());

            // For consume entries, the noble badge shows only with a level above 0, and the anchor
            // and live icons stay hidden. For other types, the noble badge is hidden and the
            // anchor badge shows only with an anchor level above 0.
            if ("consume".equals(item.getType()) || "monthconsume".equals(item.getType()) || "weekconsume".equals(item.getType()) || "yearconsume".equals(item.getType())) {
                firstNobleLevel.setVisibility(item.getNobelLevel() > 0 ? View.VISIBLE : View.GONE);
                firstAnchorLevel.setVisibility(View.GONE);
                firstLivingIcon.setVisibility(View.GONE);
            } else {
                firstNobleLevel.setVisibility(View.GONE);
                UserUtil.setUserLevel(firstAnchorLevel, 3, item.getAnchorLevel());
                firstAnchorLevel.setVisibility(item.getAnchorLevel() > 0 ? View.VISIBLE : View.GONE);
                //榜单增加直播态
                if (item.getLive() == null || TextUtils.isEmpty(item.getLive().getVid())) {
                    // The live icon appears only when live info exists and has a non-empty vid.
                    firstLivingIcon.setVisibility(View.GONE);
                } else {
                    firstLivingIcon.setVisibility(View.VISIBLE);
                    // The icon drawable depends on the flavor. If mContext is null, the icon is
                    // still made visible but nothing is loaded into it.
                    if (mContext != null) Glide.with(mContext)
                            .load(FlavorUtils.isSupportYouShouFunction() ? R.drawable.ic_attention_living_green : R.drawable.ic_on_living)
                            .into(firstLivingIcon);
                }
            }

            // A stealthed entry that is not rich overrides the name just set with the mystery
            // string and swaps in the mystery avatar. It also clears the border with color 0,
            // which is transparent, and hides the live icon, info block and frame. Only entries
            // that are not stealthed, or are rich, get their real photo loaded.
            if (item.getStealth() && !item.isRich()) {//非富豪隐身
                firstName.setText(R.string.mystery_man);
                firstAvatar.setImageResource(R.drawable.ic_mystery_man);
                firstAvatar.setBorderColor(0);
                firstLivingIcon.setVisibility(View.GONE);
                rankingFirstLayout.setVisibility(View.GONE);
                rankingFirstProfileFrame.setVisibility(View.GONE);

            } else {
                UserUtil.loadUserPhoto(mContext, item.getLogoUrl(), firstAvatar);
            }
            // In consume mode the caption uses the string resource; otherwise it uses a hard-coded
            // label. Either way the label is followed by a newline and the coin count.
            if(isConsumeMode){
                firstECoin.setText(contributeCountText+"\n"+item.getRiceCoin());

            }else {
                firstECoin.setText("收到贡献\n"+item.getRiceCoin());
            }


            // Slot two reads index 3, so it needs at least four entries. With exactly three, only
            // slot one is filled and slots two and three stay placeholders.
            if (SHOW_TOP_NUMBER + 1 >= mTopList.size()) return;
            secondContainer.setVisibility(View.VISIBLE);
            rankingSecondLayout.setVisibility(View.VISIBLE);

            rankingSecondProfileFrame.setVisibility(View.VISIBLE);
            secondAvatar.setBorderColor(Color.parseColor("#B1B1B1"));
            // SHOW_TOP_NUMBER + 1 gives index 3.
            item = mTopList.get(SHOW_TOP_NUMBER + 1);
            secondName.setText(getShowNickname(item.getNickname()));
            UserUtil.setGender(secondGender, item.getGender());
            secondLevel.setVisibility(View.VISIBLE);
            secondVipLevel.setVisibility(View.VISIBLE);
            secondNobleLevel.setVisibility(View.VISIBLE);
            secondGender.setVisibility(View.VISIBLE);
            UserUtil.setUserLevel(secondLevel, 1, item.getLevel());
            UserUtil.setUserLevel(secondVipLevel, 2, item.getVipLevel());
            UserUtil.setUserLevel(secondNobleLevel, 5, item.getNobelLevel());

            if ("consume".equals(item.getType()) || "monthconsume".equals(item.getType()) || "weekconsume".equals(item.getType()) || "yearconsume".equals(item.getType())) {
                secondNobleLevel.setVisibility(item.getNobelLevel() > 0 ? View.VISIBLE : View.GONE);
                secondAnchorLevel.setVisibility(View.GONE);
                secondLivingIcon.setVisibility(View.GONE);
            } else {
                secondNobleLevel.setVisibility(View.GONE);
                UserUtil.setUserLevel(secondAnchorLevel, 3, item.getAnchorLevel());
                secondAnchorLevel.setVisibility(item.getAnchorLevel() > 0 ? View.VISIBLE : View.GONE);
                //榜单增加直播态
                if (item.getLive() == null || TextUtils.isEmpty(item.getLive().getVid())) {
                    secondLivingIcon.setVisibility(View.GONE);
                } else {
                    secondLivingIcon.setVisibility(View.VISIBLE);
                    if (mContext != null) Glide.with(mContext)
                            .load(FlavorUtils.isSupportYouShouFunction() ? R.drawable.ic_attention_living_green : R.drawable.ic_on_living)
                            .into(secondLivingIcon);
                }
            }
            if(isConsumeMode){
                secondECoin.setText(contributeCountText+"\n"+item.getRiceCoin());

            }else {
                secondECoin.setText("收到贡献\n"+item.getRiceCoin());
            }

            // The same stealth override as slot one, applied here after the caption; it does not
            // clear the caption text.
            if (item.getStealth() && !item.isRich()) {//非富豪隐身
                secondName.setText(R.string.mystery_man);
                secondAvatar.setImageResource(R.drawable.ic_mystery_man);
                secondAvatar.setBorderColor(0);
                secondLivingIcon.setVisibility(View.GONE);
                rankingSecondLayout.setVisibility(View.GONE);
                rankingSecondProfileFrame.setVisibility(View.GONE);

            } else {
                UserUtil.loadUserPhoto(mContext, item.getLogoUrl(), secondAvatar);
            }

            // Slot three needs index 4, so it fills only with five or more entries. With exactly
            // four, slot three stays a placeholder.
            if (SHOW_TOP_NUMBER + 2 >= mTopList.size()) return;
            thirdContainer.setVisibility(View.VISIBLE);
            rankingThirdLayout.setVisibility(View.VISIBLE);

            rankingThirdProfileFrame.setVisibility(View.VISIBLE);
            thirdAvatar.setBorderColor(Color.parseColor("#DF8F59"));
            // Index 4; entries after it are not shown by this item.
            item = mTopList.get(SHOW_TOP_NUMBER + 2);
            thirdName.setText(getShowNickname(item.getNickname()));
            UserUtil.setGender(thirdGender, item.getGender());
            thirdLevel.setVisibility(View.VISIBLE);
            thirdVipLevel.setVisibility(View.VISIBLE);
            thirdNobleLevel.setVisibility(View.VISIBLE);
            thirdGender.setVisibility(View.VISIBLE);
            UserUtil.setUserLevel(thirdLevel, 1, item.getLevel());
            UserUtil.setUserLevel(thirdVipLevel, 2, item.getVipLevel());
            UserUtil.setUserLevel(thirdNobleLevel, 5, item.getNobelLevel());

            if ("consume".equals(item.getType()) || "monthconsume".equals(item.getType()) || "weekconsume".equals(item.getType()) || "yearconsume".equals(item.getType())) {
                thirdNobleLevel.setVisibility(item.getNobelLevel() > 0 ? View.VISIBLE : View.GONE);
                thirdAnchorLevel.setVisibility(View.GONE);
                thirdLivingIcon.setVisibility(View.GONE);
            } else {
                thirdNobleLevel.setVisibility(View.GONE);
                UserUtil.setUserLevel(thirdAnchorLevel, 3, item.getAnchorLevel());
                thirdAnchorLevel.setVisibility(item.getAnchorLevel() > 0 ? View.VISIBLE : View.GONE);
                //榜单增加直播态
                if (item.getLive() == null || TextUtils.isEmpty(item.getLive().getVid())) {
                    thirdLivingIcon.setVisibility(View.GONE);
                } else {
                    if (mContext != null)
                        Glide.with(mContext)
                        .load(FlavorUtils.isSupportYouShouFunction() ? R.drawable.ic_attention_living_green : R.drawable.ic_on_living)
                        .into(thirdLivingIcon);
                    // Here the icon is shown after the load is started, the reverse of slots one
                    // and two; the result is the same.
                    thirdLivingIcon.setVisibility(View.VISIBLE);
                }
            }

            if(isConsumeMode){
                thirdECoin.setText(contributeCountText+"\n"+item.getRiceCoin());

            }else {
                thirdECoin.setText("收到贡献\n"+item.getRiceCoin());
            }

            if (item.getStealth() && !item.isRich()) {//非富豪隐身
                thirdName.setText(R.string.mystery_man);
                thirdAvatar.setImageResource(R.drawable.ic_mystery_man);
                thirdAvatar.setBorderColor(0);
                thirdLivingIcon.setVisibility(View.GONE);
                rankingThirdLayout.setVisibility(View.GONE);
                rankingThirdProfileFrame.setVisibility(View.GONE);

            } else {
                UserUtil.loadUserPhoto(mContext, item.getLogoUrl(), thirdAvatar);
            }
        }


    }
    /**
     * Does nothing before onBindViews, since the field is still null. In the qz flavor the rostrum
     * stays INVISIBLE, so the new image is not seen. In the youshou flavor, an onBindViews that
     * runs afterwards overwrites it.
     */
    public void setRankRostrumImage(int id){
        if(mIvRankRostrum != null){
            mIvRankRostrum.setImageResource(id);
        }

    }
    /**
     * Null-checked like setRankRostrumImage. The youshou branch of onBindViews also sets this
     * image, so call this after binding for the change to stay.
     */
    public void setFirstHaloImage(int id){
        if(mIvHalo != null){
            mIvHalo.setImageResource(id);
        }

    }
    /**
     * Dispatches avatar taps by view id. The listener is read at tap time, so one set after
     * binding still works, and taps are ignored while none is set. A tap on a slot without data
     * still reports that slot.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mTop3ClickListener == null) return;
            switch (v.getId()) {
                case R.id.riv_ranking_first_avatar:
                    mTop3ClickListener.onFirstClick();
                    break;
                case R.id.riv_ranking_second_avatar:
                    mTop3ClickListener.onSecondClick();
                    break;
                case R.id.riv_ranking_third_avatar:
                    mTop3ClickListener.onThirdClick();
                    break;
            }
        }
    };
    /**
     * Reports only which slot was tapped, so the receiver must map it back to the entry at index
     * 2, 3 or 4 of the list passed in.
     */
    public interface OnTop3ClickListener {
        void onFirstClick();
        void onSecondClick();
        void onThirdClick();
    }

    private OnTop3ClickListener mTop3ClickListener;


    public void setOnTop3ClickListener(OnTop3ClickListener top3ClickListener) {
        this.mTop3ClickListener = top3ClickListener;
    }

    /**
     * Sets the masking flag, which getShowNickname reads at the next onUpdateViews.
     */
    public void isHideNicknameStart(boolean isHide){
        this.isHideNicknameStart = isHide;
    }
}
