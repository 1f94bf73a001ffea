package com.valvivio.video.utils;

import android.app.Activity;

/**
 * Activity state checks.
 */
public class ActivityUtils {

    /** True when the activity is the one in front (resumed, as CrashHandler last saw). */
    public static boolean isForeground(Activity activity) {
        return activity != null && !activity.isFinishing() && CrashHandler.getInstance().getTopActivity() == activity;
    }
}
