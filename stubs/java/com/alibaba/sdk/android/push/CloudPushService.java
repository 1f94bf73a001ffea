/* Stand-in for Aliyun push (com.alibaba.sdk.android.push), which can't be had here: no push server is reached, so registration always fails. */
package com.alibaba.sdk.android.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Registration reports failure, so no device id is ever issued. */
public class CloudPushService {

    private final Context mContext;

    public CloudPushService(Context context) {
        mContext = context;
    }

    public void setLogLevel(int level) {
    }

    public void register(Context context, CommonCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailed("UNAVAILABLE", "No push service is available in this build"));
    }

    public String getDeviceId() {
        return "";
    }

    public void clearNotifications() {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
