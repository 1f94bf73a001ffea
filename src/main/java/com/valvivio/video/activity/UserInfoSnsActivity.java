/*
 * Turns the profile data gathered in earlier sign-up steps, carried in the intent extras, into one
 * registration request, then fetches the new account's profile and moves on. The flow is strictly
 * chained: a tap on add_option_view calls registerUserInfo, its success stores the session id and
 * user number and calls getUserInfo, and only that second success calls UserUtil.handleAfterLogin,
 * starts the recommendations and finishes. A loading dialog opens in the first request's onStart,
 * and each request's onFinish dismisses it. Every field of the request is read from the bundles
 * field, so this screen must be started with the sign-up extras.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.flavor.activity.LoginActivity;
import com.valvivio.video.activity.list.FirstRecommendUserListActivity;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.LoginEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Last step of the legacy sign-up (UserInfoFirstActivity, UserInfoSecondActivity): it registers the
 * account with the nickname, sex and birthday picked before and the sign-up extras, logs it in,
 * and hands on to the recommendations (FirstRecommendUserListActivity), which close the earlier
 * steps through action_finish_userinfosecond.
 */
public class UserInfoSnsActivity extends BaseActivity {

    /**
     * Intent extras captured once in onCreate and read again at submit time; onCreate calls
     * getString on it straight away, so starting without extras fails there.
     */
    private Bundle bundles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_user_info_sns);
        bundles = getIntent().getExtras();
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.user_info_sns_title);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.user_info_sns_nickname_tv)).setText(bundles.getString("userInfoNickName"));
        findViewById(R.id.add_option_view).setOnClickListener(v -> registerUserInfo());
    }

    /**
     * The request is built as in NewUserInfoSecondActivity.registerUserInfo.
     */
    private void registerUserInfo() {
        String authType = bundles.getString("authtype");
        Map<String, String> params = new HashMap<>();
        params.put("nickname", bundles.getString("userInfoNickName"));
        params.put("auth.authType", authType);
        // Only phone sign-up adds the password fields, with the phone number read from the "token"
        // extra; any other authType sends just the token fields below.
        if ("PHONE".equals(authType)) {
            params.put("auth.phoneAuthType", "PASSWORD");
            params.put("auth.phone", bundles.getString("token"));
            params.put("auth.password", bundles.getString("password"));
        }
        // auth.token, birthday, gender and both tokens are put for every auth type, even when
        // their extras are absent.
        params.put("auth.token", bundles.getString("openid"));
        params.put("birthday", bundles.getString("userInfoBirthday"));
        params.put("gender", bundles.getString("userInfoSex"));
        params.put("auth.accessToken", bundles.getString("accesstoken"));
        params.put("auth.refreshToken", bundles.getString("refreshtoken"));
        String headimgurl = bundles.getString("headimgurl");
        // logourl and inviteCode are put only when non-empty, so an empty or missing value is left
        // out of the request rather than sent blank.
        if (!TextUtils.isEmpty(headimgurl)) {
            params.put("logourl", headimgurl);
        }
        String inviteCode = bundles.getString("invite_code");
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        ApiHelper.userRegisterNew(this, params, new LotusCallback<LoginEntity>() {
            @Override
            public void onStart(Request<LoginEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.submit_data, false, false);
            }

            @Override
            public void onSuccess(Response<LoginEntity> response) {
                if (response == null || isFinishing()) {
                    return;
                }
                LoginEntity loginEntity = response.body();
                // A null body ends the flow silently: no toast, no navigation, and the dialog is
                // closed by onFinish.
                if (loginEntity != null) {
                    SingleToast.show(mActivity, R.string.msg_registered_success);
                    // The session id and user number are saved before the profile call, and the
                    // same name is the key getUserInfo asks for.
                    Preferences.getInstance(mActivity).setSessionId(loginEntity.getSessionId());
                    Preferences.getInstance(mActivity).setUserNumber(loginEntity.getName());
                    getUserInfo(loginEntity.getName());
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                RequestUtil.handleRequestFailed(reterr);
                SingleToast.show(getApplicationContext(), R.string.msg_registered_error);
            }

            @Override
            public void onLotusError(int errorcode, String retval) {
                super.onLotusError(errorcode, retval);
                // The two codes are checked independently: 19306 shows the registration error,
                // opens LoginActivity and finishes this screen, while 19305 only shows a toast and
                // leaves the user here to try again; any other code just closes the dialog.
                if (errorcode == 19306) {
                    SingleToast.show(getApplicationContext(), R.string.msg_registered_error);
                    startActivity(new Intent(UserInfoSnsActivity.this, LoginActivity.class));
                    finish();
                }
                if (19305 == errorcode) {
                    SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Loads base info for the newly registered name; on a non-null body it passes the User to
     * UserUtil.handleAfterLogin tagged "RegisterByAuth", then opens FirstRecommendUserListActivity
     * and finishes, otherwise the user stays on this screen.
     */
    private void getUserInfo(String username) {
        ApiHelper.userinfoBase(this, username, new LotusCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                if (isFinishing() || response == null) {
                    return;
                }
                UserBaseEntity body = response.body();
                if (body != null) {
                    User user = body.getUser();
                    UserUtil.handleAfterLogin(user, "RegisterByAuth");
                    startActivity(new Intent(UserInfoSnsActivity.this, FirstRecommendUserListActivity.class));
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }
}
