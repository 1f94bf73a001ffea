package com.valvivio.video.activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.PopupWindow;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.renrovia.window.FloatWindowController;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.live.LiveSoloActivity;
import com.valvivio.video.adapter.item.CommentAdapterItem;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.app.RouterHelper;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.NobleOpenMessageEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.HotLiveFlipManager;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.SlideInOutManager;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.IntentUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Player screen that wires comments, gifts, hot-live flipping, link-mic and floating windows
 * around a KSYTextureView. It pauses, stops or backgrounds playback across the lifecycle.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback, LinkMicManager.IMicUIController {

    protected ConvenientBanner mActivityslider;

    protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;
    private View rootView;
    private PopupWindow popupWindow;

    protected List<NewComment> mCommentList;
    protected CommentRcvAdapter mCommentAdapter;
    protected RecyclerView mCommentListView;

    private List<LiveActivityEntity> mActivityList;
    private List<LiveActivityEntity> mActivityBottomList;
    private List<ChatMessageEntity.SurpassEntity> spikeRunwayList;

    private List<NewComment> mNewComments;
    private List<NewComment> mNewJoins;
    private List<NobleOpenMessageEntity> nobleOpenMessageList;

    private String authorHeader;
    private String authorNickName;
    protected Preferences mPref;

    private GestureDetector mGestureDetector;

    protected String mVideoId = "";
    private long mTopicId;
    protected int mPermission;
    private boolean mAllowFlipVideo = false;
    private boolean mIsFromHotLive = false;
    private boolean mIsRollScreen = false;

    private HotLiveFlipManager mHotLiveFlipManager;
    private boolean isFromCategoryVideoList;
    private NetTypeReceiver mNetworkReceiver;

    /**
     * -1 after onStop paused a playing stream, otherwise the last saved replay position.
     */
    private long mCurrentPosition = 0;
    private Handler mPostHandler;
    protected boolean mIsNeedResume;

    private KSYTextureView mKsVideoView;
    /**
     * -1 until read from the intent.
     */
    private int mLiveStatus = -1;
    private String mPlayUrl = "";
    private String mExtra;

    private boolean mIsNeedPrepare;
    private boolean mIsCompleted;
    private boolean mBackPressed;
    public boolean mIsRecording;

    protected LivePrepareConfig mLiveConfig;
    protected LiveRoomConfig mLiveRoomConfig;

    private boolean mIsJoinGame;
    private boolean mIsFlip;

    private View mPayPreView;

    public VideoEntity2 mCurrentVideo;

    protected int origPrice;
    private MyHandler giftRunwayHandler;

    private boolean mIsPush;

    public LiveCommentManager mLiveCommentManager;

    protected LinkMicManager mMicManager;

    private boolean isLoading = false;
    int showCount = 0;
    NewComment comment = new NewComment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on and dismisses a non-secure keyguard while watching.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Turns on fading marquee edges through a private ViewConfiguration field. If the field is
        // missing or inaccessible, the exception is only printed and the default marquees stay.
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        Class configClass = viewConfiguration.getClass();
        try {
            Field localField = configClass.getDeclaredField("mFadingMarqueeEnabled");
            localField.setAccessible(true);
            localField.set(viewConfiguration, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        updateUserAsset();
        mGestureDetector = new GestureDetector(this, mOnGestureListener);

        mHandler = new MyHandler(this);
        mPostHandler = new MyHandler(this);
        giftRunwayHandler = new MyHandler(this);

        mPref = Preferences.getInstance(this);
        // How often the first-recharge prompt has shown, 0 if never stored.
        showCount = mPref.getInt("first_recharge_count", 0); //首冲显示次数
        nobleOpenMessageList = new ArrayList<>();
        mActivityList = new ArrayList<>();
        mActivityBottomList = new ArrayList<>();
        spikeRunwayList = new ArrayList<>();

        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new EventBusMessage(52));
        mLiveCommentManager = new LiveCommentManager(this);
        setContentView(R.layout.activity_player);
        hindKeyboardAndPannel();

        // A running recording live takes precedence. Returning here skips both receiver
        // registrations and all intent parsing.
        if (YZBApplication.getApp().isRecordActivityLive()) {
            SingleToast.show(PlayerActivity.this, R.string.push_message_advise);
            finish();
            return;
        }

        ApiUtil.getUserManagerList(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_close_current_video_player_game");
        filter.addAction("action_close_current_video_player");
        filter.addAction("action_e_coin_change");
        filter.addAction("action_show_new_message_icon");
        filter.addAction("action_hide_new_message_icon");
        filter.addAction("action_show_new_chat_message");
        filter.addAction("action_show_group_message_changed");
        filter.addAction("update_watch_user");
        // The receiver is registered before the solo check, so it is already registered when that
        // check finishes the activity.
        registerReceiver(mBroadcastReceiver, filter);

        if (LiveSoloActivity.mIsSolo) {
            finish();
            return;
        }

        // When a room config is present, it creates mCurrentVideo first. The later branch then
        // keeps this object and only reads the author fields back from it, instead of using
        // video_to_watch.
        mLiveRoomConfig = (LiveRoomConfig) getIntent().getSerializableExtra("EXTRA_LIVE_ROOM_CONFIG");
        if (mLiveRoomConfig != null) {
            authorHeader = mLiveRoomConfig.logoUrl;
            authorNickName = mLiveRoomConfig.nickName;

            if (null == mCurrentVideo) {
                mCurrentVideo = new VideoEntity2();
            }

            mCurrentVideo.setName(mLiveRoomConfig.getName());
            mCurrentVideo.setNickname(authorNickName);
            mCurrentVideo.setLogourl(authorHeader);
            mCurrentVideo.setThumb(authorHeader);
            mCurrentVideo.setLiving(mLiveRoomConfig.isLive() ? 1 : 0);
        }

        mLiveConfig = (LivePrepareConfig) getIntent().getSerializableExtra("extra_live_config_bean");
        // Only digit-only prices are parsed. isDigitsOnly rejects signs and decimals, so "120"
        // gives 120, while "-5" or "12.5" leave origPrice at 0.
        if (mLiveConfig != null && !TextUtils.isEmpty(mLiveConfig.getPayMoney()) && TextUtils.isDigitsOnly(mLiveConfig.getPayMoney())) {
            origPrice = Integer.parseInt(mLiveConfig.getPayMoney());
        }

        // Everything below relies on mLiveConfig being non-null.
        if (mLiveConfig == null) {
            mLiveConfig = new LivePrepareConfig();
        }

        // Without a room config, a blank one is used. A live-room scheme link fills it as another
        // user's room that is not live.
        if (null == mLiveRoomConfig) {
            mLiveRoomConfig = new LiveRoomConfig();

            if (RouterHelper.isFromScheme(getIntent()) && (RouterHelper.getOriginSchemeFromIntent(getIntent())).startsWith(RouterHelper.LIVE_ROOM)) {
                mLiveRoomConfig.setName(getIntent().getStringExtra("name"));
                mLiveRoomConfig.setLiveRoom(true);
                mLiveRoomConfig.setLive(false);
                mLiveRoomConfig.setSelfRoom(false);
            }
        }

        initUIComponents();

        IntentFilter filterNetwork = new IntentFilter();
        filterNetwork.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filterNetwork.setPriority(1000);
        mNetworkReceiver = new NetTypeReceiver();
        registerReceiver(mNetworkReceiver, filterNetwork);

        mCommentList = new ArrayList<>();
        mNewComments = new ArrayList<>();
        mNewJoins = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mCommentListView.setLayoutManager(manager);
        mCommentListView.setItemAnimator(new DefaultItemAnimator());
        // Comment changes do not resize the list view itself.
        mCommentListView.setHasFixedSize(true);
        mCommentAdapter = new CommentRcvAdapter(this, mCommentList);
        mCommentListView.setAdapter(mCommentAdapter);
        mCommentListView.addOnScrollListener(mOnScrollListener);

        mCommentAdapter.setOnCommentViewClickListener(new CommentAdapterItem.OnItemViewClickListener() {
            @Override
            public void onAttentionClick(View view, NewComment entity) {
                // Type 7 is the follow prompt. It follows only when not already following; any
                // other type opens the comment box.
                if (entity.getType() == 7) {
                    if (!mCurrentVideo.isFollow()) {
                        attentionApi(null);
                    }

                } else {
                    showCommentTextBox();
                }
            }

            @Override
            public void onNameClick(View view, NewComment entity) {
                // Type 5 opens the game toolbars and type 6 jumps to the winner's room. Other
                // entries show a profile only when they carry a logo URL.
                if (entity.getType() == 5) {
                    showGameToolbars(mIsRecording);

                } else if (entity.getType() == 6) {
                    jumpWinnerPlayerRoom(entity);

                } else if (!TextUtils.isEmpty(entity.getLogourl())) {
                    showUserInfoPopUpView(entity.getName());
                    toggleProgressBar(false);
                }
            }

            @Override
            public void onContentClick(View view, NewComment entity) {
                toggleProgressBar(false);
                if (entity.getType() == 5) {
                    showGameToolbars(mIsRecording);

                } else if (entity.getType() == 6) {
                    jumpWinnerPlayerRoom(entity);

                } else if (entity.getType() == 4) {
                    String id = entity.getId();

                } else if (mLiveRoomConfig.isLive()) {
                    sendComment(entity.getId(), entity.getName(), entity.getNickname());
                }

            }

            @Override
            public void onSystemContentClick(View view, NewComment entity) {
                // isLoading blocks re-entry while a system link is being opened.
                if (!isLoading) {
                    isLoading = true;
                    String content = entity.getContent();
                    // content is "title:::::url"
                    if (content != null && content.indexOf(":::::") != -1) {
                        // Only the first two pieces are used: "a:::::b" gives title "a" and url
                        // "b".
                        String[] arrays = content.split(":::::");
                        String title = arrays[0];
                        String url = arrays[1];

                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder
                                .createWebParamsHolder()
                                .withUrl(url)
                                .withSpecialType(0)
                                .withTitle(title)
                                .withType(0)
                                .withFromLiveRoom(true));
                    }
                    isLoading = false;
                }
            }
        });

        if (!mIsRecording) {
            // Scheme links carry vid, living and permission, while in-app launches use the extra_
            // keys. Both default to status -1 and permission 0.
            if (RouterHelper.isFromScheme(getIntent()) && RouterHelper.getOriginSchemeFromIntent(getIntent()).startsWith(RouterHelper.LIVE_WATCH)) {
                mVideoId = getIntent().getStringExtra("vid");
                mLiveStatus = IntentUtils.getIntgerFormIntentExtra(getIntent(), "living", -1);
                mPermission = IntentUtils.getIntgerFormIntentExtra(getIntent(), "permission", 0);
            } else {
                mVideoId = getIntent().getStringExtra("extra_video_id");
                mLiveStatus = getIntent().getIntExtra("extra_video_type", -1);
                mPermission = getIntent().getIntExtra("extra_video_permission", 0);
            }

            mPlayUrl = getIntent().getStringExtra("extra_video_url");
            mTopicId = getIntent().getLongExtra("extra_topic_id", -1);
            mIsRollScreen = getIntent().getBooleanExtra("is_roll_screen", false);
            mAllowFlipVideo = getIntent().getBooleanExtra("extra_key_allow_flip_video", false);
            mIsFromHotLive = getIntent().getBooleanExtra("extra_key_is_from_hot_live", false);
            isFromCategoryVideoList = getIntent().getBooleanExtra("is_from_category_video_list", false);
            mIsPush = getIntent().getBooleanExtra("extra_video_type_push", false);

            if (null == mCurrentVideo) {
                mCurrentVideo = (VideoEntity2) getIntent().getSerializableExtra("video_to_watch");
                Logger.e("开始观看直播", " 收到的---- mCurrentVideo ---- 为空。");
                // Falls back to an empty entity, so later calls on mCurrentVideo never meet null.
                if (null == mCurrentVideo) {
                    mCurrentVideo = new VideoEntity2();
                }
            } else {
                authorNickName = mCurrentVideo.getNickname();
                authorHeader = mCurrentVideo.getLogourl();
            }

            // Follow state arrives asynchronously. It is dropped if the activity is finishing or
            // the body is null.
            ApiHelper.userSimple(this, mCurrentVideo.getName(), new LotusCallback<UserSimpleEntity>() {
                @Override
                public void onSuccess(Response<UserSimpleEntity> response) {
                    UserSimpleEntity entity = response.body();
                    if (!isFinishing() && entity != null) {
                        mCurrentVideo.setFollow(entity.isFollowed());
                    }
                }
            });

            mHotLiveFlipManager = new HotLiveFlipManager(getApplicationContext(), mVerticalFlipViewWrapper, mVideoId, mTopicId, mIsFromHotLive, mLiveStatus);
            // Any popup already showing is dismissed first. The full-screen no-more-videos popup
            // appears only for hot-live viewing with an empty list. It is inflated once and
            // reused, and its button closes the player.
            mHotLiveFlipManager.setCheckLiveVideoSizeListener(videoSize -> {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (!mIsRecording && mIsFromHotLive && videoSize == 0) {
                    hideAllViews();
                    if (popupWindow == null) {
                        View inflate = LayoutInflater.from(this).inflate(R.layout.popu_no_more_living_video, null);
                        popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        AppCompatTextView textView = inflate.findViewById(R.id.popup_no_more_living_video_btn);
                        textView.setOnClickListener(v -> {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            finish();
                        });
                        popupWindow.setFocusable(true);
                        popupWindow.setTouchable(true);
                        popupWindow.setOutsideTouchable(true);
                    }
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
            // Flipping needs both the caller's permission and roll-screen mode.
            mIsFlip = mAllowFlipVideo && mIsRollScreen;
            mVerticalFlipViewWrapper.allowFlip(mIsFlip);

            // The hot list is fetched only for streams with status 1.
            if (mAllowFlipVideo && mIsRollScreen && mLiveStatus == 1 && mHotLiveFlipManager != null) {
                mHotLiveFlipManager.loadLiveHotList();
            }

            // Empty live rooms knock. Otherwise a video id is required to request the room's info,
            // and without one the player closes.
            if (mLiveRoomConfig.isLiveRoom()) {
                Logger.e("进入房间", "------- 空房间 ------------ ");
                knock();
            } else if (!TextUtils.isEmpty(mVideoId)) {
                requestPkIniinfoFurong(mVideoId);
            } else {
                // finish() does not return, so the presenter, mic manager, gift animations and red
                // pack below are still set up for this finishing activity.
                SingleToast.show(mActivity, R.string.msg_video_url_null);
                finish();
            }
        } else {
            if (findViewById(R.id.live_gift_iv) != null)
                findViewById(R.id.live_gift_iv).setVisibility(View.GONE);
        }
        initPresenter();
        requestMyBaseInfo();

        initMicManager();
        setMaqueeText();

        if (FlavorUtils.isFuRong()) {
            ViewStub viewstub = (ViewStub) findViewById(R.id.fu_rong_ending_layout);
            rootView = viewstub.inflate();
            // Consumes every touch unless both roll-screen and flip are allowed. The ending layout
            // therefore blocks the views beneath it, except when vertical flipping has to receive
            // the gestures.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return !(mIsRollScreen && mAllowFlipVideo);
                }
            });
            rootView.setVisibility(View.GONE);
        }

        FrameGiftManager.INSTANCE.startAnimation();
        SlideInOutManager.INSTANCE.startAnimation();
        SlideInOutManager.INSTANCE.setOnAnimationCommentListener(new SlideInOutManager.OnAnimationCommentListener() {
            @Override
            public void onStartAnimation(ChatGiftEntity chatGiftEntity) {
                // Each gift that starts animating is echoed into the comment list as type 2. gtp
                // 14 marks a mystery gift, and custom text gctm replaces the default "name x
                // count", e.g. "Rose x 3".
                NewComment comment = new NewComment();
                comment.setType(2);
                if (chatGiftEntity.getGtp() == 6) {
                    comment.setType(2);
                }
                comment.setIsMysteryGift(chatGiftEntity.getGtp() == 14);
                comment.setNickname(chatGiftEntity.getNk());
                if (!TextUtils.isEmpty(chatGiftEntity.getGctm())) {
                    comment.setCustomContent(chatGiftEntity.getGctm());
                } else {
                    comment.setContent(chatGiftEntity.getGnm() + " x " + chatGiftEntity.getGcnt());
                }
                onNewComment(comment);
            }
        });

        initRedPack();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mKsVideoView != null && mIsNeedResume && !mKsVideoView.isPlaying()) {
            // Seeks only for replays. Live streams have no position to restore, and -1 marks a
            // paused player that kept its position.
            if (!mLiveRoomConfig.isLive() && mCurrentPosition >= 0) {
                mKsVideoView.seekTo(mCurrentPosition);
            }

            // mIsNeedPrepare means onStop stopped the player. The loading dialog appears only when
            // a pay preview exists and is not visible.
            if (mIsNeedPrepare) {
                mIsNeedPrepare = false;
                if (!isFinishing() && mPayPreView != null && mPayPreView.getVisibility() != View.VISIBLE) {
                    showLoadingDialog(R.string.loading_data, false, true);
                }
            }
        }
        // Pairs with runInBackground(true) in onStop. It runs on every start, whether or not a
        // resume happened above.
        if (mKsVideoView != null) mKsVideoView.runInForeground();
    }

    protected MyHandler mHandler;

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("抢座位", "----- onResume ------ ");
        getContributorFor3();

        // Coming back from a game: if playback completed meanwhile, the user goes home. Otherwise
        // a live stream with a known URL restarts. The flag is cleared either way, so this runs
        // once per game.
        if (mIsJoinGame && mIsCompleted) {
            startActivity(new Intent(this, HomeTabActivity.class));
            finish();

        } else if (mIsJoinGame && mLiveRoomConfig.isLive() && !TextUtils.isEmpty(mPlayUrl)) {
            restartPlay(mCurrentVideo);
        }
        mIsJoinGame = false;

        if (mActivityslider != null)
            mActivityslider.startTurning();

        if (mKsVideoView != null && !mKsVideoView.isPlaying()) {
            mKsVideoView.start();
        }

        // The full player is in front, so both kinds of floating video window are closed.
        FloatWindowManager.getInstance().hideFloatVideoWindow();
        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mActivityslider != null && mActivityslider.isTurning())
            mActivityslider.stopTurning();
        // Gift animators and the RTC channel are torn down only when finishing, not on every
        // pause. With Tencent the mic listener is removed before release; otherwise the Agora SDK
        // is closed.
        if (isFinishing()) {
            FrameGiftManager.INSTANCE.destroy();
            SlideInOutManager.INSTANCE.destroy();
            getRtcManager().leaveChannel(false);
            if (getRtcManager().isTencent()) {
                if (mMicManager != null) {
                    getRtcManager().removeEventListener(mMicManager.getRtcEventHandler());
                }
                releaseRtcManager();
            } else {
                closeAgoraSDK();
            }
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mKsVideoView != null) {
            // After a back press, a playing stream is only paused. An idle one saves its position,
            // reports playback event 7 and is stopped. Both cases flag onStart to resume.
            if (mBackPressed) {
                dismissLoadingDialog();
                hideInitLoadingView();
                if (mKsVideoView.isPlaying()) {
                    // -1 tells onStart not to seek. The player was paused rather than stopped, so
                    // it still holds its own position.
                    mCurrentPosition = -1;
                    mKsVideoView.pause();
                } else {
                    mCurrentPosition = mKsVideoView.getCurrentPosition();
                    mIsNeedPrepare = true;

                    Logger.d("PlayerActivity", "playback event: close");
                    QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
                    mKsVideoView.stop();
                }
                mIsNeedResume = true;

            } else {
                // Without a back press, playback keeps running in the background.
                mKsVideoView.runInBackground(true);
            }
        }
    }

}
