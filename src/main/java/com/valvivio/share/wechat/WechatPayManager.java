/*
 * Starts a WeChat payment. pay wraps the seven order fields in an IPaymentParams whose getters
 * return them unchanged, hands it to WeChatHelper, and relays success, error and cancel to the
 * caller's listener. The listener is also kept in a static field readable through
 * getPlatformActionListener. The payment callbacks themselves call the listener passed to pay, not
 * the static field. Start and auth-denied events produce no call.
 */
package com.valvivio.share.wechat;

import android.content.Context;
import android.os.Bundle;

import com.garnetro.wechathelper.WeChatHelper;
import com.garnetro.wechathelper.listener.IPaymentParams;
import com.garnetro.wechathelper.listener.OnWeChatPaymentListener;
import com.valvivio.share.model.PlatformActionListener;

public class WechatPayManager extends WechatBaseManager {

    /**
     * Static, so a later pay call on any instance replaces it; nothing in this class clears it.
     */
    private static PlatformActionListener platformActionListener;
    private Context mContext;

    public WechatPayManager(Context context) {
        super(context);
        mContext = context;
    }

    public WechatPayManager(Context context, NoInstallWeiXinListener listener) {
        super(context, listener);
        mContext = context;
    }

    /**
     * Returns the listener from the most recent pay call, or null if pay has not run.
     */
    public static PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    /**
     * @param appId      应用ID
     * @param partnerId  商户号
     * @param prepayId   预支付交易会话ID
     * @param packageVal 扩展字段
     * @param nonceStr   随机字符串
     * @param timeStamp  时间戳
     * @param sign       签名
     */
    public void pay(final String appId, final String partnerId, final String prepayId,
            final String packageVal, final String nonceStr,
            final String timeStamp, final String sign, final PlatformActionListener listener) {
        platformActionListener = listener;
        // Each getter returns the matching captured argument, so the values are fixed at the
        // moment pay is called.
        final IPaymentParams params = new IPaymentParams() {
            @Override
            public String onTimeStamp() {
                return timeStamp;
            }

            @Override
            public String onSign() {
                return sign;
            }

            @Override
            public String onPrepayId() {
                return prepayId;
            }

            @Override
            public String onPartnerId() {
                return partnerId;
            }

            @Override
            public String onPackageValue() {
                return packageVal;
            }

            @Override
            public String onNonceStr() {
                return nonceStr;
            }

            @Override
            public String onAppId() {
                return appId;
            }
        };

        WeChatHelper.getInstance(mContext).payment(params, new OnWeChatPaymentListener() {

            @Override
            public void onWeChatPaymentStart() {
            }

            @Override
            public void onWeChatPaymentSuccess() {
                // Success carries an empty Bundle; no payment data is passed on.
                listener.onComplete(new Bundle());
            }

            @Override
            public void onWeChatPaymentError(Integer code, String message) {
                // The error code and message are dropped before reaching the listener.
                listener.onError();
            }

            @Override
            public void onWeChatPaymentCancel() {
                listener.onCancel();
            }

            @Override
            public void onWeChatPaymentAuthDenied() {
            }
        });
    }

}
