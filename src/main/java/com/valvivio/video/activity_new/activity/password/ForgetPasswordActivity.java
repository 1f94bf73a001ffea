/*
 * Drives a password reset by phone. On each start it fills the country code and number from the
 * current user's phone auth entry. A single text watcher enables the confirm button only when the
 * code and both password fields are non-blank. Tapping the timer button requests an SMS code and
 * stores the returned sms id. Tapping confirm validates the passwords locally, verifies the typed
 * code against that id, and only on success posts the MD5 of the new password, so verifySms
 * depends on an earlier successful sendVerifyCode. A successful reset stores a preference flag,
 * returns RESULT_OK and finishes.
 */
package com.valvivio.video.activity_new.activity.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.TimeButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPasswordActivity extends BaseInjectActivity {

    private static final String TAG = "ForgetPasswordActivity";

    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    TextView commonTitle;
    @BindView(R.id.country_code)
    TextView countryCodeTv;
    @BindView(R.id.phone_contacts_tv)
    TextView phoneTv;
    @BindView(R.id.verification_et)
    EditText verifyCode;
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.et_input_new)
    EditText inputET;
    @BindView(R.id.show_password_iv)
    ImageView ic_show_psd;
    @BindView(R.id.et_input_agagin)
    EditText inputETAgain;
    @BindView(R.id.show_confirm_password_iv)
    ImageView ic_show_psd_agagin;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Bare national number. It is set from the user's phone auth token in onStart and re-read from
     * the phone label before each code request, and both the send-code and reset requests use it.
     */
    private String mPhoneNumber;
    /**
     * Id returned by a successful send-code call, which verifySms pairs with the typed code; it
     * stays 0 until a send succeeds.
     */
    private int mSmsId;

    /**
     * Visibility state of the two password fields; false means the field is masked.
     */
    private boolean mIsPassWordShow;
    private boolean mIsAgainPassWordShow;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_password;
    }

    /**
     * Runs on the main thread for messages delivered after initViews calls registerEventBus; null
     * events, or events arriving while finishing, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage event) {
        if (!isFinishing() && event != null) {
            event.getWhat();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the phone labels are refreshed
        // from the current user's bindings every time.
        initBindState(YZBApplication.getUser_2());
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText(R.string.reset_password);
        // The same watcher is attached to all three inputs, so an edit in any of them re-checks
        // the whole form through isNotEmpty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isNotEmpty()) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        };
        verifyCode.addTextChangedListener(textWatcher);
        inputET.addTextChangedListener(textWatcher);
        inputETAgain.addTextChangedListener(textWatcher);
    }

    @Override
    protected void loadData() {

    }


    /**
     * Acts only on entries of type "phone" with a non-empty token, which
     * StringUtil.parseFullPhoneNumber splits. With two or more parts, part 0 is shown as "+code"
     * and part 1 becomes the number: a split into {"86", "13800000000"} shows "+86" and stores
     * "13800000000". With a single part the whole token is stored and the labels keep their old
     * text.
     */
    private void checkBindPhone(String type, String token) {
        if ("phone".equals(type) && !TextUtils.isEmpty(token)) {
            String[] info = StringUtil.parseFullPhoneNumber(token);
            if (info.length > 1) {
                token = info[1];
            }
            mPhoneNumber = token;
            if (!TextUtils.isEmpty(mPhoneNumber) && info.length >= 2) {
                countryCodeTv.setText("+" + info[0]);
                phoneTv.setText(info[1]);
            }
        }
    }

    /**
     * Visits every auth entry. When several are phone entries, the last one wins, because each
     * overwrites mPhoneNumber and the labels. A null user leaves everything unchanged.
     */
    private void initBindState(User user) {
        if (user != null) {
            for (User.AuthEntity auth : user.getAuth()) {
                checkBindPhone(auth.getType(), auth.getToken());
            }
        }
    }

    /**
     * True only when the code and both passwords are non-empty after trimming, so whitespace-only
     * input keeps confirm disabled.
     */
    private boolean isNotEmpty() {

        if (TextUtils.isEmpty(verifyCode.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(inputET.getText().toString().trim())) {
            return false;
        } else if (TextUtils.isEmpty(inputETAgain.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * Sends the stored mSmsId with the trimmed code. A non-null body moves on to SetPassword, and
     * a server-reported error shows the verify-failed toast. The request is tagged with this
     * activity, which is the handle OkGo uses to cancel by tag.
     */
    private void verifySms() {
        HttpParams params = new HttpParams();
        params.put("sms_id", mSmsId);
        params.put("sms_code", verifyCode.getText().toString().trim());
        params.put("authtype", "phone");
        OkGo.<VerifyCodeEntity>get(ApiConstant.getSmsVerify())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<VerifyCodeEntity>() {
                    @Override
                    public void onSuccess(Response<VerifyCodeEntity> response) {
                        VerifyCodeEntity verifyCodeEntity = response.body();
                        // The isFinishing check keeps the reset from starting if the screen closed
                        // while the request was in flight.
                        if (verifyCodeEntity != null && !isFinishing()) {
                            SetPassword();
                        }
                    }

                    @Override
                    public void onError(Response<VerifyCodeEntity> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            SingleToast.show(getApplicationContext(), R.string.msg_verify_failed);
                        }
                    }
                });
    }

    /**
     * Builds the full number as the country label minus its first character, then "_", then
     * mPhoneNumber: "+86" and "13800000000" give "86_13800000000". The label must therefore start
     * with the "+" that checkBindPhone adds.
     */
    private void sendVerifyCode() {
        String cc = countryCodeTv.getText().toString();

        StringBuilder data = new StringBuilder(cc.substring(1));
        data.append("_");
        data.append(mPhoneNumber);

        HttpParams param = new HttpParams();
        // The random value is sent as "random" in the same default string form that is
        // concatenated into the signature, so the parameter and the sign always agree.
        double rand = Math.random();
        // request signature: MD5 over the app secret, the random value and the phone
        String sign = Utils.getMD5("YOUR_APP_SECRET" + rand + data.toString());
        param.put("phone", data.toString());
        param.put("appkey", "valvivio");
        param.put("random", "" + rand);
        param.put("sign", sign);
        param.put("type", "1");
        OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend())
                .tag(this)
                .params(param)
                .execute(false, new RetInfoCallback<SendCodeEntity>() {
                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity sendCodeEntity = response.body();
                        if (sendCodeEntity != null && !isFinishing()) {
                            // Keeps the sms id for verifySms and shows the number masked as its
                            // first three characters, four asterisks, then everything from index
                            // 7: 13800000000 becomes 138****0000. It then starts the resend
                            // countdown.
                            mSmsId = sendCodeEntity.getSms_id();
                            SingleToast.show(getApplicationContext(), getResources().getString(R.string.verify_code_send) + mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(7));
                            verifyBtn.startTime();
                        }
                    }

                    @Override
                    public void onError(Response<SendCodeEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            // After a transport failure, the countdown is cleared and the label
                            // restored so the user can request again.
                            verifyBtn.clearTimer();
                            verifyBtn.setText(R.string.get_verification);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            // A non-empty server message, URL-decoded as UTF-8, takes precedence.
                            // Only when it is empty are the three known retval codes mapped to
                            // local strings, and any other code shows nothing.
                            if (!TextUtils.isEmpty(reterr)) {
                                try {
                                    String errMsg = URLDecoder.decode(reterr, "UTF-8");
                                    Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else if ("E_USER_NOT_EXISTS".equals(retval)) {
                                Toast.makeText(getApplicationContext(), R.string.msg_phone_not_registered, Toast.LENGTH_SHORT).show();
                            } else if (retval.equals("E_SMS_INTERVAL")) {
                                Toast.makeText(getApplicationContext(), R.string.msg_get_sms_duration_too_short, Toast.LENGTH_SHORT).show();
                            } else if (retval.equals("E_SMS_SERVICE")) {
                                Toast.makeText(getApplicationContext(), R.string.msg_server_exception_retry, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Runs its checks in order. The trimmed entries must match, then the first must be 6 to 20
     * ASCII letters or digits; only after that is the SMS code verified. "abc123" passes, and "abc
     * 12" fails the format check.
     */
    private void checkPassWord() {

        String psd_new = inputET.getText().toString().trim();
        String psd_new_again = inputETAgain.getText().toString().trim();

        if (!psd_new_again.equals(psd_new)) {
            SingleToast.show(getApplicationContext(), R.string.msg_inconsistent_password);
            return;
        }
        if (!verifyPasswordFormat(psd_new)) {
            SingleToast.show(getApplicationContext(), R.string.msg_password_invalid);
            return;
        }
        if (psd_new.length() < 6 || psd_new_again.length() < 6) {
            SingleToast.show(getApplicationContext(), R.string.msg_password_invalid);
            return;
        }
        verifySms();
    }

    /**
     * Sends the same "code_number" phone form as sendVerifyCode, with the password hashed by
     * Utils.getMD5 instead of the typed text. A loading dialog covers the request from onStart to
     * onFinish.
     */
    private void SetPassword() {
        String MD5Password = Utils.getMD5(inputET.getText().toString().trim());
        OkGo.<BaseEntity>post(ApiConstant.getUserResetPassword())
                .tag(this)
                .params("phone", countryCodeTv.getText().toString().substring(1) + "_" + mPhoneNumber)
                .params("password", MD5Password)
                .execute(false, new RetInfoCallback<BaseEntity>() {
                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity baseEntity = response.body();
                        if (baseEntity != null && !isFinishing()) {
                            // Records that a password is now set, then hands RESULT_OK to the
                            // caller before closing.
                            Preferences.getInstance(getApplicationContext()).putBoolean("user_set_password", true);
                            ForgetPasswordActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            SingleToast.show(getApplicationContext(), R.string.msg_verify_failed);
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.show(ForgetPasswordActivity.this, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Skipped once the success path has already called finish().
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    /**
     * One handler, dispatched by view id, serves all five views that
     * ForgetPasswordActivity_ViewBinding wires to it.
     */
    @Override
    @OnClick({R.id.iv_common_back, R.id.show_password_iv, R.id.show_confirm_password_iv, R.id.new_time_btn, R.id.confirm_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.iv_common_back:
                finish();
                break;
            case R.id.show_password_iv:
                // Toggles between plain and masked text and swaps the eye icon. The cursor is put
                // back at the end, so typing continues after the last character.
                if (!mIsPassWordShow) {
                    ic_show_psd.setImageResource(R.drawable.icon_show_psd);
                    mIsPassWordShow = true;
                    inputET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputET.setSelection(inputET.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.icon_close_psd);
                    mIsPassWordShow = false;
                    inputET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputET.setSelection(inputET.getText().toString().length());
                }
                break;
            case R.id.show_confirm_password_iv:
                if (!mIsAgainPassWordShow) {
                    ic_show_psd_agagin.setImageResource(R.drawable.icon_show_psd);
                    mIsAgainPassWordShow = true;
                    inputETAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputETAgain.setSelection(inputETAgain.getText().toString().length());
                } else {
                    ic_show_psd_agagin.setImageResource(R.drawable.icon_close_psd);
                    mIsAgainPassWordShow = false;
                    inputETAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputETAgain.setSelection(inputETAgain.getText().toString().length());
                }
                break;
            case R.id.new_time_btn:
                // Takes the number from the label that checkBindPhone filled, just before
                // requesting a code.
                mPhoneNumber = phoneTv.getText().toString().trim();
                sendVerifyCode();
                break;
            case R.id.confirm_btn:
                checkPassWord();
                break;
            default:
        }
    }

    /**
     * Matches the whole string only: 6 to 20 characters, each an ASCII letter or digit.
     * Pattern.matches compiles the pattern again on every call.
     */
    public boolean verifyPasswordFormat(String password) {
        return Pattern.matches("[a-zA-Z\\d]{6,20}", password);
    }
}
