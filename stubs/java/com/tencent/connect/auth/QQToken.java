/* Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect, com.tencent.open), which can't be had here: no QQ app or service is reached, so every share reports an error. */
package com.tencent.connect.auth;

/** The app's identity towards QQ. */
public class QQToken {
    private final String mAppId;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
