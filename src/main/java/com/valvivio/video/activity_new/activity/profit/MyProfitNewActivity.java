/*
 * Shows the user's cash earnings and today's withdrawal limit, and routes to the withdrawal,
 * exchange, record and FAQ screens. Amounts arrive as whole hundredths and are shown with two
 * decimals. Values start from the launching intent's extras and are replaced by the asset request,
 * which runs on every onStart and again from loadData when both the cash and limit extras are
 * zero. Each result goes through updateView, which also records the amount checked by the
 * withdrawal buttons. A second request decides whether the Alipay withdrawal goes straight to its
 * screen or to phone binding first.
 */
package com.valvivio.video.activity_new.activity.profit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity.AliPayCashOutActivity;
import com.valvivio.video.activity.CashOutBindPhoneActivity;
import com.valvivio.video.activity.ExchangeCoinsActivity;
import com.valvivio.video.activity_new.activity.PayRecordActivity;
import com.valvivio.video.activity_new.activity.tripartite.MyTotalCashOutActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.JsonParserUtil;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.WebViewIntentUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收益页面
 */
public class MyProfitNewActivity extends BaseInjectActivity {
    private static final String TAG = "MyProfitNewActivity";
    public static final String EXTRA_RISE_CASH = "extra_rise_cash";
    public static final String EXTRA_CASH_OUT_FEE_RATE = "extra_cash_out_fee_rate";
    public static final String EXTRA_CASH_OUT_ENABLED = "extra_cash_out_enable";
    public static final String EXTRA_CASH_OUT_LIMIT = "extra_cash_out_limit";
    public static final String EXTRA_RICE_COUNT = "extra_rice_count";
    @BindView(R.id.tv_title_fun)
    TextView commonRightTv;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;

    @BindView(R.id.crash_tv)
    TextView mCrash;
    @BindView(R.id.today_rise_crash_tv)
    TextView todayCrash;
    @BindView(R.id.rise_ali_cash_btn)
    Button aliCrashBtn;
    @BindView(R.id.rise_bank_cash_btn)
    Button bankCrashBtn;
    @BindView(R.id.rise_cash_btn)
    Button wxCrashBtn;//申请提现
    @BindView(R.id.money_exchange_btn)
    Button exChangeBtn;
    @BindView(R.id.tv_service_qq)
    TextView mTvServiceQQ;

    private Preferences pref;
    /**
     * Cash amount last passed to updateView, in hundredths; both cash-out buttons refuse amounts
     * below 200.
     */
    private long mRiseCashAmount;
    /**
     * Set only by getAlipay, and only to "ok", when the server's retval is "ok"; any non-empty
     * value sends the Alipay button to the cash-out screen instead of phone binding.
     */
    private String mAliPayName;
    /**
     * A non-empty preference value shows the bank withdrawal or exchange button; an empty or
     * absent value hides it.
     */
    private String appWithDrawSwitch;//银行提现
    private String exchangeSwitch;//印币兑换
    private long mCashValue;
    private int mLimitCash;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        // Ignores events once the activity is finishing or when no message is given.
        if (isFinishing() || msg == null) return;

        msg.getWhat();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes assets each time the screen becomes visible, so the values are current again
        // when the user returns from a screen opened here.
        getUserLimitCrash();
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();

        commonTitle.setText(R.string.my_profit);
        commonRightTv.setText(R.string.cash_out_record);
        // pref must be set here because loadData reads the withdrawal and exchange switches
        // through it.
        pref = Preferences.getInstance(getApplicationContext());

