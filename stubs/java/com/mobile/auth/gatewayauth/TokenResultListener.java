/* Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), which can't be had here: one-tap login is reported unavailable, so the app falls back to its other logins. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
