/*
 * Passes the status bar height lookup on to Utils.getStatusBarHeight.
 */
package com.valvivio.video.utils;

import android.content.Context;

/**
 * The status bar height.
 */
public class StatusBarCompatLollipop {

    public static int getStatusBarHeight(Context context) {
        return Utils.getStatusBarHeight(context);
    }
}
