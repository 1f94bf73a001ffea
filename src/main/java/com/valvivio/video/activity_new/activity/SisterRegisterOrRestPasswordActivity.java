/*
 * Runs one screen that either registers a new phone account or resets the password of an existing
 * one, chosen by the action of the launching intent. The user enters a phone number and asks for
 * an SMS code. The send reply says whether the number is registered, and only when that fits the
 * mode does the countdown start and a watcher attach to the code field. Typing four code
 * characters triggers server verification, which sets mIsVerifyOk, while text watchers keep the
 * next button's enabled state current. Pressing next checks the password, then either opens
 * SisterUserInfoFirstActivity with the phone token, hashed password and optional invite code, or
 * posts the reset request.
 */
package com.valvivio.video.activity_new.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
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
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.TimeButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected through the BindView fields, and the click handlers through the
 * OnClick-annotated method. initViews picks the mode and wires the watchers; the network callbacks
 * then move the flags that validatePassword reads.
 */
public class SisterRegisterOrRestPasswordActivity extends BaseInjectActivity {

    @BindView(R.id.icon_back)
    AppCompatImageView ic_back;
    @BindView(R.id.leftTitle)
    AppCompatTextView tv_title;
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.et_registerPhone)
    AppCompatEditText et_registerPhone;
    @BindView(R.id.tv_countryCode)
    AppCompatTextView tv_countryCode;
    @BindView(R.id.iv_clearNumber)
    AppCompatImageView iv_clearNumber;
    @BindView(R.id.sendCode)
    TimeButton sendSms;
    @BindView(R.id.et_verify_code)
    AppCompatEditText et_verify_code;
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;
    @BindView(R.id.et_invite_code)
    AppCompatEditText et_invite_code;
    @BindView(R.id.iv_inviteTag)
    AppCompatImageView iv_inviteTag;
    @BindView(R.id.et_password)
    AppCompatEditText et_password;
    @BindView(R.id.iv_seePassword)
    AppCompatImageView ic_show_psd;
    @BindView(R.id.btn_next)
    AppCompatButton btn_next;
    @BindView(R.id.tv_bottomTip)
    AppCompatTextView tv_registerTips;
    @BindView(R.id.login_bottom_ll)
    LinearLayout loginLayout;
    @BindView(R.id.login_bottom_tips_ll)
    LinearLayout bottomLayout;
    private boolean mIsRegisterMode;//注册模式，否则为重设密码模式
    /**
     * Trimmed phone text captured on the last accepted send press. It stays unchanged if the user
     * edits the field afterwards.
     */
    private String mPhoneNumber;
    /**
     * Set once a send reply fits the mode and the code watcher is in place. It is never cleared
     * afterwards, so one earlier successful send keeps it true.
     */
    private boolean mIsPhoneOk;
    /**
     * Cleared on every accepted send press and set only by a successful verify reply.
     * validatePassword does nothing until this and mIsPhoneOk are both true.
     */
    private boolean mIsVerifyOk;
    private String mPassword;
    /**
     * Id returned by the send request and passed back on verify. While it is still 0, verifySms
     * refuses to call the server.
     */
    private int mSmsId;
    /**
     * 是否显示密码
     */
    private boolean mIsPassWordShow;
    public static final int DELAY = 1000; //防止短时间内重复点击的间隔
    /**
     * Static, so the one-second throttle on the send button is shared by every instance of this
     * activity, not kept per screen.
     */
    private static long lastClickTime;
    /**
     * Result of the last invite code lookup. Registration only forwards an invite code when this
     * is true and the field holds exactly 8 characters.
     */
    private boolean mIsCheckInvite;
    /**
     * Guards against attaching a second verify code watcher when the user requests a code more
     * than once. Duplicate watchers would each call verifySms on the fourth character.
     */
    private boolean mIsCodeWatcherAdded;
    /**
     * Phone token in the form "<country digits>_<number>", rebuilt on each accepted send press.
     * The send request, the registration extras and the reset request all read it.
     */
    private String CountryPhone;

    /**
     * Runs on the main thread for posted EventBusMessage events and returns at once when the
     * activity is finishing or the event is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage event) {
        if (isFinishing() || event == null) return;
        event.getWhat();
    }

    /**
     * Supplies the layout the base class inflates before the views are bound and initViews runs.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sister_register_forget_password;
    }

    /**
     * Sets up the screen once the views are bound: the status bar spacing, the mode-specific
     * layout, the agreement link text and the watchers on the phone, password and invite fields.
     */
    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        setStatusBarColor(R.color.sister_login_red);
        //注册页面
        mIsRegisterMode = "action_go_register".equals(getIntent().getAction());
        // Register mode shows the invite and login areas and hides the back icon; reset mode does
        // the opposite and labels the button as confirm.
        if (mIsRegisterMode) {
            tv_title.setText(R.string.new_account_register);
            inviteLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            btn_next.setText(R.string.register);
            ic_back.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText(R.string.forget_password);
            inviteLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            btn_next.setText(R.string.confirm);
            ic_back.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
        // The agreement title is appended to the lead-in text, so the span's start is the full
        // length minus the title length. With a 6-character lead-in and a 10-character title, the
        // colour covers indices 6 to 16, which is exactly the title.
        String registerTips = getString(R.string.msg_login_user_agreement);
        String tips = getString(R.string.msg_login_agreement) + registerTips;
        SpannableString sb = new SpannableString(tips);
        try {
            ForegroundColorSpan tipsRed1 =
                    new ForegroundColorSpan(Color.parseColor("#F8B77C"));
            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // then leaves the text uncoloured but still sets it below.
            sb.setSpan(tipsRed1, tips.length() - registerTips.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_registerTips.setText(sb);
        et_registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only while the phone field has text, so clearing the
                // field also hides it.
                if (s.length() > 0) {
                    iv_clearNumber.setVisibility(View.VISIBLE);
                } else {
                    iv_clearNumber.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every phone edit re-runs the button check, because a valid number is one of its
                // three conditions.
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
                // The password length counts toward the button check, so it is re-run after each
                // password edit.
                JudgeCanNext();
            }
        });
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inviteCode = s.toString();
                // A lookup fires on each edit that leaves exactly 8 characters. Deleting and
                // retyping the eighth character sends a new request, while a longer or shorter
                // code sends none.
                if (inviteCode.length() == 8) {
                    checkInviteCode(inviteCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Handles every bound click. The back icon and the login link both just finish, since this
     * screen is opened on top of the login flow.
     */
    @Override
    @OnClick({R.id.btn_next, R.id.iv_seePassword, R.id.iv_clearNumber, R.id.sendCode, R.id.icon_back,
            R.id.tv_bottomTip, R.id.tv_countryCode, R.id.tv_login})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
            case R.id.tv_login:
                finish();
                break;
            case R.id.btn_next:
                validatePassword();
                break;
            case R.id.tv_bottomTip:
                WebViewIntentUtils.WebParamsHolder holder = WebViewIntentUtils.WebParamsHolder.
                        createWebParamsHolder()
                        .withUrl("file:////android_asset/html/UserServiceAgreement.html").withTitle(getString(R.string.msg_login_user_agreement));
                WebViewIntentUtils.startWebViewProcess(mActivity, holder);
                break;
            case R.id.iv_seePassword:
                // Toggles between plain and masked display and swaps the eye icon to match the new
                // state.
                if (!mIsPassWordShow) {
                    ic_show_psd.setImageResource(R.drawable.login_show);

                    mIsPassWordShow = true;
                    et_password
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    // Moves the cursor back to the end after the transformation is swapped, so
                    // typing continues after the last character.
                    et_password.setSelection(et_password.getText().toString()
                            .length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.login_display);
                    mIsPassWordShow = false;
                    et_password
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    et_password.setSelection(et_password.getText().toString().length());
                }
                break;
            case R.id.iv_clearNumber:
                // Setting empty text fires the phone watcher, which hides the clear icon and
                // disables the next button.
                et_registerPhone.setText("");
                et_registerPhone.requestFocus();
                break;
            case R.id.sendCode:
                long currentTime = System.currentTimeMillis();
                // Presses that come within DELAY milliseconds of the last accepted one are
                // ignored. A press at 1500 ms after one at 1000 ms is dropped, while one at 2001
                // ms goes through.
                if (currentTime - lastClickTime > DELAY) {
                    lastClickTime = currentTime;
                    // Any earlier verification is dropped, because a new code request invalidates
                    // the previous sms_id.
                    mIsVerifyOk = false;
                    mPhoneNumber = et_registerPhone.getText().toString().trim();
                    String countryNumber =
                            Preferences.getInstance(getApplicationContext()).getString("countryCode", getString(R.string.default_country_code_number));
                    // The first character of the stored country code is dropped before joining. A
                    // stored "+44" and number "12345" give "44_12345". The token is built before
                    // the number is validated.
                    StringBuilder sb = new StringBuilder(countryNumber.substring(1));
                    sb.append("_").append(mPhoneNumber);
                    CountryPhone = sb.toString();
                    if (!TextUtils.isEmpty(mPhoneNumber)) {
                        if (ValidateParam.validatePhone(mPhoneNumber)) {
                            // The request is sent only when the number is non-empty and passes
                            // ValidateParam; otherwise a toast explains which case failed.
                            sendVerifyCode();
                        } else {
                            SingleToast.show(this, R.string.msg_phone_number_invalid);
                        }
                    } else {
                        SingleToast.show(this, R.string.msg_phone_number_empty);
                    }
                }
                break;
            case R.id.tv_countryCode:
                // Any change to the chosen country code shows up again in onStart when this screen
                // returns to the foreground.
                startActivity(new Intent(this, CountryCodeListActivity.class));
                break;
        }
    }

    /**
     * Called after a send reply that fits the mode. It marks the phone as accepted and, the first
     * time only, attaches the watcher that auto-verifies the code.
     */
    private void inputVericationCode() {
        mIsPhoneOk = true;
        // Later calls still set mIsPhoneOk but return here, so only one watcher ever exists on the
        // code field.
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
                // Verification starts as soon as the field holds exactly four characters, after
                // the keyboard is hidden. A fifth character does not send it again.
                if (s.length() == 4) {
                    closeKeyBoard(et_verify_code, SisterRegisterOrRestPasswordActivity.this);
                    verifySms();
                }
                // Runs on every change, including the clear in the verify error path, so the
                // button follows the code length.
                JudgeCanNext();
            }
        });

    }

    /**
     * Enables and highlights next only when the code has at least 4 characters, the phone passes
     * StringUtils.checkPhoneNumber with the stored country digits, and the password has at least 6
     * characters. This enables the button only; validatePassword still requires server
     * verification.
     */
    private void JudgeCanNext() {
        if (et_verify_code.getText().toString().length() >= 4 &&
                StringUtils.checkPhoneNumber(Preferences.getInstance(getApplicationContext()).getString("countryCode", getString(R.string.default_country_code_number)).substring(1), et_registerPhone.getText().toString()) &&
                et_password.getText().toString().length() >= 6) {
            btn_next.setEnabled(true);
            btn_next.setSelected(true);
        } else {
            btn_next.setEnabled(false);
            btn_next.setSelected(false);
        }
    }

    /**
     * Requests an SMS code for CountryPhone. The query carries a random value and an MD5 sign over
     * key, secret, that random value and the token, plus a type that depends on the mode.
     */
    private void sendVerifyCode() {
        HttpParams params = new HttpParams();
        // The same random value goes into the signed string and the "random" parameter, so the
        // server can rebuild the sign from the query.
        final double random = Math.random();
        String queryPhone = null;
        try {
            String appKey = "YOUR_APP_KEY" + "YOUR_APP_SECRET" + random + CountryPhone;
            // If MD5 is not available, the exception is only printed, so queryPhone stays null and
            // is sent as the sign.
            queryPhone = Md5Utils.getMD5(appKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        params.put("phone", CountryPhone, new boolean[0]);
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("random", random + "", new boolean[0]);
        params.put("sign", queryPhone, new boolean[0]);
        // The SMS type tells the server whether the code is for creating an account or for
        // resetting a password.
        if (mIsRegisterMode) {
            params.put("type", ApiConstant.VALUE_SMS_TYPE_REGISTER + "", new boolean[0]);
        } else {
            params.put("type", ApiConstant.VALUE_SMS_TYPE_RESET_PASSWORD + "", new boolean[0]);
        }

        OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend())
                .tag(this)
                .params(params)
                .execute(false, new RetInfoCallback<SendCodeEntity>() {
                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity entity = response.body();
                        if (entity != null && !isFinishing()) {
                            // The sms_id is stored even when the registration state below does not
                            // fit the mode, so a later verify would still find it.
                            mSmsId = entity.getSms_id();
                            //1手机已注册,0未注册
                            if (1 == entity.getRegistered()) {
                                // A registered number is accepted only in reset mode, and an
                                // unregistered one only in register mode. A mismatch shows a toast
                                // without starting the countdown, and any other registered value
                                // does nothing.
                                if (mIsRegisterMode) {
                                    SingleToast.show(SisterRegisterOrRestPasswordActivity.this, R.string.msg_phone_registered);
                                } else {
                                    sendSms.startTime();
                                    inputVericationCode();
                                }
                            } else if (0 == entity.getRegistered()) {
                                if (mIsRegisterMode) {
                                    sendSms.startTime();
                                    inputVericationCode();
                                } else {
                                    SingleToast.show(SisterRegisterOrRestPasswordActivity.this, R.string.msg_phone_not_registered);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<SendCodeEntity> response) {
                        super.onError(response);
                        // Transport failures show a generic network toast unless the screen is
                        // already finishing.
                        if (!isFinishing())
                            SingleToast.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            // A non-empty server message takes priority and is shown URL-decoded
                            // as UTF-8. Without one, the known error codes map to local messages.
                            // The existence errors are shown only in the mode where they block the
                            // flow.
                            if (!TextUtils.isEmpty(reterr)) {
                                try {
                                    SingleToast.show(getApplicationContext(), URLDecoder.decode(reterr, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else if (retval.equals("E_SMS_INTERVAL")) {
                                SingleToast.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                            } else if (retval.equals("E_SMS_SERVICE")) {
                                SingleToast.show(getApplicationContext(), R.string.msg_server_exception_retry);
                            } else if ("E_USER_EXISTS".equals(retval)) {
                                if (mIsRegisterMode) {
                                    SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                                }
                            } else if ("E_USER_NOT_EXISTS".equals(retval)) {
                                if (!mIsRegisterMode) {
                                    SingleToast.show(getApplicationContext(), R.string.msg_phone_not_registered);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Looks up an 8-character invite code. The reply sets mIsCheckInvite and shows a pass or fail
     * icon; errors leave the previous state and icon as they were.
     */
    private void checkInviteCode(String code) {
        OkGo.<InviteCodeEntity>get(ApiConstant.getGetInviteCode())
                .params("code", code, new boolean[0]).execute(new RetInfoCallback<InviteCodeEntity>() {
            @Override
            public void onSuccess(Response<InviteCodeEntity> response) {
                InviteCodeEntity inviteCodeEntity = response.body();
                if (inviteCodeEntity != null && !isFinishing()) {
                    iv_inviteTag.setVisibility(View.VISIBLE);
                    // The flag is overwritten on each reply. Since requests are not cancelled, the
                    // last reply to arrive decides, even if it belongs to an older code.
                    mIsCheckInvite = inviteCodeEntity.isCheck();
                    if (inviteCodeEntity.isCheck()) {
                        iv_inviteTag.setImageResource(R.drawable.login_icon_test_pass);
                    } else {
                        iv_inviteTag.setImageResource(R.drawable.ic_register_code_fail);
                    }
                }
            }
        });
    }

    /**
     * 验证短信验证码
     */
    private void verifySms() {
        // NetworkUtil.isNetworkAvailable is called with true and returns early without a request
        // when it reports no network.
        if (!NetworkUtil.isNetworkAvailable(this, true)) {
            return;
        }
        String verifyCode = et_verify_code.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            SingleToast.show(this, R.string.msg_verify_code_empty);
            return;
        }
        if (verifyCode.length() < 4) {
            SingleToast.show(this, R.string.msg_verify_code_invalid);
            return;
        }
        // A zero id means no send reply has arrived since the activity started, so there is
        // nothing the server could match the code against.
        if (mSmsId == 0) {
            SingleToast.show(this, R.string.msg_verify_failed);
            return;
        }
        HttpParams params = new HttpParams();
        // The code is sent trimmed together with the sms_id from the send reply and a fixed phone
        // authtype.
        params.put("sms_id", mSmsId, new boolean[0]);
        params.put("sms_code", et_verify_code.getText().toString().trim(), new boolean[0]);
        params.put("authtype", "phone", new boolean[0]);
        OkGo.<VerifyCodeEntity>get(ApiConstant.getSmsVerify())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<VerifyCodeEntity>() {
                    @Override
                    public void onSuccess(Response<VerifyCodeEntity> response) {
                        VerifyCodeEntity entity = response.body();
                        if (entity != null && !isFinishing()) {
                            int registered = entity.getRegistered();
                            // In register mode a registered number leaves mIsVerifyOk false and
                            // shows a toast. An unregistered number verifies in either mode; any
                            // other value changes nothing.
                            if (1 == registered) {
                                if (mIsRegisterMode) {
                                    SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                                } else {
                                    mIsVerifyOk = true;
                                }
                            } else if (0 == registered) {
                                mIsVerifyOk = true;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<VerifyCodeEntity> response) {
                        super.onError(response);
                        if (!isFinishing())
                            SingleToast.show(getApplicationContext(), R.string.msg_verify_failed);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            // Clearing the field fires the code watcher with length 0, which
                            // disables next without starting a new verify. The focus request lets
                            // the user retype straight away.
                            et_verify_code.setText("");
                            et_verify_code.requestFocus();
                            if (retval.equals("E_SMS_INTERVAL")) {
                                SingleToast.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                            } else if (retval.equals("E_SMS_SERVICE")) {
                                SingleToast.show(getApplicationContext(), R.string.msg_server_exception_retry);
                            } else {
                                try {
                                    SingleToast.show(getApplicationContext(), URLDecoder.decode(reterr, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Hides the soft keyboard bound to the given field's window. The caller passes the activity
     * itself as the context.
     */
    private void closeKeyBoard(AppCompatEditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * Posts the phone token and the MD5 of the trimmed password. On success it clears all fields
     * and finishes; both error paths only show a toast.
     */
    private void ResetPassword() {
        String md5Psd = "";
        try {
            // The hashing exception is swallowed, so md5Psd keeps its initial value when MD5 is
            // unavailable.
            md5Psd = Md5Utils.getMD5(et_password.getText().toString().trim());
        } catch (NoSuchAlgorithmException e) {
        }
        // Unlike the SMS requests, this post has no tag, so it is not tied to this activity's tag.
        OkGo.<BaseEntity>post(ApiConstant.getUserResetPassword())
                .params("phone", CountryPhone, new boolean[0])
                .params("password", md5Psd, new boolean[0])
                .execute(new RetInfoCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity baseEntity = response.body();
                        if (baseEntity != null && !isFinishing()) {
                            SingleToast.show(SisterRegisterOrRestPasswordActivity.this, R.string.msg_reset_password_success);
                            et_registerPhone.setText("");
                            et_password.setText("");
                            et_verify_code.setText("");
                            et_invite_code.setText("");
                            // The fields are cleared before finish, which fires their watchers
                            // once more while the activity closes.
                            finish();
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            SingleToast.show(getApplicationContext(),
                                    R.string.msg_reset_password_failed);
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.show(getApplicationContext(),
                                    R.string.msg_network_bad_check_retry);
                        }
                    }

                });
    }

    /**
     * Entry point for the next button. It checks the password locally, then branches to
     * registration hand-off or password reset.
     */
    private void validatePassword() {
        mPassword = et_password.getText().toString().trim();
        // Without both a mode-matching send and a successful verify, the press is silently ignored
        // even if the button is enabled.
        if (mIsPhoneOk && mIsVerifyOk) {
            // The empty check runs before the result codes. After that, codes 1, 2 and 3 each
            // select their own message, and the 6-character minimum is tested last.
            int result = ValidateParam.validateUserPasswords(mPassword);
            if (TextUtils.isEmpty(mPassword)) {
                SingleToast.show(this, R.string.msg_password_empty);
            } else if (1 == result) {
                SingleToast.show(this, R.string.msg_password_space);
            } else if (2 == result) {
                SingleToast.show(this, R.string.msg_password_chinese);
            } else if (3 == result) {
                SingleToast.show(this, R.string.msg_password_asterisk);
            } else if (mPassword.length() < 6) {
                SingleToast.show(this, R.string.msg_password_length);
            } else {
                if (mIsRegisterMode) {
                    //注册
                    Bundle bundle = new Bundle();
                    bundle.putString("authtype", "PHONE");
                    // An invite code is optional, but a typed one must have passed the lookup and
                    // be exactly 8 long. Otherwise registration stops with a toast and nothing is
                    // sent.
                    if (!TextUtils.isEmpty(et_invite_code.getText().toString())) {
                        if (mIsCheckInvite && et_invite_code.getText().length() == 8) {
                            bundle.putString("invite_code", et_invite_code.getText().toString());
                        } else {
                            SingleToast.show(this, R.string.enter_correct_invite_code);
                            return;
                        }
                    }
                    // The phone token goes forward as "token" and the password only as its MD5
                    // from Utils.getMD5; the next screen completes the registration.
                    bundle.putString("token", CountryPhone);
                    if (!TextUtils.isEmpty(mPassword)) {
                        bundle.putString("password", Utils.getMD5(mPassword));
                    }
                    Intent intent = new Intent(this, SisterUserInfoFirstActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The fields are cleared after the next screen is started, so coming back
                    // shows an empty form with next disabled. The phone and verify flags keep
                    // their values.
                    et_registerPhone.setText("");
                    et_password.setText("");
                    et_verify_code.setText("");
                    et_invite_code.setText("");
                } else {
                    //重设密码
                    ResetPassword();
                }
            }
        }
    }

    /**
     * Runs each time the screen becomes visible, so a code picked in CountryCodeListActivity is
     * shown on return. The send press and JudgeCanNext read the stored code again anyway.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //修改CountryCode
        Utils.updateCountryCode(this, tv_countryCode, tv_countryCode);
    }

}
