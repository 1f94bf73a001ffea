/* Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), which can't be had here: one-tap login is reported unavailable, so the app falls back to its other logins. */
package com.mobile.auth.gatewayauth.model;

/** A result as JSON carries it: code, msg and, on success, token. */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
