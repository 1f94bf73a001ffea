/*
 * Lets the user add a new payout bank card or edit an existing one, protected by an SMS code.
 * initViews picks the mode from the "extra_bank" extra and pre-fills fields in edit mode, and
 * loadData finds the user's phone number. The code button sends an SMS request whose reply stores
 * mSmsId, and the bank row opens BankSearchActivity, whose result fills the bank name and code.
 * Save posts every field with mSmsId, plus cardId in edit mode. On success it returns the saved
 * card with RESULT_OK, broadcasts "cash_out_sucess" and finishes.
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.valvivio.video.bean.third_cash_out.BankBranchInfoEntity;
import com.valvivio.video.bean.third_cash_out.BindBankInfoEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.TimeButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:  三方支付 保存或修改银行卡
 */
public class SaveBlankActivity extends BaseInjectActivity {

    //间隔时间差
    public static final int DELAY = 2000;

    /**
     * Request code for BankSearchActivity; onActivityResult reads the picked bank only when the
     * result carries this code.
     */
    private static final int SEARCH_BANK = 291;

    /**
     * Same value as the literal "bank_info" key under which EditBlankInfo returns the saved card
     * to the caller.
     */
    public static final String BANK_INFO = "bank_info";

    /**
     * Extra key that carries the typed card number to BankSearchActivity.
     */
    public static final String BANK_NUMBER = "bank_number";

    private static final String TAG = "SaveBlankActivity";


    /**
     * Set from the SMS send reply and posted as smsId on save; it stays 0 until a send has
     * succeeded.
     */
    private int mSmsId;

    /**
     * Static, so every instance of this activity in the process shares one throttle timestamp for
     * the code button.
     */
    private static long lastClickTime;

