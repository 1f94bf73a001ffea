/*
 * Converts dp and sp values to whole pixels using the display's density and its scaled density.
 */
package com.valvivio.video.utils;

import android.content.Context;

/**
 * dp and sp to pixels.
 */
public class DimenUtil {

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest, so 3dp at density 2.75 is 8.25 and
        // gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
