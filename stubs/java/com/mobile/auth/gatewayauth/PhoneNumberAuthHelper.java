/* Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), which can't be had here: one-tap login is reported unavailable, so the app falls back to its other logins. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.InitResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * No carrier gateway is reachable, so the environment check and every token request report
 * failure to the listener, on the main thread. No login page is ever shown.
 */
public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;
    /** The failure code that the app's listeners read as "one-tap login failed, use another login". */
    private static final String CODE_UNAVAILABLE = "600002";

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AuthRegisterViewConfig> mRegisterViews = new HashMap<>();
    private TokenResultListener mListener;
    private String mSdkInfo;
    private AuthUIConfig mUiConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
        mSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        mRegisterViews.put(name, config);
    }

    public void checkEnvAvailable(int serviceType) {
        reportUnavailable();
    }

    /** The older synchronous environment check; its result never allows the mobile-network login. */
    public InitResult checkAuthEnvAvailable() {
        return new InitResult();
    }

    public void getLoginToken(Context context, int timeout) {
        reportUnavailable();
    }

    public void quitLoginPage() {
    }

    private void reportUnavailable() {
        TokenResultListener listener = mListener;
        if (listener == null) {
            return;
        }
        String result;
        try {
            result = new JSONObject().put("code", CODE_UNAVAILABLE)
                    .put("msg", "One-tap login is not available in this build").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mHandler.post(() -> listener.onTokenFailed(result));
    }
}
