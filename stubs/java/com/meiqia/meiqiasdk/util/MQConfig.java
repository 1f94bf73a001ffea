/* Stand-in for the Meiqia customer-chat SDK (com.meiqia), which can't be had here: its service is never reached, so init and message queries report failure. */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static boolean isShowClientAvatar;

    public static void init(Context context, String appKey, OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(MQManager.ERROR_UNAVAILABLE, MQManager.UNAVAILABLE_MESSAGE));
    }

    /** Looks of the chat screen. */
    public static class ui {
        public enum MQTitleGravity {LEFT, CENTER}

        public static MQTitleGravity titleGravity = MQTitleGravity.CENTER;
        public static int backArrowIconResId;
    }
}
