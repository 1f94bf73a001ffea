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
import com.talteren.network.bean.studio.LiveActivityEntity;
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
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.request.target.Target;
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog;
import com.brivatix.guide.GuideLiveRoomScreenCaptureHelper;
import com.qzsoup.R;
import com.valvivio.video.abstract_impl.AbstractAnimationListener;
import com.valvivio.video.activity_new.dialog.LiveRoomMoreDialog;
import com.valvivio.video.activity_new.dialog.LivingSpikeRankDialog;
import com.valvivio.video.activity_new.dialog.PublishRedPackDialog;
import com.valvivio.video.activity_new.dialog.UserAnchorTaskDialog;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.valvivio.video.callback.ShutUpCallback;
import com.valvivio.video.dialog.GrabSeatDialog;
import com.valvivio.video.dialog.OpenRedPackDialog;
import com.valvivio.video.live.pk.PkClientViewManager;
import com.valvivio.video.mvp.view.dialog.RechargePayDialog;
import com.valvivio.video.mvp.view.gift.SlideInOutView;
import com.valvivio.video.utils.AnchorMangerUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.view.gift.action.NotificationAction;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import rx.functions.Action1;
import android.content.DialogInterface;
import android.content.res.Configuration;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.bean.UserInfoFanEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.callback.OnEventCallback;
import com.valvivio.video.mvp.bean.ContributorListBean;
import com.valvivio.video.mvp.event.OpenRecharge;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.ViewRechargeAwardUtil;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.WindowManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.renrovia.window.FloatWindowController;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.live.LiveSoloActivity;
import com.valvivio.video.adapter.item.CommentAdapterItem;
import com.valvivio.video.app.RouterHelper;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.mvp.view.gift.FrameGiftManager;
import com.valvivio.video.mvp.view.gift.SlideInOutManager;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.utils.IntentUtils;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;
import java.lang.reflect.Field;
import com.bumptech.glide.Glide;
import com.valvivio.video.activity_new.utils.AudioPlayerManager;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.video2.LiveRoomEntity2;
import com.valvivio.video.net.RequestUtil;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.request.GetRequest;
import com.valvivio.video.bean.user.ReportInfoArray;
import com.valvivio.video.bean.user.ReportInfoEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.dialog.KickoutUserSelectDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.GsonUtil;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.request.PostRequest;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.RoomInfoEntity;
import com.valvivio.video.bean.SystemTime;
import com.valvivio.video.bean.guard.GuardListEntityArray;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.ViewTouchUtil;
import java.util.HashMap;
import java.util.Map;
import android.animation.Animator;
import android.view.animation.LinearInterpolator;
import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.util.DisplayMetrics;
import android.widget.SeekBar;
import com.google.gson.reflect.TypeToken;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.StringUtil;
import java.util.Locale;
import android.media.AudioManager;
import com.valvivio.video.utils.StatisticsUtil;
import java.io.IOException;
import android.os.Message;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivatix.common.util.blur.StackBlurManager;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.valvivio.video.mvp.bean.ContributorUser;
import com.valvivio.video.mvp.bean.LiveBean;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Selection;
import com.valvivio.video.inter.GetAttentionStatus;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.concurrent.TimeUnit;
import com.valvivio.video.dialog.LiveRcvShoppingDialog;
import android.content.pm.ActivityInfo;
import com.valvivio.video.activity_new.dialog.YuanBaoMallDialog;
import com.valvivio.video.adapter.RecorderMoreDialogAdapter;
import com.valvivio.video.bean.ShowMoreBean;
import com.valvivio.video.utils.ScreenCaptureUtil;
import com.valvivio.video.utils.ViewUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import com.brivatix.common.util.StringUtils;
import com.brivatix.network.bean.RecommendUserLiveEntity;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.adapter.GameInPlayerAdapter;
import com.valvivio.video.callback.OnClickListener;
import com.valvivio.video.utils.ChannelUtil;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.lorvedor.evlivemodule.parser.pk.PkAssignConfirmTimeout;
import com.valvivio.video.bean.pk.PkAssignReject;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkExeceptionEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.valvivio.video.bean.pk.PkRefuseEntity;
import com.valvivio.video.bean.pk.PkRevengeAcceptEntity;
import com.valvivio.video.bean.pk.PkRevengeApplyEntity;
import com.valvivio.video.bean.pk.PkScoreEntity;
import com.lorvedor.evlivemodule.parser.pk.PkTimeoutEntity;
import com.valvivio.video.bean.pk.PkToggleMode;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.valvivio.video.bean.socket.ExplosionlotteryEntity;
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity;
import com.valvivio.video.bean.socket.PkChipReward;
import com.valvivio.video.bean.socket.VideoModifyPrice;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.video.VideoSwitchEntity;
import com.valvivio.video.utils.NumberUtil;
import java.util.Arrays;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import com.lorvedor.module.livestudio.bean.message.KickUserMessage;
import com.valvivio.video.bean.chat.ShutupMsgEntity;
import com.valvivio.video.bean.socket.ChatStatusEntity;
import com.valvivio.video.mvp.bean.ShowGiftBean;
import android.os.SystemClock;
import android.util.Log;
import com.talteren.network.bean.GiftsBean;
import com.valvivio.video.bean.socket.InfoUpdate;
import com.valvivio.video.bean.socket.RedPackInfoEntity;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import android.widget.Toast;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.pay.UserTicketResult;
import android.graphics.Rect;
import com.talteren.network.bean.StartFansTaskEntity;
import com.valvivio.video.callback.SoftKeyBoardListener;
import com.valvivio.video.view_new.GuideViewAttentionAnchor;
import android.view.SurfaceView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.valvivio.video.bean.pk.PkPermissionEntity;
import com.valvivio.video.bean.pk.PkResultEntity;
import com.talteren.network.bean.studio.LiveMicEntity;
import com.valvivio.video.mvp.bean.TencentPkSign;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.brivatix.guide.GuideLiveRoomAssignmentHelper;
import com.brivatix.guide.GuideLiveRoomPkHelper;
import com.valvivio.video.bean.pk.PkEntity;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity;
import com.lorvedor.module.livestudio.bean.message.SurpassRankResultEntity;
import com.brivatix.network.CustomObserver;
import com.brivatix.network.bean.RecommendUserEntity;
import com.brivatix.network.manager.VideoManager;
import com.brivatix.network.response.FailResponse;
import com.brivatix.ui.view.BlurryImageView;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.mvp.bean.JsonApi;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.animator.AnimationBuilder;
import com.valvivio.video.utils.rxjava.RxJavaObservableBuildUtil;
import android.Manifest;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import com.valvivio.video.utils.permission.RxPermissions;
import com.valvivio.video.view.CustomImageSpan;
import android.net.NetworkInfo;
import com.bumptech.glide.RequestBuilder;
import com.talteren.network.bean.UserImageEntity;
import java.lang.ref.SoftReference;

/**
 * Deprecated live-room viewer screen. It acts as its own click listener and as the callback target
 * for chat, solo, gift rank and mic UI events, so each of those interfaces' methods must be
 * handled here.
 *
 * Viewer screen built on a two-page ViewFlipper, where a horizontal fling switches between the
 * full overlay page and the clear page. It also receives chat, solo, gift-rank and link-mic UI
 * callbacks.
 *
 * Player screen that wires comments, gifts, hot-live flipping, link-mic and floating windows
 * around a KSYTextureView. It pauses, stops or backgrounds playback across the lifecycle.
 *
 * A player screen that holds many dialogs, timers, handlers, receivers and queues. onDestroy
 * releases and nulls all of them.
 *
 * 观看直播/回放/自己直播的总界面
 *
 * Deprecated live player screen. It loads room, guard, fans-group, game and user data over the
 * network and manages room flipping and red-pack state. Most callbacks return early when the
 * activity is finishing or the body is null.
 *
 * Acts as the click listener for every bottom-bar, landscape, lottery, memeda and burst-gift view
 * wired below.
 *
 * The live player screen. It handles chat, solo, gift rank and link-mic callbacks, and holds the
 * overlay views bound in initFloatingView.
 *
 * Player screen that switches between the live video and a "live room" background. It wires the
 * top info, bottom bars, red-pack dialogs and contributor lists to that state.
 *
 * 视频播放页面
 *
 * Player screen for live and recorded videos. It manages the in-room game panel, the layout for
 * each orientation, back navigation through dialogs and the floating window, and the chat server
 * connection.
 *
 * Player screen that reacts to chat socket callbacks: counters, comments, gifts, red envelopes and
 * live status changes. Most prompts here are driven by ChatHelper.recordingNum and apply only when
 * this user is not the one broadcasting.
 *
 * Live room viewing screen. It keeps PK, runway, activity banner, gift dialog and PK chip reward
 * popup state on top of BasePlayerActivity.
 *
 * Player screen for live rooms and recorded videos. Almost all timed UI work is driven by message
 * codes on MyHandler, and most codes re-post themselves to form a loop.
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
    private List<LiveActivityEntity> mActivityBottomList;//粉丝团频道列表
    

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
	private AttentionDialog attentionDialog;//当前主播粉丝团
    
	private int authorFansLevle;//开启粉丝团频道消息开关按钮
    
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
	private View cdEnvelopLayout;//领红包（时间很短就被领完）
    
	/**
	 * Only the reference is volatile: swapping in a new list is seen by other threads at once, but
	 * adding to or removing from the current list gets no extra visibility or locking from this
	 * keyword.
	 */
	protected volatile List<ChatMessageEntity.RedEnvelop> cdEnvelopQueue;
	private AppCompatTextView cdEnvelopTimeTV;
	protected View commentChannelLayout;//频道消息开关
    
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
	private View envelopLayout;// 时间少，直接抢，单个
    
	/**
	 * Same rule as cdEnvelopQueue: volatile covers replacing the list, not changes made inside it.
	 */
	protected volatile List<ChatMessageEntity.RedEnvelop> envelopRainQueue;
	private boolean fansGroupChannelSwitch;//粉丝团频道列表适配器
    
	private View fansGroupMsgRemind;
	private FansTaskDialog fansTaskDialog;
	public int fansType;
	public int commentActionType;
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
	protected SurfaceMarqueeView hornMarqueeView;//改价倒计时弹框
    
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
	private AppCompatImageView limitEnvelopIV;// 大家抢，队列
    
	/**
	 * Same rule as the other envelope queues: the list's contents are not guarded by volatile.
	 */
	protected volatile List<ChatMessageEntity.RedEnvelop> limitEnvelopQueue;
	/**
	 * Same rule as countDownEnvelopTimer: it must be cancelled or it runs to the end.
	 */
	private CountDownTimer limitEnvelopTimer;//视频ID
    //接口获取的数据
    
	protected LiveRightMenuLayout liveRightMenuLayout;
	private View live_operation;
	protected Dialog m4GNetworkTipDialog;
	private List<LiveActivityEntity> mActivityList;
	protected ConvenientBanner mActivityslider;
	private TextView mAttentionTextview;
	protected AnimationDrawable mAudioRecordingAnimationDrawable;
	protected ImageView mAudioRecordingIv;
	private boolean mBackPressed;
	private BarrageAnimationView mBarrageAnimationView;//粉丝团标示的类型
    
	private NewComment mBarrageNewComment;
	private BaseUserEntity mBaseUserInfo;//记录请求前发的是哪个喇叭
    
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
	ValueAnimator bannerSlideDown;
	ValueAnimator bannerHold;
	ValueAnimator bannerSlideUp;

    /**
     * What id for the delayed message posted on reaching the clear page. Its value only needs to
     * differ from other messages handled by mHandler.
     */
    private static final int MSG_START_MUSIC_ANIM = 563;

    private int mVideoStatus = 0;
    private int punishTime = 30;
    private AppCompatTextView pkChipBtn;
    private AppCompatImageView pkChipImageView;
    private PopupWindow pkChipWindow;
    protected PkClientViewManager pkViewManager;
    private PopupWindow popupWindow;//首冲弹框
    
    private ChangeLivePriceCountDownDialog priceCountDownDialog;
    RechargePayDialog rechargePayDialog;
    private RelativeLayout rlGame;
    private RelativeLayout rl_current;
    private LiveRoomMoreDialog roomMoreDialog;
    private SeatInfoEntity seatInfoEntity;
    private List<ChatMessageEntity.SurpassEntity> spikeRunwayList;
    private long startTime;
    private ImageView vipLevelImage;
    /**
     * 当前的页码
     */
    private int currentPage = -1;
    /**
     * 当前视频的ID
     */
    protected String mVideoId = "";
    protected String mImUser = "";
    protected long mRoomRiceRollCountRecord = -1;
    /**
     * 是否允许滑动滑动控制界面
     */
    private boolean mAllowFlipVideo = false;
    /**
     * 是否是从热门滑动操作而过来的播放
     */
    private boolean mIsFromHotLive = false;
    /**
     * 是否是正在切换视频
     */
    private boolean mIsChangingVideo = false;
    /**
     * 是否是已经滚动屏幕操作
     */
    private boolean mIsRollScreen = false;// 红包雨，队列
    
    /**
     * 当前正在观看的视频的播放位置
     */
    private long mCurrentPosition = 0;
    /**
     * 当前显示的滑动页序号，取值0或1
     */
    protected int viewSize = 0;

    /**
     * video播放状态判断
     */
    private int mLiveStatus = -1;
    /**
     * play_url
     */
    private String mPlayUrl = "";

    private boolean isLoading = false;

    private UserBaseEntity userBaseEntity;

    private TextView tvPkWait;

    //主主播连麦窗口集合
    private List<OrientationStatusView> statusViews = new ArrayList<>();

    private int watchLivingCount;

    public int orientation = 1;
    /**
     * 是否为回放视频
     */
    protected boolean isPlayBackVideo = false;//回放直播状态
    
    /**
     * 是否是在个人主页跳转到观看界面
     */
    protected boolean isUserVideo = false;

    private boolean isRestartPlay = false;
    /**
     * 是否打开游戏界面
     */
    protected boolean mIsGame = false;

    private boolean isSwitchLive = false;
    private String mPkId = "";
    private GrabSeatDialog seatDialog;

    protected boolean mIsOpenGiftSpecial = true;
    private int mMemedaTime = 300;

    protected String shareQRCodeUrl;
    private GuideTipView tipViewShare;

    private boolean mIsFirstShare = true;
    private String mGiftVid = "";
    private boolean mIsfirstGetGift = true;
    private AppCompatTextView pkChipCountView;
    /**
     * 50 is only the initial capacity, not a limit on queued runway entries.
     */
    protected List<ChatMessageEntity.RunwayEntity> runwayArray = new ArrayList<>(50);
    /**
     * Volatile so that a write from one thread is seen by the others. It starts true, so the first
     * top runway is not held back.
     */
    private volatile boolean isTopRunwayFinish = true;
    private List<ChatMessageEntity.TopRunway> topRunwayQueue = new ArrayList<>(50);
    private boolean pkIsShow;//直播结束view
    
    private View rootView;
    private SlideInOutView slide_in_out_view;
    protected UserAnchorTaskDialog usertaskDialog;
    private TextView tv_hold_text;
    private boolean isHorizontalScreen = false;
    private LivingSpikeRankDialog spikeRankDialog;
    private ObjectAnimator shakeAnimator;
    /**
     * 10 * 1000 = 10000, which is ten seconds when read as milliseconds.
     * No recharge dialog has been dismissed yet, so the "15 after last dismissal" check cannot
     * match until the counter would reach 10015 or a dismissal overwrites this.
     */
    int showFirstRechargeTime = 10 * 1000;
    int showCount = 0;

    private boolean isRedPackShouldShow = true;
    private List<Long> mRestartPlayerList = new ArrayList<>();
    private List<Long> mStartInRoom = new ArrayList<>();

    private int pkStatus;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "action_close_current_video_player".equals(intent.getAction())) {
                // A broadcast can arrive while the activity is finishing, so no UI refresh is done
                // then.
                if (!PlayerActivity.this.isFinishing()) {
                    refreshVideoWatchingCount();
                }

            } else if (intent != null && intent.getAction().equals("action_close_current_video_player_game")) {
                if (!PlayerActivity.this.isFinishing()) {
                    PlayerActivity.this.finish();
                }
            } else if (intent != null && intent.getAction().equals("action_e_coin_change")) {
                eCoinChange();
                Logger.e("右侧菜单", "隐藏【首充】 --- Constants.ACTION_E_COIN_CHANGE");
                showGetLotteryDialog();
                if (giftDialog != null) {
                    giftDialog.updateUserAsset();
                }
            } else if (intent != null && "action_show_new_message_icon".equals(intent.getAction())) {
                refreshMessageBtnState();
            } else if (intent != null && "action_hide_new_message_icon".equals(intent.getAction())) {
                refreshMessageBtnState();
            } else if (intent != null && intent.getAction().equals("action_show_new_chat_message")) {
                refreshChatView(0);
            } else if (intent != null && intent.getAction().equals("action_show_group_message_changed")) {
                refreshChatView(1);
            }else if(intent!=null&&intent.getAction().equals("update_watch_user")){
                // If the extras are absent, guardId falls back to -1 and level to 0.
                updateWatchUser(Preferences.getInstance(mActivity).getUserNumber(),intent.getIntExtra("guardId",-1),intent.getIntExtra("level",0));
            }
        }
    };
    private GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            if (e1 != null && e2 != null) {
                // Returning false leaves the fling unconsumed, so the game view keeps its own
                // gestures.
                if (mGameView.getVisibility() == View.VISIBLE) return false;//禁止游戏界面滑动
                if (mIsRecording || mIsAudioOnlyMode) return false;//禁止主播直播时滑动和语音直播滑动,
                // The fling counts only when the horizontal travel is more than 120 px. For
                // example, starting at x=500 and ending at x=350 gives 150, which moves to the
                // next page. Ending at x=400 gives 100, which is ignored.
                if (e1.getX() - e2.getX() > 120) {
                    //向左滑动,下一个界面
                    if (viewSize < 1) {
                        viewSize++;
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(PlayerActivity.this.getApplicationContext(), R.anim.pannel_right_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(PlayerActivity.this.getApplicationContext(), R.anim.pannel_left_out));
                        // The listener is attached to the animation object just loaded above,
                        // because each fling loads a fresh one. It must be set before showNext(),
                        // which starts that animation.
                        mViewFlipper.getInAnimation().setAnimationListener(new AbstractAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // This runs only after the slide-in ends, and only if the clear
                                // page really is showing. Watermarks and the capture guide are not
                                // shown mid-transition.
                                if (mViewFlipper.getCurrentView() == mClearView) {
                                    if (!TextUtils.isEmpty(shareQRCodeUrl)) {
                                        GuideLiveRoomScreenCaptureHelper.showGuide(mActivity, findViewById(R.id.image_screen_capture), new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                // The transparent capture image is skipped in
                                                // landscape, even after the guide is dismissed.
                                                if (ivCaptureTransparent != null && !isHorizontalScreen) {
                                                    ivCaptureTransparent.setVisibility(View.VISIBLE);
                                                }
                                                return null;
                                            }
                                        });
                                    }
                                    if (mLLWatermark != null) {
                                        mLLWatermark.setVisibility(View.VISIBLE);
                                    }
                                    if (mLiveRoomWatermark != null) {
                                        mLiveRoomWatermark.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                        mViewFlipper.showNext();
                        mBubbleView.setEnabled(false);
                        // In a live room that is not currently live, the page switch still happens
                        // but no delayed animation is scheduled.
                        if(mLiveRoomConfig.isLiveRoom() && !mLiveRoomConfig.isLive()){
                            return true;
                        }
                        // This posts after a 1000 ms delay. Swiping back removes the message, so
                        // it never fires on the overlay page.
                        mHandler.sendEmptyMessageDelayed(MSG_START_MUSIC_ANIM, 1000);
                    }

                    // The fling is consumed even when already on the last page, so it does not
                    // reach other handlers.
                    return true;
                } else if (e1.getX() - e2.getX() < -120) {
                    //向右滑动,上一个界面
                    if (viewSize > 0) {
                        viewSize--;
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(PlayerActivity.this.getApplicationContext(), R.anim.pannel_left_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(PlayerActivity.this.getApplicationContext(), R.anim.pannel_right_out));
                        mViewFlipper.showPrevious();

                        // Bubble taps stay disabled while recording or when the video belongs to
                        // the current user, because its name equals the stored user number.
                        if (!mIsRecording && mCurrentVideo != null && !mCurrentVideo.getName().equals(Preferences.getInstance(getApplicationContext()).getUserNumber())) {
                            //观看他人视频时恢复气泡点击
                            mBubbleView.setEnabled(true);
                        }
                        if (mLLWatermark != null) {
                            mLLWatermark.setVisibility(View.INVISIBLE);
                        }
                        if (ivCaptureTransparent != null) {
                            ivCaptureTransparent.setVisibility(View.INVISIBLE);
                        }
                        if (mLiveRoomWatermark != null) {
                            mLiveRoomWatermark.setVisibility(View.GONE);
                        }
                        // This removes a still-pending animation message, so it cannot start after
                        // leaving the clear page.
                        mHandler.removeMessages(MSG_START_MUSIC_ANIM);
                        if (mLogoAnimation != null) {
                            mLogoAnimation.cancel();
                            // The reference is dropped after cancelling, so a later return to the
                            // clear page does not reuse a stale animation.
                            mLogoAnimation = null;
                        }
                    }
                    return true;
                }
            }

            // A fling that has a null event, or travels 120 px or less either way, is not
            // consumed.
            return false;
        }
    };

    public boolean isShowRecharge = false;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // -1 means no older page has been requested yet.
        private long lastCommentId = -1;
        private int lastVisiblePosition;
        private static final int PAGE_SIZE = 10;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Older comments load only when scrolling has stopped, at least PAGE_SIZE items are
            // shown, and the last item is visible. For example, with 10 items and last visible
            // position 9, 9 + 1 == 10 triggers a request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mCommentAdapter.getItemCount() >= PAGE_SIZE
                    && lastVisiblePosition + 1 == mCommentAdapter.getItemCount()) {
                // Several idle events at the bottom with no new items would otherwise request the
                // same page again and again.
                if (mCommentAdapter.getItemId(mCommentAdapter.getItemCount() - 1) == lastCommentId) {
                    return;
                }
                lastCommentId = mCommentAdapter.getItemId(mCommentAdapter.getItemCount() - 1);
                mChatHelper.chatGetComments(lastCommentId);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast requires the comment list to use a LinearLayoutManager. Any other manager
            // throws ClassCastException here.
            lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
    };


    private Action1<NotificationAction> mOnGiftNotification = new Action1<NotificationAction>() {
        @Override
        public void call(NotificationAction nextGiftEntity) {
            if (nextGiftEntity.getAnimType() == AnimType.EMOJI) {

                // A locally sent emoji adds one bubble. A remote one adds getIndex() + 1, so index
                // 4 gives 5 bubbles.
                if (nextGiftEntity.getFromType() == FromType.LOCAL) {
                    mBubbleView.addEmoji(nextGiftEntity.getGiftPicture().url(), 1);
                } else {
                    mBubbleView.addEmoji(nextGiftEntity.getGiftPicture().url(), nextGiftEntity.getIndex() + 1);
                }

            }
            // The gift comment is updated for every notification, not only for emoji ones.
            updateGiftComment(nextGiftEntity);
        }
    };
    protected List<GameInPlayerEntity> mGameLists = new ArrayList<>();
    /**
     * 点击聊天列表后展示的操作信息
     */

    private LiveRoomManager.RoomManagerListener mRoomManagerListener = new LiveRoomManager.RoomManagerListener() {
        @Override
        public void setManager(String vid, final boolean isManager) {
            mChatHelper.chatLiveSetManager(vid,isManager);
        }

        @Override
        public boolean isManager(String vid, String name) {
            return AnchorMangerUtil.isManagerForAnchor(vid, name);
        }

        @Override
        public void setShutUp(final String name, final boolean isShutUp, final ShutUpCallback shutUpCallback) {
            mChatHelper.chatLiveOwnerShutUp(name, isShutUp, shutUpCallback);
            // The popup is closed after the request is issued, not after the callback reports a
            // result.
            hideUserPopupView();
        }

        @Override
        public void reportUser(String name) {
            getReportReason(name);
            hideUserPopupView();
        }

        @Override
        public void kickoutUser(String name) {
            // The popup is hidden before the kick, unlike the other actions here.
            hideUserPopupView();
            kickSomebody(name);
        }

        @Override
        public void reportVideo(String videoId) {
            mReportDialog = DialogUtil.showReportVideoDialog(PlayerActivity.this, videoId);
            hideUserPopupView();
        }

        @Override
        public void sendComment(long replyCommentId, String name, String nickname) {
            PlayerActivity.this.sendComment(0, name, nickname);
            hideUserPopupView();
        }

        @Override
        public void followAnchor() {

            // Following hides the follow button and shows the guard entry. unFollowAnchor reverses
            // both.
            mAttentionTextview.setVisibility(View.GONE);
            if (ivGuard != null) {
                ivGuard.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void unFollowAnchor() {
            mAttentionTextview.setVisibility(View.VISIBLE);
            if (ivGuard != null) {
                ivGuard.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFreezUser(String name) {
            freezUser(name);
            hideUserPopupView();
        }

        @Override
        public void onHangUp() {
            if (mMicManager != null) {
                mMicManager.onMicClick();
            }
        }
    };
    private MediaController.MediaPlayerControl mediaControl = new MediaController.MediaPlayerControl() {
        @Override
        public void start() {
            mKsVideoView.start();
        }

        @Override
        public void pause() {
            mKsVideoView.pause();
        }

        @Override
        public int getDuration() {
            // A null view reports 0. The (int) cast narrows the long, so values above
            // Integer.MAX_VALUE would wrap.
            return mKsVideoView == null ? 0 : (int) mKsVideoView.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return mKsVideoView == null ? 0 : (int) mKsVideoView.getCurrentPosition();
        }

        @Override
        public void seekTo(long pos) {
            // Unlike getDuration and getCurrentPosition, this and the methods below call the view
            // without a null check.
            mKsVideoView.seekTo(pos);
        }

        @Override
        public boolean isPlaying() {
            return mKsVideoView.isPlaying();
        }

        @Override
        public int getBufferPercentage() {
            return mKsVideoView.getBufferPercentage();
        }

        @Override
        public boolean canPause() {
            return mKsVideoView.canPause();
        }

        @Override
        public boolean canSeekBackward() {
            return mKsVideoView.canSeekBackward();
        }

        @Override
        public boolean canSeekForward() {
            return mKsVideoView.canSeekForward();
        }
    };

    List<ChatMessageEntity.RunwayEntity> runwayList = new ArrayList<>();
    List<ChatMessageEntity.BarrageEntity> barrageList = new ArrayList<>();
    NewComment comment = new NewComment();
    private Target<Bitmap> target;
    private Target<Bitmap> switchCoverTarget;
    
    protected OpenRedPackDialog openCDEnvelopDialog;// 领红包（大家抢）
    
    protected OpenRedPackDialog openLimitEnvelopDialog;
    protected PublishRedPackDialog publishRedPackDialog;

    /**
     * Both callbacks are intentionally empty, so dismissals and sends from the continuous-delivery
     * popup cause no action here.
     */
    private final ContinuousDeliveryManager.OnSendGiftListener giftListener = new ContinuousDeliveryManager.OnSendGiftListener() {
        @Override
        public void giftSendDismiss() {
        }

        @Override
        public void sendGift(String giftId, int number) {

        }
    };

    protected int origPrice;
    private boolean isFirstRequestPkInfo = true;
    private LivePayManager.PayManagerListener mPayManagerListener = new LivePayManager.PayManagerListener() {
        @Override
        public void onPayClosed() {
            refreshAndFinish();
        }

        @Override
        public void onPayToCashin() {
            EventBus.getDefault().post(new OpenRecharge());
        }

        @Override
        public void onPayConfirm() {
            // No prepare data yet means the confirm tap does nothing, with no message shown.
            if (mPrepareEntity == null){
                return;
            }
            VideoPrepareEntity.PayInfoEntity payInfoEntity = mPrepareEntity.getPayInfo();
            if (payInfoEntity != null) {
                // Paying needs the e-coin balance to cover the full price. A balance equal to the
                // price is enough; anything lower shows the not-enough dialog instead.
                if (payInfoEntity.getEcoin() >= payInfoEntity.getPrice()) {
                    mPayPreView.setVisibility(View.GONE);
                    if (mLiveRoomConfig.isLive()){
                        // The flag is set only for live rooms. Replays still request payment but
                        // leave isConfirmPay false.
                        isConfirmPay = true;
                    }
                    reqLivePay();
                } else {
                    DialogUtil.showMoneyNotEnoughDialog1(PlayerActivity.this, false);
                }
            }
        }

        @Override
        public void onPayWithTicket() {
            if (mPrepareEntity == null){
                return;
            }
            VideoPrepareEntity.PayInfoEntity payInfoEntity = mPrepareEntity.getPayInfo();
            if (payInfoEntity != null) {
                // A ticket count equal to the required number is enough; otherwise a toast is
                // shown and no request is sent.
                if (payInfoEntity.getTicket() >= payInfoEntity.getUseTicket()) {
                    reqTicketPay();
                } else {
                    SingleToast.show(getApplicationContext(), R.string.quan_not_enough);
                }
            }
        }

        @Override
        public void onShare(String url) {
            mSharePanel = ShareDialogUtils.getShareBuilder(PlayerActivity.this)
                    .grid()
                    .title(R.string.share)
                    .listener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mShareType = which;
                            // The copy branch copies the video's own share URL, not the url passed
                            // in, and returns before any share content is built.
                            if (mShareType == R.id.menu_share_copy_url && mCurrentVideo != null) {
                                Utils.copyToClipboard(getApplicationContext(), mCurrentVideo.getShareUrl());
                                return;
                            }
                            final String imgName = FileUtil.LOGO_FILE_NAME;
                            final String imgPath = getFilesDir() + File.separator + imgName;
                            String[] strArr = Utils.getShareTitleAndDescript(PlayerActivity.this, 16, mPref.getUserNickname(), "", "", "");
                            String shareUrl = ShareDialogUtils.addAppName(url);
                            ShareContentWebpage data;
                            // When no title and description pair comes back, the generic texts
                            // with the user's nickname are used instead.
                            if (strArr == null) {//说明分享内容文本列表未获取成功
                                data = new ShareContentWebpage(PlayerActivity.this.getString(R.string.wait_for_you),
                                        PlayerActivity.this.getString(R.string.come_here, mPref.getUserNickname()), shareUrl, imgPath);
                            } else {
                                data = new ShareContentWebpage(strArr[0], strArr[1], shareUrl, imgPath);
                            }
                            Utils.shareContent(mActivity, which, data, "notice");
                        }
                    }).build();
            mSharePanel.show();
        }
    };
    private LiveCommentManager.CommentManagerListener mCommentManagerListener = new LiveCommentManager.CommentManagerListener() {
        @Override
        public void onUpdateLayoutWhenKeyboardShown(View view) {
            updateLayoutWhenKeyboardShown(view);
        }

        @Override
        public void onResetLayoutWhenKeyboardClosed() {
            resetLayoutWhenKeyboardClosed();
        }

        @Override
        public void onSendButton(String msg, boolean barrage) {
            send(msg, barrage);
        }
    };
    private OnEventCallback callback = new OnEventCallback() {
        @Override
        public void onEvent() {
            // currentPage starts at -1, so this passes -1 until a page is set.
            showGuardViewDialog(currentPage);
        }
    };

    protected boolean allowMicFromLiveStart = false;
    protected boolean allowMicFinal = false;
    protected boolean allowMicFromVideoEntity = false;

    boolean isFirstJoinPk = true;

    private int whichCommentChannel = 0;

    protected List<NewComment> fansGroupComments = new ArrayList<>();

    private void handleTopRunway(ChatMessageEntity.TopRunway topRunway) {
        // The flag is cleared before dispatch, so the runway counts as busy while either handler
        // runs.
        isTopRunwayFinish = false;
        // Type 4 takes the horn path; every other type goes through the normal runway.
        if (topRunway.getType() == 4){//喇叭
            handleHornTopRunway(topRunway);
        } else {
            handleNormalTopRunway(topRunway);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OpenRecharge event){
        // This flavor always uses the in-room dialog. Other flavors use it only when a room charge
        // description is stored, and otherwise open the full cash-in screen.
        if(FlavorUtils.isFuRong()){
            showRechargeDialog();
        } else {
            String rechargeDesc = Preferences.getInstance().getString("key_room_charge_desc");
            if (TextUtils.isEmpty(rechargeDesc)){
                startActivity(new Intent(PlayerActivity.this,CashInActivityEx.class));
            } else {
                showRechargeDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getWhat()) {
                case 55:
                    // The dialog is built once and reused, so isLookAnchor is fixed from the state
                    // at that first event. This needs mPref's user number and mCurrentVideo to be
                    // non-null.
                    if (guardFansDialog == null){
                        boolean isLookAnchor = mIsRecording || mPref.getUserNumber().equals(mCurrentVideo.getName());
                        guardFansDialog = new GuardFansDialog(this,isLookAnchor,this);
                    }
                    UserInfoFanEntity infoFanEntity = (UserInfoFanEntity) messageEvent.getObject();
                    if (infoFanEntity != null) {
                        guardFansDialog.showDialog(infoFanEntity.getLogoUrl()
                                ,infoFanEntity.getNickName()
                                ,mCurrentVideo.getVid(),infoFanEntity.getUserNum());
                    } else {
                        guardFansDialog.showDialog(authorHeader,authorNickName,mCurrentVideo.getVid(),mCurrentVideo.getName(),currentPage);
                    }
                    break;
                case 52:
                    Logger.e("ssss", "796");
                    chatServerDestroy();
                    break;
                case 61://充值成功
                    Logger.e("右侧菜单", "隐藏【首充】 --- EventBusMessage.MSG_RECHARGE_SUCESS");
                    updateUserAsset();
                    // The asset refresh comes first, so the gift dialog and lottery flow see the
                    // new balance.
                    showGetLotteryDialog();
                    if (giftDialog != null) {
                        giftDialog.updateAssetInfo();
                    }
                    break;
                case 64:
                    disableWindowCapture();
                    break;
            }
        }
    }

    private void showGetLotteryDialog() {
        // When recharge awards are supported, the first-recharge icon is hidden instead of showing
        // the lottery dialog. Otherwise the dialog appears only if the stored flag is set.
        if(ViewRechargeAwardUtil.isSupportRechargeAward) {
            Logger.e("右侧菜单", "隐藏【首充】 --- showGetLotteryDialog()");
            setAwardIconVisibilityGone();
            ViewRechargeAwardUtil.setIsAwardVisible(false);
        }else if (mPref.getBoolean("key_is_recharge_show", false)) {
            initGetLotterDialog();
        }
    }

    private void showRechargeDialog(){
        // The dialog is created lazily and kept for the activity's lifetime. Later requests reuse
        // the same instance.
        if(rechargePayDialog == null){
            rechargePayDialog = new RechargePayDialog(PlayerActivity.this);
            rechargePayDialog.setActivity(PlayerActivity.this);
        }
        rechargePayDialog.show();
    }

    private void initGetLotterDialog() {
        if (getLotteryDialog == null) {
            getLotteryDialog = new YZBFirstRechargeGetLotteryDialog(PlayerActivity.this);
        }
        // The video id and success state are refreshed on every call, even while the dialog is
        // already on screen.
        getLotteryDialog.setVid(mVideoId);
        getLotteryDialog.setRechargeSuccess();
        // Orientation is applied only before showing. A dialog already visible keeps its layout
        // until it is shown again.
        if (!getLotteryDialog.isShowing()) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getLotteryDialog.setHorizontal();
            } else {
                getLotteryDialog.setVertical();
            }
            getLotteryDialog.show();
        }
    }

    protected List<ContributorListBean> grabUsers = new ArrayList<>();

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
                    long id = entity.getId();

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
                // Falls back to an empty entity, so later calls on mCurrentVideo never meet null. A
                // live-room link's entity names the room's anchor, as a room config's does.
                if (null == mCurrentVideo) {
                    mCurrentVideo = new VideoEntity2();
                    mCurrentVideo.setName(mLiveRoomConfig.getName());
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

    /**
     * Sets the room-switch flag before the mic SDK and chat connection are closed, then finishes
     * via refreshAndFinish().
     */
    public void stopPlayerActivity() {
        isClickToOtherRoom = true;
        closeAgoraSDK();
        chatServerDestroy();
        refreshAndFinish();
    }

    @Override
    protected void onDestroy() {
        // Teardown steps that can throw run inside this try, so a failure here never skips
        // super.onDestroy() or the release steps after it. Glide refuses requests for a destroyed
        // activity, so each target is cleared only while isDestroyed() is false.
        try {
            Logger.e("ssss", "2194");
            chatServerDestroy();
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
            if (target != null) {
                if (!isDestroyed()) {
                    Glide.with(this).clear(target);
                }
            }
            if (switchCoverTarget != null) {
                if (!isDestroyed()) {
                    Glide.with(this).clear(switchCoverTarget);
                }
            }
        } catch (Exception e) {
        }
        // super.onDestroy() runs between the guarded cleanup and the rest of the release, so
        // everything below runs after the base class has torn down.
        super.onDestroy();
        if (countDownEnvelopTimer != null) {
            countDownEnvelopTimer.cancel();
            countDownEnvelopTimer = null;
        }
        if (limitEnvelopTimer != null) {
            limitEnvelopTimer.cancel();
            limitEnvelopTimer = null;
        }
        // This list is static state on Preferences. Resetting it keeps the next room from
        // inheriting it.
        Preferences.shutUpList = null;
        AudioPlayerManager.releaseSource();
        if (graffiti_display_view != null) {
            graffiti_display_view.destroyView();
        }
        if (mActivityslider != null) {
            mActivityslider.stopTurning();
        }
        if (downUtil != null) {
            downUtil.onDestroy();
            downUtil = null;
        }
        if (mMicManager != null) {
            mMicManager.onDestroy();
            closeAgoraSDK();
        }
        // A null token removes every pending callback and message on this handler.
        if (giftRunwayHandler != null) {
            giftRunwayHandler.removeCallbacksAndMessages(null);
            giftRunwayHandler = null;
        }
        if (pkViewManager != null) {
            pkViewManager.stopDisposable(true);
        }
        if (mLiveGuardManager != null) {
            mLiveGuardManager.dismiss();
        }

        if (mLandscapeScreenUserInfoDialog != null) {
            mLandscapeScreenUserInfoDialog.dismiss();
        }

        // Launched from the splash screen or a push with no home screen started yet, so
        // HomeTabActivity is opened to give the task a screen to return to. CLEAR_TOP removes
        // anything above an existing HomeTabActivity.
        if (getIntent().getBooleanExtra("extra_key_is_from_splash", false) || getIntent().getBooleanExtra("extra_key_is_from_push", false)) {
            if (!(YZBApplication.getApp().isHaveLaunchedHome())) {
                Intent intent = new Intent(this, HomeTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        hideInitLoadingView();

        if (mKsVideoView != null) {
            // The playback position is saved only for non-live content and only when the position
            // marker is -1. The value is stored as an int next to the video id so a later session
            // can match the position to the same video.
            if ((mCurrentPosition == -1L) && !mLiveRoomConfig.isLive()) {
                mCurrentPosition = mKsVideoView.getCurrentPosition();
                Preferences.getInstance(getApplicationContext()).putInt("last_watch_playback_position", (int) mCurrentPosition);
                Preferences.getInstance(getApplicationContext()).putString("last_watch_playback_vid", mVideoId);
            }
            Logger.d("PlayerActivity", "playback event: close");
            // Reported together with the "close" log line above.
            QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
            if (mKsVideoView.isPlaying()) {
                mKsVideoView.stop();
            }
            mKsVideoView.stop();
            mKsVideoView.release();
            mHandler.removeMessages(MSG_REFRESH_NATURE_TIME);
            mHandler.removeMessages(MSG_REFRESH_START_TIME);
        }

        if (mLoadingAnimationDrawable != null && mLoadingAnimationDrawable.isRunning()) {
            mLoadingAnimationDrawable.stop();
        }
        mLoadingAnimationDrawable = null;

        if (mUserInfoDialog != null && mUserInfoDialog.isShowing()) {
            mUserInfoDialog.dismiss();
        }

        if (mLiveSoloPresenter != null) {
            mLiveSoloPresenter.release();
        }

        mUserInfoDialog = null;

        if (mNetworkInvalidDialog != null && mNetworkInvalidDialog.isShowing()) {
            mNetworkInvalidDialog.dismiss();
        }

        mNetworkInvalidDialog = null;

        if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
            publishRedPackDialog.dismiss();
        }

        publishRedPackDialog = null;

        if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
            openCDEnvelopDialog.dismiss();
        }

        openCDEnvelopDialog = null;

        if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
            openLimitEnvelopDialog.dismiss();
        }

        openLimitEnvelopDialog = null;

        if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
            detailRedPackDialog.dismiss();
        }

        detailRedPackDialog = null;

        if (mReportDialog != null && mReportDialog.isShowing()) {
            mReportDialog.dismiss();
        }

        mReportDialog = null;

        if (m4GNetworkTipDialog != null && m4GNetworkTipDialog.isShowing()) {
            m4GNetworkTipDialog.dismiss();
        }

        m4GNetworkTipDialog = null;

        // The field is nulled right after unregistering, so a second pass cannot unregister the
        // same receiver twice.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }

        // From here on, lists are cleared and then set to null. Anything that touches them after
        // onDestroy, such as sendReplyMessage, has to expect null.
        if (mCommentList != null) {
            mCommentList.clear();
            mCommentList = null;
        }

        if (mWatchingUsers != null) {
            mWatchingUsers.clear();
            mWatchingUsers = null;
        }

        if (mLiveChatManager != null) {
            mLiveChatManager.release();
        }

        closeDialog();
        releaseWakeLock();
        // unregisterReceiver throws if the receiver is not registered. The exception is only
        // logged, so teardown continues.
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            Logger.e("注册", "mBroadcastReceiver --> " + e.toString());

        }

        if (mPostHandler != null) {
            mPostHandler.removeCallbacksAndMessages(null);
            mPostHandler = null;
        }

        YZBApplication.getApp().setRecordActivityLive(false);
        if (mKickUserResultDialog != null &&!isFinishing()) {
            mKickUserResultDialog.dismiss();

        }

        if (mOpenNobleDialog != null) {
            mOpenNobleDialog.clearNobleHandler();
        }
        // A WebView failure is caught here so the remaining release steps still run.
        if (mGameView != null) {
            try {
                mGameView.destoryWebView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mVipJoinAnimationView != null) {
            mVipJoinAnimationView.stopJoinAnimotor();
            mVipJoinAnimationView.removeAllViews();
            mVipJoinAnimationView = null;
        }

        EventBus.getDefault().unregister(this);

        if (mNewComments != null) {
            mNewComments.clear();
            mNewComments = null;
        }

        if (mNewJoins != null) {
            mNewJoins.clear();
            mNewJoins = null;
        }

        if (statusViews != null) {
            statusViews.clear();
            statusViews = null;
        }

        if (mLevelNoticeAnimationView != null) {
            mLevelNoticeAnimationView.onDestroy();
            mLevelNoticeAnimationView = null;
        }

        if (guideList != null) {
            guideList.clear();
            guideList = null;
        }

        // Setting resource 0 clears each guide image, so the views stop holding their drawables.
        if (guileSrcoll != null) {
            guileSrcoll.setImageResource(0);
        }

        if (guileAttention != null) {
            guileAttention.setImageResource(0);
        }

        if (guileGift != null) {
            guileGift.setImageResource(0);
        }

        if (guileGuard != null) {
            guileGuard.setImageResource(0);
        }
        if (guileComment != null) {
            guileComment.setImageResource(0);
        }
        if (guileShare != null) {
            guileShare.setImageResource(0);
        }
        if (guileGame != null) {
            guileGame.setImageResource(0);
        }
        if (guileGameRoom != null) {
            guileGameRoom.setImageResource(0);
        }
        if (guileChat != null) {
            guileChat.setImageResource(0);
        }
        if (guileMic != null) {
            guileMic.setImageResource(0);
        }
        if (ivHighAwrd != null) {
            ivHighAwrd.setImageResource(0);
        }

        if (mOperationView != null) {
            mOperationView.removeAllViews();
            mOperationView = null;
        }

        if (nobleOpenMessageList != null) {
            nobleOpenMessageList.clear();
            nobleOpenMessageList = null;
        }
        if (mActivityList != null) {
            mActivityList.clear();
            mActivityList = null;
        }
        if (mActivityBottomList != null) {
            mActivityBottomList.clear();
            mActivityBottomList = null;
        }
        if (spikeRunwayList != null) {
            spikeRunwayList.clear();
            spikeRunwayList = null;
        }

        if (topRunwayQueue != null) {
            topRunwayQueue.clear();
            topRunwayQueue = null;
        }

        if (mGameLists != null) {
            mGameLists.clear();
            mGameLists = null;
        }

        if (cdEnvelopQueue != null) {
            cdEnvelopQueue.clear();
            cdEnvelopQueue = null;
        }

        if (limitEnvelopQueue != null) {
            limitEnvelopQueue.clear();
            limitEnvelopQueue = null;
        }

        if (envelopRainQueue != null) {
            envelopRainQueue.clear();
            envelopRainQueue = null;
        }

        if (mRestartPlayerList != null) {
            mRestartPlayerList.clear();
            mRestartPlayerList = null;
        }

        if (runwayList != null) {
            runwayList.clear();
            runwayList = null;
        }
        if (barrageList != null) {
            barrageList.clear();
            barrageList = null;
        }

        if (mStartInRoom != null) {
            mStartInRoom.clear();
            mStartInRoom = null;
        }

        // mHandler is still used above to drop messages 103 and 101, so it must be nulled here and
        // not earlier; every pending message and callback is removed first.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mPlayEndViewLive != null) {
            mPlayEndViewLive = null;
        }

        if (rootView != null) {
            rootView = null;
        }


        if (mVerticalFlipViewWrapper != null) {
            mVerticalFlipViewWrapper.removeAllViews();
            mVerticalFlipViewWrapper = null;
        }

        // Drops the activity reference kept in the base class field.
        mActivity = null;
    }

    /**
     * Appends a local comment of type 8 and scrolls to it. It needs mCommentList, mCommentAdapter
     * and mCommentListView to be non-null, so it must not run after onDestroy. With 4 comments
     * already present, the new one lands at index 4 and the list scrolls to 4.
     */
    private void sendReplyMessage() {
        NewComment newComment = new NewComment();
        newComment.setType(8);
        newComment.setContent("本地消息");
        mCommentList.add(newComment);
        mCommentAdapter.notifyChanged();
        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
    }


    private void attentionApi(final View v) {
        // The follow request needs a video id, so an empty mVideoId is filled from the current
        // video first. If both are missing, the request goes out with an empty id.
        if (TextUtils.isEmpty(mVideoId)) {
            if (mCurrentVideo != null) {
                mVideoId = mCurrentVideo.getVid();
            }
        }
        // mCurrentVideo must be non-null here, because its name is read unconditionally even when
        // mVideoId was already set.
        ApiHelper.setFollow(mActivity, mCurrentVideo.getName(), mVideoId, new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<DataEntity> response) {
                DataEntity resposne = response.body();
                if (resposne != null) {
                    if (v != null) {
                        v.setVisibility(View.GONE);
                    }
                    mCurrentVideo.setFollow(true);
                    SingleToast.show(getApplicationContext(), R.string.msg_follow_success);
                    mAttentionTextview.setVisibility(View.GONE);
                    ivGuard.setVisibility(View.VISIBLE);
                    // The guard tip appears only until the "key_show_guard_tip" preference is set.
                    // The same key is handed to the tip view as its control key.
                    if (!mPref.getBoolean("key_show_guard_tip", false) && guideTipViewGuard != null) {
                        guideTipViewGuard.setControlKey("key_show_guard_tip");
                        guideTipViewGuard.setContent(getString(R.string.click_open_guard));
                        guideTipViewGuard.setVisibility(View.VISIBLE);
                    }
                    // This removes the inline prompt that asked the user to follow, so it does not
                    // stay in the comment list after a successful follow.
                    if (attentionComment != null) {
                        mCommentList.remove(attentionComment);
                        mCommentAdapter.notifyChanged();
                    }
                    sendReplyMessage();
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                RequestUtil.handleRequestFailed(message);
            }
        });
    }


    protected void knock() {
        Logger.e("进入房间", "------- 空房间检查 ------------ ");
        // With no room name there is nothing to check, so the activity closes without a request.
        if (TextUtils.isEmpty(mLiveRoomConfig.getName())) {
            finish();
            return;
        }
        ApiHelper.knock(this, mLiveRoomConfig.getName(), new LotusCallback<LiveRoomEntity2>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LiveRoomEntity2> response) {
                LiveRoomEntity2 result = response.body();
                // The response can arrive after the user has left. Returning here avoids touching
                // views of a finishing activity.
                if (isFinishing()) {
                    return;
                }
                if (result != null) {
                    isInLiving = result.isLiving();
                    if (result.isLiving()) {
                        grabSeatRV.setVisibility(View.VISIBLE);
                    } else {
                        grabSeatRV.setVisibility(View.GONE);
                    }
                    mLiveRoomConfig.setLive(result.isLiving());
                    mVideoId = result.getVid();
                    // A room that is live and has a vid is played through watch(). Otherwise
                    // mVideoId falls back to the room name and join("") runs with an empty vid.
                    if (result.isLiving() && !TextUtils.isEmpty(result.getVid())) {
                        showInitLoadingView();
                        hideLivingRoomView();
                        watch(result.getVid(), mCurrentVideo != null ? mCurrentVideo.getHorizontal() : 0);
                    } else {
                        mVideoId = mLiveRoomConfig.getName();
                        join("");
                    }
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                RequestUtil.handleRequestFailed(message);
                // Any error from the room check closes the activity, because the screen has no
                // video to show.
                refreshAndFinish();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<LiveRoomEntity2> response) {
                super.onError(response);
                refreshAndFinish();
            }
        });
    }

    private void watch(final String vid, final int horizontal) {
        // mVideoId is set before the request so that later callbacks see the requested vid even if
        // the request fails.
        mVideoId = vid;
        if (mKsVideoView == null) {
            initKsyVideoView();
        }
        FrameGiftManager.INSTANCE.setFrameVisible(0);
        ApiHelper.watch(this, vid, new LotusCallback<VideoPrepareEntity>() {
            @Override
            protected boolean enableErrorToast() {
                return false;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<VideoPrepareEntity> response) {
                VideoPrepareEntity result = response.body();
                //可防止退出当前界面后，回调等情况的异常
                if (isFinishing() || result == null) {
                    return;
                }
                isInLiving = result.isLiving();
                if (result.getOwner() != null) {
                    mCurrentVideo.setName(result.getOwner().getName());
                    mCurrentVideo.setNickname(result.getOwner().getNick());
                    mCurrentVideo.setLogourl(result.getOwner().getLogourl());
                    mCurrentVideo.setThumb(result.getOwner().getLogourl());
                    authorNickName = result.getOwner().getNick();
                    authorHeader = result.getOwner().getLogourl();
                }
                mCurrentVideo.setPermission(result.getPermission());
                mCurrentVideo.setVid(result.getVid());
                mCurrentVideo.setLiving(result.isLiving() ? 1 : 0);
                // mPrepareEntity is stored before the pay check, because that check reads
                // isManager() and isLiving() from it.
                mPrepareEntity = result;
                mLiveRoomConfig.setLive(result.isLiving());
                mPlayUrl = result.getPlayUrl();
                mPermission = result.getPermission();
                //是否需要解锁
                if (result.getPayInfo() != null && !mPrepareEntity.isManager()) {
                    showPayInfoView(mPrepareEntity.isLiving());
                } else {
                    //不需要解锁，-》开始拉流，调用join接口
                    startWatchLive(horizontal);
                    join(vid);
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                if (isFinishing()) {
                    return;
                }
                if (code == 19201) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The kick dialog is created once and then reused. Dismissing it always closes
                    // the activity.
                    if (mKickUserResultDialog == null) {
                        mKickUserResultDialog = new KickUserResultDialog(PlayerActivity.this, 3, message);
                        mKickUserResultDialog.setOnDismissListener(dialog -> refreshAndFinish());
                    }
                    mKickUserResultDialog.show();
                    postKickExit();
                } else if (code == 12001) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // While a flip to another video is in progress (all three flags true), this
                    // code stays in the activity and shows the end view instead of finishing. It
                    // also clears mIsChangingVideo so the flip state is reset.
                    if (mAllowFlipVideo && mIsRollScreen && mIsChangingVideo) {
                        mIsChangingVideo = false;
                        if (mKsVideoView != null) {
                            mKsVideoView.stop();
                            mKsVideoView.reset();
                        }
                        showPlayEndView(mCurrentVideo);
                    } else {
                        DialogUtil.getOneButtonDialog(mActivity, getResources().getString(R.string.not_video_dialog), false, false, (dialog, which) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            refreshAndFinish();
                        }).show();
                    }
                } else if (code == 19404) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if (mKsVideoView != null) {
                        mKsVideoView.stop();
                        mKsVideoView.reset();
                    }
                    showPlayEndView(mCurrentVideo);
                } else if (code == 19401) {
                    // On the FuRong flavor this code shows the end view instead of a dialog that
                    // closes the activity.
                    if (FlavorUtils.isFuRong()) {
                        showPlayEndView(mCurrentVideo);
                        return;
                    }
                    DialogUtil.getOneButtonDialog(mActivity, message, false, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            refreshAndFinish();
                        }
                    }).show();
                } else if (code == 19405) {
                    showPlayEndView(mCurrentVideo);
                } else {
                    refreshAndFinish();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<VideoPrepareEntity> response) {
            }
        });
    }

    protected void joinRoom(VideoEntity2 result) {
        if (result == null) {
            return;
        }
        // Only modes 0 (video) and 1 (audio) are handled. Any other mode shows a toast and closes
        // the activity.
        if (result.getMode() != 0 && result.getMode() != 1) {//如果不是视频和音频直播直接关闭
            SingleToast.show(this, getString(R.string.live_type_not_support));
            refreshAndFinish();
            return;
        }
        if (result.getFansGroupJoinMsg() != null) {
            FansTaskStart(result.getFansGroupJoinMsg().getTaskExpireAt());
            fansType = result.getFansGroupJoinMsg().getType();
            Logger.e("粉丝团频道", "粉丝团等级：fansType --> " + fansType);
        }
        getFansGroupOptions();
        // right_bottom active
        if (result.getLiveActivityBottom() != null) {
            mActivityBottomList.clear();
            mActivityBottomList.addAll(result.getLiveActivityBottom());
            Logger.e("ssss", "右下角轮播  个数" + mActivityBottomList.size());
        }
        // While recording, the anchor-side handler takes over and none of the viewer setup below
        // runs.
        if (mIsRecording) {
            onAnchorJoinRoom(result);
        } else {
            // Only horizontal == 1 counts as landscape. In that case the bottom status view joins
            // statusViews, and in portrait it is taken out again.
            if (result.getHorizontal() == 1) {
                isHorizontalScreen = true;
                live_operation.setVisibility(View.GONE);
                if (statusViews != null && bottomPortraitScreenStatusView != null) {
                    statusViews.add(bottomPortraitScreenStatusView);

                    bottomPortraitScreenStatusView.setViewVisibleStatus(View.VISIBLE);
                }
                changeScreenOrientationHorizontal();
            } else {
                isHorizontalScreen = false;
                if (statusViews != null && bottomPortraitScreenStatusView != null) {
                    mHorizontalScreenIv.setVisibility(View.GONE);
                    statusViews.remove(bottomPortraitScreenStatusView);

                    bottomPortraitScreenStatusView.setViewVisibleStatus(View.GONE);
                }
                changeScreenOrientationPortait();
            }
            mLiveRoomConfig.isLive();
            mWatchingUsers.clear();

            allowMicFromVideoEntity = result.isAllowMic();
            refreshMicPermission(YZBApplication.getApp().isPrepareSolo());
            if (mMicManager != null) {
                mMicManager.setCurrentVideo(result);
            }

            // active
            if (result.getLiveActivity() != null) {
                mActivityList.clear();
                mActivityList.addAll(result.getLiveActivity());
                initActivityView();
            }
            if (TextUtils.isEmpty(result.getAnchor_mall())) {
                mGoodBuyIv.setVisibility(View.GONE);
            }
            // The renew dialog is shown at most once for this activity, because isShowVipRenew is
            // never reset here.
            if (result.getNobleExpireInform() != null && result.getNobleExpireInform().isInform() && !isShowVipRenew) {
                isShowVipRenew = true;
                DialogUtil.showVipRenew(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (giftDialog != null) {
                            giftDialog.showVip();
                        }
                    }
                }, result.getNobleExpireInform().getExpire_day(), false);
            }
            //游戏相关
            if (mPref.getBoolean("key_show91_game", false) && mLiveRoomConfig.isLive()) {
                if (null != mPlayerBottomGameBtn) {
                    mPlayerBottomGameBtn.setVisibility(View.VISIBLE);
                }
                if (null != mPlayerBottomGameBtnLandscape) {
                    mPlayerBottomGameBtnLandscape.setVisibility(View.VISIBLE);
                }
                mPlayerMoreGame.setVisibility(View.VISIBLE);
                getGameData();
            }
            initTip(result.getName(), result.isFollow());
            //音频直播检测权限
            if (result.getMode() == 1) {
                mVerticalFlipViewWrapper.checkAudio();
            }
            loadContributorList(mCurrentVideo);
            loadContributorListYear(mCurrentVideo);
            getAnchorImUser(mCurrentVideo.getName());
            //礼物排行
            requestGiftRank(true, mCurrentVideo.getName());
            getRoomInfo(mCurrentVideo.getVid(), mCurrentVideo.getName());
            mNameTv.setText("ID:" + result.getName());
            if (giftDialog != null) {
                giftDialog.setVideoId(mVideoId);
            }
            if (mTvAnchorName != null) {
                mTvAnchorName.setText("ID:" + result.getName());
            }
            // Playback takes one of three paths, checked in this order: a flip switch to a new
            // video, a restart, or a normal start. A normal start on a video that is not living
            // turns off flipping before the chat server starts.
            if (mAllowFlipVideo && mIsRollScreen && mIsChangingVideo) {
                startNewVideo(result);
            } else if (isRestartPlay) {
                restartPlay(result);
            } else {
                if (result.getLiving() != 1) {
                    mIsFlip = false;
                    mVerticalFlipViewWrapper.allowFlip(false);
                }
                chatServerInit(false);
                updateVideoInfo(result);
            }
            if (isSwitchLive) {
                // After a live switch, status 7 and status 0 each set the convert status. Any
                // other value leaves it as it is.
                if (mVideoStatus == 7) {
                    showConvertStatus(true, false);
                } else if (mVideoStatus == 0) {
                    showConvertStatus(false, false);
                }
                resetRedPackOptions();
            }
            // The gift countdown and mic state load only for live rooms or robot videos. mGiftVid
            // records the vid they belong to.
            if (mLiveRoomConfig.isLive() || result.isRobotVideo()) {
                mGiftVid = result.getVid();
                getCountdownGift();
                updateMicState(result.getMicConnectUser());
            }
        }
    } //粉丝团频道开关（默认关）

    /**
     * Joins the room for vid and rebuilds room state from the response. Every step in onSuccess is
     * skipped if the activity is finishing or the body is null, so mCurrentVideo then keeps its
     * previous value.
     */
    protected void join(String vid) {
        if (mLiveSoloPresenter != null) {
            mLiveSoloPresenter.setMVideoId(vid);
        }
        ApiHelper.join(this, vid, mLiveRoomConfig.getName(), new LotusCallback<VideoEntity2>() {
            @Override
            public void onSuccess(Response<VideoEntity2> response) {
                VideoEntity2 entity = response.body();
                if (isFinishing() || entity == null) return;
                mCurrentVideo = entity;

                // The task dialog is built only once per activity, so later joins reuse it with
                // the name from the first response.
                if (usertaskDialog == null) {
                    usertaskDialog = new UserAnchorTaskDialog(PlayerActivity.this, entity.getName());
                    // Max is set before progress so the new progress isn't clamped to an old max.
                    // When complete equals total, including 0/0, the count text becomes "已完成".
                    usertaskDialog.taskListener((completeTask, totalTask) -> {
                        if (anchorTaskProgressBar != null) {
                            anchorTaskProgressBar.setMax(totalTask);
                            anchorTaskCountTV.setText(completeTask + "/" + totalTask);
                            anchorTaskProgressBar.setProgress(completeTask);
                        }
                        if (completeTask == totalTask) {
                            if (anchorTaskCountTV != null) {
                                anchorTaskCountTV.setText("已完成");
                            }
                        }
                    });
                }

                // When mIsRecording is true, anchorTaskDialog must already exist; only
                // usertaskDialog is created here.
                if (mIsRecording) {
                    anchorTaskDialog.loadTaskData();
                } else {
                    usertaskDialog.loadTaskData();
                }

                String gameIconUrl = "";
                String h5IconUrl = "";
                Logger.e("右侧菜单","数据 --> "+GsonUtil.toJson(entity.rightMenuList));
                // The last entry of type 3 or 4 wins and other types are ignored. gameMenuEntity
                // and h5MenuEntity aren't reset, so a list without those types keeps the values
                // from an earlier join. The icon URLs stay "" when absent.
                if (null != entity.rightMenuList && !entity.rightMenuList.isEmpty()) {
                    for (int i = 0; i < entity.rightMenuList.size(); i++) {
                        VideoEntity2.LiveRightMenuEntity menuEntity = entity.rightMenuList.get(i);
                        if (menuEntity.type == 3) {
                            gameMenuEntity = menuEntity;
                            gameIconUrl = menuEntity.icon;
                        } else if (menuEntity.type == 4) {
                            h5MenuEntity = menuEntity;
                            h5IconUrl = menuEntity.icon;
                        }
                    }
                }

                Logger.e("右侧菜单", "gameIconUrl --> " + gameIconUrl + "  h5IconUrl --> " + h5IconUrl);

                // The cast requires liveRightMenuLayout to sit in a LinearLayout. A fixed 188dp
                // height applies only to a viewer in a live room, e.g. 564px at density 3.0; the
                // anchor and non-live rooms wrap content.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveRightMenuLayout.getLayoutParams();
                if (isInLiving) {
                    if (mIsRecording) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 188, getResources().getDisplayMetrics());
                    }
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                liveRightMenuLayout.setLayoutParams(layoutParams);
                liveRightMenuLayout.sortViews(isInLiving, mIsRecording, gameIconUrl, h5IconUrl, entity.rightMenuList);

                shareQRCodeUrl = entity.getShareQRCodeUrl();
                fansGroupChannelSwitch = entity.fansGroupChannel;

                Logger.e("进入房间", "粉丝团频道开关[join]：" + fansGroupChannelSwitch);
                Logger.e("进入房间", "粉丝团频道开关[join]：是否是直播：" + (mCurrentVideo.getLiving() == 1));
                if ((TextUtils.isEmpty(vid) || mCurrentVideo.getLiving() == 1) && fansGroupChannelSwitch) {
                    commentChannelLayout.setVisibility(View.VISIBLE);
                } else {
                    commentChannelLayout.setVisibility(View.GONE);
                }

                Logger.e("抢座位", "是否直播：" + mLiveRoomConfig.isLive() + "  是否是主播：" + mIsRecording + " 屏幕值：" + entity.getHorizontal() + " 是否在PK中：" + isInPKing + " 是否显示抢座：" + entity.showSeat);
                mShowSeat = entity.showSeat;
                // PK always hides the seats. Otherwise they show only for a live room or the
                // anchor, and never when getHorizontal() is 1. mShowSeat keeps the server flag
                // either way.
                if (entity.showSeat) {
                    if (isInPKing) {
                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---inPk----");
                    } else if ((mLiveRoomConfig.isLive() || mIsRecording) && entity.getHorizontal() != 1) {
                        grabSeatRV.setVisibility(View.VISIBLE);
                        Logger.e("抢座位", "显示抢座位");
                    } else {
                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---1----");
                    }
                } else {
                    grabSeatRV.setVisibility(View.GONE);
                    Logger.e("抢座位", "隐藏抢座位---showSeat = false ----");
                }
                Logger.e("抢座位", " -------- join ------ ");
                getContributorFor3();
                //join中返回的红包数据
                isRedPackShouldShow = true;
                // The queues must be non-null. They aren't cleared here, so a repeated join
                // appends to entries already queued.
                if (null != entity.popularRedPackModel) {//人气红包
                    entity.popularRedPackModel.time = entity.popularRedPackModel.endTime;
                    entity.popularRedPackModel.logoUrl = authorHeader;
                    cdEnvelopQueue.add(entity.popularRedPackModel);
                }
                if (null != entity.redPackList && !entity.redPackList.isEmpty()) {
                    for (ChatMessageEntity.RedEnvelop item : entity.redPackList) {
                        // Type 6 goes to the limit queue, 7 to the countdown queue, 8 to the rain
                        // queue; any other type is dropped.
                        if (item.type == 6) {
                            limitEnvelopQueue.add(item);
                        } else if (item.type == 7) {
                            cdEnvelopQueue.add(item);
                        } else if (item.type == 8) {
                            envelopRainQueue.add(item);
                        }
                    }
                }

                //排序并启动
                if (!cdEnvelopQueue.isEmpty()) {
                    // Sorting uses RedEnvelop's own ordering, and only the head entry is started.
                    // The rain queue isn't started here.
                    Collections.sort(cdEnvelopQueue);
                    systemTimeStart(cdEnvelopQueue.get(0));
                }
                // The head of the limit queue starts only while limitEnvelopIV is GONE.
                if (!limitEnvelopQueue.isEmpty() && limitEnvelopIV.getVisibility() == View.GONE) {
                    systemTimeStart(limitEnvelopQueue.get(0));
                }

                // From here on, living, play URL and vid come from local state instead of the
                // response. An empty vid is replaced by the room name.
                mCurrentVideo.setLiving(mLiveRoomConfig.isLive() ? 1 : 0);
                mCurrentVideo.setPlayUrl(mPlayUrl);
                if (TextUtils.isEmpty(vid)) {
                    mCurrentVideo.setVid(mLiveRoomConfig.getName());
                }

                // Runs last so joinRoom sees mCurrentVideo with the overrides above.
                joinRoom(entity);
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // Code 12001 during a flip ends playback in place instead of showing a dialog.
                // Clearing mIsChangingVideo sends later errors to the dialog path.
                if (code == 12001) {
                    if (mAllowFlipVideo && mIsRollScreen && mIsChangingVideo) {
                        //翻屏切换视频时，直接播放结束
                        mIsChangingVideo = false;
                        // The video leaves the flip list only when mLiveStatus is 1 and the room
                        // came from the hot list or a category list.
                        if (mHotLiveFlipManager != null && mLiveStatus == 1) {
                            if (mIsFromHotLive || isFromCategoryVideoList) {
                                mHotLiveFlipManager.removeVideoById(mVideoId);
                            }
                        }
                        showPlayEndView(mCurrentVideo);
                        if (mKsVideoView != null) {
                            mKsVideoView.stop();
                        }
                    } else {
                        DialogUtil.getOneButtonDialog(PlayerActivity.this,
                                getResources().getString(R.string.not_video_dialog), false, false,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        refreshAndFinish();
                                    }
                                }).show();
                    }

                } else {
                    // Any other error code closes the screen.
                    refreshAndFinish();
                }
            }

            @Override
            public void onError(Response<VideoEntity2> response) {
                super.onError(response);
                refreshAndFinish();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * 通过反射开启Marquee的渐隐效果
     */
    private void setMaqueeText() {
        // Sets a private field on ViewConfiguration by reflection. If the field doesn't exist,
        // only a stack trace is printed and the marquee keeps its default look.
        ViewConfiguration configuration = ViewConfiguration.get(this);
        Class clazz = configuration.getClass();
        try {
            Field mFadingMarqueeEnabledF = clazz.getDeclaredField("mFadingMarqueeEnabled");
            mFadingMarqueeEnabledF.setAccessible(true);
            mFadingMarqueeEnabledF.set(configuration, true);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void refreshAndFinish() {
        // Once the activity is finishing, the count refresh and back navigation are skipped.
        if (isFinishing()) return;

        refreshVideoWatchingCount();
        onBackPressed();
    }

    @Override
    public void initPresenter() {
        // The presenter captures mIsRecording as it is now, so that flag must be set before this
        // runs. An empty mVideoId is left unset.
        mLiveSoloPresenter = new LiveSoloPresenter(new WeakReference<>(this), this, mIsRecording);
        if (!TextUtils.isEmpty(mVideoId)) {
            mLiveSoloPresenter.setMVideoId(mVideoId);
        }
    }

    protected void refreshMessageBtnState() {

        Drawable drawableMessage = null;
        Drawable drawableMore = null;
        // The "is_ignore_update" flag switches both the message and the more icons together. Any
        // of the buttons may be absent, hence the null checks.
        if (mPref.getBoolean("is_ignore_update", false)) {
            drawableMore = getResources().getDrawable(R.drawable.living_icon_more_red);
            drawableMessage = getResources().getDrawable(R.drawable.living_icon_letter_new);
        } else {
            drawableMessage = getResources().getDrawable(R.drawable.living_icon_letter);
            drawableMore = getResources().getDrawable(R.drawable.living_icon_more);
        }

        if (mPlayerBottomChatBtn != null) {
            mPlayerBottomChatBtn.setImageDrawable(drawableMessage);
        }
        if (mPlayerBottomRoomChatBtn != null) {
            mPlayerBottomRoomChatBtn.setImageDrawable(drawableMessage);
        }

        if (mPlayerBottomRoomChatBtnLandscape != null) {
            mPlayerBottomRoomChatBtnLandscape.setImageDrawable(drawableMessage);
        }

        if (null != mPlayerMoreBtn) {
            mPlayerMoreBtn.setImageDrawable(drawableMore);
        }
        if (null != mPlayerMoreBtnLandscape) {
            mPlayerMoreBtnLandscape.setImageDrawable(drawableMore);
        }
    }

    private void resetViewBeforeSendGift() {
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
        final View btnShareView = findViewById(R.id.player_bottom_share_btn);
        showBottomChatBtn();
    }

    private boolean noMoneyCheckAnimation(ChatGiftEntity giftSend) {
        // Costtype 0 checks the barley balance and 1 the e-coin balance; a missing preference
        // reads as 0 and passes. True means the send is blocked, and any other costtype is never
        // blocked.
        if (giftSend.getCosttype() == 0 && mPref.getLong("key_param_asset_barley_account", 0) < 0) {
            SingleToast.show(this, R.string.msg_gift_buy_failed_barley_not_enough);
            return true;
        } else if (giftSend.getCosttype() == 1 && mPref.getLong("key_param_asset_e_coin_account", 0) < 0) {
            DialogUtil.showYiCoinShortageDialog1(new WeakReference<>(this));
            return true;
        }
        return false;
    }

    private void kickSomebody(final String name) {
        new KickoutUserSelectDialog(PlayerActivity.this, mCurrentVideo.getName(), name).show();
    }

    private void getReportReason(final String name) {
        ApiHelper.getInstance(PlayerActivity.this).getReportReason(new MyRequestCallBack<ReportInfoArray>() {
            @Override
            public void onSuccess(ReportInfoArray result) {
                String[] mReportReasons;
                if (result != null) {
                    List<ReportInfoEntity> mReportInfoList = result.getList();
                    if (mReportInfoList != null && mReportInfoList.size() > 0) {
                        // Names keep the server order. No result or an empty list gives an empty
                        // array, and the dialog is still shown.
                        mReportReasons = new String[mReportInfoList.size()];
                        for (int i = 0; i < mReportInfoList.size(); i++) {
                            mReportReasons[i] = mReportInfoList.get(i).getReport_name();
                        }
                    } else {
                        mReportReasons = new String[0];
                    }
                } else {
                    mReportReasons = new String[0];
                }
                mReportDialog = DialogUtil.showReportUserDialog(PlayerActivity.this, name, mReportReasons);
            }

            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }

    private void freezUser(final String name) {
        // Tagged with this activity so the request can be cancelled by tag.
        GetRequest request = (GetRequest) OkGo.get(ApiConstant.getLiveFreez()).tag(this);
        request.params("name", name).params("freez", "1");
        request.execute(new JsonCallBack<BaseEntity>() {
            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity result = response.body();
                if (isFinishing() || result == null) return;
                if ("ok".equals(result.getRetval())) {
                    SingleToast.show(mActivity, R.string.freez_success);
                    // Removes only the first watcher with that name, through the iterator so the
                    // list isn't changed under the loop. A null name removes nothing.
                    for (Iterator<WatchingUserEntity> i = mWatchingAdapter.getList().iterator(); i.hasNext(); ) {
                        WatchingUserEntity watcherNext = i.next();
                        if (name != null && name.equals(watcherNext.getName())) {
                            i.remove();
                            //删除冗余列表项
                            mWatchingAdapter.removeSameWatcher();
                            break;
                        }
                    }
                } else {
                    SingleToast.show(mActivity, result.getReterr());
                }
            }

            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                SingleToast.show(mActivity, R.string.Network_error);
            }
        });
    }

    protected void shakeLogoAnimation() {
        // Moves up to 20px and back. CycleInterpolator(3) gives three swings within 1600ms, about
        // 533ms each. With repeat count 0 the REVERSE mode has no effect.
        mLogoAnimation = new TranslateAnimation(0, 0, 0, -20);
        mLogoAnimation.setInterpolator(new CycleInterpolator(3));
        mLogoAnimation.setRepeatCount(0);
        mLogoAnimation.setDuration(1600);
        mLogoAnimation.setRepeatMode(Animation.REVERSE);
        // Runs only while the watermark is visible. clearAnimation stops a shake still running
        // before the new one starts.
        if (mLLWatermark != null && mLLWatermark.getVisibility() == View.VISIBLE) {
            mLLWatermark.requestFocus();
            mLLWatermark.clearAnimation();
            mLLWatermark.startAnimation(mLogoAnimation);
        }
    }

    /**
     * Expects mCurrentVideo to be non-null, since getName is called without a check. The response
     * is only applied when the cost list is non-empty and giftDialog exists; otherwise it is
     * dropped and nothing is cached.
     */
    public void getFansGroupOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", mCurrentVideo.getName());
        ApiHelper.FansGroupOptions(this, params, new LotusCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity options = response.body();
                if (options != null) {
                    if (options.getCostList() != null && options.getCostList().size() > 0) {
                        if (giftDialog != null) {
                            giftDialog.setFansOptions(options.getCostList());
                            giftDialog.setFid(options.getFid());
                        }
                    }
                }
            }
        });
    }

    /**
     * An empty or null author returns without any request.
     */
    public void getGuardInfo(final String author) {
        if (TextUtils.isEmpty(author)) {
            return;
        }
        ApiHelper.getGuardOption(this, author, new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity options = response.body();
                if (options == null) {
                    return;
                }
                // The existing object is updated in place rather than replaced, so fields not
                // copied here survive, such as guardian rank set by getOpenedGuardCount.
                if (mGuardOptions == null) {
                    mGuardOptions = new GuardOptionsEntity();
                }
                mGuardOptions.setDefault_image_pic(options.getDefault_image_pic());
                mGuardOptions.setList(options.getList());
                mGuardOptions.setOpened_peoples(options.getOpened_peoples());
                if (giftDialog != null) {
                    giftDialog.setGuardOptions(mGuardOptions);
                }
                // setGuardCount dereferences mGuardOptions, so it must run after the object is
                // created above. Its page total later overwrites the opened_peoples value just
                // copied.
                setGuardCount(author);
                showGuardExpireTimeDialog(options);
            }
        });
    }

    /**
     * The room id is the user's own number while recording. Otherwise it is the current video's
     * name, or "" when there is no video. Expects mLiveRoomConfig to be non-null. The request is
     * tagged with mActivity so it can be cancelled by tag.
     */
    public void getRoomInfo(final String vid, String author) {
        String userNumber;
        if (mIsRecording) {
            userNumber = mPref.getUserNumber();
        } else {
            userNumber = mCurrentVideo != null ? mCurrentVideo.getName() : "";
        }
        if (mLiveRoomConfig.isLive()) {
            TextUtils.isEmpty(vid);
        }
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiConstant.getGetRoomInfo()).tag(mActivity))
                .params("roomid", userNumber)).params("vid", vid))
                .execute(new RetInfoCallback<RoomInfoEntity>() {
                    @Override
                    public void onSuccess(Response<RoomInfoEntity> response) {
                        RoomInfoEntity roomInfoEntity = response.body();
                        // Callbacks can arrive after the screen starts closing; touching views
                        // then is skipped.
                        if (isFinishing() || roomInfoEntity == null) {
                            return;
                        }
                        // Guard and solo data apply only to viewers. setSoloInfo runs even when
                        // guardian options are null.
                        if (!mIsRecording) {
                            if (roomInfoEntity.getGuardian_options() != null) {
                                mLiveCommentManager.setBulletInfo(roomInfoEntity);
                                if (mGuardOptions == null) {
                                    mGuardOptions = new GuardOptionsEntity();
                                }
                                mGuardOptions.setDefault_image_pic(roomInfoEntity.getDefault_image_pic());
                                mGuardOptions.setList(roomInfoEntity.getGuardian_options());
                                if (mLiveGuardManager != null) {
                                    mLiveGuardManager.setGuardOptions(mGuardOptions);
                                }
                                // mGuardOptions is guaranteed non-null here, which
                                // getOpenedGuardCount requires.
                                getOpenedGuardCount(author);

                            }
                            mLiveSoloPresenter.setSoloInfo(roomInfoEntity.getSolo_data());

                        }
                        // Recorded on every successful response, in both modes, before the PK
                        // permission request is sent.
                        mPermissionVid = vid;
                        requestPkPermission(vid);
                    }

                    @Override
                    public void onError(Response<RoomInfoEntity> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                    }
                });
    }

    /**
     * Requests only the first page of 20, but uses the page's total, so the count is right beyond
     * 20 guards. Expects mGuardOptions to be set already; the callers in this class create it
     * first.
     */
    public void setGuardCount(String author) {
        ApiHelper.getGuardList(this, author, 0, 20, new LotusCallback<PageBean<GuardListEntityArray.GuardEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<GuardListEntityArray.GuardEntity>> response) {
                PageBean<GuardListEntityArray.GuardEntity> body = response.body();
                if (body == null) {
                    return;
                }
                if (!isFinishing()) {
                    mGuardOptions.setOpened_peoples(body.getTotal());
                    if (mLiveGuardManager != null) {
                        mLiveGuardManager.setGuardOptions(mGuardOptions);
                    }
                }
            }
        });
    }

    /**
     * 游戏入口
     */
    private void getGameData() {
        // Falls back to the current video's name when no video id is available. If both are
        // missing, the request goes out with an empty or null vid.
        String vedioId = getVedioId();
        if (TextUtils.isEmpty(vedioId)) {
            if (mCurrentVideo != null) {
                vedioId = mCurrentVideo.getName();
            }
        }
        ((PostRequest) ((PostRequest) OkGo.post(ApiConstant.getLotusGameList())
                .tag(this)).params("vid", vedioId))
                .executeLotus(new LotusCallback<List<GameInPlayerEntity>>() {
                    @Override
                    public void onSuccess(Response<List<GameInPlayerEntity>> response) {
                        List<GameInPlayerEntity> body = response.body();
                        if (body == null) {
                            return;
                        }
                        // Replaced only on a non-null body, so a failed response keeps the
                        // previous list.
                        mGameLists = body;
                        boolean showGame = mPref.getBoolean("key_show91_game", false);
                        // The buttons are only ever shown here, never hidden, and only when the
                        // preference flag is set.
                        if (showGame) {
                            if (null != mPlayerBottomGameBtn) {
                                mPlayerBottomGameBtn.setVisibility(View.VISIBLE);
                            }
                            if (null != mPlayerBottomGameBtnLandscape) {
                                mPlayerBottomGameBtnLandscape.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 当前开通守护上榜人数
     */
    private void getOpenedGuardCount(String anchorName) {
        // Writes into mGuardOptions without a null check, so it must only be called once that
        // object exists.
        ApiHelper.getOpenedGuardCount(this, anchorName, new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity body = response.body();
                if (body == null) {
                    return;
                }
                mGuardOptions.setOpened_peoples(body.getOpened_peoples());
                mGuardOptions.setGuardian_rank(body.getGuardian_rank());
                showGuardExpireTimeDialog(body);
            }
        });
    }

    /**
     * Fetches the logged-in user's own base info.
     */
    private void requestMyBaseInfo() {
        String userNumber = YZBApplication.getSp().getUserNumber();
        ApiHelper.userinfoBase(mActivity, userNumber, new LotusCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                // Assigned before the finishing check, so the field keeps the latest response even
                // when the rest is skipped.
                userBaseEntity = response.body();
                if (isFinishing() || userBaseEntity == null) {
                    return;
                }
                User user = userBaseEntity.getUser();
                mBaseUserInfo = user;
                // The author fields are filled from this user only while recording, because the
                // streamer is then the user.
                if (mIsRecording) {
                    authorHeader = user.getLogourl();
                    authorNickName = user.getNickname();
                    authorFansName = userBaseEntity.getFansGroupName();
                    authorFansLevle = userBaseEntity.getFansGroupLevel();
                    if (!TextUtils.isEmpty(user.getLogourl())) {
                        UserUtil.loadUserPhoto(mActivity, user.getLogourl(), mUserLogoIv);
                        RecordHeadPhonto = user.getLogourl();
                    }

                }
            }
        });
    }

    /**
     * Loads the anchor's info for a viewer. It caches the user for chat and keeps the anchor's IM
     * id in mImUser.
     */
    private void getAnchorImUser(String userEntityNumber) {
        ApiHelper.userinfoBase(this, userEntityNumber, new LotusCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                UserBaseEntity userBaseEntity = response.body();
                if (isFinishing() || userBaseEntity == null) {
                    return;
                }
                User user = userBaseEntity.getUser();
                ChatUserUtil.saveUserinfoToCache(user);
                mImUser = user.getNew_imuser();
                authorHeader = user.getLogourl();
                authorNickName = user.getNickname();
                authorFansName = userBaseEntity.getFansGroupName();
                authorFansLevle = userBaseEntity.getFansGroupLevel();
                mUserLogoIv.setIsVip(user.getVip());
                if (!TextUtils.isEmpty(user.getLogourl())) {
                    UserUtil.loadUserPhoto(mActivity, user.getLogourl(), mUserLogoIv);
                    RecordHeadPhonto = user.getLogourl();
                }
            }
        });
    }

    private void jumpWinnerPlayerRoom(NewComment newComment) {
        if (!mIsRecording) {
            mCurrentVideo.getName().equals(newComment.getName());
        }
    }

    private void show4gDialogTip() {
        int networkType = NetworkUtil.getNetworkType(this);
        if (10 != networkType) {
            // The flag is stored as soon as the dialog is shown, whichever button is pressed
            // later.
            mPref.putBoolean("key_have_show_4g_tip", true);
            m4GNetworkTipDialog = DialogUtil.showNetworkRemindDialog(this);
            m4GNetworkTipDialog.findViewById(R.id.dialog_continue_tv).setOnClickListener(v -> {
                m4GNetworkTipDialog.dismiss();
            });
            m4GNetworkTipDialog.findViewById(R.id.dialog_wifi_tv).setOnClickListener(v -> {
                m4GNetworkTipDialog.dismiss();
            });
            // Only cancel leaves the room; continue and wifi just close the dialog.
            m4GNetworkTipDialog.findViewById(R.id.dialog_cancel_tv).setOnClickListener(v -> {
                m4GNetworkTipDialog.dismiss();
                refreshAndFinish();
            });
        }
    }

    private void initUIComponents() {
        mLoadingView = findViewById(R.id.video_loaded);
        mNameTv = findViewById(R.id.player_name_iv);
        mNameTv.setOnClickListener(v -> {
            // Nothing is copied, and no toast appears, without a current video name.
            if (mCurrentVideo == null || TextUtils.isEmpty(mCurrentVideo.getName())) {
                return;
            }
            SingleToast.show(this, R.string.copy_valvivio_name);
            ClipboardUtil.copyText(mActivity, mCurrentVideo.getName());
        });
        // Enlarges the name's touch area by the given margins so the small label is easier to tap.
        ViewTouchUtil.expandViewTouchDelegate(mNameTv, 30, 0, 10, 10);
        // Consumes every touch so taps do not reach views underneath while loading.
        mLoadingView.setOnTouchListener((v, event) -> true);
        mLiveNetSpeedTv = findViewById(R.id.loading_net_speed_tv);
        mViewFlipper = findViewById(R.id.viewFlipper);
        mVerticalFlipViewWrapper = findViewById(R.id.flip_view_wrapper);
        mVerticalFlipViewWrapper.setOnFlipListener(new VerticalFlipViewWrapper.OnFlipListener() {
            @Override
            public void onNext() {
                // Stops the PK subscription before leaving the room so it does not keep updating
                // the old room's view.
                if (pkViewManager != null) {
                    pkViewManager.stopDisposable(true);
                }
                if (mHotLiveFlipManager != null) {
                    VideoEntity next = mHotLiveFlipManager.getNextVideoEntity();
                    if (next != null) {
                        // The wish reset and the switch only happen when a target room exists.
                        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class).setValue(1);
                        switchVideo(next.getVideoEntity2());
                    }
                }
                // The gift and graffiti displays are reset even when no room was switched.
                FrameGiftManager.INSTANCE.nextRoom();
                SlideInOutManager.INSTANCE.nextRoom();
                if (graffiti_display_view != null) {
                    graffiti_display_view.toNextRoom();
                }
            }

            @Override
            public void onPrevious() {
                if (pkViewManager != null) {
                    pkViewManager.stopDisposable(true);
                }
                if (mHotLiveFlipManager != null) {
                    VideoEntity preVideoEntity = mHotLiveFlipManager.getPreVideoEntity();
                    if (preVideoEntity != null) {
                        LiveDataBusX.getInstance().with("key_reset_wish_status", Integer.class).setValue(1);
                        switchVideo(preVideoEntity.getVideoEntity2());
                    }
                }
                // Both directions call nextRoom; there is no separate "previous" reset.
                FrameGiftManager.INSTANCE.nextRoom();
                SlideInOutManager.INSTANCE.nextRoom();
                if (graffiti_display_view != null) {
                    graffiti_display_view.toNextRoom();
                }
            }
        });
        // Runs after all views are found, since these calls may use them.
        addViewFlipper();
        initWatchingUserList();
    }

    /**
     * Hides all red-pack UI, cancels timers, dismisses dialogs and clears the queues. Expects the
     * views and the three queues to be non-null. Afterwards isRedPackShouldShow stays false.
     */
    private void resetRedPackOptions() {
        isRedPackShouldShow = false;
        cdEnvelopLayout.setVisibility(View.GONE);
        limitEnvelopIV.setVisibility(View.GONE);
        if (countDownEnvelopTimer != null) {
            countDownEnvelopTimer.cancel();
            // Nulled after cancelling so later null checks treat the timer as gone.
            countDownEnvelopTimer = null;
        }
        if (limitEnvelopTimer != null) {
            limitEnvelopTimer.cancel();
            limitEnvelopTimer = null;
        }
        if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
            publishRedPackDialog.dismiss();
        }
        if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
            openCDEnvelopDialog.dismiss();
        }
        if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
            openLimitEnvelopDialog.dismiss();
        }
        if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
            detailRedPackDialog.dismiss();
        }
        runwayArray.clear();
        cdEnvelopQueue.clear();
        limitEnvelopQueue.clear();
        envelopRainQueue.clear();
    }

    /**
     * Fetches the server time before showing an envelope, so the countdown gets the server's
     * timestamp.
     */
    private void systemTimeStart(ChatMessageEntity.RedEnvelop envelop) {
        ApiHelper.systemTime(this, new LotusCallback<SystemTime>() {
            @Override
            public void onSuccess(Response<SystemTime> response) {
                if (response == null || response.body() == null) {
                    return;
                }
                SystemTime body = response.body();
                long timeStamp = body.getSystemTime();
                // Types 1, 2 and 6 go to the limit envelope, which needs no timestamp. Every other
                // type is shown as a countdown envelope.
                if (envelop.type != 1 && envelop.type != 2 && envelop.type != 6) {
                    showCountDownEnvelop(envelop, timeStamp);
                } else {
                    showLimitEnvelop(envelop);
                }
            }
        });
    }

    private void showCountDownEnvelop(ChatMessageEntity.RedEnvelop envelop, long serverTimeStamp) {
        Logger.e("红包", "调用【showCountDownEnvelop】显示 ---> 倒计时红包");
        cdEnvelopLayout.setVisibility(View.VISIBLE);

        currentCDEnvelop = envelop;

        // Envelop views are shown in portrait, so a landscape screen is switched first.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreenOrientationPortait();
        }

        // Only one countdown runs at a time. Without this cancel, the replaced timer's onFinish
        // would still hide the layout and dequeue its own envelop.
        if (countDownEnvelopTimer != null) {
            countDownEnvelopTimer.cancel();
            countDownEnvelopTimer = null;
        }

        long countDownTime = envelop.time - serverTimeStamp;

        if (envelop.type == 7) {
            cdEnvelopBerTV.setVisibility(View.GONE);
        } else {
            cdEnvelopBerTV.setVisibility(View.VISIBLE);
            cdEnvelopBerTV.setText(String.valueOf(envelop.multiple));
        }
        Logger.e("红包", "倒计时红包类型：" + envelop.type + "  倒计时时间 --> " + countDownTime);

        // The delay is the envelop's time minus the server timestamp, so the device clock is never
        // used. For example, a time of 1,000,090,000 against a server stamp of 1,000,000,000 gives
        // 90,000 ms, and the first tick reads "01:30".
        countDownEnvelopTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With millisUntilFinished = 75,400, minute is 1 and second is (75,400 - 60,000) /
                // 1000 = 15, which shows "01:15".
                long minute = (millisUntilFinished / 1000) / 60;
                long second = (millisUntilFinished - minute * 60 * 1000) / 1000;
                if (cdEnvelopTimeTV != null) {
                    String cdTime = "0" + minute + ":";
                    if (second >= 10) {
                        cdTime += second;
                    } else {
                        cdTime = cdTime + "0" + second;
                    }
                    cdEnvelopTimeTV.setText(cdTime);
                }

                /**
                 * 倒计时结束前设置可抢的控件，保证正常显示
                 */
                if (openCDEnvelopDialog != null && !openCDEnvelopDialog.isQiangText()) {
                    String countDownText = "0" + minute + "分";
                    if (second >= 10) {
                        countDownText += second + "秒后可抢";
                    } else {
                        countDownText += "0" + second + "秒后可抢";
                    }
                    openCDEnvelopDialog.fillCountDownTime(countDownText, 15);
                }
            }

            @Override
            public void onFinish() {
                cdEnvelopLayout.setVisibility(View.GONE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeScreenOrientationPortait();
                }

                /**
                 * 倒计时结束设置可抢控件，保证正常显示
                 */
                if (openCDEnvelopDialog != null) {
                    openCDEnvelopDialog.fillCountDownTime("抢", 40);
                    // The open listener is attached only once the countdown ends, so the envelop
                    // cannot be requested earlier. A click resets the dialog text before the
                    // request.
                    openCDEnvelopDialog.setOnOpenRedEnvelopListener(redEnvelop -> {
                        openCDEnvelopDialog.fillCountDownTime("0", 15);
                        requestEnvelopServer(redEnvelop);
                    });

                    // Other red envelop dialogs are closed so the countdown dialog is the only one
                    // showing. show() is skipped if it is already visible.
                    if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
                        openLimitEnvelopDialog.dismiss();
                    }
                    if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
                        publishRedPackDialog.dismiss();
                    }
                    if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
                        detailRedPackDialog.dismiss();
                    }

                    if (!openCDEnvelopDialog.isShowing()) {
                        openCDEnvelopDialog.show(envelop);
                    }
                }
                // The finished envelop is removed from the queue, and the new head is published on
                // "count_down_envelop_show_key". When nothing is left, currentCDEnvelop is
                // cleared.
                runOnUiThread(() -> {
                    if (!cdEnvelopQueue.isEmpty()) {
                        cdEnvelopQueue.remove(envelop);
                        if (!cdEnvelopQueue.isEmpty()) {
                            LiveDataBusX.getInstance()
                                    .with("count_down_envelop_show_key", ChatMessageEntity.RedEnvelop.class)
                                    .setValue(cdEnvelopQueue.get(0));
                            Logger.e("红包", "【移除】[上一个倒计时红包]后的排序：" + GsonUtil.toJson(cdEnvelopQueue));
                        } else {
                            currentCDEnvelop = null;
                            Logger.e("红包", "【移除】[上一个倒计时红包]后的排序列表为【空】...");
                        }
                    }
                });

            }
        }.start();
    }

    private void showLimitEnvelop(ChatMessageEntity.RedEnvelop envelop) {
        Logger.e("红包", "调用【showLimitEnvelop】显示 ---> 限时红包");
        limitEnvelopIV.setVisibility(View.VISIBLE);
        currentLimitEnvelop = envelop;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreenOrientationPortait();
        }
        if (limitEnvelopTimer != null) {
            limitEnvelopTimer.cancel();
            limitEnvelopTimer = null;
        }
        // The duration is in seconds, so 30 becomes a 30,000 ms timer. No per-tick display is kept
        // for this envelop.
        long countDownTime = envelop.duration * 1000;
        Logger.e("红包", "限时红包类型：" + envelop.type + "  倒计时时间 --> " + countDownTime);
        limitEnvelopTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                runOnUiThread(() -> {
                    limitEnvelopIV.setVisibility(View.GONE);
                    // The queue is changed only if this envelop is still in it, so a timer whose
                    // envelop was already removed leaves the queue alone.
                    if (!limitEnvelopQueue.isEmpty() && limitEnvelopQueue.contains(envelop)) {
                        limitEnvelopQueue.remove(envelop);
                        if (!limitEnvelopQueue.isEmpty()) {
                            LiveDataBusX.getInstance()
                                    .with("limit_envelop_show_key", ChatMessageEntity.RedEnvelop.class)
                                    .setValue(limitEnvelopQueue.get(0));
                            Logger.e("红包", "倒计时完，移除【上一个限时红包】列表 --> " + GsonUtil.toJson(limitEnvelopQueue));
                        } else {
                            currentLimitEnvelop = null;
                            Logger.e("红包", "倒计时完，移除【上一个限时红包】，没有其他的限时红包");
                        }
                    }
                });

            }
        }.start();
    }

    private void requestEnvelopServer(ChatMessageEntity.RedEnvelop envelop) {
        Logger.e("红包", "请求服务器：" + "红包ID --> " + envelop.code + " 红包类型：" + envelop.type + " 红包名字：" + envelop.title);
    }


    protected void requestGiftRank(String nickName) {
        TextUtils.isEmpty(nickName);
    }

    private void addViewFlipper() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup layout = (ViewGroup) findViewById(android.R.id.content);
        // The operation panel sits at flipper index 0 and the clear panel at index 1. With a null
        // root, the attach flag has no effect.
        mOperationView = (ViewGroup) inflater.inflate(R.layout.activity_player_operation_pannel, null, true);
        mClearView = inflater.inflate(R.layout.activity_player_clear_pannel, layout, false);
        mViewFlipper.addView(mOperationView, 0);
        mViewFlipper.addView(mClearView, 1);

        initLiveRightMenuLayout();
        initFloatingView(mOperationView);
        giftFloatingLayout = mOperationView.findViewById(R.id.dialog_floating_layout);
        bgIV = mOperationView.findViewById(R.id.dialog_floating_screen_marquee_bg);
        marqueeTV = mOperationView.findViewById(R.id.dialog_floating_screen_marquee_tv);
        go2watchTV = mOperationView.findViewById(R.id.dialog_floating_screen_watch);

        // The banner slides down 154 dp in 500 ms and holds for 3000 ms. The alpha 1 to 1 animator
        // changes nothing and only adds that delay. It then slides back in 500 ms, for 4 seconds
        // in all.
        bannerSlideDown = ObjectAnimator.ofFloat(giftFloatingLayout, "translationY", 0, Utils.Dp2Px(this, 154));
        bannerSlideDown.setInterpolator(new LinearInterpolator());
        bannerSlideDown.setDuration(500);

        bannerHold = ObjectAnimator.ofFloat(giftFloatingLayout, View.ALPHA, 1, 1);
        bannerHold.setDuration(3000);

        bannerSlideUp = ObjectAnimator.ofFloat(giftFloatingLayout, "translationY", Utils.Dp2Px(this, 154), 0);
        bannerSlideUp.setInterpolator(new LinearInterpolator());
        bannerSlideUp.setDuration(500);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(bannerSlideDown, bannerHold, bannerSlideUp);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.e("飘屏", "结束----------- ");
                if (giftFloatingLayout != null) giftFloatingLayout.setVisibility(View.GONE);
                // The head of runwayArray is the entry on screen. It is removed when the animation
                // ends, and the next entry is shown unless isInChecking() is true.
                if (runwayArray != null && !runwayArray.isEmpty()) {
                    runwayArray.remove(0);
                    if (!runwayArray.isEmpty()) {
                        Logger.e("飘屏", "开启下一个 ----------- ");
                        // When mVideoId is empty and mCurrentVideo is set, the current video's vid
                        // is used instead.
                        String currentVid = TextUtils.isEmpty(mVideoId) && null != mCurrentVideo ? mCurrentVideo.getVid() : mVideoId;
                        if (!isInChecking()) fillData(currentVid, runwayArray.get(0));
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        initGrabSeatDatas();
    }

    private void initBottomBar(final ViewGroup rootView) {
        if (null == rootView) {
            return;
        }

        // A ViewStub inflates only once and then leaves the hierarchy. A second call finds null
        // and does nothing.
        ViewStub stub = rootView.findViewById(R.id.action_bottom_bar);
        if (stub != null) {
            bottomActionBar = (RelativeLayout) stub.inflate();
            initBottomViews(rootView);
        }
    }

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

        Locale language = PhoneUtils.getSystemLocal(mActivity);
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

    /**
     * Zero or negative counts send nothing. A count of 1 goes out as "normal" and anything larger
     * as "lianSong", so 3 gifts are one "lianSong" send of 3.
     */
    private void sendGift(int count) {
        if (count < 1) {
            return;
        }
        String type = count == 1 ? "normal" : "lianSong";
        actionGiftButton(false, count, type);
        mBurstSendGiftLayout.performClick();
    }

    private void refreshOperationView() {
        // Orientation 2 hides the operation layer and the link-mic, anchor task, solo and PK
        // views. Any other value only shows the operation layer again and leaves those views as
        // they were.
        if (orientation == 2) {
            live_operation.setVisibility(View.GONE);
            if (liveRightMenuLayout.ivLinkMicrophone != null) {
                liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.INVISIBLE);
            }
            if (anchorTaskLayout != null) {
                anchorTaskLayout.setVisibility(View.GONE);
            }
            if (liveRightMenuLayout.mSoloContainer != null) {
                liveRightMenuLayout.mSoloContainer.setVisibility(View.GONE);
            }
            if (flPk != null) {
                flPk.setVisibility(View.GONE);
            }
        } else {
            live_operation.setVisibility(View.VISIBLE);
        }
    }

    public void setAwardIconVisible(boolean target) {
        Logger.e("右侧菜单", "隐藏【首充】 --- 进入setAwardIconVisible(boolean target)");
        Logger.e("右侧菜单", "隐藏【首充】1:" + (liveRightMenuLayout == null));
        Logger.e("右侧菜单", "隐藏【首充】2:" + (liveRightMenuLayout.rewardLayout == null));
        // The reward icon shows only when all four conditions hold. Otherwise it is hidden, and
        // the visibility is changed only when it is not already GONE.
        if (!mIsRecording && ViewRechargeAwardUtil.isAwardVisible()
                && target && ViewRechargeAwardUtil.isSupportRechargeAward) {
            Logger.e("右侧菜单", "隐藏【首充】 --- setAwardIconVisible(boolean target): 显示");
            liveRightMenuLayout.rewardLayout.setVisibility(View.VISIBLE);
        } else if (liveRightMenuLayout.rewardLayout.getVisibility() != View.GONE) {
            Logger.e("右侧菜单", "隐藏【首充】 --- setAwardIconVisible(boolean target): 隐藏");
            liveRightMenuLayout.rewardLayout.setVisibility(View.GONE);
        }
    }

    private void showInputDialog() {
        // Message 119 is held back while the quantity dialog is open.
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        DialogUtil.showInputGiftQuantityDialog(this, new DialogUtil.OnInputGiftQuantitySubmitListener() {

            @Override
            public void submit(String result) {
                // sendGift drops any result below 1.
                int count = StringUtil.pareseToInt(result, 1);
                sendGift(count);
            }

            @Override
            public void dismiss() {
                // On dismiss, 119 is posted again 5 s later, but only if none is already queued,
                // so repeated dismissals do not stack copies.
                if (!mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000L);
                }
            }
        });
    }

    private void initTip(String hostName, boolean isFocused) {
        // No tips in recording mode or in the viewer's own room.
        if (mIsRecording || mPref.getUserNumber().equals(hostName)) {
            return;
        }
        guideTipViewFocus = mOperationView.findViewById(R.id.tipView_focus);
        guideTipViewGuard = mOperationView.findViewById(R.id.tipView_guard);
        giftTipView = mOperationView.findViewById(R.id.tipView_gift);
        tipViewShare = mOperationView.findViewById(R.id.tipView_share);
        boolean showFocusGuide = mPref.getBoolean("key_show_focus_tip", false);
        boolean showGuardGuide = mPref.getBoolean("key_show_guard_tip", false);

        // Only one tip is shown at a time. The follow tip has priority while the host is not
        // followed, and the guard tip is offered only once the host is followed. A stored flag of
        // true suppresses that tip.
        if (!showFocusGuide && !isFocused) {
            guideTipViewFocus.setControlKey("key_show_focus_tip");
            guideTipViewFocus.setContent(getString(R.string.focus_recorder));
            guideTipViewFocus.setVisibility(View.VISIBLE);
        } else if (!showGuardGuide && isFocused) {
            guideTipViewGuard.setControlKey("key_show_guard_tip");
            guideTipViewGuard.setContent(getString(R.string.click_open_guard));
            guideTipViewGuard.setVisibility(View.VISIBLE);
        }
    }

    private void initKsyVideoView() {
        initBottomBar(mOperationView);
        show4gDialogTip();
        // A ViewStub removes itself from the hierarchy when inflated, so a second call finds null
        // here and returns without adding listeners twice.
        ViewStub viewStub = (ViewStub) findViewById(R.id.video_view_stub);
        if (viewStub == null) {
            return;
        }
        View video = viewStub.inflate();
        mKsVideoView = video.findViewById(R.id.texture_view);
        mVideoViewContainer = video.findViewById(R.id.mic_container);
        mTvAnchorName = video.findViewById(R.id.player_anchor_name);
        mLLWatermark = video.findViewById(R.id.ll_watermark);
        ivCaptureTransparent = video.findViewById(R.id.image_screen_capture);
        ivCaptureTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCaptureShare();
            }
        });
        hideOupaiLogo(video);

        pkViewManager = video.findViewById(R.id.pkview);
        View flMid = findViewById(R.id.fl_mid);
        // getHeight() is 0 if fl_mid has not been laid out yet.
        pkViewManager.setPkHeight(flMid.getHeight());

        if (mPkInInfoEntity != null) {
            uploadPkUi(mPkInInfoEntity);
        }

        mKsVideoView.setVisibility(View.VISIBLE);
        mMediaController.setAnchorView(mKsVideoView);
        mKsVideoView.pause();

        mKsVideoView.setKeepScreenOn(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mKsVideoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View mediaController = findViewById(R.id.player_bottom_action_bar);
                if (mediaController.getVisibility() != View.VISIBLE) {
                    toggleProgressBar(false);
                    // Both branches return false, so the touch still reaches other handlers.
                    return false;
                } else {
                    if (mCurrentVideo != null && !mCurrentVideo.getName().equals(mPref.getUserNumber())) {
                        mBubbleView.randomShapeIndex();
                    }
                    return false;
                }
            }
        });

        mKsVideoView.setOnPreparedListener((iMediaPlayer) -> {
            if (mKsVideoView != null) {
                mKsVideoView.setVideoScalingMode(2);
            }
            if (mCurrentVideo == null) {
                return;
            }
            // In playback, the saved position is used only when it belongs to this same video id
            // and is above 0. The default -1 means nothing was saved.
            if (!mLiveRoomConfig.isLive()) {
                String preVid = Preferences.getInstance(getApplicationContext()).getString("last_watch_playback_vid", "");
                if (mVideoId.equals(preVid)) {
                    int position = Preferences.getInstance(getApplicationContext()).getInt("last_watch_playback_position", -1);
                    if (position > 0) {
                        mKsVideoView.seekTo(position);
                    }
                }
            } else {
                Logger.e("sssss", "hideInitLoadingView");
                hideInitLoadingView();
            }
            // A priced video stays paused for a viewer who is not a manager and has not confirmed
            // payment. Otherwise playback starts and both floating players are closed.
            if (mPrepareEntity != null && mPrepareEntity.getPayInfo() != null &&
                    mPrepareEntity.getPayInfo().getPrice() > 0 &&
                    !mPrepareEntity.isManager() &&
                    !isConfirmPay) {
                mKsVideoView.pause();
            } else {
                mKsVideoView.start();
                FloatWindowManager.getInstance().hideFloatVideoWindow();
                FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
            }
            dismissLoadingDialog();
            StatisticsUtil.statisticEvent("player_start");
            Logger.d("PlayerActivity", "playback event: prepared");
            // Time to prepare, in ms, measured from mStartPlayTime.
            QualityMonitor.playbackPrepared(mVideoId, mExtra, 3, (int) (System.currentTimeMillis() - mStartPlayTime));
            showGuide();
            checkReceiveNobleStatus();
            showAssignmentGuide(120);
        });
        mKsVideoView.setOnCompletionListener((iMediaPlayer) -> {
            if (mIsAudioOnlyMode && mAudioRecordingAnimationDrawable != null) {
                mAudioRecordingAnimationDrawable.stop();
            }
            // The audio animation is stopped before this check, so it also stops while the
            // activity is finishing.
            if (isFinishing()) {
                return;
            }
            if (mLiveRoomConfig.isLive()) {
                Logger.d("PlayerActivity", "Receive complete event when living, try to reconnect !");
                changeScreenOrientationPortait();
            } else {
                releaseWakeLock();
                Logger.d("PlayerActivity", "playback event: close");
                QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
                // A playback that ran to the end drops its saved resume point, so the next open
                // starts from 0.
                String preVid = Preferences.getInstance(getApplicationContext()).getString("last_watch_playback_vid", "");
                if (mVideoId.equals(preVid)) {
                    Preferences.getInstance(getApplicationContext()).remove("last_watch_playback_vid");
                    Preferences.getInstance(getApplicationContext()).remove("last_watch_playback_position");
                }
                if (bottomProgressBtnStatusView != null) {
                    bottomProgressBtnStatusView.setViewVisibleStatus(View.GONE);
                }
            }
            mIsCompleted = true;
            showPlayEndView(mCurrentVideo);
        });
        mKsVideoView.setOnInfoListener((iMediaPlayer, what, extra) -> {
            Logger.e("ssss", "what: " + what + ", extra: " + extra);
            switch (what) {
                case 50001:
                    // Clearing the restart history means errorRestart measures its 6 s window from
                    // the next failure.
                    mRestartPlayerList.clear();
                    break;
                case 701:
                    // Buffering is tracked only for live rooms. mIsNeedResume makes the
                    // buffering-end case below reload the stream.
                    if (mLiveRoomConfig.isLive()) {
                        Logger.e("sssss", "playback event: buffering start");
                        mBufferingStartTime = System.currentTimeMillis();
                        QualityMonitor.playbackEvent(mVideoId, mExtra, 4);
                        mIsNeedResume = true;
                        if (mKsVideoView.isPlaying()) {
                            Logger.e("ssss", "buffering start,pause");
                            playerRestart();
                        }
                        Logger.e("sss", "buffering start, it may live end, check show end view or not");
                    }
                    break;
                case 3:
                    if (mLiveRoomConfig != null && !mLiveRoomConfig.isLive()) {
                        hideInitLoadingView();
                    }
                    break;
                case 702:
                    Logger.e("ssss", "MEDIA_INFO_BUFFERING_END");
                    Logger.d("PlayerActivity", "playback event: buffering end");
                    // Buffering duration is now minus the time stored when live buffering started.
                    QualityMonitor.playbackBufferingEnd(mVideoId, mExtra, (int) (System.currentTimeMillis() - mBufferingStartTime));

                    if (mIsNeedResume) {
                        Logger.e("ssss", "MEDIA_INFO_BUFFERING_END start");
                        playerRestart();
                    }
                    dismissLoadingDialog();
                    break;
                case -110:
                case 1:
                case 100:
                    StatisticsUtil.statisticEvent("player_error");
                    break;
                // Unhandled codes return true as well, so every info event is reported as
                // consumed.
                default: {
                    return true;
                }
            }
            return true;
        });
        mKsVideoView.setOnSeekCompleteListener((iMediaPlayer) -> {
            Logger.d("PlayerActivity", "playback event: drag");
            QualityMonitor.playbackEvent(mVideoId, mExtra, 9);
        });
        mKsVideoView.setOnErrorListener((iMediaPlayer, what, extra) -> {
            Logger.e("ssss", "setOnErrorListener : " + what + " , " + extra);
            QualityMonitor.playbackError(mVideoId, mExtra, what, extra);
            switch (what) {
                // -10002 reloads the same URL, and -1004 retries through errorRestart with its
                // time limit. Any other error ends playback with a network toast unless the app
                // hides video.
                case -10002:
                    playerRestart();
                    break;
                case -1004:
                    errorRestart();
                    break;
                default:
                    if (!YZBApplication.getApp().isHideVedio()) {
                        SingleToast.show(getApplicationContext(), R.string.no_network_dialog);
                        mIsCompleted = true;
                        showPlayEndView(mCurrentVideo);
                    }
                    break;
            }
            return true;
        });
    }

    private void initWatchingUserList(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置item固定宽高提升性能
        mWatchingUserRecyclerView.setHasFixedSize(true);
        mWatchingUserRecyclerView.setLayoutManager(linearLayoutManager);

        mWatchingUsers = new ArrayList<WatchingUserEntity>();// 初始化
        String hostId = "";
        // Without a current video the adapter gets an empty host id.
        if (mCurrentVideo != null) {
            hostId = mCurrentVideo.getName();
        }
        mWatchingAdapter = new WatchingUserAdapter(this, mWatchingUsers, hostId);
        mWatchingAdapter.setOnItemClickListener((parent, position) -> {
            toggleProgressBar(false);
            // Guards against a click position that is past the end of the adapter's list.
            if (position < mWatchingAdapter.getItemCount()) {
                showUserInfoPopUpView(mWatchingAdapter.getList().get(position).getName());
            }
        });
        mWatchingUserRecyclerView.setAdapter(mWatchingAdapter);
    }

    /**
     * Pauses at once, then rebuilds the player from mPlayUrl 500 ms later. Nothing is touched once
     * the activity is finishing.
     */
    private void playerRestart() {
        mKsVideoView.pause();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    // stop and reset must come before setDataSource, which needs a player in its
                    // initial state.
                    mKsVideoView.stop();
                    try {
                        mKsVideoView.reset();
                        mKsVideoView.setDataSource(mPlayUrl);
                        mKsVideoView.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mKsVideoView.start();
                }
            }
        }, 500L);
    }

    /**
     * Each call records a timestamp. Once the latest is more than 6000 ms after the oldest, the
     * end view is shown. For example, with calls at 0, 2.1, 4.2 and 6.3 s, the fourth gives 6300 >
     * 6000. A retry is still posted 2 s after every call.
     */
    private void errorRestart() {
        mRestartPlayerList.add(System.currentTimeMillis());
        if (mRestartPlayerList.get(mRestartPlayerList.size() - 1) - mRestartPlayerList
                .get(0) > 6000) {
            SingleToast.show(getApplicationContext(), R.string.no_network_dialog);
            mIsCompleted = true;
            if (mKsVideoView.isPlaying()) {
                mKsVideoView.stop();
            }
            showPlayEndView(mCurrentVideo);
        }
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    mKsVideoView.softReset();
                    restartPlay(mCurrentVideo, true);
                }
            }
        }, 2 * 1000);
    }


    private void showBottomChatBtn() {
        if (mPlayerBottomChatBtn == null) {
            return;
        }
        mPlayerBottomChatBtn.setVisibility(View.GONE);
    }

    /**
     * mCurrentVideo must be non-null here, because its name is read without a check.
     */
    private void showEmptyLiveRoom() {
        // The room is marked not live but still a live room, so the room background and hidden
        // info views apply.
        mLiveRoomConfig.setLive(false);
        toggleProgressBar(false);

        mDurationTv.setText(R.string.not_live_tip);
        mWatchCountInfoTv.setText("ID:" + mCurrentVideo.getName());
        hideRedPackGift();
        findViewById(R.id.live_gift_iv).setVisibility(View.VISIBLE);
        // In the viewer's own room the bubble view is disabled and isUserVideo is set.
        if (mCurrentVideo.getName().equals(mPref.getUserNumber())) {
            mBubbleView.setEnabled(false);
            isUserVideo = true;
        }
        mLiveRoomConfig.setLiveRoom(true);
        showRoomBackGround();
        showAllInfoViews(false);
    }

    private void hideOupaiLogo(View video){
        // A null view is skipped, but iv_oupai_shadow must exist inside a non-null one.
        if (video != null) {
            ImageView iv = video.findViewById(R.id.iv_oupai_shadow);
            iv.setVisibility(View.GONE);
        }
    }

    protected void setTopic(String topicTitle, boolean isClean) {
        // With isClean set, the stored topic title is left unchanged.
        if (!isClean && mCurrentVideo != null) {
            mCurrentVideo.setTopicTitle(topicTitle);
        }
    }

    private void showAudioRecordingBackground() {
        mAudioRecordingIv.setImageResource(R.drawable.audio_recoding_bg);
        // The cast requires audio_recoding_bg to be an animation drawable. The isRunning check
        // keeps start from restarting a running animation.
        mAudioRecordingAnimationDrawable = (AnimationDrawable) mAudioRecordingIv.getDrawable();
        if (!mAudioRecordingIv.isShown()) {
            mAudioRecordingIv.setVisibility(View.VISIBLE);
        }
        if (mAudioRecordingAnimationDrawable != null && !mAudioRecordingAnimationDrawable.isRunning()) {
            mAudioRecordingAnimationDrawable.start();
        }
    }

    private void hideAudioRecordingBackground() {
        // May be called before the recording image is set up, hence the null check.
        if (mAudioRecordingIv == null) {
            return;
        }
        if (mAudioRecordingIv.isShown()) {
            mAudioRecordingIv.setVisibility(View.GONE);
        }
        if (mAudioRecordingAnimationDrawable != null && mAudioRecordingAnimationDrawable.isRunning()) {
            mAudioRecordingAnimationDrawable.stop();
        }
    }

    protected void showAllInfoViews(boolean isRecording) {
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.live_info_rl).setVisibility(View.VISIBLE);
        findViewById(R.id.bubble_view).setVisibility(View.VISIBLE);

        if (!isRecording) {
            mTopInfoAreaView.findViewById(R.id.live_close_iv).setOnClickListener(this);

            // Picks the image that receives the blurred logo. It is the loading view's background,
            // or the live room background when the room is a live room. The Glide callback reads
            // this field when it fires, so a later call that reassigns the field redirects the
            // result.
            currentImageView = (ImageView) mLoadingView.findViewById(R.id.loading_bg_iv);
            if (mLiveRoomConfig.isLiveRoom()) {
                currentImageView = (ImageView) mLiveRoomBackground.findViewById(R.id.loading_bg_iv);
            }

            // Glide refuses to start a load for a destroyed activity, so the load is skipped in
            // that state.
            if (!isDestroyed() && !FlavorUtils.isFuRong()) {
                // The logo is decoded at 200x200 and then blurred with radius 2. The small size
                // keeps the blur cheap.
                target = Glide.with(this).asBitmap().load(mCurrentVideo.getLogourl()).placeholder(R.drawable.video_loading_bg)
                        .into(new SimpleTarget<Bitmap>(200, 200) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                StackBlurManager stackBlurManager = new StackBlurManager(resource);
                                currentImageView.setImageBitmap(stackBlurManager.process(2));
                                // The logo overlay is hidden only when the load succeeds. On
                                // failure the logo stays and only the background falls back.
                                mLoadingView.findViewById(R.id.video_loading_logo_iv).setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                currentImageView.setImageResource(R.drawable.video_loading_bg);
                            }
                        });
            }

            mAttentionTextview.setOnClickListener(this);
            // The follow button is hidden when the viewer already follows the anchor or is the
            // anchor, and the guard icon takes its place. getUserNumber() must not return null
            // here.
            if (mCurrentVideo.isFollow() || mPref.getUserNumber().equals(mCurrentVideo.getName())) {
                mAttentionTextview.setVisibility(View.GONE);
                ivGuard.setVisibility(View.VISIBLE);
            } else {
                mAttentionTextview.setVisibility(View.VISIBLE);
                ivGuard.setVisibility(View.GONE);
            }
        } else {
            Utils.setTextLeftDrawable(this, mDurationTv, R.drawable.live_point_red_shape);
        }
        // Applied in both branches, so the audio-only background always matches mIsAudioOnlyMode
        // after this call.
        if (mIsAudioOnlyMode) {
            showAudioRecordingBackground();
        } else {
            hideAudioRecordingBackground();
        }
    }

    private void showLiveRoomView() {
        mPlayerBottomLivingRoomRl = findViewById(R.id.player_bottom_living_room_rl);
        // The bar always starts hidden here. Its buttons are wired anyway so they work once
        // something shows it.
        mPlayerBottomLivingRoomRl.setVisibility(View.GONE);

        // The send-red-pack button appears only for the recording side.
        if (mIsRecording) {
            mPlayerBottomLivingRoomRl.findViewById(R.id.live_room_send_red_pack_iv).setVisibility(View.VISIBLE);
            mPlayerBottomLivingRoomRl.findViewById(R.id.live_room_send_red_pack_iv).setOnClickListener(this);
        }
        mPlayerBottomLivingRoomRl.findViewById(R.id.living_room_share_btn).setOnClickListener(this);
        mPlayerBottomLivingRoomRl.findViewById(R.id.live_room_gift_iv).setOnClickListener(this);

        initBottomBar(mOperationView);
    }

    private void showInitLoadingView() {
        // The drawable is fetched once and reused. The cast requires the resource to be an
        // animation-list.
        if (mLoadingAnimationDrawable == null) {
            ImageView loadingImageView = (ImageView) mLoadingView.findViewById(R.id.loading_animation_iv);
            loadingImageView.setImageResource(R.drawable.video_loaded_animation);
            mLoadingAnimationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
        }
        // isShown() also checks the parents. The animation is started only when the view was not
        // already visible, so a running animation is not restarted.
        if (!mLoadingView.isShown()) {
            mLoadingView.setVisibility(View.VISIBLE);
            ImageView loadingBgImageView = (ImageView) mLoadingView.findViewById(R.id.loading_bg_iv);
            loadingBgImageView.setImageResource(R.drawable.video_loading_bg);

            mLoadingAnimationDrawable.start();
        }

        // Start the loading countdown; the received byte count is carried along to measure traffic
        Message msg = mHandler.obtainMessage(MSG_REFRESH_LIVE_NET_SPEED, Long.valueOf(NetworkUtil.getTotalRxBytes()));
        // The countdown message is posted on every call, even when the loading view was already
        // showing.
        msg.arg1 = MSG_ARG_1_FIRST_REFRESH_NET_SPEED;
        mHandler.sendMessageDelayed(msg, 1000L);
    }

    private void showRoomBackGround() {
        // A ViewStub can be inflated only once because it leaves the hierarchy afterwards, so the
        // inflated view is cached and reused.
        if (mLiveRoomBackground == null) {
            ViewStub liveBgStub = (ViewStub) findViewById(R.id.live_room_bg_stub);
            mLiveRoomBackground = liveBgStub.inflate();
        }
        mLiveRoomBackground.setVisibility(View.VISIBLE);

        mLiveRoomWatermark = mLiveRoomBackground.findViewById(R.id.ll_watermark_room);
        ((TextView) mLiveRoomWatermark.findViewById(R.id.player_anchor_name_room)).setText
                ("ID:" + mLiveRoomConfig.getName());
        showLiveRoomView();
        hideLivingView();
    }

    /**
     * Requires showLiveRoomView to have run first, because it assigns mPlayerBottomLivingRoomRl.
     */
    private void hideLivingRoomView() {
        mPlayerBottomLivingRoomRl.setVisibility(View.GONE);
        mPlayerBottomRoomChatBtn.setVisibility(View.GONE);
        mPlayerBottomRoomChatBtnLandscape.setVisibility(View.GONE);

        showLivingView();
    }

    protected void hideLivingView() {
        if (mKsVideoView != null) {
            mKsVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * A liveStatus of 1 shows the switching tip. Any other value is treated as not live: open
     * red-pack dialogs are closed and the extra controls are shown.
     */
    private void updateRoomip(int liveStatus) {
        hideLivingView();

        resetGiftView();

        showRoomBackGround();
        TextView isLive = (TextView) mLiveRoomBackground.findViewById(R.id.living_room_tip_tv);
        if (liveStatus == 1) {
            isLive.setText(R.string.switch_living_tip);
            isLive.setVisibility(View.VISIBLE);
        } else {
            isLive.setText(R.string.anchor_not_live_tip);
            isLive.setVisibility(View.VISIBLE);
            if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
                publishRedPackDialog.dismiss();
            }
            if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
                openCDEnvelopDialog.dismiss();
            }
            if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
                openLimitEnvelopDialog.dismiss();
            }
            if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
                detailRedPackDialog.dismiss();
            }
            mPlayerMemeda.setVisibility(View.VISIBLE);
            mPlayerMoreLayout.setVisibility(View.VISIBLE);
            // mHandler can be null here, so it is checked before use.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_SHOW_MEMEDA_GIFT);
                mHandler.removeMessages(MSG_SHOW_MEMEDA_TIME);
            }
            if (bottomProgressBtnStatusView != null) {
                bottomProgressBtnStatusView.hide();
            }
        }
    }

    protected void showLivingView() {
        if (mKsVideoView != null) {
            mKsVideoView.setVisibility(View.VISIBLE);
        }

        if (bottomActionBar != null) {
            bottomActionBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideInitLoadingView() {
        // The loading view is hidden only after the fade-out animation ends, not immediately.
        if (mLoadingView != null && mLoadingView.isShown()) {
            ImageView loadingImageView = (ImageView) mLoadingView.findViewById(R.id.loading_animation_iv);
            if (mLoadingAnimationDrawable != null) {
                mLoadingAnimationDrawable.stop();
            }

            Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.video_init_loading_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLoadingView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mLoadingView.startAnimation(outAnimation);
        }
        // Runs even when the loading view was not shown, so any pending countdown is always
        // cancelled. mHandler must be non-null here.
        mHandler.removeMessages(MSG_REFRESH_LIVE_NET_SPEED);
    }

    /**
     * Requests the top 3 contributors of all time. The guard checks the argument's name, but the
     * request uses mCurrentVideo's name.
     */
    private void loadContributorList(VideoEntity2 video) {
        if (video != null && !TextUtils.isEmpty(video.getName())) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", mCurrentVideo.getName());
            map.put("type", "ALL");
            map.put("start", "0");
            map.put("count", "3");
            map.put("displaySurpass", "0");
            IApi.INSTANCE.contributorList(
                    map
            ).subscribe(new SimpleObserver<ContributorBean>() {
                @Override
                public void onNext(ContributorBean contributorBean) {
                    if (contributorBean != null && contributorBean.getUsers().getList() != null) {
                        List<String> list = new ArrayList<>();
                        // Capped at 3 even if the server returns more entries.
                        for (int i = 0; i < contributorBean.getUsers().getList().size() && i < 3; i++) {
                            list.add(contributorBean.getUsers().getList().get(i).getUser().getName());
                            String string = contributorBean.getUsers().getList().get(i).getUser().getName();
                            // When the level-1 seat holder appears in the list, their 1-based
                            // position is stored. For example, the entry at index 0 gets rank 1.
                            if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null && seatInfoEntity.getLevel1().getName().equals(string)
                                    && string.equals(seatInfoEntity.getLevel1().getName())) {
                                seatInfoEntity.getLevel1().setRice_ranking(i + 1);
                            }
                        }
                        if (mCurrentVideo != null) {
                            mWatchingAdapter.setArthorId(mCurrentVideo.getName());
                        }
                        mWatchingAdapter.setRiceRollContributorList(list);
                    }
                }

                // Errors are ignored, so the adapter keeps whatever lists it already had.
                @Override
                protected void onError(ApiException ex) {
                }
            });

        }
    }

    /**
     * Same request for the yearly ranking.
     */
    private void loadContributorListYear(VideoEntity2 video) {
        if (video != null && !TextUtils.isEmpty(video.getName())) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", mCurrentVideo.getName());
            map.put("type", "YEAR");
            map.put("start", "0");
            map.put("count", "3");
            map.put("displaySurpass", "0");

            IApi.INSTANCE.contributorList(
                    map
            ).subscribe(new SimpleObserver<ContributorBean>() {
                @Override
                public void onNext(ContributorBean contributorBean) {
                    // Unlike the all-time variant, a null response still passes an empty list to
                    // the adapter and clears the yearly list.
                    List<String> list = new ArrayList<>();
                    if (contributorBean != null && contributorBean.getUsers().getList() != null) {
                        for (int i = 0; i < contributorBean.getUsers().getList().size() && i < 3; i++) {
                            list.add(contributorBean.getUsers().getList().get(i).getUser().getName());
                        }
                    }
                    mWatchingAdapter.setYearContributorList(list);
                }

                @Override
                protected void onError(ApiException ex) {
                }
            });

        }
    }

    public void switchVideo(VideoEntity2 result) {

        if (mPayPreView != null && mPayPreView.isShown()) {
            mPayPreView.setVisibility(View.GONE);
        }
        // The list is rebuilt with three placeholder ranks, 1, 2 and 3, at indexes 0 to 2, each
        // with -1L, so after a switch it always holds exactly three entries.
        grabUsers.clear();
        // Placeholder entries for the three rank slots
        ContributorListBean placeholder1 = new ContributorListBean(1, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        ContributorListBean placeholder2 = new ContributorListBean(2, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        ContributorListBean placeholder3 = new ContributorListBean(3, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        grabUsers.add(0, placeholder1);
        grabUsers.add(1, placeholder2);
        grabUsers.add(2, placeholder3);
        usertaskDialog = null;

        isInPKing = false;
        updateEnvelopLayout();
        mShowSeat = false;
        whichCommentChannel = 0;
        mCommentList.clear();
        fansGroupComments.clear();
        fansGroupMsgRemind.setVisibility(View.GONE);
        mNewComments.clear();
        mNewJoins.clear();
        runwayArray.clear();

        cdEnvelopLayout.setVisibility(View.GONE);
        limitEnvelopIV.setVisibility(View.GONE);
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        // Timers are cancelled and nulled so a later null check finds no running countdown for the
        // old room.
        if (countDownEnvelopTimer != null) {
            countDownEnvelopTimer.cancel();
            countDownEnvelopTimer = null;
        }
        if (limitEnvelopTimer != null) {
            limitEnvelopTimer.cancel();
            limitEnvelopTimer = null;
        }
        cdEnvelopQueue.clear();
        limitEnvelopQueue.clear();
        envelopRainQueue.clear();
        topRunwayQueue.clear();


        gameRunwayLayout.setVisibility(View.GONE);
        hornRunwayLayout.setVisibility(View.GONE);

        // Adapters are notified only after their backing lists have been cleared.
        mCommentAdapter.notifyChanged();
        fansGroupCommentAdapter.notifyChanged();
        // Goes through the click handler so the channel tab matches whichCommentChannel being
        // reset to 0.
        commentPublicChannel.performClick();
        resetRedPackOptions();
        // Cleared before the null check, so a null result leaves the room reset with no current
        // video and nothing playing.
        mCurrentVideo = null;
        if (result != null) {
            mMicManager.reset();
            mMicManager.setCurrentVideo(result);
            mProgressRelativeLayout.setProgress(0);
            showLivingView();
            if (mPlayEndViewLive != null && mPlayEndViewLive.isShown()) {
                mPlayEndViewLive.setVisibility(View.GONE);
            }
            if (mPlayEndView != null && mPlayEndView.isShown()) {
                mPlayEndView.setVisibility(View.GONE);

            }
            if (rootView != null && rootView.isShown()) {
                rootView.setVisibility(View.GONE);
            }
            // Set while a switch is in progress; startNewVideo clears it whichever branch it
            // takes.
            mIsChangingVideo = true;

            resetGiftAnimator();
            mVideoId = result.getVid();
            mCurrentVideo = result;

            getGuardInfo(mCurrentVideo.getName());
            requestGiftRank(false, mCurrentVideo.getName());

            mLiveGuardManager = null;

            if (mCurrentVideo != null) {
                mWatchingAdapter.setArthorId(mCurrentVideo.getName());
            }
            mWatchingAdapter.notifyDataSetChanged();
            if (FlavorUtils.isFuRong()) {
                showSwitchVideoLoadingViewFurong(result);
            } else {
                showSwitchVideoLoadingView(result);
            }
            if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
                publishRedPackDialog.dismiss();
            }
            if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
                openCDEnvelopDialog.dismiss();
            }
            if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
                openLimitEnvelopDialog.dismiss();
            }
            if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
                detailRedPackDialog.dismiss();
            }
            hideRedPackGift();

            // Created on the first switch and reused afterwards, with only the video replaced.
            if (mLiveRoomManager == null) {
                mLiveRoomManager = new LiveRoomManager(this, mCurrentVideo, mRoomManagerListener);
            } else {
                mLiveRoomManager.setCurrentVideo(mCurrentVideo);
            }
            initMicManager();
            // Reset so the next PK info request for the new video counts as the first one.
            isFirstRequestPkInfo = true;
            if (pkViewManager != null) {
                pkViewManager.setVisibility(View.GONE);
                pkViewManager.resetStatus();
                pkViewManager.stopDisposable(true);
            }

            mIsfirstGetGift = true;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_HIDE_GIFT_VIEW);
                mHandler.sendEmptyMessage(MSG_SHOW_HIDE_MEMEDA_TIME);
                mHandler.removeCallbacksAndMessages(null);

                // Stop the current stream and start watching the new video
                mHandler.post(() -> {
                    if (mKsVideoView != null) {
                        mKsVideoView.stop();
                        mKsVideoView.reset();
                    }
                    watch(result.getVid(), result.getHorizontal());
                });
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Flipping needs both scroll mode and permission to flip; without either, touches are
        // never offered to the flip wrapper.
        if (!mIsRollScreen || !mAllowFlipVideo) {
            return super.dispatchTouchEvent(ev);
        }
        // Flip gestures reach the wrapper only while an end view or the pay preview is showing;
        // during normal playback every touch takes the default dispatch path.
        if (mPlayEndView == null || !mPlayEndView.isShown()) {
            if (mPlayEndViewLive == null || !mPlayEndViewLive.isShown()) {
                if (mPayPreView == null || !mPayPreView.isShown()) {
                    return super.dispatchTouchEvent(ev);
                }
            }
        }
        // A touch taken by the flip wrapper is not passed on to child views.
        if (mVerticalFlipViewWrapper.onTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void startNewVideo(VideoEntity2 result) {
        if (result == null) {
            return;
        }
        // Live rooms and robot videos keep the chat connection: an existing helper switches
        // server, otherwise chat is set up fresh.
        if ((mLiveRoomConfig.isLive() || result.isRobotVideo())) {
            if (mChatHelper != null) {
                mChatHelper.switchChatServer(result);
            } else {
                chatServerInit(true);
            }
            updateVideoInfo(result);
        } else {
            // A video that is no longer live is dropped from the hot-live flip list only when
            // mLiveStatus is 1 and the screen was opened from hot live or a category list.
            if (mHotLiveFlipManager != null && mLiveStatus == 1 && (mIsFromHotLive || isFromCategoryVideoList)) {
                mHotLiveFlipManager.removeVideoById(result.getVid());
            }
            if (mKsVideoView != null) {
                mKsVideoView.stop();
            }
            showPlayEndView(result);
        }
        // Cleared on both branches, so a switch never stays marked as in progress.
        mIsChangingVideo = false;
    }

    private void restartPlay(VideoEntity2 videoEntity, boolean isFromError) {
        if (videoEntity == null) {
            return;
        }
        Logger.e("sssss", "restartPlay   " + videoEntity.toString());
        if ((mLiveRoomConfig.isLive() || videoEntity.isRobotVideo())) {
            updateVideoInfo(videoEntity);
            // A normal restart goes through startWatchLive; after an error the player is reset and
            // prepared again from the stored mPlayUrl.
            if (!isFromError) {
                startWatchLive(videoEntity.getHorizontal());
            } else {
                try {
                    mKsVideoView.reset();
                    mKsVideoView.setDataSource(mPlayUrl);
                    mKsVideoView.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mKsVideoView.start();
            }
        } else {
            if (mHotLiveFlipManager != null && mLiveStatus == 1 && (mIsFromHotLive || isFromCategoryVideoList)) {
                mHotLiveFlipManager.removeVideoById(videoEntity.getVid());
            }
            if (mKsVideoView != null) {
                mKsVideoView.stop();
            }
            showPlayEndView(videoEntity);
        }
        // Cleared whichever branch ran, including the null-free end-view branch.
        isRestartPlay = false;
    }

    /**
     * Defaults to the non-error restart path.
     */
    private void restartPlay(VideoEntity2 videoEntity) {
        restartPlay(videoEntity, false);
    }

    /**
     * Shows the loading view with a blurred cover of the new video.
     */
    public void showSwitchVideoLoadingView(VideoEntity2 video) {
        if (video != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            final ImageView loading_bg_iv = mLoadingView.findViewById(com.qzsoup.R.id.loading_bg_iv);
            loading_bg_iv.setVisibility(View.GONE);
            // The Furong flavor never loads the cover; the isDestroyed check keeps Glide from
            // being started for a destroyed activity.
            if (!isDestroyed() && !FlavorUtils.isFuRong()) {
                // The cover is decoded at 200x200 and kept in switchCoverTarget.
                switchCoverTarget = Glide.with(this).asBitmap().load(video.getLogourl()).placeholder(com.qzsoup.R.drawable.video_loading_bg).into(new SimpleTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        StackBlurManager _stackBlurManager = new StackBlurManager(resource);
                        loading_bg_iv.setVisibility(View.VISIBLE);
                        // The cover is blurred with radius 2 before it is shown, and the logo is
                        // hidden once the cover is ready.
                        loading_bg_iv.setImageBitmap(_stackBlurManager.process(2));
                        mLoadingView.findViewById(com.qzsoup.R.id.video_loading_logo_iv).setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loading_bg_iv.setImageResource(com.qzsoup.R.drawable.video_loading_bg);
                    }
                });
            }
        }
    }

    /**
     * Furong variant: a fixed background and the logo, with no network load.
     */
    public void showSwitchVideoLoadingViewFurong(VideoEntity2 video) {
        if (video != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            final ImageView loading_bg_iv = mLoadingView.findViewById(com.qzsoup.R.id.loading_bg_iv);
            loading_bg_iv.setVisibility(View.VISIBLE);
            loading_bg_iv.setImageResource(com.qzsoup.R.drawable.ic_living_pk_bg);
            mLoadingView.findViewById(com.qzsoup.R.id.video_loading_logo_iv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing the input board unlocks vertical flipping.
     */
    public void hideInputBoard() {
        mVerticalFlipViewWrapper.lockFlip(false);
    }

    /**
     * The join animator is stopped and then set up again so no animation from the previous room
     * carries over.
     */
    public void resetGiftAnimator() {
        if (mVipJoinAnimationView != null) {
            mVipJoinAnimationView.stopJoinAnimotor();
            mVipJoinAnimationView.initJoinAnimotor();
        }
        mIsOpenGiftSpecial = true;
    }

    public void updateVideoInfo(VideoEntity2 result) {
        String vid = mPref.getUserNumber();
        if (!TextUtils.isEmpty(result.getLogourl())) {
            this.authorHeader = result.getLogourl();
            UserUtil.loadUserPhoto(this, result.getLogourl(), mUserLogoIv);
            RecordHeadPhonto = result.getLogourl();

        }
        // The anchor task layout is shown only in live state.
        if (this.mLiveRoomConfig.isLive()) {
            anchorTaskLayout.setVisibility(View.VISIBLE);
        } else {
            anchorTaskLayout.setVisibility(View.GONE);
        }
        mUserLogoIv.setIsVip(result.isVip() ? 1 : 0);
        String userRemark = UserUtil.getUserRemark(this.getApplicationContext(), result.getName(), result.getNickname());
        mNicknameTv.setText(userRemark);
        this.mIsAudioOnlyMode = result.getMode() == 1;

        updateWatchLikeCounts(result.getWatchCount(), result.getWatchingCount(), result.getLikeCount());

        if (!TextUtils.isEmpty(result.getTopicTitle())) {
            setTopic(result.getTopicTitle(), true);
        }

        // Lottery needs three things: a live or robot video, no recording in progress, and the
        // preference switched on. All three lottery views are toggled together so portrait and
        // landscape stay in step.
        boolean lotteryEnable = (mLiveRoomConfig.isLive() || result.isRobotVideo())
                && !mIsRecording && mPref.isLotteryEnable();
        if (lotteryEnable) {
            mPlayerLottery.setVisibility(View.VISIBLE);
            mLotteryLayout.setVisibility(View.VISIBLE);
            mPlayerLotteryLandscape.setVisibility(View.VISIBLE);
        } else {
            mPlayerLottery.setVisibility(View.GONE);
            mLotteryLayout.setVisibility(View.GONE);
            mPlayerLotteryLandscape.setVisibility(View.GONE);
        }


        //其他画面回放状态
        if (!(mLiveRoomConfig.isLive()||result.isRobotVideo())) {
            if (mLiveRoomConfig.isLiveRoom()) {
                toggleProgressBar(true);
            }
            if (mPlayerMemeda != null) {
                mPlayerMemeda.setVisibility(View.GONE);
            }
            if (null != mPlayerMoreBtn) {
                mPlayerMoreBtn.setVisibility(View.GONE);
            }
            if (null != mPlayerMoreBtnLandscape) {
                mPlayerMoreBtnLandscape.setVisibility(View.GONE);
            }
            // A known start time marks a past broadcast, so this is treated as playback and
            // isPlayBackVideo is set.
            if (result.getLiveStartTime() != null) {
                mStartTime = DateTimeUtil.formatServerDate(result.getLiveStartTime());
                authorNickName = result.getNickname();
                // This is the same six-character truncation as in the live branch, applied to the
                // replay header.
                if (authorNickName != null && authorNickName.length() > 6) {
                    mDurationTv.setText(authorNickName.substring(0, 6) + "...");
                } else {
                    mDurationTv.setText(authorNickName);
                }
                mWatchCountInfoTv.setText("ID:" + result.getName());
                isPlayBackVideo = true;

            } else {
                // With no start time the room is offline. The not-live tip is shown, and the
                // memeda and more buttons hidden just above are shown again.
                mDurationTv.setText(R.string.not_live_tip);
                mWatchCountInfoTv.setText("ID:" + result.getName());
                //离线显示
                mPlayerMemeda.setVisibility(View.VISIBLE);
                if (null != mPlayerMoreBtn) {
                    mPlayerMoreBtn.setVisibility(View.VISIBLE);
                }
                if (null != mPlayerMoreBtnLandscape) {
                    mPlayerMoreBtnLandscape.setVisibility(View.VISIBLE);
                }
            }
            hideRedPackGift();
            // Outside a live room both comment buttons are hidden, the landscape one included.
            if (!mLiveRoomConfig.isLiveRoom()) {
                View bottomCommentBtn = findViewById(R.id.player_bottom_comment_btn);
                bottomCommentBtn.setVisibility(View.GONE);
                //横框bottomCommentBtn
                View bottomCommentBtnLandscape = findViewById(R.id.player_bottom_comment_btn_landscape);
                bottomCommentBtnLandscape.setVisibility(View.GONE);

            }
            if (this.mPlayerMoreLayout != null) {
                mPlayerMoreLayout.setVisibility(View.GONE);
            }
            if (mPlayerMemedaLandscape != null) {
                mPlayerMemedaLandscape.setVisibility(View.GONE);
            }
        } else {
            //直播状态
            if (this.bottomProgressBtnStatusView != null) {
                this.bottomProgressBtnStatusView.setViewVisibleStatus(View.GONE);
            }
            if (this.mPlayerBottomChatBtn != null) {
                this.mPlayerBottomChatBtn.setVisibility(View.GONE);
            }
            // The span is multiplied as a long so large values cannot overflow int. For example,
            // 1500 becomes 1500000.
            mStartTime = result.getLiveStartTimeSpan() * 1000L;

            authorNickName = result.getNickname();
            // Nicknames longer than six characters are cut to their first six plus "...", so
            // "abcdefgh" shows as "abcdef...". A null nickname is passed to setText unchanged.
            if (authorNickName != null && authorNickName.length() > 6) {
                mDurationTv.setText(authorNickName.substring(0, 6) + "...");
            } else {
                mDurationTv.setText(authorNickName);
            }
            mWatchCountInfoTv.setText("ID:" + result.getName());
            // Permissions 2 and 4 both hide the red pack gift. Other values leave it as it was.
            if (result.getPermission() == 2) {
                hideRedPackGift();
            } else if (result.getPermission() == 4) {
                hideRedPackGift();
            }
            // The progress status view is removed from statusViews as well as hidden, so it is no
            // longer one of the orientation status views.
            if (statusViews != null && bottomProgressBtnStatusView != null) {
                statusViews.remove(bottomProgressBtnStatusView);
                bottomProgressBtnStatusView.setViewVisibleStatus(View.GONE);
            }
        }

        if (findViewById(R.id.live_gift_iv) != null) {
            findViewById(R.id.live_gift_iv).setVisibility(View.VISIBLE);
        }
        // When the video belongs to the current user, bubbles are disabled and isUserVideo is set.
        // Nothing here resets either flag on a later call.
        if (result.getName().equals(vid)) {
            this.mBubbleView.setEnabled(false);
            this.isUserVideo = true;
        }
        showAllInfoViews(false);
        //初始化pk参数
        if (mLiveRoomConfig.isLive() && result.getMode() == 0) {
            requestPkIniinfo(mVideoId);
            // The interval ticks at 0 through 10 seconds and take(11) stops it after the eleventh
            // tick. onNext ignores the countdown values 10..0, so the only effect is a second PK
            // init request about ten seconds after the first one above.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(11)
                    .map(aLong -> 10 - aLong)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            requestPkIniinfo(mVideoId);
                        }
                    });
        }

    }


    /**
     * The defaults are no attention callback, mystery man shown, and not link-mic.
     */
    public void showUserInfoPopUpView(String usercode) {
        showUserInfoPopUpView(usercode, null, true);
    }

    public void showUserInfoPopUpView(String usercode, GetAttentionStatus getAttentionStatus,
                                      boolean isShowMyteryMan, boolean isLinkMic) {
        // An empty user code is ignored silently.
        if (TextUtils.isEmpty(usercode)) {
            return;
        }
        // The room manager is created lazily, bound to whichever video is current at first use.
        if (mLiveRoomManager == null) {
            mLiveRoomManager = new LiveRoomManager(this, mCurrentVideo, mRoomManagerListener);
        }
        // Only in portrait, and only when the tapped user is the anchor, the progress bar, popup
        // and game view are cleared first.
        if (orientation == Configuration.ORIENTATION_PORTRAIT
                && usercode.equals(mCurrentVideo.getName())) {
            toggleProgressBar(false);
            hideUserPopupView();
            hideGameView();
        }
        //游戏界面显示的时候，禁用个人信息页
        if (((RelativeLayout.LayoutParams) mGameView.getLayoutParams()).bottomMargin > 0)
            return;

        // One dialog instance is reused across calls. Its listener is set again before every show.
        if (null == mLandscapeScreenUserInfoDialog) {
            mLandscapeScreenUserInfoDialog = new UserInfoDialog(this);
        }

        if (!mLandscapeScreenUserInfoDialog.isShowing()) {
            mLandscapeScreenUserInfoDialog.dismiss();
        }
        mLandscapeScreenUserInfoDialog.setListener(mRoomManagerListener);
        mLandscapeScreenUserInfoDialog.show(new WeakReference<Activity>(this), this.mCurrentVideo, usercode,
                this.mIsRecording, this.mLiveRoomConfig.isSelfRoom(), this.mLiveRoomConfig.isLiveRoom(),
                mChatHelper, mRoomManagerListener, orientation, getAttentionStatus, isShowMyteryMan, isLinkMic);
    }

    public void showUserInfoPopUpView(String usercode, GetAttentionStatus getAttentionStatus,
                                      boolean isShowMyteryMan) {
        showUserInfoPopUpView(usercode, getAttentionStatus, isShowMyteryMan, false);
    }

    /**
     * The loading dialog is shown here and dismissed only in onPostExecute, after the share has
     * been handed off.
     */
    protected void shareVideo(final String title, final String content, final String url, final String urlImg) {
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... params) {
                // The image path is resolved on a background thread. No argument yields an empty
                // path.
                if (params != null && params.length > 0) {
                    return Utils.getLocalImagePath(params[0].toString());
                } else {
                    return "";
                }
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                String path = result;
                // An empty path falls back to the logo file in the app files directory, so the
                // share always carries an image path.
                if (TextUtils.isEmpty(path)) {
                    path = getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                }
                ShareContentWebpage webpage = new ShareContentWebpage(title, content, url, path);
                Utils.shareContent(PlayerActivity.this, mShareType, webpage, "video");
                dismissLoadingDialog();
            }

        }.execute(urlImg);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String videoId = intent.getStringExtra("extra_video_id");
        // Reopening the same video id takes the in-room convert path with -1 instead of a full
        // switch.
        if (mCurrentVideo != null && TextUtils.equals(videoId, mCurrentVideo.getVid())) {
            //同一个房间重新执行切换
            convertPayVedio(videoId, -1);
            return;
        }
        final VideoEntity2 video = (VideoEntity2) intent.getSerializableExtra("video_to_watch");
        mCurrentVideo = video;
        // A missing video extra leaves mCurrentVideo null and skips the switch.
        if (null == mCurrentVideo)
            return;
        // The PK flag is cleared before switching so state does not carry over to the new room.
        mIsPkStarted = false;
        switchVideo(video);
    }

    protected void hideUserPopupView() {
        // 清理dialog状态
        if (mLandscapeScreenUserInfoDialog != null) {
            mLandscapeScreenUserInfoDialog.dismiss();
        }

    }

    public void showCommentTextBox() {
        mVerticalFlipViewWrapper.lockFlip(true);

        mLiveCommentManager.showKeyboard(false);

        toggleProgressBar(false);
    }

    /**
     * Replies are allowed only in a live state or a live room.
     */
    private void sendComment(long id, String username, String nickname) {
        if (!mLiveRoomConfig.isLive() && !mLiveRoomConfig.isLiveRoom()) {
            return;
        }
        mLiveCommentManager.showKeyboard(false);
        String text = "";
        // Replying to oneself shows a toast, and the input box is cleared with empty text.
        // Otherwise the reply target is stored and the box is prefilled with "@remark:".
        if (Preferences.getInstance(getApplicationContext()).getUserNumber().equals(username)) {
            SingleToast.show(getApplicationContext(), getString(R.string.msg_should_reply_self));
        } else {
            mReplyCommentEntity = new NewComment();
            mReplyCommentEntity.setId(id);
            mReplyCommentEntity.setReply_name(username);
            mReplyCommentEntity.setReply_nickname(nickname);
            mReplyCommentEntity.setVid(mCurrentVideo.getVid());
            text = "@" + UserUtil.getUserRemark(getApplicationContext(), username, nickname) + ":";
        }
        mLiveCommentManager.getSendEdt().setText(text);
        // 移动光标至最后
        Editable editable = mLiveCommentManager.getSendEdt().getText();
        // This step is skipped when the text is empty.
        if (!TextUtils.isEmpty(editable)) {
            Selection.setSelection(editable, editable.length());
        }

    }

    private void hideLiveRoomBackground() {
        // INVISIBLE rather than GONE keeps the background's layout space.
        if (mLiveRoomBackground != null && mLiveRoomBackground.getVisibility() == View.VISIBLE) {
            mLiveRoomBackground.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This hides dialogs, popups, the keyboard and loading, then both end views, and finally the
     * whole root view.
     */
    private void hideAllViews() {
        closeDialog();
        hideLivingView();
        hideUserPopupView();
        hideChatInfoView();
        hideInputMethod();
        hideLiveRoomBackground();
        hideLoadingView();
        hideGuardView();
        if (mPlayEndView != null) {
            mPlayEndView.setVisibility(View.GONE);
        }
        if (mPlayEndViewLive != null) {
            mPlayEndViewLive.setVisibility(View.GONE);
        }
        if (null != rootView) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Tears down a running room before an end screen appears. It clears the solo-prepare flag and
     * red-pack visibility, and dismisses the price countdown and all red-pack dialogs. It also
     * closes popups, chat, input, loading and guard views and forces portrait.
     */
    protected void showPlayEndView(final VideoEntity2 user) {
        YZBApplication.getApp().setPrepareSolo(false);
        isRedPackShouldShow = false;
        if (priceCountDownDialog != null && priceCountDownDialog.isShowing()) {
            priceCountDownDialog.dismiss();
        }

        // 1: 直播中
        if (mHotLiveFlipManager != null && user != null && mLiveStatus == 1 && (mIsFromHotLive || isFromCategoryVideoList)) {
            mHotLiveFlipManager.removeVideoById(user.getVid());
        }
        if (publishRedPackDialog != null && publishRedPackDialog.isShowing()) {
            publishRedPackDialog.dismiss();
        }
        if (openCDEnvelopDialog != null && openCDEnvelopDialog.isShowing()) {
            openCDEnvelopDialog.dismiss();
        }
        if (openLimitEnvelopDialog != null && openLimitEnvelopDialog.isShowing()) {
            openLimitEnvelopDialog.dismiss();
        }
        if (detailRedPackDialog != null && detailRedPackDialog.isShowing()) {
            detailRedPackDialog.dismiss();
        }
        closeDialog();
        hideLivingView();
        hideUserPopupView();
        // If a game view is visible and this device is not recording, the method returns here
        // after showEmptyLiveRoom(). No end view is inflated, and the chat, loading and guard
        // views and the orientation stay as they were.
        if (null != mGameView && mGameView.getVisibility() == View.VISIBLE && !mIsRecording) {
            showEmptyLiveRoom();
            return;
        }
        FrameGiftManager.INSTANCE.setFrameVisible(View.INVISIBLE);
        hideChatInfoView();
        hideInputMethod();
        hideLiveRoomBackground();
        hideLoadingView();
        hideGuardView();
        changeScreenOrientationPortait();
        // isliving is true only when the room config says live and the ended video's name differs
        // from the user number stored in Preferences. It decides which of the two end views is
        // used below.
        final boolean isliving = mLiveRoomConfig != null && mLiveRoomConfig.isLive() && !user.getName().equals(Preferences.getInstance(this).getUserNumber());
        Logger.e("直播异常", " isliving ---> " + isliving);
        // The room manager is created on the first end and reused on later ones with the new
        // video. One instance therefore serves every video shown in this activity.
        if (mLiveRoomManager == null) {
            mLiveRoomManager = new LiveRoomManager(this, user, mRoomManagerListener);
            Logger.e("直播异常", " ---> mLiveRoomManager == null");
        } else {
            mLiveRoomManager.setCurrentVideo(user);
            Logger.e("直播异常", " ---> mLiveRoomManager.setCurrentVideo(mCurrentVideo);");
        }

        if (mMediaController != null) {
            mMediaController.hide();
            Logger.e("直播异常", " ---> mMediaController != null");
            if (bottomActionBarStatusView != null) {
                bottomActionBarStatusView.show();
            }

            if (mMediaController.getPopupWindow() != null && mMediaController.getPopupWindow().isShowing()) {
                mMediaController.getPopupWindow().dismiss();
            }
        }
        Logger.e("直播异常", " isliving ---> " + isliving + " mIsRollScreen --> " + mIsRollScreen + " !mAllowFlipVideo --> " + !mAllowFlipVideo);
        if (FlavorUtils.isFuRong()) {
            showFuRongLiveEndingPopup();
        } else {
            // The live_end_view_stub view is used when not living and either roll-screen is off or
            // flipping is allowed. Every other combination uses live_end_view_stub_new.
            if (!isliving && (!mIsRollScreen || mAllowFlipVideo)) {
                if (mPlayEndViewLive == null) {
                    Logger.e("直播异常", " ---> mPlayEndViewLive == null");
                    // A ViewStub can be inflated only once, after which it leaves the hierarchy.
                    // The inflated view is kept in the field, and later calls only make it visible
                    // again.
                    mPlayEndViewLive = ((ViewStub) findViewById(R.id.live_end_view_stub)).inflate();
                    mPlayEndViewLive.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The end view consumes touches so they don't reach the player
                            // beneath. When roll-screen and flipping are both on, it returns false
                            // so the gesture can pass through.
                            return !(mIsRollScreen && mAllowFlipVideo);
                        }
                    });

                    final View statusView = mPlayEndViewLive.findViewById(R.id.live_end_status);
                    if (statusView != null) {
                        setStatusHeight(statusView);
                    }
                } else {
                    mPlayEndViewLive.setVisibility(View.VISIBLE);
                    Logger.e("直播异常", " ---> mPlayEndViewLive.setVisibility(View.VISIBLE);");
                }
                // The last argument is true only when the video limit type is 7.
                mLiveRoomManager.showPlayEndView(mPlayEndViewLive, mRoomRiceRollCount, RecordHeadPhonto, mLiveConfig.getVideoLimitType() == 7);
            } else {
                if (mPlayEndView == null) {
                    Logger.e("直播异常", " ---> mPlayEndView == null");
                    mPlayEndView = ((ViewStub) findViewById(R.id.live_end_view_stub_new)).inflate();
                    mPlayEndView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return !(mIsRollScreen && mAllowFlipVideo);
                        }
                    });

                    final View statusView = mPlayEndView.findViewById(R.id.live_end_new_status);
                    if (statusView != null) {
                        setStatusHeight(statusView);
                    }
                } else {
                    mPlayEndView.setVisibility(View.VISIBLE);
                    Logger.e("直播异常", " ---> mPlayEndView.setVisibility(View.VISIBLE);");
                }
                // Without a flip manager the new end view is still shown, but showLivePlayEndView
                // is never called to fill it.
                if (mHotLiveFlipManager != null) {
                    Logger.e("直播异常", " ---> mHotLiveFlipManager != null");
                    mLiveRoomManager.showLivePlayEndView(mPlayEndView, mRoomRiceRollCount, (mIsRollScreen && mAllowFlipVideo), mIsFromHotLive, null, mLiveStatus);
                }
            }
        }
    }

    private void hideLoadingView() {
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both dialogs are nulled after dismiss, so the next use builds a fresh instance. The
     * grab-bench dialog gets cleanAndFinish() before it is dismissed.
     */
    private void closeDialog() {
        if (grabBenchAudienceDialog != null) {
            grabBenchAudienceDialog.cleanAndFinish();
            grabBenchAudienceDialog.dismiss();
            grabBenchAudienceDialog = null;
        }
        if (attentionDialog != null) {
            attentionDialog.dismiss();
            attentionDialog = null;
        }
    }

    /**
     * Nothing is shown while the activity is finishing. The dialog is built once and reused, and
     * its only button calls refreshAndFinish().
     */
    protected void showNetworkInvalidDialog() {
        if (isFinishing()) {
            return;
        }
        if (mNetworkInvalidDialog == null) {
            mNetworkInvalidDialog = DialogUtil.getOneButtonDialog(this,
                    getResources().getString(R.string.no_network_dialog), false,
                    false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshAndFinish();
                        }
                    });
        }
        mNetworkInvalidDialog.show();
    }

    /**
     * isShown() needs this view and all its ancestors to be visible. Only the newer end view is
     * checked here, not mPlayEndViewLive.
     */
    protected boolean isPlayEndViewShow() {
        return mPlayEndView != null && mPlayEndView.isShown();
    }

    protected void hideNetworkInvalidView() {
        View view = findViewById(R.id.net_error_tv);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * result is a string resource id. A value of 0 or less keeps the current text and only makes
     * the view visible.
     */
    protected void showNetworkInvalidView(int result) {
        TextView view = (TextView) findViewById(R.id.net_error_tv);
        if (view != null) {
            if (result > 0) {
                view.setText(result);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final View view) {
        final int vId = view.getId();
        switch (vId) {
            case R.id.player_bottom_chat_btn:
                showChatViewDialog(null, null, true);
                break;
            case R.id.player_bottom_room_chat_btn:
            case R.id.player_bottom_room_chat_btn_landscape:
                hideMoreBtnLayout();
                showChatViewDialog(null, null, true);
                break;

            case R.id.player_bottom_comment_btn:
            case R.id.player_bottom_comment_btn_landscape:
                showCommentTextBox();
                break;
            case R.id.player_bottom_home_btn:
                refreshAndFinish();
                break;
            case R.id.player_user_logo_iv:
                if (mCurrentVideo != null) {
                    showUserInfoPopUpView(mIsRecording ? mPref.getUserNumber() : mCurrentVideo.getName());
                }
                break;
            case R.id.player_anchor_follow_tv:
                if (guideTipViewFocus != null) {
                    guideTipViewFocus.setVisibility(View.GONE);
                }
                attentionApi(null);
                break;
            case R.id.iv_guard:
                showGuardViewDialog(-1);
                break;
            case R.id.live_gift_iv:
            case R.id.live_gift_iv_landscape:
                if (!isShowRecharge) {
                    showGiftDialog();
                } else {
                    showRechardDialog();
                }
                break;
            case R.id.live_room_gift_iv:
                if (giftTipView != null) {
                    giftTipView.setVisibility(View.GONE);
                }
                break;
            // 送红包入口
            case R.id.live_room_send_red_pack_iv:
                if (publishRedPackDialog == null) {
                    // Uses mVideoId when it is non-empty, otherwise the current video's vid. With
                    // no current video it falls back to mVideoId even if empty. The dialog is
                    // built once, so a later id change does not reach it.
                    String videoId = !TextUtils.isEmpty(mVideoId) ? mVideoId : (mCurrentVideo != null ? mCurrentVideo.getVid() : mVideoId);
                    publishRedPackDialog = new PublishRedPackDialog(this, videoId);
                }
                publishRedPackDialog.show();
                break;
            // 关闭房间
            case R.id.live_close_iv:
                // The marquee views are stopped, cleared and nulled before leaving the room.
                if (marqueeView != null) {
                    marqueeView.stopAnimation();
                    marqueeView = null;
                }
                if (hornMarqueeView != null) {
                    hornMarqueeView.setText("");
                    hornMarqueeView.stopScroll();
                    hornMarqueeView.setVisibility(View.GONE);
                    hornMarqueeView = null;
                }
                closeAgoraSDK();
                refreshAndFinish();

                // When the room was opened from a push or a share, the homepage is restarted after
                // finishing.
                if (getIntent().getBooleanExtra("extra_is_push", false) || getIntent().getBooleanExtra("extra_is_share", false)) {
                    reStartHomepage();
                }
                break;

            case R.id.player_bottom_game_btn:
            case R.id.player_bottom_game_btn_landscape:
                hideMoreBtnLayout();
                // The game toolbar opens only if a game view exists, the game list is non-empty
                // and the view is hidden. With an empty list and a hidden view the low-level toast
                // shows instead. If the view is already visible nothing happens.
                if (mGameView != null && mGameLists.size() > 0 && mGameView.getVisibility() != View.VISIBLE) {
                    showGameToolbars();
                } else {
                    if (mGameView != null && mGameView.getVisibility() != View.VISIBLE) {
                        SingleToast.show(PlayerActivity.this, this.getString(R.string.level_too_low));
                    }
                }
                break;
            case R.id.iv_vertical_screen:
                changeScreenOrientation();
                break;
            case R.id.good_buy_iv:
                new LiveRcvShoppingDialog(mActivity, mCurrentVideo.getAnchor_mall(), mCurrentVideo.getName(), mIsRecording).show();
                break;
            case R.id.player_bottom_progress_btn:
            case R.id.player_bottom_progress_btn_landscape:
                toggleProgressBar(true);
                break;
            case R.id.player_bottom_more_btn:
            case R.id.player_bottom_more_btn_landscape:
                // Landscape is switched back to portrait before the more dialog opens.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeScreenOrientationPortait();
                }
                showMoreDialog();
                break;

            case R.id.player_bottom_room_lottery_btn_landscape:
            case R.id.player_bottom_room_lottery_btn:
            case R.id.tv_living_icon_lottery_more:
                hideMoreBtnLayout();
                VideoEntity2 entity = mCurrentVideo;
                String vid;
                if (entity != null) {
                    vid = entity.getVid();
                } else {
                    // Without a current video, the lottery uses the room config's name as its id.
                    vid = mLiveRoomConfig.getName();
                }
                mLotteryDrawView.show(vid);
                // The lottery view gets its landscape layout only when the stored orientation
                // field says landscape, not the live configuration.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mLotteryDrawView.showLandsacape();
                }
                break;
            case R.id.player_bottom_memeda_btn:
            case R.id.player_bottom_memeda_landscape:
                sendMemedaGift();
                break;
            case R.id.player_bottom_clean_btn:
                // The clean button's selected state is the toggle. Selecting it hides the controls
                // and deselecting shows them again.
                if (!findViewById(R.id.player_bottom_clean_btn).isSelected()) {
                    findViewById(R.id.player_bottom_clean_btn).setSelected(true);
                    SingleToast.show(this, R.string.return_to_comment_pattern);
                    hideControlView();
                } else {
                    findViewById(R.id.player_bottom_clean_btn).setSelected(false);
                    SingleToast.show(this, R.string.return_to_comment_pattern);
                    showControlView();
                }
                break;
            case R.id.rice_roll_count_tv:
                // The contributor list opens only when the rice-roll count is positive. A new
                // dialog is built on every tap.
                if (mRiceRollCount > 0) {
                    mContributorListDialog = new RiceRollContributorListDialog(this, mCurrentVideo.getName(), getResources().getConfiguration().orientation, mLiveRoomConfig.isLive(), mCurrentVideo.getVid());
                    mContributorListDialog.show();
                }
                break;
            // A new sign-in fragment is created on every tap.
            case R.id.iv_sign:
                mLiveSignInFragment = new LiveSignInFragment();
                String id;
                if (mCurrentVideo != null) {
                    id = mPrepareEntity.getVid();
                } else if (mLiveRoomConfig != null) {
                    // Without a current video the room config name is used, and an empty id is
                    // passed when neither is available.
                    id = mLiveRoomConfig.getName();
                } else {
                    id = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("vid", id);
                mLiveSignInFragment.setArguments(bundle);
                mLiveSignInFragment.show(getFragmentManager(), "");
                break;
            case R.id.iv_close_game:
                closeGame();
                break;
            case R.id.fl_pk:
                onPkButtonClick();
                break;
            case R.id.player_bottom_portrait_screen_btn:
            case R.id.player_bottom_portrait_screen_btn_landscape:
                changeScreenOrientation();
                break;
            case R.id.tv_living_icon_game_more:
                hideMoreBtnLayout();
                if (mGameView != null && mGameLists.size() > 0 && mGameView.getVisibility() != View.VISIBLE) {
                    showGameToolbars();
                } else {
                    if (mGameView != null && mGameView.getVisibility() != View.VISIBLE) {
                        SingleToast.show(PlayerActivity.this, this.getString(R.string.level_too_low));
                    }
                }
                break;
            case R.id.tv_living_icon_letter_more:
                hideMoreBtnLayout();
                showChatViewDialog(null, null, true);
                break;
        }
    }

    private void showMoreDialog() {
        // The dialog is built once and reused. Its constructor arguments, including mShowSeat, are
        // taken at first creation, while the listeners read the fields at click time.
        if (null == roomMoreDialog) {
            roomMoreDialog = new LiveRoomMoreDialog(this, false, true, true, mShowSeat, new RecorderMoreDialogAdapter.OnRecorderMoreItemClickedListener() {
                @Override
                public void recorderMoreItemClicked(int groupPosition, ShowMoreBean showMoreBean, AppCompatCheckedTextView appCompatCheckedTextView, AppCompatImageView appCompatImageView) {
                    // Each item first dismisses the menu so the page or dialog it opens is not
                    // stacked on top of it.
                    roomMoreDialog.dismiss();
                    if (showMoreBean.clickPosition == LiveRoomMoreDialog.AUDIENCE_PRIVATE_LETTERS) {
                        showChatViewDialog(null, null, true);
                    } else if (showMoreBean.clickPosition == LiveRoomMoreDialog.AUDIENCE_MISSION_CENTER) { //每日任务
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(mPref.getString("key_living_daliy_task"))
                                .withSpecialType(7)
                                .withTitle(getString(R.string.my_task))
                                .withType(0)
                                .withFromLiveRoom(true));
                    } else if (showMoreBean.clickPosition == LiveRoomMoreDialog.AUDIENCE_GAME_LOBBY) {//游戏
                        openGameRoom();
                    } else if (showMoreBean.clickPosition == LiveRoomMoreDialog.AUDIENCE_GAME_MALL) {//游戏商城
                        new YuanBaoMallDialog(PlayerActivity.this).showWeb(mPref.getString("key_game_score_shop"), "");
                    } else if (showMoreBean.clickPosition == LiveRoomMoreDialog.AUDIENCE_ACHIEVEMENT) {//我的成就
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(mPref.getString("key_living_chengjiu"))
                                .withSpecialType(8)
                                .withTitle(getString(R.string.my_achievement))
                                .withType(0)
                                .withFromLiveRoom(true));
                    } else if (showMoreBean.clickPosition == LiveRoomMoreDialog.AUDIENCE_TITLE_MANAGEMENT) {//管理
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(mPref.getString("key_living_chenhao"))
                                .withSpecialType(9)
                                .withTitle(getString(R.string.title_management))
                                .withType(0)
                                .withFromLiveRoom(true));
                    } else if (showMoreBean.clickPosition == LiveRoomMoreDialog.SCREEN_CAPTURE) {//截屏分享
                        startCaptureShare();
                    } else if (showMoreBean.clickPosition == LiveRoomMoreDialog.AUDIENCE_PUBLISH_RED_PACK) {//红包
                        if (null == publishRedPackDialog) {
                            // An empty mVideoId falls back to the current video's vid. The dialog
                            // is created once, so the id chosen here stays fixed for later opens.
                            String videoId = TextUtils.isEmpty(mVideoId) && mCurrentVideo != null ? mCurrentVideo.getVid() : mVideoId;
                            publishRedPackDialog = new PublishRedPackDialog(PlayerActivity.this, videoId);
                        }
                        publishRedPackDialog.show();
                    } else if (showMoreBean.clickPosition == LiveRoomMoreDialog.AUDIENCE_H5_RECHARGE) {//充值
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(mPref.getString("key_live_room_recharge_path"))
                                .withSpecialType(0)
                                .withType(0)
                                .withFromLiveRoom(true));
                    }
                }
            });
            roomMoreDialog.setOnShareLiveRoomListener(new LiveRoomMoreDialog.OnShareLiveRoomListener() {
                @Override
                public void shareByType(int shareVisitorsType) {
                    roomMoreDialog.dismiss();
                    mShareType = shareVisitorsType;
                    // With no current video the copy option matches neither this nor the promotion
                    // branch, so it falls through to the generic branch below.
                    if (mShareType == R.id.menu_share_copy_url && mCurrentVideo != null) {//复制链接
                        Utils.copyToClipboard(PlayerActivity.this, mCurrentVideo.getShareUrl());
                    } else if (mShareType == R.id.menu_share_wx_promotion || mShareType == R.id.menu_share_friend_promotion) {
                        //微信推广分享
                        String promotionUrlAddedAppName = ShareDialogUtils.addAppName(mPref.getString("key_param_promotion_url"));
                        // An empty promotion URL only shows a toast; nothing is shared.
                        if (TextUtils.isEmpty(promotionUrlAddedAppName)) {
                            SingleToast.show(PlayerActivity.this, getString(R.string.share_url_error));
                        } else {
                            // The logo is read from the app's private files directory.
                            String logoFilePath = getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                            //取得分享文字的标题、描述
                            String[] titleAndDescript = Utils.getShareTitleAndDescript(PlayerActivity.this, 15,
                                    mPref.getUserNickname(), "", "", "");
                            ShareContentWebpage shareContentWebpage;
                            //如果返回null 用本地标题、描述
                            if (titleAndDescript == null) {
                                shareContentWebpage = new ShareContentWebpage(getString(R.string.wait_for_you), getString(R.string.come_here, mPref.getUserNickname()), promotionUrlAddedAppName, logoFilePath);
                            } else {
                                shareContentWebpage = new ShareContentWebpage(titleAndDescript[0], titleAndDescript[1], promotionUrlAddedAppName, logoFilePath);
                            }
                            if (mShareType == R.id.menu_share_wx_promotion) {
                                Utils.shareContent(mActivity, "weixin", shareContentWebpage, "video");
                            } else {
                                Utils.shareContent(mActivity, "weixin_circle", shareContentWebpage, "video");
                            }
                            dismissLoadingDialog();
                        }
                    } else {
                        //非录制时按直播间、直播、自己或他人的视频取不同的分享文案
                        if (!mIsRecording) {
                            if (mCurrentVideo == null) {
                                return;
                            }
                            // A video counts as the user's own when its name equals the user
                            // number.
                            boolean isOwn = mCurrentVideo.getName().equals(mPref.getUserNumber());
                            // A live room takes priority over live, then own versus others' video:
                            // live room gives 7, live gives 1, own gives 2, anyone else's gives 3.
                            // mLiveRoomConfig must be non-null here.
                            int what = mLiveRoomConfig.isLiveRoom() ? 7 : (mLiveRoomConfig.isLive() ? 1 : (isOwn ? 2 : 3));
                            String[] titleAndDescript = Utils.getShareTitleAndDescript(PlayerActivity.this, what,
                                    mPref.getUserNickname(), mCurrentVideo.getTitle(), mCurrentVideo.getName(), "");
                            //如果返回null 用本地标题、描述
                            if (titleAndDescript == null) {
                                titleAndDescript = new String[]{getString(R.string.wait_for_you), getString(R.string.come_here, mPref.getUserNickname())};
                            }
                            shareVideo(titleAndDescript[0], titleAndDescript[1], mCurrentVideo.getShareUrl(),
                                    mCurrentVideo.getShareThumbUrl());
                        } else {
                            // The recorder share type is set before sharing, and the share carries
                            // only the user's logo with empty title, description and URL.
                            mRecorderShareType = 2;
                            shareVideo("", "", "", YZBApplication.getUser_2().getLogourl());
                        }
                    }
                }
            });
        }
        // Because the dialog is cached, this flag is recomputed on every open. It is true only in
        // portrait, with a QR code URL and a live config.
        roomMoreDialog.setIsLiveRoom(!isLandScape && !TextUtils.isEmpty(shareQRCodeUrl) && mLiveRoomConfig != null && mLiveRoomConfig.isLive());
        roomMoreDialog.show(isInLiving, isInPKing,true);
    }

    protected void startCaptureShare() {
        // Window capture is enabled before the screenshot is taken. mCurrentVideo must be non-null
        // here.
        enableWindowCapture();
        ScreenCaptureUtil.shareScreenCapture(mActivity, shareQRCodeUrl, mCurrentVideo.getName(), authorNickName);
    }

    private void closeGame() {
        rlGame.setVisibility(View.INVISIBLE);
        // The comment list's parent must be a LinearLayout, or this cast fails.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
        params.bottomMargin = 0;
        mCommentListView.setLayoutParams(params);
        moveDownBottomBar();
        resetLayoutWhenKeyboardClosed();
        if (null != bottomActionBar) {
            bottomActionBar.setVisibility(View.VISIBLE);
        }
    }

    private void changeScreenOrientationHorizontal() { //横屏调节
        // An undefined orientation leaves everything unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        orientation = Configuration.ORIENTATION_LANDSCAPE;
        if (giftDialog != null) {
            giftDialog.setOrientation(orientation);
        }
        if (mKsVideoView != null) {
            // Landscape uses scaling mode 2 and portrait uses mode 1, the same pairing as in
            // changeScreenOrientation.
            mKsVideoView.setVideoScalingMode(2);
        }
        for (OrientationStatusView view : statusViews) {
            view.setOrientation(orientation);
        }
        if (bottomPortraitScreenStatusView != null) {
            bottomPortraitScreenStatusView.show();
        }
        iconChargeLand.setImageResource(R.drawable.living_icon_gif_more);
    }

    protected void changeScreenOrientationPortait() {
        // The gift dialog must already exist, created through initGiftDialog. It is dismissed even
        // when the screen is already portrait.
        giftDialog.dismiss();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        isLandScape = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        orientation = Configuration.ORIENTATION_PORTRAIT;
        graffiti_display_view.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        if (mKsVideoView != null) {
            mKsVideoView.setVideoScalingMode(1);
        }
        for (OrientationStatusView view : statusViews) {
            view.setOrientation(orientation);
        }
    }

    private void changeScreenOrientation() { //横屏，竖屏切换调节
        // The toggle follows the current configuration, not the orientation field, so the two can
        // differ until the rotation is applied.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            if (mKsVideoView != null) {
                mKsVideoView.setVideoScalingMode(2);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientation = Configuration.ORIENTATION_PORTRAIT;
            if (mKsVideoView != null) {
                mKsVideoView.setVideoScalingMode(1);
            }
        }
        for (OrientationStatusView view : statusViews) {
            view.setOrientation(orientation);
        }
    }

    /*
     * 新消息到来
     */
    private void showNewComment() {
        // A zero-size batch returns at once, so the list is neither re-rendered nor scrolled.
        if (mNewComments.size() == 0) {
            return;
        }
        // The field is replaced by a new filtered list, so the system messages dropped here are
        // gone before they reach mCommentList.
        mNewComments = filterSystemMessage(mNewComments);
        mCommentList.addAll(mNewComments);
        filterEmptyMessage();
        mCommentAdapter.notifyChanged();
        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
        // Clearing empties the buffer so the next batch starts fresh.
        mNewComments.clear();
        // The list is only made visible for channel 0, and only once it holds at least one
        // comment.
        if (whichCommentChannel == 0 && mCommentList.size() > 0 && mCommentListView.getVisibility() != View.VISIBLE) {
            mCommentListView.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 过滤系统消息
     */
    private List<NewComment> filterSystemMessage(List<NewComment> comments) {
        List<NewComment> resultComments = new ArrayList<NewComment>();
        for (NewComment newComment : comments) {
            //名称为"0"且内容以"(斗地主)"开头的系统消息过滤掉
            if (!TextUtils.isEmpty(newComment.getName()) && newComment.getName().equals("0") && newComment.getContent().startsWith("(斗地主)")) {
                continue;
            }
            resultComments.add(newComment);
        }
        return resultComments;
    }

    /*
     * 过滤直播间消息中为空的信息
     */
    private void filterEmptyMessage() {
        List<NewComment> removeList = new ArrayList<>();
        for (NewComment bean : mCommentList) {
            // Entries are removed only when both content and custom content are empty. They are
            // collected first and removed after the loop, because removing while iterating a list
            // throws ConcurrentModificationException.
            if (TextUtils.isEmpty(bean.getContent()) && TextUtils.isEmpty(bean.getCustomContent())) {
                removeList.add(bean);
            }
        }
        mCommentList.removeAll(removeList);
    }

    /**
     * 隐藏游戏界面
     */
    private void hideGameView() {
        // The game container is hidden first. If the game view itself is still visible, the method
        // stops here, leaving the bar and comment margins as they are.
        if (null != rlGame && rlGame.getVisibility() == View.VISIBLE) {
            rlGame.setVisibility(View.INVISIBLE);
        }
        if (mGameView != null && mGameView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (null != bottomActionBarParams) {
            // The bottom bar is restored to a 12dp bottom margin.
            bottomActionBarParams.bottomMargin = ViewUtil.dp2Px(this, 12);
            bottomActionBar.setLayoutParams(bottomActionBarParams);
        }
        if (null != rlGame) {
            rlGame.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
        params.bottomMargin = 0;
        mCommentListView.setLayoutParams(params);
    }

    private void showGiftDialog() {
        // The dialog is reused, so the pk id, anchor, guard options and video id are refreshed on
        // every open before the package is loaded.
        initGiftDialog();
        giftDialog.setPkId(mPkId);
        if (null != mCurrentVideo) {
            giftDialog.setAnchorNumber(mCurrentVideo.getName());
            giftDialog.setAnchorNick(mCurrentVideo.getNickname());
            giftDialog.guardianAdvance = mCurrentVideo.guardianAdvance;
        }
        giftDialog.setGuardOptions(mGuardOptions);
        giftDialog.setVideoId(mVideoId);
        giftDialog.initPackage();
        openGiftTool();
    }

    private void initGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, false);
            giftDialog.setAnchorView(mBubbleView);
            giftDialog.setSendGiftCallBack(new GiftDialog.SendGiftCallBack() {
                @Override
                public void sendGift() {

                }

                @Override
                public void showVipLevel(int level) {

                }

                @Override
                public void jumpToCashInActivity() {
                    EventBus.getDefault().post(new OpenRecharge());
                }

                @Override
                public void useHornTool(int toolId) {//点击使用喇叭
                    hornToolId = toolId;
                    // The horn dialog is created once. hornToolId is recorded first so the send
                    // knows which horn was chosen.
                    if (hornRunwayDialog == null) {
                        hornRunwayDialog = new HornRunwayDialog(PlayerActivity.this, message -> {
                            sendHornContent(message);
                        });
                    }
                    hornRunwayDialog.show();
                }

                @Override
                public void showOtherView() {

                }

                @Override
                public void onNameChanged(String name) {
                    // The rename applies only when mVideoId currently equals the video's name and
                    // the new name is not empty. Both are then updated together, and mCurrentVideo
                    // must be non-null.
                    if (mVideoId != null && mVideoId.equals(mCurrentVideo.getName()) && !TextUtils.isEmpty(name)) {
                        mVideoId = name;
                        mCurrentVideo.setName(mVideoId);
                    }
                }
            });
            giftDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                }
            });
            giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Current state is cleared on every dismiss, so the next open starts from
                    // nothing.
                    giftDialog.cleanCurrent();
                }
            });
        }
    }

    protected void showGameToolbars() {
        // The no-argument form always passes false.
        showGameToolbars(false);
    }

    /**
     * Does nothing while a game is already running. If mGameLists is null it only requests the
     * data and returns, so the panel opens on a later call. The grid is padded to 8 entries, and
     * padded entries have no name and ignore clicks.
     */
    protected void showGameToolbars(final boolean isFromLiving) {
        if (mGameView.getVisibility() == View.VISIBLE){
            return;
        }

        if(mGameLists == null){
            getGameData();
            return;
        }

        // pad the game grid up to 8 cells
        if(mGameLists.size()<8){
            // Padding is added to mGameLists itself, so it stays for later calls. For example, 5
            // games get 3 blank entries, and 8 or more get none.
            int mustAdd = 8 - mGameLists.size();
            for (int i = 0; i < mustAdd; i++) {
                mGameLists.add(new GameInPlayerEntity());
            }
        }

        rlGame.setVisibility(View.VISIBLE);

        if(bottomActionBarStatusView!= null){
            bottomActionBarStatusView.hide();
        }

        ImageView mIvCloseGame = findViewById(R.id.iv_close_game);
        if(mIvCloseGame!=null){
            mIvCloseGame.setOnClickListener(this);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlGame.getLayoutParams();
        if (orientation == 2) {
            params.height = ViewUtil.getScreenWidthInt(this);
            params.width = ViewUtil.getScreenWidthInt(this) / 2;
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            // In portrait the panel height is screen width / 1.4. For example, 1080 px gives 771
            // px. The comment list margin is 1080 / 1.4 - 10 = 761 px, so the comments stay above
            // the panel.
            params.height = (int) (ViewUtil.getScreenWidth(this) / 1.4);
            LinearLayout.LayoutParams bigmentParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
            bigmentParams.bottomMargin = (int) (ViewUtil.getScreenWidth(this) / 1.4 - 10);
            mCommentListView.setLayoutParams(bigmentParams);
        }

        // Closing the game undoes the layout changes made on opening: the action bar is shown
        // again, the comment margin is set back to 0, and the bottom bar returns to 12dp.
        mGameView.setListener(new GameView.OnCloseListener() {
            @Override
            public void close() {

                if(bottomActionBarStatusView!=null){
                    bottomActionBarStatusView.show();
                }


                LinearLayout.LayoutParams bigmentParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
                bigmentParams.bottomMargin = 0;
                mCommentListView.setLayoutParams(bigmentParams);

                moveDownBottomBar();
                resetLayoutWhenKeyboardClosed();
                isGame(false);
            }
        });

        rlGame.setLayoutParams(params);
        rlGame.setVisibility(View.VISIBLE);

        mRecyclerGame = findViewById(R.id.recycle_game);
        // With 4 columns, the 8 padded entries form two full rows.
        mRecyclerGame.setLayoutManager(new GridLayoutManager(PlayerActivity.this, 4));
        final GameInPlayerAdapter gameInPlayerAdapter = new GameInPlayerAdapter(PlayerActivity.this, mGameLists);
        mRecyclerGame.setAdapter(gameInPlayerAdapter);
        gameInPlayerAdapter.setListener(new OnClickListener<GameInPlayerEntity>() {
            @Override
            public void click(GameInPlayerEntity gameInPlayerEntity) {
                if(TextUtils.isEmpty(gameInPlayerEntity.getName())){
                    return;
                }

                mGameEntity = gameInPlayerEntity;

                // When the panel is opened from a live stream, only the game whose name equals
                // R.string.ddz can start. Any other game shows a toast instead.
                if (isFromLiving && !getString(R.string.ddz).equals(gameInPlayerEntity.getName())) {

                    SingleToast.show(PlayerActivity.this, getString(R.string.is_recorder_cant_game));

                } else {

                    showWebView(isFromLiving);
                }
            }
        });

    }

    /**
     * Hides the grid and starts the chosen game. The user from YZBApplication.getUser_2() and
     * mCurrentVideo are dereferenced without a check, so both must be set before this runs.
     */
    private void showWebView(boolean isFromLiving){
        // INVISIBLE rather than GONE, so the panel keeps its space in the layout.
        rlGame.setVisibility(View.INVISIBLE);

        mGameView.setVisibility(View.VISIBLE);
        User user = YZBApplication.getUser_2();

        if (orientation == 2) {
            if(bottomActionBarStatusView!=null){
                bottomActionBarStatusView.hide();
            }

        } else {
            if(bottomActionBarParams!=null){

                // Raises the action bar over the game panel. For example, 1080 / 1.4 gives 771 px,
                // plus 4dp converted to px.
                bottomActionBarParams.bottomMargin = (int)(ViewUtil.getScreenWidth(this) / 1.4) + ViewUtil.dp2Px(this, 4);
                bottomActionBar.setLayoutParams(bottomActionBarParams);
                bottomActionBarStatusView.show();

            }
        }

        moveUpOptionsView();

        mGameView.startGame(user.getName(), mCurrentVideo.getName(),
                user.getNickname(), isFromLiving, mGameEntity, orientation);
    }


    /**
     * 12dp is the bottom margin the action bar has when no game panel is open.
     */
    protected void moveDownBottomBar() {
        if(bottomActionBarParams!=null){
            bottomActionBarParams.bottomMargin = ViewUtil.dp2Px(this, 12);
            bottomActionBar.setLayoutParams(bottomActionBarParams);
        }
    }


    /**
     * Skipped on the FuRong flavor. Otherwise message 119 is removed before being queued again, so
     * repeated calls never stack up and it fires 5 seconds after the last call.
     */
    private void actionGiftButton(boolean isClick, int mLastCount, String giftType) {
        if (FlavorUtils.isFuRong()) {
            return;
        }
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000L);
    }


    public void moveUpOptionsView() {
        if (mIsRecording) {
        }
    }

    private void hideGiftButton() {
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
    }


    /**
     * Does nothing in a live room or before both the controller and the video view exist. Playback
     * controls and the bottom action bar are never visible together.
     */
    private void toggleProgressBar(boolean isLiving) {
        if (mMediaController == null || mKsVideoView == null || mLiveRoomConfig.isLiveRoom()) {
            return;
        }

        if (isLiving) {


            if(bottomActionBarStatusView!=null){
                bottomActionBarStatusView.hide();
            }
            mMediaController.show();

        } else {

            if(bottomActionBarStatusView!=null){
                bottomActionBarStatusView.show();
            }
            mMediaController.hide();
        }
    }

    /**
     * Applies the layout for the new orientation. Landscape shrinks the comment and fan-pool lists
     * to 75dp, moves the runway to 200dp, hides the shop and game entries, and turns flipping off.
     * Portrait restores these values.
     */
    private void handleScreenOrientationChange(final Configuration newConfig) {
        Logger.d("PlayerActivity", "handleScreenOrientationChange: " + newConfig.orientation + "==" + orientation);
        // Every registered status view is switched before the per-orientation changes below.
        for (OrientationStatusView view : statusViews) {
            view.setOrientation(newConfig.orientation);
            view.update();
        }
        if (mLiveRoomConfig.isLive()) {
            if (bottomProgressBtnStatusView != null) {
                // Set after the loop, so for live streams the progress button ends hidden whatever
                // the update did.
                bottomProgressBtnStatusView.setViewVisibleStatus(View.GONE);
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            live_operation.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
            layoutParams.height = ViewUtil.dp2Px(getApplicationContext(), 75);
            mCommentListView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams poolParams = (LinearLayout.LayoutParams) fansGroupPoolRV.getLayoutParams();
            poolParams.height = ViewUtil.dp2Px(getApplicationContext(), 75);
            fansGroupPoolRV.setLayoutParams(poolParams);
            FrameLayout.LayoutParams paramsF = (FrameLayout.LayoutParams) gameRunwayLayout.getLayoutParams();
            paramsF.setMarginStart(ViewUtil.dp2Px(getApplicationContext(), 200));
            gameRunwayLayout.setLayoutParams(paramsF);
            mGoodBuyIv.setVisibility(View.GONE);
            iv_gameTop.setVisibility(View.GONE);
            mIsFlip = false;
            mVerticalFlipViewWrapper.allowFlip(mIsFlip);
            // The wrapper is laid out and redrawn again so the new flip setting takes effect.
            mVerticalFlipViewWrapper.requestLayout();
            mVerticalFlipViewWrapper.invalidate();

            if (mLiveCommentManager != null) {
                mLiveCommentManager.hidePlusIv();
            }

            RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) mKsVideoView.getLayoutParams();
            videoParams.topMargin = 0;
            mKsVideoView.setLayoutParams(videoParams);


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            FrameLayout.LayoutParams paramsF = (FrameLayout.LayoutParams) gameRunwayLayout.getLayoutParams();
            paramsF.setMarginStart(ViewUtil.dp2Px(getApplicationContext(), 12));
            gameRunwayLayout.setLayoutParams(paramsF);


            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCommentListView.getLayoutParams();
            layoutParams.width = ViewUtil.dp2Px(getApplicationContext(), 240);
            layoutParams.height = ViewUtil.dp2Px(getApplicationContext(), 110);
            mCommentListView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams poolParams = (LinearLayout.LayoutParams) fansGroupPoolRV.getLayoutParams();
            poolParams.width = ViewUtil.dp2Px(getApplicationContext(), 240);
            poolParams.height = ViewUtil.dp2Px(getApplicationContext(), 110);
            fansGroupPoolRV.setLayoutParams(poolParams);


            // the shop entry is shown only when the anchor has a mall
            if (mCurrentVideo != null && !TextUtils.isEmpty(mCurrentVideo.getAnchor_mall())) {
                mGoodBuyIv.setVisibility(View.VISIBLE);
            } else {
                mGoodBuyIv.setVisibility(View.GONE);
            }

            live_operation.setVisibility(View.VISIBLE);
            if (mPref.getBoolean("key_param_show_full_game", false)) {
                if (mIsRecording) {
                } else {
                }
            }


            // Vertical flipping comes back in portrait only when both flags allow it.
            mIsFlip = mAllowFlipVideo && mIsRollScreen;
            mVerticalFlipViewWrapper.allowFlip(mIsFlip);
            mVerticalFlipViewWrapper.requestLayout();
            mVerticalFlipViewWrapper.invalidate();

            if (mLiveCommentManager != null) {
                mLiveCommentManager.showPlusIv();
            }

            if(isHorizontalScreen){

                RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) mKsVideoView.getLayoutParams();
                // This offset is in raw pixels, not dp. Landscape resets it to 0.
                videoParams.topMargin = -300;
                mKsVideoView.setLayoutParams(videoParams);



            }else{
                if(statusViews!=null&&bottomPortraitScreenStatusView!=null){
                    mHorizontalScreenIv.setVisibility(View.GONE);
                    // Once removed from statusViews, this view is left out of all later
                    // orientation changes and stays hidden.
                    statusViews.remove(bottomPortraitScreenStatusView);
                    bottomPortraitScreenStatusView.setViewVisibleStatus(View.GONE);
                }
            }


        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleScreenOrientationChange(newConfig);
    }

    /**
     * Back is handled in this order. A confirm dialog appears while a game runs (unless
     * recording). Landscape returns to portrait. An open user dialog is dismissed. In a live room,
     * hidden controls are revealed first and a later press exits. A visible pay preview just
     * finishes. Otherwise the room is exited.
     */
    @Override
    public void onBackPressed() {
        // while a game is open (and not recording), ask before leaving
        if (!mIsRecording && mGameView.getVisibility() == View.VISIBLE) {
            DialogUtil.getButtonsDialog(this,
                    getString(R.string.is_close_live),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
            return;
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changeScreenOrientationPortait();
        } else {
            hideChatInfoView();
            hideGuardView();

            if (mUserInfoDialog != null && mUserInfoDialog.isShowing()) {
                mUserInfoDialog.dismiss();
                return;
            }
            if (mLiveRoomConfig.isLiveRoom()) {
                if (mOperationView != null && !mOperationView.isShown()) {
                    // The first press only brings the controls back. The next press leaves the
                    // room.
                    showControlView();
                    return;
                } else {

                    exitLiveRoom();

                    return;
                }

            }

            if (mPayPreView != null && mPayPreView.getVisibility() == View.VISIBLE) {
                finish();
                return;
            }

            mBackPressed = true;
            exitLiveRoom();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    /**
     * Needs mPrepareEntity and a non-empty mVideoId, or it only shows a toast. A player that is
     * still playing is reported, stopped and reset before the new path is set.
     */
    private void startWatchLive(int videoMode) {

        StatisticsUtil.statisticEvent("play_video");
        resetMicPermission();
        if (mPrepareEntity == null || TextUtils.isEmpty(mVideoId)) {
            SingleToast.show(this, R.string.msg_video_url_null);
            return;
        }

        if (mKsVideoView != null && mKsVideoView.isPlaying()) {
            QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
            mKsVideoView.stop();
            mKsVideoView.reset();
        }
        if (mLiveRoomConfig.isLive() && !TextUtils.isEmpty(mPlayUrl)) {

            if (mActivityslider != null) {
                // mActivityList must be non-null here. The slider shows only when there are
                // activities and pkStatus is 0.
                if (mActivityList.size() > 0 && pkStatus == 0) {
                    mActivityslider.setVisibility(View.VISIBLE);
                } else {
                    mActivityslider.setVisibility(View.GONE);
                }

            }

            // Orientation is forced only for live streams with a play URL: mode 1 means landscape
            // (orientation 2), anything else portrait (1). The graffiti view takes the current
            // value in every case.
            if (videoMode == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                orientation = 2;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientation = 1;
            }

        }
        graffiti_display_view.setOrientation(orientation);
        setVideoPath(videoMode, mPlayUrl, mLiveRoomConfig.isLive());
    }

    /**
     * The exit path depends on the build. FuRong shows a recommendation dialog, builds with
     * float-window support may keep playing in a floating window, and all others go straight back.
     */
    private void exitLiveRoom() {
        if (FlavorUtils.isFuRong()) {
            if (mCurrentVideo == null || isClickToOtherRoom) {
                super.onBackPressed();
                return;
            }
            String liveId = mCurrentVideo.getName();
            // The dialog is built once and reused. Its lambdas read mCurrentVideo and mPlayUrl
            // when they run, not when the dialog is built.
            if (mLiveRecommendDialog == null) {
                mLiveRecommendDialog = new LiveRecommendDialog.Builder(getSupportFragmentManager())
                        .setOnItemClickListener(recommendUserEntity -> {
                            RecommendUserLiveEntity live = recommendUserEntity.getLive();
                            // An entry without a live stream opens that user's page. An entry with
                            // one reopens this activity for the new video, and
                            // overridePendingTransition(0, 0) turns off the switch animation.
                            if (live == null) {
                                String userId = recommendUserEntity.getName();
                                startActivity(new Intent(PlayerActivity.this, UserCenterActivity.class)
                                        .putExtra("extra_user_id", userId));
                                finish();
                            } else {
                                finish();
                                Intent intent = new Intent();
                                intent.setClass(PlayerActivity.this, getClass());
                                intent.putExtra("extra_video_id", live.getVid());
                                // 0 is the fallback passed when the permission string cannot be
                                // read as an int.
                                intent.putExtra("extra_video_permission", StringUtils.formatToInt(live.getPerm(), 0));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                            return null;
                        })
                        .setOnExitClickListener(liveRecommendDialog -> {
                            // An ended stream leaves directly. Otherwise playback moves to a
                            // floating window, and the dialog closes and the activity finishes
                            // only once the window's callback runs. If the window cannot be shown,
                            // normal back happens.
                            if (mIsLivingEnd) {
                                super.onBackPressed();
                            } else {
                                if (!FloatWindowManager.getInstance().showFloatVideoWindow(PlayerActivity.this, mCurrentVideo, mPlayUrl, mCurrentVideo.getVid(), () -> {
                                    liveRecommendDialog.dismiss();
                                    Logger.e("进入房间", "开启悬浮窗...");
                                    finish();
                                })) {
                                    super.onBackPressed();
                                }
                            }
                            return null;
                        })
                        .create();
            }
            // The dialog is shown only when rootView exists and is not currently shown.
            if (rootView == null || rootView.isShown()) {
                return;
            }
            mLiveRecommendDialog.show(liveId);
        } else if (ChannelUtil.isSupportVideoFloatConfig()) {
            // A floating window is offered only for a video that is still living (getLiving() ==
            // 1), not horizontal-screen, not ended, and not being left for another room.
            if (mCurrentVideo == null || isHorizontalScreen || isClickToOtherRoom) {
                super.onBackPressed();
            } else {
                if (mIsLivingEnd || (mCurrentVideo.getLiving() != 1)) {
                    super.onBackPressed();
                } else {
                    if (!FloatWindowManager.getInstance().showFloatVideoWindow(PlayerActivity.this, mCurrentVideo,
                            mPlayUrl, mCurrentVideo.getVid(), () -> super.onBackPressed())) {
                        super.onBackPressed();
                    }
                }
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * An existing helper is pointed at the current video and reused. A new one is created only
     * when the video has a chat host IP and mBubbleView exists; otherwise no connection is tried.
     */
    protected void chatServerInit(boolean isReconnect) {
        if (mChatHelper != null) {
            mChatHelper.setCurrentVideo(mCurrentVideo);
            mChatHelper.chatServerInit(isReconnect);
        } else {
            if (mCurrentVideo != null && !TextUtils.isEmpty(mCurrentVideo.getHcsIp()) && mBubbleView != null) {
                mChatHelper = new ChatHelper(this, mCurrentVideo, this);
                mChatHelper.chatServerInit(isReconnect);
            }
        }
    }

    protected void chatServerDestroy() {
        Logger.e("ssss", "chatServerDestroy");
        if (mChatHelper != null) {
            mChatHelper.chatServerDestroy();
        }
    }

    @Override
    public void onConnectError(String info) {
        // Connection errors are only logged here, and nothing is retried.
        Logger.w("PlayerActivity", "socket connect chat server error:  " + info);
    }


    @Override
    public void onJoinOK(JoinOk mJoinOk) {
        Logger.e("进入房间", "onJoinOK");
        Logger.i("PlayerActivity", "socket onJoinOK(), " + mJoinOk);
        if(mJoinOk == null || mJoinOk.getWatching_list() == null || isFinishing()) {
            return;
        }

        for (int i = 0; i < mJoinOk.getWatching_list().size(); i++) {
            WatchingUserEntity watchingEntity = mJoinOk.getWatching_list().get(i);
            // The current user is matched by name. The first match sets inFansGroupLabel; with no
            // match, the previous value stays.
            if (TextUtils.equals(YZBApplication.getUser_2().getName(), watchingEntity.getName())) {
                inFansGroupLabel = watchingEntity.getFgt();
                Logger.e("进入房间", "onJoinOK【自己】 --> " + watchingEntity.toString());
                Logger.e("进入房间", "onJoinOK【自己】 --> inFansGroupLabel = " + inFansGroupLabel);
                break;
            }
        }
        // Comments are replaced, not merged, so a rejoin doesn't duplicate history.
        mCommentList.clear();
        if (mJoinOk.getComments() != null) {
            mCommentList.addAll(filterSystemMessage(mJoinOk.getComments()));
        }
        filterEmptyMessage();
        mCommentAdapter.notifyChanged();
        mCommentListView.scrollToPosition(0);

        mWatchingUsers.clear();
        if (mJoinOk.getWatching_list() != null) {
            mWatchingUsers.addAll(mJoinOk.getWatching_list());
        }
        // The author id is set before the list is refilled, so the adapter has it when the new
        // entries are added.
        if(mCurrentVideo != null) {
            mWatchingAdapter.setArthorId(mCurrentVideo.getName());
        }
        mWatchingAdapter.clearData();
        if (mJoinOk.getWatching_list() != null) {
            mWatchingAdapter.addAll(mJoinOk.getWatching_list());
        }
        // Deduplicates by watcher after the bulk add.
        mWatchingAdapter.removeSameWatcher();

        LinearLayoutManager mWatchListLayoutMgr = ((LinearLayoutManager) mWatchingUserRecyclerView.getLayoutManager());
        // Reverse layout together with stack-from-end keeps the list anchored at its end.
        mWatchListLayoutMgr.setReverseLayout(true);
        mWatchListLayoutMgr.setStackFromEnd(true);

        //更新赞的数量（仅主播使用）
        if (mIsRecording && mJoinOk.getVideo_info() != null) {
            mBubbleView.addLikeCount(mJoinOk.getVideo_info().getLike_count());
        }
    }

    @Override
    public void onNewComment(NewComment comment) {
        // Server comments get the anchor's fan group name and level before the shared handling.
        comment.setAnchorFansName(authorFansName);
        comment.setAnchorFanLevel(authorFansLevle);
        onNewComment(comment, true);
    }

    public void onNewComment(NewComment comment, boolean isFromServer) {
        Logger.i("PlayerActivity", "socket onNewComment(), " + comment + isFromServer);
        if (isFinishing() || comment == null) {
            return;
        }
        //服务器下发的自己的评论（类型2除外）不再显示，只记录粉丝团等级
        if (isFromServer && !TextUtils.isEmpty(mPref.getUserNumber())
                && mPref.getUserNumber().equals(comment.getName())
                && comment.getType() != 2) {
            fansType = comment.getFgt();
            Logger.e("粉丝团频道", "服务器下发得评论，粉丝团等级：fansType --> " + fansType);
            return;
        }
        if(comment.getMsgType() == 3) {
            return;
        }
        // Newest first: each accepted comment goes to index 0.
        mNewComments.add(0, comment);
        if (comment.getType() == 2) {
            getContributorFor3();
        }
        // The unread marker is shown only while the public channel tab is unchecked.
        if (!mIsPush) {
            if (!commentPublicChannel.isChecked()) {
                commentPublicMsgRemind.setVisibility(View.VISIBLE);
            }
            showNewComment();
        }

        mIndex++;
        // Counts comments that pass the filters above; on every third one the counter wraps to 0
        // and mIsPush is cleared, so display resumes at the latest by the third comment.
        if (mIndex == 3) {
            mIndex = 0;
            mIsPush = false;
        }
    }

    @Override
    public void onUserJoin(WatchingUserEntity joinUser) {
        Logger.e("进入房间", "onUserJoin"
                + " --> " + "昵称：" + joinUser.getNickname() + "  id: " + joinUser.getName() + "  粉丝团: " + joinUser.getFgt());
        Logger.i("PlayerActivity", "socket onUserJoin(), " + joinUser);
        if (isFinishing()) {
            return;
        }
        if (joinUser.getName().equals(mPref.getUserNumber())) {
            inFansGroupLabel = joinUser.getFgt();
            agt = joinUser.agt;
            Logger.e("MY Agt", "是自己，inFansGroupLabel = " + agt);
        }
        if(mCurrentVideo != null) {
            mWatchingAdapter.setArthorId(mCurrentVideo.getName());
        }
        mWatchingAdapter.add(joinUser);
        mWatchingAdapter.removeSameWatcher();
        // Resyncs from the adapter after deduplication. If mWatchingUsers was null, it becomes the
        // adapter's own list.
        if (mWatchingUsers != null) {
            mWatchingUsers.clear();
            mWatchingUsers.addAll(mWatchingAdapter.getList());
        } else {
            mWatchingUsers = mWatchingAdapter.getList();
        }
        // With more than 9 watchers, scrolls to the last item.
        if (mWatchingAdapter.getItemCount() > 9) {
            mWatchingUserRecyclerView.scrollToPosition(mWatchingAdapter.getItemCount() - 1);
        }
        // Passes one more than the stored count (20 becomes 21). Watch total and likes pass
        // through unchanged.
        int nowCount = mWatchingCount + 1;
        updateWatchLikeCounts(mWatchCount, nowCount, mLikeCount);
    }

    @Override
    public void onUserLeave(WatchingUserEntity leaveUser) {
        Logger.i("PlayerActivity", "socket onUserLeave(), " + leaveUser);
        if (isFinishing()) {
            return;
        }
        if(mCurrentVideo != null) {
            mWatchingAdapter.setArthorId(mCurrentVideo.getName());
        }
        mWatchingAdapter.removeItem(leaveUser);
        // Passes one less than the stored count (20 becomes 19).
        int nowCount = mWatchingCount - 1;
        updateWatchLikeCounts(mWatchCount, nowCount, mLikeCount);
    }

    /**
     * Each entity may carry several payloads. They are checked one by one in this order, so one
     * entity can trigger several handlers. Nothing runs once the activity is finishing.
     */
    @Override
    public void onMessage(List<ChatMessageEntity> messageEntities) {
        if (isFinishing()) {
            return;
        }

        for (ChatMessageEntity message : messageEntities) {

            //【人气红包】
            if (message.popularRedPack != null) {
                Logger.e("红包", "收到【人气红包】透传消息...");
                // Any exception while queueing is logged, and only this payload is dropped. The
                // remaining payloads of the same message are still handled.
                try {
                    // A matching code means the envelope on display changed. Its multiple and coin
                    // are replaced, not added, and nothing is queued or re-sorted. Any other code
                    // is a new envelope.
                    if (currentCDEnvelop != null && TextUtils.equals(currentCDEnvelop.code, message.popularRedPack.code)) {
                        //红包码相同，说明是同一个红包
                        Logger.e("红包", "是同一个【人气红包】，增加显示的倍数!!!");
                        cdEnvelopBerTV.setText(String.valueOf(message.popularRedPack.multiple));
                        currentCDEnvelop.multiple = message.popularRedPack.multiple;
                        currentCDEnvelop.coin = message.popularRedPack.coin;
                    } else {
                        // time is set from endTime before the entry is queued, so the sort and
                        // systemTimeStart see the end time.
                        message.popularRedPack.time = message.popularRedPack.endTime;
                        message.popularRedPack.logoUrl = authorHeader;
                        cdEnvelopQueue.add(message.popularRedPack);
                        Logger.e("红包", "添加【人气红包】成功！ --> " + message.popularRedPack.toString());

                        // The sort uses RedEnvelop's own ordering. Whatever sits at index 0
                        // afterwards is restarted, even if the head did not change.
                        Collections.sort(cdEnvelopQueue);//优先级处理
                        Logger.e("红包", "添加【人气红包】排序 --> " + GsonUtil.toJson(cdEnvelopQueue));

                        systemTimeStart(cdEnvelopQueue.get(0));
                        Logger.e("红包", "添加【人气红包】取第一个显示：" + cdEnvelopQueue.get(0).toString());
                    }
                } catch (Exception e) {
                    Logger.e("红包", "添加【人气红包】失败 --> " + e.toString());
                }
            }

            //【计时红包、红包雨、限时红包】
            if (message.giftRedPack != null) {
                Logger.e("红包", "添加【计时红包、红包雨、限时红包】透传消息。。。");
                try {
                    //红包透传消息分为3类，type=7、8、6
                    if (message.giftRedPack.type == 7) {
                        //【计时红包】添加到队列中，播放优先级排序
                        cdEnvelopQueue.add(message.giftRedPack);
                        Logger.e("红包", "添加【计时红包】成功！");

                        Collections.sort(cdEnvelopQueue);//优先级处理
                        Logger.e("红包", "添加【计时红包】排序 --> " + GsonUtil.toJson(cdEnvelopQueue));

                        systemTimeStart(cdEnvelopQueue.get(0));
                        Logger.e("红包", "添加【计时红包】取第一个显示 --> " + cdEnvelopQueue.get(0).toString());
                    } else if (message.giftRedPack.type == 6) {
                        //【限时红包】添加到队列中
                        limitEnvelopQueue.add(message.giftRedPack);
                        Logger.e("红包", "添加【限时红包】成功！");

                        //只有当限时红包图标不显示的情况下，才会去播放第一个。
                        if (limitEnvelopIV.getVisibility() == View.GONE) {
                            systemTimeStart(limitEnvelopQueue.get(0));
                            Logger.e("红包", "添加【限时红包】取第一个显示 --> " + limitEnvelopQueue.get(0).toString());
                        }
                    } else if (message.giftRedPack.type == 8) {
                        //【红包雨】添加到队列
                        envelopRainQueue.add(message.giftRedPack);
                        Logger.e("红包", "添加【红包雨】成功！");
                    }
                } catch (Exception e) {
                    Logger.e("红包", "添加【计时红包、红包雨、限时红包】失败 --> " + e.toString());
                }
            }

            //PK获胜打赏红包
            if (message.pk_guess_reward != null) {
                showPkChipRewardPopupWindow(message.pk_guess_reward);
            }

            // 手动改变主播抢座位开关
            if (message.livingShowSeat != null) {

                // The anchor's toggle applies at once, even during a PK.
                mShowSeat = message.livingShowSeat.showSeat;
                grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                Logger.e("抢座位", "主播手动改变抢座位的开关：" + mShowSeat);
            }

            //抢到直播间的第几个座位发生变化
            if (message.seatOrderChanged != null && message.seatOrderChanged.userRanks != null && !message.seatOrderChanged.userRanks.isEmpty()) {
                // grabUsers must already hold at least as many entries as userRanks, because
                // List.set replaces and never grows the list. A list of one to three ranks
                // overwrites that many leading seats in order. A list of four or more changes
                // nothing, yet the adapter is still notified.
                if (message.seatOrderChanged.userRanks.size() == 1) {
                    grabUsers.set(0, message.seatOrderChanged.userRanks.get(0));
                } else if (message.seatOrderChanged.userRanks.size() == 2) {
                    grabUsers.set(0, message.seatOrderChanged.userRanks.get(0));
                    grabUsers.set(1, message.seatOrderChanged.userRanks.get(1));
                } else if (message.seatOrderChanged.userRanks.size() == 3) {
                    grabUsers.set(0, message.seatOrderChanged.userRanks.get(0));
                    grabUsers.set(1, message.seatOrderChanged.userRanks.get(1));
                    grabUsers.set(2, message.seatOrderChanged.userRanks.get(2));
                }
                grabSeatAdapter.notifyDataSetChanged();
            }
            //连麦
            if (mMicManager != null) {
                if (null != message.getMicApplyEntity()) {
                    mMicManager.updateWaitingList(message.getMicApplyEntity().getWaitList());
                }
                if (null != message.getMicAssistConfirmEntity()) {
                    mMicManager.assistConfirm(message.getMicAssistConfirmEntity());
                }
                if (null != message.getMicChannelEntity()) {
                    mMicManager.setToken(message.getMicChannelEntity());
                }
                if (null != message.getMicStartEntity()) {
                    mMicManager.onMicStart(message.getMicStartEntity());
                }
                if (null != message.getMicStopEntity()) {
                    mMicManager.onMicStopped(message.getMicStopEntity());
                }
            }
            // One barrage per message goes into barrageList, which the block further down flushes
            // and clears in the same iteration. The list therefore never carries entries across
            // messages.
            if (message.getBarrage() != null) {
                barrageList.add(message.getBarrage());
            }
            if (message.getAuthormsg() != null) {
                // Anchor messages become comments only on the recording side.
                if (mIsRecording) {
                    String msg = message.getAuthormsg().getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        NewComment comment = new NewComment();
                        comment.setName("0");
                        comment.setNickname(getString(R.string.system_message));
                        comment.setContent(msg);
                        mCommentList.add(comment);

                        // Empty messages are filtered before the adapter refresh, and the list
                        // then scrolls to its last index, size - 1.
                        filterEmptyMessage();
                        mCommentAdapter.notifyChanged();
                        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
                    }
                }
            }

            runway:
            if (message.getRunway() != null) {
                // hide_app_list is comma-separated. A runway whose list contains "ellite" is not
                // shown here.
                if (!TextUtils.isEmpty(message.getRunway().hide_app_list)) {
                    String[] lastShieldApps = message.getRunway().hide_app_list.split(",");
                    if (lastShieldApps != null && lastShieldApps.length > 0) {
                        List<String> shieldApps = Arrays.asList(lastShieldApps);
                        if (shieldApps != null && !shieldApps.isEmpty() && shieldApps.contains("ellite")) {
                            break runway;
                        }
                    }
                }
                // run_type 4 with data feeds the spike dialog, and the runway is stored in
                // runwayList. Every other runway joins runwayArray, and only its head is filled,
                // and only when the floating layout is GONE; later ones wait.
                if (message.getRunway().getRun_type() == 4) {
                    if (message.getRunway().getRun_type() == 4 && message.getRunway().getData() != null) {
                        getContributorFor3();
                        spikeRunwayList.add(message.getRunway().getData());
                        showSpikeDialog();
                    }
                    runwayList.add(message.getRunway());
                } else {
                    getContributorFor3();//获取贡献榜
                    runwayArray.add(message.getRunway());
                    if (giftFloatingLayout != null && giftFloatingLayout.getVisibility() == View.GONE) {
                        Logger.e("飘屏", "开启飘屏 ------------- ");
                        String currentVID = "";
                        // mVideoId is used unless it is empty. When it is empty but a current
                        // video exists, that video's vid is used; if neither is set the id stays
                        // empty.
                        if (TextUtils.isEmpty(mVideoId) && mCurrentVideo != null) {
                            currentVID = mCurrentVideo.getVid();
                        } else {
                            currentVID = mVideoId;
                        }

                        if (!isInChecking()) {
                            fillData(currentVID, runwayArray.get(0));
                        }
                    }
                }
            }

            if (message.getTop_runway() != null) {
                //新跑道信息加入顶部跑道队列
                if (topRunwayQueue != null) {
                    topRunwayQueue.add(message.getTop_runway());
                    Logger.e("顶部跑道", "新跑道信息 --> " + GsonUtil.toJson(message.getTop_runway()));
                    // Each top runway is always queued. The head starts only when
                    // isTopRunwayFinish is true, which it is before the first runway, so the first
                    // one starts at once.
                    if (isTopRunwayFinish) {
                        handleTopRunway(topRunwayQueue.get(0));
                        Logger.e("顶部跑道", " ----------- 开启顶部跑道 ---------- ");
                    }
                }
            }

            OneToOneEntity soloInfo = message.getSolo_inform();
            // Solo info is applied only on the viewer side.
            if (soloInfo != null && !mIsRecording) {
                mLiveSoloPresenter.setSoloInfo(soloInfo);
            }

            ChatMessageEntity.GuardInfo guardInfo = message.getGuardInfo();
            if (guardInfo != null) {
                if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null && seatInfoEntity.getLevel1().getName().equals(guardInfo.getUser_name())
                        && guardInfo.getUser_name().equals(seatInfoEntity.getLevel1().getName()) && seatInfoEntity.getLevel1().getGt() < guardInfo.getGuardian_type()) {
                    seatInfoEntity.getLevel1().setGt(guardInfo.getGuardian_type());
                }
                // A guard level only rises, never falls. Only the first matching watcher is
                // checked, because the loop breaks.
                for (int i = 0; i < mWatchingUsers.size(); i++) {
                    WatchingUserEntity entity = mWatchingUsers.get(i);
                    if (guardInfo.getUser_name().equals(entity.getName())) {
                        if (entity.getGt() < (guardInfo.getGuardian_type())) {
                            entity.setGt(guardInfo.getGuardian_type());
                            mWatchingAdapter.removeSameWatcher();
                        }
                        break;
                    }
                }
                // The anchor refreshes guard info with its own user number; a viewer uses the
                // current video's name and skips the refresh when no video is set.
                if (mIsRecording) {
                    DialogUtil.showGuardDialog(new WeakReference<>(this), guardInfo.getNickname(), guardInfo.getGuardian_title(), true);
                    getGuardInfo(mPref.getUserNumber());
                } else {
                    if (mCurrentVideo != null) {
                        getGuardInfo(mCurrentVideo.getName());
                    }
                }
            }

            // The field is overwritten by every message and becomes null when the message has no
            // gift award.
            giftAwardEntity = message.getGiftAward();
            if (giftAwardEntity != null) {
                String userNumber = mPref.getUserNumber();
                String name = giftAwardEntity.getName();
                // Only the user's own awards with a positive ecoin are counted. Each award cancels
                // the pending 521 and posts it 8000 ms later. Awards at 0 s and 5 s therefore fire
                // it at 13 s.
                if (userNumber.equals(name)) {
                    int ecoin = NumberUtil.parseNumber(giftAwardEntity.getEcoin());
                    if (ecoin > 0) {
                        mHandler.removeMessages(MSG_REMOVE_LUCKY_ANIM);
                        mHandler.sendEmptyMessageDelayed(MSG_REMOVE_LUCKY_ANIM, HIDE_LUCK_ANIM_DELAY);
                        // The view is shown first when hidden, so ecoin always accumulates on a
                        // visible view.
                        if (mRewardReceiveView.isShowing()) {
                            mRewardReceiveView.addNumber(ecoin);
                        } else {
                            mRewardReceiveView.show();
                            mRewardReceiveView.addNumber(ecoin);
                        }
                    }
                }
            }

            if (giftAwardEntity != null) {
                refreshLuckyGiftAward(false, giftAwardEntity.isExplosion(), giftAwardEntity.getPercentage());
            }

            // Explosion lottery is read only in live rooms. An explosion value of 1 shows the
            // high-award view; any other value hides the icon.
            if (mLiveRoomConfig.isLive()) {
                ExplosionlotteryEntity explosionlotteryEntity = message.getExplosionlottery();
                if (explosionlotteryEntity != null) {
                    if (1 == explosionlotteryEntity.getExplosion()) {
                        showHighawar();
                    } else {
                        if (ivHighAwrd != null) {
                            ivHighAwrd.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            NobleOpenMessageEntity nobleOpenMessageEntity = message.getBuy_noble_msg();
            if (nobleOpenMessageEntity != null) {
                String openLevelMsg = "";
                String name = nobleOpenMessageEntity.getName();
                if (!TextUtils.isEmpty(nobleOpenMessageEntity.getNoble_name())) {
                    NewComment comment = new NewComment();
                    comment.setNickname(getString(R.string.system_message));
                    if (name.equals(mPref.getUserNumber())) {
                        mPref.putLiveStealth(nobleOpenMessageEntity.isLive_stealth());
                        mPref.putInt("NOBLE_LEVEL", nobleOpenMessageEntity.getNoble_level());
                        // The user's own purchase at noble level 3 or below reads as "you opened".
                        // Above 3 it uses the nickname form, like purchases by others.
                        if (nobleOpenMessageEntity.getNoble_level() <= 3) {
                            openLevelMsg = getResources().getString(R.string.you_already_open_vip) + nobleOpenMessageEntity.getNoble_name();
                        } else {
                            openLevelMsg = nobleOpenMessageEntity.getNickname() + getResources().getString(R.string.already_open_vip) + nobleOpenMessageEntity.getNoble_name();
                        }
                    } else {
                        // Other users' purchases produce a comment only when room_show is set. An
                        // empty openLevelMsg adds no comment.
                        if (nobleOpenMessageEntity.isRoom_show()) {
                            openLevelMsg = nobleOpenMessageEntity.getNickname() + getResources().getString(R.string.already_open_vip) + nobleOpenMessageEntity.getNoble_name();
                        } else {
                            openLevelMsg = "";
                        }
                    }
                    if (!TextUtils.isEmpty(openLevelMsg)) {
                        comment.setName("0");
                        comment.setContent(openLevelMsg);
                        mCommentList.add(comment);

                        filterEmptyMessage();
                        mCommentAdapter.notifyChanged();
                        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
                    }
                }

                if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null && seatInfoEntity.getLevel1().getName().equals(name)) {
                    seatInfoEntity.getLevel1().isLive_stealth();
                    seatInfoEntity.getLevel1().getNoble_level();
                    seatInfoEntity.getLevel1().setLive_stealth(nobleOpenMessageEntity.isLive_stealth());
                    seatInfoEntity.getLevel1().setNoble_level(nobleOpenMessageEntity.getNoble_level());
                    seatInfoEntity.getLevel1().setNoble_level(nobleOpenMessageEntity.getNoble_level());
                }

                // Unlike the guard loop, every watcher with that name is checked. A row is updated
                // only when the noble level actually differs.
                for (int j = 0; j < mWatchingUsers.size(); j++) {
                    if (mWatchingUsers.get(j).getName().equals(name)) {
                        if (mWatchingUsers.get(j).getNoble_level() != nobleOpenMessageEntity.getNoble_level()) {
                            mWatchingUsers.get(j).setNoble_level(nobleOpenMessageEntity.getNoble_level());
                            mWatchingUsers.get(j).setLiveStealth(nobleOpenMessageEntity.isList_stealth());
                            mWatchingAdapter.removeSameWatcher();
                        }
                    }
                }

                // Other users' shown purchases queue for the open-noble dialog, and openVip runs
                // only when no such dialog is showing.
                if (nobleOpenMessageEntity.isRoom_show() && !nobleOpenMessageEntity.getName().equals(mPref.getUserNumber())) {
                    nobleOpenMessageList.add(nobleOpenMessageEntity);
                    if (mOpenNobleDialog == null || !mOpenNobleDialog.isShowing()) {
                        openVip();
                    }
                }
            }

            GuardianUpgradeEntity guardianUpgradeEntity = message.getGuardian_upgrade();
            if (guardianUpgradeEntity != null) {
                String name = guardianUpgradeEntity.getName();
                if (name.equals(mPref.getUserNumber())) {
                    DialogUtil.showGuardLevelUp(this, guardianUpgradeEntity);
                }
            }

            // A price of zero or less switches to the new vid with 0; a positive price passes 7.
            VideoSwitchEntity videoSwitchEntity = message.getVideoswitch();
            if (videoSwitchEntity != null) {
                String newVid = videoSwitchEntity.getNew_vid();
                if (videoSwitchEntity.getPrice() <= 0) {
                    convertPayVedio(newVid, 0);
                } else {
                    convertPayVedio(newVid, 7);
                }
            }

            if (message.getKicked_out_room() != null) {
                onKicked(message.getKicked_out_room());
            }

            //全体禁言或者单人禁言
            if (message.getShutup() != null) {
                onShutupMsg(message.getShutup());
            }

            ChatMessageEntity.LevelMessageEntity level = message.getLevel_msg();
            if (level != null) {
                User user_2 = YZBApplication.getUser_2();
                if (user_2 != null && !TextUtils.isEmpty(user_2.getName())) {
                    String userName = user_2.getName();
                    String levelName = level.getName();
                    if (userName.equals(levelName)) {
                        // level_type 1 updates the user level; type 2 updates the VIP level and
                        // the top seat. The user is saved through UserUtil.setUser whenever the
                        // name matches.
                        if (level.getLevel_type() == 1) {
                            user_2.setLevel(level.getLevel());
                        } else if (level.getLevel_type() == 2) {
                            user_2.setVip_level(level.getLevel());
                            if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null) {
                                seatInfoEntity.getLevel1().setVip_level(level.getLevel());
                            }

                        }

                        UserUtil.setUser(user_2);
                    }
                }

                //以下是控制消息是否可显示
                boolean canShow = false;

                // A room-wide level message is visible to everyone; otherwise only the user it
                // names sees it.
                if (level.isWhole_room()) {
                    //全部可见
                    canShow = true;
                } else {
                    String userNumber = YZBApplication.getUser_2().getName();
                    if (userNumber.equals(level.getName())) {
                        //本人可见
                        canShow = true;
                    }
                }
                if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null) {
                    String name = seatInfoEntity.getLevel1().getName();
                    if (name.equals(level.getName())) {
                        for (int j = 0; j < mWatchingUsers.size(); j++) {
                            String watchingName = mWatchingUsers.get(j).getName();
                            if (watchingName.equals(level.getName())) {
                                mWatchingUsers.get(j).setVip_level(level.getLevel());
                                mWatchingAdapter.removeSameWatcher();
                            }
                        }
                    }
                }
                // The animation and the system comment appear only in a live room or on the anchor
                // side.
                if (canShow && (mLiveRoomConfig.isLive() || mIsRecording)) {
                    if (level.isAnimation()) {
                        mLevelNoticeAnimationView.addAnimation(level);
                    }

                    List<HtmlStyleEntity> msgHtml = level.getMsg_html();
                    if (msgHtml != null) {
                        // msg_html pieces are joined in order into one system comment.
                        StringBuilder builder = new StringBuilder();
                        for (HtmlStyleEntity entity : msgHtml) {
                            builder.append(entity.getString());
                        }
                        NewComment comment = new NewComment();
                        comment.setContent(builder.toString());
                        comment.setNickname(getString(R.string.system_message));

                        mCommentList.add(comment);
                        filterEmptyMessage();
                        mCommentAdapter.notifyChanged();
                        mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
                    }
                }
            }


            // mPkMatchEntity outlives this message. A pk_match payload or an assign invite
            // replaces it, and onMatchSuccess below reads the stored value rather than the local
            // one.
            PkMatchEntity newPkMatchEntity = message.getPk_match();
            if (newPkMatchEntity != null) {
                mPkMatchEntity = newPkMatchEntity;
            }

            PkRefuseEntity pkRefuseEntity = message.getPk_reject();
            PkChannelEntity pkChannelEntity = message.getPk_channel();
            PkInfoEntity pkInfoEntity = message.getPk_info();
            PkScoreEntity pkScoreEntity = message.getPk_score();
            PkCanncelPulishEntity pkCanncelPulishEntity = message.getCancel_punish();
            PkTimeoutEntity pkTimeoutEntity = message.getPk_match_timeout();
            PkExeceptionEntity pkExeceptionEntity = message.getPk_end_exception();
            PkEndEntity pkEndEntity = message.getPk_end();
            PkRevengeAcceptEntity pkRevengeAcceptEntity = message.getPk_revenge_accept();
            PkRevengeApplyEntity pkRevengeApplyEntity = message.getPk_revenge_apply();
            PkMatchEntity pkAssignInviteEntity = message.getPk_assign_invite();
            PkAssignReject pkAssignReject = message.getPk_assign_reject();
            PkAssignConfirmTimeout pkAssignConfirmTimeout = message.getPk_assign_confirm_timeout();
            PkToggleMode pkToggleMode = message.getPk_toggle_mode();
            PunishScoreEntity punishScoreEntity = message.getPk_punish_score();
            PkGuessPushEntity pkGuessPushScoreEntity = message.getPk_guess_push();
            PkGuessEndEntity pkGuessEndEntity = message.getPk_guess_end();

            // Only one PK path runs per message. The anchor path needs both mPkManager and
            // mIsRecording; the viewer path runs through pkViewManager only when that first
            // condition fails.
            if (mPkManager != null && mIsRecording) {
                if (pkTimeoutEntity != null) {
                    Logger.e("ssss", "匹配超时");
                    mPkManager.onMatchTimeout(pkTimeoutEntity);
                }
                if (message.getPk_match() != null) {
                    Logger.e("ssss", "匹配成功");
                    mPkManager.onMatchSuccess(mPkMatchEntity);
                }

                if (pkRefuseEntity != null) {
                    Logger.e("ssss", "匹配拒绝");
                    mPkManager.onMatchRefuse(pkRefuseEntity);
                }

                // A channel flagged as revenge is not passed on here. Likewise, an end flagged
                // isGotoRevenge leaves isInPKing and the seat row untouched.
                if (pkChannelEntity != null && !pkChannelEntity.isRevenge()) {
                    Logger.e("ssss", "下发Channel");
                    mPkManager.onReceiveChannel(pkChannelEntity);
                }

                if (pkInfoEntity != null) {
                    Logger.e("ssss", "Pk开始");
                    mPkManager.onPkStart(pkInfoEntity);
                    // isInPKing and updateEnvelopLayout always change together. Seats are hidden
                    // while a PK runs and go back to mShowSeat once it ends or fails, so a seat
                    // toggle received during a PK only shows after the PK.
                    isInPKing = true;
                    updateEnvelopLayout();
                    //开始PK，隐藏抢座位
                    if (grabSeatRV != null) {

                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---主播端pk 开始----");
                    }
                }

                if (pkScoreEntity != null) {
                    Logger.e("ssss", "更新Pk分数");
                    mPkManager.onPkUpdate(pkScoreEntity);
                }

                if (pkExeceptionEntity != null) {
                    Logger.e("ssss", "pk异常");
                    mPkManager.onPkError(pkExeceptionEntity);
                    isInPKing = false;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                        Logger.e("抢座位", "显示抢座位---主播端pk异常----");
                    }
                }
                if (message.getPk_result() != null) {
                    Logger.e("ssss", "PK结果");
                    mPkManager.onPkResult(message.getPk_result());
                }

                if (pkCanncelPulishEntity != null) {
                    Logger.e("ssss", "取消惩罚");
                    mPkManager.onPkPunishCancel(pkCanncelPulishEntity);
                }

                if (pkEndEntity != null && !pkEndEntity.isGotoRevenge()) {
                    Logger.e("ssss", "pk正常结束");
                    mPkManager.onPkEnd(pkEndEntity);
                    isInPKing = false;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                        Logger.e("抢座位", "显示抢座位---主播端pk结束----");
                    }
                }

                if (pkRevengeAcceptEntity != null) {
                    Logger.e("ssss", "对方接受复仇");
                    mPkManager.onPkRevengeAccept(pkRevengeAcceptEntity);
                    isInPKing = true;
                    updateEnvelopLayout();

                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---主播端pk 对方接受复仇----");
                    }
                }

                if (pkRevengeApplyEntity != null) {
                    Logger.e("ssss", "pk复仇");
                    mPkManager.onPkRevengeApply(pkRevengeApplyEntity);
                }

                if (pkAssignInviteEntity != null) {
                    Logger.e("ssss", "指定pk邀请");
                    mPkMatchEntity = pkAssignInviteEntity;
                    mPkManager.appointPkInvite(pkAssignInviteEntity);
                }

                if (pkAssignReject != null) {
                    Logger.e("ssss", "指定pk拒绝");
                    mPkManager.appointPkRefuse(pkAssignReject);
                }

                if (pkAssignConfirmTimeout != null) {
                    Logger.e("ssss", "指定pk超时");
                    mPkManager.appointPkTimeout(pkAssignConfirmTimeout);
                }

                if (punishScoreEntity != null) {
                    Logger.e("ssss", "pk惩罚进度");
                    mPkManager.updatePunishScore(punishScoreEntity);
                }

                if (pkGuessPushScoreEntity != null) {
                    Logger.e("ssss", "竞猜分数更新");
                    mPkManager.onPkGuessScore(pkGuessPushScoreEntity);
                }

                if (pkGuessEndEntity != null) {
                    Logger.e("ssss", "竞猜结束");
                    mPkManager.onPkGuessEnd(pkGuessEndEntity);
                }

            } else if (pkViewManager != null) {
                if (pkInfoEntity != null) {
                    onPkStartWithInfo(pkInfoEntity);
                    isInPKing = true;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(View.GONE);
                        Logger.e("抢座位", "隐藏抢座位---客户端pk 开始----");
                    }
                }

                if (pkScoreEntity != null) {
                    onPkUpdateScore(pkScoreEntity);
                }

                if (pkExeceptionEntity != null) {
                    onPkErrorQuit(pkExeceptionEntity);
                    isInPKing = false;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                        Logger.e("抢座位", "显示抢座位---用户端pk异常----");
                    }
                }

                if (message.getPk_result() != null) {
                    onPkResult(message.getPk_result());
                }

                if (pkCanncelPulishEntity != null) {
                    onPunishCancel(pkCanncelPulishEntity);
                }

                if (pkEndEntity != null && !pkEndEntity.isGotoRevenge()) {
                    onPkEnd(pkEndEntity);
                    isInPKing = false;
                    updateEnvelopLayout();
                    if (grabSeatRV != null) {


                        grabSeatRV.setVisibility(mShowSeat ? (View.VISIBLE) : (View.GONE));
                        Logger.e("抢座位", "显示抢座位---客户端 pk结束----");
                    }
                }

                if (pkToggleMode != null) {
                    onPkToggleMode(pkToggleMode);
                }

                if (punishScoreEntity != null) {
                    onUpdatePunishScore(punishScoreEntity);
                }

                /*竞猜玩法定制*/
                if (pkGuessEndEntity != null) {
                    onPkGuessEnd(pkGuessEndEntity);
                }

                if (pkGuessPushScoreEntity != null) {
                    onPkGuessScore(pkGuessPushScoreEntity);
                }

            }

            //多条弹幕
            if (barrageList.size() > 0) {
                for (int i = 0; i < barrageList.size(); i++) {
                    // Stealth senders are renamed before the animation runs, so neither the
                    // barrage nor the comment shows their nickname.
                    if (barrageList.get(i).isLive_stealth()) {
                        String mystery_man = getResources().getString(R.string.mystery_man);
                        barrageList.get(i).setNickname(mystery_man);
                    }
                }
                mBarrageAnimationView.execute(barrageList);

                for (ChatMessageEntity.BarrageEntity barrageEntity : barrageList) {
                    // The user's own barrages, and those with only_barrage equal to 1, do not turn
                    // into comments.
                    if (!mPref.getUserNumber().equals(barrageEntity.getName())) {
                        if (barrageEntity.getOnly_barrage() != 1) {
                            barrageMessageToNewComment(barrageList);
                        }
                    }
                }
                barrageList.clear();
            }
            // 粉丝团
            if (message.getFans_group_task() != null) {
                FansTaskStart(message.getFans_group_task().getExpireAt());
                // A fan-group task always starts the timer, but only viewers get the dialog.
                if (!mIsRecording) {
                    openFansDialog();
                }
            }
            // 加入粉丝团
            if (message.getFans_group_join() != null) {
                ChatMessageEntity.FansGroupJoin fansGroupJoin = message.getFans_group_join();
                // Only the user's own join updates inFansGroupLabel.
                if (TextUtils.equals(mPref.getUserNumber(), fansGroupJoin.getName())) {
                    // 我加入了粉丝团
                    inFansGroupLabel = fansGroupJoin.getType();
                    Logger.e("粉丝团频道", "我加入了粉丝团: inFansGroupLabel = " + inFansGroupLabel);
                }
                for (int i = 0; i < mWatchingUsers.size(); i++) {
                    WatchingUserEntity entity = mWatchingUsers.get(i);
                    if (entity.getName().equals(fansGroupJoin.getName())) {
                        // The fan-group tier only rises, and only the changed row is refreshed.
                        if (entity.getFgt() < fansGroupJoin.getType()) {
                            entity.setFgt(fansGroupJoin.getType());
                            mWatchingAdapter.update(i, entity);
                        }
                    }
                }
            }
            /** 抢板凳 */
            if (message.getBench_start() != null && !mIsRecording) {
                if (grabBenchAudienceDialog == null) {
                    grabBenchAudienceDialog = new GrabBenchAudienceDialog(this);
                }
                if (grabBenchAudienceDialog.isCanShow()) {
                    grabBenchAudienceDialog.setInitData(message.getBench_start().startTime, message.getBench_start().endTime, message.getBench_start().benchId);
                    grabBenchAudienceDialog.setInfo(message.getBench_start().benchNoList);
                    grabBenchAudienceDialog.systemTimeStart();
                    grabBenchAudienceDialog.show();
                }
            }
            // Bench info and results are ignored until a bench start has created the dialog.
            if (message.getBench_info() != null && !mIsRecording) {
                if (grabBenchAudienceDialog != null) {
                    grabBenchAudienceDialog.setInfo(message.getBench_info().benchNoList);
                }
            }
            if (message.getBench_result() != null && !mIsRecording) {
                if (grabBenchAudienceDialog != null) {
                    grabBenchAudienceDialog.setResult(message.getBench_result().benchNoList);
                }
            }
            /** 许愿奖励 */
            ChatMessageEntity.WishReward wishReward = message.getWish_reward();
            if (wishReward != null) {
                // The wish reward is copied through a JSON round trip, so only fields whose JSON
                // names match PkChipReward carry over.
                showPkChipRewardPopupWindow(GsonUtil.fromJson(GsonUtil.toJson(wishReward), PkChipReward.class));
            }
            /** 动态改价*/
            if (!mIsRecording && message.video_modify_price != null) {

                // Super managers and room managers skip payment: playback is rebuilt from
                // mPlayUrl. An IOException from setDataSource is logged and start is still called.
                if (Utils.isSuperManager(this, YZBApplication.getUser_2().getName()) || isLocalRoomManager) {
                    if (mKsVideoView != null) {
                        try {
                            mKsVideoView.setDataSource(mPlayUrl);
                            // 进行播放前准备
                            mKsVideoView.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mKsVideoView.start();
                    }

                } else {
                    final VideoModifyPrice videoModifyPrice = message.video_modify_price;
                    // The viewer pays the difference between the new and the old price. For
                    // example, currentPrice 30 and originPrice 20 give a pay_price of 10, which is
                    // what the dialog shows. A difference of zero or less only shows a toast.
                    int pay_price = videoModifyPrice.currentPrice - videoModifyPrice.originPrice;
                    if (pay_price <= 0) {
                        SingleToast.show(this, "差价不能小于等于0");
                        continue;
                    }
                    // The dialog and its listener are built once, on the first price message that
                    // reaches this branch. Later messages reuse them, together with the pay_price,
                    // authorHeader and videoModifyPrice captured here; payBtnClicked always pays
                    // against that first vid.
                    if (priceCountDownDialog == null) {
                        priceCountDownDialog = new ChangeLivePriceCountDownDialog(this, authorHeader, pay_price);
                        priceCountDownDialog.setListener(new ChangeLivePriceCountDownDialog.ChangePriceListener() {
                            @Override
                            public void countDownFinished() {
                                // When the countdown ends unpaid, playback stops and resets, and
                                // the flag lets a later payment restart it.
                                is30CountDownOver = true;
                                priceCountDownDialog.hideCountDownView();
                                if (mKsVideoView != null) {
                                    mKsVideoView.stop();
                                    mKsVideoView.reset();
                                }
                            }

                            @Override
                            public void payBtnClicked() {
                                ApiHelper.payDisparityPrice(videoModifyPrice.vid, new LotusCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        SingleToast.show(PlayerActivity.this, "支付成功！");
                                        priceCountDownDialog.stopCountDown();
                                        priceCountDownDialog.dismiss();
                                        // Playback is rebuilt only when the countdown has already
                                        // finished, because countDownFinished stopped and reset
                                        // the player. If payment succeeds before that, the stream
                                        // never stopped and is left running.
                                        if (mKsVideoView != null && is30CountDownOver) {
                                            try {
                                                mKsVideoView.reset();
                                                mKsVideoView.setDataSource(mPlayUrl);
                                                // 进行播放前准备
                                                mKsVideoView.prepareAsync();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            mKsVideoView.start();
                                        }

                                    }

                                    @Override
                                    public void onLotusError(int code, String msg) {
                                        super.onLotusError(code, msg);
                                        SingleToast.show(PlayerActivity.this, "补差价失败，请重新支付～");
                                    }
                                });
                            }

                            @Override
                            public void backToList() {
                                PlayerActivity.this.finish();
                            }

                            @Override
                            public void jumpToChargePage() {
                                // An empty key_room_charge_desc opens the cash-in page; otherwise
                                // the recharge dialog is shown.
                                if (TextUtils.isEmpty(Preferences.getInstance().getString("key_room_charge_desc"))) {

                                    Intent intent = new Intent(PlayerActivity.this, CashInActivityEx.class);
                                    startActivity(intent);
                                } else {
                                    showRechargeDialog();
                                }
                            }
                        });
                    }
                    // is30CountDownOver is cleared and the countdown restarted only when the
                    // dialog is not already showing. A price message that arrives during a running
                    // countdown leaves the countdown and the flag as they are.
                    if (!priceCountDownDialog.isShowing()) {
                        is30CountDownOver = false;
                        priceCountDownDialog.startCountDown();
                        priceCountDownDialog.show();
                    }
                }
            }

        }
    }//当前主播粉丝团等级


    //粉丝任务倒计时，进度显示在任务弹窗中
    private void FansTaskStart(long expiredTime) {
        // Any running countdown is stopped before a new one starts, so only one timer drives the
        // dialog. The same CountDownUtil instance is then reused.
        if (null != downUtil) {
            downUtil.onDestroy();
        }
        isStartTask = true;
        if (null == downUtil) {
            downUtil = new CountDownUtil();
        }
        downUtil.startCountDown(expiredTime, new CountDownUtil.OnCountDownCallBack() {
            @Override
            public void onProcess(int day, int hour, int minute, int second) {
                if (fansTaskDialog != null) {
                    // Only minutes and seconds are shown, each padded to two digits. Five minutes
                    // and seven seconds shows as "05:07" after the task label, and days and hours
                    // are dropped.
                    fansTaskDialog.taskProcess(getString(R.string.fans_task) + String.format("%02d", minute) + ":" + String.format("%02d", second));
                }
            }

            @Override
            public void onFinish() {
                isStartTask = false;
                // Dropping the reference makes the next openFansDialog build a fresh dialog.
                fansTaskDialog = null;
            }
        });
    }

    private void openFansDialog() {

        // The dialog is built once and reused until the countdown finishes and clears it.
        if (fansTaskDialog == null) {
            fansTaskDialog = new FansTaskDialog(this, new FansTaskDialog.taskCallback() {
                @Override
                public void onReward() {
                    openGiftTool();
                }

                @Override
                public void onOpenTask() {
                }
            });
        }

        fansTaskDialog.showTask(false, true);
    }

    /**
     * Each barrage entry becomes its own comment and is passed to onNewComment in list order.
     * mBarrageNewComment is left holding the last one.
     */
    private void barrageMessageToNewComment(List<ChatMessageEntity.BarrageEntity> barrageList) {
        for (int i = 0; i < barrageList.size(); i++) {
            mBarrageNewComment = new NewComment();
            mBarrageNewComment.setContent(barrageList.get(i).getContent());
            mBarrageNewComment.setName(barrageList.get(i).getName());
            mBarrageNewComment.setNickname(barrageList.get(i).getNickname());
            mBarrageNewComment.setLevel(barrageList.get(i).getLevel());
            mBarrageNewComment.setVip_level(barrageList.get(i).getVip_level());
            mBarrageNewComment.setAnchor_level(barrageList.get(i).getAnchor_level());
            mBarrageNewComment.setLogourl(barrageList.get(i).getLogo());
            mBarrageNewComment.setGt(barrageList.get(i).getGuardian_type());
            mBarrageNewComment.setNoble_level(barrageList.get(i).getNoble_level());

            mBarrageNewComment.setLiveStealth(barrageList.get(i).isLive_stealth());//是否神秘人  true - 隐身

            // Stealth senders keep their other fields but show the mystery-man nickname.
            if (barrageList.get(i).isLive_stealth()) {
                mBarrageNewComment.setNickname(getResources().getString(R.string.mystery_man));
            }

            String content = barrageList.get(i).getContent();
            // Reply barrages have the form "@name:text". "@Tom:hi" gives a reply nickname of "Tom"
            // and content "hi"; the text keeps any later colons. The first character is always
            // dropped from the part before the first colon. '@' may appear anywhere, and ':'
            // anywhere but first.
            if (content != null && content.indexOf("@") != -1 && content.indexOf(":") > 0) {
                String[] parts = content.split(":", 2);
                String nickName = parts[0].substring(1);
                mBarrageNewComment.setReply_nickname(nickName);
                mBarrageNewComment.setContent(parts[1]);
            }
            onNewComment(mBarrageNewComment);
        }
    }

    @Override
    public void onUserLeaveList(List<WatchingUserEntity> users) {
        Logger.e("进入房间", "用户离开房间....");
        Logger.i("PlayerActivity", "socket onUserLeaveList(), " + users);
        // A null list is ignored, while an empty list still runs the count update.
        if (null == users) {
            return;
        }

        // Users are matched by name, and the local entries are collected, not the incoming ones,
        // so removeAll drops the objects these lists actually hold.
        List<WatchingUserEntity> taoMingEntitys = new ArrayList<>();

        if (mWatchingUsers != null && users != null) {
            int size = mWatchingUsers.size();
            for (int i = 0; i < size; i++) {
                for (WatchingUserEntity taoMingEntity : users) {
                    if (taoMingEntity.getName().equals(mWatchingUsers.get(i).getName())) {
                        taoMingEntitys.add(mWatchingUsers.get(i));
                    }
                }
            }
        }

        if (mWatchingUsers != null) {
            mWatchingUsers.removeAll(taoMingEntitys);
        }
        // The adapter keeps its own list, separate from mWatchingUsers, which is only a copy of
        // it, so both lists must be pruned.
        if (mWatchingAdapter != null && mWatchingAdapter.getList() != null) {
            mWatchingAdapter.getList().removeAll(taoMingEntitys);
        }

        if (mWatchingAdapter != null)
            mWatchingAdapter.removeSameWatcher();
        updateWatchLikeCounts(mWatchCount, mWatchingCount + users.size(), mLikeCount);

    }

    @Override
    public void onUserJoinList(List<WatchingUserEntity> users) {
        Logger.i("PlayerActivity", "socket onUserJoinList(), " + users.size());
        Logger.e("进入房间", "------------ onUserJoinList --------- 条数：" + users.size());
        // A single-user join whose name equals the signed-in user number is the viewer's own
        // entry. It sets the fan-group label and agt, and it is never added to the audience list.
        if (users.size() == 1 && mPref.getUserNumber().equals(users.get(0).getName())) {
            inFansGroupLabel = users.get(0).getFgt();
            agt = users.get(0).agt;
            Logger.e("MY Agt", "------------ onUserJoinList --------- 是自己, inFansGroupLabel = " + agt);

        } else {
            mWatchingAdapter.addAll(users);

            mWatchingAdapter.removeSameWatcher();

            // mWatchingUsers is rebuilt from the adapter list after duplicates are removed, so
            // both lists hold the same users in the same order.
            mWatchingUsers.clear();

            mWatchingUsers.addAll(mWatchingAdapter.getList());

            // Once more than nine avatars are listed, scroll to the newest one.
            if (mWatchingAdapter.getItemCount() > 9) {
                mWatchingUserRecyclerView.scrollToPosition(mWatchingAdapter.getItemCount() - 1);
            }
        }


        // Every user is checked again for the viewer's own name, so the label and agt are also set
        // when the viewer arrives inside a larger batch.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getName().equals(mPref.getUserNumber())) {
                inFansGroupLabel = users.get(i).getFgt();
                agt = users.get(i).agt;
                Logger.e("MY Agt", "------------ onUserJoinList ----迭代----- 是自己, inFansGroupLabel = " + agt);

            }
            // When a joining user holds the level-one seat, that seat's stealth, noble, guard and
            // VIP fields are refreshed from the join data.
            if (seatInfoEntity != null && seatInfoEntity.getLevel1() != null && users.get(i).getName().equals(seatInfoEntity.getLevel1().getName())) {
                seatInfoEntity.getLevel1().setLive_stealth(users.get(i).isLiveStealth());

                seatInfoEntity.getLevel1().setNoble_level(users.get(i).getNoble_level());
                seatInfoEntity.getLevel1().setGt(users.get(i).getGt());
                seatInfoEntity.getLevel1().setVip_level(users.get(i).getVip_level());

            }

        }

        updateWatchLikeCounts(mWatchCount, mWatchingCount - users.size(), mLikeCount);

        mNewJoins.clear();
        List<NewComment> newComments = new ArrayList<>();
        List<WatchingUserEntity> vipEntities = new ArrayList<>();
        for (WatchingUserEntity user : users) {
            NewComment newComment = new NewComment();
            newComment.setNickname(user.getNickname());
            newComment.setType(1);//1为进入房间
            newComment.setCountDown(2);
            newComment.setNoble_level(user.getNoble_level());
            newComment.setLiveStealth(user.isLiveStealth());
            newComment.setGt(user.getGt());
            newComment.setVip_level(user.getVip_level());
            newComment.setLevel(user.getLevel());
            newComment.setNoble_level(user.getNoble_level());

            newComment.setFgt(user.getFgt());
            newComment.agt = user.agt;

            newComments.add(newComment);

            //VIP、座驾或守护用户进入时播放进场动画
            if (user.getVip_level() > 2 || user.getUiid() > 0 || user.getGt() > 1) {
                vipEntities.add(user);
            }

            // A user with a uiid above zero queues a car frame animation and flags the surface
            // view for it.
            if (user.getUiid() > 0) {
                FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(1, user.getUiid(),
                        FrameGiftManager.INSTANCE.getUSER_CAR()));
                frame_surface_view.setComeBigBrother(true);
            }
        }
        mNewJoins.addAll(newComments);
        Logger.e("onUserJoinList-", vipEntities.size() + "显示动画");
        mVipJoinAnimationView.startVipJoinAnimation(vipEntities);

        // Message 23 is sent only if none is pending, so a burst of joins queues it once.
        if (!mHandler.hasMessages(MSG_SHOW_JOIN_USER_NAME))
            mHandler.sendEmptyMessage(MSG_SHOW_JOIN_USER_NAME);

    }

    @Override
    public void onKicked(KickUserMessage message) {
        Preferences preferences = Preferences.getInstance(mActivity);
        String userNumber = preferences.getUserNumber();
        boolean auth = false;
        // Only the anchor side, a manager of this anchor or a super manager sees the system text.
        if (mIsRecording ||
                AnchorMangerUtil.isManagerForAnchor(userNumber, mCurrentVideo.getName()) || Utils.isSuperManager(mActivity, userNumber)) {
            auth = true;
        }
        if (null != message) {
            if (!TextUtils.isEmpty(message.getSys_msg()) && auth) {
                NewComment newComment = new NewComment();
                newComment.setNickname("");
                newComment.setName("2");//简单修订，使用name作为判断类型  1、提示消息，2、踢人
                newComment.setContent(message.getSys_msg());
                mCommentList.add(newComment);
                mCommentAdapter.notifyChanged();
                mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
            }
            // Only the kicked user gets the dialog, and the null check keeps it to one dialog.
            if (YZBApplication.getUser_2().getName().equals(message.getName())) {
                if (mKickUserResultDialog == null && !isFinishing()) {
                    mKickUserResultDialog = new KickUserResultDialog(this, 2, message.getContent());
                    mKickUserResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // 清除延时操作
                            if (mPostHandler != null) {
                                // Pending exit callbacks are cleared so finish runs only once,
                                // from the dismiss.
                                mPostHandler.removeCallbacksAndMessages(null);
                            }
                            finish();
                        }
                    });
                    mKickUserResultDialog.show();
                    postKickExit();
                }

            }
        }
    }

    @Override
    public void onRoomManagerPermission(ChatStatusEntity.PermissionInfoUpdate entityX, boolean toast) {
        // Nothing happens on null input or while recording.
        if (entityX == null || mIsRecording) {
            return;
        }
        isLocalRoomManager = entityX.isMng();
        // The anchor name is used as a preference key that records whether the grant dialog was
        // shown. It is set to true on grant and false on revoke, so each dialog appears once per
        // change.
        boolean isTourist = Preferences.getInstance(this).getBoolean(mCurrentVideo.getName(), false);
        // A grant takes effect only in a live room. Every other case, including a manager flag
        // outside a live room, takes the revoke branch.
        if (entityX.isMng() && (mLiveRoomConfig.isLive() || mLiveRoomConfig.isLiveRoom())) {
            // The anchor's own account never changes its manager flag.
            if (Preferences.getInstance(this).getUserNumber().equals(mCurrentVideo.getName())) {
                return;
            }
            AnchorMangerUtil.setManagerForAnchor(this,
                    Preferences.getInstance(this).getUserNumber(), mCurrentVideo.getName(), true);
            if (!isTourist && toast) {
                Dialog manageralertDialog = DialogUtil.getOneButtonDialog(this, getString(R.string.set_owner_manager_success), false, true, null);
                SpannableString spanString = new SpannableString(getString(R.string.dialog_remind));
                StyleSpan ss = new StyleSpan(Typeface.BOLD);
                spanString.setSpan(ss, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                manageralertDialog.setTitle(spanString);
                Preferences.getInstance(this).putBoolean(mCurrentVideo.getName(), true);
                manageralertDialog.show();
            }
            if (!Utils.checkIsAnchorAuth(mCurrentVideo.getName()))
                Utils.addAuthAuth(mCurrentVideo.getName());
        } else {//从管理员变成非管理员，取消授权
            // Anchor auth is removed before the self check, so this also happens for the anchor's
            // own account.
            Utils.removeAuthAnchor(mCurrentVideo.getName());
            if (Preferences.getInstance(this).getUserNumber().equals(mCurrentVideo.getName())) {
                return;
            }
            AnchorMangerUtil.setManagerForAnchor(this,
                    Preferences.getInstance(this).getUserNumber(), mCurrentVideo.getName(), false);
            if (isTourist && toast) {
                Dialog manageralertDialog = DialogUtil.getOneButtonDialog(this, getString(R.string.anchor_has_cancel_manager), false, true, null);
                SpannableString spanString = new SpannableString(getString(R.string.dialog_remind));
                StyleSpan ss = new StyleSpan(Typeface.BOLD);
                spanString.setSpan(ss, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                manageralertDialog.setTitle(spanString);
                Preferences.getInstance(this).putBoolean(mCurrentVideo.getName(), false);
                manageralertDialog.show();
            }
        }

    }

    @Override
    public void receiveFansGroupComment(NewComment newComment) {
        Logger.e("粉丝团频道", "粉丝团频道消息开关: " + fansGroupChannelSwitch);
        Logger.e("粉丝团频道", "收到粉丝团频道消息: " + newComment.toString());
        // The anchor's fan-group name and level are stamped before routing, so both the channel
        // list and public chat carry them.
        newComment.setAnchorFansName(authorFansName);
        newComment.setAnchorFanLevel(authorFansLevle);

        if (fansGroupChannelSwitch) {//粉丝团开关开启，发送本地消息
            // The viewer's own messages are kept out of the channel list. The reminder appears
            // only while the channel view is unchecked.
            if (!TextUtils.equals(mPref.getUserNumber(), newComment.getName())) {
                if (!commentFansGroupChannel.isChecked()) {
                    fansGroupMsgRemind.setVisibility(View.VISIBLE);
                }
                fansGroupComments.add(newComment);
                fansGroupCommentAdapter.notifyItemInserted(fansGroupComments.size() - 1);
                fansGroupPoolRV.smoothScrollToPosition(fansGroupComments.size() - 1);
            }
        } else {//粉丝团开关关闭，发送公聊消息
            onNewComment(newComment, true);
        }
    }


    //禁言
    public void onShutupMsg(ShutupMsgEntity entity) {
        Preferences preferences = Preferences.getInstance(mActivity);
        String userNumber = preferences.getUserNumber();
        boolean auth = false;
        if (mIsRecording ||
                AnchorMangerUtil.isManagerForAnchor(userNumber, mCurrentVideo.getName()) || Utils.isSuperManager(mActivity, userNumber)) {
            auth = true;
        }
        if (null != entity) {
            // This mirrors onKicked: the notice is added only for viewers who pass the auth check.
            if (!TextUtils.isEmpty(entity.getCt()) && auth) {
                NewComment newComment = new NewComment();
                newComment.setNickname("");
                newComment.setName("1");//简单修订，使用name作为判断类型  1、提示消息
                newComment.setContent(entity.getCt());
                mCommentList.add(newComment);
                mCommentAdapter.notifyChanged();
                mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
            }
        }
    }

    @Override
    public void onInfoUpdate(InfoUpdate infoUpdate) {
        Logger.i("PlayerActivity", "socket onInfoUpdate(), " + infoUpdate);
        Log.i("PlayerActivity", "onInfoUpdate被回调了");

        if (isFinishing()) {
            return;
        }

        if (infoUpdate != null) {
            mWatchCount = infoUpdate.getWatch_count();
            mCommentCount = infoUpdate.getComment_count();
            mLikeCount = infoUpdate.getLike_count();
            mWatchingCount = infoUpdate.getWatching_count();
            mRiceRollCount = infoUpdate.getRiceRoll_count();
            mRoomRiceRollCount = infoUpdate.getRoom_riceRoll_count();
            // Compared with mRiceRollCount, not the room count, because the displayed text shows
            // mRiceRollCount.
            if (mRoomRiceRollCountRecord != mRiceRollCount) {
                mRoomRiceRollCountRecord = infoUpdate.getRiceRoll_count();
                mRiceRollCountTv.setText("" + getString(R.string.contribute_value, mRiceRollCount));
            }
            updateWatchLikeCounts(mWatchCount, mWatchingCount, mLikeCount);
            if (!TextUtils.isEmpty(infoUpdate.getCity()) && mIsRecording) {
                mCurrentVideo.setLocation(infoUpdate.getCity());
            }
            if (mProgressRelativeLayout != null) {
                mProgressRelativeLayout.setProgress(infoUpdate.getAnchor_exp_progress());
            }
        }

        //未关注主播时，先在评论区提示关注，之后再弹出关注弹窗
        if (!mIsRecording && mChatHelper.recordingNum == 15 && mLiveRoomConfig.isLive() && !mCurrentVideo.isFollow()) {
            attentionComment = new NewComment();
            attentionComment.setType(7);
            attentionComment.setContent("本地消息");
            mCommentList.add(attentionComment);
            mCommentAdapter.notifyChanged();
            mCommentListView.smoothScrollToPosition(mCommentList.size() - 1);
        } else if (!mIsRecording && mChatHelper.recordingNum == 30 && mLiveRoomConfig.isLive() && !mCurrentVideo.isFollow()) {
            attentionDialog = new AttentionDialog(this);
            attentionDialog.setOnAttentionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attentionApi(null);
                    attentionDialog.dismiss();
                }
            });
            attentionDialog.setOnHeadClickListener(v -> {
                showUserInfoPopUpView(mIsRecording ? mPref.getUserNumber() : mCurrentVideo.getName());
                attentionDialog.dismiss();
            });
            attentionDialog.setAnchorName(authorNickName);
            attentionDialog.setHeadImage(authorHeader);
            attentionDialog.show();
        }

        //首充图标和更多图标轮流显示
        if (!mIsRecording && mChatHelper.recordingNum % 150 == 148 && mLiveRoomConfig.isLive()
                && mPref.getBoolean("key_is_recharge_show", false)) {
            iconCharge.setImageResource(R.drawable.icon_first_charge);
            isShowRecharge = true;
            iconChargeLand.setImageResource(R.drawable.icon_first_charge);
        } else if (!mIsRecording && mChatHelper.recordingNum % 150 == 149 && mLiveRoomConfig.isLive()
                && mPref.getBoolean("key_is_recharge_show", false)) {
            iconCharge.setImageResource(R.drawable.living_icon_gif_more);
            isShowRecharge = false;
            iconChargeLand.setImageResource(R.drawable.living_icon_gif_more);
        }

        Log.i("PlayerActivity", "可以开始弹出首充弹窗了" + showCount);
        Log.i("PlayerActivity", "mIsRecording:" + !mIsRecording);
        Log.i("PlayerActivity", "第二个条件：" + (mChatHelper.recordingNum - isFirstJoin == 5
                || mChatHelper.recordingNum - showFirstRechargeTime == 15));
        Log.i("PlayerActivity", "第二个条件具体参数：" + mChatHelper.recordingNum + "======"
                + isFirstJoin + "======" + showFirstRechargeTime);
        Log.i("PlayerActivity", "第三个条件：" + (showCount < 2) + "======" + mLiveRoomConfig.isLive());
        Log.i("PlayerActivity", "第五个条件：" + mPref.getBoolean("key_is_recharge_show", false));

        // Shows when the counter is 5 past isFirstJoin or 15 past the last dismissal. For example,
        // isFirstJoin = 20 shows at 25; a dismissal at 27 allows the next at 42. showCount < 2
        // limits this to two dismissals.
        if (!mIsRecording && (mChatHelper.recordingNum - isFirstJoin == 5
                || mChatHelper.recordingNum - showFirstRechargeTime == 15) && showCount < 2 && mLiveRoomConfig.isLive()
                && mPref.getBoolean("key_is_recharge_show", false)) {
            Log.i("PlayerActivity", "显示首充弹窗======");
            // Any return below skips this trigger entirely. Because the match is exact, the dialog
            // waits for the next matching count.
            if (!ViewRechargeAwardUtil.isAwardVisible()) {
                return;
            }
            if (liveRightMenuLayout.rewardLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            if (isHorizontalScreen) {
                return;
            }
            if (firstRechargeDialog == null) {
                firstRechargeDialog = new YZBFirstRechargeSendLotteryDialog(this);
            }
            // Set on every trigger. It records the dismissal count and persists showCount, which
            // drives both the 15-step retry and the two-time cap.
            firstRechargeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showFirstRechargeTime = mChatHelper.recordingNum;
                    showCount++;
                    mPref.putInt("first_recharge_count", showCount);
                }
            });
            if (orientation == 2) {
                firstRechargeDialog.setHorizontal();
            } else {
                firstRechargeDialog.setVertical();
            }
            if (mReceiveAwardDialog != null && mReceiveAwardDialog.getDialog() != null
                    && mReceiveAwardDialog.getDialog().isShowing()) {
                return;
            }
            // The FuRong flavor never shows this dialog. Other flavors hold it back while the
            // price countdown dialog is open.
            if (!FlavorUtils.isFuRong()) {
                if (priceCountDownDialog != null && priceCountDownDialog.isShowing()) {
                    return;
                }
                firstRechargeDialog.show();
            }
        }
    }

    @Override
    public void onLike(int likeCount) {
        Logger.i("PlayerActivity", "socket onLike(), " + likeCount);

        if (isFinishing()) {
            return;
        }

        mBubbleView.addLikeCount(likeCount);
    }

    @Override
    public void onGetComments(List<NewComment> newComments) {
        Logger.i("PlayerActivity", "socket onGetComments(), " + newComments);
        // Null or empty batches are ignored, and nothing is added before mCommentList exists.
        if (mCommentList != null && newComments != null && newComments.size() > 0) {
            mCommentList.addAll(filterSystemMessage(newComments));
            filterEmptyMessage();
            mCommentAdapter.notifyChanged();
        }
    }

    @Override
    public void onTitleUpdate(String title) {
        Logger.i("PlayerActivity", "socket onTitleUpdate(), " + title);

        if (isFinishing()) {
            return;
        }
        if (mCurrentVideo == null) {
            return;
        }
        mCurrentVideo.setTitle(title);
    }

    @Override
    public void onTopicUpdate(String topicTitle) {
        Logger.i("PlayerActivity", "socket onTopicUpdate(), " + topicTitle);
        if (isFinishing()) {
            return;
        }
        setTopic(topicTitle, false);
    }


    @Override
    public int getLikeCount() {
        if (isFinishing()) {
            return 0;
        }

        // Returns the likes gathered since the previous call and resets the count to 0. While
        // finishing it returns 0 and leaves the count as is.
        int count = mBubbleView.getLikeCount();
        Logger.d("PlayerActivity", "socket getLikeCount() count: " + count);
        mBubbleView.setLikeCount(0);
        return count;
    }

    @Override
    public void onNewGift(List<ChatGiftEntity> giftEntityList) {
        for (int i = 0; i < giftEntityList.size(); i++) {
            ChatGiftEntity chatGiftEntity = giftEntityList.get(i);
            int gcnt = chatGiftEntity.getGcnt();
            List<ChatGiftEntity.SecretGiftObj> secretGiftObjList = null;
            // Gifts carrying gm or gcm text are drawn as graffiti and get no frame animation.
            // Otherwise gdm decides between a single gift and a bundle of secret gifts.
            if (!TextUtils.isEmpty(chatGiftEntity.getGm()) || !TextUtils.isEmpty(chatGiftEntity.getGcm())) {
                graffiti_display_view.add(chatGiftEntity);
            } else {
                secretGiftObjList = chatGiftEntity.getGdm();
                if (secretGiftObjList == null || secretGiftObjList.isEmpty()) {
                    // Looks up the gift in the dialog's list. A plain animated gift is queued with
                    // its count; an evolvable gift is queued once, under the negated id, only when
                    // the count reaches evolveNum.
                    List<GiftsBean> allList = giftDialog.getGiftList();
                    for (GiftsBean giftsBean : allList) {
                        if (giftsBean.getId() == chatGiftEntity.gdid) {//找到动画礼物
                            if (!TextUtils.isEmpty(giftsBean.getAni())) {//找到普通的可以播放动画效果的礼物
                                FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(gcnt, chatGiftEntity.gdid, 1));
                            } else if (giftsBean.evolveNum > 0 && !TextUtils.isEmpty(giftsBean.evolveAni) && chatGiftEntity.getGcnt() >= giftsBean.evolveNum) {
                                //可进化礼物，到达了进化的数量
                                FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(1, -chatGiftEntity.gdid, 1));
                            }
                            break;
                        }
                    }
                } else {
                    // Each contained gift is queued with its own number and goods id.
                    for (int j = 0; j < secretGiftObjList.size(); j++) {
                        ChatGiftEntity.SecretGiftObj secretGiftObj = secretGiftObjList.get(j);
                        FrameGiftManager.INSTANCE.addGift(new ShowGiftBean(secretGiftObj.getNumber(), secretGiftObj.getGoodsId(), 1));
                    }
                }
            }
            // Anonymous senders are shown under the mystery-man name.
            if (chatGiftEntity.isLs()) {
                chatGiftEntity.setNk(getResources().getString(R.string.mystery_man));
            }
            //神秘礼物：换成实际礼物的名称、数量和图片
            if (chatGiftEntity.getGtp() == 14 && gcnt == 1 && secretGiftObjList != null && !secretGiftObjList.isEmpty()) {
                ChatGiftEntity.SecretGiftObj secretGiftObj = secretGiftObjList.get(0);
                int goodsId = secretGiftObj.getGoodsId();
                if (giftDialog != null) {
                    List<GiftsBean> allList = giftDialog.getGiftList();
                    if (allList != null) {
                        for (GiftsBean giftsBean : allList) {
                            if (giftsBean.getId() == goodsId) {//找到礼物
                                chatGiftEntity.gdid = goodsId;
                                chatGiftEntity.setGnm(getResources().getString(R.string.mystery_gift) + giftsBean.getName());
                                chatGiftEntity.setGcnt(secretGiftObj.getNumber());
                                chatGiftEntity.setGoodsPicUrl(giftsBean.getPic());
                                break;
                            }
                        }
                    }
                }
            }

            // Every entity reaches the slide-in banner, including graffiti gifts, after any name
            // or gift rewrite above.
            SlideInOutManager.INSTANCE.addGift(chatGiftEntity);
        }
    }

    @Override
    public void onNewRedPack(Map<String, RedPackInfoEntity> redPackEntityMap) {
        if (redPackEntityMap == null || redPackEntityMap.isEmpty()) {
            return;
        }
        for (Map.Entry<String, RedPackInfoEntity> entry : redPackEntityMap.entrySet()) {
            RedPackInfoEntity value = entry.getValue();
            // Null entries are skipped. The try below lets one bad entry fail without dropping the
            // remaining ones.
            if (value == null) {
                continue;
            }
            try {
                if (value.getType() == 2) {
                    Logger.e("红包", "收到【老版本的主播红包】...");
                } else if (value.getType() == 1) {
                    Logger.e("红包", "收到【礼物红包】...");
                }
                ChatMessageEntity.RedEnvelop envelop = new ChatMessageEntity.RedEnvelop();
                envelop.duration = value.getDuration();
                envelop.code = value.getId();
                envelop.coin = value.totalCoin;
                envelop.title = "恭喜发财，大吉大利";
                envelop.logoUrl = value.getLogo();
                envelop.type = value.getType();
                limitEnvelopQueue.add(envelop);
                //当前没有显示红包时，显示队列中的第一个
                if (limitEnvelopIV.getVisibility() == View.GONE) {
                    // Starts the queue head, not the envelope just added, so earlier envelopes
                    // keep their order.
                    systemTimeStart(limitEnvelopQueue.get(0));
                    Logger.e("红包", "添加【老版本主播红包、礼物红包】取第一个显示 --> " + limitEnvelopQueue.get(0).toString());
                }
                if (value.getType() == 2) {
                    Logger.e("红包", "添加【老版本的主播红包】成功！！！");
                    Logger.e("红包", "【老版本的主播红包】 --> " + envelop.toString());
                } else if (value.getType() == 1) {
                    Logger.e("红包", "添加【礼物红包】成功！！！");
                    Logger.e("红包", "【礼物红包】 --> " + envelop.toString());
                }
            } catch (Exception e) {
                Logger.e("红包", "添加【主播红包、礼物红包】失败 --> " + e.toString());
            }
        }
    }


    @Override
    public void onStatusUpdate(int live, int status, int vs) {
        Logger.i("PlayerActivity", "socket onStatusUpdate(), " + live);

        Logger.e("主播端结束直播", " live --> " + live + "  status --> " + status + " ---> mLiveRoomConfig.isLive(): " + mLiveRoomConfig.isLive()
                + " mIsRecording ----> " + mIsRecording + "  mLiveRoomConfig.isLiveRoom() ----> " + mLiveRoomConfig.isLiveRoom() + "  vs --> " + vs);

        // Any update with vs > 0 is ignored completely.
        if (vs > 0) {
            return;
        }
        // Only logs; the real finishing check follows.
        if (live == 1 && status == 1) {
            if (isFinishing()) {
                Logger.e("TAG", "TAG");
            }
        }

        if (isFinishing() || mIsRecording) {
            //自己正在直播.没有停掉直播
            return;
        }

        if (live == 0 && mLiveRoomConfig.isLive()) {
            Logger.e("主播端结束直播", " ------ 999999999999  --> ");
            // mIsLivingEnd must be set before stopPlayer, which stops and releases the view only
            // when this flag is true.
            mIsLivingEnd = true;
            mIsCompleted = true;
            mMicManager.onDestroy();
            // In a live room the viewer stays in the room: playback stops, the room is marked not
            // live and knocked again, and the screen returns to portrait. Otherwise playback ends
            // with the end view.
            if (mLiveRoomConfig.isLiveRoom() && mLiveRoomConfig.isLive()) {
                stopPlayer();
                Logger.e("主播端结束直播", " -----3333---- ");
                updateRoomip(live);
                reentryLiveRoom();
                changeScreenOrientationPortait();//主播下播后回到竖屏
                if (FlavorUtils.isFuRong()) {
                    showPlayEndView(mCurrentVideo);
                }
            } else {
                Logger.e("主播端结束直播", " -----0000000000---- ");
                stopPlayerAndShowEndView();
            }
        }

        //第一次收到分享状态时提示
        if (status == 2 && mIsFirstShare) {
            mIsFirstShare = false;
            SingleToast.show(getApplicationContext(), R.string.msg_live_is_sharing);
        }

        if (live == 1 && mLiveRoomConfig.isLiveRoom() && !mLiveRoomConfig.isLive()) {
            //距第一次开播通知6秒以内的重复通知不再敲门
            mStartInRoom.add(System.currentTimeMillis());

            // The first timestamp is kept, so the second condition measures from the first notice.
            // For example: a notice at 0 ms knocks, 4000 ms is skipped, 7000 ms knocks, and every
            // later notice knocks too.
            if (mStartInRoom.size() == 1 || mStartInRoom.get(mStartInRoom.size() - 1) - mStartInRoom.get(0) > 6000) {
                Logger.e("主播端结束直播", " ---11111---- ");
                updateRoomip(live);
                // Waits 3 s on a pool thread, then knocks on the UI thread so the wait does not
                // block the UI.
                ThreadPoolManager.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(3000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e("主播端结束直播", " -----22222---- ");
                                knock();
                            }
                        });
                    }
                });
            }
        }
    }

    private void stopPlayer() {
        // Synchronized on the activity. Stop comes before release, and nothing happens unless the
        // live end has been flagged.
        synchronized (this) {
            Logger.d("PlayerActivity", "stopPlayer");
            Logger.e("主播端结束直播", " ------  stopPlayer() --> ");
            if (mKsVideoView != null && mIsLivingEnd) {
                Logger.d("PlayerActivity", "playback event: close");
                QualityMonitor.playbackEvent(mVideoId, mExtra, 7);

                mKsVideoView.stop();
                mKsVideoView.release();

                dismissLoadingDialog();
                releaseWakeLock();
            }
        }
    }

    /**
     * 重新加入直播间（标记为未直播并重新敲门）
     */
    private void reentryLiveRoom() {
        // Clearing the live flag first lets later live == 1 notices pass the !isLive() check in
        // onStatusUpdate and knock again.
        mLiveRoomConfig.setLive(false);
        if (mActivityslider != null) {
            mActivityslider.setVisibility(View.GONE);
        }
        knock();
    } //主播端结束直播


    private boolean checkGoodsShow(String giftName) {
        List<GiftsBean> total = Utils.getTotalCacheGoods(this);
        for (GiftsBean gift : total) {
            if (giftName.equals(gift.getName())) {
                // True when the gift name matches a cached gift and either the stored e-coin
                // balance is not negative or the gift's cost type is 0. The balance is the value
                // updateUserAsset last saved, with 0 before any fetch.
                if (mPref.getLong("key_param_asset_e_coin_account", 0L) >= 0L
                        || gift.getCostType() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateGiftComment(final NotificationAction action) {
        // Queued when recording, when the gift passes checkGoodsShow, or while the game view is
        // visible.
        if (mIsRecording || checkGoodsShow(action.getGiftName())
                || (mGameView != null && mGameView.getVisibility() == View.VISIBLE)) {
            // Message 2200 carries the action to mHandler, which processes it later rather than
            // inside this call.
            Message m = mHandler.obtainMessage(MSG_COMMENT_NEW, action);
            mHandler.sendMessage(m);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch closes the game view, the more-button layout and the lottery view. Keyboard
        // and popups close only on ACTION_UP.
        hideGameView();
        hideMoreBtnLayout();
        mLotteryDrawView.hide();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // While recording only the keyboard is hidden. Otherwise the side panel closes as
            // well.
            if (!mIsRecording) {
                mLiveCommentManager.hindKeyboardAndPannel();
            } else {
                mLiveCommentManager.hindKeyboard();
            }
            hideUserPopupView();
            hideChatInfoView();
            hideGuardView();
        }
        // The flip wrapper sees each event first. The gesture detector only gets events it does
        // not consume.
        if (mVerticalFlipViewWrapper.onTouch(event)) {
            return true;
        }

        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Synchronized so that end-of-stream handling runs only once at a time. The completed flag is
     * set even when the player is missing or the stream has not ended.
     */
    private synchronized void stopPlayerAndShowEndView() {
        mIsCompleted = true;
        Logger.e("ssss", "stopPlayerAndShowEndView: ");

        if (mKsVideoView != null && mIsLivingEnd) {
            Logger.e("ssss", "goto stopAsync player and show end view");

            if (mKsVideoView.isPlaying()) {
                Logger.e("ssss", "playback event: close");
                QualityMonitor.playbackEvent(mVideoId, mExtra, 7);
                mKsVideoView.stop();
            }

            dismissLoadingDialog();

            // The latest live counts go into the video before the end view reads it.
            mCurrentVideo.setWatchCount(mWatchCount);
            mCurrentVideo.setLikeCount(mLikeCount);
            mCurrentVideo.setCommentCount(mCommentCount);
            // Live rooms skip the end view and keep the chat connection open.
            if (!mLiveRoomConfig.isLiveRoom()) {
                showPlayEndView(mCurrentVideo);
                Logger.e("ssss", "9943");
                chatServerDestroy();
            }
            releaseWakeLock();
        }
    }

    protected void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial lock keeps the CPU running while the screen may turn off. ON_AFTER_RELEASE
            // restarts the screen-off timer when the lock is released.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PlayerActivity");
        }
        // Wake locks count acquires by default. This guard keeps the count at one, so the single
        // release in releaseWakeLock frees it.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    protected void updateWatchLikeCounts(int watchCount, int currentWatch, int mlikeCount) {
        // Only the current watch figure is kept and shown. The label is optional.
        watchLivingCount = currentWatch;
        if (mWatchCountTv != null)
            mWatchCountTv.setText(String.valueOf(currentWatch));
    }

    protected void releaseWakeLock() {
        if (mWakeLock != null) {
            // Clearing the field after release makes the next acquireWakeLock build a new lock.
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    private void hideControlView() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pannel_right_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pannel_left_out));
        mViewFlipper.showNext();
        // The bubble view stays disabled while the side panel is away.
        mBubbleView.setEnabled(false);
    }

    private void setVideoPath(int horizontal, String playUrl, final boolean isLiving) {
        // An empty URL shows a toast and ends the activity without starting playback.
        if (TextUtils.isEmpty(playUrl)) {
            SingleToast.show(this, getString(R.string.live_url_null));
            finish();
        } else {
            // Orientation value 1 shows the portrait status bar. Every other value hides it.
            if (1 == horizontal) {
                if (null != bottomPortraitScreenStatusView) {
                    bottomPortraitScreenStatusView.show();
                }
            } else {
                if (null != bottomPortraitScreenStatusView) {
                    bottomPortraitScreenStatusView.hide();
                }
            }
            // The start time and the quality monitor event are recorded before prepareAsync starts
            // the load.
            mStartPlayTime = System.currentTimeMillis();
            QualityMonitor.playbackStart(mVideoId, mExtra, isLiving, "deleted", playUrl);
            mPlayUrl = playUrl;
            mKsVideoView.setBufferTimeMax(2.0F);
            mKsVideoView.setBufferSize(15);
            /*5s超时*/
            mKsVideoView.setTimeout(5, 30);

            mKsVideoView.setVideoScalingMode(2);

            try {
                mKsVideoView.setDataSource(playUrl);
            } catch (Exception e) {
            }

            mKsVideoView.prepareAsync();
        }
    }

    // 显示正常播放时 的侧拉页
    private void showControlView() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pannel_left_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.pannel_right_out));
        mViewFlipper.showPrevious();
        // The bubble view is enabled again only for viewers watching someone else's video. It
        // stays disabled while recording or on the user's own video.
        if (!mIsRecording) {
            if (mCurrentVideo != null && !mCurrentVideo.getName().equals(Preferences.getInstance(getApplicationContext()).getUserNumber())) {
                mBubbleView.setEnabled(true);
            }
        }
    }

    private void showPayInfoView(boolean isLiving) {
        if (null != mMicManager) {
            mMicManager.reset();
        }
        if (null != mMediaController) {
            mMediaController.hide();
        }
        if (null == mLivePayManager) {
            mLivePayManager = new LivePayManager(this, mPayManagerListener);
        }
        if (mPayPreView == null) {
            if (!mKsVideoView.isPlaying()) {
                mKsVideoView.stop();
            }
            // A ViewStub can inflate only once. The result is kept in mPayPreView, so later calls
            // reuse the same view.
            mPayPreView = ((ViewStub) findViewById(R.id.live_pay_pre_stub)).inflate();
            View statusPre = mPayPreView.findViewById(R.id.live_pay_status);
            if (statusPre != null) {
                setStatusHeight(statusPre);
            }
        }
        mLivePayManager.showLivePayView(mPrepareEntity, mPayPreView, isLiving);
    }

    /*购买入场 券*/
    private void reqTicketPay() {
        OkGo.<UserTicketResult>get(ApiConstant.getGetWatchByTicket())
                .tag(mActivity).params("vid", mVideoId)
                .execute(new RetInfoCallback<UserTicketResult>() {
                    @Override
                    public void onSuccess(Response<UserTicketResult> response) {
                        UserTicketResult data = response.body();
                        // Responses that arrive after the activity starts finishing are dropped.
                        if (isFinishing()) {
                            return;
                        }
                        // A null body is ignored with no message. A false status means there are
                        // not enough tickets.
                        if (data != null) {
                            if (data.isStatus()) {
                                mPayPreView.setVisibility(View.GONE);
                                isConfirmPay = true;
                                if (mKsVideoView != null) {
                                    // The player is stopped and reset before watch() so it can
                                    // take a new data source once the purchase succeeds.
                                    mKsVideoView.stop();
                                    mKsVideoView.reset();
                                }
                                watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
                            } else {
                                SingleToast.show(mActivity, R.string.quan_not_enough);
                            }
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return false;
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        Toast.makeText(PlayerActivity.this, reterr, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Response<UserTicketResult> response) {
                        super.onError(response);
                    }
                });
    }

    private void eCoinChange() {
        // The watch request is sent again only while the pay preview is showing. A missing video
        // counts as orientation 0.
        if (null != mPayPreView && mPayPreView.getVisibility() == View.VISIBLE) {
            watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
        }
    }

    private void updateUserAsset() {
        ApiHelper.assets(this, new LotusCallback<MyAssetEntity>() {
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity entity = response.body();
                if (isFinishing()) {
                    return;
                }
                if (entity != null) {
                    // These preference keys hold the balances that checkGoodsShow reads.
                    mPref.putLong("key_param_asset_barley_account",
                            entity.getBarley());
                    mPref.putLong("key_param_asset_e_coin_account",
                            entity.getEcoin());
                    if (priceCountDownDialog != null) {
                        priceCountDownDialog.updateCoin(entity.getEcoin());
                    }
                }

            }
        });
    }

    private void reqLivePay() {
        ApiHelper.getInstance(this).livePay(mVideoId, new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String myAssetEntity) {
                isConfirmPay = true;
                if (mKsVideoView != null) {
                    mKsVideoView.stop();
                    mKsVideoView.reset();
                }
                watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
                // The balances are fetched again after paying, so stored e-coin values and the
                // price dialog show the new amount.
                updateUserAsset();
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                // Any pay error or network failure closes the player.
                refreshAndFinish();
            }

            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
                refreshAndFinish();
            }
        });
    }

    /**
     * 键盘弹出，输入框上推
     */
    protected void updateLayoutWhenKeyboardShown(final View view) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moveUpGameAndCommment();
                // Only reacts to keyboards taller than 100dp, which is 300px at density 3. Smaller
                // heights leave the margin unchanged.
                if (getKeyboardHeight() > 100 * getResources().getDisplayMetrics().density) {
                    // The container sits 55dp above the keyboard, rounded to whole pixels. At
                    // density 3 with a 900px keyboard this gives 900 + 165 = 1065px.
                    mContainerFrameLayoutParams.bottomMargin = getKeyboardHeight()
                            + (int) (55 * getResources().getDisplayMetrics().density + 0.5f);
                    mContainerFrameLayout.setLayoutParams(mContainerFrameLayoutParams);
                }
            }
        });
    }

    private void moveUpGameAndCommment() {
        if (mGameView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The game view normally sits 52dp above the keyboard. On the first open it sits at a
        // fixed 56dp, and the bottom bar is hidden instead.
        int margin = getKeyboardHeight() + ViewUtil.dp2Px(this, 52);
        if (mLiveCommentManager.isFirstOpen()) {
            margin = ViewUtil.dp2Px(this, 56);
            invisibleBottomBar();
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGameView
                .getLayoutParams();
        params.bottomMargin = margin;
        mGameView.setLayoutParams(params);
    }

    protected int getKeyboardHeight() {
        return KeyboardUtil.getKeyboardHeight(this);
    }

    private void moveDownGame() {
        if (mGameView.getVisibility() != View.VISIBLE) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGameView
                .getLayoutParams();
        params.bottomMargin = 0;
        mGameView.setLayoutParams(params);
    }

    /**
     * 隐藏底部发送条
     */
    protected void invisibleBottomBar() {
        if (null != bottomActionBar) {
            bottomActionBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 键盘隐藏后，输入框恢复
     */
    protected void resetLayoutWhenKeyboardClosed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moveDownGame();
                mContainerFrameLayoutParams.bottomMargin = 0;
                mContainerFrameLayout.setLayoutParams(mContainerFrameLayoutParams);
                // The bottom status bar comes back only in live rooms and only when not recording.
                if (!mIsRecording && mLiveRoomConfig.isLiveRoom()) {
                    bottomActionBarStatusView.show();
                }
                if (!mIsRecording && mVerticalFlipViewWrapper != null) {
                    // Flipping to other rooms is allowed again once the keyboard is closed, except
                    // while recording.
                    mVerticalFlipViewWrapper.lockFlip(false);
                }
            }
        });
    }

    private void setMyInfo(NewComment comment) {
        User user = YZBApplication.getUser_2();
        comment.setName(mPref.getUserNumber());
        comment.setNickname(user.getNickname());
        comment.setLevel(user.getLevel());
        comment.setLogourl(user.getLogourl());
        comment.setVip_level(user.getVip_level());
        comment.setAnchorFansName(authorFansName);
        comment.setAnchorFanLevel(authorFansLevle);
        comment.setFgt(fansType);
        Logger.e("粉丝团频道", "组装评论，粉丝团等级：fansType --> " + fansType + " --> inFansGroupLabel = "
                + inFansGroupLabel);

        // Title name and color are copied only from cached info that belongs to the current user.
        // Otherwise the cache is cleared and fetched again, and this comment goes out without a
        // title.
        if (mBaseUserInfo != null && mBaseUserInfo.getName().equals(UserUtil.getUser().getName())) {
            comment.setTn(mBaseUserInfo.getTitle_name());
            comment.setTc(mBaseUserInfo.getTitle_color());
        } else {
            mBaseUserInfo = null;
            requestMyBaseInfo();
        }
    }

    private void send(String text, boolean setBarrage) {
        if (mChatHelper != null) {
            // Barrage text longer than 20 characters is refused with a toast and nothing is sent.
            if (setBarrage && !TextUtils.isEmpty(text) && text.length() > 20) {
                SingleToast.show(this, getString(R.string.barrage_length_too_long));
                return;
            }
            mIsPush = false;
            if (mReplyCommentEntity != null && text.startsWith("@")) {
                // Strips every "@name:" prefix from the reply text, so "@Tom:hi" is sent as "hi".
                // A comment that does not start with "@" takes the plain path below, even when a
                // reply target is set.
                String textAfter = text.replaceAll("@[^@]+:", "");
                mReplyCommentEntity.setContent(textAfter);
                mChatHelper.chatSendComment(mReplyCommentEntity, setBarrage, whichCommentChannel);
                if (mGuardOptions != null && mGuardOptions.getList() != null) {
                    List<GuardOptionsEntity.GuardOption> list = mGuardOptions.getList();
                    // Needs at least three guard options, or get(2) throws. The highest index that
                    // is open wins, so only one guardian id is set even when several are open.
                    if (list.get(2).getOpen_status() == 1) {
                        mReplyCommentEntity.setGt(list.get(2).getGuardian_id());
                    } else if (list.get(1).getOpen_status() == 1) {
                        mReplyCommentEntity.setGt(list.get(1).getGuardian_id());
                    } else if (list.get(0).getOpen_status() == 1) {
                        mReplyCommentEntity.setGt(list.get(0).getGuardian_id());
                    }
                }
                setMyInfo(mReplyCommentEntity);
                mReplyCommentEntity.setNoble_level(mPref.getInt("NOBLE_LEVEL", 0));
                mReplyCommentEntity.setLiveStealth(mPref.getBoolean("Live_Stealth", false));
                // Channel 0 is the main comment list. Any other channel is appended to the fans
                // group list, whose adapter and scroll position follow the list's last index.
                if (whichCommentChannel == 0) {
                    onNewComment(mReplyCommentEntity, false);
                } else {
                    fansGroupComments.add(mReplyCommentEntity);
                    fansGroupCommentAdapter.notifyItemInserted(fansGroupComments.size() - 1);
                    fansGroupPoolRV.smoothScrollToPosition(fansGroupComments.size() - 1);
                }
                mReplyCommentEntity = null;
            } else {
                NewComment comm = new NewComment();
                comm.setContent(text);
                comm.setVid(mCurrentVideo.getVid());
                comm.setName(mPref.getUserNumber());
                comm.setNoble_level(mPref.getInt("NOBLE_LEVEL", 0));
                comm.setLiveStealth(mPref.getBoolean("Live_Stealth", false));
                comm.setId(-1L);
                // Empty reply fields mark this comment as not being a reply.
                comm.setReply_name("");
                comm.setReply_nickname("");
                comm.agt = agt;
                if (mGuardOptions != null && mGuardOptions.getList() != null) {
                    List<GuardOptionsEntity.GuardOption> list = mGuardOptions.getList();
                    if (list.get(2).getOpen_status() == 1) {
                        comm.setGt(list.get(2).getGuardian_id());
                    } else if (list.get(1).getOpen_status() == 1) {
                        comm.setGt(list.get(1).getGuardian_id());
                    } else if (list.get(0).getOpen_status() == 1) {
                        comm.setGt(list.get(0).getGuardian_id());
                    }
                }
                setMyInfo(comm);
                mChatHelper.chatSendComment(comm, setBarrage, whichCommentChannel);
                if (whichCommentChannel == 0) {
                    onNewComment(comm, false);
                } else {
                    fansGroupComments.add(comm);
                    fansGroupCommentAdapter.notifyItemInserted(fansGroupComments.size() - 1);
                    fansGroupPoolRV.smoothScrollToPosition(fansGroupComments.size() - 1);
                }
            }
        }
    }//守护身份


    /**
     * mLiveCommentManager must already be set here.
     */
    public void hindKeyboard() {
        mLiveCommentManager.hindKeyboard();
    }

    public void resetSendEdit() {
        if (mLiveCommentManager != null) {
            mLiveCommentManager.resetSendEdit();
        }
    }

    /**
     * The chat manager is built once and reused. It is built as author when the logged-in IM user
     * owns this room, preferring the video's IM user over mImUser.
     */
    public void showChatViewDialog(String imUserName, String imUserNickName,
                                   boolean isFromPlayerActivity) {
        String realIMUser = mPref.getIMUser();
        if (mLiveChatManager == null) {
            if (TextUtils.isEmpty(realIMUser)) {
                SingleToast.show(this, getString(com.qzsoup.R.string.msg_chat_im_user_null));
                return;
            }
            if (realIMUser.equals(mImUser) || (mCurrentVideo != null
                    && realIMUser.equals(mCurrentVideo.getImuser()))) {
                //当我是主播 回放
                mLiveChatManager = new LiveChatManager(this,
                        mCurrentVideo.getImuser() != null ? mCurrentVideo.getImuser() : mImUser,
                        true);
            } else if (mCurrentVideo != null) {
                mLiveChatManager = new LiveChatManager(this,
                        mCurrentVideo.getImuser() != null ? mCurrentVideo.getImuser() : mImUser,
                        false);
                mLiveChatManager.setAnchorInfo(
                        mCurrentVideo == null ? "" : mCurrentVideo.getNickname(),
                        mCurrentVideo == null ? "" : mCurrentVideo.getLogourl());
            }
        }
        // Covers the case where no manager could be built: not the owner and no current video.
        if (mLiveChatManager == null) {
            SingleToast.show(this, getString(com.qzsoup.R.string.msg_chat_im_user_null));
            return;
        }

        // An empty name opens the dialog with no target user.
        if (TextUtils.isEmpty(imUserName)) {
            mLiveChatManager.showChatViewDialog(null, null, isFromPlayerActivity);
        } else {
            mLiveChatManager.showChatViewDialog(imUserName, imUserNickName, isFromPlayerActivity);
        }
    }

    /**
     * Reads the count from the on-screen text after removing the person suffix. Text that is empty
     * or not all digits sends 0. For example, "128" plus the suffix sends 128.
     */
    public void refreshVideoWatchingCount() {
        if (mWatchCountTv != null && mCurrentVideo != null) {
            Intent intent = new Intent();
            intent.setAction("action_refresh_video_watch_number");
            String watchCountStr = "";
            if (!TextUtils.isEmpty(mWatchCountTv.getText())) {
                watchCountStr = mWatchCountTv.getText().toString();
            }
            watchCountStr = watchCountStr.replace(getString(com.qzsoup.R.string.person_str), "");
            int watchLivingCount = 0;
            if (!TextUtils.isEmpty(watchCountStr) && TextUtils.isDigitsOnly(watchCountStr)) {
                watchLivingCount = Integer.parseInt(watchCountStr);
            }
            this.watchLivingCount = watchLivingCount;
            intent.putExtra("extra_key_video_id", mCurrentVideo.getVid());
            intent.putExtra("extra_key_video_watching_count", watchLivingCount);
            sendBroadcast(intent);
        }
    }

    /**
     * The first call's imRecordUserName fixes the manager's user. Later calls reuse it.
     */
    public void showRecordingChatViewDialog(String imUserName, String imRecordUserName,
                                            boolean isFromPlayerActivity) {
        if (mLiveChatManager == null) {
            mLiveChatManager = new LiveChatManager(this, imRecordUserName, true);
        }
        if (TextUtils.isEmpty(imUserName)) {
            mLiveChatManager.showChatViewDialog(null, null, isFromPlayerActivity);
        } else {
            mLiveChatManager.showChatViewDialog(imUserName, imRecordUserName, isFromPlayerActivity);
        }
    }

    /**
     * Does nothing until both guard options and the current video exist. The user counts as author
     * while recording or when their user number equals the video's name.
     */
    private void showGuardViewDialog(int currentPage) {
        if (mGuardOptions != null && mCurrentVideo != null) {
            if (mLiveGuardManager == null) {
                boolean isAuthor = mIsRecording
                        || mPref.getUserNumber().equals(mCurrentVideo.getName());
                mLiveGuardManager = new LiveGuardManager(this, mCurrentVideo, isAuthor);
            }
            // Options and author details are pushed on every call, while both the manager and the
            // dialog are built only once.
            mLiveGuardManager.setGuardOptions(mGuardOptions);
            if (guideTipViewGuard != null && guideTipViewGuard.getVisibility() == View.VISIBLE) {
                guideTipViewGuard.setVisibility(View.GONE);
            }
            mLiveGuardManager.setAuthorNickName(authorNickName);
            mLiveGuardManager.setAuthorHeader(authorHeader);

            //主播身份
            if (guardFansDialog == null) {
                boolean isAuthor = mIsRecording ||
                        mPref.getUserNumber().equals(mCurrentVideo.getName());
                guardFansDialog = new GuardFansDialog(this, isAuthor, this);
            }
            guardFansDialog.showDialog(authorHeader, authorNickName, mCurrentVideo.getVid(),
                    mCurrentVideo.getName(), currentPage);
            // -1 leaves the manager's current index unchanged.
            if (currentPage > -1) {
                mLiveGuardManager.setmCurrentIndex(currentPage);
            }
        }
    }

    private void hideChatInfoView() {
        if (mLiveChatManager != null) {
            mLiveChatManager.hideChatViewDialog();
        }
    }

    private void refreshChatView(int type) {
        if (mLiveChatManager != null) {
            mLiveChatManager.refreshChatView(type);
        }
    }

    private void hideGuardView() {
        if (mLiveGuardManager != null) {
            mLiveGuardManager.hideViewDialog();
        }
    }

    /**
     * Results reach the chat manager only after it has been built.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLiveChatManager != null) {
            mLiveChatManager.doActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Gift animation runs only in portrait.
     */
    private boolean showGiftAnimation() {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void isGame(boolean isGame) {
        this.mIsGame = isGame;
        refreshViewWhenGame(isGame);
    }

    public boolean getGameVisible() {
        return mGameView != null && mGameView.getVisibility() == View.VISIBLE;
    }

    /**
     * Taps on the top views are blocked while a game is shown. Views that are not set are skipped.
     */
    private void refreshViewWhenGame(boolean isGame) {
        if (isGame) {
            if (mGoodBuyIv != null) {
                mGoodBuyIv.setClickable(false);
            }
            if (iv_gameTop != null) {
                iv_gameTop.setClickable(false);
            }
            if (mTopInfoAreaView != null) {
                mTopInfoAreaView.setClickable(false);
            }
        } else {
            if (mGoodBuyIv != null) {
                mGoodBuyIv.setClickable(true);
            }
            if (iv_gameTop != null) {
                iv_gameTop.setClickable(true);
            }
            if (mTopInfoAreaView != null) {
                mTopInfoAreaView.setClickable(true);
            }
        }
    }

    /**
     * Looks at the highest index first (2, then 1, then 0), and the first open option decides. If
     * that option's expire text is empty, no dialog is shown, even when a lower option is also
     * open.
     */
    private void showGuardExpireTimeDialog(GuardOptionsEntity result) {
        List<GuardOptionsEntity.GuardOption> guardOptionList = result.getList();
        if (guardOptionList == null) {
            return;
        }
        if (guardOptionList.size() > 2 && guardOptionList.get(2).getOpen_status() == 1) {
            String expireTime = DateTimeUtil.getGuardExpireTime(guardOptionList.get(2).getExpire_time());
            if (!TextUtils.isEmpty(expireTime)) {
                // Remembered so the dialog callback opens the guard view on the matching page.
                currentPage = 2;
                DialogUtil.showGuardExpireDialog(this, guardOptionList.get(2).getGuardian_title(), expireTime, callback);
            }
        } else if (guardOptionList.size() > 1 && guardOptionList.get(1).getOpen_status() == 1) {
            String expireTime = DateTimeUtil.getGuardExpireTime(guardOptionList.get(1).getExpire_time());
            if (!TextUtils.isEmpty(expireTime)) {
                currentPage = 1;
                DialogUtil.showGuardExpireDialog(this, guardOptionList.get(1).getGuardian_title(), expireTime, callback);
            }
        } else if (guardOptionList.size() > 0 && guardOptionList.get(0).getOpen_status() == 1) {
            String expireTime = DateTimeUtil.getGuardExpireTime(guardOptionList.get(0).getExpire_time());
            if (!TextUtils.isEmpty(expireTime)) {
                currentPage = 0;
                DialogUtil.showGuardExpireDialog(this, guardOptionList.get(0).getGuardian_title(), expireTime, callback);
            }
        }
    }

    /**
     * guardType -1 means no update. Every entry whose name matches is changed, not only the first.
     * mGuardOptions must hold at least three options, because index 2 is read first.
     */
    public void updateWatchUser(String name, int guardType, int level) {
        if (guardType == -1) {
            return;
        }
        for (int i = 0, size = mWatchingUsers.size(); i < size; i++) {
            WatchingUserEntity entity = mWatchingUsers.get(i);
            if (name.equals(entity.getName())) {
                if (mGuardOptions.getList().get(2).getOpen_status() == 1) {
                    entity.setGt(3);
                } else if (mGuardOptions.getList().get(1).getOpen_status() == 1) {
                    // Keeps the higher of the reported type and the open option's guardian_id. For
                    // example, guardType 1 with an open option whose id is 2 gives gt 2.
                    entity.setGt(guardType > mGuardOptions.getList().get(1).getGuardian_id() ?
                            guardType : mGuardOptions.getList().get(1).getGuardian_id());
                } else if (mGuardOptions.getList().get(0).getOpen_status() == 1) {
                    entity.setGt(guardType > mGuardOptions.getList().get(0).getGuardian_id() ?
                            guardType : mGuardOptions.getList().get(0).getGuardian_id());
                }
                // The level is written even when no guard option is open.
                entity.setLevel(level);
                mWatchingAdapter.update(i, entity);
            }
        }
    }

    @Override
    public void onAnchorStartSolo() {
        liveRightMenuLayout.iv_soloAnchor.setImageResource(com.qzsoup.R.mipmap.ic_private_chat_prepare);
        // Both start and cancel queue 560 after 1000 ms. They differ only in the icon and the mic
        // permission.
        mHandler.sendEmptyMessageDelayed(MSG_PERMISSON_STATUS, 1000L);
        refreshMicPermission(true);
    }

    @Override
    public void onAnchorCancelSolo() {
        liveRightMenuLayout.iv_soloAnchor.setImageResource(com.qzsoup.R.mipmap.ic_private_chat);
        mHandler.sendEmptyMessageDelayed(MSG_PERMISSON_STATUS, 1000L);
        refreshMicPermission(false);
    }

    /**
     * Outside recording and live play, the entry is always hidden. When enabled, the solo UI
     * appears only if solo is active app-wide; otherwise the views keep their current state.
     */
    @Override
    public void onWatcherEnableSolo(boolean enable) {
        Log.i("右侧菜单", "[1-服务器下发-客户端]密聊按钮是否可见：" + enable);
        Logger.i("ttt", mIsRecording + " , " + mLiveRoomConfig.isLive() + " , " + enable);
        liveRightMenuLayout.tv_soloWatcher.setBackgroundResource(com.qzsoup.R.mipmap.ic_private_chat);
        liveRightMenuLayout.tv_soloWatcher.setText("");
        if (!mIsRecording && !mLiveRoomConfig.isLive()) {
            liveRightMenuLayout.tv_soloWatcher.setVisibility(View.GONE);
            enable = false;
            Log.i("右侧菜单", "[2-服务器下发-客户端]密聊按钮是否可见：" + enable);
        }

        Log.i("右侧菜单", "[3-服务器下发-客户端]密聊按钮是否可见：" + enable);
        if (enable) {
            if (YZBApplication.getApp().isSoloActive()) {
                liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
                liveRightMenuLayout.mSoloContainer.setVisibility(View.VISIBLE);
                liveRightMenuLayout.tv_soloWatcher.setVisibility(View.VISIBLE);
                // 未显示过密聊提示时显示引导
                if (!mPref.getBoolean("key_show_watcher_solo_tip", false)) {
                    liveRightMenuLayout.iv_tipSoloWatcher.setControlKey("key_show_watcher_solo_tip");
                    liveRightMenuLayout.iv_tipSoloWatcher.setVisibility(View.VISIBLE);
                }
            }
        } else {
            liveRightMenuLayout.layoutMicrophone.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mSoloContainer.setVisibility(View.GONE);
            liveRightMenuLayout.tv_soloWatcher.setVisibility(View.GONE);
        }
    }

    /**
     * Clears everything pending on mPostHandler, so a repeated kick restarts the 3000 ms wait.
     * Nothing happens when mPostHandler is null.
     */
    public void postKickExit() {
        if (mPostHandler != null) {
            mPostHandler.removeCallbacksAndMessages(null);
            mPostHandler.postDelayed(() -> runOnUiThread(() -> {
                // The dialog is dismissed only if it is not already unbinding, and the activity
                // finishes either way.
                if (null != mKickUserResultDialog && !mKickUserResultDialog.isUnbinding()) {
                    mKickUserResultDialog.dismiss();
                }
                finish();
            }), 3000);
        }
    }

    @Override
    public void onWatcherViewUpdate(int time) {
        // Any positive time shows the countdown. Zero or less restores the idle icon and clears
        // the text.
        if (time > 0) {
            liveRightMenuLayout.tv_soloWatcher.setBackgroundResource(com.qzsoup.R.mipmap.ic_live_solo_time);
            liveRightMenuLayout.tv_soloWatcher.setText(getString(com.qzsoup.R.string.many_second, time));
        } else {
            liveRightMenuLayout.tv_soloWatcher.setBackgroundResource(com.qzsoup.R.mipmap.ic_private_chat);
            liveRightMenuLayout.tv_soloWatcher.setText("");
        }
    }

    private void sendMemedaGift() {
        sendMemeda();
    }

    private void sendMemedaGood(GiftsBean data) {
        Map<String, String> parmas = new HashMap<>();
        parmas.put("goodsid", data.getId() + "");
        parmas.put("vid", mVideoId);
        parmas.put("name", mCurrentVideo != null ? mCurrentVideo.getName() : "");
        // Always buys exactly one item. pk_id is added only during a PK that has a known id.
        parmas.put("number", "1");
        if (mIsPkStarted) {
            if (!TextUtils.isEmpty(mPkId)) {
                parmas.put("pk_id", mPkId);
            }
        }
        OkGo.<MyAssetEntity>post(ApiConstant.getBuyProduct())
                .tag(this)
                .params(parmas)
                .execute(new RetInfoCallback<MyAssetEntity>() {

                    @Override
                    protected boolean enableErrorToast() {
                        // 默认情况下，错误发生是弹出提示
                        // 如果重写该方法并返回false，则所有的错误都不会Toast提示

                        return false;
                    }

                    @Override
                    public void onSuccess(Response<MyAssetEntity> response) {
                        MyAssetEntity entity = response.body();
                        if (!isFinishing() && entity != null) {
                            // The balances are stored before the gift dialog refreshes its asset
                            // display.
                            mPref.putLong("key_param_asset_barley_account", entity.getBarley());
                            mPref.putLong("key_param_asset_e_coin_account", entity.getEcoin());
                            giftDialog.updateAssetInfo();


                            // The flag is cleared before message 559 is sent, so one countdown
                            // purchase triggers it once. mMemedaTime keeps its previous value when
                            // no countdown entity exists.
                            if (mIsSendAble && mHandler != null) {
                                mIsSendAble = false;
                                if (mCountDownEntity != null) {
                                    mMemedaTime = mCountDownEntity.getCountTime();
                                }
                                mHandler.sendEmptyMessage(MSG_SHOW_MEMEDA_TIME);
                            }
                        }
                    }

                });

    }

    private void sendMemeda() {
        int memedaId = mPref.getInt("key_memeda", 0);
        int id = mPref.getInt("key_countdown_gift_id", 0);
        // The countdown gift is used while mIsSendAble is set, otherwise the memeda gift. A
        // missing preference reads 0, which is rejected below.
        int giftId = mIsSendAble ? id : memedaId;
        if (giftId <= 0) {
            SingleToast.show(this, com.qzsoup.R.string.memeda_goods_not_exist);
            return;
        }
        GiftsBean data = Utils.getCacheGoodEntity(this, giftId);
        if (data == null) {
            SingleToast.show(this, com.qzsoup.R.string.memeda_goods_not_exist);
            return;
        }
        long ecoin = mPref.getLong("key_param_asset_e_coin_account", 0);
        // Compares against the cached e-coin balance. A balance equal to the cost is enough.
        if (ecoin >= data.getCost()) {
            sendMemedaGood(data);//使用E币
        } else {
            // On FuRong an insufficient balance does nothing.
            if (!FlavorUtils.isFuRong()) {
                DialogUtil.showMemedaRechargeDialog(this);
            }
        }
    }

    protected void hideMoreBtnLayout() {
        if (mPlayerMoreLayout != null) {
            mPlayerMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Steps the first-join guide. Once 10000 ms have passed since startTime, the front view is
     * hidden and removed and the next one is shown. Before that, the front view is only shown
     * again. When the list runs out, the frame is hidden and IS_FIRST_JOIN_PALYER is stored as
     * false.
     */
    private void showGuideItem() {
        // Any queued 555 is dropped first so a direct call and a pending message cannot both
        // advance the guide and skip an item.
        mHandler.removeMessages(MSG_SHOW_GUIDE);
        if (guideList.size() > 0) {
            // Uses the same 10000 ms as the delay set below, so a timed 555 always finds the item
            // due.
            if (System.currentTimeMillis() - startTime >= 10000) {
                guideList.get(0).setVisibility(View.GONE);
                guideList.remove(0);
                if (guideList.size() > 0) {
                    guideList.get(0).setVisibility(View.VISIBLE);
                    onWindowFocusChanged();
                } else {
                    frGuide.setVisibility(View.GONE);
                    isFirstJoin = mChatHelper.recordingNum;
                    mPref.putBoolean("IS_FIRST_JOIN_PALYER", false);
                }
            } else {
                frGuide.setVisibility(View.VISIBLE);
                guideList.get(0).setVisibility(View.VISIBLE);
                onWindowFocusChanged();
            }
            //非FuRong版本定时切换下一条引导
            if (!FlavorUtils.isFuRong()) {
                // Restarts the interval. On FuRong no message is queued, so the guide moves only
                // when this method is called again.
                startTime = System.currentTimeMillis();
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_GUIDE, 10000);
            }
        } else {
            // An empty list ends the guide at once. On FuRong it then hands over to the award
            // check and the FuRong guide.
            frGuide.setVisibility(View.GONE);
            if (mChatHelper != null) {
                isFirstJoin = mChatHelper.recordingNum;
            }
            mPref.putBoolean("IS_FIRST_JOIN_PALYER", false);
            if (FlavorUtils.isFuRong()) {
                checkReceiveAwardStatus(0);
                showFuRongGuide();
            }
        }
    }

    /**
     * The first-join guide is shown only to viewers of a live room who are not its owner, and only
     * while IS_FIRST_JOIN_PALYER is still true. In every other case showFuRongGuide runs instead.
     */
    private void showGuide() {
        boolean isFirstJoin = mPref.getBoolean("IS_FIRST_JOIN_PALYER", true);
        boolean isMine = mIsRecording;
        if (mCurrentVideo != null) {
            isMine = isMine || mPref.getUserNumber().equals(mCurrentVideo.getName());
        }
        if (mLiveRoomConfig.isLive()) {
            mPlayerBottomShareBtn.setVisibility(View.GONE);
        }
        // This must run before the guide list is built. Whether the game guide is added depends on
        // the visibility of the game button set here.
        if (mGameLists.size() > 0 && mPref.getBoolean("key_show91_game", false)) {
            if (mPlayerBottomGameBtn != null) mPlayerBottomGameBtn.setVisibility(View.VISIBLE);
            if (mPlayerBottomGameBtnLandscape != null)
                mPlayerBottomGameBtnLandscape.setVisibility(View.VISIBLE);
        }

        if (!isMine && isFirstJoin && mLiveRoomConfig.isLive()) {
            this.isFirstJoin = 10000;
            frGuide.setVisibility(View.VISIBLE);
            guideList = new ArrayList<>();

            // Order in guideList is the order the steps appear, because each tap removes index 0.
            if (!FlavorUtils.isSupportYouShouFunction()) {
                guideList.add(guileSrcoll);
            }
            if (!FlavorUtils.isFuRong()) {
                if (FlavorUtils.isSupportYouShouFunction()) {
                    GuideViewAttentionAnchor attentionGuide = findViewById(R.id.layout_youshou_guide_attention_anchor);
                    attentionGuide.bindAnchorView(findViewById(R.id.player_anchor_follow_tv));
                    guideList.add(attentionGuide);
                    guideList.add(findViewById(R.id.layout_youshou_guide_send_gift));
                } else {
                    // When the guard icon is visible, the guard guide takes the place of the
                    // attention guide.
                    if (ivGuard != null && ivGuard.getVisibility() == View.VISIBLE) {
                        guideList.add(guileGuard);
                    } else {
                        guideList.add(guileAttention);
                    }
                    guideList.add(guileGift);
                    guideList.add(guileComment);
                    guideList.add(guileShare);
                    if (mPlayerBottomGameBtn != null && mPlayerBottomGameBtn.getVisibility() == View.VISIBLE) {
                        guideList.add(guileGame);
                    }
                    if (mPref.getBoolean("key_param_show_full_game", false)) {
                        guideList.add(guileGameRoom);
                    }
                    // The chat guide is added only when the solo watcher label is visible and has
                    // empty text.
                    if (liveRightMenuLayout.tv_soloWatcher != null && liveRightMenuLayout.tv_soloWatcher.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(liveRightMenuLayout.tv_soloWatcher.getText())) {
                        guideList.add(guileChat);
                    }
                    // The mic guide is added only when the mic layout is visible and pkStatus is
                    // 0.
                    if (liveRightMenuLayout.isMicroPhoneLayoutVisible() && pkStatus == 0) {
                        guideList.add((guileMic));
                    }
                }
            }
            // Every step starts hidden, before showGuideItem runs.
            for (int i = 0; i < guideList.size(); i++) {
                guideList.get(i).setVisibility(View.INVISIBLE);
            }
            startTime = System.currentTimeMillis();
            showGuideItem();
            // The flag is cleared once the list is built, so the guide appears only once even if
            // the user leaves partway through.
            mPref.putBoolean("IS_FIRST_JOIN_PALYER", false);
            if (!FlavorUtils.isFuRong()) {
                mHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
            }
            frGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the FuRong flavour, the first tap closes the whole overlay and calls
                    // checkReceiveAwardStatus(5).
                    if (guideList != null && guideList.size() > 0) {
                        guideList.get(0).setVisibility(View.GONE);
                        guideList.remove(0);
                        if (FlavorUtils.isFuRong()) {
                            frGuide.setVisibility(View.GONE);
                            checkReceiveAwardStatus(5);
                        }
                    }
                    if (!FlavorUtils.isFuRong()) {
                        // Any pending 555 message is removed before a new one is sent, so at most
                        // one is queued per tap.
                        mHandler.removeMessages(MSG_SHOW_GUIDE);
                        mHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
                    }
                }
            });
        } else {
            showFuRongGuide();
        }
    }

    /**
     * Each guide image is pinned to its anchor view's on-screen position, using its measured size.
     * This must run after layout, because sizes are zero before then.
     */
    public void onWindowFocusChanged() {
        if (mAttentionTextview != null && mAttentionTextview.getVisibility() == View.VISIBLE) {
            if (guileAttention != null && guileAttention.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                mAttentionTextview.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileAttention.getWidth(), guileAttention.getHeight());
                Rect guideRect = new Rect();
                guileAttention.getGlobalVisibleRect(guideRect);
                // Both offsets scale with the guide's width. For a 236 px wide guide: left =
                // anchor.left - 236*60/473 = anchor.left - 29, and top = anchor.top - 236*100/473
                // = anchor.top - 49 (integer division).
                layoutParams.leftMargin = rect.left - guileAttention.getWidth() * 60 / 473;
                layoutParams.topMargin = rect.top - guileAttention.getWidth() * 100 / 473;
                guileAttention.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.TOP;
            }
        }
        if (ivGuard != null && ivGuard.getVisibility() == View.VISIBLE) {
            if (guileGuard != null && guileGuard.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                ivGuard.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileGuard.getWidth(), guileGuard.getHeight());
                Rect guideRect = new Rect();
                guileGuard.getGlobalVisibleRect(guideRect);
                layoutParams.leftMargin = rect.left - guileGuard.getWidth() * 60 / 473;
                layoutParams.topMargin = rect.top - guileGuard.getWidth() * 100 / 473;
                guileGuard.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.TOP;
            }
        }
        if (mPlayerBottomGameBtn != null && mPlayerBottomGameBtn.getVisibility() == View.VISIBLE) {
            if (guileGame != null && guileGame.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                mPlayerBottomGameBtn.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileGame.getWidth(), guileGame.getHeight());
                Rect guideRect = new Rect();
                guileGame.getGlobalVisibleRect(guideRect);
                // This places the point 25/32 across the guide over the button's centre. For a 320
                // px guide and an 80 px button: 320*25/32 - 80/2 = 250 - 40 = 210, so leftMargin =
                // button.left - 210.
                layoutParams.leftMargin = rect.left - (guileGame.getWidth() * 25 / 32 - mPlayerBottomGameBtn.getWidth() / 2);
                guileGame.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }

        if (liveRightMenuLayout.tv_soloWatcher != null && liveRightMenuLayout.tv_soloWatcher.getVisibility() == View.VISIBLE) {
            if (guileChat != null && guileChat.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                liveRightMenuLayout.tv_soloWatcher.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileChat.getWidth(), guileChat.getHeight());
                Rect guideRect = new Rect();
                guileChat.getGlobalVisibleRect(guideRect);
                // For a 72 px tall guide: 72*15/36 = 30, so topMargin = watcher.top - 30.
                layoutParams.topMargin = rect.top - guileChat.getHeight() * 15 / 36;
                guileChat.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.RIGHT;
            }
        }
        if (liveRightMenuLayout.isMicroPhoneLayoutVisible()) {
            if (guileMic != null && guileMic.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                liveRightMenuLayout.layoutMicrophone.getGlobalVisibleRect(rect);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(guileMic.getWidth(), guileMic.getHeight());
                Rect guideRect = new Rect();
                guileMic.getGlobalVisibleRect(guideRect);
                // For a 72 px tall guide: 72*13/36 = 26, so topMargin = microphone.top - 26.
                layoutParams.topMargin = rect.top - guileMic.getHeight() * 13 / 36;
                guileMic.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.RIGHT;
            }
        }
    }

    // 开通贵族
    private synchronized void openVip() {
        // Noble-open messages form a queue that is shown one at a time, oldest first. The dialog
        // is built once and reused. While it is showing, new entries wait. An empty list does
        // nothing.
        if (nobleOpenMessageList.size() > 0) {
            if (mOpenNobleDialog == null) {
                mOpenNobleDialog = new OpenNobleDialog(mActivity, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The head entry is removed before the recursive call. Removing it
                        // afterwards would show the same message again.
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

    /**
     * 软件盘和功能键盘，触摸隐藏
     */
    private void hindKeyboardAndPannel() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mLiveCommentManager != null) {
                    mLiveCommentManager.setKeyboardHeight(height, mIsRecording);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // While the emoji panel is showing, hiding the keyboard leaves the panel open.
                if (mLiveCommentManager != null && !mLiveCommentManager.isCurrtEmojiShowStatus()) {
                    mLiveCommentManager.hindKeyboardAndPannel();
                }
            }
        });
    }

    private synchronized void showSpikeDialog() {
        // This is the same one-at-a-time queue as openVip, for spike-rank runway messages.
        if (spikeRunwayList.size() > 0) {
            if (spikeRankDialog == null) {
                spikeRankDialog = new LivingSpikeRankDialog(mActivity, dialog -> {
                    if (spikeRunwayList != null && spikeRunwayList.size() > 0) {
                        spikeRunwayList.remove(0);
                        showSpikeDialog();
                    }
                });
            }
            if (!spikeRankDialog.isShowing()) {
                ChatMessageEntity.SurpassEntity surpassEntity = spikeRunwayList.get(0);
                // This line reads mCurrentVideo without a null check, so mCurrentVideo must be set
                // before any spike message reaches this point.
                Logger.e("新评论", "消息房间vid：" + surpassEntity.getVid() + " 当前房间vid：" + mCurrentVideo.getVid());
                // A message is shown only when its vid is non-empty and equals the current room's
                // vid.
                if (surpassEntity != null && !TextUtils.isEmpty(surpassEntity.getVid())
                        && !TextUtils.isEmpty(mCurrentVideo.getVid())
                        && surpassEntity.getVid().equals(mCurrentVideo.getVid())) {
                    spikeRankDialog.show(surpassEntity);
                }
            }
        }
    }

    @Override
    public void onFansTaskDialog() {
        if (mCurrentVideo != null) {
            if (fansTaskDialog == null) {
                fansTaskDialog = new FansTaskDialog(this, new FansTaskDialog.taskCallback() {
                    @Override
                    public void onOpenTask() {
                        Map<String, String> map = new HashMap<>();
                        map.put("vid", mCurrentVideo.getVid());
                        ApiHelper.startFansTask(this, map, new LotusCallback<StartFansTaskEntity>() {
                            @Override
                            public void onSuccess(Response<StartFansTaskEntity> response) {
                                StartFansTaskEntity entity = response.body();
                                // isStartTask is set before dismissing, so the next showTask call
                                // sees the task as started. The result is ignored once the
                                // activity is finishing.
                                if (entity != null && !isFinishing()) {
                                    isStartTask = true;
                                    fansTaskDialog.dismiss();
                                    FansTaskStart(entity.getData());
                                }
                            }

                            @Override
                            public void onLotusError(int errorCode, String msg) {
                                super.onLotusError(errorCode, msg);
                                SingleToast.show(mActivity, msg);
                            }
                        });
                    }

                    @Override
                    public void onReward() {
                        openGiftTool();
                    }
                });
            }
            fansTaskDialog.showTask(mIsRecording, isStartTask);
        }
    }

    /**
     * 刷新排行榜
     */
    @Override
    public void onRefreshGiftRank() {
        if (mCurrentVideo != null) {
            requestGiftRank(false, mCurrentVideo.getName());
        }
    }

    @Override
    public void onRequestConsecutiveSending() {
        ContinuousDeliveryManager.showSpecialChannelContinuousDeliveryWindowByGiftDialog(mBubbleView,
                giftListener);
    }


    @Override
    public void onRefreshGiftRankData() {
        // This requires mCurrentVideo to be non-null. onRefreshGiftRank checks for null first.
        requestGiftRank(mCurrentVideo.getName());
    }

    /**
     * 更新版本提示
     */
    private void showMoreRed() {
        sendBroadcast(new Intent("RecorderActivity"));
        if (mPlayerMoreBtn != null && mPlayerMoreBtnLandscape != null) {
            // The red "more" icon is used only when is_ignore_update is true, and both buttons
            // must exist for either to change.
            if (mPref.getBoolean("is_ignore_update", false)) {
                mPlayerMoreBtn.setImageResource(R.drawable.living_icon_more_red);
                mPlayerMoreBtnLandscape.setImageResource(R.drawable.living_icon_more_red);
            } else {
                mPlayerMoreBtn.setImageResource(R.drawable.living_icon_more);
                mPlayerMoreBtnLandscape.setImageResource(R.drawable.living_icon_more);
            }
        }
    }

    private void showHighawar() {
        // The high-award icon is shown only to viewers, at most once per activity. Its view is
        // looked up on first use.
        if (!mIsRecording) {
            if (isShowHighAware) return;
            if (ivHighAwrd == null) {
                ivHighAwrd = mOperationView.findViewById(R.id.iv_high_award);
            }
            ivHighAwrd.setVisibility(View.VISIBLE);
            isShowHighAware = true;
        }
    }

    public void openGameRoom() {
        // Both flags are set before the full-screen game starts.
        mIsJoinGame = true;
        mIsNeedResume = false;
        Utils.startFulScreenGame(mActivity);
    }

    public void showConvertStatus(boolean convert_pay, boolean isAuthor) {
        // When an anchor converts to paid, waiting is cancelled if either solo view is visible,
        // and the anchor icon is hidden. When an anchor converts back, the icon returns only while
        // solo is active app-wide. Viewers never see the anchor icon.
        if (isAuthor) {
            if (convert_pay) {
                if (liveRightMenuLayout.tv_soloWatcher.getVisibility() == View.VISIBLE
                        || liveRightMenuLayout.iv_soloAnchor.getVisibility() == View.VISIBLE) {
                    mLiveSoloPresenter.anchorCancelWaiting();
                    liveRightMenuLayout.tv_soloWatcher.setVisibility(View.GONE);
                }
                liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
            } else {
                if (YZBApplication.getApp().isSoloActive()) {
                    liveRightMenuLayout.iv_soloAnchor.setVisibility(View.VISIBLE);
                }
            }
        } else {
            liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
        }
        resetRedPackOptions();
    }

    private void convertPayVedio(String vid, int pay) {
        resetRedPackOptions();
        mVideoStatus = pay;
        // A room switch happens only for a viewer, and only when the vid is non-empty and differs
        // from the current one. mVideoStatus and the red-pack reset apply either way.
        if (!mIsRecording && (mVideoId == null || !mVideoId.equals(vid)) && !TextUtils.isEmpty(vid)) {
            // All per-room lists, queues and handler messages are dropped before watch() so that
            // nothing from the previous room carries over. This includes any pending guide
            // messages.
            mCommentList.clear();
            mNewComments.clear();
            mNewJoins.clear();
            runwayArray.clear();
            cdEnvelopQueue.clear();
            limitEnvelopQueue.clear();
            envelopRainQueue.clear();
            mWatchingUsers.clear();
            mHandler.removeCallbacksAndMessages(null);
            isSwitchLive = true;
            mVideoId = vid;
            mPlayUrl = "";
            mCurrentVideo.setVid(mVideoId);
            if (mKsVideoView != null) {
                // Errors from stopping the player are caught, so they cannot abort the switch.
                try {
                    mKsVideoView.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mCommentAdapter.notifyDataSetChanged();
            mWatchingAdapter.clearData(mPref.getUserNumber());
            // Pay 7 shows the "converted to paid" toast, and pay 0 shows the "converted to public"
            // toast. Any other value switches rooms with no toast.
            if (pay == 7) {
                SingleToast.showCustomToast(mActivity, R.drawable.icon_buy_question_success, R.string.live_already_convert_pay);
            } else if (pay == 0) {
                SingleToast.showCustomToast(mActivity, R.drawable.icon_buy_question_success, R.string.live_already_convert_public);
            }
            watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
        }
    }


    // --------------------- Link Mic ------------------------//

    /**
     * 重置连麦权限
     */
    public void resetMicPermission() {
        // The chained assignment sets all three mic permission flags to false.
        allowMicFromVideoEntity = allowMicFromLiveStart = allowMicFinal = false;
    }

    /**
     * 初始化连麦组件
     */
    public void initMicManager() {
        // The manager is created once. init, reset and setCurrentVideo run on every call.
        if (mMicManager == null) {
            mMicManager = new LinkMicManager(this);
        }
        mMicManager.init(102, this);
        mMicManager.reset();
        mMicManager.setCurrentVideo(mCurrentVideo);
    }

    public void refreshMicPermission(boolean isPreparingSolo) {
        // Both the app-wide microphone switch and the per-video flag must be on; misShowMic keeps
        // the result so setPkStatus(0) can restore the microphone entry after a PK.
        allowMicFinal = YZBApplication.getApp().isMicEnable() && allowMicFromVideoEntity;
        if (allowMicFinal) {
            misShowMic = true;
            liveRightMenuLayout.layoutMicrophone.setVisibility(View.VISIBLE);
            liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.VISIBLE);
            liveRightMenuLayout.ivLinkMicrophone.setImageResource(R.mipmap.ic_link_microphone);
        } else {
            misShowMic = false;
            liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
        }
    }

    public void onMicButtonClick(){
        mMicManager.setCurrentVideo(mCurrentVideo);
        mMicManager.onMicClick();
    }

    @Override
    public void onWaitingLink(boolean isHave){
        if (isHave) {
            liveRightMenuLayout.ivLinkMicrophone.setImageResource(R.mipmap.ic_mic_waiting);
        } else {
            liveRightMenuLayout.ivLinkMicrophone.setImageResource(R.mipmap.ic_link_microphone);
            liveRightMenuLayout.ivLinkMicrophone.setClickable(true);
        }

        if (liveRightMenuLayout.mMicLivingButton.isShown()) {
            liveRightMenuLayout.mMicLivingButton.stopAnim();
            liveRightMenuLayout.mMicLivingButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAssistLogo(MicWaitingUser micUser) {
        if (liveRightMenuLayout.mMicLivingButton != null)
            liveRightMenuLayout.mMicLivingButton.loadMicUser(micUser.getLogourl(), micUser.isLiveStealth());
    }

    @Override
    public void onMicLinkResult(boolean onAudienceMicOpen) {
        if (onAudienceMicOpen) {
            liveRightMenuLayout.mMicLivingButton.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mMicLivingButton.startAnim();
            liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.INVISIBLE);
            liveRightMenuLayout.mMicPromptLayout.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mClickCloseMicView.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mMicSomeoneApplyView.setVisibility(View.GONE);
            // mHandler must already exist when a link result arrives, or this throws; message 558
            // is delivered 5000 ms later.
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_MIC_PROMPT, 5000L);
            // This overrides the VISIBLE set just above: the prompt stays only when the role is
            // not 102 and the state is 100.
            if (mMicManager.getRole() != 102
                    && mMicManager.getState() == 100) {
                liveRightMenuLayout.mMicPromptLayout.setVisibility(View.VISIBLE);
            } else {
                liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);
            }

            liveRightMenuLayout.mSoloContainer.setVisibility(View.GONE);
        } else {
            liveRightMenuLayout.mMicLivingButton.stopAnim();
            liveRightMenuLayout.mMicLivingButton.setVisibility(View.GONE);
            liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);
            liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.VISIBLE);
            liveRightMenuLayout.ivLinkMicrophone.setImageResource(R.mipmap.ic_link_microphone);
            if (FlavorUtils.isFuRong()) {
                liveRightMenuLayout.mSoloContainer.setVisibility(View.VISIBLE);
            } else {
                liveRightMenuLayout.mSoloContainer.setVisibility(View.VISIBLE);
            }
        }
        liveRightMenuLayout.ivLinkMicrophone.setClickable(true);
    }

    @Override
    public void onResetRctEngine() {
        // Tencent only needs the manager released; the other engine goes through closeAgoraSDK's
        // full shutdown.
        if (getRtcManager().isRtcRunning()) {
            if(getRtcManager().isTencent()){
                releaseRtcManager();
            }else {
                closeAgoraSDK();
            }
        }
    }

    private void updateMicState(LiveMicEntity liveMicEntity) {

        // initMicUser always receives the entity, even null; the linked-user button is shown only
        // for a non-null one.
        mMicManager.initMicUser(liveMicEntity);

        if (liveMicEntity != null) {
            liveRightMenuLayout.mMicLivingButton.setVisibility(View.VISIBLE);
            liveRightMenuLayout.mMicLivingButton.loadMicUser(liveMicEntity.getLogoUrl(), liveMicEntity.isLiveStealth());
            liveRightMenuLayout.mMicLivingButton.startAnim();
            liveRightMenuLayout.ivLinkMicrophone.setVisibility(View.INVISIBLE);
            liveRightMenuLayout.mClickCloseMicView.setVisibility(View.GONE);
            liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserPanel(MicWaitingUser micUser, boolean isShowAt) {
        showUserInfoPopUpView(micUser.getName(), null, micUser.isLiveStealth(), isShowAt);
    }

    /**
     * 重新开始播放视频
     */
    private void restartWatchVideo() {
        // reset clears the previous source so setDataSource can be called again. Any exception is
        // printed and swallowed, which can leave the view visible but not playing.
        try {
            Logger.e("ssss", "连麦结束，重新开始观看");
            mKsVideoView.setVisibility(View.VISIBLE);
            mKsVideoView.reset();
            mKsVideoView.setDataSource(mPlayUrl);
            mKsVideoView.prepareAsync();
            mKsVideoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放视频
     */
    private void stopWatchVideo() {
        try {
            // Only a playing view is paused, stopped and hidden; if it is not playing, the view
            // stays as it is.
            if (mKsVideoView.isPlaying()) {
                mKsVideoView.pause();
                mKsVideoView.stop();
                mKsVideoView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void joinChannel(final String token, final String channel, final String rtcType) {
        Logger.i("PlayerActivity", " joinChannel ---- channel : " + channel);
        mRtcEngineType = rtcType;
        // The previous manager is released before create so the new one is built for the rtcType
        // just stored in mRtcEngineType.
        releaseRtcManager();
        getRtcManager().create(1);
        getRtcManager().addEventListener(mMicManager.getRtcEventHandler());
        if (mMicManager != null) {
             if(getRtcManager().isTencent()) {
                getRtcManager().setAudience(true);
                // The Tencent path needs the channel as a numeric room id; a non-numeric channel
                // is caught and printed, and no join is attempted.
                try {
                    getRtcManager().setRoomId(Long.parseLong(channel));
                    requestKeyAndJoinChannel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                getRtcManager().setLocalVideoEnable(true);
                getRtcManager().joinChannel(token, channel, getRtcManager().getUid());
            }
        }
    }

    @Override
    public void onJoinChannelResult(String channel, int uid, int elapsed) {
        Logger.i("PlayerActivity", " onJoinChannelResult ---- channel : " + channel);
        getRtcManager().setUid(uid);
        getRtcManager().isTencent();
    }

    protected void requestKeyAndJoinChannel(){
        String userNumber = mPref.getUserNumber();
        // The join waits for a signature from the server; onError does nothing, so a failed
        // request leaves the viewer out of the channel with no message.
        IApi.INSTANCE.trtcSign(userNumber).subscribe(new SimpleObserver<TencentPkSign>() {
            @Override
            public void onNext(TencentPkSign o) {
                // The room was already chosen by setRoomId, so the channel argument is empty and
                // the uid is 0.
                getRtcManager().joinChannel(o.getUserSign(),"" , 0L);
            }

            @Override
            protected void onError(ApiException ex) {

            }
        });
    }

    public void closeAgoraSDK() {
        Logger.i("PlayerActivity", " closeAgoraSDK ----  : ");
        // Does nothing when RTC is not running. All streams are disabled first, and the event
        // listener is removed before destroy so no callback reaches the activity afterwards.
        if (getRtcManager().isRtcRunning()) {
            getRtcManager().setAudience(false);
            getRtcManager().setVideoEnable(false);
            getRtcManager().setAudioEnable(false);
            getRtcManager().setLocalVideoEnable(false);
            getRtcManager().setLocalAudioEnable(false);
            if(getRtcManager().isTencent()){
                getRtcManager().stopPreview();
            }else {
                getRtcManager().leaveChannel(false);
            }
            if (mMicManager != null) {
                getRtcManager().removeEventListener(mMicManager.getRtcEventHandler());
            }
            getRtcManager().destroy();
        }

    }

    @Override
    public void leaveChannel() {
        Logger.e("ssss", " leaveChannel ---- ");
        // Leaving is followed by tearing the engine down (release for Tencent, closeAgoraSDK
        // otherwise), clearing the remote view and restarting the player from mPlayUrl.
        getRtcManager().leaveChannel(false);
        if(getRtcManager().isTencent()){
            if (mMicManager != null) {
                getRtcManager().removeEventListener(mMicManager.getRtcEventHandler());
            }
            releaseRtcManager();
        }else {
            closeAgoraSDK();
        }
        mVideoViewContainer.removeAllViews();
        mVideoViewContainer.setVisibility(View.GONE);
        restartWatchVideo();
    }

    @Override
    public void onMicUserJoined(int uid, int elapsed) {
        Logger.i("PlayerActivity", " onMicUserJoined ---- uid : " + uid);
        mOtherUserId = uid;
        // The player stream is stopped before the remote view is shown. removeAllViews keeps only
        // one remote view in the container, so a second join replaces the first.
        stopWatchVideo();
        if(getRtcManager().isRtcRunning()){
            if (getRtcManager().isTencent()){
                mVideoViewContainer.removeAllViews();
                mVideoViewContainer.setVisibility(View.VISIBLE);
                TXCloudVideoView videoView = new TXCloudVideoView(this);
                mVideoViewContainer.addView(videoView);
                getRtcManager().setRemoteView(videoView, uid);
            }else {
                SurfaceView surfaceV = getRtcManager().createSurfaceView(mActivity);
                // Puts the surface above other surfaces in the window, so it draws over the
                // player's texture view.
                surfaceV.setZOrderOnTop(true);
                surfaceV.setZOrderMediaOverlay(true);
                mVideoViewContainer.removeAllViews();
                mVideoViewContainer.setVisibility(View.VISIBLE);
                mVideoViewContainer.addView(surfaceV);
                getRtcManager().setRemoteVideoStreamType(uid, 0);
                getRtcManager().setRemoteVideo(surfaceV, 1, uid);
            }
        }
    }

    private void onPkStartWithInfo(PkInfoEntity entity) {
        //开始PK
        mIsPkStarted = true;
        // The gift dialog gets the same PK id. mIsPkStarted and status 3 are set even when
        // pkViewManager is null, though then no PK view is shown.
        mPkId = entity.getPkId();
        if (null != giftDialog) {
            giftDialog.setPkId(mPkId);
        }
        PkChannelEntity pkChannelEntity = new PkChannelEntity();

        pkChannelEntity.setRevenge(entity.isRevenge());
        pkChannelEntity.setPkId(mPkId);
        setPkStatus(3);
        if (null != pkViewManager) {
            pkViewManager.setVisibility(View.VISIBLE);
            entity.setOtherName(entity.getNameOtherSide());
            // A revenge PK starts its view directly; any other PK goes through onPkCannel to play
            // the start animation with both sides' names.
            if (entity.isRevenge()) {

                pkViewManager.pkStart(entity);
            } else {
                pkChannelEntity.setOtherName(entity.getNameOtherSide());
                onPkCannel(pkChannelEntity, entity);
            }
        }


    }

    /**
     * Called only after pkViewManager was checked for null. The other side's nickname and logo are
     * filled in only if a match entity was received.
     */
    private void onPkCannel(PkChannelEntity pkChannelEntity, PkInfoEntity pkInfoEntity) {
        mIsPkStarted = true;
        setPkStatus(3);
        if (!pkChannelEntity.isRevenge()) {
            if (null != mPkMatchEntity) {
                pkChannelEntity.setOtherNickName(mPkMatchEntity.getOtherSideNickname());
                pkChannelEntity.setOtherLogorUrl(mPkMatchEntity.getOtherSideLogoUrl());
            }
            pkChannelEntity.setOurNickName(getAuthorNickName());
            pkChannelEntity.setOurLogoUrl(getAuthorHeader());
            pkViewManager.setStartAnimal(pkChannelEntity.getOtherName(), 4, pkInfoEntity);
        }
    }

    private void onPkUpdateScore(PkScoreEntity entity) {
        pkViewManager.setProgress(entity);
    }

    private void onPkResult(PkResultEntity entity) {
        mIsPkStarted = true;
        pkViewManager.showWinStatus(entity, false,true);
        setPkStatus(3);
    }

    private void onPkErrorQuit(PkExeceptionEntity entity) {
        // Error pushes for a different PK id are ignored, so a stale error cannot end the current
        // PK.
        if (!mPkId.equals(entity.getPkId())) {
            return;
        }
        mIsPkStarted = false;
        mPkId = "";
        if (null != giftDialog) {
            giftDialog.setPkId(mPkId);
        }
        pkViewManager.setVisibility(View.GONE);
        SingleToast.show(this, entity.getReason());
        setPkStatus(0);
    }

    private void onPkEnd(PkEndEntity entity) {
        mIsPkStarted = false;
        mPkId = "";
        if (null != giftDialog) {
            giftDialog.setPkId(mPkId);
        }
        pkViewManager.setVisibility(View.GONE);
        setPkStatus(0);
    }

    private void onPunishCancel(PkCanncelPulishEntity entity) {
        // The PK flag is cleared, but status stays 3, so the slider, seat list and operation views
        // stay hidden during the cancel.
        mIsPkStarted = false;
        //取消惩罚状态，非PK状态
        pkViewManager.cancelPunish(entity);
        setPkStatus(3);

    }

    private void onUpdatePunishScore(PunishScoreEntity punishScoreEntity) {
        //更新惩罚状态的比分
        pkViewManager.updataPunishScore(punishScoreEntity);
    }

    private void onPkToggleMode(PkToggleMode pk_toggle_mode) {
        //切换PK显示模式
        pkViewManager.setShowMode(pk_toggle_mode.getMode());
    }

    private void onPkGuessEnd(PkGuessEndEntity endEntity) {
        //猜输赢的结果返回
        pkViewManager.onPkGuessResult(endEntity);
    }

    public String getAuthorHeader() {
        return authorHeader;
    }

    private void onPkGuessScore(PkGuessPushEntity entity) {
        //更新猜输赢进度条
        pkViewManager.onPkGuessScore(entity);
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    /**
     * Status 0 restores the normal layout, 1 is the waiting state and 3 hides the non-PK views;
     * any other value is only stored.
     */
    public void setPkStatus(int status) {
        pkStatus = status;
        switch (status) {
            case 0: {
                live_operation.setVisibility(View.VISIBLE);

                // mActivityList must be non-null here, or this throws; the slider comes back only
                // when there is at least one activity.
                if (mActivityList.size() > 0 && mActivityslider != null) {
                    mActivityslider.setVisibility(View.VISIBLE);
                }

                if (mIsRecording) {
                    // During an appointed PK the wait label stays and the microphone stays hidden;
                    // otherwise the microphone follows misShowMic.
                    if (mIsAppointPk) {
                        tvPkWait.setVisibility(View.VISIBLE);
                        liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
                    } else {
                        tvPkWait.setVisibility(View.GONE);
                        if (YZBApplication.getApp().isSoloActive()) {
                            liveRightMenuLayout.iv_soloAnchor.setVisibility(View.VISIBLE);
                        } else {
                            liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
                        }
                        if (misShowMic) {
                            liveRightMenuLayout.layoutMicrophone.setVisibility(View.VISIBLE);
                        } else {
                            liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
                        }
                    }

                } else {
                    anchorTaskLayout.setVisibility(View.VISIBLE);
                }
                // Only the viewer side hides and resets the PK view when the PK ends.
                if (!mIsRecording) {
                    if (null != pkViewManager) {
                        pkViewManager.setVisibility(View.GONE);
                        pkViewManager.resetStatus();
                    }
                }

            }
            break;
            case 1: {
                liveRightMenuLayout.iv_soloAnchor.setVisibility(View.GONE);
                live_operation.setVisibility(View.VISIBLE);

                if (mIsRecording) {
                    tvPkWait.setVisibility(View.VISIBLE);
                    liveRightMenuLayout.layoutMicrophone.setVisibility(View.GONE);
                }
                if (!mIsRecording) {
                    if (null != pkViewManager) {
                        pkViewManager.setVisibility(View.GONE);
                    }
                }


            }
            break;
            case 3: {

                if (mActivityslider != null) {
                    mActivityslider.setVisibility(View.GONE);
                }
                isInPKing = true;
                updateEnvelopLayout();
                if (grabSeatRV != null) {
                    grabSeatRV.setVisibility(View.GONE);
                    Logger.e("抢座位", "隐藏抢座位---2----");
                }
                live_operation.setVisibility(View.GONE);

            }
            break;
            default:
                break;
        }
    }

    public int getPunishTime() {
        return punishTime;
    }

    private void requestPkIniinfo(final String vid) {
        // Requests only while isFirstRequestPkInfo is true; up to 3 retries, and a null body
        // leaves the PK UI unchanged.
        if (isFirstRequestPkInfo) {
            ((GetRequest) OkGo.get(ApiConstant.getGetPkIniinfo()).tag(this))
                    .params("vid", vid)
                    .retryCount(3)
                    .execute(new RetInfoCallback<PkInInfoEntity>() {
                        @Override
                        public void onSuccess(Response<PkInInfoEntity> response) {
                            mPkInInfoEntity = response.body();
                            if (mPkInInfoEntity != null) {
                                uploadPkUi(mPkInInfoEntity);
                            }
                        }

                        @Override
                        public void onErrorInfo(String retval, String reterr) {
                            super.onErrorInfo(retval, reterr);
                            SingleToast.show(PlayerActivity.this, reterr);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }

    }

    private void requestPkPermission(final String vid) {
        // Only the recording side asks for PK permission.
        if (!mIsRecording) return;
        ((GetRequest) OkGo.get(ApiConstant.getGetPkPermission()).tag(this))
                .params("vid", vid)
                .retryCount(3)
                .execute(new RetInfoCallback<PkPermissionEntity>() {
                    @Override
                    public void onSuccess(Response<PkPermissionEntity> response) {
                        PkPermissionEntity permissionEntity = response.body();
                        // isFinishing guards against touching views after the activity has started
                        // to close.
                        if (permissionEntity != null && !isFinishing()) {
                            if (permissionEntity.isShow()) {
                                punishTime = permissionEntity.getPunishTime();
                                pkIsShow = true;
                                showPk();
                            } else {
                                pkIsShow = false;
                                if (flPk != null)
                                    flPk.setVisibility(View.GONE);
                            }
                            // Server PK status 2 maps to local status 1 and marks the PK as
                            // appointed, which setPkStatus(0) then reads.
                            if (permissionEntity.getPkStatus() == 2) {
                                setPkStatus(1);
                                mIsAppointPk = true;
                            } else {
                                mIsAppointPk = false;
                            }
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(PlayerActivity.this, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void requestPkIniinfoFurong(final String vid) {
        ((GetRequest) OkGo.get(ApiConstant.getGetPkIniinfo()).tag(this))
                .params("vid", vid)
                .retryCount(3)
                .execute(new RetInfoCallback<PkInInfoEntity>() {
                    @Override
                    public void onSuccess(Response<PkInInfoEntity> response) {
                        mPkInInfoEntity = response.body();
                        if (mPkInInfoEntity != null) {
                            uploadPkUi(mPkInInfoEntity);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        SingleToast.show(PlayerActivity.this, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // watch runs in onFinish, so playback starts whether the request succeeded
                        // or failed; with no current video the horizontal value is 0.
                        watch(mVideoId, mCurrentVideo == null ? 0 : mCurrentVideo.getHorizontal());
                    }
                });
    }

    /**
     * Banner page holder that loads an activity's thumbnail and falls back to the default thumb on
     * a load error. Nothing is loaded when the context is null.
     */
    public static class NetImageHolder extends Holder<LiveActivityEntity> {
        private ImageView imageView;
        private Context context;

        public NetImageHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
        }

        @Override
        public void updateUI(LiveActivityEntity data) {
            // Glide.with rejects a destroyed activity. The catch keeps that, or any other failure
            // for a single item, from crashing the banner.
            try {
                if (context != null) {
                    Glide.with(context).load(data.getThumb())
                            .error(R.drawable.ic_default_thumb)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The PK entry is visible only when PK is enabled app-wide, mIsRecording and pkIsShow are both
     * true, and flPk exists. Otherwise it is hidden.
     */
    public void showPk() {
//查看PK的入口判断开启Pk的条件
        if (YZBApplication.getApp().isPkEnable() && flPk != null && mIsRecording && pkIsShow) {
                flPk.setVisibility(View.VISIBLE);
        } else {
            if (flPk != null) {
                flPk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All three collections must already be initialised before this is called.
     */
    public void clearWatchingData() {
        mCommentList.clear();
        mWatchingUsers.clear();
        mWatchingAdapter.clearData(mPref.getUserNumber());
    }

    protected void closeGift() {
        mIsOpenGiftSpecial = false;
    }

    /**
     * The current video's id takes precedence. The fallback returns "" instead of an empty or null
     * mVideoId.
     */
    public String getVedioId() {
        if (mCurrentVideo != null) {
            return mCurrentVideo.getVid();
        }
        if (!TextUtils.isEmpty(mVideoId)) {
            return mVideoId;
        }
        return "";
    }//是否是首次进直播间请求PK信息

    /**
     * PK state is applied only on the first response after entering the room. Later responses skip
     * the first block entirely. pkInfo must not be null.
     */
    private void uploadPkUi(PkInInfoEntity pkInfo) {
        if (pkViewManager != null && (pkInfo.getPk() != null || pkInfo.getRevenge() != null)) {
            if (isFirstRequestPkInfo) {
                if (pkInfo.getPk() != null) {
                    pkViewManager.setFuRongCover(pkInfo.getPk().isHidePk());
                }
                // The flag is cleared before the status checks, so this block never runs again,
                // even when the status matched neither branch.
                isFirstRequestPkInfo = false;
                pkViewManager.setVisibility(View.GONE);
                // The pk entry wins over revenge. Revenge is used only when pk is null, and the
                // outer check guarantees that one of them is present.
                PkEntity thisPk = pkInfo.getPk();
                if (thisPk == null) {
                    thisPk = pkInfo.getRevenge();
                }
                // Status 4 or 5 marks the PK as started, shows the PK view and passes the same PK
                // id to both the gift dialog and the view manager.
                if (thisPk.getPkStatus() == 4 || thisPk.getPkStatus() == 5) {
                    mIsPkStarted = true;
                    isInPKing = true;
                    updateEnvelopLayout();
                    pkViewManager.setVisibility(View.VISIBLE);
                    setPkStatus(3);
                    pkViewManager.setOurName(thisPk.getYourName());
                    mPkId = thisPk.getPkId();
                    if (giftDialog != null) {
                        giftDialog.setPkId(mPkId);
                    }
                    pkViewManager.setPkId(mPkId);
                    pkViewManager.setPkInfo(pkInfo, false);
                }
                // Status 3 leaves the operation view as it is; any status other than 3, 4 or 5
                // refreshes it.
                if (thisPk.getPkStatus() != 3 && thisPk.getPkStatus() != 4 && thisPk.getPkStatus() != 5) {
                    refreshOperationView();
                }
            }
        }

        // With no pk and no revenge, the normal room UI is refreshed on every call, not only the
        // first.
        if (pkInfo.getPk() == null && pkInfo.getRevenge() == null) { // 请求pk信息如果是结束了则继续展示正常的主页面的ui
            refreshOperationView();
        }
    }

    private void handleHornTopRunway(ChatMessageEntity.TopRunway topRunway) {
        if (gameRunwayLayout != null) {
            gameRunwayLayout.setVisibility(View.GONE);
        }
        if (hornRunwayLayout != null) {
            hornRunwayLayout.setVisibility(View.VISIBLE);
        }
        if (hornSenderNickName != null) {
            hornSenderNickName.setText(topRunway.getNick_name() + "：");
        }
        if (hornMarqueeView != null) {
            hornMarqueeView.setText(topRunway.getDetail());
            hornMarqueeView.startScroll();
        }
    }

    /**
     * 普通跑道、游戏跑道
     */
    private void handleNormalTopRunway(ChatMessageEntity.TopRunway topRunway) {
        // All three views must exist, and only runway types 1 and 3 are shown. Showing the game
        // runway hides the horn runway, and handleHornTopRunway does the reverse.
        if (gameRunwayLayout != null && hornRunwayLayout != null && marqueeView != null) {
            // 只显示游戏跑道的消息
            if (topRunway.getType() == 1 || topRunway.getType() == 3) {
                // The default of -1 lets every level through, including 0 for a missing user. With
                // a threshold of 10, a level 9 user sees nothing.
                int levelThreshold = mPref.getInt("game_runny_toggle", -1);
                int level = userBaseEntity != null ? userBaseEntity.getLevel() : 0;
                if (level >= levelThreshold) {
                    gameRunwayLayout.setVisibility(View.VISIBLE);
                    hornRunwayLayout.setVisibility(View.GONE);
                    marqueeView.addMessage(topRunway);
                }
            }

        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Memory callbacks are forwarded so Glide can shrink its caches along with the app.
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).onLowMemory();
    }

    private void getCountdownGift() {
        ApiHelper.coutdownGift(this, mGiftVid, new LotusCallback<CountDownEntity>() {
            @Override
            public void onSuccess(Response<CountDownEntity> response) {
                mCountDownEntity = response.body();
                if (!isFinishing()) {
                    if (mCountDownEntity != null && mHandler != null) {
                        if (mCountDownEntity.isSendAble()) {
                            mMemedaTime = mCountDownEntity.getCountTime();
                            // Removing before sending leaves at most one message 559 queued from
                            // here, so repeated responses do not stack. The response is ignored
                            // once the activity is finishing or when it is not sendable.
                            mHandler.removeMessages(MSG_SHOW_MEMEDA_TIME);
                            mHandler.sendEmptyMessage(MSG_SHOW_MEMEDA_TIME);
                        }
                    }
                }
            }
        });
    }


    protected void startAnimotion() {
        mIsOpenGiftSpecial = true;
    }

    private void initActivityView() {
        if (mActivityslider == null) {
            return;
        }
        if (mActivityList == null || mActivityList.size() == 0) {
            mActivityslider.setVisibility(View.GONE);
        } else {
            mActivityslider.setVisibility(View.VISIBLE);
        }

        // Looping and the page dots are enabled only with more than one page. Pages turn
        // automatically every 10000 ms.
        boolean canLoop = mActivityList.size() > 1;
        mActivityslider.startTurning(10000);
        mActivityslider
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetImageHolder(mActivity, itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.view_activity_banner;
                    }
                }, mActivityList)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_gray_unselected,
                        R.drawable.ic_indicator_white_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(canLoop)
                .setPointViewVisible(canLoop)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes mActivityList, and only a non-empty h5 link opens
                        // the web view.
                        String h5Url = mActivityList.get(position).getH5();
                        if (!TextUtils.isEmpty(h5Url)) {
                            WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder
                                    .createWebParamsHolder()
                                    .withUrl(h5Url)
                                    .withSpecialType(0)
                                    .withTitle(mActivityList.get(position).getTitle())
                                    .withType(0)
                                    .withFromLiveRoom(true));
                        }
                    }
                });
    }

    private void showPkChipRewardPopupWindow(final PkChipReward pkChipReward) {
        if (isFinishing()) {
            return;
        }
        if (pkChipWindow != null && pkChipWindow.isShowing()) {
            pkChipWindow.dismiss();
        }
        // Any earlier countdown is cancelled first so its ticks cannot overwrite this button text
        // or dismiss the popup that is about to be reused.
        if (disposable != null) {
            disposable.dispose();
        }

        PkChipReward.ChipReward reward = pkChipReward.reward;
        if (reward == null) {
            return;
        }

        if (pkChipReward.users == null || pkChipReward.users.isEmpty()) {
            return;
        }
        // 当前账户id是否在users列表里面
        User user = YZBApplication.getUser_2();
        if (user == null) {
            return;
        }
        // The popup is shown only when the logged-in user's name is in the reward's users list. If
        // the reward is null, the list is null or empty, or no user is logged in, nothing is
        // shown, and any earlier popup has already been closed above.
        if (!pkChipReward.users.contains(user.getName())) {
            return;
        }

        // The popup and its three child views are built once and kept in fields. Later rewards
        // only refill the image, text and countdown. The window covers the whole screen and takes
        // focus.
        if (pkChipWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popu_pk_guess_reward_layout, null);

            pkChipImageView = view.findViewById(R.id.pk_guess_reward_pic);
            pkChipCountView = view.findViewById(R.id.pk_guess_reward_text);
            pkChipBtn = view.findViewById(R.id.pk_guess_reward_btn);

            pkChipWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            pkChipWindow.setTouchable(true);
            pkChipWindow.setFocusable(true);

        }

        if (pkChipImageView != null && !TextUtils.isEmpty(reward.thumb)) {
            Glide.with(this).load(reward.thumb)
                    .into(pkChipImageView);
        }

        if (pkChipCountView != null) {
            pkChipCountView.setText(reward.name + " * " + reward.number);
        }

        // The interval emits 0, 1, 2, 3 one second apart, the first at once, and take(4) stops it
        // there. The map turns these into 3, 2, 1, 0, so the button reads (3s) down to (0s), and
        // onComplete closes the popup about three seconds after it opens.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 3 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (pkChipBtn != null) {
                            pkChipBtn.setText(PlayerActivity.this.getString(R.string.happy_achieve) + "(" + value + "s)");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pkChipWindow != null && pkChipWindow.isShowing()) {
                            pkChipWindow.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (pkChipWindow != null && pkChipWindow.isShowing()) {
                            pkChipWindow.dismiss();
                        }
                    }
                });

        if (pkChipBtn != null) {
            // Tapping the button closes the popup early and stops the countdown, so onComplete
            // finds nothing left to close.
            pkChipBtn.setOnClickListener(v -> {
                if (pkChipWindow != null && pkChipWindow.isShowing()) {
                    pkChipWindow.dismiss();
                }
                if (disposable != null) {
                    disposable.dispose();
                }
            });
        }

        // This is checked again just before showing, because the popup is attached to this
        // activity's window and the activity may have started finishing during the setup above.
        if (isFinishing()) {
            return;
        }

        pkChipWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    private void receiveAward() {
        if (!FlavorUtils.isFuRong()) {
        }

    }

    private void checkReceiveAwardStatus(int type) {
        if (!FlavorUtils.isFuRong()) {
        }

    }

    protected void openGiftTool() {
        if (giftTipView != null) {
            giftTipView.setVisibility(View.GONE);
        }
        // An orientation of 2 selects the horizontal layout and anything else the vertical one.
        // giftDialog must already exist here.
        if (orientation == 2) {
            giftDialog.setHorizontal();
        } else {
            giftDialog.setVertical();
        }
        // The dialog layout is set in every case, but the dialog opens only when mIsRecording is
        // false.
        if (!mIsRecording) {
            giftDialog.show();
        }
    }

    /**
     * mReceiveNobleDialog must be set before this is called. Success marks the noble as received,
     * and both error paths mark it as not received.
     */
    final void receiveNoble() {
        ApiHelper.getInstance(YZBApplication.getApp()).receiveNoble(this, new RetInfoCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                mReceiveNobleDialog.isReceived(true);
            }

            @Override
            public void onError(Response<Object> response) {
                super.onError(response);
                mReceiveNobleDialog.isReceived(false);
            }

            @Override
            public void onLotusError(int code, String errorInfo) {
                super.onLotusError(code, errorInfo);
                mReceiveNobleDialog.isReceived(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void showFuRongGuide() {
        if (FlavorUtils.isFuRong()) {
            if (mIsPkStarted) {
                // mCurrentVideo must not be null here, because the anchor name and nickname are
                // read from it. The package and asset info are refreshed after all the ids are
                // set.
                if (giftDialog != null) {
                    giftDialog.setPkId(mPkId);
                    giftDialog.setAnchorNumber(mCurrentVideo.getName());
                    giftDialog.setGuardOptions(mGuardOptions);
                    giftDialog.setAnchorNick(mCurrentVideo.getNickname());
                    giftDialog.setVideoId(mVideoId);
                    giftDialog.initPackage();
                    giftDialog.updateAssetInfo();
                }
                View giftView = findViewById(R.id.live_gift_iv);
                // PK引导
                if (giftView != null && giftView.getVisibility() == View.VISIBLE && !FlavorUtils.isFuRong()) {
                    GuideLiveRoomPkHelper.showGuide(this, giftView, () -> {
                        if (giftDialog != null) {
                            giftDialog.showWithPkGuide();
                        }
                        return null;
                    });
                }
            } else {
                if (!Preferences.getInstance().getBoolean("ling_qu_big_bless_bag_status", false)) {
                    checkReceiveAwardStatus(5);
                }
            }
        }
    }

    /**
     * Shows the assignment guide after time seconds, for example 5 gives a 5 s delay, and only if
     * the more button is still visible at that moment. Errors are ignored.
     */
    private void showAssignmentGuide(int time) {
        Disposable disposable = Observable.just(time).subscribeOn(Schedulers.io()).delay(time, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                aLong -> {
                    if (mPlayerMoreBtn != null && mPlayerMoreBtn.getVisibility() == View.VISIBLE) {
                        GuideLiveRoomAssignmentHelper.showGuide(PlayerActivity.this, mPlayerMoreBtn, () -> null);
                    }
                }, throwable -> {
                }, () -> {
                });
        // Tracking the subscription in mCompositeDisposable lets the delayed guide be cancelled
        // together with the activity's other subscriptions. This local is separate from the
        // disposable field used by the chip countdown.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 复荣直播结束弹框
     */
    private void showFuRongLiveEndingPopup() {
        // Red-pack options are reset even when there is no popup view to fill.
        resetRedPackOptions();
        if (null == rootView) {
            return;
        }
        //关闭按钮
        rootView.findViewById(R.id.fr_live_ending_close).setOnClickListener(view -> finish());
        final RecyclerView recommendRecyclerView = rootView.findViewById(R.id.fr_live_ending_rv);
        //模糊背景头像
        BlurryImageView headBlur = rootView.findViewById(R.id.living_end_head_profile);
        if (!TextUtils.isEmpty(authorHeader)) {
            headBlur.setBlurryImage(authorHeader);
        }
        //圆形头像
        AppCompatImageView profile = rootView.findViewById(R.id.fr_live_ending_profile);
        if (!TextUtils.isEmpty(authorHeader)) {
            GlideUtil.INSTANCE.loadCircle(profile, authorHeader);
        }
        //昵称
        AppCompatTextView name = rootView.findViewById(R.id.fr_live_ending_name);
        name.setText(authorNickName);
        //描述
        AppCompatTextView desc = rootView.findViewById(R.id.fr_live_ending_desc);
        //关注
        AppCompatTextView focus = rootView.findViewById(R.id.fr_live_ending_focus);
        focus.setVisibility(mIsRecording ? View.GONE : View.VISIBLE);
        //提示，主播关闭、关注
        AppCompatTextView hint = rootView.findViewById(R.id.fr_live_ending_hint);
        //鼓励语
        AppCompatTextView encourage = rootView.findViewById(R.id.fr_live_ending_encourage);
        encourage.setVisibility(mIsRecording ? View.VISIBLE : View.GONE);
        //标题，为你推荐/直播数据
        AppCompatTextView title = rootView.findViewById(R.id.fr_live_ending_title);
        recommendRecyclerView.setVisibility(mIsRecording ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.fr_live_ending_data_layout).setVisibility(mIsRecording ? View.VISIBLE : View.GONE);
        //观看人数
        AppCompatTextView watchValue = rootView.findViewById(R.id.fr_live_ending_watch_count);
        //鲜花数（红包数）
        AppCompatTextView flowerValue = rootView.findViewById(R.id.fr_live_ending_flower_count);
        //点赞数，也叫赞美数
        AppCompatTextView likeValue = rootView.findViewById(R.id.fr_live_ending_like_count);

        // mIsRecording selects the live-data layout. Otherwise the popup shows the viewer count, a
        // follow button and recommendations.
        if (mIsRecording) {
            //展现直播时长
            desc.setText(calculateLiveTime());
            //展现鼓励语
            hint.setText(getString(R.string.keep_going));
            //展现直播数据描述
            title.setText(getString(R.string.live_data));
            // The room count is set before the video check, so it appears even without video data.
            flowerValue.setText(mRoomRiceRollCount + "");
            // Without a video the method returns here, before the popup is made visible.
            if (null == mCurrentVideo) {
                return;
            }
            watchValue.setText(mCurrentVideo.getWatchCount() + "");
            likeValue.setText(mCurrentVideo.getLikeCount() + "");
        } else {
            desc.setText(watchLivingCount + "人看过");
            hint.setText(getString(R.string.focus_ta));
            title.setText(getString(R.string.recommend_for_you));
            if (mCurrentVideo != null) {
                // Follow state overrides the earlier mIsRecording-based visibility of the follow
                // button, and the hint shows only while not following.
                focus.setVisibility(mCurrentVideo.isFollow() ? View.GONE : View.VISIBLE);
                hint.setVisibility(!mCurrentVideo.isFollow() ? View.VISIBLE : View.GONE);
            }
            focus.setOnClickListener(view -> {
                if (guideTipViewFocus != null) {
                    guideTipViewFocus.setVisibility(View.GONE);
                }
                attentionApi(focus);
            });
            if (null == mCurrentVideo) {
                return;
            }
            //请求推荐用户列表
            final LiveRecommendDialog.LiveRecommendDialogAdapter recommendAdapter = new LiveRecommendDialog.LiveRecommendDialogAdapter();
            // Request failures are ignored, so the grid simply stays empty.
            VideoManager.getLiveRecommend(YZBApplication.getApp(), mCurrentVideo.getName())
                    .subscribe(new CustomObserver<ArrayList<RecommendUserEntity>, Object>(YZBApplication.getApp()) {
                        @Override
                        public void onSuccess(ArrayList<RecommendUserEntity> recommendUserEntities) {
                            recommendAdapter.setNewData(recommendUserEntities);
                        }

                        @Override
                        public void onFail(FailResponse failResponse) {

                        }

                        @Override
                        public void onOtherError(Throwable throwable) {

                        }
                    });

            recommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    RecommendUserLiveEntity live = recommendAdapter.getItem(position).getLive();
                    // A recommended user who is not live opens that user's page instead of a room.
                    if (null == live) {
                        String id = recommendAdapter.getItem(position).getName();
                        startActivity(new Intent(PlayerActivity.this, UserCenterActivity.class)
                        .putExtra("extra_user_id", id));
                        finish();
                    } else {
                        finish();
                        Intent intent = new Intent();
                        // getClass() reopens the same concrete activity type. The current one is
                        // finished first, and the transition animation is suppressed.
                        intent.setClass(PlayerActivity.this, PlayerActivity.this.getClass());
                        intent.putExtra("extra_video_id", live.getVid());
                        // A permission that cannot be parsed is sent as 0.
                        intent.putExtra("extra_video_permission", StringUtils.formatToInt(live.getPerm(), 0));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }

                }
            });

            recommendRecyclerView.setHasFixedSize(true);
            //网格布局管理器，两列
            final GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
            //设置布局管理器
            recommendRecyclerView.setLayoutManager(linearLayoutManager);
            recommendRecyclerView.setAdapter(recommendAdapter);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 计算直播时长值
     */
    private String calculateLiveTime() {
        // mStartTime is read as an elapsed duration in milliseconds, not a clock time. Whole
        // minutes are shown only above 60 s, and the division truncates: 60000 gives "直播60秒",
        // 90000 gives 90 s and "直播1分钟", 179000 still gives "直播2分钟" only from 180000.
        long durationCount = mStartTime / 1000;
        if (durationCount <= 60) {
            return "直播" + durationCount + "秒";
        }
        return "直播" + durationCount / 60 + "分钟";
    }

    private ObjectAnimator tada(View view, float shakeFactor) {
        return AnimationBuilder.buildShakeAnimator(view, shakeFactor);
    }


    /**
     * 延迟5秒后显示首冲抽奖弹框
     */
    public void startAwardDialogCountDown() {
        // No award countdown starts after the live has ended or while mIsRecording is set.
        if (mIsLivingEnd) {
            return;
        }
        if (mIsRecording) {
            return;
        }
        boolean awardVisible = ViewRechargeAwardUtil.isAwardVisible();
        // The delay starts only when the award is available and its entry in the right menu is not
        // already visible.
        if (awardVisible && liveRightMenuLayout.rewardLayout.getVisibility() != View.VISIBLE) {
            RxJavaObservableBuildUtil.buildDelayTask(5L, TimeUnit.SECONDS, new AbstractRxJavaObserver<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Registering the disposable lets the pending 5 s delay be disposed with the
                    // activity's other subscriptions.
                    mCompositeDisposable.add(d);
                }

                @Override
                public void onNext(Long aLong) {
                    super.onNext(aLong);
                    showRechardDialog();
                }
            });
        }
    }

    private void showRechardDialog() {
        // One dialog instance is created lazily and reused. It is never shown twice over itself.
        if (firstRechargeDialog == null) {
            firstRechargeDialog = new YZBFirstRechargeSendLotteryDialog(PlayerActivity.this);
        }
        if (firstRechargeDialog.isShowing()) {
            return;
        }

        // Orientation is applied before the price check, so a skipped show still leaves the dialog
        // set up for the current layout.
        if (orientation == 2) {
            firstRechargeDialog.setHorizontal();
        } else {
            firstRechargeDialog.setVertical();
        }
        // An open price-change countdown takes precedence, and the recharge dialog is then not
        // shown at all.
        if (priceCountDownDialog != null) {
            if (priceCountDownDialog.isShowing()) {
                return;
            }
        }
        firstRechargeDialog.show();
    }

    protected void sendHornContent(final String content) {
        // The tool id is sent as a string.
        IApi.INSTANCE.useHornPackageTool("" + hornToolId, content).subscribe(new SimpleObserver<JsonApi<Object>>() {
            @Override
            protected void onError(ApiException ex) {
                Logger.e("跑道喇叭", "发送跑道喇叭异常：" + ex.toString());

            }

            @Override
            public void onNext(JsonApi<Object> objectJsonApi) {
                Logger.e("跑道喇叭", "onNext：" + objectJsonApi.toString());
                // The server message is toasted on every reply. The dialog closes only when retval
                // is "ok".
                SingleToast.show(PlayerActivity.this, objectJsonApi.getReterr());
                if (TextUtils.equals("ok", objectJsonApi.getRetval())) {
                    hornRunwayDialog.dismiss();
                }
            }
        });
    }


    /**
     * 初始化神隐榜/抢座位置信息
     */
    private void initGrabSeatDatas() {
        // The dialog keeps the mIsRecording value from this moment.
        seatDialog = new GrabSeatDialog(this, mIsRecording);
        ContributorListBean placeholder1 = new ContributorListBean(1, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        ContributorListBean placeholder2 = new ContributorListBean(2, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        ContributorListBean placeholder3 = new ContributorListBean(3, -1L, true, new ContributorUser("", "", "", "虚位以待", 0, 0, 0, 0, 0, false, new LiveBean("", 0), 0, 0, 0));
        // Each placeholder uses value -1L, which getSpikeInfo reads as an unclaimed seat. Seat
        // indexes 1 to 3 match the rank checks there. Calling this twice would insert three more
        // placeholders ahead of the old ones.
        grabUsers.add(0, placeholder1);
        grabUsers.add(1, placeholder2);
        grabUsers.add(2, placeholder3);
        grabSeatAdapter = new GrabSeatAdapter(grabUsers);
        //抢座位，按钮监听器
        grabSeatAdapter.setOnGrabSeatItemClickListener(contributorListBean -> {
            if (null == mCurrentVideo) {
                return;
            }
            getSpikeInfo(mCurrentVideo.getName(), contributorListBean);
        });
        grabSeatRV.setHasFixedSize(true);
        //横向布局管理器
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        //设置布局管理器
        grabSeatRV.setLayoutManager(linearLayoutManager);
        grabSeatRV.setAdapter(grabSeatAdapter);
    }

    /**
     * 神隐榜-日榜的抢座位/抢榜按钮点击事件
     *
     * @param name        主播名
     * @param currentItem 点击的座位
     */
    private void getSpikeInfo(final String name, ContributorListBean currentItem) {
        Logger.e("自己排名", " 点击的用户：" + GsonUtil.toJson(currentItem));
        // The current user is looked up among the three seats by name. Only the listed rank pairs
        // end here. Any other case, such as holding seat 3 and clicking seat 1, falls through to
        // the seat query below.
        for (int i = 0; i < grabUsers.size(); i++) {
            ContributorListBean bean = grabUsers.get(i);
            Logger.e("自己排名", "前三名中【" + i + "】：" + GsonUtil.toJson(bean));
            if (bean.getUser().getName().equals(YZBApplication.getUser_2().getName())) {
                Logger.e("自己排名", "自己的排名：" + bean.getIndex() + " 点击的排名：" + currentItem.getIndex());
                if (bean.getIndex() == 1 && currentItem.getIndex() == 1) {
                    //已经在第一名时，
                    seatDialog.show(currentItem, null, "您已在座位上", true);
                    return;
                } else if (bean.getIndex() == 1 && currentItem.getIndex() != 1) {
                    //当前是我，并且我已经是第一名时，
                    seatDialog.show(currentItem, null, "你已经是榜单第一名了！", true);
                    return;
                } else if (bean.getIndex() == 2 && currentItem.getIndex() == 2) {
                    //已经在第二名时，
                    seatDialog.show(currentItem, null, "您已在座位上", true);
                    return;
                } else if (bean.getIndex() == 2 && currentItem.getIndex() == 3) {
                    //我已经是第二名，点击第三名时，
                    seatDialog.show(currentItem, null, "你已经是榜单第二名了！", true);
                    return;
                } else if (bean.getIndex() == 3 && currentItem.getIndex() == 3) {
                    //已经在第三名时，
                    seatDialog.show(currentItem, null, "您已在座位上", true);
                    return;
                }
            }
        }
        //票数等于-1的时候，就是没人抢。其他情况就是查询能否抢
        if (currentItem.getValue() == -1L) {
            seatDialog.setConfirmSpikeListener((currentItem1, needEcoinEntity) -> {
                if (null == needEcoinEntity) {
                    showGiftDialog();//弹出礼物对话框
                }
            });
            seatDialog.show(currentItem, null, "送送礼物就能上座哦", false);
        } else {
            if (null == mCurrentVideo) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("anchorName", name);
            params.put("rankName", currentItem.getUser().getName());
            params.put("type", "DAY");
            PostRequest postRequest = (PostRequest) OkGo.<SurpassInfoEntity>post(ApiConstant.getGetContributorSurpassinfo()).tag(this);
            ((PostRequest) postRequest.params(params)).executeLotus(new LotusCallback<SurpassInfoEntity>() {
                @Override
                public void onSuccess(Response<SurpassInfoEntity> response) {
                    SurpassInfoEntity surpassInfoEntity = response.body();
                    if (surpassInfoEntity != null) {
                        // The params map is handed on to surpassRank, which adds ecoin, seat and
                        // vid to it. mCurrentVideo is read again when the user confirms, not when
                        // the request was sent.
                        seatDialog.setConfirmSpikeListener((currentItem1, item2) -> {
                            //判断现有爱币值和所需爱币值，足够时调用抢座接口，不够时弹出充值框
                            if (item2.getNeedEcoin() <= item2.getCurrentEcoin())
                                surpassRank(params, item2.getNeedEcoin(), mCurrentVideo.getVid());
                            else
                                showRechargeDialog();// 弹出充值对话框
                        });
                        // A needed amount of 0 is taken to mean the user already holds this seat.
                        // A null body shows no dialog at all.
                        if (surpassInfoEntity.getNeedEcoin() == 0) {//已经在座位上
                            seatDialog.show(currentItem, null, "您已在座位上", true);
                        } else {
                            seatDialog.show(currentItem, surpassInfoEntity, "", false);
                        }
                    }
                }

                @Override
                public void onErrorInfo(String retval, String reterr) {
                    super.onErrorInfo(retval, reterr);
                    Toast.makeText(PlayerActivity.this, reterr, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 调用某个人的抢座接口
     */
    private void surpassRank(Map<String, String> params, long ecoin, String vid) {
        params.put("ecoin", ecoin + "");
        // The seat parameter is always "1", whichever seat was clicked. The type value overwrites
        // the one already put by getSpikeInfo.
        params.put("seat", "1");
        params.put("type", "DAY"); //抢座接口调用使用DAY类型
        if (!TextUtils.isEmpty(vid))
            params.put("vid", vid);
        final PostRequest postRequest = (PostRequest) OkGo.<SurpassRankResultEntity>post(ApiConstant.getGrabSeatUrl()).tag(this);
        ((PostRequest) postRequest.params(params)).executeLotus(new LotusCallback<SurpassRankResultEntity>() {
            @Override
            public void onSuccess(Response<SurpassRankResultEntity> response) {
                SurpassRankResultEntity resultEntity = response.body();
                if (resultEntity != null) {
                    // Only result 1 counts as success. Success refetches the top three so the seat
                    // row reflects the new order.
                    if (resultEntity.getResult() == 1) {
                        SingleToast.show(PlayerActivity.this, "恭喜你，抢座成功！");
                        //抢座成功，刷新前三名列表
                        getContributorFor3();
                    } else
                        SingleToast.show(PlayerActivity.this, "抱歉，抢座失败！");
                }

            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                Toast.makeText(PlayerActivity.this, reterr, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Nothing is requested until the current video and its name are known.
     */
    protected void getContributorFor3() {//mCurrentVideo可能为空
        if (mCurrentVideo != null && mCurrentVideo.getName() != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", mCurrentVideo.getName());
            params.put("type", "DAY");
            params.put("start", String.valueOf(0));
            params.put("count", String.valueOf(3));
            params.put("displaySurpass", String.valueOf(0));
            IApi.INSTANCE.contributorList(params).subscribe(new SimpleObserver<ContributorBean>() {
                @Override
                protected void onError(ApiException ex) {
                    SingleToast.show(PlayerActivity.this, ex.getMessage());
                }

                @Override
                public void onNext(ContributorBean bean) {
                    // A null or empty list changes nothing and skips the adapter refresh.
                    if (bean.getUsers().getList() != null && !bean.getUsers().getList().isEmpty()) {
                        if (bean.getUsers().getList().size() == 1) {
                            // grabUsers must already hold the three placeholder slots from
                            // initGrabSeatDatas, since set() on a missing index throws. Only the
                            // first three users are taken. Slots beyond the returned count keep
                            // their previous entry, either a placeholder or an earlier user.
                            grabUsers.set(0, bean.getUsers().getList().get(0));
                        } else if (bean.getUsers().getList().size() == 2) {
                            grabUsers.set(0, bean.getUsers().getList().get(0));
                            grabUsers.set(1, bean.getUsers().getList().get(1));
                        } else if (bean.getUsers().getList().size() >= 3) {
                            grabUsers.set(0, bean.getUsers().getList().get(0));
                            grabUsers.set(1, bean.getUsers().getList().get(1));
                            grabUsers.set(2, bean.getUsers().getList().get(2));
                        }
                        grabSeatAdapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }

    private void initRedPack() {
        // 50 is only the starting capacity, not a limit on queued envelopes.
        cdEnvelopQueue = new ArrayList<>(50);
        limitEnvelopQueue = new ArrayList<>(50);
        envelopRainQueue = new ArrayList<>(50);
        envelopLayout = mOperationView.findViewById(R.id.envelop_layout);
        cdEnvelopLayout = mOperationView.findViewById(R.id.count_down_red_pack_layout);
        cdEnvelopTimeTV = mOperationView.findViewById(R.id.count_down_red_pack_time);
        cdEnvelopBerTV = mOperationView.findViewById(R.id.count_down_red_pack_ber);
        limitEnvelopIV = mOperationView.findViewById(R.id.live_limit_red_pack);
        openCDEnvelopDialog = new OpenRedPackDialog(this);
        // Closing the countdown dialog resets its countdown display to "0" with 15. The limit
        // dialog below is filled once, at creation.
        openCDEnvelopDialog.setOnCloseListener(redEnvelop -> openCDEnvelopDialog.fillCountDownTime("0", 15));
        openLimitEnvelopDialog = new OpenRedPackDialog(this);
        openLimitEnvelopDialog.fillCountDownTime("抢", 40);
        // Closing hides the icon and cancels the timer before the queue moves on. The queue head
        // is not shown directly: it is posted on "limit_envelop_show_key", and the observer below
        // passes it to systemTimeStart. Matching and removal go by RedEnvelop equality.
        openLimitEnvelopDialog.setOnCloseListener(redEnvelop -> {
            limitEnvelopIV.setVisibility(View.GONE);
            if (null != limitEnvelopTimer) {
                limitEnvelopTimer.cancel();
                limitEnvelopTimer = null;
            }
            if (!limitEnvelopQueue.isEmpty() && limitEnvelopQueue.contains(redEnvelop)) {
                limitEnvelopQueue.remove(redEnvelop);
                if (limitEnvelopQueue.isEmpty()) {
                    // currentLimitEnvelop is cleared only when the queue runs empty. Otherwise it
                    // stays set until the next head is started through the bus.
                    currentLimitEnvelop = null;
                    Logger.e("红包", "点击Dialog关闭按钮，移除【上一个限时红包】，没有其他的限时红包");
                } else {
                    LiveDataBusX.getInstance().with("limit_envelop_show_key", ChatMessageEntity.RedEnvelop.class).setValue(limitEnvelopQueue.get(0));
                    Logger.e("红包", "点击Dialog关闭按钮，移除【上一个限时红包】列表 --> " + GsonUtil.toJson(limitEnvelopQueue));
                }
            }
        });
        // The server request is sent for every envelope opened here. The icon, timer and queue
        // only change when the opened envelope has the same code as currentLimitEnvelop and its
        // type is 1, 2 or 6. Other types leave the icon showing and the queue untouched.
        openLimitEnvelopDialog.setOnOpenRedEnvelopListener(redEnvelop -> {
            requestEnvelopServer(redEnvelop);
            if (null != currentLimitEnvelop && currentLimitEnvelop.code.equals(redEnvelop.code)) {
                if (redEnvelop.type == 1 || redEnvelop.type == 2 || redEnvelop.type == 6) {
                    limitEnvelopIV.setVisibility(View.GONE);
                    if (null != limitEnvelopTimer) {
                        limitEnvelopTimer.cancel();
                        limitEnvelopTimer = null;
                    }
                    if (!limitEnvelopQueue.isEmpty() && limitEnvelopQueue.contains(redEnvelop)) {
                        limitEnvelopQueue.remove(redEnvelop);
                        if (limitEnvelopQueue.isEmpty()) {
                            currentLimitEnvelop = null;
                            Logger.e("红包", "点击openLimitEnvelopDialog，移除【上一个限时红包】后，limitEnvelopQueue为空。。。");
                        } else {
                            LiveDataBusX.getInstance().with("limit_envelop_show_key", ChatMessageEntity.RedEnvelop.class).setValue(limitEnvelopQueue.get(0));
                            Logger.e("红包", "点击openLimitEnvelopDialog，移除【上一个限时红包】列表 --> " + GsonUtil.toJson(limitEnvelopQueue));
                        }
                    }
                }
            }
        });
        detailRedPackDialog = new OpenRedPackDetailDialog(this);
        LiveDataBusX.getInstance().with("count_down_envelop_show_key", ChatMessageEntity.RedEnvelop.class).observe(this, cd -> {
            Logger.e("红包", "收到【倒计时红包 -- 显示】的订阅事件, 显示下一个 --> " + cd.toString());
            systemTimeStart(cd);
        });
        // The observers are bound to this activity's lifecycle. Posting to these keys from the
        // dialog handlers is what brings the next queued envelope on screen.
        LiveDataBusX.getInstance().with("limit_envelop_show_key", ChatMessageEntity.RedEnvelop.class).observe(this, limit -> {
            Logger.e("红包", "收到【限时红包 -- 显示】的订阅事件, 显示下一个 --> " + limit.toString());
            systemTimeStart(limit);
        });
        cdEnvelopLayout.setOnClickListener(v -> {
            if (null != currentCDEnvelop) {
                // The open listener is cleared before each show, so the countdown dialog never
                // carries an open callback from this screen.
                openCDEnvelopDialog.setOnOpenRedEnvelopListener(null);
                openCDEnvelopDialog.show(currentCDEnvelop);
            }
        });
        limitEnvelopIV.setOnClickListener(v -> {
            if (null != currentLimitEnvelop) {
                openLimitEnvelopDialog.show(currentLimitEnvelop);
            }
        });
    }

    /**
     * In PK the margin is 20% of fl_mid's height, so a 1000px container gives 200px. Otherwise it
     * is 220dp, which is 660px at density 3. Call this after fl_mid has been laid out, or its
     * height reads 0 and the margin becomes 0.
     */
    private void updateEnvelopLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) envelopLayout.getLayoutParams();
        if (isInPKing) {
            params.topMargin = (int) (findViewById(R.id.fl_mid).getHeight() * 0.20f);
        } else {
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220f, getResources().getDisplayMetrics());
        }
        envelopLayout.setLayoutParams(params);
    }

    /**
     * 初始化右侧菜单布局
     */
    private void initLiveRightMenuLayout() {
        liveRightMenuLayout = mOperationView.findViewById(R.id.live_right_menu_layout);
        liveRightMenuLayout.setLiveRightMenuClickListener(new LiveRightMenuLayout.LiveRightMenuClickListener() {
            @Override
            public void onLinkMicrophone() {
                // Both permissions are requested together, and the link-mic flow starts only when
                // the result is true.
                RxPermissions permissions = new RxPermissions(PlayerActivity.this);
                permissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                onMicButtonClick();
                            } else {
                                SingleToast.show(mActivity, R.string.open_record_audios);
                            }
                        });
            }

            @Override
            public void onMicLivingButton() {
                if (null != mMicManager) {
                    mMicManager.onMicUserClick();
                }
            }

            @Override
            public void soloAnchor() {
                mLiveSoloPresenter.onAnchorSoloViewClick(pkStatus);
            }

            @Override
            public void soloWatcher() {
                // Any text already on the watcher solo label suppresses a new solo request.
                if (TextUtils.isEmpty(liveRightMenuLayout.tv_soloWatcher.getText())) {
                    mLiveSoloPresenter.onWatcherWantSolo();
                }
            }

            @Override
            public void gameClicked() {
                if (null != gameMenuEntity) {
                    mGameEntity = new GameInPlayerEntity();
                    mGameEntity.setIcon_url(gameMenuEntity.icon);
                    mGameEntity.setGame_url(gameMenuEntity.url);
                    showGameToolbars();
                    showWebView(true);
                }
            }

            @Override
            public void h5Clicked() {
                if (null != h5MenuEntity && !TextUtils.isEmpty(h5MenuEntity.url)) {
                    // The session id is appended with "?", so the menu URL is expected to carry no
                    // query of its own. The log prints the URL without the session id.
                    String url = h5MenuEntity.url + "?sessionid=" + YZBApplication.getSessionId();
                    Logger.e("右侧菜单", " h5地址：" + h5MenuEntity.url);
                    WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(url).withSpecialType(0).withTitle("").withType(0).withFromLiveRoom(true));
                }
            }

            @Override
            public void recieveReward() {
                showRechardDialog();
            }

            @Override
            public void envelopClicked() {
                if (null == publishRedPackDialog) {
                    // The vid falls back to the current video only when mVideoId is empty. The
                    // dialog is built once and reused, so a later vid change does not reach it.
                    String vid = TextUtils.isEmpty(mVideoId) && null != mCurrentVideo ? mCurrentVideo.getVid() : mVideoId;
                    publishRedPackDialog = new PublishRedPackDialog(PlayerActivity.this, vid);
                }
                publishRedPackDialog.show();
            }

        });
    }

    private void handleRunType2(ChatMessageEntity.RunwayEntity runwayEntity) {
        // Names are HTML-escaped before being wrapped in font tags, so markup inside a user name
        // shows as text. String.valueOf turns a null name into "null".
        String fromName = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(runwayEntity.getFrom())) + "</font>";
        String toName = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(runwayEntity.getTo())) + "</font>";
        // The format string itself is parsed as HTML. Only the from and to names are escaped.
        String value = runwayEntity.getRun_msg_format().replace("#from#", fromName).replace("#to#", toName);
        marqueeTV.setTextColor(Color.WHITE);
        marqueeTV.setText(Html.fromHtml(value));
        bgIV.setImageResource(runwayEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
    }

    private void handleRunType0(ChatMessageEntity.RunwayEntity runwayEntity) {
        List<GiftsBean> totalCacheGoods = Utils.getTotalCacheGoods(this);
        GiftsBean findGoods = null;
        // This is a linear search of the cached gifts by id. With no match the picture string is
        // empty, the load fails, and the text is set from onLoadFailed.
        for (GiftsBean g : totalCacheGoods) {
            if (g.getId() == runwayEntity.getGoodsid()) {
                findGoods = g;
                break;
            }
        }
        String picString = null != findGoods ? findGoods.getPic() : "";
        // Type 0 text is not parsed as HTML, so the names are inserted unescaped.
        String msg = runwayEntity.getRun_msg_format()
                .replace("#from#", runwayEntity.getFrom())
                .replace("#to#", runwayEntity.getTo())
                .replace("#number#", runwayEntity.number);
        marqueeTV.setTextColor(Color.parseColor("#F9E150"));
        bgIV.setImageResource(runwayEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
        // 33x23 is only the decode size. The span code later sets the drawable bounds to 84x72.
        Glide.with(this).asDrawable().load(picString).override(33, 23).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                marqueeTV.setText(getSpannableStringRunType0(msg, resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // errorDrawable may be null here. The spannable then carries text colours but no
                // image span.
                marqueeTV.setText(getSpannableStringRunType0(msg, errorDrawable));
            }
        });
    }

    private void handleRunType5(ChatMessageEntity.RunwayEntity runwayEntity) {
        ChatMessageEntity.SurpassEntity surpassEntity = runwayEntity.getData();
        if (null != surpassEntity) {
            String msg = surpassEntity.getRun_msg_format()
                    .replace("#from#", surpassEntity.getFrom())
                    .replace("#to#", surpassEntity.getTo())
                    .replace("#number#", surpassEntity.number)
                    .replace("#tool_name#", "$");
            marqueeTV.setTextColor(Color.parseColor("#F9E150"));
            bgIV.setImageResource(surpassEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
            Glide.with(this).asDrawable().load(surpassEntity.tool_logo).override(33, 23).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    marqueeTV.setText(getBroadSpannableStringRunType5(msg, resource));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    marqueeTV.setText(getBroadSpannableStringRunType5(msg, errorDrawable));
                }
            });
        }
    }

    private void handleRunType3(ChatMessageEntity.RunwayEntity runwayEntity) {
        ChatMessageEntity.SurpassEntity surpassEntity = runwayEntity.getData();
        if (null != surpassEntity) {
            String fromName = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(surpassEntity.getFrom())) + "</font>";
            String toName = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(String.valueOf(surpassEntity.getTo())) + "</font>";
            String value = surpassEntity.getRun_msg_format().replace("#from#", fromName).replace("#to#", toName);
            marqueeTV.setTextColor(Color.WHITE);
            marqueeTV.setText(Html.fromHtml(value));
            bgIV.setImageResource(surpassEntity.level == 1 ? R.drawable.bg_gift_run_way_low : R.drawable.bg_gift_run_way_high);
        }
    }

    private SpannableString getBroadSpannableStringRunType5(String value, final Drawable drawable) {
        SpannableString spannableString = new SpannableString(value);
        try {
            // The white span runs from the first "送" through the first "给", inclusive. In
            // "甲送礼物给乙x5" it colours "送礼物给" and the first "x".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), value.indexOf("送"), value.indexOf("给") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), value.indexOf("x"), value.indexOf("x") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (drawable != null) {
                drawable.setBounds(0, 0, 84, 72);
                spannableString.setSpan(new CustomImageSpan(drawable), value.indexOf("$"), value.indexOf("$") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    private SpannableString getSpannableStringRunType0(String runString, final Drawable drawable) {
        SpannableString spannableString = new SpannableString(runString);
        try {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), runString.indexOf("送"), runString.indexOf("给") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_white)), runString.indexOf("x"), runString.indexOf("x") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (drawable != null) {
                drawable.setBounds(0, 0, 84, 72);
                // Unlike type 5, the image span here runs from the first "$" to the last one. A
                // format with two markers therefore has both, and everything between them, covered
                // by one image.
                spannableString.setSpan(new CustomImageSpan(drawable), runString.indexOf("$"), runString.lastIndexOf("$") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * While recording, the "go to watch" label is blanked and has no click action. Otherwise a
     * click cancels the running animation first. It only leaves the room when the runway carries a
     * vid and its video_permission is 0 or 7.
     */
    private void fillData(String videoId, ChatMessageEntity.RunwayEntity runwayEntity) {
        if (mIsRecording) {
            go2watchTV.setText("");
            go2watchTV.setOnClickListener(null);
        } else {
            go2watchTV.setText(getString(R.string.go_to_watch));
            go2watchTV.setOnClickListener(view -> {
                if (null != animatorSet && animatorSet.isRunning()) {
                    animatorSet.cancel();
                }
                if (!TextUtils.isEmpty(runwayEntity.getVid()) && (runwayEntity.getVideo_permission() == 0 || runwayEntity.getVideo_permission() == 7)) {
                    // A runway pointing at the room already being watched only shows a toast. The
                    // wish status, gift managers and graffiti are not reset.
                    if (runwayEntity.getVid().equals(videoId)) {
                        SingleToast.show(this, R.string.already_in_room);
                        return;
                    }
                    // The shared gift and graffiti state is reset before finish(), so nothing from
                    // this room carries into the next one.
                    LiveDataBusX.getInstance()
                            .with("key_reset_wish_status", Integer.class)
                            .setValue(1);
                    FrameGiftManager.INSTANCE.nextRoom();
                    SlideInOutManager.INSTANCE.nextRoom();
                    if (null != graffiti_display_view) {
                        graffiti_display_view.toNextRoom();
                    }
                    finish();
                }
            });
        }
        // Run types other than 0, 2, 3 and 5 leave the previous marquee text and background in
        // place, yet the layout is still shown and animated.
        if (runwayEntity.getRun_type() == 0) {
            handleRunType0(runwayEntity);
        } else if (runwayEntity.getRun_type() == 2) {
            handleRunType2(runwayEntity);
        } else if (runwayEntity.getRun_type() == 3) {
            handleRunType3(runwayEntity);
        } else if (runwayEntity.getRun_type() == 5) {
            handleRunType5(runwayEntity);
        }
        giftFloatingLayout.setVisibility(View.VISIBLE);
        // animatorSet must already be set here. Only the click handler above checks it for null.
        animatorSet.start();
        Logger.e("飘屏", " ======= 飘屏 -------- 动画 ");
    }

    private void resetGiftView() {

    }

    @Override
    public void onTTTSubscribe() {

    }

    @Override
    public void dismissSoloView() {

    }

    protected void onAnchorJoinRoom(VideoEntity2 videoEntity2) {

    }

    protected void onPkButtonClick() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    protected void hideRedPackGift() {

    }

    @Override
    public void onHideGiftRankWrapper() {

    }

    private void checkReceiveNobleStatus() {

    }

    @Override
    public void onRefreshAwardBurst() {

    }

    private boolean isInChecking() {
        // Returns true when the stored "key_in_checking" value is empty or missing.
        return TextUtils.isEmpty(Preferences.getInstance().getString("key_in_checking", ""));
    }

    @Override
    public void onUpdateWaitingCount(int count, boolean isFirstTime) {

    }

    protected void refreshLuckyGiftAward(boolean hide, boolean explosion, int degree) {
    }

    protected void requestGiftRank(boolean firstRequest, String name) {
    }

    protected void showAnthorBottom() {
    }

    public void showJoinImage(UserImageEntity entities, WatchingUserEntity userEntity) {
    }

    @Override
    public void showSoloView() {
    }

    /**
     * Holds the activity only through a SoftReference so that queued and delayed messages do not
     * keep a finished activity alive. Every message is dropped once the reference is cleared or
     * the activity is finishing.
     */
    protected static class MyHandler extends Handler {
        private SoftReference<PlayerActivity> softReference;

        public MyHandler(PlayerActivity videoActivity) {
            softReference = new SoftReference<>(videoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayerActivity activity = softReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Join banner loop: 23 shows the next queued join, 24 hides it 800 ms later, then
                // 23 runs again after 200 ms. When the queue is empty the loop stops without
                // re-posting, so new joins must post 23 again to restart it.
                case MSG_SHOW_JOIN_USER_NAME:
                    if (activity.mNewJoins.size() == 0) {
                        return;
                    }
                    activity.mUserJoinLl.setVisibility(View.VISIBLE);
                    NewComment newComment = activity.mNewJoins.remove(0);
                    sendEmptyMessageDelayed(MSG_HIDE_JOIN_USER_NAME, 800);
                    // The nickname is replaced before the checks below, so the mystery_man
                    // comparisons strip the background and level badge for stealth users.
                    if (newComment.isLiveStealth()) {
                        newComment.setNickname(activity.getResources().getString(R.string.mystery_man));
                    }
                    activity.tv_hold_text.setVisibility(View.GONE);
                    activity.vipLevelImage.setVisibility(View.VISIBLE);
                    if (newComment.getVip_level() >= 1) {
                        UserUtil.setUserLevelDrawable(activity, 2, newComment.getVip_level(), activity.vipLevelImage);
                    } else {
                        activity.vipLevelImage.setImageDrawable(null);
                    }
                    // Noble level 3 and up draws a badge as a compound drawable, so the leading
                    // space keeps the name off the badge.
                    if (newComment.getNoble_level() >= 3) {
                        UserUtil.setUserLevelDrawable(activity, 6, newComment.getNoble_level(), activity.mUserJoinLl);
                        UserUtil.setUserLevelDrawable(activity, 5, newComment.getNoble_level(), activity.mUserJoinNameTv);
                        activity.mUserJoinNameTv.setText(" " + newComment.getNickname());
                    } else {
                        activity.mUserJoinNameTv.setText(newComment.getNickname());
                        activity.mUserJoinLl.setBackground(null);
                        activity.mUserJoinNameTv.setCompoundDrawables(null, null, null, null);
                    }
                    if (newComment.getNickname().equals(activity.getString(R.string.mystery_man))) {
                        activity.mUserJoinLl.setBackground(null);
                        activity.vipLevelImage.setVisibility(View.GONE);
                        activity.mUserJoinNameTv.setCompoundDrawables(null, null, null, null);
                    }
                    // Any agt above zero overrides the vip and noble styling. An agt outside 1 to
                    // 3 keeps whatever image the vip branch set.
                    if (newComment.agt > 0 && !newComment.getNickname().equals(activity.getString(R.string.mystery_man))){
                        activity.mUserJoinLl.setBackgroundResource(R.drawable.shape_user_join_studio_bg_grade);
                        switch (newComment.agt){
                            case 1 :
                                activity.vipLevelImage.setImageResource(R.mipmap.ic_follow_you);
                                break;
                            case 2 :
                                activity.vipLevelImage.setImageResource(R.mipmap.ic_one_life);
                                break;
                            case 3 :
                                activity.vipLevelImage.setImageResource(R.mipmap.ic_true_love);
                                break;
                        }
                        activity.vipLevelImage.setPadding(5, 0, 0, 0);
                        activity.mUserJoinNameTv.setText(newComment.getNickname());
                        activity.tv_hold_text.setVisibility(View.VISIBLE);
                        activity.mUserJoinNameTv.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case MSG_HIDE_JOIN_USER_NAME:
                    activity.mUserJoinLl.setVisibility(View.INVISIBLE);
                    sendEmptyMessageDelayed(MSG_SHOW_JOIN_USER_NAME, 200);
                    break;
                case MSG_REFRESH_START_TIME:
                    activity.mDurationTv.setText(DateTimeUtil.getDurationTime(activity,
                            activity.mStartTime));
                    // The name is read from preferences on every tick.
                    activity.mWatchCountInfoTv.setText("ID:" + activity.mPref.getString("name"));
                    Logger.e("mStartTime4", activity.mStartTime + "");
                    activity.mStartTime += 1000;
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    // Aligns the next tick to the next whole second of uptime. For example, 12345
                    // gives 12345 + 655 = 13000, and an exact 13000 gives 14000. This keeps the
                    // ticks from drifting.
                    sendEmptyMessageAtTime(MSG_REFRESH_START_TIME, uptimeMillis2 + (1000 - uptimeMillis2 % 1000));
                    break;
                case MSG_REFRESH_COUNTDOWN_TIME:
                    // Counts mStartTime down in milliseconds only while the player is playing.
                    // While paused it keeps polling without changing the value. Once the value
                    // goes below zero the loop ends with no re-post.
                    if (activity.mKsVideoView != null && activity.mKsVideoView.isPlaying()) {
                        Logger.e("mStartTime5", activity.mStartTime + "");
                        if (activity.mStartTime >= 0) {
                            activity.mDurationTv.setText(DateTimeUtil.getDurationTime(activity,
                                    activity.mStartTime));
                            activity.mStartTime -= 1000;
                        } else {
                            return;
                        }
                    }
                    sendEmptyMessageDelayed(MSG_REFRESH_COUNTDOWN_TIME, 1000);
                    break;
                case MSG_REFRESH_NATURE_TIME:
                    // Elapsed watch time grows only while playing, but the loop keeps polling
                    // every second either way.
                    if (activity.mKsVideoView != null && activity.mKsVideoView.isPlaying()) {

                        String time = DateTimeUtil.formatToServerDate(activity.mStartTime);
                        activity.mDurationTv.setText(
                                activity.getString(R.string.time_watch_video_format_value, time));
                        activity.mStartTime += 1000;
                        Logger.e("mStartTime7", activity.mStartTime + "");
                    }
                    sendEmptyMessageDelayed(MSG_REFRESH_NATURE_TIME, 1000);
                    break;
                case MSG_REFRESH_LIVE_NET_SPEED:
                    long totalRxBytes = NetworkUtil.getTotalRxBytes();
                    // msg.obj must be the Long byte total from the previous tick, so speed is the
                    // bytes received over about one second.
                    long speed = totalRxBytes - (Long) msg.obj;
                    String netSpeedString = NetworkUtil.formatNetSpeed(speed);
                    String tipsString = activity.mLiveRoomConfig.isLive()
                            ? activity.getString(R.string.loading_live_net_speed_tips, netSpeedString)
                            : activity.getString(R.string.loading_video_net_speed_tips, netSpeedString);
                    if (speed == 0) {
                        // Only the first post can carry arg1 == 10. The re-post below uses
                        // obtainMessage(what, obj), which leaves arg1 at 0, so later zero-speed
                        // ticks show the reconnect text.
                        if (msg.arg1 == MSG_ARG_1_FIRST_REFRESH_NET_SPEED) {
                            activity.mLiveNetSpeedTv.setText(R.string.loading_video_connect);
                        } else {
                            activity.mLiveNetSpeedTv.setText(R.string.loading_video_reconnect);
                        }
                    } else {
                        activity.mLiveNetSpeedTv.setText(tipsString);
                    }
                    sendMessageDelayed(obtainMessage(MSG_REFRESH_LIVE_NET_SPEED, totalRxBytes), 1000);
                    break;
                case 202:
                    activity.hideUserPopupView();
                    break;
                case MSG_HIDE_GIFT_VIEW:
                    if (activity.mSendGiftCountText != null) {
                        activity.mSendGiftCountText.setText(activity.getString(R.string.click_me));
                    }
                    if (activity.mSendGiftContainer != null) {
                        activity.mSendGiftContainer.setVisibility(View.GONE);
                    }
                    break;
                case MSG_RESET_VIEW_BEFORE_SEND_GIFT:
                    activity.resetViewBeforeSendGift();
                    break;
                case MSG_REMOVE_LUCKY_ANIM:
                    activity.mRewardReceiveView.hide();
                    break;
                case MSG_COMMENT_NEW:
                    NotificationAction notificationAction = (NotificationAction) msg.obj;
                    // Only a notification that has reached its end alignment becomes a chat line,
                    // so each gift shows up in chat once.
                    if (!notificationAction.isEndAlignment()) {
                        break;
                    }
                    NewComment giftComment = new NewComment();
                    if (notificationAction.getAnimType() == AnimType.NOTIFICATION) {
                        giftComment.setType(2);
                    } else if (notificationAction.getAnimType() == AnimType.EMOJI) {
                        giftComment.setType(3);
                    }
                    // A gtp of 6 forces type 2 even for emoji animations, because it is checked
                    // after the anim type.
                    if (notificationAction.getGtp() == 6) {
                        giftComment.setType(2);
                    }
                    giftComment.setNickname(notificationAction.getSenderName());
                    // The index is zero-based, so index 0 shows as "x 1".
                    giftComment.setContent(notificationAction.getGiftName() + " x " + (notificationAction.getIndex() + 1));
                    activity.onNewComment(giftComment);
                    break;
                case MSG_SHOW_GUIDE:
                    activity.showGuideItem();
                    break;
                case 556:
                    activity.showMoreRed();
                    break;
                case MSG_HIDE_MIC_PROMPT:
                    activity.liveRightMenuLayout.mMicPromptLayout.setVisibility(View.GONE);
                    break;

                case MSG_SHOW_MEMEDA_TIME:
                    // Countdown tick: updates remaining time and progress once per second
                    activity.mMemedaTime--;
                    // The value is decremented first, so the tick that reaches 0 goes straight to
                    // 561 without drawing "0".
                    if (activity.mMemedaTime > 0) {
                        String durationTime = DateTimeUtil.getDurationTime(activity, 1000 * activity.mMemedaTime);
                        // Maps the remaining time onto 10 to 90 using integer math. 300 gives 90,
                        // 150 gives 50, and 1 gives 10, because 1 * 100 / 300 truncates to 0.
                        int progressValue = ((activity.mMemedaTime * 100 / 300) * 80) / 100 + 10;
                        if (activity.mPlayerMemedaTime != null) {
                            activity.mPlayerMemedaTime.setVisibility(View.VISIBLE);
                            activity.mPlayerMemedaTime.setText(durationTime);
                        }
                        if (activity.mPlayerMemedaLandscapeTime != null) {
                            activity.mPlayerMemedaLandscapeTime.setVisibility(View.VISIBLE);
                            activity.mPlayerMemedaLandscapeTime.setText(durationTime);
                        }
                        if (activity.mPlayerMemedaProgress != null) {
                            activity.mPlayerMemedaProgress.setVisibility(View.VISIBLE);
                            activity.mPlayerMemedaProgress.setProgress(progressValue);
                        }
                        if (activity.mPlayerMemedaLandscapeProgress != null) {
                            activity.mPlayerMemedaLandscapeProgress.setVisibility(View.VISIBLE);
                            activity.mPlayerMemedaLandscapeProgress.setProgress(progressValue);
                        }
                        if (activity.mPlayerMemedaCount != null) {
                            activity.mPlayerMemedaCount.setVisibility(View.GONE);
                        }
                        if (activity.mPlayerMemedaLandscapeCount != null) {
                            activity.mPlayerMemedaLandscapeCount.setVisibility(View.GONE);
                        }
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The same whole-second alignment as message 101, so the displayed time
                        // does not drift.
                        sendEmptyMessageAtTime(MSG_SHOW_MEMEDA_TIME, uptimeMillis + (1000 - uptimeMillis % 1000));

                    } else {
                        // Clears any tick that is still queued so the countdown cannot keep
                        // running after it ends.
                        removeMessages(MSG_SHOW_MEMEDA_TIME);
                        sendEmptyMessage(MSG_SHOW_HIDE_MEMEDA_TIME);
                    }
                    break;
                case MSG_SHOW_HIDE_MEMEDA_TIME:
                    if (activity.mPlayerMemedaTime != null) {
                        activity.mPlayerMemedaTime.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeTime != null) {
                        activity.mPlayerMemedaLandscapeTime.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaProgress != null) {
                        activity.mPlayerMemedaProgress.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeProgress != null) {
                        activity.mPlayerMemedaLandscapeProgress.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaCount != null) {
                        activity.mPlayerMemedaCount.setVisibility(View.VISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeCount != null) {
                        activity.mPlayerMemedaLandscapeCount.setVisibility(View.VISIBLE);
                    }
                    // Sending becomes possible only after the countdown has finished.
                    activity.mIsSendAble = true;

                    if (activity.mIsfirstGetGift) {
                        if (activity.mGetGiftDialog == null) {
                            activity.mGetGiftDialog = new GetGiftDialog(activity);
                        }
                        if (activity.mCountDownEntity != null) {
                            if (activity.priceCountDownDialog != null && activity.priceCountDownDialog.isShowing()) {
                                // Returns before the first-time flag is cleared, so a later 561
                                // will try the gift dialog again once the price countdown dialog
                                // is gone.
                                return;
                            }
                            activity.mGetGiftDialog.show(activity.mCountDownEntity);
                        }
                        // The flag is cleared even when mCountDownEntity is null, so in that case
                        // the dialog is not offered again.
                        activity.mIsfirstGetGift = false;
                    }
                    break;
                // Unlike 561, this hides the count view as well, leaving the whole countdown area
                // empty, and it does not enable sending.
                case MSG_SHOW_MEMEDA_GIFT:
                    if (activity.mPlayerMemedaTime != null) {
                        activity.mPlayerMemedaTime.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeTime != null) {
                        activity.mPlayerMemedaLandscapeTime.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaProgress != null) {
                        activity.mPlayerMemedaProgress.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaLandscapeProgress != null) {
                        activity.mPlayerMemedaLandscapeProgress.setVisibility(View.INVISIBLE);
                    }
                    if (activity.mPlayerMemedaCount != null) {
                        activity.mPlayerMemedaCount.setVisibility(View.GONE);
                    }
                    if (activity.mPlayerMemedaLandscapeCount != null) {
                        activity.mPlayerMemedaLandscapeCount.setVisibility(View.GONE);
                    }
                    break;
                case MSG_PERMISSON_STATUS:
                    if (!TextUtils.isEmpty(activity.mPermissionVid)) {
                        activity.requestPkPermission(activity.mPermissionVid);
                    }
                    break;
                case MSG_LOGO_SHAKE_ANIM:
                    // Removes any pending 563 first so repeated posts keep a single 60 s loop
                    // instead of stacking several.
                    removeMessages(MSG_LOGO_SHAKE_ANIM);
                    activity.shakeLogoAnimation();
                    sendEmptyMessageDelayed(MSG_LOGO_SHAKE_ANIM, INTERVAL_SHAKE_LOGO_TIME);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inner, non-static receiver, because it calls getSystemService and the network views on the
     * enclosing activity.
     */
    private class NetTypeReceiver extends BroadcastReceiver {
        /**
         * Records the first connected type seen and is never updated afterward. If that first type
         * was WIFI, every later mobile connectivity broadcast shows the Wi-Fi-to-4G dialog.
         */
        String netType = "";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // A missing or unavailable network shows the error view and leaves netType
                // unchanged.
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    showNetworkInvalidView(R.string.network_error_message);
                    return;
                }
                String typeName = networkInfo.getTypeName();
                int type = networkInfo.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_MOBILE:
                        if (TextUtils.isEmpty(netType)) {
                            netType = typeName;
                        } else if (netType.equalsIgnoreCase("WIFI")) {
                            DialogUtil.showNetWifiTo4GRemindDialog(PlayerActivity.this);
                        }
                        hideNetworkInvalidView();
                        break;

                    case ConnectivityManager.TYPE_WIFI:
                        if (TextUtils.isEmpty(netType)) {
                            netType = typeName;
                        }
                        hideNetworkInvalidView();
                        break;
                    // Other network types leave the error view in its current state.
                    default:
                        break;
                }
            }
        }
    }
}
