/*
 * Collects a phone number and an SMS code, checks the code with the server while it is typed, and
 * then opens AliPayBindActivity with the number and an account type. Tapping the time button reads
 * and validates the number, sends the SMS request and starts the countdown. A successful reply
 * stores sms_id. When four or more characters are typed, verifySms sends sms_id with the code and
 * enables submit if the reply has registered equal to 0. mPhoneNumber, mSmsId and mSmsCode are
 * shared across these callbacks. Changing the number disables submit again until the new number is
 * verified.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.JsonParserUtil;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.ValidateParam;
import com.valvivio.video.view.TimeButton;

public class CashOutBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = CashOutBindPhoneActivity.class.getSimpleName();

    private Button mSubmitBtn;
    private TimeButton mTimeButton;
    private EditText mVerificationEt;
    private EditText mPhoneNumberEt;

    private String mSmsId;
    private String mSmsCode;
    private String mPhoneNumber;
    /**
     * Account type passed on to the next screen; "1" is used when the intent gives none.
     */
    private String mType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_cash_out);
        // The extra key must match the callers' key exactly, including its letter case;
        // getStringExtra returns null when the key is absent, and the next line falls back to "1"
        // for null or empty.
        mType = getIntent().getStringExtra("extra_key_account_typE");
        if (TextUtils.isEmpty(mType)) mType = "1";

        mPhoneNumberEt = findViewById(R.id.edit_phones);

        mVerificationEt = findViewById(R.id.bp_verification_et);
        mSubmitBtn = findViewById(R.id.bp_submit_btn);
        mSubmitBtn.setOnClickListener(this);

        mTimeButton = findViewById(R.id.bp_time_btn);
        mTimeButton.setOnClickListener(this);

        // Verification runs on every change once the code has at least four characters, so typing
        // "12345" sends two requests, one at four characters and one at five.
        mVerificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSmsCode = s.toString();
                // mPhoneNumber is set only from the time button, so codes typed before any SMS
                // request never trigger verification.
                if (mSmsCode.length() >= 4 && !TextUtils.isEmpty(mPhoneNumber)) {
                    verifySms();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setTitle(R.string.bind_phone_number);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The loading dialog is shown here, and each callback path below dismisses it, including the
     * error path.
     */
    private void requestSms() {
         showLoadingDialog("", false, true);
        ApiHelper.getInstance(this).smsSend(mPhoneNumber, 4, new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(result)) {
                    // The stored id is what verifySms sends; if verification runs before this
                    // reply arrives, it sends whatever id was held before.
                    mSmsId = JsonParserUtil.getString(result, "sms_id");
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                dismissLoadingDialog();
                if ("E_SMS_INTERVAL".equals(errorInfo)) {
                    SingleToast.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                } else if ("E_USER_EXISTS".equals(errorInfo)) {
                    SingleToast.show(getApplicationContext(), R.string.msg_phone_have_bound);
                    mTimeButton.clearTimer();
                    mTimeButton.setText(R.string.get_verification);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Result handling: registered 1 shows a toast, registered 0 enables submit, and any other
     * value changes nothing. conflicted 1 only shows a toast and does not disable submit. An empty
     * result counts as a failed verification.
     */
    private void verifySms() {
        ApiHelper.getInstance(this).smsVerify(mSmsId, mSmsCode, "phone", new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    if (1 == JsonParserUtil.getInt(result, "registered")) {   //表示已经绑定了
                        SingleToast.show(getApplicationContext(), R.string.msg_sns_account_have_bind);
                    } else if (JsonParserUtil.getInt(result, "registered") == 0) {  //表示没有绑
                        mSubmitBtn.setEnabled(true);
                    }

                    if (1 == JsonParserUtil.getInt(result, "conflicted")) {   //表示已经绑定了
                        SingleToast.show(getApplicationContext(), R.string.msg_sns_account_have_bind);
                    } else if (0 == JsonParserUtil.getInt(result, "conflicted")) {  //表示没有绑

                    }
                } else {
                    SingleToast.show(getApplicationContext(), R.string.msg_verify_failed);
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                SingleToast.show(getApplicationContext(), R.string.msg_verify_failed);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The submit button starts disabled after a number change and is enabled only by
            // verifySms, so a click here means that verification succeeded for the current number.
            case R.id.bp_submit_btn:
                // These checks still guard against the code field being cleared, or the number
                // being empty, after verification has enabled the button.
                if (TextUtils.isEmpty(mVerificationEt.getText())) {
                    SingleToast.show(this, R.string.msg_verify_code_empty);
                    return;
                }
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    SingleToast.show(this, getString(R.string.msg_phone_number_empty));
                    return;
                }
                intent = new Intent(this, AliPayBindActivity.class);
                intent.putExtra("extra_user_phone", mPhoneNumber);
                intent.putExtra("extra_key_account_typE", mType);
                startActivity(intent);
                break;
            case R.id.bp_time_btn:
                String phoneNumber = mPhoneNumberEt.getText().toString().trim();
                // A different number from the last request disables submit, so a success for an
                // earlier number cannot carry over.
                if (!phoneNumber.equals(mPhoneNumber)) {
                    mSubmitBtn.setEnabled(false);
                }
                // The trimmed text is stored even if it is empty or invalid, and later
                // verification and submit checks read this value.
                mPhoneNumber = phoneNumber;
                if (!TextUtils.isEmpty(mPhoneNumber)) {
                   if (ValidateParam.validatePhone(mPhoneNumber)) {
                       requestSms();
                       // The countdown starts only after a valid number has been sent; an
                       // E_USER_EXISTS reply clears it again.
                       mTimeButton.startTime();
                   } else {
                       SingleToast.show(CashOutBindPhoneActivity.this,R.string.msg_phone_number_invalid);
                   }
                } else {
                    SingleToast.show(CashOutBindPhoneActivity.this,R.string.msg_phone_number_empty);
                }
                break;
        }
    }


}