        // The screen shows a notice and closes when isRecordActivityLive is true.
        if (YZBApplication.getApp().isRecordActivityLive()) {
            Toast.makeText(this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void loadData() {
        boolean cashEnabled = getIntent().getBooleanExtra(EXTRA_CASH_OUT_ENABLED, false);
        // EXTRA_RISE_CASH is read as an int and widened into the long field; a missing extra
        // yields 0.
        mCashValue = getIntent().getIntExtra(EXTRA_RISE_CASH, 0);
        mLimitCash = getIntent().getIntExtra(EXTRA_CASH_OUT_LIMIT, 0);

        updateView(mCashValue, mLimitCash, cashEnabled);

        //如果前台未返回提现限制等信息，重新拉取账户信息
        if (mCashValue == 0 && mLimitCash == 0) {
            // Both values at zero is taken to mean the caller sent no asset data, so a fresh fetch
            // is made; onStart also fetches, so the asset request can be issued twice.
            getUserLimitCrash();
        }

        //隐藏支付宝提现
        aliCrashBtn.setVisibility(View.GONE);

        // The switch is a stored string; only whether it is empty matters, not its content.
        appWithDrawSwitch = pref.getString("key_app_withdraw");
        if (!TextUtils.isEmpty(appWithDrawSwitch)) {
            bankCrashBtn.setVisibility(View.VISIBLE);
        } else {
            bankCrashBtn.setVisibility(View.GONE);
        }
        exchangeSwitch = pref.getString("key_exchange_coins");

        if (!TextUtils.isEmpty(exchangeSwitch)) {
            exChangeBtn.setVisibility(View.VISIBLE);
        } else {
            exChangeBtn.setVisibility(View.GONE);
        }

        // Fetches the Alipay status so mAliPayName can be set; until the reply arrives, the Alipay
        // click takes the phone-binding path.
        getAlipay();
    }

    private void getUserLimitCrash() {
        // The request is tagged with the activity, which lets OkGo cancel it by that tag.
        OkGo.<MyAssetEntity>get(ApiConstant.getAsset()).tag(this).execute(new RetInfoCallback<MyAssetEntity>() {
            @Override
            public void onStart(Request<MyAssetEntity, ? extends Request> request) {
                super.onStart(request);
                // Shows a loading dialog for the length of the request; onFinish dismisses it
                // after success or failure.
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onSuccess(Response<MyAssetEntity> response) {
                MyAssetEntity entity = response.body();
                // Skips the update when the activity is closing or the body is empty, so no views
                // of a finishing screen are touched.
                if (!isFinishing() && entity != null) {
                    Preferences pref = Preferences.getInstance(getApplicationContext());
                    // Caches the barley and e-coin balances in preferences; this screen does not
                    // display them.
                    pref.putLong("key_param_asset_barley_account", entity.getBarley());
                    pref.putLong("key_param_asset_e_coin_account", entity.getEcoin());
                    // Cash-out is enabled only when cashstatus is exactly 1.
                    boolean cashEnabled = entity.getCashstatus() == 1;
                    mLimitCash = entity.getLimitcash();
                    mCashValue = entity.getCash();
                    updateView(mCashValue, mLimitCash, cashEnabled);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_profit_new;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so the base class sees it during its own teardown.
        mIsCancelRequestAfterDestroy = false;
        super.onDestroy();
    }

    /**
     * 更新VIew
     *
     * @param cash      现金收益
     * @param limitCash 提现限制金额
     */
    private void updateView(long cash, int limitCash, boolean cashEnabled) {
        mRiseCashAmount = cash;
        // "#0.00" keeps at least one integer digit and exactly two decimals: cash 5 gives 5/100f =
        // 0.05, shown as "0.05", and limitCash 150000 gives "1500.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        mCrash.setText("" + df.format(cash / 100f));
        todayCrash.setText(getResources().getString(R.string.today_rise_limit_cash) + df.format(limitCash / 100f) + getResources().getString(R.string.crash_tag));
        // Only enables or disables the exchange button; loadData decides separately whether it is
        // visible, from the exchange switch.
        exChangeBtn.setEnabled(cashEnabled);
    }

    @OnClick({R.id.iv_common_back, R.id.rise_ali_cash_btn, R.id.rise_bank_cash_btn, R.id.rise_cash_btn,
            R.id.qaq, R.id.tv_title_fun,
            R.id.money_exchange_btn})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_title_fun:
                Intent intent = new Intent(this, PayRecordActivity.class);
                // This extra value opens the record screen in its cash-out mode.
                intent.putExtra("extra_activity_type", "cash_out_record");
                startActivity(intent);
                break;
            case R.id.rise_ali_cash_btn://支付宝提现
                // 200 hundredths is 2.00 in the displayed unit; for example, a cash value of 199
                // shows as "1.99" and only gets the too-little toast.
                if (mRiseCashAmount < 200) {
                    SingleToast.show(getApplicationContext(), R.string.msg_cash_out_too_little);
                } else {
                    if (!TextUtils.isEmpty(mAliPayName)) {
                        Intent intentai = new Intent(this, AliPayCashOutActivity.class);
                        intentai.putExtra("extra_key_account_typE", "2");
                        startActivity(intentai);
                    } else {
                        startActivity(new Intent(this, CashOutBindPhoneActivity.class));
                    }
                }
                break;
            case R.id.rise_bank_cash_btn://银行提现
                startActivity(new Intent(this, MyTotalCashOutActivity.class));
                break;
            case R.id.rise_cash_btn:
                if (mRiseCashAmount < 200) {
                    SingleToast.show(getApplicationContext(), R.string.msg_cash_out_too_little);
                } else {
                    String cashOutInfoUrl = Preferences.getInstance(this).getString("key_param_user_cashout_info");
                    // With no stored cash-out page URL, a click above the threshold does nothing.
                    if (!TextUtils.isEmpty(cashOutInfoUrl)) {
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withTitle(getString(R.string.rise_cash))
                                .withUrl(cashOutInfoUrl));
                    }
                }
                break;
            case R.id.qaq:
                Preferences pref = Preferences.getInstance(getApplicationContext());
                String url = pref.getString("key_param_pay_faq_url");
                WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                        .withUrl(url)
                        .withTitle(getString(R.string.faq))
                        .withSpecialType(5)
                        .withType(15));
                break;
            case R.id.money_exchange_btn:
                Intent i = new Intent(getApplicationContext(), ExchangeCoinsActivity.class);
                // Passes mCashValue, a long, to the exchange screen under the cash-out limit key.
                i.putExtra(MyProfitNewActivity.EXTRA_CASH_OUT_LIMIT, mCashValue);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * 获取支付宝信息
     */
    private void getAlipay() {
        OkGo.<String>get(ApiConstant.getAlipayPrepare()).tag(this)
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String alipayCashOut = response.body();
                        Logger.e(TAG, alipayCashOut + "==result");

                        if (alipayCashOut != null && !isFinishing()) {
                            String retODesc = JsonParserUtil.getString(alipayCashOut, "retval");
                            // Any retval other than "ok" leaves mAliPayName unchanged, so an
                            // earlier "ok" stays.
                            if ("ok".equals(retODesc)) {
                                mAliPayName = retODesc;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        // Server-reported errors are handed to RequestUtil.handleRequestFailed
                        // with the error text.
                        RequestUtil.handleRequestFailed(reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This request opens no dialog of its own, so this dismiss can close the
                        // one shown by getUserLimitCrash if that request is still running.
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }
}
