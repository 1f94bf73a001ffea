/*
 * Uploads the log kept by LogFileStorage: init stores the application context once, and each
 * upload checks the network, then on a new thread reads the whole log, posts it as UTF-8 text and
 * clears the file only after a successful response, so a failed send keeps the log for the next
 * try.
 */
package com.valvivio.video.utils.logcollector;

import android.content.Context;
import android.text.TextUtils;

import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.logcollector.capture.LogFileStorage;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the collected log (LogFileStorage) to the statistics host, then empties it.
 */
public class LogCollector {

    private static final String TAG = "LogCollector";
    private static final String UPLOAD_PATH = "applog/upload";
    private static Context sContext;

    public static void init(Context context) {
        // The application context is kept so that the static field holds no activity.
        sContext = context.getApplicationContext();
    }

    /**
     * Uploads on a worker thread; unless force is set only on Wi-Fi. Nothing is sent before init
     * or with an empty log.
     */
    public static void upload(final boolean force) {
        // Copied into a local so the worker thread uses the same context this check saw.
        final Context context = sContext;
        if (context == null) {
            return;
        }
        if (!force && NetworkUtil.getNetworkType(context) != NetworkUtil.NETWORK_TYPE_WIFI) {
            return;
        }
        new Thread(() -> {
            LogFileStorage storage = LogFileStorage.getInstance(context);
            String log = storage.read();
            if (TextUtils.isEmpty(log)) {
                return;
            }
            // UPLOAD_PATH is joined straight onto the host string with no separator added.
            Request request = new Request.Builder()
                    .url(ApiConstant.getAppStatHost() + UPLOAD_PATH)
                    .post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), log))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful()) {
                    storage.clear();
                }
            } catch (IOException | RuntimeException e) {
                // Runtime errors are caught too, since an uncaught exception on this thread would
                // end the process.
                Logger.e(TAG, "upload failed", e);
            }
        }).start();
    }
}
