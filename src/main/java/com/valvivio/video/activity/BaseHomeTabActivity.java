/*
 * Runs the home screen: a TabHost of four fragment tabs, each created on first visit and switched
 * from a bottom RadioGroup, plus a centre button that opens a sheet of publishing choices. Tab
 * requests arrive from radio clicks, broadcast intents, EventBus messages and router URLs. Most of
 * them pass through showTabByID, which gates non-home tabs on login and sets icon state, and then
 * showTabByTag, which adds the fragment if needed and records mTabName. onCreate registers a
 * broadcast receiver, two LiveDataBusX observers, an IM monitor and a request-fail listener, and
 * onDestroy removes them. Unknown-type IM messages are parsed and fanned out as EventBus and
 * LiveDataBusX events, mostly about the private-chat waiting state kept in YZBApplication.
 */
package com.valvivio.video.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lorvedor.module.immodule.model.IMModel;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.bean.message.MlStartResponse;
import com.lorvedor.module.livestudio.model.SignViewModel;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lorvedor.module.livestudio.util.PrepareUtils;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver;
import com.lorvedor.sdk.im.annotation.EVIMUnknownMessageType;
import com.lorvedor.sdk.im.annotation.MessageType;
import com.lorvedor.sdk.im.entity.EVIMMessageEntity;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.interfaces.IResponseFailListener;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.lorvedor.sdk.network.util.LoginCache;
import com.brivatix.resources.ResourcesUtils;
import com.talteren.bridge.auto_service.AutoService;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.bridge.model.UserModel;
import com.talteren.network.AppConfig;
import com.github.mzule.activityrouter.router.Routers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.flavor.activity.SetPasswordActivity;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.adapter.LiveSignInAdapter;
import com.valvivio.video.app.RouterHelper;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.badger.BadgeUtil;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.base.TabManager;
import com.valvivio.video.bean.UpdateInfoEntity;
import com.valvivio.video.bean.change_psd.CheckPsdEntity;
import com.valvivio.video.bean.chat.IMReceiveEntity;
import com.valvivio.video.bean.event.ShowNoticeBtnEvent;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.callback.OnCustomDialogListener;
import com.valvivio.video.callback.OnReceiveUserCallListener;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.BottomLiveDialog;
import com.valvivio.video.dialog.CommonAlertDialog;
import com.valvivio.video.dialog.HomeOpenVipDialog;
import com.valvivio.video.dialog.PublishDialog;
import com.valvivio.video.fragment.MyCenterFragment;
import com.valvivio.video.fragment.version_new.FindsFragment;
import com.valvivio.video.fragment.version_new.MainFriendFragment;
import com.valvivio.video.fragment.version_new.MainPageFragment;
import com.valvivio.video.fragment.youshou.mine.HomeMineFragment;
import com.valvivio.video.home.contract.IHomeContract;
import com.valvivio.video.home.presenter.HomePresenter;
import com.valvivio.video.live.AskForLiveActivity;
import com.valvivio.video.live.rtmp.LivePushManager;
import com.valvivio.video.live.solo.AnchorHeartbeatManager;
import com.valvivio.video.livedata.viewmodel.MessageCenterModel;
import com.valvivio.video.mvp.bean.LiveType;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.push.JPushHelper;
import com.valvivio.video.utils.AppManager;
import com.valvivio.video.utils.CrashHandler;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UpdateManager;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.dialog.SignDialogUtils;
import com.valvivio.video.view.MyRadioButton;
import com.valvivio.video.view.ViewRechargeAwardUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the home view for HomePresenter and receives user-call prompts from it through
 * onShowSomeWantSoloDialog. It also reacts to network-session failures as an
 * IResponseFailListener. The presenter, the network client and the IM monitor hold this instance
 * as a callback target between onCreate and onDestroy.
 */
