package com.valvivio.video.activity;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.qzsoup.R;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.view.CircularProgressView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.landscape.OrientationStatusView;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every bottom-bar, landscape, lottery, memeda and burst-gift view
 * wired below.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback,
        ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected LiveRightMenuLayout liveRightMenuLayout;

    private OrientationStatusView bottomActionBarStatusView;
    private OrientationStatusView bottomPortraitScreenStatusView, bottomProgressBtnStatusView;
    private List<OrientationStatusView> statusViews = new ArrayList<>();
    private RelativeLayout bottomActionBar, bottomActionBarLandscape;
    private RelativeLayout.LayoutParams bottomActionBarParams;
    private ImageView mPlayerMoreBtnLandscape;
    private View mPlayerMoreLayout;
    private View mPlayerMoreGame;
    public ImageView mPlayerMoreBtn;
    protected Preferences mPref;
    public VideoEntity2 mCurrentVideo;
    public boolean mIsRecording;
    protected LiveRoomConfig mLiveRoomConfig;
    private LinearLayout mBurstSendGiftLayout;
    private TextView mBurstSendGiftText;
    private TextView mSendGiftCountText;
    private View mSendGiftContainer;
    private BubbleFigureView bubbleFigureView;
    private View mNewerBigGiftBag;
    private View mPlayerLottery;
    private View mPlayerLotteryLandscape;
    private ImageView mPlayerBottomShareBtn;
    private View mPlayerMemeda;
    private ImageView mPlayerBottomChatBtn;
    private ImageView mPlayerBottomGameBtn;
    private ImageView mPlayerBottomGameBtnLandscape;
    private ImageView mPlayerBottomRoomChatBtn;
    private ImageView mPlayerBottomRoomChatBtnLandscape;
    private ImageView iconCharge;
    private ImageView iconChargeLand;
    private ImageView mHorizontalScreenIv;

    private CircularProgressView mPlayerMemedaProgress, mPlayerMemedaLandscapeProgress;
    private TextView mPlayerMemedaTime, mPlayerMemedaLandscapeTime;
    private View mPlayerMemedaCount, mPlayerMemedaLandscapeCount;
    private View mPlayerMemedaLandscape;
    private ViewGroup mOperationView;
    private ViewGroup mLotteryLayout;
    private View blessingBagBtn;
    private ObjectAnimator shakeAnimator;

    /**
     * Wires the portrait and landscape bottom-bar buttons to this activity and pairs them in
     * OrientationStatusViews. Requires bottomActionBar, mHorizontalScreenIv and mLiveRoomConfig to
     * be set first.
     */
    private void initBottomViews(final ViewGroup parentView) {
        // bottomActionBar must already be assigned and sit inside a RelativeLayout, or this cast
        // throws. The rule is added to the existing params object, pinning the bar to the parent's
        // bottom.
        bottomActionBarParams = (RelativeLayout.LayoutParams) bottomActionBar.getLayoutParams();
        bottomActionBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomActionBarLandscape = parentView.findViewById(R.id.player_bottom_action_landscape_bar_landscape);
        bottomActionBarStatusView = new OrientationStatusView(bottomActionBar, bottomActionBarLandscape);
        // Each call appends to statusViews. Calling initBottomViews twice leaves duplicate
        // orientation pairs in the list.
        statusViews.add(bottomActionBarStatusView);
        View bottomCommentBtn = parentView.findViewById(R.id.player_bottom_comment_btn);
        View bottomHomeBtn = parentView.findViewById(R.id.player_bottom_home_btn);

        if (null != bottomCommentBtn)
            bottomCommentBtn.setOnClickListener(this);
        if (null != bottomHomeBtn)
            bottomHomeBtn.setOnClickListener(this);

        mPlayerBottomShareBtn = parentView.findViewById(R.id.player_bottom_share_btn);
        if (null != mPlayerBottomShareBtn) {
            mPlayerBottomShareBtn.setOnClickListener(this);
        }

        mPlayerBottomGameBtn = parentView.findViewById(R.id.player_bottom_game_btn);
        mPlayerBottomGameBtnLandscape = parentView.findViewById(R.id.player_bottom_game_btn_landscape);
        if (null != mPlayerBottomGameBtnLandscape) {
            mPlayerBottomGameBtnLandscape.setOnClickListener(this);
        }
        if (null != mPlayerBottomGameBtn) {
            mPlayerBottomGameBtn.setOnClickListener(this);
        }

        mPlayerBottomChatBtn = parentView.findViewById(R.id.player_bottom_chat_btn);
        mPlayerBottomRoomChatBtn = parentView.findViewById(R.id.player_bottom_room_chat_btn);
        mPlayerBottomRoomChatBtnLandscape = parentView.findViewById(R.id.player_bottom_room_chat_btn_landscape);

        if (null != mPlayerBottomChatBtn)
            mPlayerBottomChatBtn.setOnClickListener(this);
        if (null != mPlayerBottomRoomChatBtn) {
            mPlayerBottomRoomChatBtn.setOnClickListener(this);
        }
        if (null != mPlayerBottomRoomChatBtnLandscape) {
            mPlayerBottomRoomChatBtnLandscape.setOnClickListener(this);
        }

        showBottomChatBtn();
        refreshMessageBtnState();
        // Unlike the buttons above, these lookups are used without null checks. Every layout given
        // to this method must contain these ids.
        parentView.findViewById(R.id.player_bottom_progress_btn).setOnClickListener(this);
        parentView.findViewById(R.id.player_bottom_clean_btn).setOnClickListener(this);
        parentView.findViewById(R.id.player_bottom_portrait_screen_btn).setOnClickListener(this);
        iconCharge = parentView.findViewById(R.id.live_gift_iv);
        iconCharge.setOnClickListener(this);

        parentView.findViewById(R.id.player_bottom_progress_btn_landscape).setOnClickListener(this);
        mPlayerLottery = parentView.findViewById(R.id.player_bottom_room_lottery_btn);
        mLotteryLayout = parentView.findViewById(R.id.player_lottery_burst_layout);
        mPlayerLottery.setOnClickListener(this);
        mPlayerLotteryLandscape = parentView.findViewById(R.id.player_bottom_room_lottery_btn_landscape);
        mPlayerLotteryLandscape.setOnClickListener(this);

        parentView.findViewById(R.id.player_bottom_portrait_screen_btn_landscape).setOnClickListener(this);
        parentView.findViewById(R.id.player_bottom_comment_btn_landscape).setOnClickListener(this);
        parentView.findViewById(R.id.player_bottom_share_btn_landscape).setOnClickListener(this);
        iconChargeLand = parentView.findViewById(R.id.live_gift_iv_landscape);
        iconChargeLand.setOnClickListener(this);
        parentView.findViewById(R.id.tv_living_icon_letter_more).setOnClickListener(this);
        parentView.findViewById(R.id.tv_living_icon_lottery_more).setOnClickListener(this);

        mPlayerMemeda = parentView.findViewById(R.id.player_bottom_memeda_btn);
        mPlayerMemeda.setOnClickListener(this);
        mPlayerMemedaLandscape = parentView.findViewById(R.id.player_bottom_memeda_landscape);
        mPlayerMemedaLandscape.setOnClickListener(this);
        mPlayerMemedaTime = parentView.findViewById(R.id.player_bottom_memeda_time);
        mPlayerMemedaLandscapeTime = parentView.findViewById(R.id.player_bottom_memeda_landscape_time);
        mPlayerMemedaLandscapeProgress = parentView.findViewById(R.id.player_bottom_memeda_landscape_progress);
        mPlayerMemedaProgress = parentView.findViewById(R.id.player_bottom_memeda_progress);

        mPlayerMemedaCount = parentView.findViewById(R.id.player_bottom_memeda_count);
        mPlayerMemedaLandscapeCount = parentView.findViewById(R.id.player_bottom_memeda_landscape_count);

        // The blessing-bag views are looked up only in this flavor. In other flavors
        // mNewerBigGiftBag and blessingBagBtn stay null.
        if (FlavorUtils.isFuRong()) {
            mNewerBigGiftBag = parentView.findViewById(R.id.player_blessing_bag_layout);
            mNewerBigGiftBag.setOnClickListener(v -> checkReceiveAwardStatus(0));
            blessingBagBtn = parentView.findViewById(R.id.player_blessing_bag_btn);
            // Once "is_bless_bag_got" is true the bag stays hidden. Otherwise it shows only while
            // "ling_qu_big_bless_bag_status" is true. Both default to false, so with no stored
            // values it is hidden.
            if (Preferences.getInstance().getBoolean("is_bless_bag_got", false)) {
                mNewerBigGiftBag.setVisibility(View.GONE);
            } else {
                boolean isOpen = Preferences.getInstance().getBoolean("ling_qu_big_bless_bag_status", false);
                mNewerBigGiftBag.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                // This reads back the visibility just set, so it is true exactly when isOpen is
                // true.
                if (mNewerBigGiftBag.getVisibility() == View.VISIBLE) {
                    // The animator is built only once and reused. A repeated call never stacks a
                    // second shake on the same button.
                    if (shakeAnimator == null) {
                        shakeAnimator = tada(blessingBagBtn, 1f);
                        // With INFINITE repeats in REVERSE mode, the shake swings back and forth
                        // until something cancels it. Nothing here stops it.
                        shakeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                        shakeAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    }
                    // The isRunning check keeps a second pass through this method from restarting
                    // the animation midway.
                    if (blessingBagBtn != null && shakeAnimator != null && !shakeAnimator.isRunning()) {
                        shakeAnimator.start();
                    }
                }
            }
        }

        mPlayerMoreBtnLandscape = parentView.findViewById(R.id.player_bottom_more_btn_landscape);
        mPlayerMoreBtn = parentView.findViewById(R.id.player_bottom_more_btn);
        mPlayerMoreGame = parentView.findViewById(R.id.tv_living_icon_game_more);

        showMoreRed();
        if (null != mPlayerMoreBtnLandscape) {
            mPlayerMoreBtnLandscape.setOnClickListener(this);
        }
        if (null != mPlayerMoreBtn) {
            mPlayerMoreBtn.setOnClickListener(this);
        }
        if (null != mPlayerMoreGame) {
            mPlayerMoreGame.setOnClickListener(this);
        }

        mPlayerMoreLayout = parentView.findViewById(R.id.player_btn_more_fl);

        bottomProgressBtnStatusView = new OrientationStatusView(parentView.findViewById(R.id.player_bottom_progress_btn), parentView.findViewById(R.id.player_bottom_progress_btn_landscape));
        // mHorizontalScreenIv is read here but never assigned in this method, so it must be set
        // before initBottomViews runs.
        bottomPortraitScreenStatusView = new OrientationStatusView(mHorizontalScreenIv, parentView.findViewById(R.id.player_bottom_portrait_screen_btn_landscape));
        statusViews.add(bottomProgressBtnStatusView);
        statusViews.add(bottomPortraitScreenStatusView);

        // Recording hides the gift button through the activity's own findViewById, not parentView.
        // A live room shows the room-chat buttons in both orientations and hides the progress
        // controls.
        if (mIsRecording) {
            //隐藏礼物按钮
            if (findViewById(R.id.live_gift_iv) != null)
                findViewById(R.id.live_gift_iv).setVisibility(View.GONE);
        } else if (mLiveRoomConfig.isLiveRoom()) {
            //易直播下聊天室按钮直接显示
            mPlayerBottomRoomChatBtn.setVisibility(View.VISIBLE);
            mPlayerBottomRoomChatBtnLandscape.setVisibility(View.VISIBLE);
            bottomActionBarStatusView.show();
            bottomProgressBtnStatusView.hide();
            parentView.findViewById(R.id.player_bottom_progress_btn_landscape).setVisibility(View.GONE);
        } else {
            if (bottomActionBarStatusView != null) bottomActionBarStatusView.show();
        }
        // Java's && binds tighter than ||, so this reads as (video present and live) or (not
        // recording and live room). Live content hides the progress button. Everything else shows
        // it.
        if (mCurrentVideo != null && mLiveRoomConfig.isLive()
                || !mIsRecording && mLiveRoomConfig.isLiveRoom()) {
            // For a non-recording live room this repeats the hide already done in the branch
            // above.
            bottomProgressBtnStatusView.hide();
        } else {
            bottomProgressBtnStatusView.show();

            /*强制显示聊天日志按钮*/
            mPlayerBottomChatBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until mOperationView exists. All gift views are looked up inside it, not in the
     * whole activity.
     */
    protected void initGiftRankViewWrapper() {
        if (mOperationView == null)
            return;
        mPref.getString("key_fans_club_control");
        mSendGiftContainer = mOperationView.findViewById(R.id.rl_send_gift_container);
        bubbleFigureView = (BubbleFigureView) mOperationView.findViewById(R.id.bfv);
        mBurstSendGiftLayout = mOperationView.findViewById(R.id.burst_lucky_gift_ll);
        // Taps on the burst gift layout go to this activity's onClick.
        mBurstSendGiftLayout.setOnClickListener(this);
        mBurstSendGiftText = mOperationView.findViewById(R.id.tv_burst_send_text);
        mSendGiftCountText = mOperationView.findViewById(R.id.send_lucky_gift_count);
    }

    /**
     * liveRightMenuLayout must already be set, or this throws.
     */
    public void setAwardIconVisibilityGone() {
        Logger.e("右侧菜单", "隐藏【首充】 --- setAwardIconVisibilityGone()");
        liveRightMenuLayout.rewardLayout.setVisibility(View.GONE);
    }
}
