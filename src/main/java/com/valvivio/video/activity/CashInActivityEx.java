/*
 * Shows the coin recharge screen: it loads amount options from the server, lets the user pick an
 * amount and a channel, and starts a WeChat, Alipay or PayPal order. On create it either hands off
 * to a stored external recharge path or chains requests (WeChat control, then Alipay options,
 * WeChat options, PayPal options) whose onFinish callbacks start the next step, so one loading
 * dialog spans the chain. Each channel's options are kept in its own list and copied into
 * mCashInOptionList, the list the grid adapter shows, when that channel is tapped. WeChat and
 * Alipay successes add the option's coins to the shown balance and broadcast a change, while a
 * PayPal success re-reads the balance from the server; onResume also re-reads it each time.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.renrovia.window.FloatWindowController;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.share.model.PlatformActionListener;
import com.valvivio.share.wechat.WechatBaseManager;
import com.valvivio.share.wechat.WechatPayManager;
import com.valvivio.video.activity_new.activity.PayRecordActivity;
import com.valvivio.video.adapter.CashInOptionsRvAdapter;
import com.valvivio.video.adapter.OtherPayRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.pay.AlipayOrderEntity;
import com.valvivio.video.bean.pay.AlipayOrderResult;
import com.talteren.network.bean.pay.CashInOptionEntity;
import com.valvivio.video.bean.pay.CashInOptionEntityArray;
import com.valvivio.video.bean.pay.CashInOptionEntityArrayResult;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.pay.OtherPayEntity;
import com.valvivio.video.bean.pay.OtherPayResult;
import com.valvivio.video.bean.pay.PaypalOrderResult;
import com.lorvedor.module.livestudio.bean.message.WeixinOrderEntity;
import com.valvivio.video.bean.pay.WeixinOrderResult;
import com.valvivio.video.bean.pay.WeixinPayControlEntity;
import com.valvivio.video.bean.pay.WeixinPayControlResult;
import com.valvivio.video.bean.serverparam.WxAssetEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.event.EventRefreshCoinNumber;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.pay.AlipayHelper;
import com.talteren.bridge.pay.PayResult;
import com.talteren.bridge.utils.AppLocalConfig;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.FeelScrollView;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值页面
 */
public class CashInActivityEx extends BaseActivity {

    /**
     * Intent extra read in onCreate into isFromLiveRoom and echoed in the coin-change broadcast,
     * so receivers can tell where the recharge was started.
     */
    public static final String KEY_IS_SOURCE_FROM_OTHER = "key_is_source_from_other";
    @BindView(R.id.cash_title)
    TextView cash_title;//标题
    @BindView(R.id.cash_in_tip_tv)
    AppCompatTextView cashInTip;//查看充值帮助

