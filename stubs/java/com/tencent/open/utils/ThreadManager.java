/* Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect, com.tencent.open), which can't be had here: no QQ app or service is reached, so every share reports an error. */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static Handler sMainHandler;

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
