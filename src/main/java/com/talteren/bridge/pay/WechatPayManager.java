/*
 * Starts a WeChat payment through WeChatHelper and relays its outcome to a PlatformActionListener.
 * pay wraps the seven order fields in an IPaymentParams whose methods return them unchanged. It
 * stores the listener in a static field that getPlatformActionListener exposes, then maps the
 * helper's success, error and cancel events onto onComplete, onError and onCancel.
 */
package com.talteren.bridge.pay;

import android.content.Context;
import android.os.Bundle;

import com.garnetro.wechathelper.WeChatHelper;
import com.garnetro.wechathelper.listener.IPaymentParams;
import com.garnetro.wechathelper.listener.OnWeChatPaymentListener;

public class WechatPayManager extends WechatBaseManager {

    /**
     * Holds the same context passed to the superclass, which also keeps it in its own mContext
     * field.
     */
    private Context mContext;
    /**
     * Static, so one listener is shared by all instances; each pay call overwrites it and the most
     * recent caller's listener is the one returned.
     */
    private static PlatformActionListener platformActionListener;

    public WechatPayManager(Context context) {
        super(context);
        this.mContext = context;
    }

    public WechatPayManager(Context context, NoInstallWeiXinListener listener) {
        super(context, listener);
        this.mContext = context;
    }

    public static PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void pay(String appId, String partnerId, String prepayId,
                    String packageValue, String nonceStr,
                    String timeStamp, String sign,
                    PlatformActionListener listener) {

        // Stored before the payment request starts, so the listener can be fetched while the
        // request is in flight.
        platformActionListener = listener;

        // Each method returns the matching pay argument as given, with no checks or formatting.
        IPaymentParams iPaymentParams = new IPaymentParams() {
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
                return packageValue;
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
        WeChatHelper.getInstance(mContext).payment(iPaymentParams, new OnWeChatPaymentListener() {
            // Start and auth-denied events are ignored; only success, error and cancel reach the
            // listener.
            @Override
            public void onWeChatPaymentStart() {

            }

            @Override
            public void onWeChatPaymentAuthDenied() {

            }

            @Override
            public void onWeChatPaymentSuccess() {
                // Success passes an empty Bundle, so no payment details reach the listener.
                listener.onComplete(new Bundle());
            }

            @Override
            public void onWeChatPaymentError(Integer code, String message) {
                // The error code and message from the helper are dropped; the listener learns only
                // that the payment failed.
                listener.onError();
            }

            @Override
            public void onWeChatPaymentCancel() {
                listener.onCancel();
            }
        });

    }
}