    @BindView(R.id.tv_cash_in_hint)
    TextView mTvCashHint;
    @BindView(R.id.cash_in_explain_tv)
    TextView mTvCashExplain;
    @BindView(R.id.cash_in_explain_tv_weixin)
    TextView mTvCashExplainWeixin;
    @BindView(R.id.cash_in_left_ecoin)
    TextView mTvEcoinCount;
    @BindView(R.id.rv_cash_in_options_list)
    RecyclerView mRvCashOptionList;
    @BindView(R.id.cash_in_input_layout)
    View mLLCashInputLayout;
    @BindView(R.id.scroll_view)
    FeelScrollView mScrollView;
    @BindView(R.id.view_cash_title_shader)
    View mViewShader;
    @BindView(R.id.edit_cash_in_number)
    EditText mEtCashInput;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.ctv_ali_pay)
    CheckedTextView mCtvAlipay;
    @BindView(R.id.ctv_weixin_pay)
    CheckedTextView mCtvWeiXinPay;
    @BindView(R.id.ctv_paypal_pay)
    CheckedTextView mCtvPaypalWay;
    @BindView(R.id.ctv_recharge_pro)
    CheckedTextView mCtvRecharge;
    @BindView(R.id.ll_ali_way)
    View llAliWay;
    @BindView(R.id.ll_weixin_way)
    View llWeixinWay;
    @BindView(R.id.ll_oppo_way)
    View llOppoWay;
    @BindView(R.id.tv_recharge_pro)
    TextView mTvRecharge;
    @BindView(R.id.ll_pro)
    LinearLayout mLlPro;
    @BindView(R.id.ll_paypal_way)
    LinearLayout mLlPaypalWay;
    @BindView(R.id.other_pay_list)
    RecyclerView mRvOtherList;


    /**
     * Handed to AlipayHelper in cashInByAlipay; Alipay results are processed in
     * MyHandler.handleMessage.
     */
    private MyHandler mHandler;
    private CashInOptionsRvAdapter mAdapter;
    /**
     * This same instance is passed to mAdapter.setList, so a channel switch works by clearing and
     * refilling it and then calling setList again; the amount text watcher also edits its last
     * item in place.
     */
    private List<CashInOptionEntity> mCashInOptionList;//当前显示的充值选项
    /**
     * Per-channel lists filled by updateCashInOptions from mTempList by platform code (1 for
     * WeChat, 7 for Alipay); nothing in this class removes items from them.
     */
    private List<CashInOptionEntity> mCashInOptionWeixinList;
    private List<CashInOptionEntity> mCashInOptionAlipayList;
    /**
     * Options from the platform 17 request, filled only when PayPal is enabled and that request
     * succeeds.
     */
    private List<CashInOptionEntity> mCashInOptionPaypal;
    /**
     * Staging list: the Alipay response clears and fills it, the WeChat response appends to it,
     * and the combined list is then split by updateCashInOptions.
     */
    private List<CashInOptionEntity> mTempList;
    private Preferences mPref;
    /**
     * Running balance that the WeChat and Alipay success handlers add the purchased coins and
     * bonus to before redisplaying it.
     */
    private long mECoinBalance = 0;
    private int mAcountRmb;
    /**
     * Null until getWeiXinCashControl succeeds; while null, tapping WeChat shows the native WeChat
     * options.
     */
    private WeixinPayControlEntity mWeiXinControl;
    private OtherPayRvAdapter mOtherPayAdapter;
    /**
     * Coins per currency unit for the custom amount; starts at 10 and is overwritten by the scale
     * of each successful option response, so the later WeChat response wins when both succeed.
     */
    private float customPayScale = 10;
    /**
     * Created anew for each PayPal order in initPaypalSDK, using that order's token.
     */
    private BraintreeFragment mBraintreeFragment;
    /**
     * 是否来自直播间
     */
    private boolean isFromLiveRoom;

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    /**
     * A live recording in progress closes the screen at once. Otherwise a stored recharge path, if
     * set, is opened externally with the session id appended and the screen closes; an exception
     * while doing so falls through to the native screen. The lists and handler are created before
     * initViews and the request chain because their callbacks use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (YZBApplication.getApp().isRecordActivityLive()) {
            Toast.makeText(this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Reads the default preferences instance; an empty or missing value keeps the native
        // recharge screen.
        String url = Preferences.getInstance().getString("key_live_room_recharge_path");
        if (!TextUtils.isEmpty(url)) {
            try {
                String finalRechargeUrl;
                // A path without '?' gets '?sessionid=...' appended; one that already carries a
                // query, such as '.../pay?a=1', gets '&sessionid=...' instead.
                if (url.contains("?")) {
                    finalRechargeUrl = url + "&sessionid=" + YZBApplication.getSessionId();
                } else {
                    finalRechargeUrl = url + "?sessionid=" + YZBApplication.getSessionId();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(finalRechargeUrl));
                startActivity(intent);
                finish();
                return;
            } catch (Exception e) {

            }
        }
        setContentView(R.layout.activity_cash_in_new);
        setStatusBarColor(false, true, R.color.coin_recharge_status_bar_color);
        //设置是否从直播间进入充值
        isFromLiveRoom = getIntent().getBooleanExtra(KEY_IS_SOURCE_FROM_OTHER, false);
        mCashInOptionList = new ArrayList<>();
        mCashInOptionWeixinList = new ArrayList<>();
        mCashInOptionAlipayList = new ArrayList<>();
        mCashInOptionPaypal = new ArrayList<>();
        mTempList = new ArrayList<>();
        mHandler = new MyHandler(this);
        mPref = Preferences.getInstance(this);
        initViews();
        // The extra channel row is always hidden on this screen.
        llOppoWay.setVisibility(View.GONE);
        // Starts the chained option loading; getOtherPayStyle runs in parallel and only fills the
        // extra entries list.
        getWeiXinCashControl();
        getOtherPayStyle();
    }

    /**
     * Dismisses any leftover loading dialog and re-queries assets on every resume, so the
     * displayed balance is refreshed whenever the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissLoadingDialog();//去掉这个页面的dialog窗口
        updateUserAsset();//获取用户资产
    }


    /**
     * 初始化视图组件
     */
    private void initViews() {
        // A non-empty extra_title replaces the layout's default title.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("extra_title");
            if (!TextUtils.isEmpty(title)) {
                cash_title.setText(title);
            }
        }
        // Three-column grid of amount options; nested scrolling is turned off so the grid moves
        // with the outer FeelScrollView instead of scrolling on its own.
        mAdapter = new CashInOptionsRvAdapter(mActivity);//选择充值个数Adapter
        mRvCashOptionList.setLayoutManager(new GridLayoutManager(mActivity, 3));//3列
        mRvCashOptionList.setAdapter(mAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRvCashOptionList.setNestedScrollingEnabled(false);
        }
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<CashInOptionEntity>() {//由于item设置了点击事件的listener，所以点击这个列表可以触发当前监听器

            @Override
            public void onItemClick(CommonBaseRVHolder holder, CashInOptionEntity data, int position) {
                // The adapter keeps the selection and getSelectItem reads it at submit time. Only
                // the custom-amount option (pinned 4) shows the input box, and the page then
                // scrolls to its bottom.
                mAdapter.setSelected(position);
                if (data.getPinned() == 4) {//自定义金额选项，显示输入框
                    toggleInputLayout(true);
                } else {
                    toggleInputLayout(false);
                }

                if (mScrollView != null) {
                    mScrollView.srcollToBottom();
                }
            }
        });

        // Built once from cached preferences and then hidden; the span and link handling are set
        // up while the view stays GONE.
        SpannableString spannableString = getClickableSpan();//可点击的说明文案，文案是动态获取的
        mTvCashExplain.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTvCashExplain.setMovementMethod(LinkMovementMethod.getInstance());
        mTvCashExplain.setText(spannableString);
        mTvCashExplain.setVisibility(View.GONE);//隐藏

        mEtCashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Acts only when the last shown option is the custom one, rewriting that option in
                // place so a later submit sends the typed amount. Example: typing 50 with a scale
                // of 10 gives 500 coins, rmb 5000 (hundredths) and free 0.
                if (mCashInOptionList.size() > 0 && mCashInOptionList.get(mCashInOptionList.size() - 1).getPinned() == 4) {//最后一项为自定义金额选项
                    int number = NumberUtil.parseNumber(s != null ? s.toString() : "0");//为用户输入的金额
                    int ecoin = (int) (number * customPayScale);//按比例换算的E币数
                    mTvCashHint.setText(String.format(getString(R.string.cash_in_hint_ecoin), ecoin));
                    CashInOptionEntity item = mCashInOptionList.get(mCashInOptionList.size() - 1);
                    item.setFree(0);
                    item.setRmb(number * 100);
                    item.setEcoin(ecoin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Single-column list of server-provided extra payment entries; a tap opens the entry's
        // icon_url in the in-app web view under its title.
        mOtherPayAdapter = new OtherPayRvAdapter(mActivity);
        mRvOtherList.setLayoutManager(new GridLayoutManager(mActivity, 1));
        mRvOtherList.setAdapter(mOtherPayAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRvOtherList.setNestedScrollingEnabled(false);
        }
        mOtherPayAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<OtherPayEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, OtherPayEntity data, int position) {
                WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withTitle(data.getTitle()).withUrl(data.getIcon_url()));
            }
        });
        mScrollView.setOnScrollChangedListener(new FeelScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y) {
                // The title shadow is fully shown once scrolled past half the title bar height,
                // for example at y 60 for a 120-pixel bar, and fully hidden above that.
                if (y >= (mFlTitle.getMeasuredHeight() / 2)) {
                    mViewShader.setAlpha(1f);
                } else {
                    mViewShader.setAlpha(0f);
                }
            }
        });
        // The PayPal row shows only when isPaypalEnable is true and isSupportYouShouFunction is
        // false.
        if (YZBApplication.getApp().isPaypalEnable() && !FlavorUtils.isSupportYouShouFunction()) {
            mLlPaypalWay.setVisibility(View.VISIBLE);
        } else {
            mLlPaypalWay.setVisibility(View.GONE);
        }
        mTvRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * 初始化paypal SDK
     */
    private void initPaypalSDK(final PaypalOrderResult orderResult, final CashInOptionEntity optionEntity) {
        // Creates a Braintree fragment from the server order's token and registers three listeners
        // before starting the one-time payment, so every outcome has a handler. A created nonce is
        // posted with the order id to the server; on success the first-recharge award list is
        // reset to an empty JSON array and the balance is re-read from the server rather than
        // added locally. Cancel and error only toast and dismiss the dialog, and any exception
        // during setup is printed.
        try {
            mBraintreeFragment = BraintreeFragment.newInstance(mActivity, orderResult.getToken());
            mBraintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {
                @Override
                public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                    // Send the nonce to the server.

                    String nonce = paymentMethodNonce.getNonce();

                    OkGo.<String>post(ApiConstant.getLotusPaypalGetToken())
                            .tag(mActivity)
                            .params("orderId", orderResult.getOrderId())
                            .params("nonce", nonce)
                            .execute(new RetInfoCallback<String>() {
                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    super.onStart(request);
                                    // This second dialog covers the server call that follows the
                                    // PayPal sheet; onFinish dismisses it whatever the result.
                                    showLoadingDialog(R.string.loading_data, false, false);
                                }

                                @Override
                                public void onSuccess(Response<String> response) {
                                    SingleToast.show(mActivity, R.string.common_pay_success);
                                    Preferences.getInstance().putString("first_recharge_award_list", "[]");
                                    updateUserAsset();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    dismissLoadingDialog();
                                }
                            });
                }
            });
            mBraintreeFragment.addListener(new BraintreeCancelListener() {
                @Override
                public void onCancel(int requestCode) {
                    SingleToast.show(mActivity, R.string.common_pay_cancel);
                    dismissLoadingDialog();
                }
            });
            mBraintreeFragment.addListener(new BraintreeErrorListener() {
                @Override
                public void onError(Exception error) {
                    SingleToast.show(mActivity, R.string.common_pay_error);
                    dismissLoadingDialog();
                }
            });
            // Option rmb is in hundredths, so 1999 becomes "19.99"; the request is always in USD
            // with the sale intent.
            String amount = String.valueOf(optionEntity.getRmb() / 100f);
            PayPalRequest payPalRequest = new PayPalRequest(amount).currencyCode("USD").intent("sale");
            PayPal.requestOneTimePayment(mBraintreeFragment, payPalRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取微信充值的控制信息
     */
    private void getWeiXinCashControl() {
        // First step of the load chain; the dialog shown here stays up until loadWeiXinOptionList
        // or loadPaypalOptionList dismisses it. onFinish runs after success or failure, so the
        // Alipay options still load when the control info is missing.
        OkGo.<WeixinPayControlResult>get(ApiConstant.getGetWeixinpayControl()).tag(this).execute(new JsonCallBack<WeixinPayControlResult>() {
            @Override
            public void onStart(Request<WeixinPayControlResult, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, false);
            }

            @Override
            public void onSuccess(Response<WeixinPayControlResult> response) {
                WeixinPayControlResult body = response.body();
                if (!isFinishing() && body != null && body.getRetinfo() != null) {
                    mWeiXinControl = body.getRetinfo();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Each step checks isFinishing so a closed screen does not start the next request.
                if (!isFinishing()) {
                    loadAlipayOptionList();
                }
            }
        });
    }

    /**
     * 获取并更新支付宝充值选项列表
     */
    private void loadAlipayOptionList() {
        // Requests platform 7 options. On success it clears both the shown list and mTempList
        // before filling, so the staging list holds only this response's options before WeChat
        // ones are appended; a failed response leaves both lists as they were. onFinish always
        // moves on to the WeChat options.
        OkGo.<CashInOptionEntityArrayResult>post(ApiConstant.getPayOptionList())
                .tag(this)
                .params("platform", 7)
                .execute(new JsonCallBack<CashInOptionEntityArrayResult>() {
                    @Override
                    public void onSuccess(Response<CashInOptionEntityArrayResult> response) {
                        CashInOptionEntityArrayResult body = response.body();
                        if (!isFinishing() && body != null && body.getRetinfo() != null) {
                            CashInOptionEntityArray optionEntityArray = body.getRetinfo();
                            customPayScale = optionEntityArray.getScale();
                            mCashInOptionList.clear();
                            mTempList.clear();
                            if (optionEntityArray.getOptionlist() != null) {
                                mTempList.addAll(optionEntityArray.getOptionlist());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            loadWeiXinOptionList();
                        }
                    }
                });
    }

    /**
     * 获取并更新微信充值选项列表
     */
    private void loadWeiXinOptionList() {
        // Platform 1 options are appended to the staged Alipay ones and the combined list is split
        // per channel, after which the grid shows the Alipay options. When PayPal is enabled the
        // PayPal load runs next and owns the dialog; otherwise the chain ends here.
        OkGo.<CashInOptionEntityArrayResult>post(ApiConstant.getPayOptionList())
                .tag(this)
                .params("platform", 1)
                .execute(new JsonCallBack<CashInOptionEntityArrayResult>() {
                    @Override
                    public void onSuccess(Response<CashInOptionEntityArrayResult> response) {
                        CashInOptionEntityArrayResult body = response.body();
                        if (!isFinishing() && body != null && body.getRetinfo() != null) {
                            CashInOptionEntityArray optionEntityArray = body.getRetinfo();
                            customPayScale = optionEntityArray.getScale();
                            if (optionEntityArray.getOptionlist() != null) {
                                mTempList.addAll(optionEntityArray.getOptionlist());
                            }
                            // Splitting happens only here, on a successful WeChat response; when
                            // this response fails, the staged Alipay options are not split out
                            // into their own list.
                            updateCashInOptions(mTempList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            if (YZBApplication.getApp().isPaypalEnable()) {
                                loadPaypalOptionList();
                            } else {
                                dismissLoadingDialog();
                            }
                        }
                    }
                });
    }

    private void getOtherPayStyle() {
        // Runs independently of the option chain and shows no dialog of its own.
        OkGo.<OtherPayResult>post(ApiConstant.getGetOtherPayEnter()).tag(this).execute(new JsonCallBack<OtherPayResult>() {
            @Override
            public void onSuccess(Response<OtherPayResult> response) {
                OtherPayResult body = response.body();
                if (!isFinishing() && body != null) {
                    mOtherPayAdapter.setList(body.getRetinfo());
                }
            }
        });
    }


    /**
     * 更新用户账号信息
     */
    private void updateUserAsset() {
        // Called on each resume and after a PayPal success; updateECoinAmount also posts
        // EventRefreshCoinNumber with the new count.
        ApiHelper.assets(this, new LotusCallback<MyAssetEntity>() {
            // Both the barley and e-coin counts are cached in preferences, and the asset as the rooms
            // read it (AppLocalConfig), before the display is refreshed.
            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity body = response.body();
                if (!isFinishing() && body != null) {
                    Preferences.getInstance(mActivity).putLong("key_param_asset_barley_account", body.getBarley());
                    Preferences.getInstance(mActivity).putLong("key_param_asset_e_coin_account", body.getEcoin());
                    AppLocalConfig.saveAsset(body);
                    updateECoinAmount(body.getEcoin());
                }
            }
        });
    }

    /**
     * 获取并更新paypal充值选项列表
     */
    private void loadPaypalOptionList() {
        // Unlike the other two loaders it uses RetInfoCallback, so the body is the option array
        // itself; options are appended to mCashInOptionPaypal and the scale is not read. onFinish
        // ends the load chain by dismissing the dialog.
        OkGo.<CashInOptionEntityArray>post(ApiConstant.getPayOptionList())
                .tag(this)
                .params("platform", 17)
                .execute(new RetInfoCallback<CashInOptionEntityArray>() {
                    @Override
                    public void onSuccess(Response<CashInOptionEntityArray> response) {
                        CashInOptionEntityArray optionEntityArray = response.body();
                        if (!isFinishing() && optionEntityArray != null && optionEntityArray.getOptionlist() != null) {
                            mCashInOptionPaypal.addAll(optionEntityArray.getOptionlist());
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
     * 更新服务器下发的充值选项
     *
     * @param optionList 所有的充值选项列表
     */
    private void updateCashInOptions(List<CashInOptionEntity> optionList) {
        // Platform codes other than 1 and 7 are skipped here. Example: staged options [A(7), B(7),
        // C(1)] give an Alipay list [A, B] and a WeChat list [C], and the grid shows [A, B].
        for (CashInOptionEntity item : optionList) {
            if (item.getPlatform() == 1) {
                mCashInOptionWeixinList.add(item);
            } else if (item.getPlatform() == 7) {
                mCashInOptionAlipayList.add(item);
            }
        }
        mCashInOptionList.clear();
        mCashInOptionList.addAll(mCashInOptionAlipayList);
        mAdapter.setList(mCashInOptionList);
    }

    private void sendECoinChangeBroadcast() {
        // Both flags are set only the first time, as recorded in preferences; later successes skip
        // this block, while the broadcast below goes out on every success.
        if (!mPref.getBoolean("key_first_recharge_flag", false)) {
            //首次充值奖励的标记
            mPref.putBoolean("key_recharge_reward_flag", true);
            mPref.putBoolean("key_first_recharge_flag", true);
        }
        Intent intentECoin = new Intent("action_e_coin_change");
        intentECoin.putExtra(KEY_IS_SOURCE_FROM_OTHER, isFromLiveRoom);//是否来自直播间
        sendBroadcast(intentECoin);
    }

    /**
     * 提示输入充值金额的输入layout
     *
     * @param isShow 是否显示
     */
    private void toggleInputLayout(boolean isShow) {
        if (isShow) {//显示隐藏
            mLLCashInputLayout.setVisibility(View.VISIBLE);
        } else {
            mLLCashInputLayout.setVisibility(View.GONE);
        }
    }

    private SpannableString getClickableSpan() {
        // Builds the explanation text from cached JSON: #name# in content is replaced by name, and
        // that name becomes a link to entity.url. Example: content 'Pay in #name#' with name
        // 'Shop' gives 'Pay in Shop' with 'Shop' clickable. Missing JSON, a null entity or content
        // without #name# return the empty span; any exception, such as a null name passed to
        // replace, is printed and the span built so far is returned.
        SpannableString spanStr = new SpannableString("");
        try {
            String content = mPref.getString("key_param_wx_asset_json", "");
            if (!TextUtils.isEmpty(content)) {
                final WxAssetEntity entity = GsonUtil.fromJson(content, WxAssetEntity.class);//获取微信支付文案
                if (entity != null) {
                    String format = entity.content;
                    final String appName = entity.name;
                    if (!TextUtils.isEmpty(format) && format.contains("#name#")) {
                        format = format.replace("#name#", appName);
                        spanStr = new SpannableString(format);
                        ClickableSpan weChatSp = new ClickableSpan() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(entity.url)) {
                                    WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.
                                            WebParamsHolder.createWebParamsHolder()
                                            .withTitle(appName).withUrl(entity.url));
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                if (ds != null) {
                                    // With a url the name uses the volite color; without one it is
                                    // drawn in the tip color with no underline, and onClick does
                                    // nothing.
                                    if (!TextUtils.isEmpty(entity.url)) {
                                        ds.setColor(getResources().getColor(R.color.volite));
                                    } else {
                                        ds.setColor(getResources().getColor(R.color.pay_tip_color));
                                        ds.setUnderlineText(false);
                                    }
                                }
                            }
                        };
                        // The span is set only when the name is shorter than the final text;
                        // indexOf finds the first occurrence, so if the name also appears earlier
                        // in content, that earlier spot is marked.
                        if (appName.length() < format.length()) {
                            int spanIndex = format.indexOf(appName);
                            spanStr.setSpan(weChatSp, spanIndex, spanIndex + appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanStr;
    }

    private void updateECoinAmount(long balance) {
        // The text view is null-checked before use, and the event is posted in any case so other
        // listeners refresh their coin count.
        if (mTvEcoinCount != null) {
            mTvEcoinCount.setText("" + balance);
        }
        EventBus.getDefault().post(new EventRefreshCoinNumber(balance));
    }

    /**
     * Receives the WeChat outcome from WechatPayManager.pay in cashInByWeixin. On completion the
     * award list is reset and the selected option's coins plus bonus are added locally; for
     * example ecoin 600 and free 60 raise a balance of 0 to 660. Error and cancel toast and
     * dismiss the dialog, while onNoPlatform only dismisses it.
     */
    private PlatformActionListener mPayListener = new PlatformActionListener() {
        @Override
        public void onComplete(Bundle bundle) {
            Preferences.getInstance().putString("first_recharge_award_list", "[]");
            SingleToast.show(getApplicationContext(), R.string.msg_cash_in_success);
            CashInOptionEntity item = mAdapter.getSelectItem();
            if (item != null) {
                mECoinBalance += item.getEcoin() + item.getFree();
                updateECoinAmount(mECoinBalance);
                dismissLoadingDialog();
                sendECoinChangeBroadcast();
            }
        }

        @Override
        public void onError() {
            SingleToast.show(getApplicationContext(), R.string.msg_pay_failed);
            dismissLoadingDialog();

        }

        @Override
        public void onCancel() {
            SingleToast.show(getApplicationContext(), R.string.msg_pay_cancel);
            dismissLoadingDialog();
        }

        @Override
        public void onNoPlatform() {
            dismissLoadingDialog();
        }
    };

    /**
     * Static, holding the activity through a soft reference so queued messages do not keep it
     * strongly reachable; once the reference is cleared, messages are dropped.
     */
    public static class MyHandler extends Handler {

        private SoftReference<CashInActivityEx> softReference;

        public MyHandler(CashInActivityEx activity) {
            softReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CashInActivityEx activity = softReference.get();
            if (activity == null) {
                return;
            }
            // Only messages with what 100 are read, and obj must be the result string that
            // PayResult parses. Status 9000 credits the balance like the WeChat path, 8000 toasts
            // a confirmation message, 6001 is silent and anything else toasts a failure. Unlike
            // mPayListener, the award list is reset on 9000 even when no option is selected.
            if (msg.what == 100) {
                final String payResult = (String) msg.obj;
                PayResult result = new PayResult(payResult);
                String resultStatus = result.getResultStatus();
                // 9000: 支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    SingleToast.show(activity, R.string.msg_cash_in_success);
                    CashInOptionEntity item = activity.mAdapter.getSelectItem();
                    if (item != null) {
                        activity.mECoinBalance += item.getEcoin() + item.getFree();
                        activity.updateECoinAmount(activity.mECoinBalance);
                        activity.dismissLoadingDialog();
                        activity.sendECoinChangeBroadcast();
                    }
                    Preferences.getInstance().putString("first_recharge_award_list", "[]");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    SingleToast.show(activity, R.string.msg_cash_in_confirmation);

                } else if (TextUtils.equals(resultStatus, "6001")) {
                    //do nothing, and no toast

                } else {
                    SingleToast.show(activity, R.string.msg_pay_failed);
                }
            }
        }
    }

    /**
     * The id checks are separate ifs, so each click is tested against every id; the back button
     * calls finish and the method still runs through the remaining checks.
     */
    @OnClick({R.id.icon_back, R.id.cash_in_tip_tv, R.id.tv_cash_in_record, R.id.btn_cash_submit, R.id.ctv_ali_pay, R.id.ctv_weixin_pay, R.id.ctv_paypal_pay, R.id.tv_recharge_pro, R.id.ctv_recharge_pro})
    @Override
    public void onViewClick(final View view) {
        super.onViewClick(view);
        if (R.id.icon_back == view.getId()) {//返回键
            finish();
        }
        if (R.id.tv_cash_in_record == view.getId()) {
            Intent intent = new Intent(this, PayRecordActivity.class);
            intent.putExtra("extra_activity_type", "cash_in_record");
            startActivity(intent);
        }

        if (R.id.cash_in_tip_tv == view.getId()) {//充值帮助
            String url = Preferences.getInstance(mActivity).getString("key_param_asset_faq_url");
            WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.
                    createWebParamsHolder().withUrl(url)
                    .withSpecialType(5)
                    .withTitle(getString(R.string.faq_assert)));

        }

        if (R.id.btn_cash_submit == view.getId()) {//提交充值金额
            // Submitting requires the agreement checkbox, which its own click toggles. The
            // selected option's platform code then chooses the channel: Alipay requires a positive
            // rmb amount, WeChat passes its amount on directly, and PayPal passes the whole option
            // for its product id.
            if (!mCtvRecharge.isChecked()) {
                SingleToast.show(mActivity, R.string.recharge_pro_tips);
                return;
            }
            final CashInOptionEntity cashInOptionEntity = mAdapter.getSelectItem();//这是获取一个选项
            if (cashInOptionEntity != null) {//选中了某一个item
                if (cashInOptionEntity.getPlatform() == 1) {//选中的是微信
                    int cashInECoinAmount = cashInOptionEntity.getRmb();
                    cashInByWeixin(cashInECoinAmount);
                } else if (cashInOptionEntity.getPlatform() == 7) {
                    int cashInECoinAmount = cashInOptionEntity.getRmb();
                    if (cashInECoinAmount > 0) {
                        cashInByAlipay(cashInOptionEntity.getRmb());
                    } else {
                        SingleToast.show(getApplicationContext(), R.string.msg_cash_in_need_select_amount);
                    }
                } else if (cashInOptionEntity.getPlatform() == 17) {
                    cashInByPaypal(cashInOptionEntity);
                }
            } else {
                SingleToast.show(getApplicationContext(), R.string.msg_cash_in_need_select_amount);
            }
        }

        // Switching channel copies that channel's list into the shown list, hands it to the
        // adapter again and clears the selection, so an option chosen under another channel cannot
        // be submitted.
        if (R.id.ctv_ali_pay == view.getId()) {
            mCtvAlipay.setChecked(true);
            mCtvPaypalWay.setChecked(false);
            mCtvWeiXinPay.setChecked(false);
            mCashInOptionList.clear();
            mCashInOptionList.addAll(mCashInOptionAlipayList);
            mAdapter.setList(mCashInOptionList);
            mAdapter.selectNothting();
            mTvCashExplainWeixin.setVisibility(View.INVISIBLE);

        }
        if (R.id.ctv_weixin_pay == view.getId()) {
            // When control info exists, isControl is false and isSupportYouShouFunction is false,
            // WeChat recharge opens a web page at the server url, but only if WeChat is installed;
            // an empty url toasts that it is unsupported. In every other case the native WeChat
            // options are shown and the custom input box is hidden.
            if (mWeiXinControl != null && !mWeiXinControl.isControl() && !FlavorUtils.isSupportYouShouFunction()) {
                if (!TextUtils.isEmpty(mWeiXinControl.getUrl())) {
                    if (isWeixinAvilible()) {
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withTitle(getString(R.string.weixin_cash)).withUrl(mWeiXinControl.getUrl()));
                    } else {
                        SingleToast.show(mActivity, R.string.install_chat);
                    }
                } else {
                    SingleToast.show(mActivity, getString(R.string.cant_support_weixin_cash));
                }
            } else {
                mCtvPaypalWay.setChecked(false);
                mCtvAlipay.setChecked(false);
                mCtvWeiXinPay.setChecked(true);
                mCashInOptionList.clear();
                mCashInOptionList.addAll(mCashInOptionWeixinList);
                mAdapter.setList(mCashInOptionList);
                mAdapter.selectNothting();
                toggleInputLayout(false);
                mTvCashExplainWeixin.setVisibility(View.VISIBLE);
            }
        }
        if (R.id.ctv_paypal_pay == view.getId()) {
            mCtvAlipay.setChecked(false);
            mCtvWeiXinPay.setChecked(false);
            mCtvPaypalWay.setChecked(true);
            mCashInOptionList.clear();
            // This list stays empty until loadPaypalOptionList succeeds.
            mCashInOptionList.addAll(mCashInOptionPaypal);
            mAdapter.setList(mCashInOptionList);
            mAdapter.selectNothting();
            mTvCashExplainWeixin.setVisibility(View.INVISIBLE);
        }
        if (R.id.tv_recharge_pro == view.getId()) {
            String url = YZBApplication.getSp().getString("key_recharge_pro");
            WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.
                    createWebParamsHolder().withUrl(url)
                    .withSpecialType(5)
                    .withTitle(getString(R.string.recharge_pro_names)));
        }
        if (R.id.ctv_recharge_pro == view.getId()) {
            mCtvRecharge.toggle();
        }
    }


    /**
     * Creates a server order for the product id; on a success response any floating video windows
     * are closed before the Braintree flow starts. The dialog stays up through the PayPal flow and
     * is dismissed by its listeners, or here in either error callback.
     */
    private void cashInByPaypal(final CashInOptionEntity optionEntity) {
        OkGo.<PaypalOrderResult>post(ApiConstant.getLotusPaypalCreateOrder())
                .tag(this)
                .params("productId", optionEntity.getProductid())
                .execute(new RetInfoCallback<PaypalOrderResult>() {
                    @Override
                    public void onStart(Request<PaypalOrderResult, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<PaypalOrderResult> response) {
                        final PaypalOrderResult orderResult = response.body();
                        FloatWindowManager.getInstance().hideFloatVideoWindow();
                        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
                        if (!isFinishing() && orderResult != null) {
                            initPaypalSDK(orderResult, optionEntity);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Response<PaypalOrderResult> response) {
                        super.onError(response);
                        dismissLoadingDialog();
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    /**
     * Requests a unified order for the amount in hundredths; floating windows are closed on any
     * success response, even one the server rejects. With retval 'ok' and an order entity,
     * WechatPayManager is called with the order's signed fields and mPayListener, whose callbacks
     * dismiss the dialog; a missing WeChat app dismisses it through noInstall. A server rejection
     * only toasts reterr.
     */
    private void cashInByWeixin(final int cashInECoinAmount) {
        OkGo.<WeixinOrderResult>post(ApiConstant.getUnifiedOrder())//拉取微信下单信息
                .tag(this)
                .params("amount", "" + cashInECoinAmount)
                .execute(new JsonCallBack<WeixinOrderResult>() {
                    @Override
                    public void onStart(Request<WeixinOrderResult, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<WeixinOrderResult> response) {
                        FloatWindowManager.getInstance().hideFloatVideoWindow();
                        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
                        WeixinOrderResult result = response.body();
                        if (!isFinishing() && result != null) {
                            WeixinOrderEntity wxOrder = result.getRetinfo();
                            if ("ok".equals(result.getRetval()) && wxOrder != null) {
                                WechatPayManager pm = new WechatPayManager(YZBApplication.getApp(), new WechatBaseManager.NoInstallWeiXinListener() {
                                    @Override
                                    public void noInstall() {
                                        dismissLoadingDialog();
                                    }
                                });
                                pm.pay(wxOrder.getAppid(), wxOrder.getPartnerid(), wxOrder.getPrepayid(), wxOrder.getPackageX(),
                                        wxOrder.getNoncestr(), wxOrder.getTimestamp(), wxOrder.getSign(), mPayListener);
                            } else {
                                SingleToast.show(mActivity, result.getReterr());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<WeixinOrderResult> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            SingleToast.show(mActivity, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {

                        }
                    }
                });
    }

    /**
     * 拉取支付宝的下单信息
     *
     * @param cashInECoinAmount 充值金额
     */
    private void cashInByAlipay(final int cashInECoinAmount) {
        // Sends the user number with the amount in hundredths. On an 'ok' reply with an order,
        // AlipayHelper receives the activity and mHandler, so the final result arrives later
        // through MyHandler; the dialog is dismissed in onFinish whatever the outcome.
        OkGo.<AlipayOrderResult>post(ApiConstant.getALIPAY())
                .tag(this)
                .params("name", mPref.getUserNumber())
                .params("amount", "" + cashInECoinAmount)
                .execute(new JsonCallBack<AlipayOrderResult>() {
                    @Override
                    public void onStart(Request<AlipayOrderResult, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);//拉取订单数据
                        Log.i("Chosen", "请求开始");
                    }

                    @Override
                    public void onSuccess(Response<AlipayOrderResult> response) {
                        Log.i("Chosen", "请求成功");
                        // Floating video windows are closed before the payment starts, as in the
                        // other two channels.
                        FloatWindowManager.getInstance().hideFloatVideoWindow();
                        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
                        AlipayOrderResult result = response.body();
                        if (!isFinishing() && result != null) {
                            AlipayOrderEntity alipayOrder = result.getRetinfo();//支付订单相关信息
                            if ("ok".equals(result.getRetval()) && alipayOrder != null) {
                                AlipayHelper alipayHelper = new AlipayHelper(mActivity, mHandler);
                                alipayHelper.aliPay(alipayOrder);
                            } else {
                                SingleToast.show(mActivity, result.getReterr());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AlipayOrderResult> response) {
                        Log.i("Chosen", "请求失败");
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.show(mActivity, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.i("Chosen", "请求结束");
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }
}
