package com.valvivio.video.activity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.brivatix.ui.dialog.ReceiveAwardDialog;
import com.brivatix.ui.dialog.ReceiveNobleDialog;
import com.ksyun.media.player.KSYTextureView;
import com.valvivio.video.activity_new.dialog.AnchorTaskDialog;
import com.valvivio.video.activity_new.dialog.AttentionDialog;
import com.valvivio.video.activity_new.dialog.FansTaskDialog;
import com.valvivio.video.activity_new.dialog.GetGiftDialog;
import com.valvivio.video.activity_new.dialog.GrabBenchAudienceDialog;
import com.valvivio.video.activity_new.dialog.GuardFansDialog;
import com.valvivio.video.activity_new.dialog.OpenNobleDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.adapter_new.GrabSeatAdapter;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.NobleOpenMessageEntity;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.pk.PkMatchEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.user.BaseUserEntity;
import com.valvivio.video.bean.video.CountDownEntity;
import com.valvivio.video.bean.video.GameInPlayerEntity;
import com.valvivio.video.bean.video.LiveActivityEntity;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.HornRunwayDialog;
import com.valvivio.video.dialog.KickUserResultDialog;
import com.valvivio.video.dialog.LiveRecommendDialog;
import com.valvivio.video.dialog.OpenRedPackDetailDialog;
import com.valvivio.video.dialog.RiceRollContributorListDialog;
import com.valvivio.video.dialog.UserInfoDialog;
import com.valvivio.video.live.HotLiveFlipManager;
import com.valvivio.video.live.LiveChatManager;
import com.valvivio.video.live.LiveCommentManager;
import com.valvivio.video.live.LiveGuardManager;
import com.valvivio.video.live.LivePayManager;
import com.valvivio.video.live.LiveRoomManager;
import com.valvivio.video.live.fragment.LiveSignInFragment;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkManager;
import com.valvivio.video.live.seat.LiveFightSeatPresenter;
import com.valvivio.video.live.solo.mvp.ILiveSoloContract;
import com.valvivio.video.live.solo.mvp.LiveSoloPresenter;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeGetLotteryDialog;
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog;
import com.valvivio.video.mvp.view.gift.FrameSurfaceView;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.utils.CountDownUtil;
import com.valvivio.video.view.BarrageAnimationView;
import com.valvivio.video.view.CircularProgressView;
import com.valvivio.video.view.ClickableRelativeLayout;
import com.valvivio.video.view.GameView;
import com.valvivio.video.view.GiftRankViewWrapper;
import com.valvivio.video.view.GuideTipView;
import com.valvivio.video.view.JoinAnimationView;
import com.valvivio.video.view.LotteryDrawView;
import com.valvivio.video.view.MarqueeRunWayTextView;
import com.valvivio.video.view.MarqueeView;
import com.valvivio.video.view.MediaController;
import com.valvivio.video.view.MyRecyclerView;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.VerticalFlipViewWrapper;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.landscape.OrientationStatusView;
import com.valvivio.video.view.level.LevelNoticeAnimationView;
import com.valvivio.video.view_new.LiveRightMenuLayout;
import com.valvivio.video.view_new.ProgressRelativeLayout;
import com.valvivio.video.view_new.marqueeview.SurfaceMarqueeView;
import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * Deprecated live-room viewer screen. It acts as its own click listener and as the callback target
 * for chat, solo, gift rank and mic UI events, so each of those interfaces' methods must be
 * handled here.
 */
