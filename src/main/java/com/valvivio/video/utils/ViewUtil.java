/*
 * Reads display sizes from the context's resources and converts dp to pixels; the real height
 * falls back to those sizes when no window manager is available.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes and dp conversion.
 */
public class ViewUtil {

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast rounds non-negative results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthInt(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInt(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height of the whole display, system bars included. */
    public static int getScreenRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenHeightInt(context);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the full display, while the resource metrics can leave out the
        // system bars.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