public class BaseHomeTabActivity extends BaseActivity implements IHomeContract.IHomeView,
        HomePresenter.ReceiveUserCallListener, IResponseFailListener {
    /**
     * Bundle key under which onSaveInstanceState stores the tab id taken from the current intent's
     * extra_tab_id, with the main page as the default.
     */
    private static final String KEY_LAST_TAB_ID = "key_last_tab_id";

    /**
     * Message codes handled by MyHandler: MESSAGE_ANIM runs mDrawable and reschedules itself every
     * 5 seconds, and MESSAGE_INIT_PASSWORD opens SetPasswordActivity.
     */
    public static final int MESSAGE_ANIM = 110;
    public static final int MESSAGE_INIT_PASSWORD = 120;

    /**
     * Every checked-id change of the bottom RadioGroup goes through showTabByID, whether it comes
     * from a tap or from setChecked or check in code. RadioGroup calls this only when the checked
     * id actually changes, so code that re-selects the tab that is already checked must call
     * showTabByID or showTabByTag itself, as handleScheme, onBackPressed and the receiver do.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = (radioGroup, i) -> showTabByID(i);
    private static final String TAG = "HomeTabActivity";
    public static final String KEY_UPDATE_STATUS_BAR_COLOR = "key_update_status_bar_color";
    private Preferences mPref;
    private TabHost mTabHost;
    private TabManager mTabManager;
    private RadioGroup mTabBar;
    private LinearLayout mIvGroupLl;
    private HomePresenter mHomePresenter;
    private FrameLayout fl_start;
    private ImageView iv_cancelWait;
    private RelativeLayout mHomeShadowRl;
    private ImageView mLiveImage;
    private ImageView iv_tipLive;
    private RadioButton timelineRb, findRb, messageRb, mineRb;
    private View mTagMessageUnreadView;
    private View mTagCareUnreadView;
    /**
     * Read from show_home_live_tip_count in onCreate and written back to the same key in
     * onDestroy.
     */
    private int mStartRecordCount;
    private boolean isShowLiveTip;
    /**
     * Time of the last back press on the main tab; onBackPressed uses it for the two-second exit
     * window.
     */
    private long mLastPressBack;
    /**
     * The tab a guest tried to open, kept so onResume can open it once the user is logged in. On
     * recreation it is also filled from the intent's extra_tab_id.
     */
    private int mTabId;
    private MyHandler mHandler;
    private AnimationDrawable mDrawable;

    private Disposable mDisposable;
    /**
     * Maps broadcast actions to tab selection. Each tab branch checks the matching radio button
     * and marks exactly one of the four tab icons as selected. Logout finishes the activity, and a
     * connectivity change posts message 37 when a network is available.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String tag = intent.getAction();
            if ("action_tab_discover".equals(tag) || TAB_TAG_MAIN_PAGE.equals(tag)
                    || "action_tab_main_page_hot".equals(tag) || "action_tab_main_page_hot_refresh_data".equals(tag)) {
                mMineTag = "";
                ((RadioButton) findViewById(R.id.tab_main_page)).setChecked(true);
                mLiveMainIv.setSelected(true);
                mLiveFriendIv.setSelected(false);
                mLiveFindIv.setSelected(false);
                mLiveMessageIv.setSelected(false);
                showTabByTag(TAB_TAG_MAIN_PAGE);

                // Only the hot action posts code 32. The refresh-data action posts 32 followed by
                // 44, and the other two main-page actions post nothing extra.
                if ("action_tab_main_page_hot".equals(tag)) {
                    EventBus.getDefault().post(new EventBusMessage(32));
                }

                if ("action_tab_main_page_hot_refresh_data".equals(tag)) {
                    EventBus.getDefault().post(new EventBusMessage(32));
                    EventBus.getDefault().post(new EventBusMessage(44));
                }

            } else if (TAB_TAG_DISCOVERY.equals(tag)) {
                mMineTag = "";
                ((RadioButton) findViewById(R.id.tab_discovery)).setChecked(true);
                mLiveMainIv.setSelected(false);
                mLiveFriendIv.setSelected(false);
                mLiveFindIv.setSelected(true);
                mLiveMessageIv.setSelected(false);
            } else if (TAB_TAG_MESSAGE.equals(tag)) {
                mMineTag = "";
                ((RadioButton) findViewById(R.id.tab_message)).setChecked(true);
                mLiveMainIv.setSelected(false);
                mLiveFriendIv.setSelected(false);
                mLiveFindIv.setSelected(false);
                mLiveMessageIv.setSelected(true);
            } else if (TAB_TAG_FRIENDS.equals(tag)) {
                mMineTag = "";
                ((RadioButton) findViewById(R.id.tab_friends)).setChecked(true);
                mLiveMainIv.setSelected(false);
                mLiveFriendIv.setSelected(true);
                mLiveFindIv.setSelected(false);
                mLiveMessageIv.setSelected(false);
            } else if ("action_go_login_out".equals(tag)) {
                mMineTag = "";
                // Finishing here ends the home screen on logout; onDestroy then releases
                // everything onCreate registered.
                finish();
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(tag)) {
                // Posts message 37 only when a network is available, so losing connectivity
                // produces no event.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    EventBusMessage msg = new EventBusMessage(37);
                    EventBus.getDefault().post(msg);
                }
            }
        }
    };
    /**
     * The tab tags double as broadcast actions: the same strings serve as TabHost tags in
     * showTabByTag and as actions matched in mReceiver. TAB_TAG_MESSAGE pairs with the tab_message
     * button and TAB_TAG_FRIENDS with tab_friends.
     */
    private static final String TAB_TAG_MESSAGE = "action_tab_massage";
    /**
     * Public ids of the main-page and friends radio buttons; onMessageEvent checks TAB_ID_FRIENDS
     * to switch tabs.
     */
    public static final int TAB_ID_MAIN_PAGE = R.id.tab_main_page;
    public static final int TAB_ID_FRIENDS = R.id.tab_friends;
    private static final String TAB_TAG_FRIENDS = "action_go_tab_friends";
    private static final String TAB_TAG_MAIN_PAGE = "action_tab_main_page";
    private static final String TAB_TAG_DISCOVERY = "action_tab_discovery";

    private String mMineTag;
    private Dialog mSoloDialog;
    /**
     * Bottom sheet that showBottomView uses when isSupportYouShouFunction is false; it is created
     * on first use and then kept.
     */
    private BottomSheetDialog mBottomLiveDialog;
    /**
     * 是否是游客点击了需要登录的底部标签
     */
    private boolean isGuestLogin;

    /**
     * Dialog that showBottomView uses when isSupportYouShouFunction is true; it is created once
     * and reused, and each of its callbacks dismisses it before acting.
     */
    private BottomLiveDialog bottomLiveDialog;
    private ImageView mLiveMainIv, mLiveFriendIv, mLiveFindIv, mLiveMessageIv;
    public MessageCenterModel mMessageCenterModel;
    private UserModel mUserModel;
    /**
     * 是否是第一次进入首页
     */
    private static boolean isFirstJoinHome;

    /**
     * Set from outside through setTabMyFragmentVisible and read in onResume.
     */
    private boolean mTabMyFragmentVisible = false;


    /**
     * Name of the tab last shown. showTabByTag sets it, and checkUnReadMessage and
     * isPrivateChatPage read it. It starts as the main-page name so those checks work before the
     * first switch, and it becomes empty for a tag that showTabByTag does not know.
     */
    private String mTabName = "TabTimelineMain";
    private boolean mIsShowBar = true;
    /**
     * Holds the current sign-in dialog so showNewSignDialog can dismiss it before building a new
     * one.
     */
    private SignDialogUtils signDialogUtils;
    private SignViewModel mSignViewModel;
    private PublishDialog mPublishDialog;
    private IMModel mIMModel;
    /**
     * Both are kept so onDestroy can remove them, because they are added with observeForever,
     * which is not tied to this activity's lifecycle.
     */
    private Observer<MlStartResponse> mMlStartObserver;
    private Observer<Boolean> mMlCancelObserver;

    /**
     * Reached through the request-fail listener that onCreate registers with EVBaseNetworkClient.
     * It asks the app module service to log in again, and does nothing when no such service loads.
     */
    @Override
    public void onInvalidSession() {
        Logger.i("onInvalidSession", "onInvalidSession");
        if (AutoService.INSTANCE.loadAppModuleService() != null) {
            AutoService.INSTANCE.loadAppModuleService().reLogin();
        }

    }

    /**
     * Builds the screen in a fixed order: views and the tab manager first, then the RadioGroup
     * listener, the receiver and the intent's tab selection, then startup requests, the presenter,
     * EventBus and the observers. handleScheme must follow the listener setup so that its
     * setChecked reaches showTabByID.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsActionBarColorStatusBar = true;
        super.onCreate(savedInstanceState);
        YZBApplication.getApp().setHaveLaunchedHome(true);
        setContentView(R.layout.activity_home);

        // 加载全部历史消息
        EVIMClient.getInstance().getChatManager().loadAllHistoryMessage();
        // 添加请求失败的拦截，用于处理session失效的问题
        EVBaseNetworkClient.getInstance().addRequestFailListener(this);
        // These ViewModels come from this activity's ViewModelProvider, so they survive
        // configuration changes and last until the activity is finally finished.
        mUserModel = new ViewModelProvider(this).get(UserModel.class);
        mSignViewModel = new ViewModelProvider(this).get(SignViewModel.class);

        // Created before any message is queued, because the 5-second MESSAGE_ANIM below and the
        // set-password check both post to it.
        mHandler = new MyHandler(this);
        fl_start = findViewById(R.id.live_start_ll);
        iv_cancelWait = findViewById(R.id.iv_cancelWait);
        mTabHost = findViewById(android.R.id.tabhost);
        timelineRb = findViewById(R.id.tab_main_page);
        findRb = findViewById(R.id.tab_discovery);
        // messageRb holds the friends button and mineRb holds the message button. The branches of
        // showTabByID and the friends click listener below rely on this pairing.
        messageRb = findViewById(R.id.tab_friends);
        mineRb = findViewById(R.id.tab_message);
        mLiveImage = findViewById(R.id.tab_live);
        mHomeShadowRl = findViewById(R.id.home_shadow_rl);
        mLiveMainIv = findViewById(R.id.tab_main_page_iv);
        mLiveFindIv = findViewById(R.id.tab_discovery_iv);
        mLiveMessageIv = findViewById(R.id.tab_message_iv);
        mLiveFriendIv = findViewById(R.id.tab_friends_iv);
        iv_tipLive = findViewById(R.id.iv_liveTip);
        mTagMessageUnreadView = findViewById(R.id.iv_tab_message_unread);
        mTagCareUnreadView = findViewById(R.id.iv_tab_care_unread);
        // 双击首页标签刷新首页
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                EventBus.getDefault().post(new RefreshMainPageFragmentEvent());
                return super.onDoubleTap(e);
            }
        });
        // A double tap on the main-page button posts RefreshMainPageFragmentEvent. The touch
        // listener returns the detector's own result, so touches the detector does not consume
        // still reach the button and check it as usual.
        timelineRb.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        // setup() is needed before tabs can be added to a TabHost that is not hosted by a
        // TabActivity. It must therefore come before TabManager is created and before any
        // showTabByTag call.
        mTabHost.setup();
        mTabManager = new TabManager(this, mTabHost, R.id.real_tab_content);
        mTabBar = findViewById(R.id.tab_bar_radio_group);
        mIvGroupLl = findViewById(R.id.ll_bar_radio_group);
        mTabBar.setOnCheckedChangeListener(mCheckedChangeListener);
        // The centre button opens the publishing sheet only when needJumpToLogin returns false.
        mLiveImage.setOnClickListener(v -> {
            if (!LoginUtilsKt.needJumpToLogin(this)) {
                showBottomView();
            }
        });
        // Only a quick second tap reacts. isFastDoubleClick records the first tap's time and
        // returns true for a following tap within one second, which then broadcasts
        // extra_scroll_first. Its timestamp is a static field shared with every other caller.
        messageRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) {
                    sendBroadcast(new Intent("extra_scroll_first"));
                }
            }
        });
        mPref = Preferences.getInstance(this);
        mStartRecordCount = mPref.getInt("show_home_live_tip_count", 0);
        // When a private-chat wait is already in progress app-wide, a new home screen shows the
        // cancel button right away.
        if (YZBApplication.getApp().isPrepareSolo()) {
            iv_cancelWait.setVisibility(View.VISIBLE);
        }
        // Cancelling the wait needs confirmation; only onSure calls stopAuthorWait on the
        // presenter.
        iv_cancelWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showCustomDialog(BaseHomeTabActivity.this,
                        getString(R.string.are_you_cancel_ready_status), false,
                        new OnCustomDialogListener.SimpleAdapter() {
                            @Override
                            public void onSure() {
                                mHomePresenter.stopAuthorWait();
                            }
                        });
            }
        });
        // The filter is registered here and unregistered in onDestroy; the same action strings are
        // matched in mReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_tab_discover");
        filter.addAction(TAB_TAG_DISCOVERY);
        filter.addAction(TAB_TAG_MAIN_PAGE);
        filter.addAction("action_tab_main_page_hot");
        filter.addAction(TAB_TAG_MESSAGE);
        filter.addAction(TAB_TAG_FRIENDS);
        filter.addAction("action_go_login_out");
        filter.addAction("action_show_new_message_icon");
        filter.addAction("action_show_notice_new_message_icon");
        filter.addAction("action_hide_new_message_icon");
        filter.addAction("action_show_home_tab_bar");
        filter.addAction("action_hide_home_tab_bar");
        filter.addAction("action_tab_main_page_hot_refresh_data");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, filter);
        // Sent once per creation for any receiver that listens for action_finish_userinfosecond.
        Intent finishIntent = new Intent();
        finishIntent.setAction("action_finish_userinfosecond");
        sendBroadcast(finishIntent);
        // On recreation the tab comes from the intent's extra_tab_id rather than from the saved
        // bundle, with the main page as the default. Checking its button drives showTabByID
        // through the RadioGroup listener.
        if (savedInstanceState != null) {
            mTabId = getIntent().getIntExtra("extra_tab_id", R.id.tab_main_page);
            View view = findViewById(mTabId);
            if (view != null) {
                ((MyRadioButton) view).setChecked(true);
            }
        }
        // Runs the startup checks: update check, version dialog and reward dialog. It then queues
        // the first MESSAGE_ANIM after 5 seconds, which MyHandler keeps rescheduling.
        UpdateManager.getInstance().checkUpdateAfterSplash();
        showNewVersionDialog();
        DialogUtil.checkShowRewardDialog(this);
        mHandler.sendEmptyMessageDelayed(MESSAGE_ANIM, 5000);

        // Routes the launching intent to a tab; this must run after mTabBar and its listener
        // exist.
        handleScheme(getIntent());

        // The presenter is needed by the cancel-wait dialog, the IM callbacks and showBottomView.
        // isSetPassword comes after it and relies on mHandler, which was created above.
        createPresenter();
        isSetPassword();

        // Subscribes onMessageEvent to the default EventBus.
        EventBus.getDefault().register(this);

        //更新改名卡
        ApiHelper.getRenameCard(this, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });

        //延迟1秒执行
        new Handler().postDelayed(() -> {
            // Runs one second after onCreate on the main thread and does nothing for guests. An
            // empty BvUrl triggers a recharge-list fetch. A non-empty BvUrl together with
            // FlavorUtils.isCurrentQz() opens HomeOpenVipDialog; every other case shows the
            // sign-in dialog, so at most one of the two dialogs appears.
            if (LoginUtilsKt.isGuestLogin(BaseHomeTabActivity.this)) {
                return;
            }
            if ((TextUtils.isEmpty(AppConfig.getBvUrl()))) {
                ViewRechargeAwardUtil.getRechargeList();
            }
            if (FlavorUtils.isCurrentQz() && !TextUtils.isEmpty(AppConfig.getBvUrl())) {
                HomeOpenVipDialog dialog = new HomeOpenVipDialog();
                dialog.show(getSupportFragmentManager(), HomeOpenVipDialog.class.getName());
            } else {
                showNewSignDialog();
            }
        }, 1000);
        //保存心跳间隔
        LiveDataBusX.getInstance().with("prepare_to_home_start_ml", MlStartResponse.class).observeForever(mMlStartObserver = new Observer<MlStartResponse>() {
            @Override
            public void onChanged(MlStartResponse mlStartResponse) {
                // Handles a start-private-chat response. It stores the heartbeat interval and the
                // id under key_solo_id, marks the app as preparing, starts the anchor heartbeat
                // with that interval and posts message 23.
                mPref.putInt("heart_beat_interval", mlStartResponse.getHeartBtInt());
                mPref.putString("key_solo_id",String.valueOf(mlStartResponse.getMlId()));
                YZBApplication.getApp().setPrepareSolo(true);
                AnchorHeartbeatManager.getInstance().startAnchorHeartBeat(mlStartResponse.getHeartBtInt());
                EventBus.getDefault().post(new EventBusMessage(23));
            }
        });

        //取消准备开启密聊
        LiveDataBusX.getInstance().with("prepare_to_home_cancel_ml", Boolean.class).observeForever(mMlCancelObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isStart) {
                // Only a false value acts. It clears the preparing flag and key_solo_id, posts
                // message 24 and stops the heartbeat, undoing what the start observer above did;
                // true is ignored.
                if (!isStart) {
                    YZBApplication.getApp().setPrepareSolo(false);
                    mPref.remove("key_solo_id");
                    EventBus.getDefault().post(new EventBusMessage(24));
                    AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat();
                }
            }
        });
        // Registers this instance so the annotated onEVIMMessageReceiver and onUnknownChatMessage
        // methods receive IM messages; onDestroy unregisters it.
        EVIMClient.getInstance().getMessageMonitor().register(this);
        mMessageCenterModel = new ViewModelProvider(this).get(MessageCenterModel.class);
        mMessageCenterModel.getUnreadMessageCount().observe(this, count -> {
            mMineTag = "";
            // Shows the unread dot for any positive count. Otherwise the dot becomes INVISIBLE
            // rather than GONE, so the tab layout keeps its space.
            mTagMessageUnreadView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        });

        ResourcesUtils resourcesUtils = ResourcesUtils.INSTANCE;
        resourcesUtils.startAutoDownload();
    }

    /**
     * 刷新未读消息提示
     */
    public void refreshUnreadMessageCount(){
        // Asks MessageCenterModel to recount, after which the observer set in onCreate updates the
        // unread dot. It is called on every resume and on each incoming IM message.
        mMessageCenterModel.refreshUnreadMessageCount();
    }
    /**
     * Static, so isFastDoubleClick shares one timestamp across all instances and all callers.
     */
    private static long lastClickTime;

    /**
     * Ignored once the activity is finishing. Message 30 stores from_hot_solo_sort and checks the
     * friends tab through mTabBar, which reaches showTabByID. Message 21 calls the presenter's
     * disposable(), and 57 runs the same teardown as onAnchorStopWait.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage){
        if (isFinishing() || eventBusMessage == null) {
            return;
        }
        if (30 == eventBusMessage.getWhat()) {
            mPref.putBoolean("from_hot_solo_sort", true);
            // check() fires the RadioGroup listener, so a guest still goes through showTabByID's
            // login gate.
            mTabBar.check(TAB_ID_FRIENDS);
        }
        if (21 == eventBusMessage.getWhat()) {
            if (mHomePresenter != null) {
                mHomePresenter.disposable();
            }
        }
        if(eventBusMessage.getWhat() == 57){
            onAnchorStopWait();
        }
    }

    /**
     * Enters the private-chat waiting state. It sets the open-solo and preparing flags, shows the
     * cancel button, broadcasts hide_solo_flag and posts message 28. onAnchorStopWait reverses
     * each of these steps.
     */
    @Override
    public void onAnchorCalled() {
        PrepareUtils.INSTANCE.setOpenSolo(true);
        iv_cancelWait.setVisibility(View.VISIBLE);
        YZBApplication.getApp().setPrepareSolo(true);
        sendBroadcast(new Intent("hide_solo_flag"));
        EventBus.getDefault().post(new EventBusMessage(28));
    }

    /**
     * The presenter gets this activity both directly and inside a WeakReference, and it reports
     * incoming user calls back through setReceiveUserCallListener.
     */
    @Override
    public void createPresenter() {
        mHomePresenter = new HomePresenter(this, YZBApplication.getApp(), new WeakReference<>(this));
        mHomePresenter.setReceiveUserCallListener(this);
    }

    /**
     * Called by the presenter and by message 57. It clears both flags, hides the cancel button,
     * broadcasts show_solo_flag, posts 29 and also stops the anchor heartbeat, which
     * onAnchorCalled does not start.
     */
    @Override
    public void onAnchorStopWait() {
        PrepareUtils.INSTANCE.setOpenSolo(false);
        iv_cancelWait.setVisibility(View.GONE);
        YZBApplication.getApp().setPrepareSolo(false);
        sendBroadcast(new Intent("show_solo_flag"));
        EventBus.getDefault().post(new EventBusMessage(29));
        AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat();
    }

    /**
     * 是否设置密码,未设置则弹窗提醒设置
     */
    private void isSetPassword() {
        // Two preference flags gate the check. When user_show_set_password_detection is false, it
        // is reset to true and this launch skips the check, so the skip lasts exactly one launch.
        // Otherwise, while user_show_set_password holds its default of true, the server is asked
        // whether a password exists.
        if (Preferences.getInstance(getApplicationContext()).getBoolean("user_show_set_password_detection",true)) {
            if (Preferences.getInstance(getApplicationContext()).getBoolean("user_show_set_password", true)) {
                GetRequest<CheckPsdEntity> request = OkGo.<CheckPsdEntity>get(ApiConstant.getCheckUserSetPassword()).tag(this);
                request.execute(new RetInfoCallback<CheckPsdEntity>() {
                    @Override
                    public void onSuccess(Response<CheckPsdEntity> response) {
                        CheckPsdEntity entity = response.body();
                        if (entity == null) {
                            return;
                        }
                        // The isFinishing checks in these callbacks stop a response that arrives
                        // after the user has left from touching this screen.
                        if (isFinishing()) {
                            return;
                        }
                        // With no password yet, MESSAGE_INIT_PASSWORD opens SetPasswordActivity
                        // after 2 seconds and user_set_password is cleared. When a password
                        // exists, both flags are stored so later launches skip the request
                        // altogether.
                        if (!entity.getInit()) {
                            mHandler.sendEmptyMessageDelayed(MESSAGE_INIT_PASSWORD, 2000);
                            Preferences.getInstance(getApplicationContext()).putBoolean("user_set_password", false);
                        } else {
                            //密码已经设置了
                            Preferences.getInstance(getApplicationContext()).putBoolean("user_set_password", true);
                            Preferences.getInstance(getApplicationContext()).putBoolean("user_show_set_password", false);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            // The error text arrives URL-encoded and is decoded as UTF-8 before it
                            // is shown.
                            SingleToast.show(getApplicationContext(), URLDecoder.decode(reterr, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<CheckPsdEntity> response) {
                        super.onError(response);
                        if (isFinishing()) {
                            return;
                        }
                        SingleToast.show(BaseHomeTabActivity.this, R.string.msg_network_bad_check_retry);
                    }
                });
            }
        }else {
            Preferences.getInstance(getApplicationContext()).putBoolean("user_show_set_password_detection",true);
        }

    }

    /**
     * 是否更新
     */
    private void showNewVersionDialog() {
        // Posts a fixed versionCode to the update endpoint. The update log is shown only when the
        // remote updateVersion equals the first six characters of the built-in version string and
        // differs from key_current_remote_version. The remote value is stored whenever it matches,
        // so each matching version's log appears once.
        PostRequest<UpdateInfoEntity> request = OkGo.<UpdateInfoEntity>post(ApiConstant.getLotusCheckUpdate()).tag(this)
                .params("versionCode", "340", new boolean[0]);
        request.executeLotus(new LotusCallback<UpdateInfoEntity>() {
            @Override
            public void onSuccess(Response<UpdateInfoEntity> response) {
                UpdateInfoEntity entity = response.body();
                if (entity == null) {
                    return;
                }

                String currentVersion = "5.19.7.1117";
                if (!TextUtils.isEmpty(entity.getUpdateVersion()) && currentVersion.subSequence
                        (0, 6).toString().equals(entity.getUpdateVersion())) {

                    if (!(mPref.getString("key_current_remote_version").equals
                            (entity.getUpdateVersion()))) {
                        DialogUtil.showUpdateLog(BaseHomeTabActivity.this, entity);
                    }
                    mPref.putString("key_current_remote_version", entity
                            .getUpdateVersion());
                }
            }

            @Override
            public void onLotusError(int errCode, String message) {
                super.onLotusError(errCode, message);
                RequestUtil.handleRequestFailed(message);
            }

            @Override
            public void onError(Response<UpdateInfoEntity> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Shows the live-tip bubble on every onStart until key_show_live_tip is set. It returns early
     * if the bubble is already visible. The bubble pops in by scaling both axes from 0 to 1.6 to 1
     * over 1000 ms. Either a tap or the 20-second timer then sets the flag and hides the bubble.
     */
    private void checkTip() {
        if (isFinishing() || iv_tipLive.getVisibility() == View.VISIBLE) {
            return;
        }
        isShowLiveTip = mPref.getBoolean("key_show_live_tip", false);
        if (isShowLiveTip) {
            return;
        }
        iv_tipLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPref.putBoolean("key_show_live_tip", true);
                iv_tipLive.setVisibility(View.GONE);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv_tipLive, "scaleX", 0f, 1.6f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv_tipLive, "scaleY", 0f, 1.6f, 1f);
        animatorSet.setDuration(1000);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();

        // The timer waits on an io thread but delivers on the main thread, so the view is only
        // touched from the main thread. onDestroy disposes the subscription if it is still
        // pending.
        mDisposable = Observable.timer(20, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mPref.putBoolean("key_show_live_tip", true);
                        iv_tipLive.setVisibility(View.GONE);
                    }
                });

    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab id from the current intent, which onNewIntent keeps up to date through
        // setIntent.
        outState.putInt(KEY_LAST_TAB_ID, getIntent().getIntExtra("extra_tab_id", R.id.tab_main_page));
    }


    /**
     * Runs checkTip and reloads the user's assets and profile on every start, so returning to the
     * home screen refreshes them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkTip();
        mUserModel.assets(null);
        mUserModel.getUserInfo(LoginCache.INSTANCE.getName(), null, null);
    }

    /**
     * Each resume recounts unread messages, clears the app icon badge and offers routable
     * clipboard text. It also re-shows the cancel-wait button, resumes a tab switch that was
     * blocked for a guest once the user is logged in, and reconnects the IM service.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadMessageCount();
        // Both branches reset the app badge and set JPushHelper.NOTIFICATION_ID back to 0. Only the
        // badge call differs by phone model.
        if (Utils.getPhoneModel().contains("Xiaomi")) {
            BadgeUtil.resetBadgeCount(this);
            JPushHelper.NOTIFICATION_ID = 0;
        } else {
            ShortcutBadger.removeCount(this);
            JPushHelper.NOTIFICATION_ID = 0;
        }

        if (getIntent() != null && getIntent().getIntExtra("extra_tab_id", 0) == R.id.tab_main_page) {
            if (!mTabMyFragmentVisible)
                mMineTag = "";
        }

        // Clipboard text that starts with the app's router scheme is offered in a dialog. Posting
        // to mHandler defers the dialog until after onResume has returned.
        String clipText = ClipboardUtil.getClipText(YZBApplication.getApp()).toString();
        if (!TextUtils.isEmpty(clipText) && clipText.startsWith(RouterHelper.BASE_SCHEME)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showClipboardContentDialog(clipText);
                }
            });
        }
        // Both flags must be set for the button to come back here, whereas onCreate checks only
        // isPrepareSolo.
        if (YZBApplication.getApp().isPrepareSolo() && YZBApplication.getApp().isSoloActive()) {
            if (iv_cancelWait != null) {
                iv_cancelWait.setVisibility(View.VISIBLE);
            }

        }

        // isGuestLogin was set by showTabByID when a guest tapped a non-home tab. Once the user is
        // no longer a guest, the stored mTabId is opened.
        if (isGuestLogin && !LoginUtilsKt.isGuestLogin(this)) {
            showTabByID(mTabId);
        }
        // The IMModel is obtained only once, but connectIMService is called on every resume.
        if(mIMModel == null){
            mIMModel = new ViewModelProvider(this).get(IMModel.class);
        }
        mIMModel.connectIMService();

    }

    /**
     * setIntent makes later getIntent calls in onResume and onSaveInstanceState see the new
     * extras, and handleScheme then switches to the routed tab.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleScheme(intent);
    }

    /**
     * 路由跳转
     */
    private void handleScheme(Intent intent) {
        // Turns a router raw URL into extra_tab_id by its prefix. HOT and FORESHOW give the main
        // page, and FORESHOW also sets extra_tab_title_state to 2. DISCOVERY gives the discovery
        // tab and MESSAGE the message tab. Without a raw URL, the existing extra_tab_id or the
        // main-page default is used. The extras are written into the intent itself.
        String value = intent.getStringExtra(Routers.KEY_RAW_URL);
        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith(RouterHelper.HOT)) {
                intent.putExtra("extra_tab_id", R.id.tab_main_page);
            } else if (value.startsWith(RouterHelper.DISCOVERY)) {
                intent.putExtra("extra_tab_id", R.id.tab_discovery);
            } else if (value.startsWith(RouterHelper.MESSAGE)) {
                intent.putExtra("extra_tab_id", R.id.tab_message);
            } else if (value.startsWith(RouterHelper.FORESHOW)) {
                intent.putExtra("extra_tab_id", R.id.tab_main_page);
                intent.putExtra("extra_tab_title_state", 2);
            }
        }
        int id = intent.getIntExtra("extra_tab_id", R.id.tab_main_page);
        // If the target tab is already checked, setChecked below would not fire the RadioGroup
        // listener, so showTabByID is called directly. For any other id, setChecked triggers it.
        if (id == mTabBar.getCheckedRadioButtonId()) {
            showTabByID(id);
        }
        ((MyRadioButton) findViewById(id)).setChecked(true);
    }

    /**
     * Clears the clipboard first, so the same text is offered at most once even if it is rejected
     * below. A prompt appears only for a URI whose host equals this app's package name and whose
     * path is /live/watch with vid, /user/mainpage with userNumber, or /webview with url. For
     * example, /user/mainpage with userNumber=1024 shows the user-info prompt formatted with 1024,
     * and confirming opens UserCenterActivity with extra_user_id "1024".
     */
    private void showClipboardContentDialog(String clipText) {
        ClipboardUtil.copyText(YZBApplication.getApp(), "");//读取完成后清空
        if (isFinishing()) {
            return;
        }
        final Uri uri = Uri.parse(clipText);
        final String host = uri.getHost();
        final String path = uri.getPath();
        final String vid = uri.getQueryParameter("vid");
        final String userNumber = uri.getQueryParameter("userNumber");
        final String url = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
            return;
        }
        if (host == null || !host.equals(getPackageName())) {
            return;
        }
        String prompt;
        if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
            prompt = getString(R.string.page_guide_live);
        } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
            prompt = String.format(getString(R.string.page_guide_userinfo), userNumber);
        } else if ("/webview".equals(path) && !TextUtils.isEmpty(url)) {
            prompt = getString(R.string.page_guide_webview);
        } else {
            return;
        }
        new CommonAlertDialog(this, prompt, new CommonAlertDialog.OnSubmitListener() {
            @Override
            public void onConfirm() {
                // URLDecoder.decode throws on a null url or a malformed escape. Catching Throwable
                // leaves decodedUrl empty, which skips the webview branch.
                String decodedUrl = "";
                try {
                    decodedUrl = URLDecoder.decode(url, "UTF-8");
                } catch (Throwable ignored) {
                }
                // The branch is chosen again with the same tests as the prompt, except that the
                // webview case checks the decoded URL.
                if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, vid);
                } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
                    Intent intent = new Intent(mActivity, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", userNumber);
                    startActivity(intent);
                } else if ("/webview".equals(path) && !TextUtils.isEmpty(decodedUrl)) {
                    WebViewBottomDialog.Builder builder = new WebViewBottomDialog.Builder(getSupportFragmentManager());
                    builder.showTitle()
                            .setHeightPercent(1.0f)
                            .setUrl(decodedUrl)
                            .create()
                            .show();

                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Undoes onCreate's registrations: the receiver, the tip timer, the presenter, pending handler
     * messages, the tab manager, the IM monitor, the request-fail listener and both forever
     * observers. It also writes the tip count back to preferences.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mHomePresenter.release();

        if (mHandler != null) {
            // Passing null removes every pending message and runnable, including the MESSAGE_ANIM
            // loop and a delayed set-password start.
            mHandler.removeCallbacksAndMessages(null);
        }

        mPref.putInt("show_home_live_tip_count", mStartRecordCount);

        if (mTabManager != null) {
            mTabManager.release();
        }
        EVIMClient.getInstance().getMessageMonitor().unregister(this);
        EVBaseNetworkClient.getInstance().removeRequestFailListener(this);
        LiveDataBusX.getInstance().with("prepare_to_home_start_ml", MlStartResponse.class).removeObserver(mMlStartObserver);
        LiveDataBusX.getInstance().with("prepare_to_home_cancel_ml", Boolean.class).removeObserver(mMlCancelObserver);
    }

    /**
     * Away from the main tab, back returns to it instead of leaving. If the main button is already
     * checked, setChecked would not fire the listener, so showTabByTag is called directly. On the
     * main tab, two presses within 2000 ms exit. For example, presses at t=10000 and t=11500 exit
     * because 12000 > 11500, while a second press at t=12500 only shows the toast and restarts the
     * window.
     */
    @Override
    public void onBackPressed() {
        String tag = mTabHost.getCurrentTabTag();
        mMineTag = "";
        if (!TAB_TAG_MAIN_PAGE.equals(tag)) {
            if (timelineRb.isChecked()) {
                showTabByTag(TAB_TAG_MAIN_PAGE);
            } else {
                timelineRb.setChecked(true);
            }
            return;
        }
        if (mLastPressBack + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            JPushHelper.NOTIFICATION_ID = 0;
            AppManager.getAppManager().AppExit(mActivity);
        } else {
            SingleToast.show(this, R.string.msg_click_again_to_exit);
            mLastPressBack = System.currentTimeMillis();
        }
    }

    /**
     * Returns true for a call made within 1000 ms of the last recorded call, and records the time
     * only when it returns false. Trace: with last=0, a call at 5000 gives a gap of 5000, records
     * 5000 and returns false. A call at 5600 gives a gap of 600 and returns true, keeping 5000. A
     * call at 6100 gives a gap of 1100, records 6100 and returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Shows the fragment for a tab tag. It sets mTabName and the status-bar colour, posts a
     * per-tab EventBusMessage (39 main, 40 discovery, 41 friends, 42 message), creates the tab on
     * first visit and then makes it current. The discovery tab keeps whatever status-bar colour
     * was set before it.
     */
    private void showTabByTag(String tag) {
        com.brivatix.common.util.Logger.i("showTabByTag","showTabByTag(" + tag + ")");
        mTabName = "";
        switch (tag) {
            case TAB_TAG_MESSAGE:
                mTabName = "TabMessage";
                if (FlavorUtils.isQz()) {
                    setStatusBarColor(false, true, R.color.volite);
                } else if(FlavorUtils.isSupportYouShouFunction()){
                    setStatusBarColor(false, true, R.color.white);
                } else{
                    setStatusBarColor(false, true, R.color.my_center_tab);
                }
                EventBus.getDefault().post(new EventBusMessage(42));
                break;
            case TAB_TAG_FRIENDS:
                mTabName = "TabPersonMain";
                setStatusBarColor(false, true, R.color.white);
                EventBus.getDefault().post(new EventBusMessage(41));
                break;
            case TAB_TAG_MAIN_PAGE:
                mTabName = "TabTimelineMain";
                setStatusBarColor(false, true, R.color.white);
                EventBus.getDefault().post(new EventBusMessage(39));
                break;
            case TAB_TAG_DISCOVERY:
                mTabName = "TabActivity";
                EventBus.getDefault().post(new EventBusMessage(40));
                break;
            default:
                break;
        }
        TabManager.TabInfo tabInfo = mTabManager.getTabInfoByTag(tag);
        // TabManager returns null for a tag that has not been added yet, so each fragment class is
        // added only on its first visit and later visits reuse that tab.
        if (tabInfo == null) {
            if (TAB_TAG_DISCOVERY.equals(tag)) {
                mTabManager.addTab(mTabHost.newTabSpec(TAB_TAG_DISCOVERY).setIndicator(""), FindsFragment.class, null);
                mTabName = "TabActivity";
                mMineTag = "";
            } else if (TAB_TAG_MAIN_PAGE.equals(tag)) {
                com.brivatix.common.util.Logger.i("showTabByTag","showTabByTag11111111111");
                mTabManager.addTab(mTabHost.newTabSpec(TAB_TAG_MAIN_PAGE).setIndicator(""), MainPageFragment.class, null);
                mTabName = "TabTimelineMain";
                mMineTag = "";
            } else if (TAB_TAG_MESSAGE.equals(tag)) {
                // The fragment class for the message tab is chosen by isSupportYouShouFunction at
                // the first visit and is not rebuilt later.
                if(FlavorUtils.isSupportYouShouFunction()){
                    mTabManager.addTab(mTabHost.newTabSpec(TAB_TAG_MESSAGE).setIndicator(""), HomeMineFragment.class, null);
                }else{
                    mTabManager.addTab(mTabHost.newTabSpec(TAB_TAG_MESSAGE).setIndicator(""), MyCenterFragment.class, null);
                }
                mTabName = "TabMessage";
                mMineTag = "";
            } else if (TAB_TAG_FRIENDS.equals(tag)) {
                mTabManager.addTab(mTabHost.newTabSpec(TAB_TAG_FRIENDS).setIndicator(""), MainFriendFragment.class, null);
                mTabName = "TabPersonMain";
                mMineTag = "";
            }
        }
        // Runs for every tag, including one that was just added.
        mTabHost.setCurrentTabByTag(tag);
    }

    /**
     * Reached through the RadioGroup listener on any checked-id change, and directly from
     * handleScheme and onResume.
     */
    private void showTabByID(int id) {
        if (id != R.id.tab_main_page) {
            // 非首页点击底部标签，需要校验是否登录过
            if (LoginUtilsKt.needJumpToLogin(this)) {
                // Remembers the requested tab so onResume can open it after login, unchecks its
                // button and returns without showing any fragment.
                isGuestLogin = true;
                mTabId = id;
                ((MyRadioButton) findViewById(mTabId)).setChecked(false);
                return;
            }
        }
        isGuestLogin = false;
        switch (id) {
            case R.id.tab_main_page:
                StatisticsUtil.statisticEvent("tab_timeline");
                // With isSupportYouShouFunction, the four buttons are checked and given their
                // typefaces here, and the chosen icon gets an animated drawable that starts at
                // once. Otherwise only the selected state of the four icons changes. The cast
                // requires each gif_ drawable to be an AnimationDrawable.
                if (FlavorUtils.isSupportYouShouFunction()) {
                    EventBus.getDefault().post(new ShowNoticeBtnEvent(true));
                    findRb.setChecked(false);
                    findRb.setTypeface(Typeface.DEFAULT);
                    timelineRb.setChecked(true);
                    timelineRb.setTypeface(Typeface.DEFAULT_BOLD);
                    mineRb.setChecked(false);
                    mineRb.setTypeface(Typeface.DEFAULT);
                    messageRb.setChecked(false);
                    messageRb.setTypeface(Typeface.DEFAULT);
                    AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.gif_recommend);
                    mLiveFindIv.setImageResource(R.mipmap.home_tab_discovery_unchecked);
                    mLiveMessageIv.setImageResource(R.mipmap.tab_mine_unchecked);
                    mLiveFriendIv.setImageResource(R.mipmap.tab_focus_unchecked);
                    mLiveMainIv.setImageDrawable(anim);
                    anim.start();
                } else {
                    mLiveMainIv.setSelected(true);
                    mLiveFriendIv.setSelected(false);
                    mLiveFindIv.setSelected(false);
                    mLiveMessageIv.setSelected(false);
                }
                showTabByTag(TAB_TAG_MAIN_PAGE);
                break;
            case R.id.tab_discovery:
                StatisticsUtil.statisticEvent("tab_activity");
                if (FlavorUtils.isSupportYouShouFunction()) {
                    EventBus.getDefault().post(new ShowNoticeBtnEvent(false));
                    findRb.setChecked(true);
                    findRb.setTypeface(Typeface.DEFAULT_BOLD);
                    timelineRb.setChecked(false);
                    timelineRb.setTypeface(Typeface.DEFAULT);
                    mineRb.setChecked(false);
                    mineRb.setTypeface(Typeface.DEFAULT);
                    messageRb.setChecked(false);
                    messageRb.setTypeface(Typeface.DEFAULT);
                    AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.gif_square);
                    mLiveMainIv.setImageResource(R.mipmap.tab_home_unchecked);
                    mLiveMessageIv.setImageResource(R.mipmap.tab_mine_unchecked);
                    mLiveFriendIv.setImageResource(R.mipmap.tab_focus_unchecked);
                    mLiveFindIv.setImageDrawable(anim);
                    anim.start();
                }else{
                    mLiveMainIv.setSelected(false);
                    mLiveFriendIv.setSelected(false);
                    mLiveFindIv.setSelected(true);
                    mLiveMessageIv.setSelected(false);
                }
                showTabByTag(TAB_TAG_DISCOVERY);
                break;
            case R.id.tab_message:
                StatisticsUtil.statisticEvent("tab_message");
                if (FlavorUtils.isSupportYouShouFunction()) {
                    EventBus.getDefault().post(new ShowNoticeBtnEvent(false));
                    findRb.setChecked(false);
                    findRb.setTypeface(Typeface.DEFAULT);
                    timelineRb.setChecked(false);
                    timelineRb.setTypeface(Typeface.DEFAULT);
                    mineRb.setChecked(true);
                    mineRb.setTypeface(Typeface.DEFAULT_BOLD);
                    messageRb.setChecked(false);
                    messageRb.setTypeface(Typeface.DEFAULT);
                    AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.gif_mine);
                    mLiveFindIv.setImageResource(R.mipmap.home_tab_discovery_unchecked);
                    mLiveMainIv.setImageResource(R.mipmap.tab_home_unchecked);
                    mLiveFriendIv.setImageResource(R.mipmap.tab_focus_unchecked);
                    mLiveMessageIv.setImageDrawable(anim);
                    anim.start();
                }else{
                    mLiveMainIv.setSelected(false);
                    mLiveFriendIv.setSelected(false);
                    mLiveFindIv.setSelected(false);
                    mLiveMessageIv.setSelected(true);
                }
                showTabByTag(TAB_TAG_MESSAGE);
                break;
            case R.id.tab_friends:
                StatisticsUtil.statisticEvent("tab_friends");
                if (FlavorUtils.isSupportYouShouFunction()) {
                    EventBus.getDefault().post(new ShowNoticeBtnEvent(false));
                    findRb.setChecked(false);
                    findRb.setTypeface(Typeface.DEFAULT);
                    timelineRb.setChecked(false);
                    timelineRb.setTypeface(Typeface.DEFAULT);
                    mineRb.setChecked(false);
                    mineRb.setTypeface(Typeface.DEFAULT);
                    messageRb.setChecked(true);
                    messageRb.setTypeface(Typeface.DEFAULT_BOLD);
                    AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.gif_focus);
                    mLiveFindIv.setImageResource(R.mipmap.home_tab_discovery_unchecked);
                    mLiveMainIv.setImageResource(R.mipmap.tab_home_unchecked);
                    mLiveMessageIv.setImageResource(R.mipmap.tab_mine_unchecked);
                    mLiveFriendIv.setImageDrawable(anim);
                    anim.start();
                }else{

                    mLiveMainIv.setSelected(false);
                    mLiveFriendIv.setSelected(true);
                    mLiveFindIv.setSelected(false);
                    mLiveMessageIv.setSelected(false);
                }
                showTabByTag(TAB_TAG_FRIENDS);
                break;
            default:
                break;

        }
    }

    /**
     * 显示开播、密聊、动态、短视频的底部选择弹窗
     */
    private void showBottomView() {
        // Offers two UIs, chosen by isSupportYouShouFunction: a BottomLiveDialog with callbacks,
        // or a BottomSheetDialog whose rows are re-bound on every call. In both, live and chat go
        // straight to prepareLiveOrChat when key_live_auth_desc is empty, and otherwise through
        // checkPermissions with type 1 for live, 2 for chat, 3 for short video and 4 for trend.
        if (FlavorUtils.isSupportYouShouFunction()) {
            if (bottomLiveDialog == null) {
                bottomLiveDialog = new BottomLiveDialog(this, new BottomLiveDialog.BottomLiveDialogCallback() {
                    @Override
                    public void liveIconClicked() {
                        bottomLiveDialog.dismiss();
                        if (TextUtils.isEmpty(mPref.getString("key_live_auth_desc"))) {
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_LIVE);
                        } else {
                            checkPermissions(false, 1);
                        }
                    }

                    @Override
                    public void dynamicIconClicked() {
                        bottomLiveDialog.dismiss();
                        if (YZBApplication.getUser_2() != null) {
                            checkPermissions(false,4);
                        } else {
                            SingleToast.show(mActivity, R.string.data_loading_and_waiting);
                        }
                    }

                    @Override
                    public void videoIconClicked() {
                        bottomLiveDialog.dismiss();
                        checkPermissions(false,3);

                    }

                    @Override
                    public void matchIconClicked() {
                        bottomLiveDialog.dismiss();

                        // A chat cannot be prepared twice: an active preparation shows a toast,
                        // and a visible cancel-wait button blocks the request silently. Both chat
                        // and trend also need YZBApplication.getUser_2() to be loaded.
                        if (YZBApplication.getApp().isPrepareSolo()) {
                            SingleToast.show(mActivity, R.string.cant_prepare_solo_again);
                            return;
                        }
                        if (iv_cancelWait.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        if (YZBApplication.getUser_2() != null) {
                            if (TextUtils.isEmpty(mPref.getString("key_live_auth_desc"))) {
                                mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_CHAT);
                            } else {
                                checkPermissions(true, 2);
                            }
                        } else {
                            SingleToast.show(mActivity, R.string.data_loading_and_waiting);
                        }
                    }
                });
            }
            bottomLiveDialog.show();
        } else {
            // The sheet is built only once, but the listeners below are set again on every call
            // and replace the previous ones.
            if (mBottomLiveDialog == null) {
                mBottomLiveDialog = new BottomSheetDialog(this);
                mBottomLiveDialog.setContentView(R.layout.live_live_chat_view);
            }
            TextView tvLive = mBottomLiveDialog.findViewById(R.id.tv_live);
            if (tvLive != null) {
                tvLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBottomLiveDialog.isShowing()) {
                            mBottomLiveDialog.dismiss();
                        }
                        if (TextUtils.isEmpty(mPref.getString("key_live_auth_desc"))) {
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_LIVE);
                        } else {
                            checkPermissions(false, 1);
                        }

                    }
                });
            }

            TextView tvChat = mBottomLiveDialog.findViewById(R.id.tv_chat);
            // The chat row is shown only while isSoloActive returns true.
            if (YZBApplication.getApp().isSoloActive()) {
                tvChat.setVisibility(View.VISIBLE);
            } else {
                tvChat.setVisibility(View.GONE);
            }
            tvChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBottomLiveDialog.isShowing()) {
                        mBottomLiveDialog.dismiss();
                    }
                    if (YZBApplication.getApp().isPrepareSolo()) {
                        SingleToast.show(mActivity, R.string.cant_prepare_solo_again);
                        return;
                    }
                    if (iv_cancelWait.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (YZBApplication.getUser_2() != null) {
                        if (TextUtils.isEmpty(mPref.getString("key_live_auth_desc"))) {
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_CHAT);
                        } else {
                            checkPermissions(true, 2);
                        }
                    } else {
                        SingleToast.show(mActivity, R.string.data_loading_and_waiting);
                    }
                }
            });

            TextView tvMicro=  mBottomLiveDialog.findViewById(R.id.tv_trend);
            tvMicro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBottomLiveDialog.isShowing()) {
                        mBottomLiveDialog.dismiss();
                    }
                    if (YZBApplication.getUser_2() != null) {
                        checkPermissions(false,4);
                    } else {
                        SingleToast.show(mActivity, R.string.data_loading_and_waiting);
                    }

                }
            });

            TextView tvShort=  mBottomLiveDialog.findViewById(R.id.short_video);
            tvShort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermissions(false,3);
                    mBottomLiveDialog.dismiss();
                }
            });

            // The trend and short-video rows are shown only when key_trend_desc and dsp_superb,
            // respectively, hold non-empty text.
            if (!TextUtils.isEmpty(Preferences.getInstance().getString("key_trend_desc"))) {
                tvMicro.setVisibility(View.VISIBLE);
            } else {
                tvMicro.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(Preferences.getInstance(null).getString("dsp_superb"))) {
                tvShort.setVisibility(View.VISIBLE);
            } else {
                tvShort.setVisibility(View.GONE);
            }
            // checkLiveType is requested only when the sheet is about to be shown, not when it is
            // already open.
            if (mBottomLiveDialog != null && !mBottomLiveDialog.isShowing()) {
                checkLiveType();
                mBottomLiveDialog.show();
            }
        }
    }

    /**
     * Asks the server whether the user may publish the given type. Only when bindPhone,
     * certification and imageVideo are all 2 does it call prepareLiveOrChat with the matching
     * type. A null body or any request failure shows permission_fail_hint.
     */
    private void checkPermissions(boolean isSolo, int type) {
        ApiHelper.checkPermission(this, type, new LotusCallback<LiveAuth>() {
            @Override
            public void onSuccess(Response<LiveAuth> response) {

                LiveAuth liveAuth = response.body();
                if (liveAuth != null) {
                    if (liveAuth.bindPhone == 2 && liveAuth.certification == 2 && liveAuth.imageVideo == 2) {
                        if (type == 2) {
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_CHAT);
                        } else if (type == 1) {
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_LIVE);
                        } else if (type == 3) {//短视频
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_SHORT_VIDEO);
                        } else if (type == 4) { //发布动态
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_TREND);
                        }
                    } else {
                        // Types 3 and 4 stop at a certification dialog and close the sheet. Types
                        // 1 and 2 hand the LiveAuth to AskForLiveActivity, with isSolo set true
                        // only for the chat request.
                        if(type == 4){
                            DialogUtil.getCertificationDialogNoFilish(BaseHomeTabActivity.this).show();
                            if (mBottomLiveDialog != null) {
                                mBottomLiveDialog.dismiss();
                            }
                        }else if(type == 3){
                            DialogUtil.getCertificationDialogNoFilish(BaseHomeTabActivity.this).show();
                            if (mBottomLiveDialog != null) {
                                mBottomLiveDialog.dismiss();
                            }
                        }else{
                            Intent intent = new Intent(BaseHomeTabActivity.this, AskForLiveActivity.class);
                            intent.putExtra("isSolo", isSolo);
                            intent.putExtra("liveAuth", liveAuth);
                            startActivity(intent);
                        }
                    }
                } else {
                    SingleToast.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
                }


            }

            @Override
            public void onLotusError(int errCode, String message) {
                super.onLotusError(errCode, message);
                SingleToast.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }

            @Override
            public void onError(Response<LiveAuth> response) {
                super.onError(response);
                SingleToast.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }
        });
    }

    /**
     * Does nothing while the message tab is shown. Otherwise it sets is_ignore_update and
     * broadcasts action_show_new_message_icon.
     */
    private void checkUnReadMessage() {
        if ("TabMessage".equals(mTabName)) {
            return;
        }
        Preferences.getInstance(this).putBoolean("is_ignore_update", true);
        sendBroadcast(new Intent("action_show_new_message_icon"));
    }

    /**
     * 检测直播类型
     */
    private void checkLiveType() {
        // Sets the push strategy to trtc on every successful response, whatever live type is
        // reported. Errors are ignored and leave the strategy as it was.
        IApi.INSTANCE.liveType()
                .subscribe(new SimpleObserver<LiveType>() {
                    @Override
                    public void onNext(LiveType o) {
                        if (TextUtils.equals("kls", o.getLiveSchedType())){
                        }else if (TextUtils.equals("trtc", o.getLiveSchedType())){
                        }
                        //切换服务
                        LivePushManager.setPushStrategy("trtc");
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }
                });
    }

    private void cancelCalledView() {
        iv_cancelWait.setVisibility(View.GONE);
    }

    public void setTabMyFragmentVisible(boolean show) {
        mTabMyFragmentVisible = show;
    }

    /**
     * Delegates to the current tab's fragment: the friends tab asks MainFriendFragment and the
     * main tab asks MainPageFragment. Any other tab, a tab not created yet or a fragment of
     * another class gives false.
     */
    public boolean isPrivateChatPage() {
        if ("TabPersonMain".equals(mTabName)) {
            TabManager.TabInfo tabInfo = mTabManager.getTabInfoByTag(TAB_TAG_FRIENDS);
            if (tabInfo != null) {
                Fragment fragment = tabInfo.getFragment();
                if (fragment instanceof MainFriendFragment) {
                    MainFriendFragment mainFriendFragment = (MainFriendFragment) fragment;
                    return mainFriendFragment.isPrivateChatPage();
                }
            }
        }
        if ("TabTimelineMain".equals(mTabName)) {
            TabManager.TabInfo tabInfo = mTabManager.getTabInfoByTag(TAB_TAG_MAIN_PAGE);
            if (tabInfo != null) {
                Fragment fragment = tabInfo.getFragment();
                if (fragment instanceof MainPageFragment) {
                    MainPageFragment mainPageFragment = (MainPageFragment) fragment;
                    return mainPageFragment.isPrivateChatPage();
                }
            }
        }
        return false;
    }

    public void setShowBar(boolean showBar) {
        mIsShowBar = showBar;
    }

    /**
     * Returns MainFriendFragment's current page, or -1 when the friends tab has not been created
     * yet or holds another fragment.
     */
    public int getFriendVisiablePage() {
        TabManager.TabInfo tabInfo = mTabManager.getTabInfoByTag(TAB_TAG_FRIENDS);
        if (tabInfo != null) {
            Fragment fragment = tabInfo.getFragment();
            if (fragment instanceof MainFriendFragment) {
                MainFriendFragment mainFriendFragment = (MainFriendFragment) fragment;
                return mainFriendFragment.getCurrentPage();
            }
        }
        return -1;
    }

    /**
     * Presenter hook that shows or hides the shared loading dialog; the dialog is shown with the
     * loading_data text.
     */
    @Override
    public void onLoadingDialog(boolean isShow) {
        if (isShow) {
            showLoadingDialog(R.string.loading_data, false, true);
        } else {
            dismissLoadingDialog();
        }
    }


    // 签到弹窗
    private void showNewSignDialog() {
        // Fetches the sign-in options and shows nothing when none arrive or today is already
        // signed. An open sign dialog is dismissed first, so only one is ever on screen. Tapping
        // sign calls sign with today's day number, and tapping a missed day calls endorsement with
        // that day.
        mSignViewModel.indexSignOptions(signEntity -> {
            if (signEntity == null || signEntity.signed) {
                return null;
            }
            // 关闭已有的签到弹窗
            if (signDialogUtils != null && signDialogUtils.getDialog() != null) {
                signDialogUtils.getDialog().dismiss();
            }
            signDialogUtils = new SignDialogUtils(this, signEntity);
            signDialogUtils.setonSignButtonClickListener(new SignDialogUtils.onSignButtonClickListener() {
                @Override
                public void signButtonClicked(LiveSignInAdapter adapter, AppCompatTextView signBtn, AppCompatTextView sign) {
                    sign(signEntity.today, adapter, signBtn, sign);
                }

                @Override
                public void reSign(int day, View itemView, AppCompatTextView score, AppCompatTextView sign) {
                    endorsement(day, itemView, score, sign);
                }
            });
            signDialogUtils.showSignDialog();
            return null;
        });
    }

    // 签到接口
    private void sign(int today, LiveSignInAdapter adapter, AppCompatTextView signBtn, AppCompatTextView sign) {
        // indexSign with day 0 signs for today. On success the button texts change, and the first
        // adapter item whose day equals today gets status 3 and is redrawn on its own. For
        // example, with today = 4 and items for days 1 to 7 at positions 0 to 6, only position 3
        // is updated.
        mSignViewModel.indexSign(0, () -> {
            signBtn.setText(getString(R.string.home_sign_success));
            sign.setText(getString(R.string.home_have_signed));
            if (adapter.taskSigns != null && adapter.taskSigns.size() > 0) {
                for (int i = 0; i < adapter.taskSigns.size(); i++) {
                    if (adapter.taskSigns.get(i).getDay() == today) {
                        adapter.taskSigns.get(i).setStatus(3);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            return null;
        });
    }

    // 补签接口
    private void endorsement(int day, View itemView, AppCompatTextView score, AppCompatTextView sign) {
        // Re-signs a past day by passing its day number to indexSign. On success the item's label
        // is hidden, the score is restyled, and the item's click listener is removed so the same
        // day cannot be re-signed from this dialog.
        mSignViewModel.indexSign(day, () -> {
            sign.setVisibility(View.GONE);
            score.setTextColor(Color.WHITE);

            score.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
            itemView.setOnClickListener(null);
            return null;
        });
    }

    /**
     * Shows an incoming private-chat request over whichever activity is on top, falling back to
     * this one when there is none or it is finishing. While a previous request dialog is still
     * showing, a new call is dropped rather than queued.
     */
    @Override
    public void onShowSomeWantSoloDialog(IMReceiveEntity.UserCall userCall, OnReceiveUserCallListener listener) {
        if (mSoloDialog != null && mSoloDialog.isShowing()) {
            return;
        }
        Activity topActivity = CrashHandler.getInstance().getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            mSoloDialog = DialogUtil.showSomeOneWant1to1(topActivity, userCall, listener);
        }else {
            mSoloDialog = DialogUtil.showSomeOneWant1to1(mActivity, userCall, listener);
        }
        mSoloDialog.show();
    }

    /**
     * IM消息监听
     */
    @EVIMMessageReceiver(
            monitorFilter = {
                    MessageType.TEXT,
                    MessageType.IMAGE,
                    MessageType.RED_ENVELOPE,
                    MessageType.PRIVATE_CHAT,
                    MessageType.VIDEO,
                    MessageType.GIFT,
                    MessageType.LIVE,
                    MessageType.TRANSFER,
                    MessageType.HOOK_UP,
            }
    )
    public void onEVIMMessageReceiver(EVIMMessageEntity evIMMessageEntity){
        // A message of any of the listed types only triggers an unread recount.
        Logger.i(TAG,"onEVIMMessageReceiver($evIMMessageEntity)");
        refreshUnreadMessageCount();
    }

    /**
     * Handles raw messages the IM client cannot type. The unread count is refreshed before
     * parsing, so even an unparseable message triggers a recount. The JSON's module field picks
     * the route: solo for private-chat signalling, sysMessage for message 61, or broadcast.
     */
    @EVIMUnknownMessageType
    public void onUnknownChatMessage(String messageStr) {
        Log.i("Chosen","长链接收到消息。。。。");
        refreshUnreadMessageCount();
        IMReceiveEntity imReceiveEntity = GsonUtil.fromJson(messageStr,IMReceiveEntity.class);
        if(imReceiveEntity == null){
            return;
        }
        // Within the solo module, the first non-null field decides the event, checked in this
        // order: user_call, anchor_accept, anchor_refuse, anchor_cancel, user_run_out, push_stop,
        // join_channel, anchor_offline, stop_solo. A message with several fields set acts only on
        // the first.
        if (TextUtils.equals(imReceiveEntity.getModule(),"solo")) {
            if (imReceiveEntity.getUser_call() != null) {
                // While isRecordActivityLive is true, the call is forwarded as message 13 and as
                // JSON on msg_solo_anchor_accept_for_live. Otherwise
                // mHomePresenter.receiveUserCall handles it.
                if (YZBApplication.getApp().isRecordActivityLive()) {
                    EventBusMessage eventBusMessage = new EventBusMessage(13);
                    eventBusMessage.setObject(imReceiveEntity.getUser_call());
                    EventBus.getDefault().post(eventBusMessage);
                    LiveDataBusX.getInstance().with("msg_solo_anchor_accept_for_live", String.class).postValue(GsonUtil.toJson(imReceiveEntity.getUser_call()));
                } else {
                    mHomePresenter.receiveUserCall(imReceiveEntity.getUser_call());
                }
            } else if (imReceiveEntity.getAnchor_accept() != null) {
                // Accept, refuse and cancel each post an EventBusMessage that carries the payload,
                // plus a LiveDataBusX event. Accept is re-serialised to JSON, while refuse and
                // cancel send a bare Object as a signal.
                EventBusMessage eventBusMessage = new EventBusMessage(12);
                eventBusMessage.setObject(imReceiveEntity.getAnchor_accept());
                EventBus.getDefault().post(eventBusMessage);
                LiveDataBusX.getInstance().with("msg_solo_anchor_accept", String.class).postValue(GsonUtil.toJson(imReceiveEntity.getAnchor_accept()));
            } else if (imReceiveEntity.getAnchor_refuse() != null) {
                EventBusMessage eventBusMessage = new EventBusMessage(19);
                eventBusMessage.setObject(imReceiveEntity.getAnchor_refuse());
                EventBus.getDefault().post(eventBusMessage);
                Log.i("Chosen","主播拒接密聊邀请。。。。");
                LiveDataBusX.getInstance().with("msg_solo_anchor_refuse", Object.class).postValue(new Object());
            } else if (imReceiveEntity.getAnchor_cancel() != null) {
                EventBusMessage eventBusMessage = new EventBusMessage(11);
                eventBusMessage.setObject(imReceiveEntity.getAnchor_cancel());
                EventBus.getDefault().post(eventBusMessage);
                LiveDataBusX.getInstance().with("msg_solo_anchor_cancel", Object.class).postValue(new Object());
            } else if (imReceiveEntity.getUser_run_out() != null) {
                EventBus.getDefault().post(new EventBusMessage(17));
            } else if (imReceiveEntity.getPush_stop() != null) {
                EventBus.getDefault().post(new EventBusMessage(18));
            } else if (imReceiveEntity.getJoin_channel() != null) {
                EventBus.getDefault().post(new EventBusMessage(58));
            } else if (imReceiveEntity.getAnchor_offline() != null) {
                EventBus.getDefault().post(new EventBusMessage(59));
            } else if (imReceiveEntity.getStop_solo() != null) {
                EventBusMessage eventBusMessage = new EventBusMessage(63);
                eventBusMessage.setObject(imReceiveEntity.getStop_solo().getUser());
                EventBus.getDefault().post(eventBusMessage);
            }
        } else if (TextUtils.equals(imReceiveEntity.getModule(),"sysMessage")) {
            EventBus.getDefault().post(new EventBusMessage(61));
        } else if (TextUtils.equals("broadcast",imReceiveEntity.getModule())) {
            if (imReceiveEntity.slide_message != null && imReceiveEntity.slide_message.content != null) {
                EventBus.getDefault().post(imReceiveEntity.slide_message.content);
            }
        }
    }
    /**
     * Presenter callback with nothing to do on this screen.
     */
    @Override
    public void onInvisibleTip() {}
    /**
     * Both failure callbacks are empty; session loss reaches this activity through
     * onInvalidSession instead.
     */
    @Override
    public void onResponseFailListener(BaseResponse<?> baseResponse) {
    }

    @Override
    public void onResponseFailListener(FailResponse<?> failResponse) {

    }


    /**
     * Handler that reaches the activity through a SoftReference. MESSAGE_ANIM and
     * MESSAGE_INIT_PASSWORD are acted on here.
     */
    protected static class MyHandler extends Handler {
        private SoftReference<BaseHomeTabActivity> softReference;

        /**
         * Wraps the activity so that a pending message does not hold it strongly.
         */
        public MyHandler(BaseHomeTabActivity softReference) {
            this.softReference = new SoftReference<>(softReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Nothing runs once the referenced activity has been collected.
            if (null == softReference.get())
                return;
            // Runs mDrawable and queues the next MESSAGE_ANIM 5 seconds later. The loop repeats
            // until mDrawable or mHandler is null, or onDestroy clears the queue.
            if (msg.what == MESSAGE_ANIM) {
                if (softReference.get().mDrawable != null && softReference.get().mHandler != null) {
                    softReference.get().mDrawable.run();
                    softReference.get().mHandler.sendEmptyMessageDelayed(MESSAGE_ANIM, 5000);
                }
            } else if (msg.what == MESSAGE_INIT_PASSWORD) {
                // Opens SetPasswordActivity; isSetPassword schedules this two seconds after the
                // server reports that no password is set.
                softReference.get().startActivity(new Intent(softReference.get(), SetPasswordActivity.class));
            }
        }
    }

}
