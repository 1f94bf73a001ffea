/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
