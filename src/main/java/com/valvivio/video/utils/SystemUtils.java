package com.valvivio.video.utils;

import android.content.res.Resources;

/**
 * Conversions on the system's display metrics.
 */
public class SystemUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
