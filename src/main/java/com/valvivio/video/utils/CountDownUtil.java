package com.valvivio.video.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down each second to an expiry time (seconds or milliseconds since 1970) and reports the
 * time left as days, hours, minutes and seconds, then onFinish.
 */
public class CountDownUtil {

    public interface OnCountDownCallBack {
        void onProcess(int day, int hour, int minute, int second);

        void onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick;

    public void startCountDown(long expiredTime, final OnCountDownCallBack callBack) {
        onDestroy();
        final long endMillis = expiredTime < 1000000000000L ? expiredTime * 1000 : expiredTime;
        mTick = new Runnable() {
            @Override
            public void run() {
                long left = (endMillis - System.currentTimeMillis()) / 1000;
                if (left <= 0) {
                    mTick = null;
                    callBack.onFinish();
                    return;
                }
                callBack.onProcess((int) (left / 86400), (int) (left % 86400 / 3600), (int) (left % 3600 / 60),
                        (int) (left % 60));
                mHandler.postDelayed(this, 1000);
            }
        };
        mTick.run();
    }

    /** Stops the countdown without calling onFinish. */
    public void onDestroy() {
        if (mTick != null) {
            mHandler.removeCallbacks(mTick);
            mTick = null;
        }
    }
}