@Deprecated
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener,
		ChatHelper.ChatCallback, ILiveSoloContract.ILiveSoloView, GiftRankViewWrapper.GiftRankCallback,
        LinkMicManager.IMicUIController {

	/**
	 * Intent extra keys. The sending and reading sides must use the exact same string, so changing
	 * a value breaks any caller that still passes the old key.
	 */
	public static final String EXTRA_LIVE_CONFIG_BEAN = "extra_live_config_bean";
	/**
	 * Gift type tags compared as plain strings. Spelling and case are part of each value, and
	 * "lianSong" and "remoteLianSong" differ only by their prefix, so both must stay distinct.
	 */
	public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";
	public static final String EXTRA_LIVE_GIFT_TYPE_LUCKY = "lucky_gift";
	public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";
	public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";
	public static final String EXTRA_LIVE_ROOM_CONFIG = "EXTRA_LIVE_ROOM_CONFIG";

	protected static final int HIDE_ZOOM_PANEL_DELAY = 2000;
	private static final int INTERVAL_SHAKE_LOGO_TIME = 60000;
	/**
	 * The name marks this as an arg1 value rather than a what code. It is compared against a
	 * message's arg1 field, so it does not clash with the what codes.
	 */
	private static final int MSG_ARG_1_FIRST_REFRESH_NET_SPEED = 10;

	/**
	 * Handler what codes. Every what value in this class is distinct, including the hex ones
	 * below, so a new code must not reuse any of them.
	 */
	protected static final int MSG_REFRESH_START_TIME = 101;
	protected static final int MSG_REFRESH_COUNTDOWN_TIME = 102;
	protected static final int MSG_REFRESH_NATURE_TIME = 103;
	/**
	 * 刷新当前网速
	 */
	protected static final int MSG_REFRESH_LIVE_NET_SPEED = 104;
	/**
	 * The what code that goes with HIDE_ZOOM_PANEL_DELAY. Sending it again before it fires
	 * restarts the wait only if the pending one is removed first.
	 */
	protected static final int MSG_HIDE_ZOOM_PANEL = 201;
	protected static final int MSG_DISMISS_ANCHOR_INFO_VIEW = 202;
	protected static final int MSG_COMMENT_NEW = 2200;
	private static final int MSG_SHOW_JOIN_USER_NAME = 23;
	private static final int MSG_HIDE_JOIN_USER_NAME = 24;
	protected static final int MSG_RESET_VIEW_BEFORE_SEND_GIFT = 1995;

	/**
	 * The show and hide gift codes are not linked by value, so each one must be posted and removed
	 * by its own name.
	 */
	private static final int MSG_HIDE_GIFT_VIEW = 119;
	private static final int MSG_SHOW_GIFT_VIEW = 5000;
	/* 显示引导界面 */
	public static final int MSG_SHOW_GUIDE = 555;

	public static final int MSG_HIDE_MIC_PROMPT = 558;
	public static final int MSG_PERMISSON_STATUS = 560;
	public static final int MSG_UPDATE_LIVING_STATUS = 557;
	public static final int MSG_LOGO_SHAKE_ANIM = 563;
	public static final int MSG_SHOW_MEMEDA_TIME = 559;
	public static final int MSG_SHOW_HIDE_MEMEDA_TIME = 561;
	public static final int MSG_SHOW_MEMEDA_GIFT = 562;

	/* 分享类型 */
	public static final int SHARE_TYPE_WEIXIN_CIRCLE = com.qzsoup.R.id.menu_share_weixin_circle;
	/**
	 * These take their values from the share menu item ids, so the id of a chosen menu item can be
	 * compared directly against them.
	 */
	public static final int SHARE_TYPE_QQ_ZONE = com.qzsoup.R.id.menu_share_qq_zone;
	public static final int SHARE_TYPE_WEIXIN = com.qzsoup.R.id.menu_share_weixin;
	public static final int SHARE_TYPE_QQ = com.qzsoup.R.id.menu_share_qq;
	public static final int SHARE_TYPE_WEIBO = com.qzsoup.R.id.menu_share_weibo;
	public static final int SHARE_TYPE_COPY = com.qzsoup.R.id.menu_share_copy_url;
	/*分享 - 好友推广*/
	protected static final int SHARE_TYPE_WEIXIN_PROMOTION = com.qzsoup.R.id.menu_share_wx_promotion;
	protected static final int SHARE_TYPE_FRIEND_PROMOTION = com.qzsoup.R.id.menu_share_friend_promotion;

	protected static final int HIDE_LUCK_ANIM_DELAY = 8000;

	/**
	 * 发送一个礼物的消息
	 */
	public static final int MSG_SEND_GIFT_ONLY = 0x01;
	/**
	 * Written in hex. In decimal these are 1, 9, 20, 99 and 520, so MSG_REMOVE_LUCKY_ANIM at 521
	 * sits right after the last one and must not be moved onto it.
	 */
	public static final int MSG_SEND_GIFT_ONE = 0x09;
	public static final int MSG_SEND_GIFT_TWO = 0x14;
	public static final int MSG_SEND_GIFT_THREE = 0x63;
	public static final int MSG_SEND_GIFT_FOUR = 0x0208;

	/**幸运礼物动画移除*/
	public static final int MSG_REMOVE_LUCKY_ANIM = 521;

	public static final String EXTRA_LIVE_JOIN_IMAGE = "Join_Image";

	public static final int MSG_SHOW_AWARD = 556;

	/**
	 * Lookup keys. Changing the text changes the key, so anything already stored under the old
	 * text is no longer found.
	 */
	private static final String SHOW_COUNT_DOWN_ENVELOP_KEY = "count_down_envelop_show_key";
	private static final String SHOW_LIMIT_ENVELOP_KEY = "limit_envelop_show_key";
	private static final String TAG = "PlayerActivity";

	protected View mLoadingView;
	private View mPlayEndViewLive, mPlayEndView;
	protected View mActivityView;
	private LinearLayout mLLWatermark;
	protected ViewFlipper mViewFlipper;
	protected TextView mNicknameTv, mNameTv;

	protected FrameLayout mContainerFrameLayout;
	protected LinearLayout.LayoutParams mCommentListViewLayoutParams;

	/**
	 * Receives the MSG_ codes above. Delayed messages stay queued until they are delivered or
	 * removed, even after the screen stops showing.
	 */
	protected MyHandler mHandler;

	protected RecyclerView mCommentListView;

	ChatMessageEntity.GiftAwardEntity giftAwardEntity;

	ImageView ivHighAwrd;
    private List<LiveActivityEntity> mActivityBottomList;

    protected CommentRcvAdapter fansGroupCommentAdapter;
    /**
     * 粉丝团聊天池
     */
    private RecyclerView fansGroupPoolRV;

	private CountDownUtil downUtil;

	private String RecordHeadPhonto;
	public int agt;
	protected TextView anchorTaskCountTV;
	protected AnchorTaskDialog anchorTaskDialog;
	protected View anchorTaskLayout;
	protected ProgressBar anchorTaskProgressBar;
	AnimatorSet animatorSet;
	private NewComment attentionComment;
	private AttentionDialog attentionDialog;
	private int authorFansLevle;
	private String authorFansName;
	private String authorHeader;
	private String authorNickName;
	protected AppCompatImageView bgIV;
	private View blessingBagBtn;
	private RelativeLayout bottomActionBar;
	private RelativeLayout bottomActionBarLandscape;
	private RelativeLayout.LayoutParams bottomActionBarParams;
	private OrientationStatusView bottomActionBarStatusView;
	private OrientationStatusView bottomPortraitScreenStatusView;
	private OrientationStatusView bottomProgressBtnStatusView;
	private BubbleFigureView bubbleFigureView;
	private AppCompatTextView cdEnvelopBerTV;
	private View cdEnvelopLayout;
	/**
	 * Only the reference is volatile: swapping in a new list is seen by other threads at once, but
	 * adding to or removing from the current list gets no extra visibility or locking from this
	 * keyword.
	 */
	protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;
	private AppCompatTextView cdEnvelopTimeTV;
	protected View commentChannelLayout;
	private AppCompatCheckedTextView commentFansGroupChannel;
	private View commentLayout;
	private AppCompatCheckedTextView commentPublicChannel;
	private View commentPublicMsgRemind;
	/**
	 * A CountDownTimer keeps ticking until it finishes or is cancelled, even if the screen has
	 * gone away.
	 */
	private CountDownTimer countDownEnvelopTimer;
	private ChatMessageEntity.RedEnvelop currentCDEnvelop;
	private ImageView currentImageView;
	private ChatMessageEntity.RedEnvelop currentLimitEnvelop;
	protected OpenRedPackDetailDialog detailRedPackDialog;
	/**
	 * Holds an RxJava subscription. It stays active until dispose() is called.
	 */
	private Disposable disposable;
	private View envelopLayout;
	/**
	 * Same rule as cdEnvelopQueue: volatile covers replacing the list, not changes made inside it.
	 */
	protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;
	private boolean fansGroupChannelSwitch;
	private View fansGroupMsgRemind;
	private FansTaskDialog fansTaskDialog;
	public int fansType;
	private YZBFirstRechargeSendLotteryDialog firstRechargeDialog;
	public View flPk;
	FrameLayout frGuide;
	private FrameSurfaceView frame_surface_view;
	private VideoEntity2.LiveRightMenuEntity gameMenuEntity;
	private ViewGroup gameRunwayLayout;
	private YZBFirstRechargeGetLotteryDialog getLotteryDialog;
	private GiftDialog giftDialog;
	protected View giftFloatingLayout;
	/**
	 * A second handler of the same type. Messages sent to one handler never reach the other, so
	 * each code has to be posted to the handler that acts on it.
	 */
	private MyHandler giftRunwayHandler;
	private GuideTipView giftTipView;
	protected AppCompatTextView go2watchTV;
	private GrabBenchAudienceDialog grabBenchAudienceDialog;
	protected GrabSeatAdapter grabSeatAdapter;
	protected RecyclerView grabSeatRV;
	protected GraffitiDisplayView graffiti_display_view;
	private GuardFansDialog guardFansDialog;
	private List<View> guideList;
	private GuideTipView guideTipViewFocus;
	private GuideTipView guideTipViewGuard;
	ImageView guileAttention;
	ImageView guileChat;
	ImageView guileComment;
	ImageView guileGame;
	ImageView guileGameRoom;
	ImageView guileGift;
	ImageView guileGuard;
	ImageView guileMic;
	ImageView guileShare;
	ImageView guileSrcoll;
	private VideoEntity2.LiveRightMenuEntity h5MenuEntity;
	protected SurfaceMarqueeView hornMarqueeView;
	protected HornRunwayDialog hornRunwayDialog;
	private View hornRunwayLayout;
	private AppCompatTextView hornSenderNickName;
	protected int hornToolId;
	private ImageView iconCharge;
	private ImageView iconChargeLand;
	protected int inFansGroupLabel;
	protected boolean is30CountDownOver;
	private boolean isClickToOtherRoom;
	private boolean isConfirmPay;
	int isFirstJoin;
	private boolean isFromCategoryVideoList;
	private boolean isInLiving;
	protected boolean isInPKing;
	protected boolean isLandScape;
	private boolean isLocalRoomManager;
	private boolean isShowHighAware;
	private boolean isShowVipRenew;
	private boolean isStartTask;
	private ImageView ivCaptureTransparent;
	private ImageView ivGuard;
	private ImageView iv_gameTop;
	private ImageView iv_sign;
	private AppCompatImageView limitEnvelopIV;
	/**
	 * Same rule as the other envelope queues: the list's contents are not guarded by volatile.
	 */
	protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;
	/**
	 * Same rule as countDownEnvelopTimer: it must be cancelled or it runs to the end.
	 */
	private CountDownTimer limitEnvelopTimer;
	protected LiveRightMenuLayout liveRightMenuLayout;
	private View live_operation;
	protected Dialog m4GNetworkTipDialog;
	private List<LiveActivityEntity> mActivityList;
	protected ConvenientBanner mActivityslider;
	private TextView mAttentionTextview;
	protected AnimationDrawable mAudioRecordingAnimationDrawable;
	protected ImageView mAudioRecordingIv;
	private boolean mBackPressed;
	private BarrageAnimationView mBarrageAnimationView;
	private NewComment mBarrageNewComment;
	private BaseUserEntity mBaseUserInfo;
	protected BubbleView mBubbleView;
	protected RelativeLayout.LayoutParams mBubbleViewLayoutParams;
	private long mBufferingStartTime;
	private LinearLayout mBurstSendGiftLayout;
	private TextView mBurstSendGiftText;
	protected ChatHelper mChatHelper;
	private View mClearView;
	protected CommentRcvAdapter mCommentAdapter;
	protected int mCommentCount;
	protected List<NewComment> mCommentList;
	protected FrameLayout.LayoutParams mContainerFrameLayoutParams;
	private RiceRollContributorListDialog mContributorListDialog;
	private CountDownEntity mCountDownEntity;
	public VideoEntity2 mCurrentVideo;
	protected TextView mDurationTv;
	private String mExtra;
	private GameInPlayerEntity mGameEntity;
	protected GameView mGameView;
	private GestureDetector mGestureDetector;
	private GetGiftDialog mGetGiftDialog;
	private GiftQuantityRcvAdapter mGiftQuantityRcvAdapter;
	protected ImageView mGoodBuyIv;
	public GuardOptionsEntity mGuardOptions;
	private ImageView mHorizontalScreenIv;
	private HotLiveFlipManager mHotLiveFlipManager;
	private int mIndex;
	public boolean mIsAppointPk;
	protected boolean mIsAudioOnlyMode;
	private boolean mIsCompleted;
	private boolean mIsFlip;
	private boolean mIsJoinGame;
	private boolean mIsLivingEnd;
	private boolean mIsNeedPrepare;
	protected boolean mIsNeedResume;
	public boolean mIsPkStarted;
	private boolean mIsPush;
	public boolean mIsRecording;
	private boolean mIsSendAble;
	protected ImageView mIvGame;
	private KickUserResultDialog mKickUserResultDialog;
	private KSYTextureView mKsVideoView;
	private UserInfoDialog mLandscapeScreenUserInfoDialog;
	private LevelNoticeAnimationView mLevelNoticeAnimationView;
	protected int mLikeCount;
	private LiveChatManager mLiveChatManager;
	public LiveCommentManager mLiveCommentManager;
	protected LivePrepareConfig mLiveConfig;
	private LiveFightSeatPresenter mLiveFightSeatPresenter;
	private LiveGuardManager mLiveGuardManager;
	private TextView mLiveNetSpeedTv;
	private LivePayManager mLivePayManager;
	private LiveRecommendDialog mLiveRecommendDialog;
	private View mLiveRoomBackground;
	protected LiveRoomConfig mLiveRoomConfig;
	private LiveRoomManager mLiveRoomManager;
	private View mLiveRoomWatermark;
	private LiveSignInFragment mLiveSignInFragment;
	public LiveSoloPresenter mLiveSoloPresenter;
	private AnimationDrawable mLoadingAnimationDrawable;
	private Animation mLogoAnimation;
	protected LotteryDrawView mLotteryDrawView;
	private ViewGroup mLotteryLayout;
	private MediaController mMediaController;
	protected LinkMicManager mMicManager;
	private Dialog mNetworkInvalidDialog;
	private NetTypeReceiver mNetworkReceiver;
	private List<NewComment> mNewComments;
	private List<NewComment> mNewJoins;
	private View mNewerBigGiftBag;
	private boolean mOnPausePlayer;
	private OpenNobleDialog mOpenNobleDialog;
	private ViewGroup mOperationView;
	private View mPayPreView;
	protected int mPermission;
	private String mPermissionVid;
	public PkInInfoEntity mPkInInfoEntity;
	protected PkManager mPkManager;
	private PkMatchEntity mPkMatchEntity;
	private ImageView mPlayerBottomChatBtn;
	private ImageView mPlayerBottomGameBtn;
	private ImageView mPlayerBottomGameBtnLandscape;
	private View mPlayerBottomLivingRoomRl;
	private ImageView mPlayerBottomRoomChatBtn;
	private ImageView mPlayerBottomRoomChatBtnLandscape;
	private ImageView mPlayerBottomShareBtn;
	private View mPlayerLottery;
	private View mPlayerLotteryLandscape;
	private View mPlayerMemeda;
	private View mPlayerMemedaCount;
	private View mPlayerMemedaLandscape;
	private View mPlayerMemedaLandscapeCount;
	private CircularProgressView mPlayerMemedaLandscapeProgress;
	private TextView mPlayerMemedaLandscapeTime;
	private CircularProgressView mPlayerMemedaProgress;
	private TextView mPlayerMemedaTime;
	public ImageView mPlayerMoreBtn;
	private ImageView mPlayerMoreBtnLandscape;
	private View mPlayerMoreGame;
	private View mPlayerMoreLayout;
	private Handler mPostHandler;
	protected Preferences mPref;
	private VideoPrepareEntity mPrepareEntity;
	protected ProgressRelativeLayout mProgressRelativeLayout;
	private RecyclerView mRcvGiftQuantity;
	private ReceiveAwardDialog mReceiveAwardDialog;
	ReceiveNobleDialog mReceiveNobleDialog;
	public int mRecorderShareType;
	private RecyclerView mRecyclerGame;
	private NewComment mReplyCommentEntity;
	protected Dialog mReportDialog;
	private RewardReceiveView mRewardReceiveView;
	protected long mRiceRollCount;
	private TextView mRiceRollCountTv;
	protected long mRoomRiceRollCount;
	private View mSendGiftContainer;
	private TextView mSendGiftCountText;
	protected BottomSheet mSharePanel;
	protected int mShareType;
	protected boolean mShowSeat;
	private long mStartPlayTime;
	protected long mStartTime;
	protected ClickableRelativeLayout mTopInfoAreaView;
	private long mTopicId;
	private TextView mTvAnchorName;
	protected Dialog mUserInfoDialog;
	private LinearLayout mUserJoinLl;
	private TextView mUserJoinNameTv;
	protected MyUserPhoto mUserLogoIv;
	protected VerticalFlipViewWrapper mVerticalFlipViewWrapper;
	private FrameLayout mVideoViewContainer;
	private JoinAnimationView mVipJoinAnimationView;
	/**
	 * A held wake lock keeps the device awake until it is released, so every acquire needs a
	 * matching release.
	 */
	private PowerManager.WakeLock mWakeLock;
	protected int mWatchCount;
	protected TextView mWatchCountInfoTv;
	protected TextView mWatchCountTv;
	protected WatchingUserAdapter mWatchingAdapter;
	protected int mWatchingCount;
	protected MyRecyclerView mWatchingUserRecyclerView;
	protected List<WatchingUserEntity> mWatchingUsers;
	protected MarqueeRunWayTextView marqueeTV;
	protected MarqueeView marqueeView;
	protected GuideTipView micTipview;
	public boolean misShowMic;
	private List<NobleOpenMessageEntity> nobleOpenMessageList;
	ValueAnimator objectAnimator1;
	ValueAnimator objectAnimator2;
	ValueAnimator objectAnimator3;

}
