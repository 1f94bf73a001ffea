/*
 * Records analytics events in two places. Each public method first hands the event to the
 * UmengUtils wrapper, and statisticError also writes to the log. Each method then posts a form to
 * the event path of the statistics host through send. send builds the form body, queues the
 * request on the shared OkHttp client and returns at once. The outcome only reaches the log, and
 * nothing is retried or stored.
 */
package com.valvivio.video.utils;

import androidx.annotation.NonNull;

import com.talteren.network.util.UmengUtils;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.RequestHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Analytics events, handed to the Umeng wrapper and posted to the statistics host ([log]).
 */
public class StatisticsUtil {

    private static final String TAG = "StatisticsUtil";
    /**
     * Each of the three public methods posts to this path.
     */
    private static final String EVENT_PATH = "event";

    public static void statisticEvent(String eventId) {
        UmengUtils.onEvent(eventId);
        // statisticApiEvent below performs the same two steps for its id.
        send(EVENT_PATH, event(eventId), false);
    }

    public static void statisticApiEvent(String eventId) {
        UmengUtils.onEvent(eventId);
        send(EVENT_PATH, event(eventId), false);
    }

    public static void statisticError(String tag, String message) {
        Logger.e(tag, message);
        Map<String, String> map = new HashMap<>();
        map.put("tag", tag);
        map.put("message", message);
        UmengUtils.onEvent("error", map);
        // The event key is added after the analytics call. The posted form therefore carries
        // "event"="error" alongside tag and message.
        map.put("event", "error");
        send(EVENT_PATH, map, false);
    }

    private static Map<String, String> event(String eventId) {
        Map<String, String> map = new HashMap<>();
        // A form with the single field "event" holding the id.
        map.put("event", eventId);
        return map;
    }

    /**
     * Posts the fields as a form to the statistics host, in the background; a failure is only
     * logged. Encoded fields are already URL-encoded.
     */
    static void send(String path, Map<String, String> fields, boolean encoded) {
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                // Encoded values go into the form exactly as given. Plain values are
                // percent-encoded by FormBody, and a null plain value is sent as an empty field.
                if (encoded) {
                    form.addEncoded(e.getKey(), e.getValue());
                } else {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            // The path is appended to the host with no separator added, so any slash must already
            // be part of the host value.
            Request request = new Request.Builder().url(ApiConstant.getAppStatHost() + path).post(form.build()).build();
            // enqueue returns immediately. The callbacks run on the client's own background
            // threads, never on the caller's thread.
            RequestHelper.getInstance(null).getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Logger.w(TAG, "statistics not sent: " + path, e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    // Closing the response frees its connection. The status code is not checked,
                    // so any answer from the server counts as sent.
                    response.close();
                }
            });
        } catch (RuntimeException e) {
            // e.g. before the network client is set up
            Logger.w(TAG, "statistics not sent: " + path, e);
        }
    }
}
