/* Stand-in for the Meiqia customer-chat SDK (com.meiqia), which can't be had here: its service is never reached, so init and message queries report failure. */
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnGetMessageListCallback;

public class MQManager {

    /** Failure code for "the chat service can't be reached". */
    public static final int ERROR_UNAVAILABLE = -1;
    public static final String UNAVAILABLE_MESSAGE = "The customer chat service is not available in this build";

    private static MQManager sInstance;

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MQManager();
        }
        return sInstance;
    }

    public void getUnreadMessages(OnGetMessageListCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(ERROR_UNAVAILABLE, UNAVAILABLE_MESSAGE));
    }
}
