/*
 * Runs the app's home screen: a five-page pager driven by a sliding tab bar, plus a centre button
 * that opens a bottom sheet for starting a live stream, a one-to-one chat, a trend post or a short
 * video. Navigation and badge requests arrive as local broadcasts and EventBus messages and become
 * page switches or changes to the unread dot. Before a start, checkPermissions asks the server for
 * the user's auth state and either hands off to FootheelsHomePresenter or opens
 * AskForLiveActivity. The presenter reports back through the IHomeView callbacks. On create it
 * also checks for an update log, daily sign-in, an unset password and a router link, and on resume
 * it offers to open an app link found on the clipboard. The receiver, EventBus registration, tip
 * timer and handler messages set up here are released in onDestroy.
 */
package com.valvivio.video.mvp.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.model.SignViewModel;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import com.valvivio.video.bean.UpdateInfoEntity;
import com.valvivio.video.bean.change_psd.CheckPsdEntity;
import com.valvivio.video.bean.chat.IMReceiveEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.callback.OnCustomDialogListener;
import com.valvivio.video.callback.OnReceiveUserCallListener;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.CommonAlertDialog;
import com.valvivio.video.dialog.PublishDialog;
import com.valvivio.video.fragment.version_new.FindsFragment;
import com.valvivio.video.fragment.version_new.MainFriendFragment;
import com.valvivio.video.fragment.version_new.MainPageFragment;
import com.valvivio.video.home.contract.IHomeContract;
import com.valvivio.video.home.presenter.FootheelsHomePresenter;
import com.valvivio.video.live.AskForLiveActivity;
import com.valvivio.video.live.solo.AnchorHeartbeatManager;
import com.valvivio.video.mvp.adapter.FootheelsMainTabsAdapter;
import com.valvivio.video.mvp.fragment.FootheelsMyCenterFragment;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.push.JPushHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatusBarCompat;
import com.valvivio.video.utils.UpdateManager;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.utils.dialog.SignDialogUtils;
import com.valvivio.video.view.NoSlideViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootheelsMainActivity extends BaseActivity implements IHomeContract.IHomeView {

    @BindView(R.id.activity_footheels_cancel_btn)
    AppCompatImageView cancelButton;
    @BindView(R.id.activity_footheels_center)
    AppCompatImageView centerButton;
    @BindView(R.id.activity_footheels_live_tip)
    AppCompatImageView liveTip;
    @BindView(R.id.activity_footheels_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.activity_footheels_view_pager)
    NoSlideViewPager viewPager;
    /**
     * Unread dot on the tab bar, shown or hidden both by mReceiver actions and by the
     * MSG_UN_READ_MESSAGE and MSG_CLEAR_UN_READ_MESSAGE events.
     */
    @BindView(R.id.activity_footheels_message_unread)
    View mTagMessageUnreadView;

    /**
     * Message code that isSetPassword sends with a delay and MyHandler answers by opening
     * SetPasswordActivity.
     */
    public static final int MESSAGE_INIT_PASSWORD = 0x78;
    /**
     * Created in createPresenter near the end of onCreate; click listeners set earlier only read
     * it when tapped.
     */
    FootheelsHomePresenter mHomePresenter;
    private MyHandler mHandler;
    /**
     * Set by the first back press and cleared two seconds later on a Timer thread; while it is
     * true, the next back press asks for exit confirmation.
     */
    boolean mIsBackPressed;
    private Preferences mPref;
    /**
     * Built on the first showLoadingDialog call and reused after that, keeping the message and
     * cancel flags from that first call.
     */
    protected Dialog mLoadingDialog;
    /**
     * Built lazily by showBottomView and reused on every later tap of the centre button.
     */
    private BottomSheetDialog mBottomLiveDialog;
    /**
     * Tracks the incoming one-to-one request dialog so that no second one opens while one is
     * showing.
     */
    private Dialog mSoloDialog;
    /**
     * Subscription to the 20-second timer that hides the live tip; checkTip assigns it and
     * onDestroy disposes it.
     */
    private Disposable mDisposable;
    private PublishDialog mPublishDialog;
    private int mStartRecordCount;//红点引导重复次数
    /**
     * Page index to fragment, filled once in onCreate; isPrivateChatPage casts slots 0 and 3 to
     * their concrete types, so those slots must keep them.
     */
    private SparseArray<Fragment> fragments;
    /**
     * Last position reported by the tab bar's select listener; it stays 0 until a tab is chosen
     * there.
     */
    private int tabLayoutPosition;

    /**
     * Receives only the actions added to the IntentFilter in onCreate; an action handled here but
     * missing from that filter never arrives.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Four actions all land on page 0; only the two hot variants also tell the home page
            // to switch to its hot list.
            if ("action_tab_discover".equals(action)
                    || "action_tab_main_page".equals(action)
                    || "action_tab_main_page_hot".equals(action)
                    || "action_tab_main_page_hot_refresh_data".equals(action)){
                viewPager.setCurrentItem(0);
                if("action_tab_main_page_hot".equals(action)){
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_GO_HOME_MAIN_PAGE_HOT));
                }
                // Posts the same switch event as the hot action, followed by a request to reload
                // the hot videos.
                if ("action_tab_main_page_hot_refresh_data".equals(action)){
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_GO_HOME_MAIN_PAGE_HOT));
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_REFRESH_HOT_VIDEO));
                }
            } else if ("action_tab_discovery".equals(action)) {
                // Page indices follow the fragments array: 1 is FindsFragment, 4 is
                // FootheelsMyCenterFragment and 3 is MainFriendFragment.
                viewPager.setCurrentItem(1);
            } else if ("action_tab_massage".equals(action)) {
                viewPager.setCurrentItem(4);
            } else if ("action_go_tab_friends".equals(action)) {
                viewPager.setCurrentItem(3);
            } else if ("action_show_new_message_icon".equals(action)) {
                mTagMessageUnreadView.setVisibility(View.VISIBLE);
            } else if ("action_show_notice_new_message_icon".equals(action)) {
                mTagMessageUnreadView.setVisibility(View.VISIBLE);
            } else if ("action_hide_new_message_icon".equals(action)) {
                mTagMessageUnreadView.setVisibility(View.INVISIBLE);
            }else if ("action_show_home_tab_bar".equals(action)
            || "action_hide_home_tab_bar".equals(action)){
            }else if ("action_go_login_out".equals(action)){
                // Logging out closes the home screen, and onDestroy then unregisters this
                // receiver.
                finish();
            } else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && NetworkUtil.isNetworkAvailable(context)){
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_NETWORK_STATE_ENABLE));
            }
        }
    };
    /**
     * Taken from this activity's ViewModelProvider in onCreate, before showNewSignDialog uses it.
     */
    private SignViewModel mSignViewModel;

    private void showNewSignDialog() {
        // No dialog appears when the sign-in options come back null or show the user already
        // signed. Each path returns null as the callback's result.
        mSignViewModel.indexSignOptions(signEntity -> {
            if (signEntity == null || signEntity.signed) return null;
            SignDialogUtils signDialogUtils = new SignDialogUtils(FootheelsMainActivity.this, signEntity);
            signDialogUtils.setonSignButtonClickListener(new SignDialogUtils.onSignButtonClickListener() {
                @Override
                public void signButtonClicked(LiveSignInAdapter liveSignInAdapter, AppCompatTextView tv_sign_title, AppCompatTextView tv_always_sign) {
                    // A normal sign passes today's day number so the adapter row can be updated,
                    // while a re-sign passes the day that was tapped.
                    sign(signEntity.today, liveSignInAdapter, tv_sign_title, tv_always_sign);
                }

                @Override
                public void reSign(int mDay, View v, AppCompatTextView tv_item_day_score, AppCompatTextView tv_item_day_resign) {
                    endorsement(mDay, v, tv_item_day_score, tv_item_day_resign);

                }
            });
            signDialogUtils.showSignDialog();
            return null;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the home screen as launched in the application object before any other setup runs.
        YZBApplication.getApp().setHaveLaunchedHome(true);

        setContentView(R.layout.activity_footheels);

        mSignViewModel = new ViewModelProvider(this).get(SignViewModel.class);

        // Binds the @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this);

        // Created before isSetPassword, whose success path posts a delayed message to this
        // handler.
        mHandler = new MyHandler(this);

        // Index 2 holds an empty Fragment under the third tab title; starting a live goes through
        // the centre button's bottom sheet.
        fragments = new SparseArray<>(5);
        fragments.put(0, new MainPageFragment());
        fragments.put(1, new FindsFragment());
        fragments.put(2, new Fragment());
        fragments.put(3, new MainFriendFragment());
        fragments.put(4, new FootheelsMyCenterFragment());

        viewPager.setSlide(true);
        FootheelsMainTabsAdapter adapter = new FootheelsMainTabsAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        String[] titles = new String[]{"首页", "发现", "直播", "关注", "我"};
        // The five titles line up with fragment indices 0 to 4.
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setSnapOnTabClick(true);
        centerButton.setOnClickListener(view -> {
            showBottomView();
        });

        mPref = Preferences.getInstance(this);
        // Loads the stored tip count; onDestroy writes it back under the same key.
        mStartRecordCount = mPref.getInt("show_home_live_tip_count", 0);

        // Restores the cancel button when a one-to-one wait is already being prepared app-wide.
        if (YZBApplication.getApp().isPrepareSolo()) {
            cancelButton.setVisibility(View.VISIBLE);
        }

        cancelButton.setOnClickListener(view -> {
            // The confirm dialog is not cancelable, and only onSure asks the presenter to stop the
            // anchor wait.
            DialogUtil.showCustomDialog(FootheelsMainActivity.this, getString(R.string.are_you_cancel_ready_status), false, new OnCustomDialogListener.SimpleAdapter() {
                @Override
                public void onSure() {
                    mHomePresenter.stopAuthorWait();
                }
            });
        });
        // Every action handled by mReceiver must be added here, plus the system connectivity
        // action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_tab_discover");
        intentFilter.addAction("action_tab_main_page");
        intentFilter.addAction("action_tab_discovery");
        intentFilter.addAction("action_tab_main_page_hot");
        intentFilter.addAction("action_tab_massage");
        intentFilter.addAction("action_go_tab_friends");
        intentFilter.addAction("action_go_login_out");
        intentFilter.addAction("action_show_new_message_icon");
        intentFilter.addAction("action_show_notice_new_message_icon");
        intentFilter.addAction("action_hide_new_message_icon");
        intentFilter.addAction("action_show_home_tab_bar");
        intentFilter.addAction("action_hide_home_tab_bar");
        intentFilter.addAction("action_tab_main_page_hot_refresh_data");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);

        Intent intent = new Intent();
        intent.setAction("action_finish_userinfosecond");
        // Broadcasts action_finish_userinfosecond to any receiver registered for it once the home
        // screen has opened.
        sendBroadcast(intent);

        // Startup checks run in this order. mPref is already set for showNewVersionDialog's
        // callback, and mHandler for isSetPassword.
        UpdateManager.getInstance().checkUpdateAfterSplash();
        DialogUtil.checkShowRewardDialog(this);
        showNewVersionDialog();
        handleScheme(getIntent());
        createPresenter();
        isSetPassword();
        EventBus.getDefault().register(this);
        showNewSignDialog();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayoutPosition = position;
                // Position 4, the personal centre page, gets a translucent status bar; every other
                // tab gets a solid base_black one.
                if (tabLayoutPosition == 4){
                    StatusBarCompat.translucentStatusBar(FootheelsMainActivity.this);
                } else {
                    StatusBarCompat.setStatusBarColor(FootheelsMainActivity.this, getResources().getColor(R.color.base_black));
                }

            }

            @Override
            public void onTabReselect(int position) {

            }

        });
    }

    /**
     * 补签
     */
    private void endorsement(int mDay, View v, AppCompatTextView tv_item_day_score, AppCompatTextView tv_item_day_resign) {
        //签到
        mSignViewModel.indexSign(mDay, () -> {
            // Runs in indexSign's callback for the re-signed day: it hides the re-sign label,
            // marks the day's score as signed and removes the click listener so the day can't be
            // submitted again.
            tv_item_day_resign.setVisibility(View.GONE);
            tv_item_day_score.setTextColor(Color.WHITE);
            tv_item_day_score.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
            v.setOnClickListener(null);
            return null;
        });
    }

    private void sign(int today, LiveSignInAdapter liveSignInAdapter, final AppCompatTextView tv_sign_title, final AppCompatTextView tv_always_sign) {
        // Day argument 0 signs for today, while endorsement passes a specific day. The callback
        // updates the dialog texts and today's row.
        mSignViewModel.indexSign(0, () -> {
            tv_sign_title.setText(getString(R.string.home_sign_success));
            tv_always_sign.setText(getString(R.string.home_have_signed));
            if (liveSignInAdapter.taskSigns != null && liveSignInAdapter.taskSigns.size() > 0) {
                // Updates the first entry whose day equals today, sets its status to 3 and redraws
                // only that row before returning. Example: with days 1 to 7 and today equal to 3,
                // index 2 changes.
                for (int i = 0; i < liveSignInAdapter.taskSigns.size(); i++) {
                    if (liveSignInAdapter.taskSigns.get(i).getDay() == today) {
                        liveSignInAdapter.taskSigns.get(i).setStatus(3);
                        liveSignInAdapter.notifyItemChanged(i);
                        return null;
                    }
                }
            }
            return null;
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both branches clear the launcher badge and reset JPushHelper.NOTIFICATION_ID to 0. Only
        // the badge API differs between Xiaomi and other devices.
        if(Utils.getPhoneModel().contains("Xiaomi")){
            BadgeUtil.resetBadgeCount(this);
            JPushHelper.NOTIFICATION_ID = 0;
        }else{
            ShortcutBadger.removeCount(this);
            JPushHelper.NOTIFICATION_ID = 0;
        }
        // Clipboard text starting with the app's router scheme counts as a shared link. Posting
        // through mHandler shows the dialog on a later pass of the main loop, after onResume has
        // returned.
        final String clipboardText = ClipboardUtil.getClipText(YZBApplication.getApp()).toString();
        if (!TextUtils.isEmpty(clipboardText) && clipboardText.startsWith(RouterHelper.BASE_SCHEME)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showClipboardContentDialog(clipboardText);
                }
            });
        }
        // The cancel button is re-shown only when both the prepare and active solo flags are set;
        // nothing here hides it.
        if(YZBApplication.getApp().isPrepareSolo() && YZBApplication.getApp().isSoloActive()) {
            if (cancelButton != null) cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks unread messages and the live tip on every start, including a return from another
        // screen.
        ApiUtil.checkUnreadMessage(this);
        checkTip();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that getIntent returns this intent, carrying the tab extras that
        // handleScheme adds.
        setIntent(intent);
        handleScheme(intent);
    }


    private void showClipboardContentDialog(final String clipboardText) {
        // The clipboard is cleared before anything else, so the same link is not offered again on
        // the next resume, even when its path turns out to be unsupported.
        ClipboardUtil.copyText(YZBApplication.getApp(), "");
        if (!isFinishing()) {

            final Uri uri = Uri.parse(clipboardText);
            final String host = uri.getHost();
            final String path = uri.getPath();
            final String vid = uri.getQueryParameter("vid");
            final String userNumber = uri.getQueryParameter("userNumber");
            final String url = uri.getQueryParameter("url");

            // Only links whose host equals this app's package name are handled. Example: path
            // /live/watch with vid=12 gives the live prompt, /user/mainpage needs userNumber,
            // /webview needs url, and any other path returns without a dialog.
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path) && host != null && host.equals(getPackageName())) {
                String message = "";

                if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
                    message = getString(R.string.page_guide_live);
                } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
                    message = String.format(getString(R.string.page_guide_userinfo), userNumber);
                } else if ("/webview".equals(path) && !TextUtils.isEmpty(url)) {
                    message = getString(R.string.page_guide_webview);
                } else {
                    return;
                }

                final CommonAlertDialog submitDialog = new CommonAlertDialog(this, message, new CommonAlertDialog.OnSubmitListener() {
                    @Override
                    public void onConfirm() {
                        // decodeUrl stays empty if decoding throws, which includes a null url on
                        // the live and user paths, so the webview branch then does nothing.
                        String decodeUrl = "";
                        try {
                            decodeUrl = URLDecoder.decode(url, "UTF-8");
                        } catch (Throwable e) {
                            // ignore
                        }

                        if ("/live/watch".equals(path) && !TextUtils.isEmpty(vid)) {
                            LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, vid);
                        } else if ("/user/mainpage".equals(path) && !TextUtils.isEmpty(userNumber)) {
                            Intent intent = new Intent(FootheelsMainActivity.this, UserCenterActivity.class);
                            intent.putExtra("extra_user_id", userNumber);
                            startActivity(intent);
                        } else if ("/webview".equals(path) && !TextUtils.isEmpty(decodeUrl)) {
                            WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(decodeUrl));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                submitDialog.show();
            }
        }
    }

    private void checkPermissions(boolean chat, int type) {
        // type selects the presenter mode: 2 is chat, 1 is live, and any other value, as with 3
        // and 4 from the bottom sheet, is short video. chat is only passed to AskForLiveActivity
        // as isSolo.
        ApiHelper.checkPermission(this, type, new LotusCallback<LiveAuth>() {
            @Override
            public void onSuccess(Response<LiveAuth> response) {
                LiveAuth liveAuth = response.body();
                if (liveAuth != null) {
                    // All three auth values must equal 2 to go straight to the presenter; any
                    // other combination opens AskForLiveActivity with the auth object so the user
                    // can complete it.
                    if (liveAuth.bindPhone == 2
                            && liveAuth.certification == 2
                            && liveAuth.imageVideo == 2) {
                        if(type == 2){
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_CHAT);
                        }else if(type ==1){
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_LIVE);
                        } else {
                            mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_SHORT_VIDEO);
                        }
                    } else {
                        Intent intent = new Intent(FootheelsMainActivity.this, AskForLiveActivity.class);
                        intent.putExtra("isSolo", chat);
                        intent.putExtra("liveAuth", liveAuth);
                        startActivity(intent);
                    }

                } else {
                    // A successful response with an empty body is reported with the same hint as a
                    // network error.
                    SingleToast.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
                }
            }

            @Override
            public void onLotusError(int errorCode, String errorMessage) {
                super.onLotusError(errorCode, errorMessage);
                // A server-side error shows the server's own message instead of the generic hint.
                SingleToast.show(getApplicationContext(), errorMessage);
            }

            @Override
            public void onError(Response<LiveAuth> response) {
                super.onError(response);
                SingleToast.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }
        });
    }

    private void handleScheme(Intent intent) {
        // Maps the router's raw URL prefix to a tab id written back onto the same intent as
        // extra_tab_id, and a foreshow link also sets extra_tab_title_state to 2. An empty or
        // unmatched URL leaves the intent unchanged.
        final String scheme = intent.getStringExtra(Routers.KEY_RAW_URL);
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.startsWith(RouterHelper.HOT)) {
                intent.putExtra("extra_tab_id", R.id.tab_main_page);
            } else if (scheme.startsWith(RouterHelper.DISCOVERY)) {
                intent.putExtra("extra_tab_id", R.id.tab_discovery);
            } else if (scheme.startsWith(RouterHelper.MESSAGE)) {
                intent.putExtra("extra_tab_id", R.id.tab_message);
            } else if (scheme.startsWith(RouterHelper.FORESHOW)) {
                intent.putExtra("extra_tab_id", R.id.tab_main_page);
                intent.putExtra("extra_tab_title_state", 2);
            }
        }
    }

    private void showBottomView() {
        // The sheet and its layout are built once. Click listeners and button visibility are
        // reapplied on every call, so they follow the current preferences and solo state.
        if (null == mBottomLiveDialog) {
            mBottomLiveDialog = new BottomSheetDialog(this);
            mBottomLiveDialog.setContentView(R.layout.live_live_chat_view);
        }

        final TextView liveVideoBtn = (TextView) mBottomLiveDialog.findViewById(R.id.tv_live);
        if (null != liveVideoBtn) {
            liveVideoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBottomLiveDialog.isShowing()) {
                        mBottomLiveDialog.dismiss();
                    }
                    // An empty key_live_auth_desc preference skips the server auth check and goes
                    // straight to the presenter.
                    if (TextUtils.isEmpty(mPref.getString("key_live_auth_desc"))) {
                        mHomePresenter.prepareLiveOrChat(mHomePresenter.TYPE_LIVE);
                    } else {
                        checkPermissions(false, 1);
                    }
                }
            });
        }

        final TextView liveChatBtn = (TextView) mBottomLiveDialog.findViewById(R.id.tv_chat);
        liveChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomLiveDialog.isShowing()) {
                    mBottomLiveDialog.dismiss();
                }
                // A second one-to-one wait can't start while one is being prepared, and the user
                // profile must be loaded first.
                if (YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, R.string.cant_prepare_solo_again);
                } else {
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
            }
        });

        final TextView trendBtn = (TextView) mBottomLiveDialog.findViewById(R.id.tv_trend);
        trendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomLiveDialog.isShowing()) {
                    mBottomLiveDialog.dismiss();
                }
                if (YZBApplication.getUser_2() != null){
                    // Type 4 falls into checkPermissions' else branch, so trend also reaches the
                    // presenter's short-video mode.
                    checkPermissions(false, 4);
                } else {
                    SingleToast.show(mActivity, R.string.data_loading_and_waiting);
                }
            }
        });
        //短视频拍摄页
        final TextView videoBtn = (TextView) mBottomLiveDialog.findViewById(R.id.short_video);

        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 also maps to short-video mode. The sheet is dismissed after the auth
                // request has been sent.
                checkPermissions(false, 3);
                mBottomLiveDialog.dismiss();
            }
        });

        // When video is hidden app-wide, live and chat are both hidden. Otherwise the video button
        // needs a non-empty dsp_superb preference and chat needs an active solo state.
        if (!YZBApplication.getApp().isHideVedio()) {
            if (TextUtils.isEmpty(Preferences.getInstance(null).getString("dsp_superb"))) {
                videoBtn.setVisibility(View.GONE);
            } else {
                videoBtn.setVisibility(View.VISIBLE);
            }

            if (YZBApplication.getApp().isSoloActive()) {
                liveChatBtn.setVisibility(View.VISIBLE);
            } else {
                liveChatBtn.setVisibility(View.GONE);
            }
        } else {
            liveChatBtn.setVisibility(View.GONE);
            liveVideoBtn.setVisibility(View.GONE);
        }

        // The trend button shows only when key_trend_desc holds text.
        if (!TextUtils.isEmpty(Preferences.getInstance().getString("key_trend_desc"))){
            trendBtn.setVisibility(View.VISIBLE);
        }else {
            trendBtn.setVisibility(View.GONE);
        }

        if(mBottomLiveDialog != null && !mBottomLiveDialog.isShowing()) {
            mBottomLiveDialog.show();
        }
    }

    public boolean isPrivateChatPage() {
        // Only tabs 0 and 3 can hold a private chat page, and each is answered by its own
        // fragment; all other tabs return false.
        if (tabLayoutPosition == 0){
            return ((MainPageFragment) fragments.get(0)).isPrivateChatPage();
        } else if (tabLayoutPosition == 3){
            return ((MainFriendFragment) fragments.get(3)).isPrivateChatPage();
        }
        return false;
    }

    /**
     * Presenter callback on entering the one-to-one wait. It shows the cancel button, sets the
     * app-wide prepare flag read by onCreate, onResume and the chat button, and announces the
     * start by broadcast and EventBus.
     */
    @Override
    public void onAnchorCalled() {
        //显示取消按钮
        cancelButton.setVisibility(View.VISIBLE);
        YZBApplication.getApp().setPrepareSolo(true);
        sendBroadcast(new Intent("hide_solo_flag"));
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_SOLO_ANCHOR_START));
    }

    @Override
    public void onInvisibleTip() {
        if (liveTip != null) liveTip.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses onAnchorCalled and also stops the anchor heartbeat. It is reached from the
     * presenter and from the MSG_ANCHOR_FINISH_SOLO event.
     */
    @Override
    public void onAnchorStopWait() {
        // 取消按钮消失
        cancelButton.setVisibility(View.GONE);
        YZBApplication.getApp().setPrepareSolo(false);
        sendBroadcast(new Intent("show_solo_flag"));
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_SOLO_ANCHOR_END));
        AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat();
    }

    @Override
    protected void showLoadingDialog(String msg, boolean cancelTouch, boolean cancelBack) {
        // Does nothing while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (this.isFinishing()) {
            return;
        }

        if (null == mLoadingDialog) {
            mLoadingDialog = DialogUtil.getProcessDialog(this, msg, cancelTouch, cancelBack);
            mLoadingDialog.setCancelable(cancelBack);
            mLoadingDialog.setCanceledOnTouchOutside(cancelTouch);
        }

        mLoadingDialog.show();
    }

    //页面加载动画
    @Override
    public void onLoadingDialog(boolean show) {
        // show=true opens a dialog that back can cancel but an outside touch can't. Hiding does
        // nothing if no dialog was ever built.
        if (show) {
            showLoadingDialog(getString(R.string.loading_data), false, true);
        } else {
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }
        }
    }

    private void showNewVersionDialog() {

        ((PostRequest) ((PostRequest) OkGo.post(ApiConstant.getLotusCheckUpdate())
                .tag(this))
                .params("versionCode", "340", new boolean[0]))
                .executeLotus(new LotusCallback<UpdateInfoEntity>() {
                    @Override
                    public void onSuccess(Response<UpdateInfoEntity> response) {
                        UpdateInfoEntity body = response.body();
                        if (body != null) {
                            // The log is shown only when the server version equals the first six
                            // characters of the literal, "5.19.7", and differs from the value
                            // stored last time. Storing it afterwards means each matching version
                            // is shown once.
                            if (!TextUtils.isEmpty(body.getUpdateVersion())
                                    && "5.19.7.1117".subSequence(0, 6).toString().equals(body.getUpdateVersion())) {

                                if (!mPref.getString("key_current_remote_version").equals(body.getUpdateVersion())) {//服务端版本未更新过要提示
                                    DialogUtil.showUpdateLog(FootheelsMainActivity.this, body);
                                }

                                mPref.putString("key_current_remote_version", body.getUpdateVersion());
                            }
                        }
                    }

                    @Override
                    public void onLotusError(int errorCode, String errorMessage) {
                        super.onLotusError(errorCode, errorMessage);
                        // Server-side errors go to RequestUtil; transport errors get only the
                        // default handling.
                        RequestUtil.handleRequestFailed(errorMessage);
                    }

                    @Override
                    public void onError(Response<UpdateInfoEntity> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void createPresenter() {
        // The presenter receives this view through a WeakReference.
        mHomePresenter = new FootheelsHomePresenter(this, new WeakReference<>(this));
    }

    @Override
    public void onBackPressed() {
        // Two presses within two seconds open the exit confirmation. Example: a press at 0 s shows
        // the toast, a press at 1.5 s shows the dialog, and a press at 2.5 s shows the toast
        // again.
        if (!mIsBackPressed) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mIsBackPressed = false;
                }
            }, 2000);
            mIsBackPressed = true;
            SingleToast.show(this, "再次点击退出程序");
        } else {
            {
                // Confirming runs the default back behaviour; setCancelable(false) keeps back from
                // dismissing the dialog.
                NormalDialog dialog = DialogUtil.createConfirmDialog(this, "确定退出？", "确定", () -> super.onBackPressed());
                dialog.setCancelable(false);
                dialog.showAnim(new BounceEnter());
                dialog.show();
            }

        }
    }

    private void isSetPassword() {
        // Runs only while user_show_set_password is true, which is the default; once the server
        // reports a password, the check stops for later launches.
        boolean canLoad = Preferences.getInstance(getApplicationContext()).getBoolean("user_show_set_password", true);
        if (canLoad) {
            ((GetRequest) OkGo.get(ApiConstant.getCheckUserSetPassword()).tag(this))
                    .execute(new RetInfoCallback<CheckPsdEntity>() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<CheckPsdEntity> response) {
                            CheckPsdEntity entity = response.body();
                        if (entity != null && !isFinishing()) {
                            // With no password set, SetPasswordActivity opens after 2000 ms
                            // through mHandler and user_set_password is stored as false.
                            if (!entity.getInit()) {
                                mHandler.sendEmptyMessageDelayed(MESSAGE_INIT_PASSWORD, 2000L);
                                Preferences.getInstance(getApplicationContext()).putBoolean("user_set_password", false);
                            } else {
                                Preferences.getInstance(getApplicationContext()).putBoolean("user_set_password", true);
                                Preferences.getInstance(getApplicationContext()).putBoolean("user_show_set_password", false);
                            }
                        }
                    }

                        @Override
                        public void onErrorInfo(String retval, String retinfo) {
                            super.onErrorInfo(retval, retinfo);
                            if (!isFinishing()) {
                                try {
                                    // retinfo is URL-encoded, so it is decoded before being shown;
                                    // a decoding failure shows no toast.
                                    SingleToast.show(getApplicationContext(), URLDecoder.decode(retinfo, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<CheckPsdEntity> response) {
                            super.onError(response);
                            if (!isFinishing()) {
                                SingleToast.show(FootheelsMainActivity.this, R.string.msg_network_bad_check_retry);
                            }
                        }
                    });
        }
    }

    public void showSomeWantSoloDialog(IMReceiveEntity.UserCall call, OnReceiveUserCallListener listener) {
        // A new incoming request is shown only when no earlier request dialog is still on screen.
        if (mSoloDialog == null || !mSoloDialog.isShowing()) {
            mSoloDialog = DialogUtil.showSomeOneWant1to1(this, call, listener);
            mSoloDialog.show();
        }
    }

    private void checkTip() {
        // The tip appears only if it is not already visible and has not been dismissed before.
        // Dismissal by tap or by the 20-second timer is stored for good.
        if (!isFinishing() && liveTip.getVisibility() != View.VISIBLE && !mPref.getBoolean("key_show_live_tip", false)) {
            liveTip.setVisibility(View.VISIBLE);
            liveTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPref.putBoolean("key_show_live_tip", true);
                    liveTip.setVisibility(View.GONE);
                }
            });
            AnimatorSet set = new AnimatorSet();
            // Both axes scale from 0 up to 1.6 and back to 1 over 1000 ms, giving a pop-in effect.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(liveTip, "scaleX", 0, 1.6f, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(liveTip, "scaleY", 0, 1.6f, 1);
            set.setDuration(1000);
            set.playTogether(scaleX, scaleY);
            set.start();
            // The timer runs on the io scheduler, and results are observed on the main thread
            // because the callback changes a view.
            mDisposable = Observable
                    .timer(20, TimeUnit.SECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mPref.putBoolean("key_show_live_tip", true);
                            liveTip.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void checkUnReadMessage() {
        Preferences.getInstance(this).putBoolean("is_ignore_update", true);
        sendBroadcast(new Intent("action_show_new_message_icon"));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards low-memory and trim signals to Glide so it can shrink its image caches.
        Glide.get(this).onLowMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        // Events are ignored once the activity is finishing, so no view is touched during
        // teardown.
        if (!isFinishing()) {
            if (message != null) {
                int who = message.getWhat();
                if (EventBusMessage.MSG_CLEAR_UN_READ_MESSAGE == who) {
                    mTagMessageUnreadView.setVisibility(View.INVISIBLE);
                }

                if (EventBusMessage.MSG_UN_READ_MESSAGE == who) {
                    mTagMessageUnreadView.setVisibility(View.VISIBLE);
                }

                if (EventBusMessage.MSG_HOT_SORT_SOLO == who) {
                    mPref.putBoolean("from_hot_solo_sort", true);
                }

                if (EventBusMessage.MSG_REFRESH_LOGOUT == who) {
                    // Logout tells the presenter to drop its subscriptions.
                    if (mHomePresenter != null) mHomePresenter.disposable();
                }

                if (message.getWhat()== EventBusMessage.MSG_ANCHOR_FINISH_SOLO) {
                    onAnchorStopWait();
                }
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level through unchanged to Glide's cache handling.
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending 20-second tip timer so its callback can't touch liveTip after
        // destruction.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // Releases the presenter created in onCreate.
        mHomePresenter.release();

        if (mHandler != null) {
            // Drops a pending MESSAGE_INIT_PASSWORD so that SetPasswordActivity does not open
            // after the home screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }

        // Persists mStartRecordCount under the key it was read from in onCreate.
        mPref.putInt("show_home_live_tip_count", mStartRecordCount);

        // Undoes the registrations made in onCreate; each must be called once per registration.
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the activity through a SoftReference so a pending delayed message does not keep a
     * strong reference to it, and drops messages that arrive after the activity is collected. It
     * uses the Looper of the constructing thread, which is the main thread in onCreate.
     */
    protected static class MyHandler extends Handler {

        private SoftReference<FootheelsMainActivity> softReference;

        public MyHandler(FootheelsMainActivity activity) {
            softReference = new SoftReference<FootheelsMainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FootheelsMainActivity activity = softReference.get();
            if (activity == null) {
                return;
            }

            // MESSAGE_INIT_PASSWORD is the only code handled; any other what is ignored.
            switch (msg.what) {
                case MESSAGE_INIT_PASSWORD:
                    activity.startActivity(new Intent(activity, SetPasswordActivity.class));
            }

        }

    }

}
