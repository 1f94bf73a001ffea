/*
 * Starts a QQ authorization login through QQHelper and passes failures to the
 * PlatformActionListener given to login, until release clears it. The listener handed to authLogin
 * overrides the error callback, which calls onError without the code or the messages.
 */
package com.valvivio.share.qq;

import android.app.Activity;
import android.content.Context;

import com.garnetro.qqhelper.QQHelper;
import com.garnetro.qqhelper.login.listener.OnQQAuthLoginListener;
import com.valvivio.share.model.PlatformActionListener;

/**
 * QQ login through QQHelper; results arrive through the PlatformActionListener.
 */
public class QQLoginManager {

    private final Context mContext;
    private PlatformActionListener mPlatformActionListener;

    public QQLoginManager(Context context) {
        mContext = context;
    }

    public void login(Activity activity, PlatformActionListener listener) {
        mPlatformActionListener = listener;
        QQHelper.getInstance().authLogin(activity, new OnQQAuthLoginListener() {
            @Override
            public void onQQAuthLoginError(Integer errorCode, String errorMessage, String errorDetail) {
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onError();
                }
            }
        });
    }

    public void release() {
        // After this, an error from a pending login is dropped.
        mPlatformActionListener = null;
    }
}
