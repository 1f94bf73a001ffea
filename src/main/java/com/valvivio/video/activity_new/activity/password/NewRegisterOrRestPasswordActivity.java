/*
 * Runs one screen that either signs up a new account or resets a password by phone number; the
 * launching intent's action picks the mode. The user first requests an SMS code. That request is
 * signed with an MD5 over a fixed prefix, a random number and the phone. The code field is armed,
 * and the countdown started, only when the server's registered flag fits the mode. Typing four
 * code characters calls verifySms, which sets the verified flag from the reply. JudgeCanNext
 * enables the button from field lengths and phone format, and validatePassword then needs both
 * flags before it either opens profile setup with a hashed password or posts a reset.
 */
package com.valvivio.video.activity_new.activity.password;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.valvivio.video.activity.TextActivity;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.InviteCodeEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.ElovePrivateProtocalDialog;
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

public class NewRegisterOrRestPasswordActivity extends BaseInjectActivity {

    @BindView(R.id.common_title_layout)
    View commonLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.leftTitle)
    AppCompatTextView tv_title;
    @BindView(R.id.iv_seePassword)
    AppCompatImageView ic_show_psd;
    @BindView(R.id.iv_clearNumber)
    AppCompatImageView iv_clearNumber;

    @BindView(R.id.register_rest_psd_new_line)
    View line;
    @BindView(R.id.register_rest_psd_new_line1)
    View line1;
    @BindView(R.id.register_rest_psd_new_line2)
    View line2;
    @BindView(R.id.register_rest_psd_new_line3)
    View line3;
    @BindView(R.id.tv_country_name)
    AppCompatTextView tv_country_name;    //国家(地区)
    @BindView(R.id.layout_phone)
    View layoutPhone;
    @BindView(R.id.layout_psd)
    View layoutPsd;
    @BindView(R.id.layout_verify_code)
    View layoutVerifyCode;
    @BindView(R.id.register_rest_psd_new_footheels)
    View parentLayout;
    @BindView(R.id.tv_country)
    AppCompatTextView tv_country;  //你的手机(邮箱)号
    @BindView(R.id.country_code_rl)
    RelativeLayout countryLayout;
    @BindView(R.id.et_registerPhone)
    AppCompatEditText et_registerPhone;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.et_verify_code)
    AppCompatEditText et_verify_code;
    @BindView(R.id.password)
    AppCompatTextView passwordLabel;
    @BindView(R.id.et_invite_code)
    AppCompatEditText et_invite_code;
    @BindView(R.id.inviteCode)
    AppCompatTextView inviteCodeLabel;
    @BindView(R.id.iv_inviteTag)
    AppCompatImageView iv_inviteTag;
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;
    @BindView(R.id.check)
    AppCompatCheckBox mIsAgree;
    @BindView(R.id.sendCode)
    TimeButton sendSms;
    @BindView(R.id.code)
    AppCompatTextView verifyCode;
    @BindView(R.id.tv_countryCode)
    AppCompatTextView tv_countryCode;
    @BindView(R.id.tv_bottomTip)
    AppCompatTextView mTvbottomTip;

    @BindView(R.id.v_status_space)
    View vStatusSpace;

    /**
     * True only when the launching intent's action is "action_go_register"; any other action, or
     * none, gives reset-password mode. It picks the title, the button text, the SMS "type" and the
     * reading of each server "registered" flag.
     */
    private boolean mIsRegisterMode;
    private boolean mIsPassWordShow;
    /**
     * Set to true by inputVericationCode once a code was sent for a number whose registered state
     * fits the mode. Together with mIsVerifyOk it gates validatePassword.
     */
    private boolean mIsPhoneOk;
    /**
     * Set to true only by a successful verifySms reply. It is reset to false on every accepted
     * send-code click, so a newly sent code must be verified again.
     */
    private boolean mIsVerifyOk;
    public static final String IS_REGISTE_MODEL = "is_registe_model";
    /**
     * Static, so the one-second send-code debounce is shared by every instance of this screen, not
     * kept per instance.
     */
    private static long lastClickTime;
    public static final int DELAY = 1000;
    /**
     * Server id of the last sent SMS, used by verifySms. It stays 0 until a send succeeds, and
     * verifySms treats 0 as "nothing to verify".
     */
    private int mSmsId;
    private String mPassword;
    /**
     * Phone in the form "<country code without its first character>_<number>". It is used as the
     * SMS target, the reset key and the registration token.
     */
    private String CountryPhone;
    private String mPhoneNumber;
    /**
     * Result of the last invite-code lookup. It is not cleared when the text changes, so
     * validatePassword also checks that the length is exactly 8.
     */
    private boolean mIsCheckInvite;
    /**
     * Guards inputVericationCode so the code watcher is attached once. Without it, each resend
     * would add a watcher, and verifySms would run once per watcher.
     */
    private boolean mIsCodeWatcherAdded;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null)
            return;
        switch (message.getWhat()) {
            default:
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);

        // Any action other than "action_go_register" falls into reset mode. The invite row is
        // INVISIBLE rather than GONE there, so it still keeps its space in the layout.
        mIsRegisterMode = "action_go_register".equals(getIntent().getAction());
        if (mIsRegisterMode) {
            tv_title.setText(R.string.register);
            inviteLayout.setVisibility(View.VISIBLE);
            btn_next.setText(R.string.next_step);
        } else {
            tv_title.setText(R.string.forget_password);
            inviteLayout.setVisibility(View.INVISIBLE);
            btn_next.setText(R.string.confirm);
        }


        // The clear icon follows whether the phone field has text. Every edit re-evaluates the
        // next button.
        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    iv_clearNumber.setVisibility(View.VISIBLE);
                } else {
                    iv_clearNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                JudgeCanNext();
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                JudgeCanNext();
            }
        });
        // onTextChanged fires on each edit, so a lookup goes out each time the text is exactly 8
        // characters long. Shorter or longer text sends nothing and leaves the last result in
        // mIsCheckInvite.
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tempCode = s.toString();
                if (tempCode.length() == 8) {
                    checkInviteCode(tempCode);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        String useAgreement = getString(R.string.msg_login_user_agreement);
        String privateNotice = getString(R.string.private_notice);
        String and = getString(R.string.and);
        // The tip is built as prefix + user agreement + "and" + privacy notice, and both span
        // ranges below are counted back from the end. With lengths 10, 4, 1 and 4 the total is 19;
        // the privacy span covers 15..19 and the agreement span covers 10..14.
        String agreement = getString(R.string.msg_login_agreement) + useAgreement + and + getString(R.string.private_notice);
        SpannableString spannableString = new SpannableString(agreement);

        try {

            // Privacy-policy link over the last privateNotice.length() characters; tapping it
            // opens the protocol dialog.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //隐私政策
                    ElovePrivateProtocalDialog
                            .showInstance(mActivity, false);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mActivity.getResources().getColor(R.color.hot_subject_praise_text_color));//设置字体颜色
                    ds.setUnderlineText(true);      //设置字体下划线
                }

            }, agreement.length() - privateNotice.length(), agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // User-agreement link, placed just before the "and" text. It opens TextActivity with
            // type 0 and the agreement title.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //用户协议
                    Intent intent = new Intent(mActivity, TextActivity.class);
                    intent.putExtra("extra_type", 0);
                    intent.putExtra("extra_title", getString(R.string.msg_login_user_agreement));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mActivity.getResources().getColor(R.color.hot_subject_praise_text_color));//设置字体颜色
                    ds.setUnderlineText(true);      //设置字体下划线
                }

            }, agreement.length() - privateNotice.length() - and.length() - useAgreement.length(),
                    agreement.length() - privateNotice.length() - and.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A highlight color of 0 is fully transparent, so a tapped link shows no selection
            // box. LinkMovementMethod is what lets the ClickableSpans receive taps at all.
            mTvbottomTip.setHighlightColor(0);
            mTvbottomTip.setText(spannableString);
            mTvbottomTip.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after a send reply that fits the mode. It marks the phone accepted and attaches
     * the verify-code watcher once.
     */
    private void inputVericationCode() {
        mIsPhoneOk = true;
        if (mIsCodeWatcherAdded) {
            return;
        }
        mIsCodeWatcherAdded = true;
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters triggers a verify, with the keyboard hidden first.
                // Clearing the field after a failed verify gives length 0, so it does not verify
                // again.
                if (s.length() == 4) {
                    //验证verifyCode是否正确
                    closeKeyBoard(et_verify_code, NewRegisterOrRestPasswordActivity.this);
                    verifySms();
                }
                JudgeCanNext();

            }
        });
    }

    /**
     * Enables the button only when the code has at least 4 characters, the password has at least 6
     * (untrimmed) and the phone passes checkPhoneNumber. The stored country code loses its first
     * character before that check, as in the send-code click. It does not look at the verified
     * flags; validatePassword does.
     */
    private void JudgeCanNext() {
        if (et_verify_code.getText().toString().length() >= 4
                && StringUtils.checkPhoneNumber(Preferences.getInstance(getApplicationContext()).getString("countryCode", getString(R.string.default_country_code_number)).substring(1), et_registerPhone.getText().toString())
                && et_password.getText().toString().length() >= 6) {
            btn_next.setEnabled(true);
        } else {
            btn_next.setEnabled(false);
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {

        Log.e("app-log", "==2=");
        HttpParams params = new HttpParams();
        // The random number is sent as a parameter and is also part of the MD5 sign string,
        // alongside the phone. This lets the server rebuild the sign from the request.
        double random = Math.random();
        String sign = null;
        try {
            sign = Md5Utils.getMD5("YOUR_SMS_SIGN_SALT" + random + CountryPhone);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        params.put("phone", CountryPhone);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("random", random + "");
        params.put("sign", sign);
        // The type tells the server which flow the code is for: 0 for register, 1 for reset.
        if (mIsRegisterMode) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        GetRequest postRequest = OkGo.get(ApiConstant.getSmsSend()).tag(this);
        postRequest.params(params);
        postRequest.execute(false, new RetInfoCallback<SendCodeEntity>() {
            @Override
            public void onSuccess(Response<SendCodeEntity> response) {
                SendCodeEntity sendCodeEntity = response.body();
                if (null == sendCodeEntity || isFinishing()) {
                    return;
                }
                // The id is stored before the registered flag is checked. A send that is rejected
                // for this mode still replaces mSmsId, but mIsPhoneOk is not set.
                mSmsId = sendCodeEntity.getSms_id();
                // A registered number allows only reset and an unregistered one only register. The
                // countdown and code entry start only for the matching case, and any other flag
                // value does nothing.
                if (1 == sendCodeEntity.getRegistered()) {
                    // 手机号已注册
                    if (mIsRegisterMode) {
                        // 注册
                        SingleToast.show(NewRegisterOrRestPasswordActivity.this, R.string.msg_phone_registered);
                    } else {
                        // 重置密码
                        sendSms.startTime();
                        inputVericationCode();
                    }
                } else if (sendCodeEntity.getRegistered() == 0) {
                    // 手机号未注册
                    if (mIsRegisterMode) {
                        // 注册
                        sendSms.startTime();
                        inputVericationCode();
                    } else {
                        // 重置密码
                        SingleToast.show(NewRegisterOrRestPasswordActivity.this, R.string.msg_phone_not_registered);
                    }
                }
            }

            @Override
            public void onError(Response<SendCodeEntity> response) {
                super.onError(response);
                if (!isFinishing())
                    SingleToast.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                if (isFinishing()) {
                    return;
                }
                // Server text, URL-decoded as UTF-8, wins over the retval mapping. The known codes
                // only show a toast when they contradict the current mode or report an SMS rate or
                // service problem.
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
     * The request has no tag, unlike the SMS calls. Its only effect is the pass or fail icon and
     * mIsCheckInvite, and failures leave both unchanged.
     */
    private void checkInviteCode(final String code) {
        GetRequest request = OkGo.get(ApiConstant.getGetInviteCode()).params("code", code);
        request.execute(new RetInfoCallback<InviteCodeEntity>() {
            @Override
            public void onSuccess(Response<InviteCodeEntity> response) {
                InviteCodeEntity entity = response.body();
                if (entity == null || isFinishing()) {
                    return;
                }
                iv_inviteTag.setVisibility(View.VISIBLE);
                mIsCheckInvite = entity.isCheck();
                if (entity.isCheck()) {
                    iv_inviteTag.setImageResource(R.drawable.login_icon_test_pass);
                } else {
                    iv_inviteTag.setImageResource(R.drawable.ic_register_code_fail);
                }
            }
        });
    }

    /**
     * 验证验证码
     */
    private void verifySms() {
        // Local checks run before any request: network, empty code, fewer than 4 characters, and
        // mSmsId 0. The last case means no send has succeeded yet, so there is no id to verify
        // against.
        if (!NetworkUtil.isNetworkAvailable(this, true)) {
            return;
        }
        String sms_code = et_verify_code.getText().toString();
        if (TextUtils.isEmpty(sms_code)) {
            SingleToast.show(this, R.string.msg_verify_code_empty);
            return;
        } else if (sms_code.length() < 4) {
            SingleToast.show(this, R.string.msg_verify_code_invalid);
            return;
        }
        if (mSmsId == 0) {
            SingleToast.show(this, R.string.msg_verify_failed);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("sms_id", mSmsId);
        // The code is trimmed here but not in the length check above.
        params.put("sms_code", et_verify_code.getText().toString().trim());
        params.put("authtype", "phone");
        GetRequest postRequest = OkGo.get(ApiConstant.getSmsVerify()).tag(this);
        postRequest.params(params);
        postRequest.execute(new RetInfoCallback<VerifyCodeEntity>() {

            @Override
            public void onSuccess(Response<VerifyCodeEntity> response) {
                VerifyCodeEntity verifyCodeEntity = response.body();
                if (null == verifyCodeEntity || isFinishing()) {
                    return;
                }

                int registered = verifyCodeEntity.getRegistered();
                // For a registered number only reset mode gets verified; register mode gets a
                // toast. For an unregistered number the verified flag is set in either mode.
                if (1 == registered) {
                    // 手机号已注册
                    if (mIsRegisterMode) {
                        // 注册
                        SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                    } else {
                        // 重置密码
                        mIsVerifyOk = true;
                    }
                } else if (registered == 0) {
                    // 手机号未注册
                    mIsVerifyOk = true;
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
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                if (isFinishing()) {
                    return;
                }
                //清除验证码，重新输入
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
     * Hides the soft keyboard for the window holding the given field. The flag value 0 means no
     * extra hide options.
     */
    private void closeKeyBoard(AppCompatEditText myEditText, Context context) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(myEditText.getWindowToken(), 0);
    }


    /**
     * Only the MD5 of the trimmed password is posted, together with CountryPhone as the account
     * key. On success all fields are cleared and the screen closes.
     */
    private void ResetPassword() {
        String md5 = "";
        try {
            // If MD5 is not available the exception is swallowed and md5 keeps its initial value.
            md5 = Md5Utils.getMD5(et_password.getText().toString().trim());
        } catch (NoSuchAlgorithmException e) {
        }

        PostRequest postRequest = OkGo
                .post(ApiConstant.getUserResetPassword())
                .params("phone", CountryPhone)
                .params("password", md5);

        postRequest.execute(new RetInfoCallback<BaseEntity>() {

            @Override
            public void onSuccess(Response<BaseEntity> response) {
                BaseEntity baseEntity = response.body();
                if (null == baseEntity || isFinishing()) {
                    return;
                }
                SingleToast.show(NewRegisterOrRestPasswordActivity.this, R.string.msg_reset_password_success);
                et_registerPhone.setText("");
                et_password.setText("");
                et_verify_code.setText("");
                et_invite_code.setText("");
                finish();
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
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
     * Returns silently unless a code was both sent and verified for the current mode. The checks
     * then run in order: empty, validator result, length under 6, agreement box. The first failure
     * shows its toast and stops.
     */
    private void validatePassword() {
        mPassword = et_password.getText().toString().trim();
        if (mIsPhoneOk && mIsVerifyOk) {
            // The validator's codes 1, 2 and 3 mean a space, a Chinese character or an asterisk in
            // the password. Any other value passes to the length check.
            int checkPwdResult = ValidateParam.validateUserPasswords(mPassword);

            if (TextUtils.isEmpty(mPassword)) {
                SingleToast.show(this, R.string.msg_password_empty);
                return;
            }

            if (1 == checkPwdResult) {
                // 密码含有空格
                SingleToast.show(this, R.string.msg_password_space);
                return;
            } else if (2 == checkPwdResult) {
                // 密码含有中文
                SingleToast.show(this, R.string.msg_password_chinese);
                return;
            } else if (3 == checkPwdResult) {
                // 密码含有*字符
                SingleToast.show(this, R.string.msg_password_asterisk);
                return;
            }

            if (mPassword.length() < 6) {
                SingleToast.show(this, R.string.msg_password_length);
                return;
            }

            if (!mIsAgree.isChecked()) {
                SingleToast.show(this, R.string.please_agree);
                return;
            }

            if (mIsRegisterMode) {
                Bundle bundle = new Bundle();
                bundle.putString("authtype", "PHONE");
                // The invite code is optional. Once typed, it must be exactly 8 characters and
                // have passed the last lookup, or registration stops with a toast.
                if (!TextUtils.isEmpty(et_invite_code.getText().toString())) {
                    if (mIsCheckInvite && et_invite_code.getText().length() == 8) {
                        bundle.putString("invite_code", et_invite_code.getText().toString());
                    } else {
                        SingleToast.show(this, R.string.enter_correct_invite_code);
                        return;
                    }
                }
                bundle.putString("token", CountryPhone);
                if (!TextUtils.isEmpty(mPassword)) {
                    // The password is hashed with Utils.getMD5 here, while ResetPassword uses
                    // Md5Utils.getMD5.
                    bundle.putString("password", Utils.getMD5(mPassword));
                }
                // The profile screen gets the phone token, the hashed password and the optional
                // invite code. This screen stays open and only clears its fields.
                Intent intent = new Intent(this, NewUserInfoFirstActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                et_registerPhone.setText("");
                et_password.setText("");
                et_verify_code.setText("");
                et_invite_code.setText("");
            } else {
                ResetPassword();
            }
        }
    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen, including coming back from the country list that the
        // country-code clicks open.
        super.onStart();
        //更新电话区号
        Utils.updateCountryCode(this, tv_country_name, tv_countryCode);
    }


    @Override
    @OnClick({R.id.iv_clearNumber, R.id.iv_common_back, R.id.iv_seePassword, R.id.sendCode,
            R.id.tv_countryCode,
            R.id.country_code_rl, R.id.btn_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clearNumber:
                et_registerPhone.setText("");
                et_registerPhone.requestFocus();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.country_code_rl:
            case R.id.tv_countryCode:
                startActivity(new Intent(NewRegisterOrRestPasswordActivity.this, CountryCodeListActivity.class));
                break;
            case R.id.iv_seePassword:
                // Each tap flips mIsPassWordShow, swaps the eye icon, tints it white and switches
                // between plain and masked text. Changing the transformation moves the cursor, so
                // setSelection puts it back at the end.
                if (!mIsPassWordShow) {
                    ic_show_psd.setImageResource(R.drawable.icon_show_psd);
                    Drawable wrappedDrawable = ic_show_psd.getDrawable();
                    ic_show_psd.setImageDrawable(Utils.tintDrawable(wrappedDrawable, ColorStateList.valueOf(Color.WHITE)));
                    mIsPassWordShow = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.icon_close_psd);
                    Drawable wrappedDrawable = ic_show_psd.getDrawable();
                    ic_show_psd.setImageDrawable(Utils.tintDrawable(wrappedDrawable, ColorStateList.valueOf(Color.WHITE)));
                    mIsPassWordShow = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                }
                break;
            case R.id.sendCode:
                long current = System.currentTimeMillis();
                // Debounce: with clicks at 5000 ms and 5600 ms, the gap of 600 is not over 1000,
                // so the second click is ignored.
                if (current - lastClickTime > DELAY) {
                    lastClickTime = current;
                    mIsVerifyOk = false;
                    mPhoneNumber = et_registerPhone.getText().toString().trim();
                    String countryCode = Preferences.getInstance(this.getApplicationContext()).
                            getString("countryCode", getString(R.string.default_country_code_number));
                    // CountryPhone is rebuilt before the number is validated. For a stored code
                    // "+1" and the number "12345" it becomes "1_12345".
                    CountryPhone = countryCode.substring(1) + "_" + mPhoneNumber;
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
            case R.id.btn_next:
                // Button taps go through validatePassword, which decides between registering and
                // resetting.
                validatePassword();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_registe_rest_psd_new;
    }

}
