/*
 * Starts a WeChat authorization login through WeChatHelper and turns the result into a Bundle of
 * user and token fields for a PlatformActionListener. The listener sits in a static field shared
 * by every instance. Each login call replaces it, release clears it, and callbacks that arrive
 * after release are dropped by the null checks. Start and auth-denied events notify no one.
 */
package com.valvivio.share.wechat;

import android.content.Context;
import android.os.Bundle;

import com.garnetro.wechathelper.WeChatHelper;
import com.garnetro.wechathelper.listener.OnWeChatAuthLoginListener;
import com.garnetro.wechathelper.net.response.AccessTokenInfo;
import com.garnetro.wechathelper.net.response.WeChatUserInfo;
import com.valvivio.share.model.ILoginManager;
import com.valvivio.share.model.PlatformActionListener;

public class WechatLoginManager implements ILoginManager {

    private Context mContext;

    /**
     * Static, so it outlives this instance until release sets it to null.
     */
    private static PlatformActionListener mPlatformActionListener;

    public WechatLoginManager(Context context) {
        mContext = context;
    }

    @Override
    public void login(PlatformActionListener listener) {
        mPlatformActionListener = listener;

        WeChatHelper.getInstance(mContext).authLogin(new OnWeChatAuthLoginListener() {

            @Override
            public void onWeChatAuthLoginStart() {
            }

            @Override
            public void onWeChatAuthLoginSuccess(AccessTokenInfo accessTokenInfo, WeChatUserInfo
                    weChatUserInfo) {
                // If either response object is null, the listener is told through onError.
                if (weChatUserInfo == null || accessTokenInfo == null) {
                    if (mPlatformActionListener != null) {
                        mPlatformActionListener.onError();
                    }
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("nickname", weChatUserInfo.getNickname());
                // Only the exact string "1" maps to male; any other value, null included, is
                // stored as female.
                String sex = "female";
                if ("1".equals(weChatUserInfo.getSex())) {
                    sex = "male";
                }
                bundle.putString("sex", sex);
                bundle.putString("headimgurl", weChatUserInfo.getHeadimgurl());
                bundle.putString("openid", weChatUserInfo.getOpenid());
                bundle.putString("unionid", weChatUserInfo.getUnionid());
                bundle.putString("accesstoken", accessTokenInfo.getAccess_token());
                // Always an empty string; no refresh token is read from the response.
                bundle.putString("refreshtoken", "");
                // Stored as a long, unlike the other entries, so receivers must read it with
                // getLong.
                bundle.putLong("expiresin", accessTokenInfo.getExpires_in());
                // Constant tag telling the receiver which login source produced the bundle.
                bundle.putString("authtype", "WEIXIN");
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onComplete(bundle);
                }
            }

            @Override
            public void onWeChatAuthLoginError(Integer code, String message) {
                // The error code and message are discarded; the listener gets a bare onError.
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onError();
                }
            }

            @Override
            public void onWeChatAuthLoginCancel() {
                if (mPlatformActionListener != null) {
                    mPlatformActionListener.onCancel();
                }
            }

            @Override
            public void onWeChatAuthLoginAuthDenied() {
            }
        });
    }

    public void release() {
        mPlatformActionListener = null;
    }
}
