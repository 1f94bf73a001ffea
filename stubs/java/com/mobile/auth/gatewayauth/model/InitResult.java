/* Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), which can't be had here: one-tap login is reported unavailable, so the app falls back to its other logins. */
package com.mobile.auth.gatewayauth.model;

/** The environment check's result; the mobile-network login is never possible here. */
public class InitResult {
    public boolean isCan4GAuth() {
        return false;
    }
}
