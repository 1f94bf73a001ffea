/* Stand-in for Aliyun push (com.alibaba.sdk.android.push), which can't be had here: no push server is reached, so registration always fails. */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** The vendor channel needs the vendor's push service, which isn't here; registering does nothing. */
public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
