/*
 * Screen that sends an SMS code to the phone number passed in the launching intent and checks the
 * code the user types. sendVerifyCode stores the server's sms_id in mSmsId, and verifySms sends
 * that id back with the typed code, so verification uses 0 as sms_id unless a send has succeeded
 * first. On a successful check it opens BindNewPhoneActivity in change-bind mode and closes
 * itself. Clicks reach onViewClick through the generated binding. Both network calls are tagged
 * with the activity and check isFinishing before acting on the result.
 */
package com.valvivio.video.activity_new.activity.setting;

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
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity.TextActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ValidateParam;
import com.valvivio.video.view.TimeButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyPhoneActivity extends BaseInjectActivity {

    /**
     * Minimum gap in milliseconds between accepted taps on the send-code button; a tap exactly
     * DELAY ms after the last accepted one is still ignored because the check is strictly greater.
     */
    public static final int DELAY = 1000;
    /**
     * Intent extra key; initViews closes the screen when this extra is missing or empty.
     */
    public static final String EXTRA_PHONE_NUMBER = "extra_phone_number";
    private static final String TAG = VerifyPhoneActivity.class.getSimpleName();
    /**
     * Sent as appkey and, together with APP_SECRET, hashed into the request sign in
     * sendVerifyCode; only the key itself travels as a parameter.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Static, so the debounce timestamp is shared by every instance of this screen within the
     * process; only accepted taps update it.
     */
    private static long lastClickTime;
    @BindView(R.id.phone_number_tv)
    TextView phoneNum;
    @BindView(R.id.verification_et)
    EditText verifyEt;
    @BindView(R.id.time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.question_tips)
    TextView question;
    @BindView(R.id.next_step)
    Button nextBtn;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    private String mPhoneNumber;
    /**
     * sms_id returned by a successful send-code call and echoed by verifySms; stays 0 until such a
     * call succeeds.
     */
    private int mSmsId;


    /**
     * Delivered on the main thread; the guard drops null messages and any that arrive while the
     * activity is finishing, and no message value has a case of its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage eventBusMessage) {
        if (isFinishing() || eventBusMessage == null) {
            return;
        }
        switch (eventBusMessage.getWhat()) {
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // Uses mPhoneNumber as read from the intent in initViews.
        phoneNum.setText(mPhoneNumber);
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Registered before the empty-number check, so a screen that finishes at once has still
        // registered.
        registerEventBus();
        commonTitle.setText(R.string.verify_phone);
        mPhoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        // Without a number there is nothing to send a code to, so the screen closes and the
        // watcher below is never attached.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            finish();
            return;
        }
        verifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field rather than charSequence and trims it, so whitespace-only input
                // counts as empty and gives the gray button.
                String verifyCode = verifyEt.getText().toString().trim();
                if (!TextUtils.isEmpty(verifyCode)) {
                    // Only the background changes; the button stays clickable, and the length
                    // check in onViewClick is what blocks short codes.
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_red_round_25));
                } else {
                    nextBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_gray_round_25));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.iv_common_back, R.id.time_btn, R.id.next_step, R.id.question_tips})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.time_btn:
                long current = System.currentTimeMillis();
                // Example: accepted tap at 10,000 ms, next tap at 10,600 ms gives 600, not above
                // 1000, so it is dropped and lastClickTime stays 10,000; a tap at 11,001 ms
                // passes.
                if ((current - lastClickTime) > DELAY) {
                    lastClickTime = current;
                    if (!TextUtils.isEmpty(mPhoneNumber)) {
                        if (ValidateParam.validatePhone(mPhoneNumber)) {
                            sendVerifyCode();
                        } else {
                            SingleToast.show(this, R.string.msg_phone_number_invalid);
                        }
                    } else {
                        SingleToast.show(this, R.string.msg_phone_number_empty);
                    }
                }
                break;
            case R.id.question_tips:
                Intent intent = new Intent(this, TextActivity.class);
                // TextActivity receives type 1 and the phone-error appeal title; what it shows for
                // that type is decided there.
                intent.putExtra("extra_type", 1);
                intent.putExtra("extra_title", getString(R.string.verify_appeals_phone_error));
                startActivity(intent);
                break;
            case R.id.next_step:
                String verifyCode = verifyEt.getText().toString().trim();
                // Codes shorter than four characters only show a prompt; with four or more and a
                // number present the code is submitted. Example: "123" prompts, "1234" calls
                // verifySms.
                if (verifyCode.length() < 4) {
                    SingleToast.show(this, R.string.prompt_verification_input);
                }
                if (verifyCode.length() >= 4 && !TextUtils.isEmpty(mPhoneNumber)) {
                    verifySms();
                }
                break;
            default:
                break;
        }
    }

    private void verifySms() {
        HttpParams params = new HttpParams();
        // mSmsId from the last successful send, or 0 if none succeeded.
        params.put("sms_id", mSmsId);
        params.put("sms_code", verifyEt.getText().toString().trim());
        params.put("authtype", "phone");

        OkGo.<VerifyCodeEntity>get(ApiConstant.getSmsVerify())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<VerifyCodeEntity>() {
                    @Override
                    public void onSuccess(Response<VerifyCodeEntity> response) {
                        VerifyCodeEntity body = response.body();
                        // A null body or a finishing screen stops navigation, so nothing is opened
                        // from a closing screen.
                        if (body == null || isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(getApplicationContext(), BindNewPhoneActivity.class);
                        intent.putExtra("extra_is_change_bind_phone", true);
                        startActivity(intent);
                        // Finishing here removes this screen, so going back from the new one does
                        // not return to the code step.
                        finish();
                    }

                    @Override
                    public void onError(Response<VerifyCodeEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.show(getApplicationContext(), R.string.msg_verify_failed);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            try {
                                // The server's error text is URL-decoded as UTF-8 before display;
                                // if decoding throws, only the stack trace is printed and no toast
                                // appears.
                                String message = URLDecoder.decode(reterr, "UTF-8");
                                SingleToast.show(getApplicationContext(), message);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void sendVerifyCode() {
        HttpParams params = new HttpParams();
        // A fresh random value per request; its string form goes both into the hashed string and
        // into the random parameter, so the two match.
        double random = Math.random();
        // Concatenated in this fixed order: key, secret, random, country code, number; changing
        // the order or any part changes the sign.
        String validStr = APP_KEY + APP_SECRET + random + ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber;
        String sign = Utils.getMD5(validStr);
        // The number is sent with ApiConstant.VALUE_COUNTRY_CODE prefixed, the same text that was
        // hashed.
        params.put("phone", ApiConstant.VALUE_COUNTRY_CODE + mPhoneNumber, true);
        params.put("appkey", APP_KEY, true);
        params.put("random", random + "", true);
        params.put("sign", sign, true);
        params.put("type", "5", true);
        OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend())
                .tag(this)
                .params(params)
                .execute(false, new RetInfoCallback<SendCodeEntity>() {
                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity body = response.body();
                        if (body == null || isFinishing()) {
                            return;
                        }
                        // Stored for verifySms; the countdown starts only after the server answers
                        // with a body, not on the tap itself.
                        mSmsId = body.getSms_id();
                        verifyBtn.startTime();
                    }

                    @Override
                    public void onError(Response<SendCodeEntity> response) {
                        super.onError(response);
                        // Transport failure: stop any countdown and restore the button label so
                        // the user can request again.
                        verifyBtn.clearTimer();
                        verifyBtn.setText(R.string.get_verification);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (isFinishing()) {
                            return;
                        }
                        // With an error text, show it decoded and reset the button; without one,
                        // map the known retval codes to local messages and leave the button as it
                        // is.
                        if (!TextUtils.isEmpty(reterr)) {
                            try {
                                String message = URLDecoder.decode(reterr, "UTF-8");
                                SingleToast.show(getApplicationContext(), message);
                                verifyBtn.clearTimer();
                                verifyBtn.setText(R.string.get_verification);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other retval with an empty reterr shows nothing.
                            if (retval.equals("E_SMS_INTERVAL")) {
                                SingleToast.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                            } else if (retval.equals("E_SMS_SERVICE")) {
                                SingleToast.show(getApplicationContext(), R.string.msg_server_exception_retry);
                            }

                        }
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        // Layout for this screen; it must contain every id that VerifyPhoneActivity_ViewBinding
        // looks up, since each lookup there is required.
        return R.layout.activity_verify_phone;
    }
}
