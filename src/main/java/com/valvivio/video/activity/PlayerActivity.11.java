package com.valvivio.video.activity;
import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.valvivio.video.activity_new.dialog.AnchorTaskDialog;
import com.valvivio.video.activity_new.dialog.UserAnchorTaskDialog;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CommentAdapterItem;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.FrameSurfaceView;
import com.valvivio.video.mvp.view.gift.SlideInOutManager;
import com.valvivio.video.mvp.view.gift.SlideInOutView;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.BarrageAnimationView;
import com.valvivio.video.view.ClickableRelativeLayout;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.JoinAnimationView;
import com.valvivio.video.view.LotteryDrawView;
import com.valvivio.video.view.MarqueeView;
import com.valvivio.video.view.MediaController;
import com.valvivio.video.view.MyRecyclerView;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view.level.LevelNoticeAnimationView;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import com.valvivio.video.view_new.ProgressRelativeLayout;
import com.valvivio.video.view_new.marqueeview.SurfaceMarqueeView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The live player screen. It handles chat, solo, gift rank and link-mic callbacks, and holds the
 * overlay views bound in initFloatingView.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {
    //顶部跑道
    protected SurfaceMarqueeView hornMarqueeView;
    private AppCompatTextView hornSenderNickName;
    protected View mActivityView;
    protected ConvenientBanner mActivityslider;
    protected ImageView mIvGame;

    private ImageView iv_gameTop;

    private ImageView iv_sign;
    public View flPk;
    private TextView tvPkWait;
    protected RecyclerView grabSeatRV;

    private View fansGroupMsgRemind;

    private RelativeLayout rlGame;

    private ImageView mPlayerBottomGameBtnLandscape;
    FrameLayout frGuide;
    private View live_operation;

    ImageView guileSrcoll;
    ImageView guileAttention;
    ImageView guileGuard;
    ImageView guileGift;
    ImageView guileComment;
    ImageView guileShare;
    ImageView guileGame;
    ImageView guileGameRoom;
    ImageView guileChat;
    ImageView guileMic;
    ImageView ivHighAwrd;

    protected TextView anchorTaskCountTV;
    protected AnchorTaskDialog anchorTaskDialog;
    protected View anchorTaskLayout;
    protected ProgressBar anchorTaskProgressBar;
    protected View commentChannelLayout;
    private AppCompatCheckedTextView commentFansGroupChannel;
    private View commentLayout;
    private AppCompatCheckedTextView commentPublicChannel;
    private View commentPublicMsgRemind;
    protected CommentRcvAdapter fansGroupCommentAdapter;
    private RecyclerView fansGroupPoolRV;
    private FrameSurfaceView frame_surface_view;
    private ViewGroup gameRunwayLayout;
    private GiftDialog giftDialog;
    protected GraffitiDisplayView graffiti_display_view;
    private View hornRunwayLayout;
    protected int inFansGroupLabel;
    private ImageView ivGuard;
    protected LiveRightMenuLayout liveRightMenuLayout;
    private TextView mAttentionTextview;
    protected ImageView mAudioRecordingIv;
    private BarrageAnimationView mBarrageAnimationView;
    protected BubbleView mBubbleView;
    protected RelativeLayout.LayoutParams mBubbleViewLayoutParams;
    protected RecyclerView mCommentListView;
    protected LinearLayout.LayoutParams mCommentListViewLayoutParams;
    protected FrameLayout mContainerFrameLayout;
    protected FrameLayout.LayoutParams mContainerFrameLayoutParams;
    public VideoEntity2 mCurrentVideo;
    protected TextView mDurationTv;
    protected GameView mGameView;
    private GiftQuantityRcvAdapter mGiftQuantityRcvAdapter;
    protected ImageView mGoodBuyIv;
    private ImageView mHorizontalScreenIv;
    private boolean mIsFlip;
    private boolean mIsJoinGame;
    protected boolean mIsNeedResume;
    public boolean mIsRecording;
    private LevelNoticeAnimationView mLevelNoticeAnimationView;
    public LiveCommentManager mLiveCommentManager;
    protected LivePrepareConfig mLiveConfig;
    protected LiveRoomConfig mLiveRoomConfig;
    protected LotteryDrawView mLotteryDrawView;
    private MediaController mMediaController;
    protected TextView mNicknameTv;
    private ImageView mPlayerBottomGameBtn;
    protected Preferences mPref;
    protected ProgressRelativeLayout mProgressRelativeLayout;
    private RecyclerView mRcvGiftQuantity;
    private RewardReceiveView mRewardReceiveView;
    private TextView mRiceRollCountTv;
    protected long mStartTime;
    protected ClickableRelativeLayout mTopInfoAreaView;
    private LinearLayout mUserJoinLl;
    private TextView mUserJoinNameTv;
    protected MyUserPhoto mUserLogoIv;
    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;
    private JoinAnimationView mVipJoinAnimationView;
    protected TextView mWatchCountInfoTv;
    protected TextView mWatchCountTv;
    protected MyRecyclerView mWatchingUserRecyclerView;
    protected MarqueeView marqueeView;
    private SlideInOutView slide_in_out_view;
    private TextView tv_hold_text;
    protected UserAnchorTaskDialog usertaskDialog;
    private ImageView vipLevelImage;
    /**
     * Set back to true whenever a horn or game runway message finishes. It is volatile so that a
     * write from one thread is seen by readers on another.
     */
    private volatile boolean isTopRunwayFinish = true;
    /**
     * A FIFO of pending runway messages, where index 0 is the message being shown. The 50 is only
     * an initial capacity, not a limit.
     */
    private List<ChatMessageEntity.TopRunway> topRunwayQueue = new ArrayList<>(50);
    protected List<GameInPlayerEntity> mGameLists = new ArrayList<>();
    /**
     * 0 means the public comment list is shown, and 1 means the fans group list is shown.
     */
    private int whichCommentChannel = 0;
    protected List<NewComment> fansGroupComments = new ArrayList<>();

    /**
     * This binds the overlay views from rootLayout and wires their listeners. mPref,
     * liveRightMenuLayout, mLiveRoomConfig, mLiveCommentManager and mediaControl must already be
     * set. mLiveConfig is needed when recording starts, and mVerticalFlipViewWrapper is needed
     * while recording.
     */
    private void initFloatingView(ViewGroup rootLayout) {
        frGuide = rootLayout.findViewById(R.id.guide_fr);
        guileSrcoll = rootLayout.findViewById(R.id.guide_scroll);
        guileAttention = rootLayout.findViewById(R.id.guide_attention);
        guileGuard = rootLayout.findViewById(R.id.guide_guard);
        guileGift = rootLayout.findViewById(R.id.guide_gift);
        guileComment = rootLayout.findViewById(R.id.guide_comment);
        guileShare = rootLayout.findViewById(R.id.guide_share);
        guileGame = rootLayout.findViewById(R.id.guide_game);
        guileGameRoom = rootLayout.findViewById(R.id.guide_game_room);//房间游戏
        guileChat = rootLayout.findViewById(R.id.guide_chat);
        guileMic = rootLayout.findViewById(R.id.guide_mic);
        ivHighAwrd = rootLayout.findViewById(R.id.iv_high_award);
        View statusBar = rootLayout.findViewById(R.id.view_status);
        setStatusHeight(statusBar);

        String language = PhoneUtils.getSystemLocal(mActivity);
        boolean isChinese = false;
        isChinese = PhoneUtils.sameLanguage(Locale.CHINESE, language);

        mGoodBuyIv = rootLayout.findViewById(R.id.good_buy_iv);

        //初始化游戏全屏按钮
        iv_gameTop = rootLayout.findViewById(R.id.iv_game_top);
        // The layout may lack this button, so a missing view is skipped. The button stays hidden
        // unless the full-game preference is on and the user is not recording.
        if (iv_gameTop != null) {
            if (!mPref.getBoolean("key_param_show_full_game", false) || mIsRecording) {
                iv_gameTop.setVisibility(View.GONE);
            } else {
                iv_gameTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsJoinGame = true;

                        mIsNeedResume = false;
                        Utils.startFulScreenGame(PlayerActivity.this);
                    }
                });
            }
        }
        iv_sign = rootLayout.findViewById(R.id.iv_sign);
        flPk = rootLayout.findViewById(R.id.fl_pk);
        tvPkWait = rootLayout.findViewById(R.id.tv_pk_wait);
        live_operation = rootLayout.findViewById(R.id.live_operation);
        showPk();
        // The solo button state is set only while recording, with a limit type other than 7, and
        // not when continuing a recording after the last live was interrupted for pay.
        if (mIsRecording && mLiveConfig.getVideoLimitType() != 7 && !(mLiveConfig.isContinueRecord() && mPref.getBoolean("last_live_interrupt_pay", false))) {
            if (YZBApplication.getApp().isSoloActive()) {
                liveRightMenuLayout.iv_soloAnchor.setVisibility(View.VISIBLE);
            } else {
                liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
            }

            if (YZBApplication.getApp().isPrepareSolo()) {
                liveRightMenuLayout.iv_soloAnchor.setImageResource(R.mipmap.ic_private_chat_prepare);
            } else {
                liveRightMenuLayout.iv_soloAnchor.setImageResource(R.mipmap.ic_private_chat);
                // The tip appears only while this preference is still false and solo is active.
                // The same key is handed to the tip view.
                if (!mPref.getBoolean("key_show_anchor_solo_tip", false) && YZBApplication.getApp().isSoloActive()) {
                    liveRightMenuLayout.iv_tipSoloAnchor.setControlKey("key_show_anchor_solo_tip");
                    liveRightMenuLayout.iv_tipSoloAnchor.setVisibility(View.VISIBLE);
                }
            }
        }
        // This runs in every mode and overrides the branch above. Whenever solo is inactive, the
        // button stays hidden.
        if (!YZBApplication.getApp().isSoloActive()) {
            liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
        }

        iv_sign.setOnClickListener(this);
        flPk.setOnClickListener(this);

        mActivityView = rootLayout.findViewById(R.id.activity_ll);
        mActivityslider = rootLayout.findViewById(R.id.activity_slider);

        marqueeView = (MarqueeView) rootLayout.findViewById(R.id.marqueeView);

        gameRunwayLayout = (ViewGroup) rootLayout.findViewById(R.id.runway_bg);

        hornRunwayLayout = rootLayout.findViewById(R.id.horn_run_way_layout);
        hornSenderNickName = (AppCompatTextView) rootLayout.findViewById(R.id.horn_run_way_nick_name);

        hornMarqueeView = rootLayout.findViewById(R.id.horn_run_way_marquee_view);
        // The head of topRunwayQueue is the entry on screen, so it is removed only when its
        // display ends, and then the new head is started. This listener and onAnimationEnd below
        // share the queue and the flag, so each finished message removes exactly one entry.
        hornMarqueeView.setOnMargueeListener(() -> {
            hornMarqueeView.setText("");
            isTopRunwayFinish = true;
            hornRunwayLayout.setVisibility(View.GONE);
            if (topRunwayQueue != null && !topRunwayQueue.isEmpty()) {
                topRunwayQueue.remove(0);
                if (!topRunwayQueue.isEmpty()) {
                    handleTopRunway(topRunwayQueue.get(0));
                }
            }
        });

        grabSeatRV = rootLayout.findViewById(R.id.grab_a_seat_list_view);

        marqueeView.setOnTopMessageListener(new MarqueeView.OnTopMessageListener() {
            @Override
            public void show() {
            }

            @Override
            public void dismiss() {

            }

            @Override
            public void onClick(ChatMessageEntity.TopRunway message) {
                if (message.getType() == 1) {//游戏点击
                    // Opening the game toolbar needs a visible game button: the portrait one when
                    // watching, the landscape one in any mode, or mIvGame when recording. The game
                    // view must not already be showing, and at least one game must be loaded.
                    if (((!mIsRecording && mPlayerBottomGameBtn != null && mPlayerBottomGameBtn.getVisibility() == View.VISIBLE) || (mPlayerBottomGameBtnLandscape != null && mPlayerBottomGameBtnLandscape.getVisibility() == View.VISIBLE)) || (mIsRecording && mIvGame != null && mIvGame.getVisibility() == View.VISIBLE)) {
                        if (mGameView != null && mGameView.getVisibility() != View.VISIBLE) {
                            if (mGameLists.size() > 0) {
                                showGameToolbars(mIsRecording);
                            }
                        }
                    }
                } else if (!mIsRecording && (message.getType() == 3) && mPref.getBoolean("key_param_show_full_game", false) && !mIsRecording) {
                    mIsJoinGame = true;
                    mIsNeedResume = false;
                    Utils.startFulScreenGame(PlayerActivity.this);
                }
            }

            @Override
            public void onAnimationEnd() {
                Logger.e("顶部跑道", "跑道消息 完成！！！！");
                isTopRunwayFinish = true;
                if (gameRunwayLayout != null) {
                    gameRunwayLayout.setVisibility(View.GONE);
                }

                // This is the same dequeue rule as the horn listener: drop the finished head, then
                // show the next head if one is left.
                if (topRunwayQueue != null && !topRunwayQueue.isEmpty()) {
                    topRunwayQueue.remove(0);
                    if (!topRunwayQueue.isEmpty()) {
                        Logger.e("顶部跑道", "跑道消息 onAnimationEnd 开启下一轮！！！");
                        handleTopRunway(topRunwayQueue.get(0));
                    }
                }
            }
        });

        mTopInfoAreaView = rootLayout.findViewById(R.id.live_info_rl);
        mUserLogoIv = rootLayout.findViewById(R.id.player_user_logo_iv);
        ViewGroup.MarginLayoutParams userLogoIvMarginLayoutParams = (ViewGroup.MarginLayoutParams) mUserLogoIv.getLayoutParams();
        AppCompatImageView playerUserLogoFrame = rootLayout.findViewById(R.id.player_user_logo_frame);
        String url = Preferences.getInstance().getString("ui_anchor_profile", "");

        boolean isShowAnchorFrame = !TextUtils.isEmpty(url);
        // Without an anchor frame URL, the frame is hidden and the avatar sits flush with no start
        // margin.
        if (!isShowAnchorFrame) {
            playerUserLogoFrame.setVisibility(View.GONE);
            userLogoIvMarginLayoutParams.setMarginStart(0);
        } else {
            playerUserLogoFrame.setVisibility(View.VISIBLE);
            Glide.with(PlayerActivity.this).load(url).into(playerUserLogoFrame);
            // 8dp is converted to pixels and truncated by the int cast. At density 3.0 that is 24
            // px, and at 2.75 it is 22 px.
            int marginStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            userLogoIvMarginLayoutParams.setMarginStart(marginStart);
        }
        // The margin is changed on the existing params object, so they are set again here for the
        // new start margin to take effect.
        mUserLogoIv.setLayoutParams(userLogoIvMarginLayoutParams);
        mProgressRelativeLayout = rootLayout.findViewById(R.id.player_anchor_logo_rl);
        mNicknameTv = rootLayout.findViewById(R.id.player_nickname_tv);
        mDurationTv = rootLayout.findViewById(R.id.player_duration_tv);
        mWatchCountInfoTv = rootLayout.findViewById(R.id.player_watch_info_count_tv);
        mWatchCountTv = rootLayout.findViewById(R.id.live_count);
        // The counters are reset to zero before real values arrive.
        updateWatchLikeCounts(0, 0, 0);
        mWatchingUserRecyclerView = rootLayout.findViewById(R.id.watching_user_rv);
        mCommentListView = rootLayout.findViewById(R.id.video_comment_lv);
        mUserJoinLl = rootLayout.findViewById(R.id.user_join_ll);
        // Join notices fade in and out as children are added to or removed from the row.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, AnimatorInflater.loadAnimator(this, R.animator.fade_in));
        transition.setAnimator(LayoutTransition.DISAPPEARING, AnimatorInflater.loadAnimator(this, R.animator.fade_out));
        mUserJoinLl.setLayoutTransition(transition);
        mUserJoinNameTv = rootLayout.findViewById(R.id.user_join_name_tv);
        tv_hold_text = rootLayout.findViewById(R.id.tv_hold_text);
        vipLevelImage = rootLayout.findViewById(R.id.vip_level_image);
        mBubbleView = rootLayout.findViewById(R.id.bubble_view);
        mAudioRecordingIv = rootLayout.findViewById(R.id.audio_recording_bg_iv);
        mContainerFrameLayout = rootLayout.findViewById(R.id.container_fl_layout);
        // These casts depend on each view's parent type in the layout. A different parent would
        // throw ClassCastException. The params are kept in fields so they can be changed later.
        mContainerFrameLayoutParams = (FrameLayout.LayoutParams) mContainerFrameLayout.getLayoutParams();
        mCommentListViewLayoutParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
        mBubbleViewLayoutParams = (RelativeLayout.LayoutParams) mBubbleView.getLayoutParams();
        hideInputBoard();

        mGameView = (GameView) rootLayout.findViewById(R.id.game_layout);

        mLotteryDrawView = (LotteryDrawView) rootLayout.findViewById(R.id.lottery_draw_view);
        rlGame = (RelativeLayout) rootLayout.findViewById(R.id.rl_game);
        mRiceRollCountTv = rootLayout.findViewById(R.id.rice_roll_count_tv);

        anchorTaskLayout = rootLayout.findViewById(R.id.anchor_task_layout);
        // The dialog shown depends on the mode. The anchor or user task dialog field has to be set
        // before the first tap.
        anchorTaskLayout.setOnClickListener(v -> {
            if (mIsRecording) {
                anchorTaskDialog.show();
            } else {
                usertaskDialog.show();
            }
        });
        anchorTaskCountTV = rootLayout.findViewById(R.id.anchor_task_count);
        anchorTaskProgressBar = rootLayout.findViewById(R.id.anchor_task_progress);
        mRewardReceiveView = (RewardReceiveView) rootLayout.findViewById(R.id.receive_lucky_view);
        mRcvGiftQuantity = rootLayout.findViewById(R.id.gift_quantity_list);
        graffiti_display_view = rootLayout.findViewById(R.id.graffiti_display_view);
        // This must run before the next line, which reads the graffiti list from giftDialog.
        initGiftDialog();
        graffiti_display_view.setList(giftDialog.getGraffitiList());
        graffiti_display_view.show();
        mGoodBuyIv.setOnClickListener(this);

        // The preset quantities come from stored JSON, and the self-input label is always appended
        // last.
        String configJson = Preferences.getInstance().getString("key_param_goods_send_quantity");
        List<String> quantityList = new ArrayList<>();
        quantityList.addAll(GsonUtil.fromJson(configJson, new TypeToken<List<String>>() {
        }.getType()));
        quantityList.add(getString(R.string.self_input));

        mGiftQuantityRcvAdapter = new GiftQuantityRcvAdapter(this, quantityList);
        // With reverseLayout set to true, position 0 sits at the bottom. The appended self-input
        // entry therefore ends up at the top.
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(mGiftQuantityRcvAdapter);
        mGiftQuantityRcvAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This guards against a click position that is no longer in the adapter's data.
                if (position < mGiftQuantityRcvAdapter.getItemCount()) {
                    String quantity = mGiftQuantityRcvAdapter.getDataList().get(position);
                    // The self-input entry is recognised by its text. A preset with the same text
                    // would also open the input dialog.
                    if (getString(R.string.self_input).equals(quantity)) {
                        showInputDialog();
                    } else {
                        // A quantity that does not parse as an int is sent as 1.
                        int sendQuantity = StringUtil.pareseToInt(quantity, 1);
                        sendGift(sendQuantity);
                    }
                }
            }
        });

        mVipJoinAnimationView = (JoinAnimationView) rootLayout.findViewById(R.id.show_join_animation_GAV);
        mVipJoinAnimationView.setGiftAnimationListener();
        mBarrageAnimationView = (BarrageAnimationView) rootLayout.findViewById(R.id.show_barrage_animation_GAV);
        frame_surface_view = rootLayout.findViewById(R.id.frame_surface_view);
        slide_in_out_view = rootLayout.findViewById(R.id.slide_in_out_view);

        // The shared managers keep these views, so frame and slide-in gift animations draw into
        // this screen.
        FrameGiftManager.INSTANCE.setFrameSurfaceView(frame_surface_view);
        SlideInOutManager.INSTANCE.setSlideInOutView(slide_in_out_view);

        mLevelNoticeAnimationView = (LevelNoticeAnimationView) rootLayout.findViewById(R.id.level_anim_view);

        mMediaController = new MediaController(this);
        mMediaController.setMediaPlayer(mediaControl);
        // These lookups go through the activity's content view, not rootLayout.
        ivGuard = (ImageView) findViewById(R.id.iv_guard);
        mAttentionTextview = (TextView) findViewById(R.id.player_anchor_follow_tv);
        ivGuard.setOnClickListener(this);
        mAttentionTextview.setOnClickListener(this);
        mUserLogoIv.setOnClickListener(this);
        mMediaController.setPositionChangeListener(new MediaController.PositionChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, long progress, boolean fromUser) {
                if (mCurrentVideo != null) {
                    // The start time is the live start time plus the seek progress, so both must
                    // use the same unit. For example, 1,000,000 + 30,000 gives 1,030,000.
                    mStartTime = DateTimeUtil.formatServerDate(mCurrentVideo.getLiveStartTime()) + progress;
                    Logger.e("mStartTime1", mStartTime + "");
                }
            }
        });
        // A viewer in a room live gets the room background, and other viewers get the loading
        // view. Only the recorder shows the guard button here.
        if (!mIsRecording) {
            if (mLiveRoomConfig.isLiveRoom()) {//房间直播
                showRoomBackGround();
            } else {
                showInitLoadingView();
            }
        } else {//录制时候
            ivGuard.setVisibility(View.VISIBLE);
        }

        mRiceRollCountTv.setOnClickListener(this);
        // 设置禁止滑动
        if (mIsRecording) {
            mIsFlip = false;
            mVerticalFlipViewWrapper.allowFlip(false);
        }

        LinearLayout newKeyboardLayout = (LinearLayout) findViewById(R.id.new_keyboard_layout);
        mLiveCommentManager.initKeyboard(newKeyboardLayout);
        mLiveCommentManager.setCommentManagerListener(mCommentManagerListener);
        mHorizontalScreenIv = rootLayout.findViewById(R.id.iv_vertical_screen);
        mHorizontalScreenIv.setOnClickListener(this);

        initGiftRankViewWrapper();

        commentLayout = rootLayout.findViewById(R.id.user_prompt_ll);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commentLayout.getLayoutParams();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        Logger.e("屏幕信息", " --> " + densityDpi);
        // 440dpi 屏幕上固定评论区宽度
        if (displayMetrics.densityDpi == 440) {
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270, displayMetrics);
            commentLayout.setLayoutParams(layoutParams);
            Logger.e("屏幕信息", " -设置-> " + layoutParams.width);
        }

        commentChannelLayout = rootLayout.findViewById(R.id.comment_channel_layout);

        commentPublicChannel = rootLayout.findViewById(R.id.comment_public_channel);
        commentPublicMsgRemind = rootLayout.findViewById(R.id.comment_public_new_msg);

        commentFansGroupChannel = rootLayout.findViewById(R.id.comment_fans_channel);
        fansGroupMsgRemind = rootLayout.findViewById(R.id.comment_fans_new_msg);

        fansGroupPoolRV = rootLayout.findViewById(R.id.comment_fans_channel_pool);
        // This assumes the fans list's own size does not change with its content.
        fansGroupPoolRV.setHasFixedSize(true);
        fansGroupPoolRV.setLayoutManager(new LinearLayoutManager(this));
        fansGroupPoolRV.setItemAnimator(new DefaultItemAnimator());
        fansGroupCommentAdapter = new CommentRcvAdapter(this, fansGroupComments);
        fansGroupPoolRV.setAdapter(fansGroupCommentAdapter);
        fansGroupCommentAdapter.setOnCommentViewClickListener(new CommentAdapterItem.OnItemViewClickListener() {
            @Override
            public void onNameClick(View view, NewComment entity) {
                // A click on a name is ignored when the entry has no logo URL.
                if (TextUtils.isEmpty(entity.getLogourl())) {
                    return;
                }
                showUserInfoPopUpView(entity.getName());
                toggleProgressBar(false);
            }

            @Override
            public void onContentClick(View view, NewComment entity) {
                toggleProgressBar(false);
                //点击粉丝评论
                if (mLiveRoomConfig.isLive()) {
                    sendComment(entity.getId(), entity.getName(), entity.getNickname());
                }
            }

            @Override
            public void onSystemContentClick(View view, NewComment entity) {

            }

            @Override
            public void onAttentionClick(View view, NewComment entity) {
            }
        });

        // This switches back to the public list, clears its new-message dot and unchecks the fans
        // tab.
        commentPublicChannel.setOnClickListener(v -> {
            whichCommentChannel = 0;
            commentPublicMsgRemind.setVisibility(View.GONE);
            commentPublicChannel.setChecked(true);

            commentFansGroupChannel.setChecked(false);

            fansGroupPoolRV.setVisibility(View.GONE);
            mCommentListView.setVisibility(View.VISIBLE);
        });

        commentFansGroupChannel.setOnClickListener(v -> {
            // The fans channel opens only for a fans group member (a label above 0) or for the
            // recorder. Anyone else gets a toast, and the current channel is left unchanged.
            if (inFansGroupLabel > 0 || mIsRecording) {//粉丝判断
                whichCommentChannel = 1;
                commentPublicChannel.setChecked(false);

                commentFansGroupChannel.setChecked(true);
                fansGroupMsgRemind.setVisibility(View.GONE);
                fansGroupPoolRV.setVisibility(View.VISIBLE);
                mCommentListView.setVisibility(View.GONE);
            } else {
                SingleToast.show(this, R.string.fans_group_hint);
            }
        });

        Logger.e("右侧菜单", "隐藏【首充】 --- 礼物可领取按钮：不是主播，同时礼物不为空");
        // The award icon's visibility follows whether the user closed the first-recharge entry.
        setAwardIconVisible(Preferences.getInstance().isFirstRechargeCloseByUser());


    }
}
