/*
 * Base login screen that subclasses finish by supplying forgot-password and registration handling.
 * onCreate reads the guest flag and target tab. initViews registers for EventBus, wires the
 * buttons and installs the login-type selector fragment. loadData builds the agreement footer,
 * creates the auth presenter and may show the push prompt. WeChat, QQ and Weibo taps each show a
 * loading dialog, get an account bundle from the platform manager and pass it to loginBySNSAccount
 * for the server login. A LoginEvent from the bus then opens the home screen or finishes, and
 * marks the activity so onStop also finishes it.
 */
package com.valvivio.video.activity_new;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.lorvedor.sdk.im.EVIMClient;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.renrovia.window.FloatWindowController;
import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.share.model.PlatformActionListener;
import com.valvivio.share.qq.QQLoginManager;
import com.valvivio.share.wechat.WechatLoginManager;
import com.valvivio.share.weibo.WeiboLoginManager;
import com.valvivio.video.activity.CashActivity;
import com.valvivio.video.activity.TextActivity;
import com.valvivio.video.activity.account.aliauth.AliAuthContract;
import com.valvivio.video.activity.account.aliauth.AliAuthPresenter;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.ElovePrivateProtocalDialog;
import com.valvivio.video.fragment.login.LoginByPhonePassword;
import com.valvivio.video.fragment.login.LoginTypeSelectorFragment;
import com.valvivio.video.live.solo.AnchorHeartbeatManager;
import com.valvivio.video.mvp.activity.BindingTelFromLoginActivity;
import com.valvivio.video.mvp.event.LoginEvent;
import com.valvivio.video.push.PushInitializer;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.utils.thread.ThreadPoolUtilsKt;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must still implement onForgetPassword and onRegister; the AliAuthContract view
 * callbacks are handled here.
 */
