/*
 * Starts Weibo client authorization through WeiBoHelper and reports failures to the listener given
 * to login. Each constructor replaces the shared static SsoHandler, so getSsoHandler returns the
 * handler made for the newest activity, or null before any manager exists.
 */
package com.valvivio.share.weibo;

import android.app.Activity;

import com.garnetro.weibohelper.WeiBoHelper;
import com.garnetro.weibohelper.entity.WeiBoError;
import com.garnetro.weibohelper.listener.WeiBoAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.valvivio.share.model.ILoginManager;
import com.valvivio.share.model.PlatformActionListener;

/**
 * Weibo login through WeiBoHelper. The SsoHandler of the latest manager receives the activity
 * result (getSsoHandler().authorizeCallBack).
 */
public class WeiboLoginManager implements ILoginManager {

    /**
     * Static and shared by all instances, it keeps the last activity passed in reachable until it
     * is replaced.
     */
    private static SsoHandler sSsoHandler;
    private PlatformActionListener mPlatformActionListener;

    public WeiboLoginManager(Activity activity) {
        sSsoHandler = new SsoHandler(activity);
    }

    public static SsoHandler getSsoHandler() {
        return sSsoHandler;
    }

    @Override
    public void login(PlatformActionListener listener) {
        mPlatformActionListener = listener;
        WeiBoHelper.startClientAuth(new WeiBoAuthListener() {
            @Override
            public void onError(WeiBoError error) {
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onError();
                }
            }
        });
    }

    public void release() {
        // Drops the listener, so a later error goes nowhere.
        mPlatformActionListener = null;
    }
}
