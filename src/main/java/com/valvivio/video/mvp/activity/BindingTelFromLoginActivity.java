/*
 * Lets a user who arrived from a social login register that account with the server and then bind
 * a phone number to it through SMS verification. On onStart the social profile Bundle from the
 * launching intent goes to the registration API, and the returned LoginEntity and session id are
 * kept. Requesting a code stores the sms id and a "code_phone" string. Confirming then runs
 * verifySms, checkUserBind and bindPhone in that order, and finally getUserInfo hands the full
 * user to UserUtil.handleAfterLogin. The skip action calls getUserInfo directly, so it works only
 * once registration has succeeded; several "phone already taken" answers briefly show the btinfo
 * hint through showInfo.
 */
package com.valvivio.video.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity.list.CountryCodeListActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.LoginEntity;
import com.talteren.network.bean.TagEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.phone.SendCodeEntity;
import com.valvivio.video.bean.phone.VerifyCodeEntity;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.util.CountDown;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.TimeButton;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingTelFromLoginActivity extends BaseInjectActivity {
    private static final String TAG = BindingTelFromLoginActivity.class.getSimpleName();
    /**
     * Request code for the country-code picker; onActivityResult accepts a result only when it
     * carries this value.
     */
    public static final int REQUEST_CODE = 100;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    TextView commonTitle;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.verification_et)
    EditText verifyCode;
    @BindView(R.id.new_time_btn)
    TimeButton verifyBtn;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.clear_phone_number)
    AppCompatImageView clear_phone_number;
    @BindView(R.id.btinfo)
    View btinfo;
    @BindView(R.id.country_code)
    AppCompatTextView countryCodeTv;

    @BindView(R.id.phoneedt)
    AppCompatEditText phoneTv;
    /**
     * Cached in initViews; registration success writes the session id through it.
     */
    private Preferences mPref;
    private String mPhoneNumber;
    private String mSmsCode;
    /**
     * Stays 0 until a send-code request succeeds; verifySms refuses to verify while it is 0.
     */
    private int mSmsId;
    /**
     * Set only by a successful registration; getUserInfo needs it non-null, otherwise it shows a
     * toast and stops.
     */
    private LoginEntity dataEn;
    /**
     * Social profile read from the "data0" intent extra; snsUserRegistration takes its fields by
     * key.
     */
    Bundle userInfo;
    /**
     * Drives the transient btinfo hint in showInfo and is cancelled in onDestroy.
     */
    CountDown countDown = new CountDown();
    private String mTagListName = "";
    /**
     * Written by sendVerifyCode as "<country digits>_<phone>" and sent as the token by both
     * checkUserBind and bindPhone, so it holds the number the code was sent to.
     */
    private String CountryPhone = "";
    private String mTagListId = "";
    /**
     * Guards registration so onStart does not resubmit it each time the activity comes back to the
     * foreground.
     */
    private boolean isRegist = false;
    /**
     * Maps a phone number to the code the server accepted for it; checkUserBind compares against
     * this map. Cleared and nulled in onDestroy.
     */
    private ArrayMap<String, String> arrayMap;

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        // Returns early for null messages or while the activity is finishing; the subscription
        // exists because initViews calls registerEventBus.
        if (isFinishing() || msg == null) {
            return;
        }
        msg.getWhat();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // snsUserRegistration sets isRegist before its own checks, so a registration rejected for
        // a missing access token is not retried on later starts. A null bundle leaves the flag
        // false and makes each call a no-op.
        if (!isRegist)
            snsUserRegistration(userInfo);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        registerEventBus();
        commonTitle.setText("请绑定手机号");
        // Resets the stored "user_show_set_password_detection" flag to false as soon as the screen
        // is built.
        Preferences.getInstance(getApplicationContext()).putBoolean("user_show_set_password_detection", false);
        // The report view is reused as the skip action; its click handler below calls getUserInfo
        // without binding a phone.
        tv_report.setText("跳过");
        tv_report.setVisibility(View.VISIBLE);
        mPref = Preferences.getInstance(mActivity);
        arrayMap = new ArrayMap<>();
        userInfo = getIntent().getParcelableExtra("data0");


        // One watcher serves both fields, so an edit to either field re-evaluates the confirm
        // button and the clear icon together.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only when both the code and the phone are non-empty after
                // trimming.
                if (isNotEmpty()) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
                if (phoneTv.getText() == null) {
                    return;
                }
                String phone = phoneTv.getText().toString().trim();
                // The clear icon is shown only while the trimmed phone text is non-empty;
                // whitespace-only input hides it.
                if (TextUtils.isEmpty(phone) || phone.length() <= 0) {
                    clear_phone_number.setVisibility(View.GONE);
                } else {
                    clear_phone_number.setVisibility(View.VISIBLE);
                }

            }
        };
        verifyCode.addTextChangedListener(watcher);
        phoneTv.addTextChangedListener(watcher);

        clear_phone_number.setOnClickListener(v -> {
            // Clearing the phone also clears the code, because a code belongs to the number it was
            // sent to.
            phoneTv.setText("");
            verifyCode.setText("");
        });
        countryCodeTv.setOnClickListener(view -> {
            Intent intent = new Intent(BindingTelFromLoginActivity.this, CountryCodeListActivity.class);
            // The chosen code comes back through onActivityResult and replaces the label text that
            // sendVerifyCode parses.
            startActivityForResult(intent, REQUEST_CODE);
        });
        tv_report.setOnClickListener(v->{
            getUserInfo();
        });
    }

    /**
     * Trims both fields, so a field holding only spaces counts as empty.
     */
    private boolean isNotEmpty() {
        if (TextUtils.isEmpty(verifyCode.getText().toString().trim())
                || TextUtils.isEmpty(phoneTv.getText().toString().trim())) {
            return false;
        }

        return true;
    }

    private void showInfo() {

        // Each tick callback makes btinfo visible and onFinish hides it with INVISIBLE, which
        // keeps its layout space, so the hint appears only while the countdown runs.
        countDown.start(2000,1000, new CountDown.TimeListener() {
            @Override
            public void callback(long h,long m,long s) {
                btinfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                btinfo.setVisibility(View.INVISIBLE);

            }
        });
    }

    private void sendVerifyCode() {
        // Drops the first character of the country label and joins the rest with an underscore; a
        // label "+86" with phone "13812345678" gives "86_13812345678". The label must hold at
        // least one character.
        String region = countryCodeTv.getText().toString();
        region = region.substring(1) + "_" + mPhoneNumber;
        CountryPhone = region;
        HttpParams httpParams = new HttpParams();
        // A fresh random value is sent and also mixed into the signature, so the signed string
        // differs on every request.
        double rand = Math.random();
        // request signature: md5 of the signing key, the random value and the phone
        String sign = Utils.getMD5("YOUR_SMS_SIGN_KEY" + rand + region);

        httpParams.put("phone",region);
        httpParams.put("appkey","YOUR_APP_KEY");
        httpParams.put("random",rand + "");
        httpParams.put("sign",sign);
        httpParams.put("type", "2");
        // Tagging with the activity lets OkGo cancel or group these requests by tag.
        OkGo.<SendCodeEntity>get(ApiConstant.getSmsSend()).tag(this)
                .params(httpParams)
                .execute(false,new RetInfoCallback<SendCodeEntity>() {
                    @Override
                    public void onStart(Request<SendCodeEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.submit_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<SendCodeEntity> response) {
                        SendCodeEntity entity = response.body();
                        if (entity != null && !isFinishing()) {
                            // The sms id is kept even when the number is already registered.
                            mSmsId = entity.getSms_id();
                            // A registered flag of 1 shows the hint and skips the toast and the
                            // resend timer.
                            if (1 == entity.getRegistered()){
                                showInfo();
                                return;
                            }
                            // Masks the middle of the number by keeping its first 3 characters and
                            // everything from index 7 on; "13812345678" shows as "138****5678".
                            // Needs a number of at least 7 characters.
                            SingleToast.show(getApplicationContext(), getResources().getString(R.string.verify_code_send) + mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(7));
                            // Starts the resend countdown only after a send that was not flagged
                            // as registered.
                            verifyBtn.startTime();

                        }
                    }

                    @Override
                    public void onLotusError(int code, String msg) {
                        super.onLotusError(code, msg);
                        // A numeric phone-registered error code gets the same hint as a registered
                        // flag of 1.
                        if (ApiConstant.ERR_CODE_PHONE_REGISTER==code){
                            showInfo();
                        }
                    }

                    @Override
                    public void onError(Response<SendCodeEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            // On a transport failure the timer is stopped and the button text
                            // reset, so the user can request again at once.
                            verifyBtn.clearTimer();
                            verifyBtn.setText(R.string.get_verification);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onErrorInfo(String code, String msg) {
                        super.onErrorInfo(code,msg);
                        if (!isFinishing()) {
                            // A non-empty server message is URL-decoded as UTF-8 and shown, and it
                            // takes precedence; the error-code branches below are reached only
                            // when the message is empty.
                            if (!TextUtils.isEmpty(msg)) {
                                try {
                                    Toast.makeText(getApplicationContext(), URLDecoder.decode(msg, "UTF-8"), Toast.LENGTH_SHORT).show();
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else if ("E_USER_EXISTS".equals(code)) {
                                showInfo();
                            } else if (code.equals("E_SMS_INTERVAL")) {
                                Toast.makeText(getApplicationContext(), R.string.msg_get_sms_duration_too_short, Toast.LENGTH_SHORT).show();
                            } else if (code.equals("E_SMS_SERVICE")) {
                                Toast.makeText(getApplicationContext(), R.string.msg_server_exception_retry, Toast.LENGTH_SHORT).show();
                            }
                        }
                        dismissLoadingDialog();
                    }


                    public void onFinish() {
                        super.onFinish();
                        // Dismisses the dialog whatever the outcome, in addition to the dismissals
                        // in the error handlers.
                        dismissLoadingDialog();
                    }
                });

    }

    @OnClick({R.id.new_time_btn, R.id.confirm_btn, R.id.iv_common_back})
    @Override
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.confirm_btn:
                verifySms();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.new_time_btn:
                // The number is captured at click time. sendVerifyCode builds CountryPhone from
                // it, and checkUserBind later looks it up in arrayMap, so edits made after sending
                // are not reflected in either.
                mPhoneNumber = phoneTv.getText().toString().trim();
                sendVerifyCode();
                break;
        }
    }

    /**
     * Checks run in this order: network, code present, code length, sms id known. Each failed
     * check shows its own toast and sends nothing.
     */
    private void verifySms() {
        if (!NetworkUtil.isNetworkAvailable(this, true)) {
            return;
        }

        if (verifyCode.getText() == null) {
            return;
        }

        mSmsCode = verifyCode.getText().toString();
        String phoneNumber = phoneTv.getText().toString().trim();

        if (TextUtils.isEmpty(mSmsCode)) {
            SingleToast.show(this, R.string.msg_verify_code_empty);
            return;
        }

        // Enforces a minimum of 4 characters with no upper bound: "123" is rejected and "1234"
        // passes.
        if (!TextUtils.isEmpty(mSmsCode) && mSmsCode.length() < 4) {
            SingleToast.show(this, R.string.msg_verify_code_invalid);
            return;
        }

        // Zero means no send request has succeeded yet, so there is no sms id to verify against.
        if (mSmsId == 0) {
            SingleToast.show(this, R.string.msg_verify_failed);
            return;
        }


        HttpParams httpParams = new HttpParams();
        httpParams.put("sms_id", mSmsId);
        httpParams.put("sms_code", mSmsCode);
        httpParams.put("authtype", "phone");
        OkGo.<VerifyCodeEntity>get(ApiConstant.getSmsVerify()).tag(this)
                .params(httpParams)
                .execute(new RetInfoCallback<VerifyCodeEntity>() {


                    @Override
                    public void onStart(Request<VerifyCodeEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<VerifyCodeEntity> response) {
                        VerifyCodeEntity entity = response.body();
                        if (entity != null && !isFinishing()) {
                            // Records the number currently in the field with the code the server
                            // accepted; checkUserBind later requires the entered code to match
                            // this entry.
                            arrayMap.put(phoneNumber, mSmsCode);
                        Log.e("验证码","保存的手机号 --> "+phoneNumber);
                            // A flag of 1 shows the already-registered hint, 0 continues to the
                            // bind check, and any other value ends the flow silently.
                            int registered = entity.getRegistered();
                            if (1==registered){
                                showInfo();
                            }else if (registered==0){
                                checkUserBind();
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
                    public void onErrorInfo(String err, String msg) {
                        super.onErrorInfo(err, msg);
                        if (!isFinishing()) {
                            try {
                                SingleToast.show(getApplicationContext(), URLDecoder.decode(msg, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Reads the default display's metrics through WindowManager and returns the width in pixels.
     */
    public static final int getWindowsWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getRelativePixels(int value, int standardWidthTemplat, int relativeSizeInTemplat) {
        // Scales value by relativeSizeInTemplat / standardWidthTemplat in float and truncates;
        // 1080 with 750 and 100 gives 1.44 * 100 = 144. A zero template width gives Infinity or
        // NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        return (int) (1.0f * value / standardWidthTemplat * relativeSizeInTemplat * 1.0f);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bindingtel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker with non-null data replaces the country label.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String mNewnationCode = data.getStringExtra("national_code");
                countryCodeTv.setText(mNewnationCode);
              }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching btinfo after the activity is
        // destroyed.
        countDown.cancel();
        if (arrayMap!=null){
            arrayMap.clear();
            arrayMap = null;
        }
    }
    /**
     * Loads the full profile by the registered account's name and passes its user to
     * UserUtil.handleAfterLogin tagged "RegisterByAuth". Reached from the skip action and after a
     * successful bind.
     */
    private void getUserInfo() {
        if (dataEn==null){
            SingleToast.showCenterToast(BindingTelFromLoginActivity.this, getString(R.string.not_regist_success),Toast.LENGTH_LONG);
            return;
        }
        ApiHelper.userinfoFull(BindingTelFromLoginActivity.this, dataEn.getName(), new LotusCallback<UserFullEntity>() {
            @Override
            public void onStart(Request<UserFullEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, true);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<UserFullEntity> response) {
                // Nothing is handed off when the activity is finishing or there is no response.
                if (isFinishing() || response == null) {
                    return;
                }
                UserFullEntity userFullEntity = response.body();
                if (userFullEntity != null) {
                    UserUtil.handleAfterLogin(userFullEntity.getUser(), "RegisterByAuth");
                 }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds the registration form from the social profile Bundle, sending only the keys that are
     * non-null. A successful call stores the session id and dataEn; a server error or transport
     * failure finishes the activity.
     */
    private void snsUserRegistration(Bundle userInfo) {
        if (userInfo == null) return;
        // Set before validation, so a rejected bundle still counts as attempted.
        isRegist=true;
        String openId = userInfo.getString("openid");
        String accessToken = userInfo.getString("accesstoken");
        long expiresin = userInfo.getLong("expiresin");
        String authtype = userInfo.getString("authtype");
        String imgUrl = userInfo.getString("headimgurl");
        String sex = userInfo.getString("sex");

        Map<String, String> params = new HashMap<>();
        String location = userInfo.getString("city");
        String nickname = userInfo.getString("nickname");
        String signature = userInfo.getString("description");
        String birthday = userInfo.getString("birthday");
        String refreshToken = userInfo.getString("refreshtoken");
        String unionid = "";
        if (nickname != null) {
            // Turns full-width spaces into ASCII spaces before trimming, since String.trim only
            // strips characters up to U+0020.
            nickname = nickname.replace('　', ' ');
            nickname = nickname.trim();
        }

        // WEIXIN, SINA and QQ each log their own statistics event and require a non-empty access
        // token. Any other auth type skips both.
        if ("WEIXIN".equals(authtype)) {
            unionid = userInfo.getString("unionid", "");
            StatisticsUtil.statisticEvent("register_weixin");
            if (TextUtils.isEmpty(accessToken)) {
                SingleToast.show(mActivity, R.string.auth_fail);
                return;
            }
        } else if ("SINA".equals(authtype)) {
            StatisticsUtil.statisticEvent("register_weibo");
            if (TextUtils.isEmpty(accessToken)) {
                SingleToast.show(mActivity, R.string.auth_fail);
                return;
            }
        } else if ("QQ".equals(authtype)) {
            StatisticsUtil.statisticEvent("register_qq");
            if (TextUtils.isEmpty(accessToken)) {
                SingleToast.show(mActivity, R.string.auth_fail);
                return;
            }
        }

        // Only the PHONE auth type adds the phone auth sub-type field.
        if ("PHONE".equals(authtype)) {
            params.put("auth.phoneAuthType", "PASSWORD");
        }

        if (birthday != null) {
            params.put("birthday", birthday);
        }

        if (openId != null) {
            params.put("auth.token", openId);
        }

        if (accessToken != null) {
            params.put("auth.accessToken", accessToken);
        }

        if (refreshToken != null) {
            params.put("auth.refreshToken", refreshToken);
        }

        if (location != null) {
            // The same city value fills both the location and the GPS location fields.
            params.put("location", location);
            params.put("gpsLocation", location);
        }

        if (signature != null) {
            params.put("signature", signature);
        }

        if (authtype != null) {
            params.put("auth.authType", authtype);
        }

        if (nickname != null) {
            params.put("nickname", nickname);
        }

        if (imgUrl != null) {
            params.put("logourl", imgUrl);
        }

        @SuppressWarnings("unchecked")
        List<TagEntity> users = (List<TagEntity>) userInfo.getSerializable("extra_users_tags");
        if (users != null) {
            // Joins tag names and ids with commas and then strips the trailing comma; ids 3 and 7
            // become "3,7". The strings are appended to fields, not rebuilt, so repeated runs
            // would extend them.
            for (TagEntity tag : users) {
                mTagListName += (tag.getTagname()) + ",";
                mTagListId += (tag.getTagid()) + ",";
            }
            if (mTagListName.lastIndexOf(",") != -1) {
                mTagListName = mTagListName.substring(0, mTagListName.length() - 1);
            }

            if (mTagListId.lastIndexOf(",") != -1) {
                mTagListId = mTagListId.substring(0, mTagListId.length() - 1);
            }
        } else {
            mTagListName = "";
        }
        // The tags field is sent even without tags; it then carries mTagListId as it stands, "" on
        // a first run.
        params.put("tags", mTagListId);

        // The dialog is shown before the request starts, and onStart shows it again with a
        // different message.
        showLoadingDialog(R.string.submit_data, false, true);
        ApiHelper.userRegisterNew(this, params, new LotusCallback<LoginEntity>() {
            @Override
            public void onStart(Request<LoginEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, true);
            }
            @Override
            public void onSuccess(Response<LoginEntity> response) {
                if (response != null) {
                    LoginEntity loginEntity = response.body();
                    if (loginEntity != null) {
                        // Stores the new session id so later API calls are authenticated, and
                        // keeps the entity so getUserInfo can run.
                        mPref.setSessionId(loginEntity.getSessionId());
                        dataEn = loginEntity;
                    }
                }
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // Both known error codes get their own toast, and then the dialog is closed and
                // the screen finished for every server error.
                if (ApiConstant.ERR_CODE_PHONE_REGISTER==code){
                    SingleToast.show(mActivity, R.string.msg_phone_registered);
                }
                if (code == ApiConstant.ERR_CODE_REGISTE_LOGIN_FAIL) {
                    SingleToast.show(getApplicationContext(), R.string.msg_registered_error);
                }
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onError(Response<LoginEntity> response) {
                super.onError(response);
                // A transport failure also leaves the screen, without a message of its own here.
                finish();
            }

            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    private void checkUserBind() {
       // Requires the entered code to equal the code recorded for the number captured at send
       // time. A code verified for another number, or edited since, is rejected before any request
       // is made.
       if (verifyCode.getText() == null
               || !TextUtils.equals(verifyCode.getText().toString(),arrayMap.get(mPhoneNumber))){
            SingleToast.show(this, "当前手机号与验证码不匹配！");
           return;
       }

        HttpParams httpParams = new HttpParams();
        // Sends the same token and type as bindPhone with empty social fields. The GET check runs
        // first and the POST bind runs only after it succeeds.
        httpParams.put("token", CountryPhone);
        httpParams.put("type", "phone");
        httpParams.put("unionid", "");
        httpParams.put("access_token", "");
        httpParams.put("refresh_token", "");
        OkGo.<BaseEntity>get(ApiConstant.getUserAuthCheck()).tag(this)
                .params(httpParams)
                .execute(new RetInfoCallback<BaseEntity>() {
                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity entity = response.body();
                        if (entity != null && !isFinishing()) {
                            // Any non-null body counts as passing the check and moves straight to
                            // the bind.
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
                    public void onErrorInfo(String err, String msg) {
                        super.onErrorInfo(err, msg);
                        if (!isFinishing()) {
                            // A merge-conflict answer shows the already-taken hint; any other
                            // server error shows the server message as given.
                            if ("E_AUTH_MERGE_CONFLICTS".equals(err)) {
                                showInfo();
                            } else {
                             SingleToast.show(getApplicationContext(), msg);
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

    private void bindPhone() {
        StatisticsUtil.statisticEvent("user_bind_phone");
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CountryPhone);
        httpParams.put("type", "phone");
        httpParams.put("unionid", "");
        httpParams.put("access_token", "");
        httpParams.put("refresh_token", "");
        // Binds the phone to the session created by registration, using POST, whereas the check
        // above used GET.
        OkGo.<BaseEntity>post(ApiConstant.getUserAuthBind()).tag(this)
                .params(httpParams)
                .execute(new RetInfoCallback<BaseEntity>() {
                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity entity = response.body();
                        if (entity != null && !isFinishing()) {
                            // On success, checkServerParam runs, a success toast is shown, and
                            // getUserInfo completes the login.
                            ApiUtil.checkServerParam(BindingTelFromLoginActivity.this);
                        SingleToast.show(getApplicationContext(), R.string.msg_account_bind_success);
                            getUserInfo();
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
                    public void onErrorInfo(String err, String msg) {
                        super.onErrorInfo(err, msg);
                        if (!isFinishing()) {
                            // Maps the conflict and user-exists codes to specific toasts; any
                            // other server error gets a generic bind-failed toast.
                            if ("E_AUTH_MERGE_CONFLICTS".equals(err)) {
                               SingleToast.show(getApplicationContext(), R.string.msg_phone_have_bound);
                            } else if ("E_USER_EXISTS".equals(err)) {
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


}
