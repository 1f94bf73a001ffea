/*
 * Runs the full-screen one-to-one live video call ("solo") screen for both the anchor and the
 * viewer, with the role taken from the parcelable passed under "data". onCreate builds the panels
 * and fetches guard and fan-group data. initUIAndEvent joins the RTC channel through either the
 * Tencent path or the token path. onJoinChannelSuccess then starts the chat-server connection and,
 * for viewers, a heartbeat. onUserJoined starts stream mixing, billing (anchor only), remote video
 * (viewer only) and the duration timer. Every teardown path (EventBus codes, RTC failures, billing
 * errors, the other side leaving) goes through the shared isStoppingLive flag, so only the first
 * one shows an exit dialog. MyHandler drives the timed UI work.
 */
package com.valvivio.video.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.brivatix.network.bean.RecommendUserEntity;
import com.brivatix.network.bean.RecommendUserLiveEntity;
import com.talteren.network.bean.GiftsBean;
import com.renrovia.window.FloatWindowController;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.activity_new.dialog.AnchorTaskDialog;
import com.valvivio.video.activity_new.dialog.OpenNobleDialog;
import com.valvivio.video.activity_new.dialog.UserAnchorTaskDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CommentAdapterItem;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.NobleOpenMessageEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.ExplosionlotteryEntity;
import com.valvivio.video.bean.socket.InfoUpdate;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.socket.WatchingUserEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.callback.OnCustomDialogListener;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.HornRunwayDialog;
import com.valvivio.video.dialog.LiveRecommendDialog;
import com.valvivio.video.dialog.RiceRollContributorListDialog;
import com.valvivio.video.dialog.SoloQuestionConfirmDialog;
import com.valvivio.video.dialog.TrueWordAndAdventureDialog;
import com.valvivio.video.live.rtc.RtcEventHandler;
import com.valvivio.video.live.rtc.tencent.ITencentConsumeFrame;
import com.valvivio.video.live.rtmp.LivePushManager;
import com.valvivio.video.live.solo.AnchorHeartbeatManager;
import com.valvivio.video.live.solo.ui.GridVideoViewContainer;
import com.valvivio.video.mvp.bean.JsonApi;
import com.valvivio.video.mvp.bean.TencentPkSign;
import com.valvivio.video.mvp.event.OpenRecharge;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.dialog.RechargePayDialog;
import com.valvivio.video.mvp.view.gift.AnimationInjectManager;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.FrameSurfaceView;
import com.valvivio.video.mvp.view.gift.SlideInOutManager;
import com.valvivio.video.mvp.view.gift.SlideInOutView;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.BarrageAnimationView;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.LotteryDrawView;
import com.valvivio.video.view.MyRecyclerView;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftAnimator;
import com.valvivio.video.view.gift.action.NotificationAction;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.level.LevelNoticeAnimationView;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;
import com.valvivio.video.view_new.ProgressRelativeLayout;
import com.valvivio.video.view_new.marqueeview.SurfaceMarqueeView;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.mediaio.TextureSource;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Implements RtcEventHandler so the RTC manager can report join, leave and connection events to
 * this screen. The callbacks that touch views re-post their work with runOnUiThread and check
 * isFinishing() before they run.
 */
public class LiveSoloActivity extends BaseLiveSoloActivity implements RtcEventHandler {

    public static final String EXTRA_LIVE_ROOM_CONFIG = "EXTRA_LIVE_ROOM_CONFIG";
    public static final String TAG = "LiveSoloActivity";
    /**
     * Message ids handled by MyHandler. MSG_HIDE_GIFT_VIEW collapses the burst-send panel,
     * MSG_COMMENT_NEW turns a finished gift animation into a comment, and MSG_REFRESH_START_TIME
     * is the one-second call-duration tick.
     */
    private static final int MSG_HIDE_GIFT_VIEW = 119;
    public static final int MSG_SEND_GIFT_ONLY = 1;
    public static final int MSG_GUIDE_SECRET = 0x20a;
    public static final int MSG_LOGO_SHAKE_ANIM = 0x233;
    protected final static int MSG_COMMENT_NEW = 2200;
    protected static final int MSG_RESET_VIEW_BEFORE_SEND_GIFT = 2201;
    public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";
    public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";
    public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";
    public static final int MSG_REMOVE_LUCKY_ANIM = 0x209;
    /**
     * Delay in milliseconds, used both to hide the reward view and to auto-hide the burst-send
     * gift panel after the last interaction.
     */
    protected static final int HIDE_LUCK_ANIM_DELAY = 5000;
    protected static final int MSG_REFRESH_START_TIME = 101;
    private static final int MSG_SHOW_GIFT_VIEW = 5000;
    protected static final int MSG_HIDE_ZOOM_PANEL = 201;
    protected static final int HIDE_ZOOM_PANEL_DELAY = 2000;
    //摇一摇晃动logo间隔时间
    private static final int INTERVAL_SHAKE_LOGO_TIME = 60 * 1000;
    /**
     * Static, so other classes can read it. It is set to true in onCreate and cleared in onDestroy
     * and in the recommend dialog's exit handler.
     */
    public static boolean mIsSolo = false;
    private MyUserPhoto mUserPhoto;
    private TextView mTvAnchorName;
    private List<GiftsBean> giftList;
    private GridVideoViewContainer mGridVideoViewContainer;
    /**
     * Maps an RTC uid to its video view. The anchor's local preview is first stored under key 0
     * and re-keyed to the real uid on join success. A viewer adds the remote uid in onUserJoined.
     * Both the grid container and the mixing layout in startPushing are built from this map.
     */
    private final HashMap<Long, View> mVideoViewsByUid = new HashMap<>();
    private boolean mIsAnchor = false;
    private AnchorAcceptSoloEntity2 mSoloData;
    private TrueWordAndAdventureDialog mTrueWordAndAdventureDialog;
    private boolean mIsSendRemoteGift;
    /**
     * Created in onCreate before any view setup, because the gesture listener and initViews post
     * messages to it.
     */
    protected MyHandler mHandler;
    /**
     * Elapsed call time in milliseconds. beginStart resets it to 0, and each
     * MSG_REFRESH_START_TIME tick adds 1000 after displaying the value.
     */
    protected long mStartTime;
    /**
     * Index of the ViewFlipper page the viewer is on: 0 is the operation panel and 1 is the clear
     * panel. The fling handler keeps it within 0..1.
     */
    protected int viewSize = 0;
    //主播直播间的连送数
    private int mNumber;
    /**
     * Uid whose local preview was re-keyed in onJoinChannelSuccess. startPushing skips this uid
     * when it adds the 1x1 placeholder users to the mix layout. It stays 0 when there was no local
     * preview to re-key.
     */
    private long mBigUserId = 0;
    private RewardReceiveView mRewardReceiveView;
    private LevelNoticeAnimationView mLevelNoticeAnimationView;
    private FrameLayout guide_fr;
    /**
     * Volatile because onUserJoined sets it from a UI-thread runnable while the 20-second check in
     * checkUserJoin reads it from a delayed runnable.
     */
    private volatile boolean isOtherJoin = false;
    /**
     * Type of the current send: "normal" for a single gift, "lianSong" when more than one is sent
     * at once.
     */
    private String mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
    private BubbleFigureView bubbleFigureView;
    private TextView mSendGiftCountText, tv_follow;
    private Animation mLogoAnimation;
    private ViewFlipper mViewFlipper;
    private ViewGroup mOperationView;
    private View mClearView;
    private ImageView iv_gift, iv_camera, iv_close;
    private TextView tv_rollCont, tv_duration, tv_liveCount;
    private LinearLayout rl_bottom;
    protected MyRecyclerView mWatchingUserRecyclerView;
    protected WatchingUserAdapter mWatchingAdapter;
    protected List<WatchingUserEntity> mWatchingUsers;
    private BarrageAnimationView mBarrageAnimationView;
    private ProgressRelativeLayout mProgressRelativeLayout;
    private RecyclerView mCommentListView;
    private ArrayList<NewComment> mCommentList;
    private List<NewComment> mNewComments;
    private CommentRcvAdapter mCommentAdapter;
    private ChatHelper mChatHelper;
    private ChatHelper.ChatAdapter mChatAdapter;
    private GiftDialog giftDialog;
    private LinearLayout mLLWatermark;
    private Dialog mExitDialog;
    private Handler mCheckHandler;
    private GestureDetector mGestureDetector;
    private List<NobleOpenMessageEntity> nobleOpenMessageList;
    private GiftAnimator mGiftAnimator;
    /**
     * Last contribution total from onInfoUpdate. The contributor list opens only while this is
     * above zero.
     */
    private long mRiceRollCount;
    private RiceRollContributorListDialog mContributorListDialog;
    /**
     * One-shot teardown guard. Each exit path checks it, sets it, and only then quits and shows
     * its dialog, so overlapping failures produce a single dialog.
     */
    private volatile boolean isStoppingLive;
    private long mOtherUserId;
    /**
     * Set only when the anchor's billing confirmation succeeds. onDestroy then clears the stored
     * solo id, posts EventBus code 57 and stops the anchor heartbeat.
     */
    private boolean mIsBillingSuccess = false;
    private LinearLayout mBurstSendGiftLayout;
    private TextView mBurstSendGiftText;
    private SurfaceMarqueeView marqueeView;
    private View hornLayout;
    protected int hornToolId;
    private AppCompatTextView hornSenderNickNameTV;
    private HornRunwayDialog hornRunwayDialog;
    private OpenNobleDialog mOpenNobleDialog;
    private Preferences mPref;
    private FrameLayout fl_solo_award;
    private LotteryDrawView mLotteryDrawView;
    /**
     * Subscription for the viewer's periodic heartbeat. cancelUserHeartBeat disposes it on quit,
     * on destroy, and when the anchor goes offline.
     */
    private Disposable mDisposable;
    private ImageView iv_question, iv_lotteryBtn, ivAnchorTask;
    private UserAnchorTaskDialog userTaskDialog;
    private View ivHighAwrd;
    private TextView ivUserTask;
    private AnchorTaskDialog taskDialog;
    private RecyclerView mRcvGiftQuantity;
    private GiftQuantityRcvAdapter mGiftQuantityRcvAdapter;
    private View mSendGiftContainer;
    private View txCloudVideoView;
    int mUserIdOther;
    /**
     * Created on the first successful guard-option response and reused afterwards. Only its list
     * is replaced on later responses, so the gift dialog keeps the same instance.
     */
    private GuardOptionsEntity mGuardOptions;
    private LiveRecommendDialog mLiveRecommendDialog;