    /**
     * Set by getUserPhone from the phone auth token; sendVerifyCode prepends
     * ApiConstant.VALUE_COUNTRY_CODE before sending it.
     */
    private String mPhoneNumber;

    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.verification_et)
    EditText verifyEt;
    @BindView(R.id.blank_num_et)
    EditText blankNumEt;
    /**
     * A TextView, not an EditText: it is filled from the edit entity or from the picked bank,
     * never typed into.
     */
    @BindView(R.id.blank_name_et)
    TextView blankNameEt;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.save_blank)
    Button saveBtn;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    /**
     * Holds the bank code; onActivityResult fills it from the picked bank's number.
     */
    @BindView(R.id.blank_type_code_et)
    TextView blankCodeEt;
    @BindView(R.id.accountNameTv)
    TextView accountTv;
    /**
     * Hidden for a new card and shown once a bank is picked or an existing card is loaded.
     */
    @BindView(R.id.bank_code_layout)
    LinearLayout bankCodeLayout;
    /**
     * Shows the masked phone number after a code has been sent.
     */
    @BindView(R.id.toast_content)
    TextView successTv;

    /**
     * Set only in edit mode; when non-empty EditBlankInfo sends it as cardId, and a new card sends
     * no cardId at all.
     */
    private String cardId;

    /**
     * Runs on the main thread once registerEventBus has been called in initViews; it returns early
     * while finishing or for a null message and otherwise takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) return;
        message.getWhat();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_save_blank_card;
    }

    @Override
    protected void initViews() {

        // Sizes the spacer to the status bar height.
        setStatusHeight(vStatusSpace);
        registerEventBus();

        //判断是 保存 还是 修改
        BindBankInfoEntity entity = (BindBankInfoEntity) getIntent().getSerializableExtra("extra_bank");

        // Edit mode needs both a non-null entity and a non-empty account name; an entity with an
        // empty name falls through to new-card mode.
        if (entity != null && !TextUtils.isEmpty(entity.getAccountName())) {
            commonTitle.setText(R.string.change_blank);
            accountTv.setText(entity.getAccountName());
            blankNumEt.setText(entity.getAccountNo());
            blankNameEt.setText(entity.getOpenBankName());
            // The same color change is applied when a bank is picked in onActivityResult.
            blankNameEt.setTextColor(getResources().getColor(R.color.color_0));

            blankCodeEt.setText(entity.getOpenBankNo());
            bankCodeLayout.setVisibility(View.VISIBLE);
            // The numeric id is kept as a string so EditBlankInfo can test it with
            // TextUtils.isEmpty.
            cardId = String.valueOf(entity.getId());
        } else {
            commonTitle.setText(R.string.tripartite_cash_out);
            // Stays hidden until onActivityResult shows it after a bank is chosen.
            bankCodeLayout.setVisibility(View.GONE);

        }

        // Runs after the edit-mode branch, so a non-empty "third_account_name" replaces the
        // account name taken from the entity.
        String account = getIntent().getStringExtra("third_account_name");
        if (!TextUtils.isEmpty(account)) {
            accountTv.setText(account);
        }


        // Attached to the card number, verification code and bank code fields. The bank name is
        // also checked in isNotEmpty, and the button is re-checked once a picked bank sets it.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Every edit to any watched field re-runs the full four-field check, so clearing one
            // field disables the button again.
            @Override
            public void afterTextChanged(Editable s) {
                //内容都不为空后，才激活提交按钮
                if (isNotEmpty()) {
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setEnabled(false);
                }
            }
        };

        blankNumEt.addTextChangedListener(watcher);
        verifyEt.addTextChangedListener(watcher);
        blankCodeEt.addTextChangedListener(watcher);


    }

    //只有填写内容不为空，才能激活提交按钮
    private boolean isNotEmpty() {
        // Each value is trimmed first, so a field holding only spaces counts as empty and keeps
        // the button disabled.
        if (!TextUtils.isEmpty(blankNumEt.getText().toString().trim())
                && !TextUtils.isEmpty(blankNameEt.getText().toString().trim())
                && !TextUtils.isEmpty(verifyEt.getText().toString().trim())
                && !TextUtils.isEmpty(blankCodeEt.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    @Override
    protected void loadData() {
        // getUserPhone tolerates a null user and then leaves mPhoneNumber unset.
        User user = YZBApplication.getUser_2();
        getUserPhone(user);
    }

    /**
     * 发送手机验证码
     */
    private void sendVerifyCode() {
        HttpParams params = new HttpParams();
        // The same random double goes into the digest and into the "random" param, so the sign and
        // the sent params are built from one value.
        double temp = Math.random();
        String key = "<APP_KEY>";
        // Digest input order is key, signing string, random value, then country code plus phone;
        // any change to this order changes the sign.
        String md5 = Utils.getMD5(key + "<SMS_SIGN_SECRET>" + temp + ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber);
        params.put("phone", ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber);
        params.put("appkey", key);
        params.put("random", String.valueOf(temp));
        params.put("sign", md5);
        params.put("type", "6");
        // Tagging the request with this activity lets OkGo match it to this screen by tag.
        OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<SendCodeEntity>() {

                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity result = response.body();
                        // Skips updates once the activity is finishing, because the reply can
                        // arrive after the screen is closed.
                        if (result != null && !isFinishing()) {
                            mSmsId = result.getSms_id();
                            // Keeps the first three digits and everything from index 7 on, e.g.
                            // "13812345678" shows as "138****5678"; the number needs at least 7
                            // characters.
                            successTv.setText(getResources().getString(R.string.verify_code_send) +
                                    mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(7));
                            successTv.setVisibility(View.VISIBLE);
                            // The countdown starts only after the server accepts the send, not
                            // when the button is tapped.
                            verifyBtn.startTime();
                        }
                    }

                    @Override
                    public void onError(Response<SendCodeEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.showGray(SaveBlankActivity.this, R.string.msg_network_bad_check_retry);
                            // Stops any running countdown and restores the button label so the
                            // user can ask again.
                            verifyBtn.clearTimer();
                            verifyBtn.setText(R.string.get_verification);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retcode, String reterr) {
                        super.onErrorInfo(retcode, reterr);
                        if (!isFinishing()) {
                            // The server's URL-encoded message is preferred and decoded as UTF-8;
                            // the retcode is checked only when that message is empty, and codes
                            // other than the two below show nothing.
                            if (!TextUtils.isEmpty(reterr)) {
                                try {
                                    SingleToast.showGray(getApplicationContext(), URLDecoder.decode(reterr, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else if (retcode.equals("E_SMS_INTERVAL")) {
                                SingleToast.showGray(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                            } else if (retcode.equals("E_SMS_SERVICE")) {
                                SingleToast.showGray(getApplicationContext(), R.string.msg_server_exception_retry);
                            }
                        }
                    }
                });
    }


    @Override
    @OnClick({R.id.blankLayout, R.id.new_time_btn, R.id.save_blank, R.id.iv_common_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.blankLayout:
                String bank = blankNumEt.getText().toString();
                // The raw, untrimmed card number must be longer than 9 characters: 9 digits are
                // rejected and 10 are accepted.
                if (TextUtils.isEmpty(bank) || bank.length() <= 9) {
                    SingleToast.showGray(this, R.string.input_bank_error);
                    return;
                }
                startActivityForResult(new Intent(SaveBlankActivity.this, BankSearchActivity.class).
                        putExtra(BANK_NUMBER, blankNumEt.getText().toString()), SEARCH_BANK);
                break;
            case R.id.new_time_btn:
                long current = System.currentTimeMillis();
                // Taps within 2000 ms of the last accepted tap are dropped, e.g. taps at 0, 1500
                // and 2500 ms send at 0 and 2500. lastClickTime starts at 0, so the first tap
                // always passes, and it is stamped before the request, so a failed send still
                // blocks retries for 2 s.
                if (current - lastClickTime > DELAY) {
                    lastClickTime = current;
                    sendVerifyCode();

                }
                break;
            case R.id.save_blank:
                // No further checks run here; the button can only be tapped after isNotEmpty has
                // enabled it.
                EditBlankInfo();
                break;
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    private void getUserPhone(User user) {
        if (user != null) {
            // Every auth entry is scanned, so if several have type "phone" the last one wins.
            for (User.AuthEntity authEntity : user.getAuth()) {
                if ("phone".equals(authEntity.getType())) {
                    String[] numbers = StringUtil.parseFullPhoneNumber(authEntity.getToken());
                    // Uses the second part of the parsed number when parsing yields more than one
                    // part, and otherwise the raw token.
                    mPhoneNumber = numbers.length > 1 ? numbers[1] : authEntity.getToken();
                }
            }
        }
    }


    //新增或修改 银行卡信息
    private void EditBlankInfo() {
        HttpParams params = new HttpParams();

        // All text values are trimmed, matching the checks in isNotEmpty.
        params.put("accountNo", blankNumEt.getText().toString().trim());
        params.put("openBankName", blankNameEt.getText().toString().trim());
        params.put("openBankNo", blankCodeEt.getText().toString().trim());
        params.put("smsCode", verifyEt.getText().toString().trim());
        // Posted as an int; it is 0 if no code was ever sent successfully.
        params.put("smsId", mSmsId);
        params.put("accountName", accountTv.getText().toString().trim());

        if (!TextUtils.isEmpty(cardId)) {
            params.put("cardId", cardId);
        }

        OkGo.<BindBankInfoEntity>post(ApiConstant.getLotusCashCardBind())
                .tag(this)
                .params(params)
                .executeLotus(new LotusCallback<BindBankInfoEntity>() {


                    @Override
                    public void onStart(Request<BindBankInfoEntity, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is closed in onFinish, and also in
                        // onLotusError.
                        showLoadingDialog(R.string.loading_data, false, true);

                    }


                    @Override
                    public void onSuccess(Response<BindBankInfoEntity> response) {
                        BindBankInfoEntity result = response.body();
                        // A reply without an account name is treated as no success: the screen
                        // stays open and shows nothing.
                        if (result != null && !isFinishing() && !TextUtils.isEmpty(result.getAccountName())) {
                            Intent backIntent = new Intent();
                            backIntent.putExtra("bank_info", result);
                            setResult(RESULT_OK, backIntent);
                            // The same broadcast action that SucCashOutActivity sends on confirm.
                            sendBroadcast(new Intent("cash_out_sucess"));
                            finish();
                        }
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        if (!isFinishing()) {
                            Logger.e("lotusError==", "" + code + "==message==" + message);
                            SingleToast.showGray(SaveBlankActivity.this, message);
                        }
                        // Dismissed even while finishing, unlike the guarded dismissal in
                        // onFinish.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Response<BindBankInfoEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.showGray(SaveBlankActivity.this, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Skipped once the activity is finishing, for example after onSuccess has
                        // called finish.
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to SEARCH_BANK is handled; the picked bank comes in the
        // "choose_bank" extra.
        if (requestCode == SEARCH_BANK) {
            if (resultCode == RESULT_OK) {
                BankBranchInfoEntity entity = (BankBranchInfoEntity) data.getSerializableExtra("choose_bank");
                if (entity != null) {
                    blankCodeEt.setText(String.valueOf(entity.getNumber()));
                    // The branch name is preferred; the bank name is used when the branch name is
                    // empty.
                    if (!TextUtils.isEmpty(entity.getBranchname())) {
                        blankNameEt.setText(entity.getBranchname());
                    } else {
                        blankNameEt.setText(entity.getBankname());
                    }

                    blankNameEt.setTextColor(getResources().getColor(R.color.color_0));
                    // blankCodeEt's watcher already ran above, before the bank name was set, so
                    // the check is repeated here with both values in place.
                    saveBtn.setEnabled(isNotEmpty());
                    // Shows the code row, which is hidden for a new card until this point.
                    bankCodeLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
