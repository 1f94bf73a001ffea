/* Stand-in for StatusBarUtil (com.jaeger.library), not served here: written from the app's calls. */
package com.jaeger.library;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Switches the status bar icons between dark (light mode) and light (dark mode). */
public class StatusBarUtil {

    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }
}
