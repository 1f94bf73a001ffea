/* Stand-in for the Weibo SDK v4 SsoHandler (com.sina.weibo.sdk.auth.sso), absent from the served SDK 11.x: Weibo sign-in can't be had here. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

/** Never starts a Weibo authorization, so there is never a result to complete. */
public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
