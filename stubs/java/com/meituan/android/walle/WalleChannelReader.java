/* Stand-in for Walle (com.meituan.android.walle), not served here: this build's APK carries no channel block. */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    /** The channel written into the APK; this build writes none, so null. */
    public static String getChannel(Context context) {
        return null;
    }
}
