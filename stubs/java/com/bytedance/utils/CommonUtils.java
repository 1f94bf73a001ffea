// Stand-in for the ByteDance effect demo's CommonUtils: a guard against repeated taps.
package com.bytedance.utils;

import android.os.SystemClock;

public class CommonUtils {

    private static final long MIN_CLICK_INTERVAL_MS = 500;
    private static long lastClickTime;

    /** True when called again within MIN_CLICK_INTERVAL_MS of the last accepted call. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MS) return true;
        lastClickTime = now;
        return false;
    }
}
