package com.valvivio.video.utils;

import com.talteren.network.util.UmengUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events, handed to the Umeng wrapper.
 */
public class StatisticsUtil {

    public static void statisticEvent(String eventId) {
        UmengUtils.onEvent(eventId);
    }

    public static void statisticApiEvent(String eventId) {
        UmengUtils.onEvent(eventId);
    }

    public static void statisticError(String tag, String message) {
        Logger.e(tag, message);
        Map<String, String> map = new HashMap<>();
        map.put("tag", tag);
        map.put("message", message);
        UmengUtils.onEvent("error", map);
    }
}
