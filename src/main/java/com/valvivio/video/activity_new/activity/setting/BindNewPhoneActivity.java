/*
 * Lets a user attach a phone number to the current account or, when opened for a change, replace
 * the number already attached. Tapping the send-code button checks the typed number, builds the
 * country-prefixed token and asks the server for an SMS code. Tapping submit verifies that code.
 * In change mode it then calls the change request; otherwise it runs the check request, which on
 * success runs the bind request. State is carried between these steps in fields: mSmsId from the
 * send response, CountryPhone from the send click and mPassword from validatePassword. Submit
 * therefore relies on a prior send, since mSmsId stays 0 and CountryPhone null until then. Intent
 * extras choose between bind and change mode and whether leaving the screen logs the user out.
 */
package com.valvivio.video.activity_new.activity.setting;

import android.content.Intent;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivatix.network.cache.LoginCache;
import com.talteren.bridge.model.UserModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.flavor.activity.LoginActivity;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.utils.AppManager;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ValidateParam;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.TimeButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindNewPhoneActivity extends BaseInjectActivity {
    private static final String TAG = "BindNewPhoneActivity";
    /**
     * Boolean intent extra, default false. When true, the title changes, the password area is
     * hidden, the hint asks for the new number, and a verified code leads to changeBindPhone
     * instead of checkUserBind.
     */
    public static final String EXTRA_IS_CHANGE_BIND_PHONE = "extra_is_change_bind_phone";
    /**
     * Boolean intent extra, default false, copied into isForce in initViews; both the system back
     * key and the back icon consult it.
     */
    public static final String EXTRA_IS_FORCE = "EXTRA_IS_FORCE";

    @BindView(R.id.country_code)
    TextView countryCodeTv;
    @BindView(R.id.edit_phones)
    EditText phoneEt;
    @BindView(R.id.verification_et)
    EditText verifyEt;
    @BindView(R.id.password_et)
    EditText psdEt;
    @BindView(R.id.clear_content_iv)
    ImageView ic_clear;
    @BindView(R.id.show_password_iv)
    ImageView ic_show_psd;
    @BindView(R.id.new_time_btn)
    TimeButton sendSms;
    @BindView(R.id.iv_common_back)
    AppCompatImageView backBtn;
    @BindView(R.id.tv_common_title)
    AppCompatTextView commonTitle;
    @BindView(R.id.submit_btn)
    Button finishBt;
    @BindView(R.id.password_area_ll)
    View psdLayout;
    @BindView(R.id.psd_line)
    ImageView psdLine;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    /**
     * Set by validatePassword from the trimmed password field, even when it rejects it; bindPhone
     * sends only its MD5 and only when isSetPsd is false.
     */
    private String mPassword;
    /**
     * Taken from every non-null send-code response, including one that reports the number as
     * registered, and sent as sms_id by verifySms; 0 until the first send succeeds.
     */
    private int mSmsId;
    /**
     * false means the password field is masked; flipped only by the show-password icon in
     * onViewClick.
     */
    private boolean mIsPassWordShow;
    /**
     * Read once from the "user_set_password" preference in initViews, so for this screen's life it
     * fixes whether the password field is shown, checked by the enable rules and sent by
     * bindPhone.
     */
    private boolean isSetPsd;
    private boolean mIsChangeBindPhone;
    // 返回时直接登出
    private boolean isForce = false;
    private UserModel userModel;

    /**
     * 快速连击拦截
     */
    public static final int DELAY = 1000;
    /**
     * Static, so the 1000 ms window in onViewClick is measured across every instance of this
     * activity, not per screen; it starts at 0, so the first tap is always accepted.
     */
    private static long lastClickTime;
    /**
     * Request code for the country list; onActivityResult reads the chosen code from preferences
     * rather than from the returned intent.
     */
    private static final int SELECT_COUNTRY_CODE = 0x68;
    /**
     * Built on each send-code click with a valid number as the shown country code without its
     * first character, "_", then the trimmed number. For example "+86" and "13800000000" give
     * "86_13800000000". The same value is the token for the check, bind and change requests.
     */
    private String CountryPhone;
    /**
     * The last number that passed validation, without country code; sendVerifyCode masks it in its
     * success toast.
     */
    private String mPhoneNumber;
    /**
     * 认证的跳转参数
     **/
    // 111：去认证
    private int certificationCode;
    /**
     * From the "extra_is_certification_url" extra, falling back to the
     * "key_param_certifacation_url" preference when the extra is empty or absent; bindPhone opens
     * it in a web view.
     */
    private String certificationCodeUrl;

    @Override
    protected int getLayoutRes() {
        // Layout whose ids the @BindView fields and @OnClick ids refer to.
        return R.layout.activity_bind_new_phone;
    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        if (!isFinishing()) {
            if (msg != null) {
                switch (msg.getWhat()) {
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!isForce) {
            super.onBackPressed();
        } else {
            // With the force flag set, back does not return to the previous screen; logout ends
            // the session and clears the activities instead.
            logout();
        }
    }

    @Override
    protected void initViews() {
        // Scoped to this activity; logout is its one user.
        userModel = new ViewModelProvider(this).get(UserModel.class);
        setStatusHeight(vStatusSpace);
        registerEventBus();
        isSetPsd = Preferences.getInstance(getApplicationContext()).getBoolean("user_set_password", false);
        mIsChangeBindPhone = getIntent().getBooleanExtra(EXTRA_IS_CHANGE_BIND_PHONE, false);
        isForce = getIntent().getBooleanExtra(EXTRA_IS_FORCE, false);
        // Default 0. Only bindPhone's success path tests it, so change mode never opens the
        // certification page.
        certificationCode = getIntent().getIntExtra("extra_is_certification", 0);
        certificationCodeUrl = getIntent().getStringExtra("extra_is_certification_url");
        if (TextUtils.isEmpty(certificationCodeUrl)) {
            certificationCodeUrl = Preferences.getInstance(this).getString("key_param_certifacation_url");
        }
        // Two parts are read as country code and number. Any other result leaves the number empty
        // and shows the "countryCode" preference. The code sent with requests is read from this
        // label at click time.
        String[] phoneNumbers = StringUtil.parseFullPhoneNumber(Preferences.getInstance(this).getString("login_phone_number", ""));
        if (phoneNumbers.length == 2) {
            // The "+" is added so the click handler's substring(1) strips it again; parts "86" and
            // "13800000000" show "+86" and fill the number field.
            countryCodeTv.setText("+" + phoneNumbers[0]);
            phoneEt.setText(phoneNumbers[1]);
        } else {
            // Shown as stored; at send time its first character is dropped whatever it is.
            String countryCode = Preferences.getInstance(getApplicationContext()).getString("countryCode", getString(R.string.default_country_code_number));
            countryCodeTv.setText(countryCode);
        }
        // Needed because the phone listener is attached after the prefill above, so its
        // onTextChanged never ran for that text.
        if (!TextUtils.isEmpty(phoneEt.getText().toString())) {
            ic_clear.setVisibility(View.VISIBLE);
        }
        // Shared by the code and password fields; it ignores s and reads all three fields, so any
        // edit recomputes the whole rule.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //修改绑定手机号以及已设置密码的时候不需要判断密码的 EditText
                if (mIsChangeBindPhone || isSetPsd) {
                    // Submit is enabled only with a code of at least 4 characters and a number of
                    // exactly 11 characters, whatever the country code: "1234" with "13800000000"
                    // enables it, a 10-digit number disables it.
                    if (verifyEt.getText().toString().length() < 4 || phoneEt.getText().toString().length() != 11) {
                        finishBt.setEnabled(false);
                    } else {
                        finishBt.setEnabled(true);
                    }
                } else {
                    // Bind mode without a saved password also needs at least 6 characters of
                    // untrimmed password, so " abc12 " (7 characters) enables submit, while
                    // validatePassword later trims it to 5 and rejects it.
                    if (verifyEt.getText().toString().length() < 4 || phoneEt.getText().toString().length() != 11 || psdEt.getText().toString().length() < 6) {
                        finishBt.setEnabled(false);
                    } else {
                        finishBt.setEnabled(true);
                    }
                }

            }
        };

        // Repeats the watcher's enable rules, which must be kept the same in both places, and also
        // toggles the clear icon with the number's length.
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ic_clear.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    ic_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //修改绑定手机号以及已设置密码的时候不需要判断密码的 EditText
                if (mIsChangeBindPhone || isSetPsd) {
                    if (verifyEt.getText().toString().length() < 4 || phoneEt.getText().toString().length() != 11) {
                        finishBt.setEnabled(false);
                    } else {
                        finishBt.setEnabled(true);
                    }
                } else {
                    if (verifyEt.getText().toString().length() < 4 || phoneEt.getText().toString().length() != 11 || psdEt.getText().toString().length() < 6) {
                        finishBt.setEnabled(false);
                    } else {
                        finishBt.setEnabled(true);
                    }
                }
            }
        });
        // As these watchers are attached after the prefill, the submit button's state is first
        // computed on the next edit in any of the three fields.
        psdEt.addTextChangedListener(watcher);
        verifyEt.addTextChangedListener(watcher);
        // Change mode always hides the password row; bind mode hides it only when a password is
        // already saved, matching the enable rules and bindPhone's password parameter.
        if (mIsChangeBindPhone) {
            commonTitle.setText(R.string.change_phone_number);
            psdLayout.setVisibility(View.GONE);
            psdLine.setVisibility(View.GONE);
            phoneEt.setHint(R.string.edit_new_phone);
        } else {
            commonTitle.setText(R.string.bind_phone_number);
            if (isSetPsd) {
                psdLayout.setVisibility(View.GONE);
                psdLine.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 登出
     */
    private void logout() {
        // Ends the session in steps: view-model logout, removal of the saved playback position,
        // "user_show_set_password" set to true, login cache and preference logout, then the login
        // screen, two broadcasts, EventBus message 21, and finishing activities through
        // AppManager.
        userModel.appUserLogout(null);
        Preferences.getInstance(getApplicationContext()).remove("last_watch_playback_vid");
        Preferences.getInstance(getApplicationContext()).remove("last_watch_playback_position");
        Preferences.getInstance(getApplicationContext()).putBoolean("user_show_set_password", true);
        LoginCache.getInstance(getApplicationContext()).clear();
        Preferences.getInstance(YZBApplication.getApp()).logout(true);
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        sendBroadcast(new Intent("action_go_login_home"));
        sendBroadcast(new Intent("action_go_login_out"));
        EventBus.getDefault().post(new EventBusMessage(21));
        AppManager.getAppManager().finishAllActivityExa();
    }

    /**
     * GET with the stored sms_id, the trimmed code and authtype "phone". Change mode acts on the
     * response's registered field: 1 shows an already-bound message, 0 runs changeBindPhone, any
     * other value does nothing. Bind mode runs checkUserBind, after validatePassword when no
     * password is saved, so a bad password is reported only once the code has passed.
     */
    private void verifySms() {
        final HttpParams params = new HttpParams();
        params.put("sms_id", mSmsId);
        params.put("sms_code", verifyEt.getText().toString().trim());
        params.put("authtype", "phone");
        OkGo.<VerifyCodeEntity>get(ApiConstant.getSmsVerify())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<VerifyCodeEntity>() {
                    @Override
                    public void onSuccess(Response<VerifyCodeEntity> response) {
                        VerifyCodeEntity entity = response.body();
                        // A null body or a closing screen stops the chain here, so no later
                        // request is sent.
                        if (entity != null && !isFinishing()) {
                            if (mIsChangeBindPhone) {
                                int registered = entity.getRegistered();
                                if (1 == registered) {
                                    SingleToast.show(getApplicationContext(), R.string.msg_sns_account_have_bind);
                                } else if (0 == registered) {
                                    //更换绑定手机号
                                    changeBindPhone();
                                }
                                // Stops change mode from falling into the bind path below.
                                return;
                            }
                            if (isSetPsd) {
                                //设置过密码 新手机号判断为新账号
                                checkUserBind();
                            } else {
                                if (validatePassword()) {
                                    //未设置过密码 新手机号判断为新账号
                                    checkUserBind();
                                }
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
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            // Other server errors show reterr URL-decoded as UTF-8, so "a%20b"
                            // shows "a b" and "+" becomes a space; UTF-8 is a charset every Java
                            // platform must support, so the catch is not reached.
                            if ("E_AUTH_MERGE_CONFLICTS".equals(retval)) {
                                SingleToast.show(getApplicationContext(), R.string.msg_error_auth_conflicts);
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
     * 发送短信验证码
     */
    private void sendVerifyCode() {
        final HttpParams params = new HttpParams();
        // Copied to a final local so the masked toast shows the number this request was sent for.
        final String phoneNumber = mPhoneNumber;
        // The same Double.toString form of this value in [0, 1) is sent as "random" and signed
        // below, so both must keep the same formatting for the signature to match.
        double random = Math.random();
        String appkey = "YOUR_APP_KEY";
        // MD5 over app key, secret, random and the token in this order; changing the order or any
        // part changes the sign.
        String sign = Utils.getMD5(appkey + "YOUR_APP_SECRET" + random + CountryPhone);

        params.put("phone", CountryPhone);
        params.put("appkey", appkey);
        params.put("random", random + "");
        params.put("sign", sign);
        params.put("type", 2 + "");

        OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend())
                .tag(this)
                .params(params)
                .execute(false, new RetInfoCallback<SendCodeEntity>() {
                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity body = response.body();
                        if (body != null && !isFinishing()) {
                            mSmsId = body.getSms_id();
                            // A registered number gets a centered notice and no countdown;
                            // otherwise the toast masks the middle digits and the button starts
                            // its timer. "13800000000" shows "138****0000"; substring(7) needs at
                            // least 7 characters.
                            if (1 == body.getRegistered()) {
                                SingleToast.showCenterToast(mActivity, getString(R.string.login_bindtel_info), 1);
                            } else {
                                SingleToast.show(getApplicationContext(), getResources().getString(R.string.verify_code_send) +
                                        phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7));
                                sendSms.startTime();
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
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            // A non-empty reterr always wins; the interval and service codes are
                            // checked only when it is empty, and any other code with an empty
                            // reterr shows nothing.
                            if (!TextUtils.isEmpty(reterr)) {
                                try {
                                    SingleToast.show(getApplicationContext(), URLDecoder.decode(reterr, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else if (retval.equals("E_SMS_INTERVAL")) {//短信发送间隔过短
                                SingleToast.show(getApplicationContext(), R.string.msg_get_sms_duration_too_short);
                            } else if (retval.equals("E_SMS_SERVICE")) {
                                SingleToast.show(getApplicationContext(), R.string.msg_server_exception_retry);
                            }
                        }
                    }
                });
    }

    /**
     * 绑定用户手机号
     */
    private void bindPhone() {
        StatisticsUtil.statisticEvent("user_bind_phone");
        HttpParams params = new HttpParams();
        params.put("token", CountryPhone);
        params.put("type", "phone");
        params.put("unionid", "");
        params.put("access_token", "");
        params.put("refresh_token", "");

        if (!isSetPsd) {
            params.put("password", Utils.getMD5(mPassword));
        }

        OkGo.<BaseEntity>post(ApiConstant.getUserAuthBind())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<BaseEntity>() {
                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity body = response.body();
                        if (body != null && !isFinishing()) {
                            ApiUtil.checkServerParam(BindNewPhoneActivity.this);
                            SingleToast.show(getApplicationContext(), R.string.msg_account_bind_success);
                            // Appends a new phone entry (login 0) to the in-memory user and saves
                            // the token as "login_phone_number", which initViews later splits back
                            // into "+86" and the number.
                            User.AuthEntity authEntity = new User.AuthEntity();
                            authEntity.setToken(CountryPhone);
                            authEntity.setLogin(0);
                            authEntity.setType("phone");
                            List<User.AuthEntity> authEntityList = YZBApplication.getUser_2().getAuth();
                            authEntityList.add(authEntity);
                            Preferences.getInstance(getApplicationContext()).putString("login_phone_number", authEntity.getToken());
                            // Set before finish so the caller gets RESULT_OK; the certification
                            // page opens first when the code is 111.
                            setResult(RESULT_OK);
                            if (certificationCode == 111) {
                                WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                        .withTitle(getString(R.string.attestation_name)).withUrl(certificationCodeUrl));
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            // Merge conflicts and existing users get their own messages; every
                            // other code gets the generic bind failure.
                            if ("E_AUTH_MERGE_CONFLICTS".equals(retval)) {
                                SingleToast.show(getApplicationContext(), R.string.msg_phone_have_bound);
                            } else if ("E_USER_EXISTS".equals(retval)) {
                                SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                            } else {
                                SingleToast.show(getApplicationContext(), R.string.msg_account_bind_failed);
                            }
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

    /**
     * 更换绑定手机号
     */
    private void changeBindPhone() {
        // GET with only the token. On success, the first auth entry of type "phone" gets the new
        // token; with no such entry the list is unchanged, yet the preference is still saved and
        // the screen closes without setting a result.
        StatisticsUtil.statisticEvent("user_bind_change_phone");
        HttpParams params = new HttpParams();
        params.put("token", CountryPhone);
        OkGo.<BaseEntity>get(ApiConstant.getAuthPhoneChange())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<BaseEntity>() {
                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity body = response.body();
                        if (body != null && !isFinishing()) {
                            SingleToast.show(getApplicationContext(), R.string.msg_account_bind_change_phone_success);
                            List<User.AuthEntity> authEntities = YZBApplication.getUser_2().getAuth();
                            for (User.AuthEntity authEntity : authEntities) {
                                if ("phone".equals(authEntity.getType())) {
                                    authEntity.setToken(CountryPhone);
                                    break;
                                }
                            }
                            Preferences.getInstance(getApplicationContext()).putString("login_phone_number", CountryPhone);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        SingleToast.show(getApplicationContext(), R.string.msg_account_bind_failed);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            // The bind request maps E_USER_EXISTS to the same message that
                            // E_AUTH_EXISTS gets here.
                            if ("E_AUTH_MERGE_CONFLICTS".equals(retval)) {
                                SingleToast.show(getApplicationContext(), R.string.msg_phone_have_bound);
                            } else if ("E_AUTH_EXISTS".equals(retval)) {
                                SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                            } else {
                                SingleToast.show(getApplicationContext(), R.string.msg_account_bind_change_phone_fail);
                            }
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


    /**
     * 检测手机是否存在
     */
    private void checkUserBind() {
        HttpParams params = new HttpParams();
        params.put("token", CountryPhone);
        params.put("type", "phone");
        params.put("unionid", "");
        params.put("access_token", "");
        params.put("refresh_token", "");
        OkGo.<BaseEntity>get(ApiConstant.getUserAuthCheck())
                .tag(this)
                .params(params)
                .execute(new RetInfoCallback<BaseEntity>() {
                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity body = response.body();
                        if (body != null && !isFinishing()) {
                            bindPhone();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            SingleToast.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            if ("E_AUTH_MERGE_CONFLICTS".equals(retval)) {
                                SingleToast.show(getApplicationContext(), R.string.msg_error_auth_conflicts);
                            } else {
                                // Unlike verifySms, reterr is shown as received, without URL
                                // decoding.
                                SingleToast.show(getApplicationContext(), reterr);
                            }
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

    /**
     * 密码验证
     */
    private boolean validatePassword() {
        // The order of checks sets the message: empty first, then ValidateParam's results 1, 2 and
        // 3, each with its own message, then length under 6; result is computed before the empty
        // check but unused for "". Only a password passing all of them returns true.
        mPassword = psdEt.getText().toString().trim();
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
            return true;
        }
        return false;
    }

    @Override
    @OnClick({R.id.clear_content_iv, R.id.country_code, R.id.new_time_btn, R.id.submit_btn, R.id.iv_common_back, R.id.show_password_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.clear_content_iv:
                // Clearing runs the phone watcher, which hides the clear icon and disables submit
                // because the length is no longer 11.
                phoneEt.setText("");
                phoneEt.requestFocus();
                break;
            case R.id.country_code:
                startActivityForResult(new Intent(this, CountryCodeListActivity.class), SELECT_COUNTRY_CODE);
                break;
            case R.id.iv_common_back:
                // Same choice as onBackPressed, so both ways back log out when the force flag is
                // set.
                if (isForce) {
                    logout();
                } else {
                    finish();
                }
                break;
            case R.id.new_time_btn:
                long curTime = System.currentTimeMillis();
                // A tap counts only more than 1000 ms after the last counted one: counted at 5000,
                // 5800 and 6000 are ignored, 6001 counts. The time is stored before validation, so
                // a rejected number also starts the window.
                if (curTime - lastClickTime > DELAY) {
                    lastClickTime = curTime;
                    String phoneNumber = this.phoneEt.getText().toString().trim();
                    // Drops the label's first character, so "+86" gives "86".
                    String countryCode = countryCodeTv.getText().toString().substring(1);
                    if (TextUtils.isEmpty(phoneNumber)) {
                        SingleToast.show(this, R.string.msg_phone_number_empty);
                    } else if (!ValidateParam.validatePhone(phoneNumber)) {
                        SingleToast.show(this, R.string.msg_phone_number_invalid);
                    } else {
                        // Assigned only after the number is validated, so an invalid entry keeps
                        // the value used by later requests.
                        mPhoneNumber = phoneNumber;
                        CountryPhone = countryCode + "_" + mPhoneNumber;
                        sendVerifyCode();
                    }
                }
                break;
            case R.id.show_password_iv:
                // Swaps masking on or off, switches the icon, then moves the cursor back to the
                // end of the text after the method is swapped.
                if (mIsPassWordShow) {
                    ic_show_psd.setImageResource(R.drawable.icon_close_psd);
                    mIsPassWordShow = false;
                    psdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    psdEt.setSelection(psdEt.getText().toString().length());
                } else {
                    ic_show_psd.setImageResource(R.drawable.icon_show_psd);
                    mIsPassWordShow = true;
                    psdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    psdEt.setSelection(psdEt.getText().toString().length());
                }
                break;
            case R.id.submit_btn:
                // Verification uses mSmsId and CountryPhone from the last send, not the number now
                // in the field.
                verifySms();


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, including a cancel, re-reads the "countryCode" preference and overwrites the
        // label, even one that was filled from the saved phone number; the returned intent is not
        // read.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_COUNTRY_CODE:
                String countryCode = Preferences.getInstance(getApplicationContext()).getString("countryCode", getString(R.string.default_country_code_number));
                countryCodeTv.setText(countryCode);
                break;
        }
    }

}