    /**
     * Handles teardown signals delivered on the main thread. Code 17 means the balance is
     * insufficient, 18 is a network error, 58 records the other party's id, and 59 means the other
     * side left. Code 63 means the same as 59, but only when the event's object matches the client
     * name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
        if (!isFinishing() && null != eventBusMessage) {
            // For code 17 the message text depends on the role. This path does not check or set
            // isStoppingLive, and it calls quitSolo but not stopSolo.
            if (eventBusMessage.getWhat() == 17) {
                String infos = getString(R.string.sorry_your_no_money_for_user_solo);
                if (!mIsAnchor) {
                    infos = getString(R.string.sorry_your_no_money_for_solo);
                }
                quitSolo();
                DialogUtil.showOneButtonCustomDialog(this, infos, new OnCustomDialogListener.SimpleAdapter() {
                    @Override
                    public void onSure() {
                        finish();
                    }
                });
            } else if (eventBusMessage.getWhat() == 18) {
                // Check-and-set on isStoppingLive, so a second teardown event arriving after this
                // one returns at once.
                if (isStoppingLive) {
                    return;
                }
                isStoppingLive = true;
                quitSolo();
                stopSolo();
                DialogUtil.showOneButtonCustomDialog(this, getString(R.string.net_error_for_solo), new OnCustomDialogListener.SimpleAdapter() {
                    @Override
                    public void onSure() {
                        finish();
                    }
                });
            } else if (58 == eventBusMessage.getWhat()) {
                // The anchor stores the client's number and the viewer stores the anchor's name,
                // each parsed to a number. This happens only while the Tencent path is active or
                // the RTC engine reports it is running.
                if (getRtcManager().isTencent() || getRtcManager().isRtcRunning()) {
                    mOtherUserId = NumberUtil.parseNumber(mIsAnchor ? mSoloData.getClientName() : mSoloData.getName());
                }
            } else if (eventBusMessage.getWhat() == 59) {
                if (isStoppingLive) {
                    return;
                }
                isStoppingLive = true;
                quitSolo();
                stopSolo();
                DialogUtil.showOneButtonCustomDialog(this, getString(R.string.other_is_exit_solo), new OnCustomDialogListener.SimpleAdapter() {
                    @Override
                    public void onSure() {
                        // Under the FuRong flavor only the anchor removes the push URL and closes
                        // on confirm; a viewer stays on the screen after dismissing. Other flavors
                        // always close.
                        if (FlavorUtils.isFuRong()) {
                            if (mIsAnchor) {
                                stopPush();
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });
            } else if (eventBusMessage.getWhat() == 63) {
                // Acts only when the event object's string form equals mSoloData.getClientName(),
                // so leave notices for any other user are ignored.
                if (null != eventBusMessage.getObject() && eventBusMessage.getObject().toString().equals(mSoloData.getClientName())) {
                    if (isStoppingLive) {
                        return;
                    }
                    isStoppingLive = true;
                    quitSolo();
                    stopSolo();
                    DialogUtil.showOneButtonCustomDialog(this, getString(R.string.other_is_exit_solo), new OnCustomDialogListener.SimpleAdapter() {
                        @Override
                        public void onSure() {
                            if (FlavorUtils.isFuRong()) {
                                if (mIsAnchor) {
                                    stopPush();
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsSolo = true;
        // Closes any floating window before this screen's own video takes over.
        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.live_activity_solo);
        nobleOpenMessageList = new ArrayList<>();
        mHandler = new MyHandler(this);
        // The solo parameters are mandatory. When they are missing the activity shows a toast and
        // finishes, returning before EventBus registration and before any view or network setup.
        mSoloData = getIntent().getParcelableExtra("data");
        if (mSoloData == null) {
            SingleToast.show(mActivity, R.string.network_error_cant_chat);
            finish();
            return;
        }
        mIsAnchor = mSoloData.isAnchor();
        mRtcType = mSoloData.getType();
        mPref = Preferences.getInstance(this);
        //设置必要参数
        if (mIsAnchor) {
            mSoloData.setSoloId(mPref.getString("key_solo_id"));
            mSoloData.setName(mPref.getUserNumber());
        }
        // Swipe handling applies to viewers only: the anchor returns false at once. Either event
        // may be null, in which case the fling is not consumed.
        mGestureDetector = new GestureDetector(LiveSoloActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                if (mIsAnchor) {
                    return false;
                }
                // Worked example: a start X of 500 and an end X of 300 give a difference of 200,
                // which is above 120, so this is a left swipe. If viewSize is 0 it becomes 1, the
                // clear panel slides in, the watermark appears, and the logo shake loop starts
                // after 1 second.
                if (e1.getX() - e2.getX() > 120) {
                    //向左滑动
                    if (viewSize < 1) {
                        viewSize++;
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pannel_right_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pannel_left_out));
                        mViewFlipper.showNext();
                        if (mLLWatermark != null) {
                            mLLWatermark.setVisibility(View.VISIBLE);
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_LOGO_SHAKE_ANIM, 1000);
                    }
                    return true;
                } else if (e1.getX() - e2.getX() < -120) {
                    //向右滑动
                    if (viewSize > 0) {
                        viewSize--;
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pannel_left_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pannel_right_out));
                        mViewFlipper.showPrevious();
                        if (mLLWatermark != null) {
                            mLLWatermark.setVisibility(View.INVISIBLE);
                        }
                        mHandler.removeMessages(MSG_LOGO_SHAKE_ANIM);
                        if (null != mLogoAnimation) {
                            mLogoAnimation.cancel();
                            mLogoAnimation = null;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // Registers for EventBus before the network calls start, so teardown codes cannot be
        // missed. addViewFlipper must run before bindAnimationManager so the panels exist when the
        // gift list is loaded.
        EventBus.getDefault().register(this);
        addViewFlipper();
        getGuardInfo();
        getFansGroupOptions();
        bindAnimationManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The push manager is paused on every pause, but released only when the activity is really
        // finishing. The same rule applies to the frame and slide-in gift animation singletons.
        LivePushManager.getInstance().onPause();
        if (isFinishing()) {
            LivePushManager.getInstance().release();
        }
        if (isFinishing()) {
            FrameGiftManager.INSTANCE.destroy();
            SlideInOutManager.INSTANCE.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the anchor's bypass push URL before super.onDestroy, while the RTC manager is
        // still usable.
        if (mIsAnchor) {
            getRtcManager().removePushUrl(mSoloData.getPushUrl());
        }
        super.onDestroy();
        mIsSolo = false;
        if (graffiti_display_view != null) {
            graffiti_display_view.destroyView();
        }
        // Drops the texture source and, for the anchor, detaches both frame sinks from
        // LivePushManager, so the camera pipeline stops delivering frames to this activity.
        mMyTextureSource = null;
        if (mIsAnchor) {
            LivePushManager.getInstance().setmIVideoFrameConsumer(null);
            LivePushManager.getInstance().setTencentVideoFrameProvider(null);
        }
        if (mGiftAnimator != null) {
            mGiftAnimator.stop();
        }
        if (mChatHelper != null) {
            mChatHelper.chatServerDestroy();
        }
        if (mCheckHandler != null) {
            mCheckHandler.removeCallbacksAndMessages(null);
        }
        // Billing clean-up runs only when billing was confirmed: the saved solo id is cleared,
        // code 57 is broadcast, and the anchor heartbeat stops.
        if (mIsBillingSuccess) {
            mPref.putString("key_solo_id", "");
            EventBus.getDefault().post(new EventBusMessage(57));
            AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat();
        }
        EventBus.getDefault().unregister(this);
        cancelUserHeartBeat();
        // Clears every pending MyHandler message, including the duration tick and the logo shake
        // loop, so nothing fires after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mOpenNobleDialog != null) {
            mOpenNobleDialog.clearNobleHandler();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LivePushManager.getInstance().onResume();
    }

    /**
     * Parses the cached "gift_list" JSON into giftList, which onNewGift passes to the animation
     * manager. It then hooks up the frame and slide-in surfaces. Comments produced by those
     * animations go through onNewComment as if they came from the server.
     */
    private void bindAnimationManager() {
        giftList = GsonUtil.fromJson(mPref.getString("gift_list"), new TypeToken<List<GiftsBean>>() {
        }.getType());
        AnimationInjectManager.injectAnimationViewAndListener((FrameSurfaceView) findViewById(R.id.frame_surface_view), (SlideInOutView) findViewById(R.id.slide_in_out_view), new AnimationInjectManager.OnCommentCallback() {
            @Override
            public void onComment(NewComment comment) {
                if (comment != null) {
                    onNewComment(comment, true);
                }
            }
        });
    }

    protected void shakeLogoAnimation() {
        // Moves the watermark up to 20 px and back. CycleInterpolator(3) over 1600 ms gives three
        // oscillations in a single run. The animation is only started while the watermark is
        // visible.
        mLogoAnimation = new TranslateAnimation(0, 0, 0, -20);
        mLogoAnimation.setInterpolator(new CycleInterpolator(3));
        mLogoAnimation.setRepeatCount(0);
        mLogoAnimation.setDuration(1600);
        mLogoAnimation.setRepeatMode(Animation.REVERSE);
        if (null != mLLWatermark && mLLWatermark.getVisibility() == View.VISIBLE) {
            mLLWatermark.requestFocus();
            mLLWatermark.clearAnimation();
            mLLWatermark.startAnimation(mLogoAnimation);
        }
    }

    /**
     * Kept as a field because GiftAnimator receives it only through a WeakReference. This strong
     * reference keeps the callback alive for as long as the activity is.
     */
    private Action1<NotificationAction> mOnGiftNotification = new Action1<NotificationAction>() {
        @Override
        public void call(final NotificationAction action) {
            updateGiftComment(action);
        }
    };

    private void updateGiftComment(final NotificationAction action) {
        // The anchor turns every gift notification into a comment. A viewer does so only when
        // checkGoodsShow accepts the gift name. The work is posted through mHandler so the comment
        // list is changed on the main thread.
        if (mIsAnchor || checkGoodsShow(action.getGiftName())) {
            Message message = mHandler.obtainMessage(MSG_COMMENT_NEW, action);
            mHandler.sendMessage(message);
        }
    }

    private void quitSolo() {
        // Detaches both frame sinks before leaving the channel, so no captured frames are sent
        // during the leave. deInitUIAndEvent then leaves the channel and clears the uid-to-view
        // map. This does not call the solo-stop API; callers that need it call stopSolo
        // separately.
        LivePushManager.getInstance().setTencentVideoFrameProvider(null);
        LivePushManager.getInstance().setmIVideoFrameConsumer(null);
        deInitUIAndEvent();
        cancelUserHeartBeat();
    }

