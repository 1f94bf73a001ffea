/*
 * Starts a WeChat payment through WeChatHelper and maps its result onto a PlatformActionListener.
 * pay wraps its order fields in an IPaymentParams whose getters return the captured arguments. It
 * keeps the listener in a static field readable through getPlatformActionListener.
 */
package com.lorvedor.module.livestudio.pay;

import android.content.Context;
import android.os.Bundle;

import com.garnetro.wechathelper.WeChatHelper;
import com.garnetro.wechathelper.listener.IPaymentParams;
import com.garnetro.wechathelper.listener.OnWeChatPaymentListener;

public class WechatPayManager extends WechatBaseManager {

  /**
   * Static, so it is shared by all instances and holds the listener of the most recent pay call.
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

  public static PlatformActionListener getPlatformActionListener() {
    return platformActionListener;
  }

  public void pay(final String appid,
      final String partnerid,
      final String prepayid,
      final String packageValue,
      final String noncestr,
      final String timestamp,
      final String sign,
      final PlatformActionListener listener) {
    // Stored before the request starts, so code reading getPlatformActionListener during the
    // payment sees this listener.
    platformActionListener = listener;
    IPaymentParams iPaymentParams = new IPaymentParams() {
      @Override
      public String onTimeStamp() {
        return timestamp;
      }

      @Override
      public String onSign() {
        return sign;
      }

      @Override
      public String onPrepayId() {
        return prepayid;
      }

      @Override
      public String onPartnerId() {
        return partnerid;
      }

      @Override
      public String onPackageValue() {
        return packageValue;
      }

      @Override
      public String onNonceStr() {
        return noncestr;
      }

      @Override
      public String onAppId() {
        return appid;
      }
    };

    // Success reports an empty Bundle; errors drop the code and message and call onError; cancel
    // calls onCancel.
    WeChatHelper.getInstance(mContext).payment(iPaymentParams, new OnWeChatPaymentListener() {
      @Override
      public void onWeChatPaymentSuccess() {
        listener.onComplete(new Bundle());
      }

      @Override
      public void onWeChatPaymentError(Integer errCode, String message) {
        listener.onError();
      }

      @Override
      public void onWeChatPaymentCancel() {
        listener.onCancel();
      }

      // The listener is not told of auth denial or payment start.
      @Override
      public void onWeChatPaymentAuthDenied() {

      }

      @Override
      public void onWeChatPaymentStart() {

      }
    });
  }

}
