/* Stand-in for the ChinaUMS pay plugin (com.chinaums.pppay.unify), which can't be had here: no payment is ever made. */
package com.chinaums.pppay.unify;

import android.content.Context;

/** Takes pay requests and leaves every order unpaid: there is no payment channel to hand them to. */
public class UnifyPayPlugin {

    private static UnifyPayPlugin sInstance;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
    }
}
