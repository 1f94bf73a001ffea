/* Stand-in for Aliyun push (com.alibaba.sdk.android.push), which can't be had here: no push server is reached, so registration always fails. */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

/** The vendor channel needs the vendor's push service, which isn't here; registering does nothing. */
public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
