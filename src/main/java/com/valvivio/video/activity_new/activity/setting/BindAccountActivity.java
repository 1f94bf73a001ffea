/*
 * Lets the signed-in user link and unlink QQ, Weibo and WeChat sign-ins and a phone number, and
 * lists the user's union accounts. Four boolean flags record which sign-ins are bound, and they
 * are mirrored in the auth list of the global user from YZBApplication. Binding a social account
 * runs its SDK login, then checkUserIsBinding, then BindAcount, and on success appends an auth
 * entry and redraws the buttons. Unbinding sends one request and removes the entry. The Weibo
 * single sign-on reply reaches the SDK only through onActivityResult and mSoHandler.
 */
package com.valvivio.video.activity_new.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.share.model.PlatformActionListener;
import com.valvivio.share.qq.QQLoginManager;
import com.valvivio.share.wechat.WechatLoginManager;
import com.valvivio.share.weibo.WeiboLoginManager;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.BindedAccountAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.UnionAccount;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.event.LoginEvent;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FeedbackUtils;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ValidateParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The butterknife views below are injected by the base class before initViews runs, so they are
 * non-null from that point on.
 */
public class BindAccountActivity extends BaseInjectActivity {
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.bind_qq_tv)
    TextView bindQQ;
    @BindView(R.id.bind_weibo_tv)
    TextView bindWB;
    @BindView(R.id.bind_weixin_tv)
    TextView bindWX;
    @BindView(R.id.bind_phone_tv)
    TextView bindPhone;
    @BindView(R.id.bind_phone_number_tv)
    TextView phoneBind;

    @BindView(R.id.rl_view_qq)
    View mViewQQ;
    @BindView(R.id.view_line_qq)
    View mViewQQLine;
    @BindView(R.id.rl_view_weibo)
    View mViewWeibo;
    @BindView(R.id.rl_view_wechat)
    View mViewWechat;
    @BindView(R.id.view_line_wechat)
    View mViewWechatLine;
    @BindView(R.id.tv_report)
    TextView tvManageAccountList;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvBind)
    View tvBind;

    private static final String TAG = "BindAccountActivity";
    private WeiboLoginManager mWeiboLoginManager;
    private WechatLoginManager mWechatLoginManager;
    private QQLoginManager mQQLoginManager;
    /**
     * Snapshot of the global user taken in initViews; onStart rebuilds the bound-state UI from it.
     */
    private User mUser;
    /**
     * Intent extra set by a caller that opens this screen in order to bind WeChat; once WeChat
     * binds, the screen closes and returns to that caller.
     */
    public static final String EXTRA_KEY_IS_BIND_WEIXIN_CASH = "extra_key_is_bind_weixin_cash";
    /**
     * 绑定新手机号Request Code
     */
    private static int REQUEST_CODE_PHONE = 0x110;
    /**
     * The four mIsBind flags decide, on each button press, whether it unbinds or starts a login.
     * setBindState also reads them to decide whether an unbind button may be shown.
     */
    private boolean mIsBindQQ;
    /**
     * Tracks the "sina" auth type, which is the Weibo binding.
     */
    private boolean mIsBindXL;
    private boolean mIsBindWX;
    /**
     * Set only when the stored phone number passes ValidateParam.validatePhone; a token that fails
     * validation leaves it false.
     */
    private boolean mIsBindPhone;
    /**
     * Kept after a Weibo login starts so that onActivityResult can forward the SSO result to the
     * SDK.
     */
    private SsoHandler mSoHandler;
    /**
     * Phone number without its prefix part, shown in the bound label and passed to
     * VerifyPhoneActivity.
     */
    private String mPhoneNumber;
    private boolean mIsBindWXCauseCash;
    /**
     * The adapter holds this same list instance, so getAccountList refills it in place instead of
     * replacing it.
     */
    private ArrayList<UnionAccount> dataList = new ArrayList<>();
    private BindedAccountAdapter bindedAccountAdapter;

    /**
     * A LoginEvent sends the user to the home tab; CLEAR_TOP removes the activities above an
     * existing home instance, this one included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LoginEvent message) {
        Intent intent = new Intent(this, HomeTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns early while finishing or on a null message; no message type has a case of its own
     * yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        switch (message.getWhat()) {
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Runs once at setup. It registers for EventBus, reads the cash-binding flag, hides the unused
     * sign-in rows, wires the account list and starts loading it.
     */
    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Needed for the two @Subscribe methods above to receive events.
        registerEventBus();
        mUser = YZBApplication.getUser_2();
        //跳转到此绑定界面的参数
        mIsBindWXCauseCash = getIntent().getBooleanExtra(EXTRA_KEY_IS_BIND_WEIXIN_CASH, false);

        //Title
        commonTitle.setText(R.string.bind_account);

        if (TextUtils.isEmpty("")) {
            mViewWeibo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty("")) {
            mViewQQ.setVisibility(View.GONE);
        }
        // The WeChat row is also hidden whenever the flavor supports the YouShou function, which
        // is the same check that shows the cancellation row below.
        if (TextUtils.isEmpty("") || FlavorUtils.isSupportYouShouFunction()) {
            mViewWechat.setVisibility(View.GONE);
        }
        tvBind.setVisibility(View.VISIBLE);

        // The adapter must be attached before getAccountList so that its notifyDataSetChanged has
        // a list to redraw.
        bindedAccountAdapter = new BindedAccountAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bindedAccountAdapter);

        getAccountList();
        tvManageAccountList.setVisibility(View.VISIBLE);
        tvManageAccountList.setText(R.string.anchor_manager);
        findViewById(R.id.iv_title_fun).setVisibility(View.GONE);
        // The account-cancellation row appears only for that flavor, and tapping it opens the
        // feedback screen.
        View view = findViewById(R.id.rl_cancellation_account);
        if (FlavorUtils.isSupportYouShouFunction()) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> FeedbackUtils.INSTANCE.openFeedback(v.getContext()));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Bound state is rebuilt on every start and not only at creation, so the labels are redrawn
     * each time the user comes back from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //初始设置bind手机等的状态
        initBindState(mUser);
    }

    /**
     * Releases each SDK login manager that was created and drops the reference, because a manager
     * exists only if its login button was pressed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mQQLoginManager) {
            mQQLoginManager.release();
            mQQLoginManager = null;
        }
        if (null != mWechatLoginManager) {
            mWechatLoginManager.release();
            mWechatLoginManager = null;
        }
        if (null != mWeiboLoginManager) {
            mWeiboLoginManager.release();
            mWeiboLoginManager = null;
        }
    }


    /**
     * Redraws the button for one auth type. For "phone" the token is the stored number. For the
     * social types the flag is set, and the unbind button is hidden when that type is the user's
     * only binding. Example: with only QQ bound, mIsBindPhone, mIsBindXL and mIsBindWX are all
     * false, so bindQQ is hidden and the last sign-in cannot be removed.
     */
    private void setBindState(String type, String token) {
        switch (type) {
            case "phone":
                if (!TextUtils.isEmpty(token)) {
                    // When the parser returns more than one part, the second element is kept as
                    // the number.
                    String[] numbers = StringUtil.parseFullPhoneNumber(token);
                    if (numbers.length > 1) {
                        token = numbers[1];
                    }
                    mPhoneNumber = token;
                    // A number that fails validation is treated as not bound: the button reads
                    // "binding" and mIsBindPhone stays unchanged.
                    if (!ValidateParam.validatePhone(token)) {
                        bindPhone.setText(getResources().getString(R.string.binding));
                    } else {
                        phoneBind.setText(getResources().getString(R.string.bound) + " " + ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber);
                        bindPhone.setText(getResources().getString(R.string.change_phone));
                        mIsBindPhone = true;
                    }
                } else {
                    bindPhone.setText(getResources().getString(R.string.binding));
                }
                break;
            case "qq":
                mIsBindQQ = true;
                // The other flags must already be final when this runs; initBindState makes sure
                // of that by setting all of them in a first pass.
                if (!mIsBindPhone && !mIsBindXL && !mIsBindWX) {
                    bindQQ.setVisibility(View.GONE);
                } else {
                    bindQQ.setVisibility(View.VISIBLE);
                    bindQQ.setText(R.string.unbind);
                    bindQQ.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindQQ.setTextColor(getResources().getColor(R.color.color_9));
                }
                break;
            case "sina":
                mIsBindXL = true;
                if (!mIsBindPhone && !mIsBindQQ && !mIsBindWX) {
                    bindWB.setVisibility(View.GONE);
                } else {
                    bindWB.setVisibility(View.VISIBLE);
                    bindWB.setText(R.string.unbind);
                    bindWB.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindWB.setTextColor(getResources().getColor(R.color.color_9));
                }
                break;
            case "weixin":
                mIsBindWX = true;
                if (!mIsBindPhone && !mIsBindXL && !mIsBindQQ) {
                    bindWX.setVisibility(View.GONE);
                } else {
                    bindWX.setVisibility(View.VISIBLE);
                    bindWX.setText(R.string.unbind);
                    bindWX.setBackgroundResource(R.drawable.shape_btn_gray_round_15);
                    bindWX.setTextColor(getResources().getColor(R.color.color_9));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Two passes over the user's auth list, which must be non-null here. The first pass sets every
     * flag. The second calls setBindState per entry, so each "only binding" check sees the
     * complete set. With a single pass, a "qq" entry listed before "weixin" would be hidden as if
     * QQ were the only binding.
     */
    private void initBindState(User user) {
        if (user != null) {
            List<User.AuthEntity> authEntityList = user.getAuth();
            // Phone handling here matches setBindState's phone case, so the second pass repeats it
            // with the same result.
            for (User.AuthEntity entity : authEntityList) {
                Log.e("bind", "bind=" + entity.getType());
                switch (entity.getType()) {
                    case "phone":
                        if (!TextUtils.isEmpty(entity.getToken())) {
                            String[] numbers = StringUtil.parseFullPhoneNumber(entity.getToken());
                            if (numbers.length > 1) {
                                mPhoneNumber = numbers[1];
                            } else {
                                mPhoneNumber = entity.getToken();
                            }
                            if (!ValidateParam.validatePhone(mPhoneNumber)) {
                                bindPhone.setText(getResources().getString(R.string.binding));
                            } else {
                                phoneBind.setText(getResources().getString(R.string.bound) + " " + ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber);
                                bindPhone.setText(getResources().getString(R.string.change_phone));
                                mIsBindPhone = true;
                            }
                        } else {
                            bindPhone.setText(getResources().getString(R.string.binding));
                        }
                        break;
                    case "qq":
                        mIsBindQQ = true;
                        break;
                    case "sina":
                        mIsBindXL = true;
                        break;
                    case "weixin":
                        mIsBindWX = true;
                        break;
                    default:
                        break;
                }

            }
            // Entries of any unknown type fall through to the default case and change nothing.
            for (User.AuthEntity entity : authEntityList) {
                setBindState(entity.getType(), entity.getToken());
            }
        }
    }

    /**
     * Posts the bind request and, on success, records the binding locally instead of reloading the
     * user. The password is hashed with Utils.getMD5 before sending, and the request is retried up
     * to three times.
     */
    private void BindAcount(final String type, final String token, final String unionid,
                            String refreshToken, String access_token, long expiresIn, String password) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("token", token);
        params.put("unionid", unionid);
        params.put("access_token", access_token);
        params.put("refresh_token", refreshToken);
        // expires_in is sent only when positive, so a zero or missing expiry from the SDK leaves
        // the parameter out.
        if (expiresIn > 0)
            params.put("expires_in", expiresIn + "");
        params.put("password", Utils.getMD5(password));
        OkGo.<BaseEntity>post(ApiConstant.getUserAuthBind()).tag(this)
                .params(params)
                .retryCount(3)
                .execute(new RetInfoCallback<BaseEntity>() {

                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // Nothing is updated if the body is null or the screen is closing, which
                        // avoids touching views after finish.
                        if (response.body() != null && !isFinishing()) {
                            User.AuthEntity entity = new User.AuthEntity();
                            // expiresIn is added to the current time in milliseconds. Example:
                            // 7,200,000 added to now gives an expiry two hours later, which is
                            // then formatted for the server.
                            entity.setExpire_time(DateTimeUtil.formatToServerDate(expiresIn + System.currentTimeMillis()));
                            entity.setToken(token);
                            entity.setLogin(0);
                            entity.setType(type);
                            // Appends to the global user's auth list so that later checks and
                            // screens see the new binding without a refetch.
                            YZBApplication.getUser_2().getAuth().add(entity);//本地增加绑定登录类型
                            // The phone token is saved under "login_phone_number", the same key
                            // onActivityResult reads after a new phone is bound.
                            if ("phone".equals(type)) {
                                Preferences prf = Preferences.getInstance(getApplicationContext());
                                prf.putString("login_phone_number", token);
                            }
                            SingleToast.show(getApplicationContext(), R.string.msg_account_bind_success);
                            // For social types this sets the flag and shows the unbind button,
                            // unless the new binding is the only one.
                            setBindState(type, "");

                            //不同的绑定入口 决定返回上一个页面
                            if ("weixin".equals(type) && mIsBindWXCauseCash) {
                                // Only a WeChat bind opened from the cash flow closes the screen;
                                // every other bind stays on it.
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                        }
                    }

                    // The server's merge-conflict code gets a localized message, and any other
                    // error shows the server text as it is.
                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            if ("E_AUTH_MERGE_CONFLICTS".equals(retval)) {
                                Toast.makeText(getApplicationContext(), R.string.msg_error_auth_conflicts, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), reterr, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The loading dialog opened in onStart is dismissed here on both success
                        // and failure, unless the screen is closing.
                        super.onFinish();
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Loads the union accounts for the current user's name and replaces the list contents before
     * redrawing the adapter.
     */
    private void getAccountList() {
        Map<String, String> map = new HashMap<>();
        map.put("name", YZBApplication.getUser_2().getName());
        ApiHelper.getUnionAccountList(map, new LotusCallback<List<UnionAccount>>() {
            @Override
            public void onSuccess(Response<List<UnionAccount>> response) {
                // Clearing before addAll keeps entries from an earlier load from being duplicated.
                dataList.clear();
                dataList.addAll(response.body());
                UnionAccount account = new UnionAccount();
                account.setLogoUrl("test");
                account.setName("test");
                account.setNickname("test");
                account.setItemType(1);
                dataList.add(account);
                bindedAccountAdapter.notifyDataSetChanged();

            }

            // Returning true asks the callback to show its own error toast when this request
            // fails.
            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    //检测该账号是否被绑定，未被绑定则继续绑定
    private void checkUserIsBinding(final String authType, final Bundle userInfo, String bindType) {
        // Reads the tokens that the SDK login put in the Bundle under lower-case keys; the openid
        // is sent as the bind token.
        String openid = userInfo.getString("openid");
        String unionid;
        // Only WeChat sends a unionid. Both the check and the bind send the same value for every
        // other type.
        if (bindType.equals("weixin")) {
            unionid = userInfo.getString("unionid");
        } else {
            unionid = "";
        }
        String refreshToken = userInfo.getString("refreshtoken");
        String accessToken = userInfo.getString("accesstoken");
        // getLong returns 0 when the key is absent, and the positive check below then leaves
        // expires_in out.
        long expiresIn = userInfo.getLong("expiresin");
        HttpParams params = new HttpParams();
        params.put("type", authType);
        params.put("token", openid);
        params.put("unionid", unionid);
        params.put("access_token", accessToken);
        params.put("refresh_token", refreshToken);
        if (expiresIn > 0)
            params.put("expires_in", expiresIn + "");
        // Asks the server whether this third-party account can be bound. A successful reply leads
        // straight into BindAcount with the same values.
        OkGo.<BaseEntity>get(ApiConstant.getUserAuthCheck()).tag(this)
                .params(params)
                .execute(new RetInfoCallback<BaseEntity>() {

                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // The dialog is dismissed in onFinish after this, and BindAcount opens its
                        // own dialog in its onStart.
                        if (response.body() != null && !isFinishing()) {
                            BindAcount(authType, openid, unionid, refreshToken, accessToken, expiresIn, "");
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            if ("E_AUTH_MERGE_CONFLICTS".equals(retval)) {
                                Toast.makeText(getApplicationContext(), R.string.msg_error_auth_conflicts, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), reterr, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Sends the unbind request for one auth type, then restores the "binding" look on that button
     * and removes the matching entry from the global auth list.
     */
    private void unBindAcount(final String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        OkGo.<BaseEntity>get(ApiConstant.getUserAuthUnbind()).tag(this)
                .params(params)
                .execute(new RetInfoCallback<BaseEntity>() {

                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        if (response.body() != null && !isFinishing()) {
                            SingleToast.show(getApplicationContext(), R.string.msg_unbind_success);
                            // Each case clears its flag before the redraw calls below, so the
                            // unbound type no longer counts as another binding.
                            switch (type) {
                                case "qq":
                                    bindQQ.setText(R.string.binding);
                                    bindQQ.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                                    mIsBindQQ = false;
                                    bindQQ.setTextColor(getResources().getColor(R.color.red1));
                                    break;
                                case "sina":
                                    bindWB.setText(R.string.binding);
                                    bindWB.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                                    mIsBindXL = false;
                                    bindWB.setTextColor(getResources().getColor(R.color.red1));

                                    break;
                                case "weixin":
                                    bindWX.setText(R.string.binding);
                                    bindWX.setBackgroundResource(R.drawable.shape_btn_red_round_15);
                                    mIsBindWX = false;
                                    bindWX.setTextColor(getResources().getColor(R.color.red1));

                                    break;
                                default:
                                    break;
                            }
                            // Redraw the sign-ins still bound, so a sole remaining one hides its unbind button.
                            if (mIsBindQQ) {
                                setBindState("qq", "");
                            }
                            if (mIsBindXL) {
                                setBindState("sina", "");
                            }
                            if (mIsBindWX) {
                                setBindState("weixin", "");
                            }

                            // Only the first entry of that type is removed. The loop breaks right
                            // after remove because the cached size and the indices become stale
                            // once an element is gone.
                            List<User.AuthEntity> mList = YZBApplication.getUser_2().getAuth();
                            for (int i = 0, size = mList.size(); i < size; i++) {
                                if (type.equals(mList.get(i).getType())) {
                                    mList.remove(mList.get(i));
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            Toast.makeText(getApplicationContext(), reterr, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }


    /**
     * One handler for the back button, the three social buttons, the phone button and the manage
     * toggle; each social button unbinds when its flag is set and logs in otherwise.
     */
    @Override
    @OnClick({R.id.iv_common_back, R.id.bind_qq_tv, R.id.bind_weibo_tv, R.id.bind_weixin_tv,
            R.id.bind_phone_tv, R.id.tv_report})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.bind_weixin_tv:
                StatisticsUtil.statisticEvent("mine_bind_account_bind_weixin_button");
                if (mIsBindWX) {
                    //解绑微信账号
                    unBindAcount("weixin");
                } else {
                    // The dialog opened here is dismissed by onError, onCancel and onNoPlatform. A
                    // completed login goes on to checkUserIsBinding, which opens and closes its
                    // own dialog.
                    showLoadingDialog(R.string.loading_data, false, true);
                    // A new manager is created on each press and replaces any earlier one;
                    // onDestroy releases only the latest.
                    mWechatLoginManager = new WechatLoginManager(YZBApplication.getApp());
                    mWechatLoginManager.login(new PlatformActionListener() {
                        @Override
                        public void onComplete(Bundle userInfo) {
                            Logger.e(TAG, "Login by weixin complete");
                            // Both type arguments are "weixin", so the unionid from the Bundle is
                            // sent.
                            checkUserIsBinding("weixin", userInfo, "weixin");
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            SingleToast.show(getApplicationContext(), getString(R.string.msg_sns_auth_failed, getString(R.string.weixin)));
                        }

                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNoPlatform() {
                            dismissLoadingDialog();
                        }
                    });
                }
                break;
            case R.id.bind_qq_tv:
                StatisticsUtil.statisticEvent("mine_bind_account_bind_qq_button");
                Logger.e(TAG, mIsBindQQ + "解绑");
                if (mIsBindQQ) {
                    //解绑QQ
                    unBindAcount("qq");
                } else {
                    showLoadingDialog(R.string.loading_data, false, true);
                    // QQ login is given the activity because its result comes back through the
                    // activity.
                    mQQLoginManager = new QQLoginManager(YZBApplication.getApp());
                    mQQLoginManager.login(mActivity, new PlatformActionListener() {
                        @Override
                        public void onComplete(Bundle userInfo) {
                            Logger.e(TAG, "Login by QQ complete");
                            checkUserIsBinding("qq", userInfo, "qq");
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            SingleToast.show(getApplicationContext(), getString(R.string.msg_sns_auth_failed, getString(R.string.qq)));
                        }

                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNoPlatform() {
                            dismissLoadingDialog();
                        }
                    });
                }
                break;
            case R.id.bind_weibo_tv:
                StatisticsUtil.statisticEvent("mine_bind_account_bind_weibo_button");
                if (mIsBindXL) {
                    unBindAcount("sina");
                } else {
                    showLoadingDialog(R.string.loading_data, false, true);
                    // Weibo is given this activity instead of the application, since its SSO
                    // result arrives in onActivityResult.
                    mWeiboLoginManager = new WeiboLoginManager(this);
                    mWeiboLoginManager.login(new PlatformActionListener() {
                        @Override
                        public void onComplete(Bundle userInfo) {
                            Logger.e(TAG, "Login by WeiBo complete");
                            checkUserIsBinding("sina", userInfo, "sina");
                        }

                        @Override
                        public void onError() {
                            dismissLoadingDialog();
                            SingleToast.show(getApplicationContext(), getString(R.string.msg_sns_auth_failed, getString(R.string.weibo)));
                        }

                        @Override
                        public void onCancel() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNoPlatform() {
                            dismissLoadingDialog();
                        }
                    });
                    // Must run after login so that the handler it returns is the one for this
                    // attempt; onActivityResult passes request codes to it.
                    mSoHandler = WeiboLoginManager.getSsoHandler();
                }
                break;
            case R.id.bind_phone_tv:
                // A bound number opens verification with that number. Otherwise
                // BindNewPhoneActivity is opened for a result so that the new number can be shown
                // when it returns.
                if (mIsBindPhone) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), VerifyPhoneActivity.class);
                    intent.putExtra("extra_phone_number", mPhoneNumber);
                    startActivity(intent);
                } else {
                    //绑定新手机
                    startActivityForResult(new Intent(getApplicationContext(), BindNewPhoneActivity.class), REQUEST_CODE_PHONE);
                }
                break;
            case R.id.tv_report:
                // Flips the adapter between normal and manage mode and redraws the list, and the
                // title label switches between "complete" and "manager" to match.
                bindedAccountAdapter.setManagerMode(!bindedAccountAdapter.isManagerMode());
                bindedAccountAdapter.notifyDataSetChanged();
                if (bindedAccountAdapter.isManagerMode()) {
                    tvManageAccountList.setText(R.string.complete);
                } else {
                    tvManageAccountList.setText(R.string.anchor_manager);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request codes are routed in order: the phone code, then 17, then everything else, which goes
     * to the Weibo SSO handler when one exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new number is not read from the returned Intent; it is read back from preferences
        // under "login_phone_number".
        if (requestCode == REQUEST_CODE_PHONE) {
            if (resultCode == RESULT_OK) {
                //绑定新手机成功
                Preferences prf = Preferences.getInstance();
                // Passed straight into setBindState, so a number that fails validation shows the
                // "binding" label again.
                String phone = prf.getString("login_phone_number");
                setBindState("phone", phone);
            }
        } else if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                // A successful result for this code reloads the union account list.
                getAccountList();
            }
        } else {
            // Null until a Weibo login has been started, so unrelated results are ignored.
            if (mSoHandler != null) {
                mSoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

}