    /**
     * Holds the activity only weakly so that queued delayed messages do not keep a finished
     * activity alive. Every message is dropped once the activity is gone or finishing.
     */
    protected static class MyHandler extends Handler {

        private WeakReference<LiveSoloActivity> softReference;

        public MyHandler(LiveSoloActivity activity) {
            softReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveSoloActivity activity = softReference.get();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_COMMENT_NEW:
                    NotificationAction action = (NotificationAction) msg.obj;
                    //礼物动画播放完毕时，才把礼物公告加入评论列表
                    if (action.isEndAlignment()) {
                        NewComment newComment = new NewComment();
                        // Type mapping: NOTIFICATION becomes 2 and EMOJI becomes 3, and a gift
                        // with gtp 6 is forced to 2 whatever its animation type. The content uses
                        // a 1-based count: index 2 of "Rose" gives "Rose x 3".
                        if (action.getAnimType() == AnimType.NOTIFICATION) {
                            newComment.setType(2);
                        } else if (action.getAnimType() == AnimType.EMOJI) {
                            newComment.setType(3);
                        }
                        if (action.getGtp() == 6) {
                            newComment.setType(2);
                        }
                        newComment.setNickname(action.getSenderName());
                        newComment.setContent(action.getGiftName() + " x " + (action.getIndex() + 1));
                        activity.mChatAdapter.onNewComment(newComment);
                    }
                    break;
                case MSG_RESET_VIEW_BEFORE_SEND_GIFT:
                    activity.resetViewBeforeSendGift();
                    break;
                // Removes any duplicate pending shake, runs one shake, and reschedules itself 60
                // seconds later. The loop runs until a right swipe or onDestroy removes the
                // message.
                case MSG_LOGO_SHAKE_ANIM:
                    removeMessages(MSG_LOGO_SHAKE_ANIM);
                    activity.shakeLogoAnimation();
                    sendEmptyMessageDelayed(MSG_LOGO_SHAKE_ANIM, INTERVAL_SHAKE_LOGO_TIME);
                    break;
                // Collapses the burst-send panel, restores the bottom bar, and resets the pending
                // count to 1, so the next send starts from a single gift.
                case MSG_HIDE_GIFT_VIEW:
                    activity.hideGiftButton();
                    activity.mSendGiftCountText.setText(R.string.click_me);
                    activity.mSendGiftContainer.setVisibility(View.GONE);
                    activity.rl_bottom.setVisibility(View.VISIBLE);
                    activity.mNumber = 1;
                    break;
                case MSG_REFRESH_START_TIME:
                    // The value is shown first and incremented afterwards, so the first tick
                    // displays zero. Once mStartTime reaches mMinCloseTime (600000 ms) the close
                    // button appears. For the anchor, who starts with it hidden, that happens on
                    // the 601st tick, after about ten minutes.
                    activity.tv_duration.setText(DateTimeUtil.getDurationTime(activity, activity.mStartTime));
                    activity.mStartTime += 1000;
                    if (activity.mStartTime >= activity.mMinCloseTime) {
                        activity.iv_close.setVisibility(View.VISIBLE);
                    }
                    sendEmptyMessageDelayed(MSG_REFRESH_START_TIME, 1000);
                    break;
                case MSG_REMOVE_LUCKY_ANIM:
                    // Fires 5 seconds after the last reward message, because each reward removes
                    // and re-posts this message.
                    activity.mRewardReceiveView.hide();
                    break;
                case MSG_GUIDE_SECRET:
                    activity.guide_fr.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Inflates the video overlay from its stub and fills the flipper: the operation panel at index
     * 0 and the clear panel at index 1, the order the fling handler relies on. If the stub is
     * absent the method returns before any panel field is set.
     */
    private void addViewFlipper() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup mContainer = (ViewGroup) findViewById(android.R.id.content);
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        ViewStub viewStub = (ViewStub) findViewById(R.id.video_view_stub);
        if (null == viewStub) {
            return;
        }
        View view = viewStub.inflate();
        mTvAnchorName = (TextView) view.findViewById(R.id.player_anchor_name);
        mLLWatermark = (LinearLayout) view.findViewById(R.id.ll_watermark);
        mTvAnchorName.setText("ID:" + mSoloData.getName());
        mOperationView = (ViewGroup) inflater.inflate(R.layout.activity_solo_operation_pannel, null, true);
        mClearView = inflater.inflate(R.layout.activity_player_clear_pannel, mContainer, false);
        mOperationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        mViewFlipper.addView(mOperationView, 0);
        mViewFlipper.addView(mClearView, 1);
        initViews(mOperationView);
    }

    /**
     * Scans the cached goods for an entry with the same name and returns true on the first match
     * that meets the condition. It returns false when no cached entry has that name. goodsName
     * must be non-null, since equals is called on it.
     */
    private boolean checkGoodsShow(String goodsName) {
        List<GiftsBean> giftsBeen = Utils.getTotalCacheGoods(this);
        for (GiftsBean entity : giftsBeen) {
            if (goodsName.equals(entity.getName())
                    && (mPref.getLong("key_param_asset_e_coin_account", 0) >= 0 || entity.getCostType() == 0 || (!mIsSendRemoteGift))) {
                return true;
            }
        }
        return false;
    }


    GraffitiDisplayView graffiti_display_view;

    /**
     * Quantities below 1 are ignored. A quantity of 1 is sent as "normal" and anything larger as
     * "lianSong". performClick then runs the burst handler, which releases mNumber bubbles and
     * restarts the 5-second hide timer.
     */
    private void sendGift(int quantity) {
        if (quantity < 1) {
            return;
        }
        actionGiftButton(false, quantity, quantity == 1 ? EXTRA_LIVE_GIFT_TYPE_NORMAL : EXTRA_LIVE_GIFT_TYPE_LIANSONG);
        mBurstSendGiftLayout.performClick();
    }


