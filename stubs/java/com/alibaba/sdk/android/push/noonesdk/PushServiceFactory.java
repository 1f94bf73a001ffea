/* Stand-in for Aliyun push (com.alibaba.sdk.android.push), which can't be had here: no push server is reached, so registration always fails. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService sService;

    public static void init(Context context) {
        if (sService == null) {
            sService = new CloudPushService(context.getApplicationContext());
        }
    }

    /** The service made by init; null before init. */
    public static CloudPushService getCloudPushService() {
        return sService;
    }
}
