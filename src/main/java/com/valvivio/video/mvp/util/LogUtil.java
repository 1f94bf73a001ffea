package com.valvivio.video.mvp.util;

import android.util.Log;

/** Logs a long text in pieces, since logcat cuts each line at about 4 KB. */
public class LogUtil {
    private static final int MAX_LENGTH = 3000;

    public static void longlog(String tag, String msg) {
        if (msg == null) {
            Log.d(tag, "null");
            return;
        }
        for (int start = 0; start < msg.length(); start += MAX_LENGTH) {
            Log.d(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
