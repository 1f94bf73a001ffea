/*
 * Drives one screen that either registers a new account by phone or resets a forgotten password,
 * picked by the launching intent's action. The user taps send-code, which fires a signed SMS
 * request. Typing four code digits then triggers server verification, and the sms id and verify
 * result are kept in fields that later gate the next button. Text watchers recompute whether next
 * is enabled, and an eight-character invite code is checked in the background. In register mode
 * next hands a bundle to a follow-up screen; in reset mode it posts a hashed password and closes.
 */
package com.valvivio.video.activity_new.activity.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.InviteCodeEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.Constants;
import com.brivatix.common.util.Md5Utils;
import com.brivatix.common.util.StringUtils;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ValidateParam;
import com.valvivio.video.view.TimeButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterOrRestPasswordActivity extends BaseInjectActivity {

    public static final String IS_REGISTE_MODEL = "is_registe_model";//是否为注册模式
    /**
     * Minimum gap in milliseconds between accepted taps on the send-code button; see the debounce
     * in onViewClick.
     */
    public static final int DELAY = 1000;
    /**
     * Static, so the debounce timestamp is shared by every instance of this activity, not reset
     * when a new one opens.
     */
    private static long lastClickTime;
    @BindView(R.id.leftTitle)
    AppCompatTextView tv_title;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.common_title_layout)
    View commonTitleLayout;
    @BindView(R.id.et_registerPhone)
    AppCompatEditText et_registerPhone;
    @BindView(R.id.et_verify_code)
    AppCompatEditText et_verify_code;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.et_invite_code)
    AppCompatEditText et_invite_code;
    @BindView(R.id.iv_clearNumber)
    AppCompatImageView iv_clearNumber;
    @BindView(R.id.iv_seePassword)
    AppCompatImageView ic_show_psd;
    @BindView(R.id.sendCode)
    TimeButton sendSms;
    @BindView(R.id.iv_inviteTag)
    AppCompatImageView iv_inviteTag;
    @BindView(R.id.tv_countryCode)
    AppCompatTextView tv_countryCode;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;
    @BindView(R.id.register_rest_psd_layout)
    View rootLayout;
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;
    @BindView(R.id.register_rest_layout_1)
    View layout1;
    @BindView(R.id.register_rest_layout_2)
    View layout2;
    @BindView(R.id.register_rest_layout_3)
    View layout3;
    @BindView(R.id.register_rest_psd_line1)
    View line1;
    @BindView(R.id.register_rest_psd_line2)
    View line2;
    @BindView(R.id.register_rest_psd_line3)
    View line3;
    @BindView(R.id.register_rest_psd_line4)
    View line4;
    @BindView(R.id.password)
    AppCompatTextView psdLabel;
    @BindView(R.id.code)
    AppCompatTextView verifyCodeLabel;
    @BindView(R.id.inviteCode)
    AppCompatTextView inviteCodeLabel;
    @BindView(R.id.v_status_space)
    View vStatusSpace;

    /**
     * Trimmed phone text captured on each accepted send-code tap; later edits to the field do not
     * change it.
     */
    private String mPhoneNumber;
    /**
     * Country code with its first character dropped, an underscore, then the phone, e.g. "+86" and
     * "13800000000" give "86_13800000000". It is the phone sent to every SMS and reset request.
     */
    private String CountryPhone;
    /**
     * Set only once a send succeeded for the current mode; validatePassword does nothing until
     * this and mIsVerifyOk are both true.
     */
    private boolean mIsPhoneOk;
    /**
     * Cleared on every accepted send-code tap and set by a successful verifySms, so a new code
     * must be verified again.
     */
    private boolean mIsVerifyOk;//验证码是否验证成功
    private boolean mIsRegisterMode;//是否注册模式，非忘记密码
    private boolean mIsPassWordShow;
    private String mPassword;
    /**
     * Id returned by the send request; verifySms refuses to run while it is still 0.
     */
    private int mSmsId;
    /**
     * Result of the latest invite-code check; kept as-is when the field later holds a code that
     * was never checked.
     */
    private boolean mIsCheckInvite;


    /**
     * Nothing is fetched up front; every request here is started by user input.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_registe_rest_psd;
    }

    /**
     * Runs on the main thread; the switch has no cases, so after the guard every message is
     * ignored.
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
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so a code picked in the country list opened
        // from tv_countryCode shows on return.
        Utils.updateCountryCode(this, tv_countryCode, tv_countryCode);
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        String action = getIntent().getAction();
        // Any other action, including null, puts the screen in reset mode.
        mIsRegisterMode = "action_go_register".equals(action);
        if (mIsRegisterMode) {
            tv_title.setText(R.string.register);
            inviteLayout.setVisibility(View.VISIBLE);
            btn_next.setText(R.string.next_step);
        } else {
            tv_title.setText(R.string.forget_password);
            // INVISIBLE keeps the invite row's space, unlike GONE, so the rows below do not move
            // up.
            inviteLayout.setVisibility(View.INVISIBLE);
            btn_next.setText(R.string.confirm);
        }
        //添加输入监听
        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field holds text.
                if (s.length() > 0) {
                    iv_clearNumber.setVisibility(View.VISIBLE);
                } else {
                    iv_clearNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone edits can change whether the number passes the check in JudgeCanNext.
                JudgeCanNext();
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                JudgeCanNext();
            }
        });

        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString();
                // Fires only when the text is exactly eight characters, and again on each edit
                // that leaves eight. At seven or nine nothing is sent and mIsCheckInvite keeps its
                // last value; validatePassword re-checks the length.
                if (code.length() == 8) {
                    checkInviteCode(code);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called after the server accepts a send for the current mode. It marks the phone as usable
     * and attaches a watcher that submits the code once four characters are typed.
     */
    private void inputVericationCode() {
        mIsPhoneOk = true;
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters hides the keyboard and sends the code, so a fifth
                // character does not resubmit.
                if (s.length() == 4) {
                    closeKeyBoard(et_verify_code, RegisterOrRestPasswordActivity.this);
                    verifySms();
                }
                // Runs after the verify call starts, so the button follows the code length even
                // while the request is in flight.
                JudgeCanNext();
            }
        });
    }

    /**
     * Enables next only when the code has at least four characters, the phone passes
     * StringUtils.checkPhoneNumber for the stored country code minus its first character, and the
     * password has at least six. E.g. code "123" keeps it disabled whatever else is typed.
     * Verification itself is checked later in validatePassword.
     */
    private void JudgeCanNext() {//判断能否点击下一步
        if (et_verify_code.getText().toString().length() < 4 || !StringUtils.checkPhoneNumber(Preferences.getInstance(getApplicationContext()).getString("countryCode", getString(R.string.default_country_code_number)).substring(1), et_registerPhone.getText().toString()) || et_password.getText().toString().length() < 6) {
            btn_next.setEnabled(false);
        } else {
            btn_next.setEnabled(true);
        }
    }

    private void checkInviteCode(final String code) {
        // Only onSuccess is overridden, so a failed request leaves the tag icon and mIsCheckInvite
        // as they were.
        OkGo.<InviteCodeEntity>get(ApiConstant.getGetInviteCode())
                .params("code", code)
                .execute(new RetInfoCallback<InviteCodeEntity>() {
                    @Override
                    public void onSuccess(Response<InviteCodeEntity> response) {
                        InviteCodeEntity info = response.body();
                        // Skips the result after the screen is closing, since the views are no
                        // longer shown.
                        if (info == null || isFinishing()) {
                            return;
                        }
                        // The tag becomes visible on the first answer and then shows the pass or
                        // fail icon for the latest one.
                        iv_inviteTag.setVisibility(View.VISIBLE);
                        mIsCheckInvite = info.isCheck();
                        if (info.isCheck()) {
                            iv_inviteTag.setImageResource(R.drawable.login_icon_test_pass);
                        } else {
                            iv_inviteTag.setImageResource(R.drawable.ic_register_code_fail);
                        }
                    }
                });
    }

    /**
     * 关闭输入法
     */
    private void closeKeyBoard(AppCompatEditText editText, Context context) {
        // Hiding needs the window token of the field that owns the keyboard.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    private void sendVerifyCode() {
        Log.e("app-log", "==2=");
        HttpParams parameter = new HttpParams();
        // Math.random gives a value in [0, 1). The same double is turned into text by the same
        // rule for both the hash and the random parameter, so the sign covers the exact string
        // sent.
        double random = Math.random();
        String md5 = null;
        try {
            // 签名：密钥 + 随机数 + 国家区号_手机号
            md5 = Md5Utils.getMD5("YOUR_SMS_SIGN_SECRET" + random + CountryPhone);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        parameter.put("phone", CountryPhone);
        parameter.put("appkey", "YOUR_APP_KEY");
        parameter.put("random", "" + random);
        parameter.put("sign", md5);
        // Type 0 asks for a registration code and type 1 for a password-reset code.
        if (mIsRegisterMode) {
            parameter.put("type", "0");
        } else {
            parameter.put("type", "1");
        }
        // Tagged with this activity so requests can be cancelled by tag.
        OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend())
                .tag(this)
                .params(parameter)
                .execute(false, new RetInfoCallback<SendCodeEntity>() {
                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        final SendCodeEntity info = response.body();
                        if (info == null || isFinishing()) {
                            return;
                        }
                        // The sms id is stored before the mode check, so it is kept even when the
                        // phone's state does not suit the mode.
                        mSmsId = info.getSms_id();
                        // Registered 1 means the phone has an account: register mode shows an
                        // error, while reset mode starts the countdown and arms code entry.
                        // Registered 0 is the reverse. Any other value does nothing.
                        if (1 == info.getRegistered()) {
                            if (mIsRegisterMode) {
                                SingleToast.show(RegisterOrRestPasswordActivity.this, R.string.msg_phone_registered);
                            } else {
                                sendSms.startTime();
                                inputVericationCode();
                            }
                        } else if (info.getRegistered() == 0) {
                            if (mIsRegisterMode) {
                                sendSms.startTime();
                                inputVericationCode();
                            } else {
                                SingleToast.show(RegisterOrRestPasswordActivity.this, R.string.msg_phone_not_registered);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<SendCodeEntity> response) {
                        super.onError(response);
                        if (isFinishing()) {
                            return;
                        }
                        // Transport failure rather than a server answer, so a generic network
                        // message is shown.
                        SingleToast.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (isFinishing()) {
                            return;
                        }
                        // Server text, URL-decoded as UTF-8, wins. Only when it is empty is the
                        // return code mapped to a local message, and some codes show nothing in
                        // the wrong mode.
                        if (!TextUtils.isEmpty(reterr)) {
                            try {
                                SingleToast.show(getApplicationContext(), URLDecoder.decode(reterr, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else if ("E_USER_EXISTS".equals(retval)) {
                            if (mIsRegisterMode) {
                                SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                            }
                        } else if ("E_USER_NOT_EXISTS".equals(retval)) {
                            if (!mIsRegisterMode) {
                                SingleToast.show(getApplicationContext(), R.string.msg_phone_not_registered);
                            }
                        } else if (retval.equals("E_SMS_INTERVAL")) {
                            SingleToast.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                        } else if (retval.equals("E_SMS_SERVICE")) {
                            SingleToast.show(getApplicationContext(), R.string.msg_server_exception_retry);
                        }
                    }
                });
    }


    /**
     * Handler for next. It reads the password first, then returns silently unless both the send
     * and the verification succeeded.
     */
    private void validatePassword() {
        mPassword = et_password.getText().toString().trim();
        if (!mIsPhoneOk || !mIsVerifyOk) {
            return;
        }
        // Per the comments below, codes 1, 2 and 3 mean space, Chinese character and asterisk; any
        // other value falls through to the length check. An empty password is reported before any
        // code.
        int result = ValidateParam.validateUserPasswords(mPassword);
        if (TextUtils.isEmpty(mPassword)) {//密码为空
            SingleToast.show(this, R.string.msg_password_empty);
        } else if (1 == result) {//包含空格
            SingleToast.show(this, R.string.msg_password_space);
        } else if (2 == result) {//包含中文
            SingleToast.show(this, R.string.msg_password_chinese);
        } else if (3 == result) {//包含*号
            SingleToast.show(this, R.string.msg_password_asterisk);
        } else if (mPassword.length() < 6) {
            SingleToast.show(this, R.string.msg_password_length);
        } else if (mIsRegisterMode) {
            Bundle data = new Bundle();
            data.putString("authtype", "PHONE");
            // The invite code is optional, but once typed it must be eight characters and have
            // passed the last check. E.g. a passing eight-character code is added, while a
            // seven-character one blocks with a toast.
            if (!TextUtils.isEmpty(et_invite_code.getText().toString())) {
                if (!mIsCheckInvite || et_invite_code.getText().length() != 8) {
                    SingleToast.show(this, R.string.enter_correct_invite_code);
                    return;
                } else {
                    data.putString("invite_code", et_invite_code.getText().toString());
                }
            }
            // The combined country and phone string is the token. The password is hashed with
            // Utils.getMD5 here, while the reset path uses Md5Utils.
            data.putString("token", CountryPhone);
            if (!TextUtils.isEmpty(mPassword))
                data.putString("password", Utils.getMD5(mPassword));
            //跳转到完善信息界面
            Intent intent = new Intent(this, NewUserInfoFirstActivity.class);
            // Hands off to NewUserInfoFirstActivity with the auth type, token, hashed password and
            // any invite code.
            intent.putExtras(data);
            startActivity(intent);
            // Fields are cleared after the next screen starts, so coming back shows an empty form.
            // The watchers then disable next again.
            et_registerPhone.setText("");
            et_password.setText("");
            et_verify_code.setText("");
            et_invite_code.setText("");
        } else {
            ResetPassword();
        }
    }

    /**
     * 校验验证码是否正确
     */
    private void verifySms() {
        // No request is made without a network connection.
        if (!NetworkUtil.isNetworkAvailable(this, true)) {
            return;
        }
        String code = et_verify_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            SingleToast.show(this, R.string.msg_verify_code_empty);
            return;
        } else if (code.length() < 4) {
            SingleToast.show(this, R.string.msg_verify_code_invalid);
            return;
        }
        // A zero id means no send response has arrived yet, so there is nothing to verify against.
        if (mSmsId == 0) {
            SingleToast.show(this, R.string.msg_verify_failed);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("sms_id", mSmsId);
        // The trimmed code is sent, while the length checks above use the untrimmed text.
        params.put("sms_code", et_verify_code.getText().toString().trim());
        params.put("authtype", "phone");
        OkGo.<VerifyCodeEntity>get(ApiConstant.getSmsVerify())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<VerifyCodeEntity>() {
                    @Override
                    public void onSuccess(Response<VerifyCodeEntity> response) {
                        final VerifyCodeEntity info = response.body();
                        if (info == null || isFinishing()) {
                            return;
                        }
                        // Registered 1 in register mode means the phone already has an account, so
                        // mIsVerifyOk stays false. In reset mode, or when registered is 0, it is
                        // set true. Other values leave it unchanged.
                        if (1 == info.getRegistered()) {
                            if (mIsRegisterMode) {
                                SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                            } else {
                                mIsVerifyOk = true;
                            }
                        } else if (info.getRegistered() == 0) {
                            mIsVerifyOk = true;
                        }
                    }

                    @Override
                    public void onError(Response<VerifyCodeEntity> response) {
                        super.onError(response);
                        if (isFinishing()) {
                            return;
                        }
                        SingleToast.show(getApplicationContext(), R.string.msg_verify_failed);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (isFinishing()) {
                            return;
                        }
                        // A rejected code is cleared and the field refocused for a new attempt.
                        // The cleared text also disables next through the watcher.
                        et_verify_code.setText("");
                        et_verify_code.requestFocus();
                        try {
                            SingleToast.show(getApplicationContext(), URLDecoder.decode(reterr, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Single ButterKnife click handler for the buttons listed in the annotation.
     */
    @Override
    @OnClick({R.id.btn_next, R.id.sendCode, R.id.iv_clearNumber,
            R.id.tv_countryCode, R.id.iv_common_back, R.id.iv_seePassword})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_seePassword:
                // Toggles between plain and masked text and swaps the eye icon. The cursor is put
                // back at the end of the text after each switch.
                if (mIsPassWordShow == false) {
                    ic_show_psd.setImageResource(R.drawable.icon_show_psd);
                    mIsPassWordShow = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.icon_close_psd);
                    mIsPassWordShow = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                }
                break;
            case R.id.tv_countryCode://跳转到国际区号列表
                // The chosen code is saved elsewhere and shown again by onStart on return.
                Intent intent = new Intent(this, CountryCodeListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_next://进入下一个界面
                validatePassword();
                break;
            case R.id.iv_clearNumber://清空号码编辑框
                et_registerPhone.setText("");
                et_registerPhone.requestFocus();
                break;
            case R.id.sendCode://发送验证码
                // Taps within DELAY of the last accepted one are dropped. E.g. taps at 0 and 800
                // ms send once; a tap at 1200 ms is accepted. The timestamp is updated before
                // validation, so an invalid number also starts the gap.
                long time = System.currentTimeMillis();
                if (time - lastClickTime > DELAY) {
                    lastClickTime = time;
                    mPhoneNumber = et_registerPhone.getText().toString().trim();
                    // A new send invalidates any earlier verification.
                    mIsVerifyOk = false;
                    String countryCode = Preferences.getInstance(getApplicationContext())
                            .getString("countryCode", getString(R.string.default_country_code_number));
                    // Built before the phone is validated, so an invalid number still replaces the
                    // previous value.
                    CountryPhone = new StringBuilder(countryCode.substring(1)).append("_").append(mPhoneNumber).toString();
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
            default:
                break;
        }
    }


    /**
     * Reset path: posts the combined phone and the MD5 of the trimmed password, then closes the
     * screen on success.
     */
    private void ResetPassword() {
        String password = "";
        try {
            password = Md5Utils.getMD5(et_password.getText().toString().trim());
        } catch (NoSuchAlgorithmException e) {
        }
        OkGo.<BaseEntity>post(ApiConstant.getUserResetPassword())
                .params("phone", CountryPhone)
                .params("password", password)
                .execute(new RetInfoCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // A null body or a closing screen skips the toast, clearing and finish.
                        BaseEntity body = response.body();
                        if (body == null || isFinishing()) {
                            return;
                        }
                        SingleToast.show(RegisterOrRestPasswordActivity.this, R.string.msg_reset_password_success);
                        et_registerPhone.setText("");
                        et_password.setText("");
                        et_verify_code.setText("");
                        et_invite_code.setText("");
                        RegisterOrRestPasswordActivity.this.finish();
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (isFinishing()) {
                            return;
                        }
                        // Server errors show one fixed failure message; unlike the send request,
                        // reterr is not displayed.
                        SingleToast.show(getApplicationContext(), R.string.msg_reset_password_failed);
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        if (isFinishing()) {
                            return;
                        }
                        // Transport failure gets the same network message as a failed send.
                        SingleToast.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                    }
                });
    }

}
