/*
 * Reports playback and broadcast quality events. Each public method builds a string map that
 * starts with vid and extra, adds its own keys and hands it to report under a fixed event name.
 * report always logs, but forwards to UmengUtils.onEvent only after init has stored a context, so
 * events raised before init are logged and then dropped. The Context parameters taken by the three
 * live-broadcast methods are never read; only the static context decides forwarding.
 */
package com.valvivio.video.utils.qualitymonitor;

import android.content.Context;

import com.talteren.network.util.UmengUtils;
import com.valvivio.video.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Playback and broadcast quality events, reported as analytics events with their parameters.
 */
public class QualityMonitor {

    private static final String TAG = "QualityMonitor";

    /**
     * Static application context. It stays null until init runs, and report checks it before
     * forwarding any event.
     */
    private static Context sContext;

    public static void init(Context context) {
        // The static field keeps the application context rather than the passed one, so no
        // activity or other short-lived context is held for the life of the process.
        sContext = context.getApplicationContext();
    }

    private static void report(String event, Map<String, String> params) {
        // Logging comes before the null check, so an event that is not forwarded still appears in
        // the log.
        Logger.i(TAG, event + " " + params);
        if (sContext != null) {
            UmengUtils.onEvent(event, params);
        }
    }

    /**
     * A fresh mutable map is built per call so one event's extra keys never end up in another.
     * Null arguments are stored as null values rather than rejected.
     */
    private static Map<String, String> params(String vid, String extra) {
        Map<String, String> map = new HashMap<>();
        map.put("vid", vid);
        map.put("extra", extra);
        return map;
    }

    public static void playbackStart(String vid, String extra, boolean isLiving, String status, String url) {
        Map<String, String> map = params(vid, extra);
        map.put("living", String.valueOf(isLiving));
        map.put("status", status);
        map.put("url", url);
        report("playback_start", map);
    }

    public static void playbackPrepared(String vid, String extra, int type, int costMillis) {
        Map<String, String> map = params(vid, extra);
        map.put("type", String.valueOf(type));
        map.put("cost", String.valueOf(costMillis));
        report("playback_prepared", map);
    }

    public static void playbackEvent(String vid, String extra, int type) {
        Map<String, String> map = params(vid, extra);
        map.put("type", String.valueOf(type));
        report("playback_event", map);
    }

    public static void playbackBufferingEnd(String vid, String extra, int costMillis) {
        Map<String, String> map = params(vid, extra);
        map.put("cost", String.valueOf(costMillis));
        // The event name here is playback_buffering, and the duration goes under the same "cost"
        // key that playback_prepared uses.
        report("playback_buffering", map);
    }

    public static void playbackError(String vid, String extra, int what, int errorExtra) {
        Map<String, String> map = params(vid, extra);
        map.put("what", String.valueOf(what));
        map.put("error_extra", String.valueOf(errorExtra));
        report("playback_error", map);
    }

    public static void reportStartLiveAction(Context context, String action, String url, String vid,
                                             int rareWidth, int rareHeight, int frontWidth, int frontHeight,
                                             String extra) {
        Map<String, String> map = params(vid, extra);
        map.put("action", action);
        map.put("url", url);
        // Each size is written as width, "x", height; for example 1280 and 720 become "1280x720".
        map.put("rare", rareWidth + "x" + rareHeight);
        map.put("front", frontWidth + "x" + frontHeight);
        report("live_start", map);
    }

    public static void reportPublishStatus(Context context, String vid, String extra, String status) {
        Map<String, String> map = params(vid, extra);
        map.put("status", status);
        report("live_publish", map);
    }

    public static void reportLiveStopReason(Context context, String vid, String extra, String reason) {
        Map<String, String> map = params(vid, extra);
        map.put("reason", reason);
        report("live_stop", map);
    }
}