public abstract class BaseLoginActivity extends BaseInjectActivity
        implements View.OnClickListener, AliAuthContract.IAuthView {

    protected @BindView(R.id.iv_loginWeixin)
    ImageView iv_loginWeixin;
    protected @BindView(R.id.iv_loginQQ)
    ImageView iv_loginQQ;
    @BindView(R.id.iv_loginWeibo)
    ImageView iv_loginWeiBo;
    @BindView(R.id.tv_bottomTip)
    TextView tv_bottomTip;
    @BindView(R.id.check)
    AppCompatCheckBox checkAgree;
    @BindView(R.id.iv_pop_stack)
    ImageView ivPopBack;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    @BindView(R.id.sns_login_buttons_ll)
    View sns_login_buttons_ll;
    @BindView(R.id.iv_tourist_login_back)
    View iv_tourist_login_back;

    /**
     * 60 * 1000 = 60,000 ms, one minute.
     */
    public static final long TIME_MILLS = 60 * 1000L;
    /**
     * Set to true only by onEventMessage after a login; onStop reads it so this screen closes once
     * the next screen covers it.
     */
    private boolean shouldFinishActivity;
    /**
     * Each tap on a login button builds a new manager in the matching field; onDestroy releases
     * whatever each field holds at that point.
     */
    private WechatLoginManager mWechatLoginManager;
    private WeiboLoginManager mWeiboLoginManager;
    private QQLoginManager mQQLoginManager;
    /**
     * Created in loadData, so loginByAuth does nothing before loadData has run.
     */
    private AliAuthPresenter mAliAuthPresenter;

    @BindView(R.id.server_choice_sp)
    Spinner server_choice_sp;

    private Preferences mPref;

    //是否是游客登录
    public boolean isLoginFormGuest = false;
    /**
     * Overwritten from the "extra_tab_id" extra in onCreate; the value -1 makes a successful login
     * just finish instead of opening HomeTabActivity.
     */
    public int tabId = R.id.tab_main_page;
    private boolean isFirstCheckDebugService = true;

    @Override
    protected void initWindow() {
        super.initWindow();
        // Guest-login screens keep the current theme; only the normal login screen is switched to
        // the fullscreen style.
        if (!isLoginFormGuest) {
            setTheme(R.style.Fullscreen);
        }
        mIsCancelRequestAfterDestroy = false;
    }

    public abstract void onForgetPassword(boolean isBySms);

    public abstract void onRegister();

    public boolean loginEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate and before the views are set up, so showPopBackIcon and the
        // footer link colors see the right mode.
        isLoginFormGuest = LoginUtilsKt.isGuestLogin(this);
        tabId = getIntent().getIntExtra("extra_tab_id", R.id.tab_main_page);
        // Opening the login screen drops the IM connection and closes any floating window tied to
        // an activity.
        EVIMClient.getInstance().disconnect();
        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
    }

    @Override
    public void onClick(View v) {
        // One listener handles every button wired in initViews and dispatches on the clicked view
        // id.
        switch (v.getId()) {
            case R.id.iv_loginWeixin:
                loginByWeichat();
                break;
            case R.id.iv_loginQQ:
                loginByQQ();
                break;
            case R.id.iv_loginWeibo:
                loginByWeibo();
                break;
            case R.id.iv_pop_stack:
            case R.id.iv_tourist_login_back:
                // Pops only when a fragment was pushed by showFragment; the selector fragment from
                // initViews is not on the back stack, so the count is 0 while it is showing.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                }
                // The title and both back icons are reset after a single pop, whatever the
                // remaining back-stack depth.
                tv_login_title.setText(getString(R.string.login_by_tourist_title));
                ivPopBack.setVisibility(View.GONE);
                iv_tourist_login_back.setVisibility(View.GONE);
                break;
            case R.id.tv_tourist_login:
                showProgress();
                // The callback ignores its success flag, so "GUEST" is saved as the last login way
                // on any result, and the progress dialog is closed 1000 ms later on the main
                // thread.
                com.valvivio.video.activity_new.utils.LoginUtilsKt.loginByTourist(BaseLoginActivity.this,
                        (aBoolean, s, userFullEntityResponse) -> {
                    Preferences.getInstance().putString("last_login_way", "GUEST");
                    ThreadPoolUtilsKt.mainThread(() -> {
                        dismissProgress();
                        return Unit.INSTANCE;
                    }, 1000L);
                    return Unit.INSTANCE;
                });
                break;
        }
    }

    /**
     * Does nothing until loadData has created the presenter.
     */
    public void loginByAuth(String token) {
        if (mAliAuthPresenter != null) {
            mAliAuthPresenter.startAuth(token);
        }
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; onEventMessage receives LoginEvent only
        // between those two calls.
        EventBus.getDefault().register(this);
        setFullscreen();
        if (TextUtils.isEmpty("")) {
            iv_loginQQ.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("")) {
            iv_loginWeiBo.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty("")) {
            iv_loginWeixin.setVisibility(View.GONE);
        }
        mPref = Preferences.getInstance(mActivity);
        //初始化登录界面的时候 停止主播心跳
        AnchorHeartbeatManager.getInstance().stopAnchorHeartBeat();
        // The tourist back view shares the iv_pop_stack case in onClick, so either back control
        // pops the same way.
        iv_loginWeixin.setOnClickListener(this);
        iv_loginWeiBo.setOnClickListener(this);
        iv_loginQQ.setOnClickListener(this);
        ivPopBack.setOnClickListener(this);
        iv_tourist_login_back.setOnClickListener(this);
        findViewById(R.id.tv_tourist_login).setOnClickListener(this);

        // The selector reports its title through the lambda, which keeps the header text in step
        // with the chosen login type.
        LoginTypeSelectorFragment fragment = LoginTypeSelectorFragment.getInstance(title -> {
            tv_login_title.setText(title);
            return Unit.INSTANCE;
        });
        // Plain replace without addToBackStack, so this fragment is the root that the back
        // controls return to.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commit();

    }

    /**
     * 显示左上角返回图标
     */
    public void showPopBackIcon() {
        // In guest mode the plain back icon is shown and then hidden again, leaving only the
        // tourist back view visible.
        if (ivPopBack.getVisibility() != View.VISIBLE) {
            ivPopBack.setVisibility(View.VISIBLE);
        }
        if (isLoginFormGuest) {
            ivPopBack.setVisibility(View.GONE);
            iv_tourist_login_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after initViews, so tv_bottomTip and the views the presenter uses are already bound.
     */
    @Override
    protected void loadData() {
        // Any exception while building the footer is caught and printed, so a layout or resource
        // problem leaves the plain text instead of crashing the screen.
        initBottomTips(tv_bottomTip);
        chooseServer();
        // The tab id is passed on so the auth flow knows where to land after login.
        mAliAuthPresenter = new AliAuthPresenter(this, this, tabId);
        mAliAuthPresenter.iniAuth();
        //显示允许推送提示
        if (!mPref.getBoolean("key_have_show_push_tip", false)) {
            // The flag is stored before the dialog opens, so the push prompt appears at most once
            // per install, even if the user leaves without answering.
            mPref.putBoolean("key_have_show_push_tip", true);
            showIsAllowPushDialog();
        }
        // These tip flags are reset to false every time the login screen loads data.
        mPref.putBoolean("key_show_live_tip", false);
        mPref.putBoolean("key_show_head_tip", false);
        mPref.putBoolean("key_show_guard_tip", false);
        mPref.putBoolean("key_show_focus_tip", false);
        mPref.putBoolean("key_show_share_tip", false);
        mPref.putBoolean("key_show_gift_tip", false);
    }

    /**
     * A null fragment is ignored. A fragment whose class simple name matches the one already in
     * the container is also ignored, so tapping the same login type twice does not stack
     * duplicates.
     */
    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment != null && TextUtils.equals(fragment.getClass().getSimpleName(),
                currentFragment.getClass().getSimpleName())) {
            return;
        }
        // Each shown fragment is added to the back stack, which is what the back controls in
        // onClick pop. commitAllowingStateLoss lets the change go through even after the state has
        // been saved, at the cost of it being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null).commitAllowingStateLoss();

        showPopBackIcon();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void showIsAllowPushDialog() {
        // The dialog is built and shown by DialogUtil; only its two buttons are wired here.
        final Dialog dialog = DialogUtil.showPushRemindDialog(this);
        dialog.findViewById(R.id.dialog_continue_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue closes this dialog and opens the notification dialog; cancel closes it
                // and stops push delivery through JPush.
                dialog.dismiss();
                DialogUtil.showNotificationDialog(BaseLoginActivity.this);
            }
        });
        dialog.findViewById(R.id.dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //停止推送
                JPushInterface.stopPush(BaseLoginActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop rather than in the event handler lets HomeTabActivity come up before
        // this screen is torn down.
        if (shouldFinishActivity) {
            finish();
        }
    }

    @Override
    public void changeLoginMode() {
        showFragment(LoginByPhonePassword.getInstance());
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released without a null check, so this relies on loadData having run and created the
        // presenter.
        mAliAuthPresenter.onRelease();
        if (mQQLoginManager != null) {
            mQQLoginManager.release();
        }
        if (mWechatLoginManager != null) {
            mWechatLoginManager.release();
        }
        if (mWeiboLoginManager != null) {
            mWeiboLoginManager.release();
        }
        // Unregistering last matches the registration in initViews and stops LoginEvent from
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initBottomTips(TextView tv) {
        try {
            setEllite(tv);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void chooseServer() {
        try {
            PhoneUtils.removeTestServer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the platform bundle to the server's auth parameters: the open id is sent as auth.token,
     * alongside the access and refresh tokens. The nickname, avatar, sex, union id and expiry
     * fields are read here but not put into the request.
     */
    private void loginBySNSAccount(String authType, final Bundle data) {
        String nickName = data.getString("nickname");
        String headImg = data.getString("headimgurl");
        String sex = data.getString("sex");
        String openId = data.getString("openid");
        String unionId = data.getString("unionid");
        String refreshToken = data.getString("refreshtoken");
        String accessToken = data.getString("accesstoken");
        long expires_in = data.getLong("expiresin");

        // WeChat, Weibo ("SINA") and QQ all need an access token; an empty one shows an
        // auth-failure toast and sends no request.
        if (("WEIXIN".equals(authType) || "SINA".equals(authType) || "QQ".equals(authType)) && TextUtils.isEmpty(accessToken)) {
            SingleToast.show(mActivity, R.string.auth_fail);
            return;
        }

        // A missing refresh token becomes an empty string so the parameter map never carries null.
        if (refreshToken == null) {
            refreshToken = "";
        }

        Map<String, String> params = new HashMap<>();
        params.put("auth.authType", authType);
        params.put("auth.token", openId);
        params.put("auth.accessToken", accessToken);
        params.put("auth.refreshToken", refreshToken);

        com.valvivio.video.activity_new.utils.LoginUtilsKt.userLoginNew(BaseLoginActivity.this, params, true,
                (aBoolean, s, userFullEntity) -> {
            // Only the failure path is handled here. Code 19300 opens BindingTelFromLoginActivity
            // with the original bundle under "data0" and request code 12335, and code -2 shows a
            // generic failure toast. Any other failure code closes the dialog without a message.
            dismissLoadingDialog();
            //登录失败
            if (!aBoolean) {
                //未绑定手机号
                if (19300 == s) {
                    Intent intent = new Intent(this, BindingTelFromLoginActivity.class);
                    intent.putExtra("data0", data);
                    startActivityForResult(intent, 12335);
                } else if (s == -2) {
                    SingleToast.show(mActivity, getString(R.string.request_failed));
                }
            }
            return Unit.INSTANCE;
        }, userFullEntity -> Unit.INSTANCE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LoginEvent message) {
        if (isLoginFormGuest) {
            // Guest-mode logins also post a change signal on "USER_CHANGE_GUEST_LOGIN" so
            // listeners can refresh from the guest account.
            LiveDataBusX.getInstance().with("USER_CHANGE_GUEST_LOGIN", Object.class)
                    .postValue(new Object());
        }
        if (tabId != -1) {
            Intent intent = new Intent(mActivity, HomeTabActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
        dismissLoadingDialog();
        // Device registration for push happens after each login event, on either branch.
        PushInitializer.INSTANCE.deviceRegister();
        shouldFinishActivity = true;
    }

    private void loginByWeibo() {
        StatisticsUtil.statisticEvent("login_weibo");
        showLoadingDialog(R.string.loading_data, false, true);
        // The flag is written into this activity's own intent so onActivityResult knows to pass
        // the next result to the Weibo SSO handler.
        getIntent().putExtra("is_weibo_login", true);
        mWeiboLoginManager = new WeiboLoginManager(this);
        // Every callback closes the loading dialog; success passes the bundle on with auth type
        // "SINA", while error and cancel also show a toast.
        mWeiboLoginManager.login(new PlatformActionListener() {
            @Override
            public void onComplete(final Bundle data) {
                dismissLoadingDialog();
                loginBySNSAccount("SINA", data);
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
                SingleToast.show(mActivity, getString(R.string.msg_sns_auth_failed, getString(R.string.weibo)));
            }

            @Override
            public void onCancel() {
                SingleToast.show(mActivity, R.string.Has_been_cancelled);
                dismissLoadingDialog();
            }

            @Override
            public void onNoPlatform() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared before forwarding, so only the first result after a Weibo login
        // reaches the SSO handler. A later result, such as request 12335 from the phone-binding
        // screen, is not forwarded.
        if (getIntent().getBooleanExtra("is_weibo_login", false)) {
            getIntent().putExtra("is_weibo_login", false);
            WeiboLoginManager.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void loginByQQ() {
        // Same flow as Weibo with auth type "QQ", but the manager is built on the application
        // context and login gets the activity.
        StatisticsUtil.statisticEvent("login_qq");
        showLoadingDialog(R.string.loading_data, false, true);
        // Any exception from creating the manager or starting login closes the dialog and shows
        // the QQ error toast instead of crashing.
        try {
            mQQLoginManager = new QQLoginManager(YZBApplication.getApp());
            mQQLoginManager.login(mActivity, new PlatformActionListener() {
                @Override
                public void onComplete(final Bundle data) {
                    dismissLoadingDialog();
                    loginBySNSAccount("QQ", data);
                }

                @Override
                public void onError() {
                    dismissLoadingDialog();
                    SingleToast.show(mActivity, getString(R.string.msg_sns_auth_failed,
                            getString(R.string.qq)));
                }

                @Override
                public void onCancel() {
                    // Unlike the WeChat and Weibo flows, a QQ cancel closes the dialog without a
                    // toast.
                    dismissLoadingDialog();
                }

                @Override
                public void onNoPlatform() {
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            dismissLoadingDialog();
            SingleToast.show(mActivity, R.string.qq_login_error);
        }
    }

    @Override
    public void onAuthFailed() {
        dismissLoadingDialog();
    }

    /**
     * Same flow as the other platforms with auth type "WEIXIN"; the manager is built on the
     * application context.
     */
    private void loginByWeichat() {
        StatisticsUtil.statisticEvent("login_weixin");
        showLoadingDialog(R.string.loading_data, false, true);
        mWechatLoginManager = new WechatLoginManager(YZBApplication.getApp());
        mWechatLoginManager.login(new PlatformActionListener() {
            @Override
            public void onComplete(final Bundle data) {
                dismissLoadingDialog();
                loginBySNSAccount("WEIXIN", data);
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
                SingleToast.show(mActivity, getString(R.string.msg_sns_auth_failed,
                        getString(R.string.weixin)));
            }

            @Override
            public void onCancel() {
                SingleToast.show(mActivity, R.string.Has_been_cancelled);
                dismissLoadingDialog();
            }

            @Override
            public void onNoPlatform() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void dismissProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog(R.string.loading_data, false, true);
    }

    private void setLiveTool(TextView textView) {
        try {
            String userAgreement = getString(R.string.msg_login_user_agreement);
            String privacyNotice = getString(R.string.private_notice);
            String and = getString(R.string.and);
            String text = getString(R.string.msg_login_agreement) + userAgreement + and + getString(R.string.private_notice);
            SpannableString spannableString = new SpannableString(text);

            ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.hot_subject_praise_text_color));

            //设置color Span
            spannableString.setSpan(agreementColorSpan, text.length() - privacyNotice.length() - and.length() - userAgreement.length(), text.length() - privacyNotice.length() - and.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            NoRefCopySpan privacySpan = new NoRefCopySpan() {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    ElovePrivateProtocalDialog.showInstance(BaseLoginActivity.this, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.hot_subject_praise_text_color));
                    ds.setUnderlineText(true);
                }
            };

            spannableString.setSpan(privacySpan, text.length() - privacyNotice.length(), text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            NoRefCopySpan agreementSpan = new NoRefCopySpan() {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    Intent userServiceIntent = new Intent(BaseLoginActivity.this, TextActivity.class);
                    userServiceIntent.putExtra("extra_type", 0);
                    userServiceIntent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                    startActivity(userServiceIntent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.hot_subject_praise_text_color));
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(agreementSpan, text.length() - privacyNotice.length() - and.length() - userAgreement.length(), text.length() - privacyNotice.length() - and.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setHighlightColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSister(TextView textView) {
        try {
            String userAgreement = getString(R.string.msg_login_user_agreement);
            String privacyNotice = getString(R.string.private_notice);
            String substring = "《" + getString(R.string.user_cash) + "》";
            String and = getString(R.string.and);
            String text = getString(R.string.msg_login_agreement) + userAgreement + substring + and + getString(R.string.private_notice);
            SpannableString spannableString = new SpannableString(text);

            NoRefCopySpan privacySpan = new NoRefCopySpan() {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    WebViewIntentUtils.startWebViewProcess(mActivity,
                            WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                    .withUrl("file:////android_asset/html/UserPrivacyStatement.html")
                                    .withTitle(getString(R.string.private_notice)));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.yellow_login));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(privacySpan, text.length() - privacyNotice.length(), text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            NoRefCopySpan agreementSpan = new NoRefCopySpan() {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);

                    WebViewIntentUtils.startWebViewProcess(mActivity,
                            WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                    .withUrl("file:////android_asset/html/UserServiceAgreement.html")
                                    .withTitle(getString(R.string.msg_login_user_agreement)));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.yellow_login));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(agreementSpan, text.length() - privacyNotice.length() - and.length() - userAgreement.length() - substring.length(),
                    text.length() - privacyNotice.length() - and.length() - substring.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            NoRefCopySpan cashSpan = new NoRefCopySpan() {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    Intent intent = new Intent(BaseLoginActivity.this, CashActivity.class);
                    intent.putExtra("extra_title", getString(R.string.user_cash));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(mActivity, R.color.yellow_login));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(cashSpan, text.length() - privacyNotice.length() - and.length() - substring.length(), text.length() - privacyNotice.length() - and.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setHighlightColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the clickable footer shown in tv_bottomTip. updateDrawState runs each time the text
     * is drawn, so the guest check and flavor check inside the spans are evaluated at draw time,
     * not when the text is built.
     */
    private void setEllite(TextView textView) {
        try {
            // Text is prefix + userAgreement + and + privacyNotice, and every offset below counts
            // back from the end in that order. Reordering the text needs new offsets.
            String userAgreement = getString(R.string.msg_login_user_agreement_brackets); //《用户协议》
            String privacyNotice = getString(R.string.private_notice_with_bracket); //《隐私协议》
            String and = getString(R.string.and);
            String text = getString(R.string.msg_login_agreement) + userAgreement + and + privacyNotice;
            // Example: with a 6-char prefix, 6-char agreement, 1-char "and" and 6-char notice, the
            // text is 19 long. The agreement covers 19-6-1-6=6 to 19-6-1=12, and the notice covers
            // 19-6=13 to 19.
            SpannableString spannableString = new SpannableString(text);

            //设置color Span
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), text.length() - privacyNotice.length() - and.length() - userAgreement.length(),
                    text.length() - privacyNotice.length() - and.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            NoRefCopySpan privacySpan = new NoRefCopySpan() {
                @Override
                public void onClick(View widget) {
                    super.onClick(widget);
                    // Opens the privacy dialog through mActivity instead of starting a new
                    // activity.
                    ElovePrivateProtocalDialog.showInstance(mActivity, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Guest mode draws both links in color_9; otherwise the color depends on
                    // FlavorUtils.isSupportYouShouFunction.
                    if (LoginUtilsKt.isGuestLogin(BaseLoginActivity.this)) {
                        ds.setColor(ContextCompat.getColor(mActivity, R.color.color_9));
                    } else {
                        ds.setColor(ContextCompat.getColor(mActivity, FlavorUtils.isSupportYouShouFunction() ? R.color.white : R.color.volite));
                    }
                    ds.setUnderlineText(false);
                }
            };
            // End-anchored range: the notice always runs to the last character, whatever the
            // prefix length.
            spannableString.setSpan(privacySpan, text.length() - privacyNotice.length(), text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            NoRefCopySpan agreementSpan = new NoRefCopySpan() {
                @Override
                public void onClick(View widget) {
                    // Here super.onClick runs after startActivity; since NoRefCopySpan.onClick is
                    // empty, the order has no effect.
                    Intent userServiceIntent = new Intent(BaseLoginActivity.this, TextActivity.class);
                    userServiceIntent.putExtra("extra_type", 0);
                    userServiceIntent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                    startActivity(userServiceIntent);
                    super.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    if (LoginUtilsKt.isGuestLogin(BaseLoginActivity.this)) {
                        ds.setColor(ContextCompat.getColor(mActivity, R.color.color_9));
                    } else {
                        ds.setColor(ContextCompat.getColor(mActivity, FlavorUtils.isSupportYouShouFunction() ? R.color.white : R.color.volite));
                    }
                    ds.setUnderlineText(false);
                }
            };
            // Same range as the white color span above, so both spans cover the agreement text;
            // "and" between the two links stays unstyled.
            spannableString.setSpan(agreementSpan, text.length() - privacyNotice.length() - and.length() - userAgreement.length(), text.length() - privacyNotice.length() - and.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setHighlightColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
            // LinkMovementMethod is what routes taps to the spans, and the transparent highlight
            // stops a colored box from flashing on tap.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared base for the footer links: onClick is empty, so the subclasses' super.onClick calls
     * do nothing. updateDrawState keeps ClickableSpan's link color and underline until a subclass
     * overrides them after calling super.
     */
    public static class NoRefCopySpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}
