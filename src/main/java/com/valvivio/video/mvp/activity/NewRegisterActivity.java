/*
 * Runs a phone sign-up or password-reset screen, and the mode is chosen once from the launching
 * intent's action. Tapping send requests an SMS code with signed parameters and keeps the returned
 * sms id. Typing a code then verifies it, and each code the server accepts is stored against the
 * phone text it was verified for. Tapping next checks that the typed code matches the stored one
 * for the current number and validates the password. Register mode then hands the data to
 * ReplenishRegisterActivity, and reset mode posts the new password. The activity is registered on
 * EventBus from onCreate to onDestroy, so a LoginEvent closes it.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.InviteCodeEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.event.LoginEvent;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.FlavorUtils;
import com.brivatix.common.util.Md5Utils;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ValidateParam;
import com.valvivio.video.view.TimeButton;
import com.valvivio.video.view_new.CheckableImageButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRegisterActivity extends EmptyActivity {

    /**
     * Request code for the country-code picker; onActivityResult only acts on results tagged with
     * it.
     */
    public static final int REQUEST_CODE = 100;
    private AppCompatEditText phoneNumberView;
    private AppCompatImageView clearPhoneNumberView;
    private AppCompatEditText verifyCodeView;
    private TimeButton sendSms;
    /**
     * Id returned by the last successful send request. It is 0 until then, and verifySmsCode
     * refuses to verify while it is 0.
     */
    private int mSmsId;
    /**
     * Last code read for verification; verifySmsCode copies it before the request so the callback
     * stores the code that was actually sent.
     */
    private String mSmsCode;
    private AppCompatEditText pwdView;
    private CheckableImageButton pwdButtonView;
    /**
     * True only for the action "action_go_register". It selects the title, the invite field, the
     * SMS "type" parameter, the toasts on send results and what next does.
     */
    private boolean mIsRegisterMode;
    private AppCompatEditText inviteCodeView;
    private AppCompatTextView nationalCodeView;
    /**
     * Confirmed phone-to-code pairs. They are cleared on each send tap and on destroy, and next
     * and ResetPassword read them so that a code only counts for the number it was verified with.
     */
    private ArrayMap<String, String> arrayMap;

    /**
     * Must run after setContentView, since every view here is found by id in that layout.
     */
    private void initUI() {
        mIsRegisterMode = "action_go_register".equals(getIntent().getAction());

        arrayMap = new ArrayMap<>();

        findViewById(R.id.new_register_close).setOnClickListener((v) -> finish());

        nationalCodeView = (AppCompatTextView) findViewById(R.id.new_register_national_code);
        Preferences preferences = Preferences.getInstance();
        // Shows the saved "countryCode", or "+86" when none is saved. The requests prefix numbers
        // with ApiConstant.VALUE_COUNTRY_CODE rather than with this view's text.
        nationalCodeView.setText(preferences.getString("countryCode", "+86"));

        phoneNumberView = (AppCompatEditText) findViewById(R.id.new_register_phone);

        clearPhoneNumberView = (AppCompatImageView) findViewById(R.id.new_register_clear_phone_number);

        AppCompatTextView title = (AppCompatTextView) findViewById(R.id.new_register_title);
        View inviteCodeLayout = findViewById(R.id.new_register_invite_code_layout);

        // Clearing the number also empties the code field, so a half-entered code is not left
        // beside an empty number.
        clearPhoneNumberView.setOnClickListener((v) -> {
            verifyCodeView.setText("");
            phoneNumberView.setText("");
        });

        sendSms = (TimeButton) findViewById(R.id.new_register_get_verify_code);

        verifyCodeView = (AppCompatEditText) findViewById(R.id.new_register_verify_code);

        pwdView = (AppCompatEditText) findViewById(R.id.new_register_pwd);
        pwdButtonView = (CheckableImageButton) findViewById(R.id.new_register_pwd_btn);
        inviteCodeView = (AppCompatEditText) findViewById(R.id.new_register_invite_code);


        AppCompatCheckedTextView next = (AppCompatCheckedTextView) findViewById(R.id.new_register_next);
        if (FlavorUtils.isSupportYouShouFunction()) {
            next.setBackgroundResource(R.drawable.btn_selector_enable_bg_gradient_round_26);
        }

        // The picked code comes back through onActivityResult under REQUEST_CODE.
        nationalCodeView.setOnClickListener((v) -> startActivityForResult(new Intent(this, CountryCodeListActivity.class), REQUEST_CODE));

        // Each send clears the typed code and every confirmed pair, so a code verified before this
        // tap no longer passes next.
        sendSms.setOnClickListener((v) -> {
            //注册页面统计
            StatisticsUtil.statisticApiEvent("register_finish");
            verifyCodeView.setText("");
            if (arrayMap != null) {
                arrayMap.clear();
            }
            sendVerifyCode();

        });
        // Checked means the password is shown as plain text; unchecked masks it again.
        pwdButtonView.setOnClickListener((v) -> {
            pwdButtonView.setChecked(!pwdButtonView.isChecked());
            if (pwdButtonView.isChecked()) { //设置可见
                pwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                pwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        // Verification starts by itself once the field holds 4 characters, and every later edit at
        // that length sends another request. For example, typing a 6-digit code sends requests at
        // lengths 4, 5 and 6.
        verifyCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable st) {
                if (verifyCodeView.getText() == null) return;
                if (verifyCodeView.getText().length() >= 4) {
                    verifySmsCode();
                }
            }
        });

        // The server check runs only at exactly 8 characters. next also rejects any non-empty
        // invite code of another length.
        inviteCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable st) {
                if (inviteCodeView.getText() == null) return;
                if (inviteCodeView.getText().length() == 8) {
                    checkInviteCode(inviteCodeView.getText().toString());
                }
            }
        });

        // Any edit to the number empties the code field, so a code typed for one number is not
        // carried over to another.
        phoneNumberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyCodeView.setText("");
            }

            @Override
            public void afterTextChanged(Editable st) {
                // The clear button shows only for a non-blank trimmed number; "   " hides it.
                if (phoneNumberView.getText() == null) return;
                String phone = phoneNumberView.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && phone.length() > 0) {
                    clearPhoneNumberView.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneNumberView.setVisibility(View.GONE);
                }
            }
        });

        next.setOnClickListener((v) -> next());

        // Labels and the invite field follow the mode; the invite code is only used in register
        // mode.
        if (mIsRegisterMode) {
            title.setText("注册");
            inviteCodeLayout.setVisibility(View.VISIBLE);
            next.setText("下一步");
        } else {
            title.setText("忘记密码");
            inviteCodeLayout.setVisibility(View.GONE);
            next.setText("确定");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a missing intent leaves the shown code unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                nationalCodeView.setText(data.getStringExtra("national_code"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_register);

        // Needed for onEventMessage to receive LoginEvent; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The light status bar flag needs API 23 (M), hence the check; it gives dark icons on the
        // white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.WHITE);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏颜色为白色
            }
        }

        initUI();
    }


    /**
     * Sends sms_id, the typed code and authtype "phone" as a GET request. On a non-null response
     * it stores the pair of number and code in arrayMap, which is the only way next can later
     * accept the code.
     */
    private void verifySmsCode() {
        if (!NetworkUtil.isNetworkAvailable(this, true)) {
            return;
        }
        if (verifyCodeView.getText() == null) return;
        mSmsCode = verifyCodeView.getText().toString();
        final String smsCode = mSmsCode;
        // Read when the request is sent, so the stored pair belongs to the number typed at that
        // moment even if the field changes before the reply.
        String userName = phoneNumberView.getText().toString();

        if (TextUtils.isEmpty(mSmsCode)) {
            SingleToast.show(this, R.string.msg_verify_code_empty);
            return;
        }
        if (!TextUtils.isEmpty(mSmsCode) && mSmsCode.length() < 4) {
            SingleToast.show(this, R.string.msg_verify_code_invalid);
            return;
        }
        // Without a successful send there is no sms_id to verify against.
        if (mSmsId == 0) {
            SingleToast.show(this, R.string.msg_verify_failed);
            return;
        }

        HttpParams params = new HttpParams();
        params.put("sms_id", mSmsId);
        params.put("sms_code", mSmsCode);
        params.put("authtype", "phone");

        GetRequest<VerifyCodeEntity> request = OkGo.<VerifyCodeEntity>get(ApiConstant.getSmsVerify())
                .tag(this)
                .params(params);

        request.execute(new RetInfoCallback<VerifyCodeEntity>() {

            @Override
            public void onSuccess(Response<VerifyCodeEntity> response) {
                VerifyCodeEntity result = response.body();
                // The isFinishing checks in these callbacks stop state changes and toasts once the
                // screen is closing.
                if (result != null && !isFinishing()) {
                    arrayMap.put(userName, smsCode);
                    Log.e("验证码", "保存的手机号 --> " + userName);
                    // A registered number in register mode only adds a toast; the pair above is
                    // stored anyway.
                    if (1 == result.getRegistered() && mIsRegisterMode) {
                        SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                    }
                }
            }

            @Override
            public void onError(Response<VerifyCodeEntity> response) {
                super.onError(response);
                if (!isFinishing()) {
                    SingleToast.show(getApplicationContext(), R.string.msg_verify_failed);
                }
            }

            @Override
            public void onErrorInfo(String retCode, String retInfo) {
                super.onErrorInfo(retCode, retInfo);
                if (!isFinishing()) {
                    try {
                        // Server messages arrive URL-encoded and are decoded as UTF-8 before they
                        // are shown.
                        SingleToast.show(getApplicationContext(), URLDecoder.decode(retInfo, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns at once when ValidateParam rejects the number. Otherwise it sends a signed GET
     * request and, on success, keeps the sms id and starts the countdown when the registration
     * status fits the mode.
     */
    private void sendVerifyCode() {
        if (phoneNumberView.getText() == null) return;
        String userName = phoneNumberView.getText().toString();
        if (!ValidateParam.validatePhone(userName)) {
            return;
        }

        HttpParams params = new HttpParams();
        // The same random value goes into the signature and into the "random" parameter, so the
        // server can recompute the signature from the parameters.
        double random = Math.random();
        String sign = null;
        try {
            // The signature input joins the app key, a secret, the random value, the country code
            // and the number with no separators. If MD5 is unavailable, sign stays null and is
            // still sent.
            String stringBuilder = "valvivio"
                    + "SMS_SIGN_SECRET_PLACEHOLDER"
                    + random
                    + ApiConstant.VALUE_COUNTRY_CODE
                    + userName;

            sign = Md5Utils.getMD5(stringBuilder);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        params.put("phone", ApiConstant.VALUE_COUNTRY_CODE + userName);
        params.put("appkey", "valvivio");
        params.put("random", "" + random);
        params.put("sign", sign);
        // "type" is "0" for sign-up codes and "1" for reset codes.
        if (mIsRegisterMode) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }

        GetRequest<SendCodeEntity> request = OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend())
                .tag(this)
                .params(params);

        request.execute(false, new RetInfoCallback<SendCodeEntity>() {

            @Override
            public void onSuccess(Response<SendCodeEntity> response) {
                SendCodeEntity result = response.body();
                if (result != null && !isFinishing()) {
                    // The id is replaced before the status check, so a reply that only leads to a
                    // toast still updates mSmsId.
                    mSmsId = result.getSms_id();
                    // The countdown starts only when the status fits the mode: a registered number
                    // in reset mode, or an unregistered one in register mode. For example,
                    // registered 1 in register mode gives a toast and leaves the button free to
                    // tap again.
                    if (1 == result.getRegistered()) {
                        if (mIsRegisterMode) {
                            SingleToast.show(NewRegisterActivity.this, R.string.msg_phone_registered);
                        } else {
                            sendSms.startTime();
                        }
                    } else if (result.getRegistered() == 0) {
                        if (mIsRegisterMode) {
                            sendSms.startTime();
                        } else {
                            SingleToast.show(NewRegisterActivity.this, R.string.msg_phone_not_registered);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<SendCodeEntity> response) {
                super.onError(response);
                if (!isFinishing()) {
                    SingleToast.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                }
            }

            @Override
            public void onErrorInfo(String retCode, String retInfo) {
                super.onErrorInfo(retCode, retInfo);
                if (!isFinishing()) {
                    // A non-empty server message is shown as is. The retCode values are only
                    // looked at when retInfo is empty.
                    if (!TextUtils.isEmpty(retInfo)) {
                        try {
                            SingleToast.show(getApplicationContext(), URLDecoder.decode(retInfo, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if ("E_USER_EXISTS".equals(retCode)) {
                        if (mIsRegisterMode) {
                            Toast.makeText(NewRegisterActivity.this, R.string.msg_phone_registered, Toast.LENGTH_SHORT).show();
                        }
                    } else if ("E_USER_NOT_EXISTS".equals(retCode)) {
                        if (!mIsRegisterMode) {
                            Toast.makeText(NewRegisterActivity.this, R.string.msg_phone_not_registered, Toast.LENGTH_SHORT).show();
                        }
                    } else if (retCode.equals("E_SMS_INTERVAL")) {
                        SingleToast.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                    } else if (retCode.equals("E_SMS_SERVICE")) {
                        SingleToast.show(getApplicationContext(), R.string.msg_server_exception_retry);
                    }
                }
            }
        });
    }

    /**
     * Runs the checks both modes share (number, code, confirmed pair), then the password rules,
     * and only then branches to registration or reset.
     */
    private void next() {
        if (pwdView.getText() == null) return;
        if (phoneNumberView.getText() == null) return;
        if (verifyCodeView.getText() == null) return;

        String userName = phoneNumberView.getText().toString().trim();
        String code = verifyCodeView.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            SingleToast.show(this, "手机号码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SingleToast.show(this, "验证码不能为空！");
            return;
        }
        // arrayMap.get returns null for a number that was never confirmed, and TextUtils.equals of
        // a non-empty code with null is false, so an unconfirmed number is refused.
        if (!TextUtils.equals(code, arrayMap.get(userName))) {
            SingleToast.show(this, "当前手机号与验证码不匹配！");
            return;
        }

        String password = pwdView.getText().toString().trim();
        // Codes 1, 2 and 3 from validateUserPasswords map to the space, Chinese-character and
        // asterisk messages. Length is checked afterwards, so "abc12" passes those codes and then
        // fails the minimum of 6.
        int res = ValidateParam.validateUserPasswords(password);
        if (TextUtils.isEmpty(password)) {
            SingleToast.show(this, R.string.msg_password_empty);
        } else if (1 == res) {
            SingleToast.show(this, R.string.msg_password_space);
        } else if (2 == res) {
            SingleToast.show(this, R.string.msg_password_chinese);
        } else if (3 == res) {
            SingleToast.show(this, R.string.msg_password_asterisk);
        } else if (password.length() < 6) {
            SingleToast.show(this, R.string.msg_password_length);
        } else if (mIsRegisterMode) {
            //注册按钮统计
            StatisticsUtil.statisticEvent("register");

            // The bundle carries authtype, the optional invite code, the number with the country
            // code as "token", and the MD5 password. The account itself is created by
            // ReplenishRegisterActivity, not here.
            Bundle bundle = new Bundle();
            bundle.putString("authtype", "PHONE");
            if (inviteCodeView.getText() != null) {
                String inviteCode = inviteCodeView.getText().toString().trim();
                if (!TextUtils.isEmpty(inviteCode)) {
                    if (inviteCode.length() != 8) {
                        SingleToast.show(NewRegisterActivity.this, R.string.enter_correct_invite_code);
                        return;
                    }
                    bundle.putString("invite_code", inviteCode);
                }
            }
            // The number was already read at the top of next; this read repeats it before building
            // the token.
            if (phoneNumberView.getText() == null) return;
            String phone = phoneNumberView.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                bundle.putString("token", ApiConstant.VALUE_COUNTRY_CODE + phone);
            } else {
                SingleToast.show(NewRegisterActivity.this, "电话号码不能为空！");
                return;
            }
            // If hashing throws, the bundle has no "password" key and the next screen still opens.
            try {
                bundle.putString("password", Utils.getMD5(password));
            } catch (Exception e) {
                Log.e("密码加密异常", "getMD5 string failed !", e);
            }
            Intent intent = new Intent(this, ReplenishRegisterActivity.class);
            intent.putExtra("extra_is_register", true);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            // Reset mode reaches here only after the code match and password rules above have
            // passed.
            ResetPassword();
        }
    }

    /**
     * Only shows the server's verdict as a toast; the result is not stored, and next does not wait
     * for it.
     */
    private void checkInviteCode(String inviteCode) {
        if (!NetworkUtil.isNetworkAvailable(this, true)) {
            return;
        }
        ApiHelper.getInstance(this).checkInviteCode(inviteCode, new MyRequestCallBack<InviteCodeEntity>() {
            @Override
            public void onSuccess(InviteCodeEntity result) {
                if (!isFinishing()) {
                    SingleToast.show(NewRegisterActivity.this, "邀请码校验成功!");
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (!isFinishing()) {
                    SingleToast.show(NewRegisterActivity.this, errMsg);
                }
            }
        });
    }


    /**
     * Repeats the number and code checks from next, then posts the number with the country code
     * and the MD5 of the trimmed password. A successful reply closes the screen.
     */
    private void ResetPassword() {
        if (pwdView.getText() == null) return;
        if (phoneNumberView.getText() == null) return;
        if (verifyCodeView.getText() == null) return;

        String phone = phoneNumberView.getText().toString().trim();
        String code = verifyCodeView.getText().toString().trim();

        Log.e("验证码", "当前手机号 --> " + phone);
        if (TextUtils.isEmpty(phone)) {
            SingleToast.show(this, "手机号码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SingleToast.show(this, "验证码不能为空！");
            return;
        }

        if (!TextUtils.equals(code, arrayMap.get(phone))) {
            SingleToast.show(this, "当前手机号与验证码不匹配！");
            return;
        }

        // md5 stays empty when hashing throws.
        String md5 = "";
        try {
            md5 = Md5Utils.getMD5(pwdView.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest<BaseEntity> request = OkGo.<BaseEntity>post(ApiConstant.getUserResetPassword())
                .params("phone", ApiConstant.VALUE_COUNTRY_CODE + phone)
                .params("password", md5);

        request.execute(new RetInfoCallback<BaseEntity>() {

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity result = response.body();
                // A non-null body counts as success, so the toast is shown and the activity
                // finishes.
                if (result != null && !isFinishing()) {
                    SingleToast.show(NewRegisterActivity.this, R.string.msg_reset_password_success);
                    finish();
                }
            }

            @Override
            public void onErrorInfo(String retCode, String retInfo) {
                super.onErrorInfo(retCode, retInfo);
                if (!isFinishing()) {
                    SingleToast.show(getApplicationContext(), R.string.msg_reset_password_failed);
                }
            }

            @Override
            public void onError(Response<BaseEntity> response) {
                super.onError(response);
                if (!isFinishing()) {
                    SingleToast.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                }
            }
        });
    }

    /**
     * Unregisters from EventBus and drops the stored pairs. The map is set to null, which is why
     * the send handler checks arrayMap for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (arrayMap != null) {
            arrayMap.clear();
            arrayMap = null;
        }
    }


    /**
     * A LoginEvent posted elsewhere closes this screen. ThreadMode.MAIN makes finish run on the UI
     * thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LoginEvent message) {
        finish();
    }
}
