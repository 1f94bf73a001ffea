/* Stand-in for Aliyun number auth (com.mobile.auth.gatewayauth), which can't be had here: one-tap login is reported unavailable, so the app falls back to its other logins. */
package com.mobile.auth.gatewayauth;

import android.os.Bundle;

/** The login page's looks, kept as named values. */
public class AuthUIConfig {
    /**
     * Nothing reads these values back: there are no getters and no login page is ever shown,
     * whereas the Aliyun config styles the SDK's one-tap login page.
     */
    private final Bundle mValues;

    private AuthUIConfig(Bundle values) {
        mValues = values;
    }

    public static class Builder {
        private final Bundle mValues = new Bundle();

        public Builder setNavColor(int value) {
            mValues.putInt("navColor", value);
            return this;
        }

        public Builder setNavText(String value) {
            mValues.putString("navText", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            mValues.putInt("navTextColor", value);
            return this;
        }

        public Builder setNavTextSize(int value) {
            mValues.putInt("navTextSize", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            mValues.putString("navReturnImgPath", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            mValues.putString("logoImgPath", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            mValues.putInt("logoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            mValues.putInt("logoHeight", value);
            return this;
        }

        public Builder setSloganText(String value) {
            mValues.putString("sloganText", value);
            return this;
        }

        public Builder setSloganTextSize(int value) {
            mValues.putInt("sloganTextSize", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            mValues.putInt("sloganOffsetY", value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            mValues.putInt("statusBarColor", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            mValues.putBoolean("lightColor", value);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            mValues.putString("logBtnBackgroundPath", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            mValues.putString("logBtnText", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            mValues.putInt("logBtnHeight", value);
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            mValues.putInt("logBtnTextSize", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            mValues.putBoolean("switchAccHidden", value);
            return this;
        }

        public Builder setSwitchAccText(String value) {
            mValues.putString("switchAccText", value);
            return this;
        }

        public Builder setSwitchAccTextSize(int value) {
            mValues.putInt("switchAccTextSize", value);
            return this;
        }

        public Builder setSwitchAccTextColor(int value) {
            mValues.putInt("switchAccTextColor", value);
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            mValues.putBoolean("checkboxHidden", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            mValues.putBoolean("privacyState", value);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            mValues.putInt("appPrivacyBaseColor", baseColor);
            mValues.putInt("appPrivacyLinkColor", linkColor);
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new Bundle(mValues));
        }
    }
}
