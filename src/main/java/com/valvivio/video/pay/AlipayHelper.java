package com.valvivio.video.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.valvivio.video.bean.pay.AlipayOrderEntity;

/**
 * Pays an order with the Alipay SDK on a worker thread and posts the SDK's result text to the
 * handler as message SDK_PAY_FLAG (100).
 */
public class AlipayHelper {

    public static final int SDK_PAY_FLAG = 100;

    private final Activity mActivity;
    private final Handler mHandler;

    public AlipayHelper(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    public void aliPay(final AlipayOrderEntity order) {
        new Thread(() -> {
            String result = new PayTask(mActivity).pay(order.getOrder(), true);
            Message msg = Message.obtain(mHandler, SDK_PAY_FLAG, result);
            mHandler.sendMessage(msg);
        }).start();
    }
}
