/*
 * Runs the final step of a third-party cash-out: it shows the bank card and available amount
 * passed in by the caller, requests an SMS code for the user's bound phone, and submits the
 * withdrawal. loadData reads the phone number, the card and the amount in cents. sendVerifyCode
 * stores the returned SMS id, which getCashOut later sends along with the typed code, the full
 * amount and the card id. A successful submit opens SucCashOutActivity and closes this screen; a
 * failure shows the server message in a fading error label. Picking another card goes through
 * SaveBlankActivity and comes back through onActivityResult.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.third_cash_out.BindBankInfoEntity;
import com.valvivio.video.bean.third_cash_out.CashStatusEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.TimeButton;
import com.valvivio.video.view.gift.workers.SimpleAnimationListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * （三方提现）确定银行卡界面
 */
public class ComfirmBlankActivity extends BaseInjectActivity {
    private static final String TAG = ComfirmBlankActivity.class.getSimpleName();

    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.cash_out_tv)
    TextView cashAmount;
    @BindView(R.id.verification_et)
    EditText verifyEt;
    @BindView(R.id.toast_error_tv)
    TextView ErrorTv;
    @BindView(R.id.toast_content)
    TextView successTv;
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.blank_number_tv)
    TextView blankNumTv;
    @BindView(R.id.blank_name_tv)
    TextView blankNameTv;
    @BindView(R.id.comfirm_btn)
    Button comfirmBtn;
    /**
     * This is the intent key for the card passed in, and also the key the card picker must use
     * when it returns a new card.
     */
    public static final String BANK_INFO = "bank_info";
    private String mPhoneNumber;
    /**
     * This holds the id returned by the send-code request. It stays 0 until a code has been sent
     * successfully, and getCashOut sends whatever value it holds.
     */
    private int mSmsId;
    /**
     * This is the amount to withdraw in cents, taken from the "available_amount" extra, or 0 when
     * that extra is absent.
     */
    private long mLimitCash;

    /**
     * Because this field is static, the send-code throttle is shared by every instance of this
     * screen. Clicks at 10,000 ms and 11,500 ms send only once, since 1,500 is not above DELAY.
     */
    private static long lastClickTime;
    public static final int DELAY = 2000;
    private static final int CHANGE_BANK=35;
    /**
     * loadData replaces this with the card from the intent; the initial object only matters before
     * then.
     */
    private BindBankInfoEntity bankEntity=new BindBankInfoEntity();
    public static final String EXTRA_BANK="extra_bank";

    @OnClick({R.id.iv_common_back, R.id.new_time_btn, R.id.comfirm_btn,R.id.changeBlank_rl})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.new_time_btn:
                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) > DELAY) {
                    lastClickTime = currentTime;
                    sendVerifyCode();
                }
                break;
            case R.id.comfirm_btn:
                getCashOut();
                break;
            case R.id.changeBlank_rl:
                // The current card goes out under EXTRA_BANK, and the picked card is read back
                // under BANK_INFO with request code CHANGE_BANK.
                startActivityForResult(new Intent(this,SaveBlankActivity.class).putExtra(EXTRA_BANK,bankEntity),CHANGE_BANK);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        // Null messages, or messages that arrive while the screen is finishing, return early.
        if (isFinishing() || message == null) {
            return;
        }
        switch (message.getWhat()) {


        }
    }

    @Override
    protected void loadData() {
        // mPhoneNumber is filled from the logged-in user's phone auth entry; it stays null when
        // there is no user or no such entry.
        getUserPhone(YZBApplication.getUser_2());
        bankEntity = (BindBankInfoEntity) getIntent().getSerializableExtra(BANK_INFO);
        mLimitCash = getIntent().getLongExtra("available_amount", 0);
        // Without a card there is nothing to withdraw to, so the screen closes at once.
        if (bankEntity != null) {
            DecimalFormat df = new DecimalFormat("#0.00");
            // Cents become a two-decimal amount, so 250000 shows as 2500.00.
            cashAmount.setText(getResources().getString(R.string.crash_limit_amount) + df.format((float) mLimitCash / 100));
            blankNameTv.setText(bankEntity.getOpenBankName());
            blankNumTv.setText(bankEntity.getDisplayBankNo());
        } else {
            finish();
        }

    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText(R.string.tripartite_cash_out);
        verifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only while four or more characters are typed, so a
                // three-character code keeps it disabled.
                if (s.length() >= 4) {
                    comfirmBtn.setEnabled(true);
                } else {
                    comfirmBtn.setEnabled(false);
                }

            }
        });
    }

    /**
     * 获取来了验证码
     */
    private void sendVerifyCode() {
        HttpParams params = new HttpParams();
        int type = 7;
        double random = Math.random();
        // The sign is the MD5 of the app key, app secret, random value, country code and phone
        // number, joined in that order. The random value is also sent, so the same string can be
        // rebuilt from the request plus the secret.
        String string = "YOUR_APP_KEY" + "YOUR_APP_SECRET" + random + ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber;
        String sign = Utils.getMD5(string);
        params.put("phone", ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("random", random + "");
        params.put("sign", sign);
        params.put("type", String.valueOf(type));
        OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<SendCodeEntity>() {
                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity body = response.body();
                        if (body != null && !isFinishing()) {
                            mSmsId = body.getSms_id();
                            // The middle digits of the number are masked, so 12345678901 shows as
                            // 123****8901.
                            successTv.setText(getResources().getString(R.string.verify_code_send) + mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(7));
                            successTv.setVisibility(View.VISIBLE);
                            // The button's countdown starts only after the request has succeeded
                            // with a body.
                            verifyBtn.startTime();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<SendCodeEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.showGray(ComfirmBlankActivity.this, R.string.msg_network_bad_check_retry);
                            // On a network failure the countdown is cleared and the label
                            // restored, so the user can ask for a code again.
                            verifyBtn.clearTimer();
                            verifyBtn.setText(R.string.get_verification);
                        }
                    }

                    @Override
                    public void onErrorInfo(String resultValue, String resultError) {
                        super.onErrorInfo(resultValue, resultError);
                        if (!isFinishing()) {
                            // A URL-encoded error text from the server takes precedence. Only
                            // without it are the two known result codes mapped to local messages,
                            // and any other code shows nothing.
                            if (!TextUtils.isEmpty(resultError)) {
                                try {
                                    SingleToast.showGray(getApplicationContext(), URLDecoder.decode(resultError, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else if (resultValue.equals("E_SMS_INTERVAL")) {
                                SingleToast.showGray(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                            } else if (resultValue.equals("E_SMS_SERVICE")) {
                                SingleToast.showGray(getApplicationContext(), R.string.msg_server_exception_retry);
                            }
                        }
                    }
                });
    }

    //获取用户绑定手机号码
    private void getUserPhone(User usr) {
        if (usr != null) {
            List<User.AuthEntity> authList = usr.getAuth();
            // Every auth entry is checked, so if several have type "phone", the last one wins.
            for (User.AuthEntity auth : authList) {
                if ("phone".equals(auth.getType())) {
                    String[] values = StringUtil.parseFullPhoneNumber(auth.getToken());
                    // When parsing yields more than one part, the second part is used; otherwise
                    // the raw token is kept.
                    mPhoneNumber = values.length > 1 ? values[1] : auth.getToken();
                }
            }
        }
    }

    /**
     * 申请提现
     */
    private void getCashOut() {
        HttpParams params = new HttpParams();
        //短信验证码id
        params.put("smsId", mSmsId);
        //短信验证码
        params.put("smsCode", verifyEt.getText().toString().trim());
        //提现金额，单位分
        params.put("amount", mLimitCash + "");
        //银行卡
        params.put("cardId", bankEntity.getId() + "");
        // The request sends the whole available amount. The loading dialog opens in onStart and is
        // closed in onFinish or onLotusError.
        OkGo.<CashStatusEntity>post(ApiConstant.getLotusCashSubmit())
                .tag(this)
                .params(params)
                .executeLotus(new LotusCallback<CashStatusEntity>() {
                    @Override
                    public void onStart(Request<CashStatusEntity,
                            ? extends Request> request) {
                        super.onStart(request);

                        showLoadingDialog(R.string.loading_data, false, true);
                    }


                    @Override
                    public void onSuccess(Response<CashStatusEntity> response) {
                        CashStatusEntity body = response.body();
                        if (body != null && !isFinishing()) {
                            int status = body.getStatus();
                            String message = body.getMessage();
                            // Status 1 is the only success value; any other status shows the
                            // server's message in the error label.
                            if (status == 1) {
                                startActivity(new Intent(getApplicationContext(), SucCashOutActivity.class));
                                finish();
                            } else {
                                ErrorTv.setText(message);
                                showCashOutError(ErrorTv);
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<CashStatusEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.showGray(ComfirmBlankActivity.this, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        if (!isFinishing()) {
                            ErrorTv.setText(message);
                            showCashOutError(ErrorTv);
                        }
                        // Here the dialog is closed even while the screen is finishing, unlike in
                        // onFinish.
                        dismissLoadingDialog();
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
     * 错误显示动画
     *
     * @param view
     */
    private void showCashOutError(final View view) {

        // The label stays visible for the animator's 3-second run. It is then hidden, with its
        // alpha set back to 1 so the next error starts fully opaque.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view);
        animator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1);
                view.setVisibility(View.GONE);
            }
        });
        animator.setDuration(3000);
        animator.start();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cash_out_new;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHANGE_BANK:
                // Only a RESULT_OK return replaces the card and refreshes both labels; any other
                // result keeps the current card.
                if (RESULT_OK == resultCode) {
                    bankEntity = (BindBankInfoEntity)data.getSerializableExtra(BANK_INFO);
                    blankNameTv.setText(bankEntity.getOpenBankName());
                    blankNumTv.setText(bankEntity.getDisplayBankNo());
                }
                break;
        }
    }
}
