/*
 * Shows the user's withdrawable balance and today's limit, and routes them to certification, bank
 * binding, the withdrawal confirmation or the record list depending on the server's answer.
 * loadData posts one cash-info request, and its result picks one of three branches: show the
 * uncertified layout, open the bank-binding screen for a result, or fill in the amounts. A
 * "cash_out_sucess" broadcast sets isBindBank and reruns the same request. When the binding screen
 * returns, the activity finishes unless that broadcast arrived first. The receiver is registered
 * in initViews and unregistered in onDestroy.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.third_cash_out.BindBankInfoEntity;
import com.valvivio.video.bean.third_cash_out.CashOutEntity;
import com.valvivio.video.bean.third_cash_out.MyCashInfoEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.gift.workers.SimpleAnimationListener;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我可提现的activity
 */

public class MyTotalCashOutActivity extends BaseInjectActivity {

    private static final String TAG = "MyTotalCashOutActivity";

    public static final String THIRD_CASH_OUT = "third_cash_out_record";
    public static final String AVAILABLE_AMOUNT = "available_amount";
    public static final String THIRD_ACCOUNT_NAME = "third_account_name";
    /**
     * Request code for the bank-binding screen, matched in onActivityResult.
     */
    private static final int FIRST_BIND_BANK = 0x789;
    @BindView(R.id.tv_title_fun)
    TextView commonRightTv;
    @BindView(R.id.crash_tv)
    TextView mCrash;
    @BindView(R.id.today_rise_crash_tv)
    TextView todayCrash;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.rise_cash_btn)
    Button CrashBtn;
    @BindView(R.id.toast_tv)
    TextView toastTv;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.no_certification_layout)
    View noCertification;
    @BindView(R.id.certification_layout)
    View Certification;

    /**
     * Today's withdrawable amount as the server sends it, in hundredths, for example 5000 is shown
     * as "50.00"; it is passed on unchanged to the confirmation screen.
     */
    private long mLimitCash;
    /**
     * Copied from the server's info; while false, the withdraw button only flashes the reason text
     * instead of opening the confirmation screen.
     */
    private boolean isAvailable = false;
    /**
     * Set only by the broadcast receiver; it decides whether returning from the binding screen
     * keeps this screen open.
     */
    private boolean isBindBank = false;
    private BindBankInfoEntity bankEntity = new BindBankInfoEntity();

    @SuppressWarnings({"uncheck", "unused"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        // Messages that arrive after finish() or as null are dropped before any dispatch.
        if (isFinishing() || null == message) {
            return;
        }
        switch (message.getWhat()) {
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FIRST_BIND_BANK) {
            // Backing out of the binding screen without the success broadcast leaves nothing to
            // show here, so the activity closes.
            if (!isBindBank) {
                finish();
            }
        }
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregisterReceiver throws for a receiver that was never registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cash_out_sucess");
        registerReceiver(broadcastReceiver, filter);

        commonTitle.setText(R.string.tripartite_cash_out);
        commonRightTv.setText(R.string.cash_out_record);
        // The record link stays hidden until the server reports the certified state.
        commonRightTv.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tripartite_proposal;
    }

    @Override
    protected void loadData() {
        getUserLimitCrash();
    }


    /**
     * Shared by loadData and the broadcast receiver, so a successful binding refreshes the screen
     * through the same branches.
     */
    private void getUserLimitCrash() {
        PostRequest<MyCashInfoEntity> request = OkGo
                .<MyCashInfoEntity>post(ApiConstant.getLotusCashInfo())
                .tag(this);

        request.executeLotus(new LotusCallback<MyCashInfoEntity>() {
            @Override
            public void onStart(Request<MyCashInfoEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onSuccess(Response<MyCashInfoEntity> response) {

                MyCashInfoEntity result = response.body();

                // The loading dialog is still dismissed in onFinish when this returns early.
                if (null == result || isFinishing()) {
                    return;
                }

                int code = result.getCode();
                // Code 1 shows only the uncertified layout; code 2 opens the binding screen with
                // the account name; any other code shows the amounts.
                if (code == 1) {
                    noCertification.setVisibility(View.VISIBLE);
                    Certification.setVisibility(View.GONE);
                    commonRightTv.setVisibility(View.GONE);
                } else if (code == 2) {
                    Intent bindBankIntent = new Intent(MyTotalCashOutActivity.this, SaveBlankActivity.class);
                    startActivityForResult(bindBankIntent.putExtra(THIRD_ACCOUNT_NAME, result.getAccountName()), FIRST_BIND_BANK);
                    overridePendingTransition(0, 0);
                } else {
                    Certification.setVisibility(View.VISIBLE);
                    commonRightTv.setVisibility(View.VISIBLE);
                    noCertification.setVisibility(View.GONE);
                    // Without a bank card the certified layout is shown but the amounts, limit and
                    // availability keep their previous values.
                    if (result.getBankCard() != null) {
                        bankEntity = result.getBankCard();
                        bankEntity.setAccountName(result.getAccountName());
                        CashOutEntity info = result.getInfo();
                        mLimitCash = info.getAvailableAmount();
                        isAvailable = info.getAvailable();
                        updateView(info.getTotalAmount(), mLimitCash, info.getUnavailableReason());
                    }
                }

            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                if (!isFinishing()) {
                    SingleToast.showGray(MyTotalCashOutActivity.this, message);
                }
                // Unlike onFinish, this dismisses the dialog even while finishing.
                dismissLoadingDialog();
            }

            @Override
            public void onError(Response<MyCashInfoEntity> response) {
                super.onError(response);
                if (!isFinishing()) {
                    SingleToast.showGray(MyTotalCashOutActivity.this, R.string.msg_network_bad_check_retry);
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

    private void updateView(long cashValue, long limitCash, String reason) {
        toastTv.setText(reason);
        // Two fixed decimals with at least one integer digit: 12345 becomes "123.45" and 5 becomes
        // "0.05".
        DecimalFormat format = new DecimalFormat("#0.00");
        mCrash.setText("" + format.format(cashValue / 100.0f));
        todayCrash.setText(getResources().getString(R.string.today_rise_limit_cash) + format.format((float) limitCash / 100f)
                + getResources().getString(R.string.crash_tag));
    }

    @OnClick({R.id.certifBtn, R.id.tv_title_fun, R.id.rise_cash_btn, R.id.iv_common_back})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.certifBtn:
                jumpCertification();
                break;
            case R.id.rise_cash_btn:
                // The reason text set by updateView is what the user sees when withdrawal is
                // unavailable.
                if (!isAvailable) {
                    showThumbsupTreadAnimation(toastTv);
                } else {
                    // The bank entity carries the account name copied in onSuccess; mLimitCash is
                    // sent still in hundredths.
                    startActivity(new Intent(this, ComfirmBlankActivity.class).putExtra("bank_info", bankEntity).putExtra(AVAILABLE_AMOUNT, mLimitCash));
                }
                break;
            case R.id.tv_title_fun:
                Intent cashout = new Intent(this, ThirdPayRecordActivity.class);
                cashout.putExtra("extra_activity_type", THIRD_CASH_OUT);
                startActivity(cashout);
                break;
            case R.id.iv_common_back:
                finish();
                break;

        }
    }


    /*做动画*/
    private void showThumbsupTreadAnimation(final View view) {
        // The text is made visible for the 5000 ms run; when it ends, the listener restores full
        // alpha and hides it again.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator flyAnimator = ObjectAnimator.ofPropertyValuesHolder(view);
        flyAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1.0f);
                view.setVisibility(View.GONE);
            }
        });
        flyAnimator.setDuration(5000);
        flyAnimator.start();
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the one action registered in initViews is expected, and any other action is
            // ignored.
            if (null != intent && intent.getAction().equals("cash_out_sucess")) {
                if (isFinishing()) {
                    return;
                }
                isBindBank = true;
                getUserLimitCrash();
            }
        }
    };

    private void jumpCertification() {
        // The certification page address is read from stored preferences at click time, so an
        // empty stored value opens the web view without a usable page.
        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                .withUrl(Preferences.getInstance(getApplication()).getString("key_param_certifacation_url"))
                .withType(14)
                .withTitle(getString(R.string.attestation_name)));
    }

    @Override
    protected void onDestroy() {
        mIsCancelRequestAfterDestroy = false;
        // Unregistering before super.onDestroy stops broadcasts from starting requests for a
        // destroyed activity.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