    private void initWatchingUserList() {
        // A horizontal, non-reversed list of watching users. The adapter is given the anchor's
        // number on the anchor side and an empty string on the viewer side.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setReverseLayout(false);
        manager.setStackFromEnd(false);
        mWatchingUserRecyclerView.setLayoutManager(manager);//给RecyclerView设置布局管理器
        mWatchingUsers = new ArrayList<>();
        String number = mIsAnchor ? mSoloData.getName() : "";
        mWatchingAdapter = new WatchingUserAdapter(this, mWatchingUsers, number);
        mWatchingAdapter.setOnItemClickListener(new WatchingUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mWatchingUsers.size();
            }
        });
        mWatchingUserRecyclerView.setAdapter(mWatchingAdapter);
    }

    private void initViews(ViewGroup view) {
        setStatusHeight(view.findViewById(R.id.view_status));
        marqueeView = view.findViewById(R.id.live_solo_marquee_view);
        hornLayout = view.findViewById(R.id.live_solo_horn_run_way_layout);
        hornSenderNickNameTV = view.findViewById(R.id.live_solo_horn_run_way_nick_name);
        // When the horn message finishes scrolling, the horn banner is hidden again.
        marqueeView.setOnMargueeListener(new SurfaceMarqueeView.OnMargueeListener() {
            @Override
            public void onRollOver() {
                if (hornLayout != null) {
                    hornLayout.setVisibility(View.GONE);
                }
            }
        });
        iv_close = view.findViewById(R.id.live_close_iv);
        mWatchingUserRecyclerView = view.findViewById(R.id.watching_user_rv);
        mUserPhoto = view.findViewById(R.id.player_user_logo_iv);
        Glide.with(this).load(mSoloData.logoUrl).placeholder(R.mipmap.zj_head_n_img)
                .error(R.mipmap.zj_head_n_img).into(mUserPhoto);
        mProgressRelativeLayout = view.findViewById(R.id.player_anchor_logo_rl);
        tv_liveCount = view.findViewById(R.id.player_watch_info_count_tv);
        tv_liveCount.setText(getString(R.string.unit_person, "0"));
        tv_duration = view.findViewById(R.id.player_duration_tv);
        tv_follow = view.findViewById(R.id.player_anchor_follow_tv);
        tv_rollCont = view.findViewById(R.id.rice_roll_count_tv);
        iv_gift = view.findViewById(R.id.live_room_gift_iv);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        iv_camera = view.findViewById(R.id.live_switch_camera_iv);
        iv_question = view.findViewById(R.id.iv_live_solo_question);
        fl_solo_award = view.findViewById(R.id.fl_solo_award);
        mLotteryDrawView = view.findViewById(R.id.lv_lottery_draw_view);
        iv_lotteryBtn = view.findViewById(R.id.iv_lottery_btn);
        iv_lotteryBtn.setOnClickListener(onClickListener);
        ivAnchorTask = view.findViewById(R.id.anchor_task_iv);
        ivAnchorTask.setOnClickListener(onClickListener);
        ivUserTask = view.findViewById(R.id.ic_user_anchor_task);
        ivUserTask.setOnClickListener(onClickListener);
        ivHighAwrd = view.findViewById(R.id.iv_high_award);
        // The lottery button appears only for viewers, and only when lottery is enabled in
        // preferences.
        if (mPref.isLotteryEnable()) {
            if (mIsAnchor) {
                iv_lotteryBtn.setVisibility(View.GONE);
            } else {
                iv_lotteryBtn.setVisibility(View.VISIBLE);
            }
        } else {
            iv_lotteryBtn.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(onClickListener);
        iv_gift.setOnClickListener(onClickListener);
        mUserPhoto.setOnClickListener(onClickListener);
        iv_camera.setOnClickListener(onClickListener);
        tv_rollCont.setOnClickListener(onClickListener);
        tv_follow.setOnClickListener(onClickListener);
        iv_question.setOnClickListener(onClickListener);
        mRewardReceiveView = view.findViewById(R.id.receive_lucky_view);
        mLevelNoticeAnimationView = view.findViewById(R.id.level_anim_view);
        guide_fr = view.findViewById(R.id.guide_fr);
        guide_fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.removeMessages(MSG_GUIDE_SECRET);
                guide_fr.setVisibility(View.GONE);
            }
        });
        if (!mIsAnchor && !mSoloData.isFollowed()) {
            tv_follow.setVisibility(View.VISIBLE);
        }
        // The anchor sees the contribution counter, the camera switch and the task button, but no
        // gift or question buttons. The anchor's close button stays invisible until the duration
        // tick reveals it. A viewer gets the close button immediately.
        if (mIsAnchor) {
            iv_close.setVisibility(View.INVISIBLE);
            ivAnchorTask.setVisibility(View.VISIBLE);
            ivUserTask.setVisibility(View.GONE);
            iv_question.setVisibility(View.GONE);
            iv_gift.setVisibility(View.GONE);
            tv_rollCont.setVisibility(View.VISIBLE);
        } else {
            tv_rollCont.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
            ivAnchorTask.setVisibility(View.GONE);
            ivUserTask.setVisibility(View.GONE);
            iv_question.setVisibility(View.VISIBLE);
            iv_camera.setVisibility(View.GONE);
        }
        tv_rollCont.setText(getString(R.string.contribute_value, 0));
        graffiti_display_view = view.findViewById(R.id.graffiti_display_view);
        // initGiftDialog must run first, because the graffiti view takes its list from the gift
        // dialog.
        initGiftDialog();
        graffiti_display_view.setList(giftDialog.getGraffitiList());
        graffiti_display_view.show();
        mCommentListView = view.findViewById(R.id.video_comment_lv);
        initCommentView();

        mSendGiftContainer = view.findViewById(R.id.rl_send_gift_container);


        bubbleFigureView = view.findViewById(R.id.bfv);
        mBurstSendGiftLayout = view.findViewById(R.id.burst_lucky_gift_ll);
        mBurstSendGiftLayout.setOnClickListener(onClickListener);
        mBurstSendGiftText = view.findViewById(R.id.tv_burst_send_text);
        mSendGiftCountText = view.findViewById(R.id.send_lucky_gift_count);
        // Quantity choices are read from a JSON string list in preferences, with a "self input"
        // entry appended last. With the reversed vertical layout, that last entry is drawn at the
        // top.
        final String sendGiftConfig = Preferences.getInstance().getString("key_param_goods_send_quantity");
        List<String> giftList = new ArrayList<>();
        giftList.addAll(GsonUtil.fromJson(sendGiftConfig, new TypeToken<List<String>>() {
        }.getType()));
        giftList.add(getString(R.string.self_input));
        mGiftAnimator = new GiftAnimator((ViewGroup) view.findViewById(R.id.animator_fl), (ViewGroup) view.findViewById(R.id.animator_fl_notification), new WeakReference<Action1<NotificationAction>>(mOnGiftNotification));
        mBarrageAnimationView = view.findViewById(R.id.show_barrage_animation_GAV);
        mGiftQuantityRcvAdapter = new GiftQuantityRcvAdapter(this, giftList);
        mRcvGiftQuantity = view.findViewById(R.id.gift_quantity_list);
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(mGiftQuantityRcvAdapter);
        mGiftQuantityRcvAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on "self input" opens the numeric dialog. Any other entry is parsed with a
                // default of 1, so "66" sends 66 as "lianSong" and an unparsable entry sends a
                // single gift.
                if (position < mGiftQuantityRcvAdapter.getItemCount()) {
                    String quantityItem = mGiftQuantityRcvAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(quantityItem)) {
                        showInputDialog();
                    } else {
                        int quantity = StringUtil.pareseToInt(quantityItem, 1);
                        sendGift(quantity);
                    }
                }
            }
        });
        initWatchingUserList();
        updateViews();
    }

    private void initCommentView() {
        // Uses a reversed, stack-from-end layout, so index 0 of mCommentList is the newest comment
        // and is drawn at the bottom. New comments are therefore inserted at index 0 and the list
        // scrolls to position 0.
        mCommentList = new ArrayList<>();
        mNewComments = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);//创建布局管理
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置为纵向排列
        mCommentListView.setLayoutManager(manager);
        mCommentListView.setItemAnimator(new DefaultItemAnimator());
        mCommentListView.setHasFixedSize(true);
        mCommentAdapter = new CommentRcvAdapter(this, mCommentList);
        mCommentListView.setAdapter(mCommentAdapter);
        mCommentListView.addOnScrollListener(mOnScrollListener);
        mCommentListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        mCommentAdapter.setOnCommentViewClickListener(new CommentAdapterItem.OnItemViewClickListener() {
            @Override
            public void onContentClick(View view, NewComment newComment) {
            }

            @Override
            public void onSystemContentClick(View view, NewComment newComment) {

            }

            @Override
            public void onNameClick(View view, NewComment newComment) {
            }

            @Override
            public void onAttentionClick(View view, NewComment newComment) {
            }
        });
    }

    /**
     * Tracks the last visible comment position while scrolling. When scrolling stops on the last
     * item of a list with at least 10 comments, it records that item's id and returns early if the
     * id equals the one already recorded.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private long lastCommentId = -1;
        private int lastVisiblePosition;
        private static final int PAGE_SIZE = 10;


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mCommentAdapter.getItemCount() >= PAGE_SIZE && lastVisiblePosition + 1 == mCommentAdapter.getItemCount()) {
                    if (mCommentAdapter.getItemId(mCommentAdapter.getItemCount() - 1) == lastCommentId) {
                        return;
                    } else {
                        lastCommentId = mCommentAdapter.getItemId(mCommentAdapter.getItemCount() - 1);
                    }

                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (recyclerView.getLayoutManager() != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

            }
        }
    };

    private void hideGiftButton() {
        if (mRcvGiftQuantity.getVisibility() == View.VISIBLE) {
            mRcvGiftQuantity.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Records the count and type for the next burst send and restarts the 5-second auto-hide of
     * the gift panel.
     */
    private void actionGiftButton(boolean isRemoteGift, int number, String type) {
        mNumber = number;
        mGiftType = type;
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, HIDE_LUCK_ANIM_DELAY);
    }

    /**
     * Restores the default single "normal" send and brings the bottom bar back.
     */
    private void resetViewBeforeSendGift() {
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
        mNumber = 1;
        mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
        rl_bottom.setVisibility(View.VISIBLE);
    }

    private void showInputDialog() {
        // Auto-hide is cancelled while the input dialog is open. On dismiss it is re-armed only if
        // no hide message is already pending, so a submit that re-armed it is not doubled.
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        DialogUtil.showInputGiftQuantityDialog(this, new DialogUtil.OnInputGiftQuantitySubmitListener() {
            @Override
            public void submit(String quantity) {
                int intQuantity = StringUtil.pareseToInt(quantity, 1);
                sendGift(intQuantity);
            }

            @Override
            public void dismiss() {
                if (!mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, HIDE_LUCK_ANIM_DELAY);
                }
            }
        });
    }

    private void hideGiftToolsBar() {
        rl_bottom.setVisibility(View.VISIBLE);
        mCommentListView.setVisibility(View.VISIBLE);
    }

    /**
     * 余额不足检查
     *
     * @return 余额不足时返回 true
     */
    private boolean noMoneyCheckAnimation(ChatGiftEntity gift) {
        if (gift.getCosttype() == 0) {
            final long barley = mPref.getLong("key_param_asset_barley_account", 0);
            if (barley < 0) {
                SingleToast.show(this, R.string.msg_gift_buy_failed_barley_not_enough);
                return true;
            }
        }
        if (gift.getCosttype() == 1) {
            final long ecoin = mPref.getLong("key_param_asset_e_coin_account", 0);
            if (ecoin < 0) {
                DialogUtil.showYiCoinShortageDialog(new WeakReference<Activity>(this));
                return true;
            }
        }
        return false;
    }

    protected void chatServerInit(boolean needRestart) {
        // The chat adapter is created once and reused, together with its own runway and barrage
        // buffers. Later calls only restart the connection.
        if (null == mChatAdapter) {
            mChatAdapter = new ChatHelper.ChatAdapter() {
                List<ChatMessageEntity.RunwayEntity> runwayList = new ArrayList<>();
                List<ChatMessageEntity.BarrageEntity> barrageList = new ArrayList<>();

                @Override
                public void onJoinOK(JoinOk joinOk) {
                    if (isFinishing()) {
                        return;
                    }
                    // On join, the gift animator gets the avatar URL prefix and suffix, and the
                    // watching list is replaced by the server's list.
                    mGiftAnimator.setPrefix(mChatHelper.getLogoPrex());
                    mGiftAnimator.setSuffix(mChatHelper.getLogoSufx());
                    mWatchingUsers.clear();
                    mWatchingUsers.addAll(joinOk.getWatching_list());
                    mWatchingAdapter.notifyDataSetChanged();
                }

                @Override
                public void onUserJoin(WatchingUserEntity watchingUser) {
                    if (isFinishing()) {
                        return;
                    }
                    mWatchingAdapter.add(watchingUser);
                }

                @Override
                public void onUserJoinList(List<WatchingUserEntity> users) {
                    // A list containing only the current user is ignored. Otherwise the current
                    // user is removed only when it is the first element. Example: the user's own
                    // entry at index 0 with two others gives two additions. After more than 9
                    // entries the list scrolls to the end.
                    if (users.size() != 1 || !mPref.getUserNumber().equals(users.get(0).getName())) {
                        if (mPref.getUserNumber().equals(users.get(0).getName())) {
                            users.remove(0);
                        }
                        mWatchingAdapter.addAll(users);
                        if (mWatchingAdapter.getItemCount() > 9) {
                            mWatchingUserRecyclerView.scrollToPosition(mWatchingAdapter.getItemCount() - 1);
                        }
                    }
                }

                @Override
                public void onUserLeaveList(List<WatchingUserEntity> users) {
                    // Matches departing users by name against the watching list. Matches are
                    // collected first and then removed in one removeAll, so the list is not
                    // changed while it is being iterated.
                    List<WatchingUserEntity> toBeDel = new ArrayList<>();
                    int length = mWatchingUsers.size();
                    for (int i = 0; i < length; i++) {
                        for (WatchingUserEntity entity : users) {
                            if (entity.getName().equals(mWatchingUsers.get(i).getName())) {
                                toBeDel.add(mWatchingUsers.get(i));
                            }
                        }
                    }
                    mWatchingUsers.removeAll(toBeDel);

                    mWatchingAdapter.notifyDataSetChanged();
                }

                @Override
                public void onInfoUpdate(InfoUpdate infoUpdate) {
                    if (isFinishing()) {
                        return;
                    }
                    if (infoUpdate != null) {
                        // Refreshes the contribution total, the watcher count and the anchor's
                        // experience progress from the same update.
                        mRiceRollCount = infoUpdate.getRiceRoll_count();
                        tv_rollCont.setText(getString(R.string.contribute_value, mRiceRollCount));
                        tv_liveCount.setText(getString(R.string.unit_person, String.valueOf(infoUpdate.getWatching_count())));
                        if (mProgressRelativeLayout != null) {
                            mProgressRelativeLayout.setProgress(infoUpdate.getAnchor_exp_progress());
                        }
                    }
                }

                @Override
                public void onNewGift(List<ChatGiftEntity> gifts) {
                    AnimationInjectManager.startAnimation(mActivity, gifts, graffiti_display_view, giftList);
                }

                // Handles every part of each chat message in turn. Barrages are buffered and
                // played as one batch after the loop, then the buffer is cleared.
                @Override
                public void onMessage(List<ChatMessageEntity> messageList) {
                    for (ChatMessageEntity bean : messageList) {
                        if (bean.getRunway() != null) {
                            runwayList.add(bean.getRunway());
                        }
                        //喇叭跑道消息
                        if (bean.getTop_runway() != null && bean.getTop_runway().getType() == 4) {
                            // Only top-runway messages of type 4 drive the horn banner. Exceptions
                            // from the marquee are logged, so one bad message does not stop the
                            // rest of the loop.
                            try {
                                hornLayout.setVisibility(View.VISIBLE);
                                hornSenderNickNameTV.setText(bean.getTop_runway().getNick_name() + "：");
                                marqueeView.setText(bean.getTop_runway().getDetail());
                                marqueeView.startScroll();
                                Logger.e("跑道消息透传", "跑道喇叭开始...");
                            } catch (Exception e) {
                                Logger.e("跑道消息透传", "跑道消息透传异常：" + e.toString());
                            }
                        }
                        if (bean.getBarrage() != null) {
                            barrageList.add(bean.getBarrage());
                        }
                        // Only the anchor sees author system messages. They are inserted at index
                        // 0, which is the newest position in the reversed list.
                        if (bean.getAuthormsg() != null && mIsAnchor) {
                            String systemMsg = bean.getAuthormsg().getMsg();
                            if (!TextUtils.isEmpty(systemMsg)) {
                                NewComment comment = new NewComment();
                                comment.setNickname(getString(R.string.system_message));
                                comment.setContent(systemMsg);
                                mCommentList.add(0, comment);
                                filterEmptyMessage();
                                mCommentAdapter.notifyDataSetChanged();
                                mCommentListView.smoothScrollToPosition(0);
                            }
                        }
                        //开通贵族提示信息
                        NobleOpenMessageEntity entity = bean.getBuy_noble_msg();
                        // Noble-purchase notices for other users are queued, and openVip shows
                        // them one at a time. The user's own purchase is skipped.
                        if (null != entity && !entity.getName().equals(mPref.getUserNumber())) {
                            nobleOpenMessageList.add(entity);
                            openVip();
                        }
                        if (null != bean.getSoloquestion() && mIsAnchor) {
                            ChatMessageEntity.SoloQuestionEntity solo = bean.getSoloquestion();
                            if (solo != null) {
                                new SoloQuestionConfirmDialog(mActivity, solo).show();
                            }
                        }
                        //接收打赏礼物
                        ChatMessageEntity.GiftAwardEntity awardEntity = bean.getGiftAward();
                        // Rewards addressed to this user with a positive e-coin amount are added
                        // to the reward view. Each one pushes the 5-second hide back, so rewards
                        // that arrive in quick succession collect on one visible view.
                        if (null != awardEntity && mPref.getUserNumber().equals(awardEntity.getName())) {
                            int e_coin = NumberUtil.parseNumber(awardEntity.getEcoin());
                            if (e_coin > 0) {
                                mHandler.removeMessages(MSG_REMOVE_LUCKY_ANIM);
                                mHandler.sendEmptyMessageDelayed(MSG_REMOVE_LUCKY_ANIM, HIDE_LUCK_ANIM_DELAY);
                                if (mRewardReceiveView.isShowing()) {
                                    mRewardReceiveView.addNumber(e_coin);
                                } else {
                                    mRewardReceiveView.show();
                                    mRewardReceiveView.addNumber(e_coin);
                                }
                            }
                        }
                        if (bean.getLevel_msg() != null) {
                            ChatMessageEntity.LevelMessageEntity levelMessageEntity = bean.getLevel_msg();
                            // A level message is shown when it targets the whole room or names the
                            // current user. Its HTML fragments are joined into one system comment.
                            boolean showLevelMessage = levelMessageEntity.isWhole_room() || YZBApplication.getUser_2().getName().equals(levelMessageEntity.getName());
                            if (showLevelMessage) {
                                if (levelMessageEntity.isAnimation()) {
                                    mLevelNoticeAnimationView.addAnimation(levelMessageEntity);
                                }
                                List<HtmlStyleEntity> html = levelMessageEntity.getMsg_html();
                                if (html != null) {
                                    StringBuilder msg = new StringBuilder();
                                    for (HtmlStyleEntity htmlStyleEntity : html) {
                                        msg.append(htmlStyleEntity.getString());
                                    }
                                    NewComment comment = new NewComment();
                                    comment.setContent(msg.toString());
                                    comment.setNickname(getString(R.string.system_message));
                                    mCommentList.add(0, comment);
                                    filterEmptyMessage();
                                    mCommentAdapter.notifyDataSetChanged();
                                    mCommentListView.smoothScrollToPosition(0);
                                }
                            }
                        }
                        ExplosionlotteryEntity explosionlotteryEntity = bean.getExplosionlottery();
                        if (explosionlotteryEntity != null) {
                            // An explosion value of 1 shows the high-award badge; any other value
                            // hides it.
                            if (1 == explosionlotteryEntity.getExplosion()) {
                                if (ivHighAwrd != null) {
                                    ivHighAwrd.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (ivHighAwrd != null) {
                                    ivHighAwrd.setVisibility(View.INVISIBLE);

                                }
                            }
                        }
                    }
                    if (barrageList.size() > 0) {
                        mBarrageAnimationView.execute(barrageList);
                        barrageList.clear();
                    }
                }

                @Override
                public void onGetComments(List<NewComment> comments) {

                    // History returned by the server is appended at the end of the list, behind
                    // the newest comments.
                    if (null != mCommentList && null != comments && comments.size() > 0) {
                        mCommentList.addAll(comments);
                        filterEmptyMessage();
                        mCommentAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNewComment(NewComment newComment) {
                    LiveSoloActivity.this.onNewComment(newComment, true);
                }

                @Override
                public void onConnectError(String error) {
                    super.onConnectError(error);
                }
            };
        }
        // The chat server address comes from the solo data. A helper is created only when a chat
        // IP is present; if one already exists it is restarted instead.
        VideoEntity entity = new VideoEntity();
        entity.setVid(mSoloData.getVid());
        entity.setHcs_ip(mSoloData.getChatIp());
        entity.setHcs_port(mSoloData.getChatPort());
        if (mChatHelper != null) {
            mChatHelper.chatServerInit(needRestart);
        } else if (null != mSoloData && !TextUtils.isEmpty(mSoloData.getChatIp())) {
            mChatHelper = new ChatHelper(this, entity.getVideoEntity2(), mChatAdapter, true);
            mChatHelper.chatServerInit(needRestart);
        }
        // The first time a viewer joins, the guide overlay is shown and hidden again after 10
        // seconds, unless it is tapped first. The flag is stored so the overlay does not appear on
        // later joins.
        if (mPref.getBoolean("IS_FIRST_JOIN_SOLO", true) && !mIsAnchor) {
            guide_fr.setVisibility(View.VISIBLE);
            mPref.putBoolean("IS_FIRST_JOIN_SOLO", false);
            mHandler.sendEmptyMessageDelayed(MSG_GUIDE_SECRET, 10000);
            mPref.putBoolean("IS_FIRST_JOIN_SOLO", false);
        }
    }

    /**
     * Moves pending comments into the visible list, newest first. Below 5 comments stackFromEnd is
     * turned off; at 5 or more it is turned on.
     */
    private void showNewComment() {
        if (mNewComments.size() == 0) {
            return;
        }
        mNewComments = filterSystemMessage(mNewComments);
        mCommentList.addAll(0, mNewComments);
        filterEmptyMessage();
        LinearLayoutManager layoutManager = (LinearLayoutManager) mCommentListView.getLayoutManager();
        if (mCommentList.size() < 5) {
            if (layoutManager.getStackFromEnd()) {
                layoutManager.setStackFromEnd(false);
            }
        } else {
            if (!layoutManager.getStackFromEnd()) {
                layoutManager.setStackFromEnd(true);
            }
        }
        mCommentAdapter.notifyDataSetChanged();
        mCommentListView.smoothScrollToPosition(0);
        mNewComments.clear();
        mCommentListView.setVisibility(View.VISIBLE);
    }

    private void onNewComment(NewComment newComment, boolean formServer) {
        if (isFinishing()) {
            return;
        }
        if (null == newComment) {
            return;
        }
        // Server echoes of the user's own comments are dropped unless they are type 2, the
        // gift-notice type, so the user's own gifts still appear.
        if (formServer && !TextUtils.isEmpty(mPref.getUserNumber())) {
            if (mPref.getUserNumber().equals(newComment.getName()) && newComment.getType() != 2) {
                return;
            }
        }

        // New comments are queued at the front of the pending list. They are shown only while the
        // last visible position is 7 or less, so at position 12 they stay queued until a later
        // comment arrives while the view is within 7.
        mNewComments.add(0, newComment);
        final int position = ((LinearLayoutManager) mCommentListView.getLayoutManager()).findLastVisibleItemPosition();
        if (position <= 7) {
            showNewComment();
        }
    }

    private void filterEmptyMessage() {
        // Removes comments whose plain content and custom content are both empty.
        List<NewComment> empties = new ArrayList<>();//list对象, 所有空评论对象
        for (NewComment comment : mCommentList) {
            if (TextUtils.isEmpty(comment.getContent()) && TextUtils.isEmpty(comment.getCustomContent())) {//遍历评论list对象获取空的评论对象
                empties.add(comment);
            }
        }
        mCommentList.removeAll(empties);//删除空评论对象
    }

    /**
     * 过滤系统消息
     */
    private List<NewComment> filterSystemMessage(List<NewComment> newComments) {
        List<NewComment> match = new ArrayList<>();
        for (NewComment comment : newComments) {
            // Drops comments whose sender name is "0" and whose content starts with the given
            // prefix. Every other comment is kept in its original order.
            if (!TextUtils.isEmpty(comment.getName()) && comment.getName().equals("0") && comment.getContent().startsWith("(斗地主)")) {
                continue;
            }
            match.add(comment);
        }
        return match;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector before normal dispatch, so swipes are seen even
        // over child views. The method then returns false whatever the children did.
        mGestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return false;
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.player_anchor_follow_tv:
                    // Follows the anchor in this room. On a positive result the follow button is
                    // hidden; on a server error the message goes to the shared failure handler.
                    ApiHelper.setFollow(mActivity, mSoloData.getName(), mSoloData.getVid(), new LotusCallback<DataEntity>() {
                        @Override
                        public void onSuccess(Response<DataEntity> response) {
                            DataEntity result = response.body();
                            if (result != null && result.getData()) {
                                SingleToast.show(getApplicationContext(), R.string.msg_follow_success);
                                view.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLotusError(int code, String message) {
                            super.onLotusError(code, message);
                            RequestUtil.handleRequestFailed(message);
                        }
                    });
                    break;
                case R.id.live_close_iv:
                    confirmExit();
                    break;
                case R.id.live_room_gift_iv:
                    showGiftDialog();
                    break;
                case R.id.live_switch_camera_iv:
                    LivePushManager.getInstance().switchCamera();
                    break;
                case R.id.iv_live_solo_question:
                    if (mTrueWordAndAdventureDialog == null) {
                        mTrueWordAndAdventureDialog = new TrueWordAndAdventureDialog(mActivity);
                        mTrueWordAndAdventureDialog.setUserName(mSoloData.getName());
                        mTrueWordAndAdventureDialog.setRoomId(mSoloData.getVid());
                    }
                    mTrueWordAndAdventureDialog.show();
                    break;
                case R.id.rice_roll_count_tv:
                    // The contributor list opens only after onInfoUpdate has reported a positive
                    // total.
                    if (mRiceRollCount > 0) {
                        mContributorListDialog = new RiceRollContributorListDialog(LiveSoloActivity.this, mSoloData.getName(), getResources().getConfiguration().orientation, true, true);
                        mContributorListDialog.show();
                    }
                    break;
                case R.id.burst_lucky_gift_ll:
                    bubbleFigureView.releaseBubbles(mNumber, 2000);//一次发射，持续时间2000ms
                    mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, HIDE_LUCK_ANIM_DELAY);
                    break;
                case R.id.iv_lottery_btn://抽奖
                    mLotteryDrawView.show(mSoloData.getVid());
                    break;
                case R.id.anchor_task_iv://主播任务
                    // The task dialogs are created on first use and reused, so their state
                    // survives being reopened.
                    if (taskDialog == null) {
                        taskDialog = new AnchorTaskDialog(LiveSoloActivity.this, mSoloData.getVid());
                    }
                    taskDialog.show();
                    break;
                case R.id.ic_user_anchor_task://用户任务
                    if (userTaskDialog == null) {
                        userTaskDialog = new UserAnchorTaskDialog(LiveSoloActivity.this, mSoloData.getName());
                    }
                    userTaskDialog.show();
                    break;
            }
        }
    };

    private void showGiftDialog() {
        // Calls initGiftDialog first so the dialog exists. It then refreshes the anchor details
        // and guard options before loading the backpack and showing it.
        initGiftDialog();
        if (mSoloData != null) {
            giftDialog.setAnchorNick(mSoloData.getClientName());
            giftDialog.setVideoId(mSoloData.getVid());
            giftDialog.setAnchorNumber(mSoloData.getName());
        }
        giftDialog.setLoadType(1);
        giftDialog.setGuardOptions(mGuardOptions);
        giftDialog.initPackage();
        giftDialog.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity restores the bottom bar and comment list and closes
        // the lottery view.
        if (mSendGiftContainer.getVisibility() != View.VISIBLE) {
            rl_bottom.setVisibility(View.VISIBLE);
        }
        hideGiftToolsBar();
        mLotteryDrawView.hide();
        return super.onTouchEvent(event);
    }

    @Override
    public void onConnectionStateFailed() {
        if (isStoppingLive || isFinishing()) {
            return;
        }
        isStoppingLive = true;
        quitSolo();
        DialogUtil.showOneButtonCustomDialog(this, getString(R.string.network_error_exit_solo), new OnCustomDialogListener.SimpleAdapter() {
            @Override
            public void onSure() {
                if (mIsAnchor) {
                    stopPush();
                }
                finish();
            }
        });
    }

    @Override
    public void onConnectionStateFailed(int state, int reason) {

    }

    /**
     * Being kicked out goes through the same delayed lost-connection handling.
     */
    @Override
    public void onKickedOut(long peerUid, int reason) {
        onConnectionLost();
    }

    private MyTextureSource mMyTextureSource;

    @Override
    protected void initUIAndEvent() {
        // Creates the RTC engine and registers this screen before joining. The anchor sets up
        // camera capture and its frame source first, so video is ready when the join completes.
        getRtcManager().create(0);
        getRtcManager().addEventListener(this);
        mGridVideoViewContainer = (GridVideoViewContainer) findViewById(R.id.grid_video_view_container);
        if (mIsAnchor) {
            initKsyCapture();
            setRtcVideos();
        }
        if (getRtcManager().isTencent()) {
            // On the Tencent path the channel id must parse as a long room id before a signature
            // is requested. A parse failure is only printed and no join happens. The other path
            // joins directly with the token, the channel id and the manager's uid.
            if (null != mSoloData && !TextUtils.isEmpty(mSoloData.getChannelId())) {
                try {
                    getRtcManager().setRoomId(Long.parseLong(mSoloData.getChannelId()));
                    requestKeyAndJoinChannel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            getRtcManager().joinChannel(mSoloData.getToken(), mSoloData.getChannelId(), getRtcManager().getUid());
        }
    }

    private void requestKeyAndJoinChannel() {
        // Requests a signature for the user's own number and joins with it, an empty channel name
        // and uid 0. Errors are ignored, so a failed request leaves the user outside the channel.
        String singId = mPref.getUserNumber();
        IApi.INSTANCE.trtcSign(singId).subscribe(new SimpleObserver<TencentPkSign>() {
            @Override
            public void onNext(final TencentPkSign o) {
                getRtcManager().joinChannel(o.getUserSign(), "", 0);
            }

            @Override
            protected void onError(ApiException ex) {

            }

        });

    }

    private void updateViews() {
        // Loads the anchor's profile (the user's own number on the anchor side) to update the
        // avatar and the gift dialog's nickname. Responses that arrive after finishing are
        // ignored.
        final String number = mIsAnchor ? mPref.getUserNumber() : mSoloData.getName();
        ApiHelper.userSimple(this, number, new LotusCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity result = response.body();
                if (isFinishing() || result == null) {
                    return;
                }
                UserUtil.showUserPhoto(mActivity, result.getLogoUrl(), mUserPhoto);
                if (giftDialog != null) {
                    giftDialog.setAnchorNick(result.getNickname());
                }
            }
        });
    }

    /**
     * True only when device info is available and reports H.264 hardware encoding as 1.
     */
    protected boolean isHw264EncoderSupported() {
        DeviceInfo deviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
        return deviceInfo != null && deviceInfo.encode_h264 == 1;
    }

    private void initGiftDialog() {
        // Created once. Each show hides the system bars through ImmersionBar, and each dismiss
        // releases that binding.
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, true);
            giftDialog.setAnchorView(iv_gift);
            giftDialog.setAnchorNumber(mSoloData.getName());
            giftDialog.setSendGiftCallBack(new GiftDialog.SendGiftCallBack() {
                @Override
                public void onNameChanged(String name) {

                }

                @Override
                public void sendGift() {
                    rl_bottom.setVisibility(View.INVISIBLE);
                }

                @Override
                public void showOtherView() {
                    rl_bottom.setVisibility(View.VISIBLE);
                }

                @Override
                public void showVipLevel(int nobleLevel) {

                }

                @Override
                public void jumpToCashInActivity() {
                    //跳转到充值
                    Intent intent = new Intent(LiveSoloActivity.this, CashInActivityEx.class);
                    startActivity(intent);
                }

                @Override
                public void useHornTool(int id) {
                    hornToolId = id;
                    if (hornRunwayDialog == null) {
                        // The horn dialog is created on first use and forwards the entered text to
                        // sendHornContent. hornToolId is stored first so the send uses the chosen
                        // tool.
                        hornRunwayDialog = new HornRunwayDialog(LiveSoloActivity.this, hornContent -> sendHornContent(hornContent));
                    }
                    hornRunwayDialog.show();
                }
            });
            giftDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    ImmersionBar.with(LiveSoloActivity.this, giftDialog)
                            .hideBar(BarHide.FLAG_HIDE_BAR)
                            .init();
                }
            });
            giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ImmersionBar.destroy(LiveSoloActivity.this, giftDialog);
                }
            });
        }
    }

    RechargePayDialog rechargePayDialog;

    private void showRechargeDialog() {
        if (rechargePayDialog == null) {
            rechargePayDialog = new RechargePayDialog(LiveSoloActivity.this);
            rechargePayDialog.setActivity(LiveSoloActivity.this);
        }
        rechargePayDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OpenRecharge openRecharge) {
        // Under the FuRong flavor the in-room recharge dialog always opens. Otherwise the full
        // recharge screen opens unless a room charge description is stored.
        if (FlavorUtils.isFuRong()) {
            showRechargeDialog();
        } else {
            if (TextUtils.isEmpty(Preferences.getInstance().getString("key_room_charge_desc"))) {
                Intent intent = new Intent(this, CashInActivityEx.class);
                startActivity(intent);
            } else {
                showRechargeDialog();
            }
        }

    }

    private void initKsyCapture() {
        // Chooses a GLSurfaceView or a TXCloudVideoView for the camera preview depending on the
        // push backend. The view is registered under uid 0 until the channel assigns a real uid.
        LivePushManager.getInstance().init();
        if (LivePushManager.getInstance().isKsy()) {
            txCloudVideoView = new GLSurfaceView(this);
        } else {
            txCloudVideoView = new TXCloudVideoView(this);
        }
        txCloudVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LivePushManager.getInstance().startCameraPreview(txCloudVideoView);
        mVideoViewsByUid.put(0L, txCloudVideoView);
        mGridVideoViewContainer.initViewContainer(getApplicationContext(), 0, mVideoViewsByUid);
        if (LivePushManager.getInstance().isKsy()) {
            // Posted so it runs after layout, when the view has measured width and height to pass
            // on as the preview resolution.
            txCloudVideoView.post(new Runnable() {
                @Override
                public void run() {
                    LivePushManager.getInstance().setPreviewResolution(txCloudVideoView.getMeasuredWidth(), txCloudVideoView.getMeasuredHeight());
                }
            });
        }
    }

    private void setRtcVideos() {
        // Only the non-Tencent path uses a custom 640x480 texture source. Tencent frames arrive
        // through iTencentConsumeFrame once the join succeeds.
        if (!getRtcManager().isTencent()) {
            if (mMyTextureSource == null) {
                mMyTextureSource = new MyTextureSource(null, 640, 480);
                mMyTextureSource.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
            }
            getRtcManager().setVideoSource(mMyTextureSource);
        }
    }

    @Override
    public void onConnectionLost() {
        // Waits one second before tearing down, then runs the shared guard, so a teardown that
        // already started in that time wins.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isStoppingLive || isFinishing()) {
                    return;
                }
                isStoppingLive = true;
                quitSolo();
                DialogUtil.showOneButtonCustomDialog(mActivity, getString(R.string.other_network_error), new OnCustomDialogListener.SimpleAdapter() {
                    @Override
                    public void onSure() {
                        if (mIsAnchor) {
                            stopPush();
                        }
                        finish();
                    }
                });
            }
        }, 1000);
    }

    @Override
    protected void deInitUIAndEvent() {
        // Leaves the channel with the anchor flag and drops every tracked video view.
        getRtcManager().leaveChannel(mSoloData.isAnchor());
        mVideoViewsByUid.clear();
    }

    private void confirmJoinChannel(String soloId) {
        // Tells the server that the Tencent channel was joined, passing the solo id as "mlId".
        // Only success is logged.
        OkGo.<String>post(ApiConstant.getLotusSoloJoinChannelConfirm()).tag(this).params("mlId", soloId).executeLotus(new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.i(TAG, "confirmJoinChannel ==== onSuccess ");
            }
        });
    }

    public void beginStart() {
        // Restarts the duration count at zero and sends the first tick immediately.
        mStartTime = 0;
        mHandler.sendEmptyMessage(MSG_REFRESH_START_TIME);
    }

    @Override
    public void onJoinChannelSuccess(String channel, final long uid, int elapsed) {
        Logger.i(TAG, "onJoinChannelSuccess ==== " + channel);
        // Runs on the UI thread in this order: the anchor starts the 20-second join check, Tencent
        // frames are wired up and the join confirmed, the uid is stored and the preview re-keyed,
        // then chat and the viewer heartbeat start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                checkUserJoin();
                if (getRtcManager().isTencent()) {
                    if (mIsAnchor) {
                        LivePushManager.getInstance().setTencentVideoFrameProvider(iTencentConsumeFrame);
                    }
                    confirmJoinChannel(mSoloData.getSoloId());
                }
                getRtcManager().setUid(uid);
                // 本地预览以 0 为键加入，加入频道后改用真实 uid
                View surfaceV = mVideoViewsByUid.remove(0L);
                // A viewer has no preview under key 0, so nothing is re-keyed and mBigUserId stays
                // 0.
                if (surfaceV != null) {
                    mVideoViewsByUid.put(uid, surfaceV);
                    mBigUserId = uid;
                }
                chatServerInit(true);
                updateUserHeartBeat();

            }
        });
    }

    /**
     * 进入房间20s无其他用户加入提示
     */
    private void checkUserJoin() {
        // Anchor only. The handler is created once, so at most one 20-second check runs per
        // activity. If nobody has joined by then, the stopping flag is set and a dialog closes the
        // screen.
        if (!mIsAnchor) {
            return;
        }
        if (mCheckHandler == null) {
            mCheckHandler = new Handler(Looper.getMainLooper());
            mCheckHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (!LiveSoloActivity.this.isOtherJoin) {
                        isStoppingLive = true;
                        DialogUtil.showOneButtonCustomDialog(LiveSoloActivity.this, getString(R.string.other_cant_join_solo), new OnCustomDialogListener.SimpleAdapter() {
                            @Override
                            public void onSure() {
                                finish();
                            }
                        });
                    }
                }
            }, 20000L);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded() {
    }

    @Override
    public void onUserJoined(final long uid, int elapsed) {
        Logger.e("sssss", "onUserJoined ==== " + uid);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Marks the join before anything else, so the 20-second check does not fire.
                isOtherJoin = true;
                startPushing(uid);
                // The anchor adds the bypass push URL and starts billing only now. The viewer
                // creates a remote view matching the backend, stores it under the remote uid, and
                // rebuilds the grid.
                if (mIsAnchor) {
                    getRtcManager().addPushUrl(mSoloData.getPushUrl());
                    startBilling();// 观众加入后旁路直播后计费
                } else {
                    if (getRtcManager().isTencent()) {
                        final TXCloudVideoView txCloudVideoView = new TXCloudVideoView(LiveSoloActivity.this);
                        mVideoViewsByUid.put(uid, txCloudVideoView);
                        getRtcManager().setRemoteView(txCloudVideoView, (int) uid);
                    } else {
                        SurfaceView surfaceV = getRtcManager().createSurfaceView(mActivity);
                        surfaceV.setZOrderOnTop(true);
                        surfaceV.setZOrderMediaOverlay(true);
                        mVideoViewsByUid.put(uid, surfaceV);
                        getRtcManager().setRemoteVideo(surfaceV, 1, (int) uid);
                    }
                    switchToDefaultVideoView();
                }
                beginStart();
            }
        });
    }

    @Override
    public void onUserOffline(final long uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // The departed uid's view is dropped. The solo-stop request, and for the anchor
                // the push removal, run even when another path has already started stopping. Only
                // the dialog is limited to one.
                mVideoViewsByUid.remove(uid);
                stopSolo();
                if (mIsAnchor) {
                    stopPush();
                }
                if (!isStoppingLive) {
                    isStoppingLive = true;
                    DialogUtil.showOneButtonCustomDialog(LiveSoloActivity.this, getString(R.string.other_is_exit_solo), new OnCustomDialogListener.SimpleAdapter() {
                        @Override
                        public void onSure() {
                            if (FlavorUtils.isFuRong()) {
                                if (mIsAnchor) {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        }
                    });
                }
                if (!mIsAnchor) {
                    cancelUserHeartBeat();
                }
            }
        });
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {

    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * start solo bill
     */
    private void startBilling() {
        // Asks the server to confirm billing for the anchor. Success sets mIsBillingSuccess for
        // onDestroy; either kind of failure goes through confirmError.
        ApiHelper.soloAnchorConfirm(this, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                mIsBillingSuccess = true;
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                confirmError();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                confirmError();
            }
        });
    }

    private void confirmExit() {
        // Only one exit dialog is kept at a time; a second tap while it is showing does nothing.
        if (null != mExitDialog && mExitDialog.isShowing()) {
            return;
        }
        mExitDialog = DialogUtil.showCustomDialog(this, getString(R.string.is_solo_call_exit), true, new OnCustomDialogListener.SimpleAdapter() {
            @Override
            public void onSure() {
                if (mIsAnchor) {
                    // The anchor removes the push URL and finishes only under the YZB flavor;
                    // under other flavors confirming does nothing for the anchor.
                    if (FlavorUtils.isYZB()) {
                        stopPush();
                        finish();
                    }
                } else {
                    // Under FuRong a viewer sees a recommendation dialog, built once. Other
                    // flavors just finish.
                    if (FlavorUtils.isFuRong()) {
                        if (mLiveRecommendDialog == null) {
                            mLiveRecommendDialog = new LiveRecommendDialog.Builder(getSupportFragmentManager())
                                    .setOnItemClickListener(new Function1<RecommendUserEntity, Unit>() {
                                        @Override
                                        public Unit invoke(RecommendUserEntity recommendUserEntity) {
                                            // A recommended user who is not live opens their user
                                            // page. A live one opens the player with a
                                            // VideoEntity2 built from the recommendation, parsing
                                            // permission and watching count only when present.
                                            RecommendUserLiveEntity liveEntity = recommendUserEntity.getLive();
                                            if (liveEntity == null) {
                                                String clickName = recommendUserEntity.getName();
                                                startActivity(new Intent(LiveSoloActivity.this, UserCenterActivity.class)
                                                        .putExtra("extra_user_id", clickName));
                                                finish();
                                                return null;
                                            }
                                            Intent intent = new Intent(LiveSoloActivity.this, PlayerActivity.class);
                                            VideoEntity2 entity2 = new VideoEntity2();
                                            entity2.setLiving(1);
                                            if (!TextUtils.isEmpty(liveEntity.getPerm())) {
                                                entity2.setPermission(Integer.parseInt(liveEntity.getPerm()));
                                            }
                                            entity2.setName(recommendUserEntity.getName());
                                            entity2.setNickname(recommendUserEntity.getNickname());
                                            entity2.setVid(liveEntity.getVid());
                                            entity2.setThumb(recommendUserEntity.getAvatar());
                                            entity2.setLogourl(recommendUserEntity.getAvatar());
                                            if (!TextUtils.isEmpty(liveEntity.getWatchingCount())) {
                                                entity2.setWatchingCount(Integer.parseInt(liveEntity.getWatchingCount()));
                                            }
                                            intent.putExtra("extra_video_id", liveEntity.getVid());
                                            intent.putExtra("video_to_watch", entity2);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                            return null;
                                        }
                                    })
                                    .setOnExitClickListener(new Function1<LiveRecommendDialog, Unit>() {

                                        @Override
                                        public Unit invoke(LiveRecommendDialog liveRecommendDialog) {
                                            // Leaving from the recommendation dialog clears the
                                            // solo flag and stops the solo before finishing.
                                            mIsSolo = false;
                                            stopSolo();
                                            finish();
                                            return null;
                                        }
                                    })
                                    .create();
                        }
                        if (mSoloData == null) {
                            return;
                        }
                        mLiveRecommendDialog.show(mSoloData.getName());
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    private void startPushing(long uid) {
        // Only the non-Tencent path sets a mixing layout, and only when a push URL exists. The own
        // uid is placed at 0,0 with size 360x640. Every other tracked uid except mBigUserId is
        // added as a 1x1 user at the origin.
        if (!getRtcManager().isTencent()) {
            if (TextUtils.isEmpty(mSoloData.getPushUrl())) {
                return;
            }
            LiveTranscoding transcoding = new LiveTranscoding();
            transcoding.audioChannels = 2;
            transcoding.audioBitrate = 48;
            transcoding.width = 640;
            transcoding.height = 720;
            transcoding.videoFramerate = 30;
            transcoding.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC;
            transcoding.userCount = 2;

            LiveTranscoding liveTranscoding = new LiveTranscoding();

            LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
            user.uid = (int) getRtcManager().getUid();
            user.x = 0;
            user.audioChannel = 0;
            user.y = 0;
            user.width = 360;
            user.height = 640;
            liveTranscoding.addUser(user);
            Set<Long> uids = mVideoViewsByUid.keySet();
            for (long otherUid : uids) {
                if (mBigUserId == otherUid) {
                    continue;
                }
                LiveTranscoding.TranscodingUser otherUser = new LiveTranscoding.TranscodingUser();
                otherUser.uid = (int) otherUid;
                otherUser.x = 0;
                otherUser.y = 0;
                otherUser.width = 1;
                otherUser.height = 1;
                otherUser.audioChannel = 0;
                otherUser.alpha = 1;
                liveTranscoding.addUser(otherUser);
            }
            getRtcManager().setLayout(liveTranscoding);
            if (mIsAnchor) {
                getRtcManager().addPushUrl(mSoloData.getPushUrl());
            }
        }
    }

    private void switchToDefaultVideoView() {
        // The container is rebuilt from mVideoViewsByUid, which must already hold the remote view.
        mGridVideoViewContainer.initViewContainer(this, getRtcManager().getUid(), mVideoViewsByUid);
        // Rebuilds at most four grid items and requests stream type 0 for each one that is not the
        // own uid.
        int count = mVideoViewsByUid.size();
        int size = count > 4 ? 4 : count;
        for (int i = 0; i < size; i++) {
            long uid = mGridVideoViewContainer.getItem(i).mUid;
            if (getRtcManager().getUid() != uid) {
                getRtcManager().setRemoteVideoStreamType((int) uid, 0);
            }
        }
    }

    private void confirmError() {
        // Billing-failure teardown: it unregisters from RTC events first, so no callbacks arrive
        // during shutdown. It then removes the push URL and stops the solo, and leaves the channel
        // only when the dialog is confirmed.
        if (isStoppingLive || isFinishing()) {
            return;
        }
        isStoppingLive = true;
        getRtcManager().removeEventListener(this);
        mVideoViewsByUid.clear();
        stopPush();
        stopSolo();
        DialogUtil.showOneButtonCustomDialog(this, getString(R.string.net_error_for_solo_money), new OnCustomDialogListener.SimpleAdapter() {
            @Override
            public void onSure() {
                getRtcManager().leaveChannel(mSoloData.isAnchor());
                finish();
            }
        });
    }

    private void stopSolo() {
        // Tells the server the solo has ended; the response is ignored.
        ApiHelper.soloStop(this, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    private void stopPush() {
        // Removes the bypass push URL stored in the solo data.
        getRtcManager().removePushUrl(mSoloData.getPushUrl());
    }

    @Override
    public void onRestartPush() {
    }

    /**
     * Texture source used on the non-Tencent path. When the capturer opens it hands its frame
     * consumer to LivePushManager, and mHasStarted follows the start and stop callbacks.
     */
    private class MyTextureSource extends TextureSource {

        public MyTextureSource(EglBase.Context sharedContext, int width, int height) {
            super(sharedContext, width, height);
        }

        @Override
        protected boolean onCapturerOpened() {
            mIVideoFrameConsumer = mConsumer.get();
            LivePushManager.getInstance().setmIVideoFrameConsumer(mIVideoFrameConsumer);
            return true;
        }

        @Override
        protected boolean onCapturerStarted() {
            mHasStarted = true;
            return true;
        }

        @Override
        protected void onCapturerStopped() {
            mHasStarted = false;
        }

        @Override
        protected void onCapturerClosed() {
            mHasStarted = false;
        }

        public void setWidth(int width) {
            mWidth = width;
        }

        public void setHeight(int height) {
            mHeight = height;
        }

        @Override
        public int getBufferType() {
            return MediaIO.BufferType.TEXTURE.intValue();
        }

        public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
            mPixelFormat = pixelFormat.intValue();
        }

    }

    IVideoFrameConsumer mIVideoFrameConsumer;
    boolean mHasStarted;

    /**
     * Minimum call time before the close button appears: 10 * 60 * 1000 = 600000 ms.
     */
    private int mMinCloseTime = 10 * 60 * 1000;

    private final ContinuousDeliveryManager.OnSendGiftListener giftListener = new ContinuousDeliveryManager.OnSendGiftListener() {
        @Override
        public void sendGift(String name, int count) {
            // Counts above 1 switch to "lianSong"; dismissing the window resets the count to 1.
            mNumber = count;
            mGiftType = count > 1 ? EXTRA_LIVE_GIFT_TYPE_LIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
        }

        @Override
        public void giftSendDismiss() {
            mNumber = 1;
        }
    };

    private GiftPagerView.OnGiftSendCallBack mOnGiftSendCallBack = new GiftPagerView.OnGiftSendCallBack() {
        @Override
        public void onNameChanged(String name) {

        }

        @Override
        public void sendGift(final ChatGiftEntity entity, String id, int number) {
            // Gift type 5 defers the panel reset by 5 seconds, restarting the delay each time.
            // Other types reset immediately. The local animation is skipped only for a single
            // type-5 gift.
            if (entity.getType() != 5) {
                resetViewBeforeSendGift();
            } else {
                mHandler.removeMessages(MSG_RESET_VIEW_BEFORE_SEND_GIFT);
                mHandler.sendEmptyMessageDelayed(MSG_RESET_VIEW_BEFORE_SEND_GIFT, 5000);
            }
            try {
                if (!(entity.getType() == 5 && number == 1)) {
                    mGiftAnimator.showLocalAlignmentsEndAnim(entity, id, number);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            mIsSendRemoteGift = true;
            // After a successful send, the returned barley and e-coin balances are saved to
            // preferences and the fan-group options are reloaded.
            ApiHelper.getInstance(getApplicationContext()).sendGift(entity.gdid, entity.getGcnt(), mSoloData.getVid(), mSoloData.getName(), new MyRequestCallBack<MyAssetEntity>() {
                @Override
                public void onSuccess(MyAssetEntity result) {
                    if (result != null) {
                        mPref.putLong("key_param_asset_barley_account", result.getBarley());
                        mPref.putLong("key_param_asset_e_coin_account", result.getEcoin());
                        getFansGroupOptions();
                    }
                }

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onError(String behavior) {
                    super.onError(behavior);
                }

                @Override
                public boolean showSystemErrorToast() {
                    return true;
                }
            });
        }

        @Override
        public void onUpdateView(GiftsBean bean) {
            // Shows the continuous-send window anchored to the gift button, starting from a single
            // "normal" gift.
            hideGiftToolsBar();
            mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mNumber = 1;
            ContinuousDeliveryManager.showSpecialChannelContinuousDeliveryWindowByGiftDialog(findViewById(R.id.live_room_gift_iv), giftListener);
        }

        @Override
        public void onBurstCountChanged(int left, ChatGiftEntity entity, String id, int number) {

        }

        @Override
        public void onLuckSingleShuaEnd(ChatGiftEntity entity, String id, int number) {
            try {
                mGiftAnimator.showLocalAlignmentsEndAnim(entity, id, number);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void sendBurstGift(ChatGiftEntity entity, String id, int number) {

        }

        @Override
        public void sendBurstNotification(ChatGiftEntity entity, String id, int number) {

        }

        @Override
        public void hideGiftBurst() {
        }

        @Override
        public void hideRedPackBurst() {
        }

    };

    protected ITencentConsumeFrame iTencentConsumeFrame = new ITencentConsumeFrame() {
        @Override
        public void consumeTextureFrame(int format, int width, int height, int rotation, long timestamp, int textureId) {
            TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
            frame.texture = new TRTCCloudDef.TRTCTexture();
            frame.texture.textureId = textureId;
            frame.texture.eglContext14 = EGL14.eglGetCurrentContext();
            frame.width = width;
            frame.height = height;
            frame.pixelFormat = 2;
            frame.bufferType = 3;
            frame.rotation = rotation;
            getRtcManager().sendTencentFrame(frame);
        }

    };

    /**
     * 取消用户心跳
     */
    private void cancelUserHeartBeat() {
        // Disposes the heartbeat only when it exists and is still active, so repeated calls are
        // harmless.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 更新用户在线时间
     */
    private void updateUserHeartBeat() {
        // Viewer only. The interval emits at once and then every "heart_beat_interval" seconds (5
        // by default), each time posting a heartbeat whose response is ignored.
        if (mIsAnchor) {
            return;
        }
        mDisposable = Observable.interval(0, Preferences.getInstance(this).getInt("heart_beat_interval", 5), TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                ApiHelper.soloUserHeartbeat(mActivity, new LotusCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
            }
        });
    }

    private synchronized void openVip() {
        // Shows the oldest queued noble notice. When it is dismissed, that entry is removed and
        // the next one is shown, so the queue is worked through in order.
        if (nobleOpenMessageList.size() > 0) {
            if (mOpenNobleDialog == null) {
                mOpenNobleDialog = new OpenNobleDialog(mActivity, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (nobleOpenMessageList.size() > 0) {
                            nobleOpenMessageList.remove(0);
                            openVip();
                        }
                    }
                });
            }
            if (!mOpenNobleDialog.isShowing()) {
                mOpenNobleDialog.show(nobleOpenMessageList.get(0).getNoble_level(), nobleOpenMessageList.get(0).getNickname());
            }
        }
    }

    public void getGuardInfo() {
        // Fetches guard options for the anchor. Only the list is copied into the shared instance,
        // which the gift dialog receives if it already exists.
        ApiHelper.getGuardOption(this, mSoloData.getName(), new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity result = response.body();
                if (result != null) {
                    if (mGuardOptions == null) {
                        mGuardOptions = new GuardOptionsEntity();
                    }
                    mGuardOptions.setList(result.getList());
                    if (giftDialog != null) {
                        giftDialog.setGuardOptions(mGuardOptions);
                    }
                }
            }
        });
    }

    /**
     * 获取粉丝团特权等接口
     */
    private void getFansGroupOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", mSoloData.getName());
        // Gives the gift dialog the fan-group cost list and fid when the list is non-empty. It
        // runs at startup and again after each successful gift send.
        ApiHelper.FansGroupOptions(getApplicationContext(), params, new LotusCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity result = response.body();
                if (result != null && result.getCostList() != null && result.getCostList().size() > 0) {
                    if (giftDialog != null) {
                        giftDialog.setFansOptions(result.getCostList());
                        giftDialog.setFid(result.getFid());
                    }
                }
            }
        });
    }

    private void sendHornContent(String hornContent) {
        // Sends the horn text with the chosen tool id. The server message is always shown as a
        // toast, and the dialog closes only when the returned value is "ok".
        IApi.INSTANCE.useHornPackageTool("" + hornToolId, hornContent)
                .subscribe(new SimpleObserver<JsonApi<Object>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Logger.e("跑道喇叭", "发送跑道喇叭异常：" + ex.toString());
                    }

                    @Override
                    public void onNext(JsonApi<Object> objectJsonApi) {
                        Logger.e("跑道喇叭", "onNext：" + objectJsonApi.toString());
                        SingleToast.show(LiveSoloActivity.this, objectJsonApi.getReterr());
                        if (TextUtils.equals("ok", objectJsonApi.getRetval())) {
                            hornRunwayDialog.dismiss();

                        }
                    }
                });
    }

}
