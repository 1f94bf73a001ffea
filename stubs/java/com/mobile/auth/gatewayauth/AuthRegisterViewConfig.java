/* Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), which can't be had here: one-tap login is reported unavailable, so the app falls back to its other logins. */
package com.mobile.auth.gatewayauth;

import android.view.View;

/** An extra view for the login page. */
public class AuthRegisterViewConfig {
    private final View mView;
    private final int mRootViewId;

    private AuthRegisterViewConfig(Builder builder) {
        mView = builder.mView;
        mRootViewId = builder.mRootViewId;
    }

    public static class Builder {
        private View mView;
        private int mRootViewId;

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            mRootViewId = rootViewId;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
