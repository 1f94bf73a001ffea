// Stand-in for AgentWeb's AgentWebConfig: clears the WebView disk cache folders.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {

    public static void clearDiskCache(Context context) {
        if (context == null) return;
        deleteTree(new File(context.getCacheDir(), "WebView"));
        deleteTree(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        file.delete();
    }
}
