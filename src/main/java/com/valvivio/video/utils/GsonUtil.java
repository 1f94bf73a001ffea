/*
 * Wraps one shared Gson instance for reading and writing JSON. Both fromJson forms return null for
 * null or empty text without logging; they log any parse exception before returning null.
 */
package com.valvivio.video.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to bean and back; empty input and parse failures give null.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            Logger.e("GsonUtil", "parse class: " + classOfT + ", error", e);
            return null;
        }
    }

    /**
     * Takes a Type so generic targets such as lists can be parsed, which a plain Class cannot
     * express.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.e("GsonUtil", "parse type: " + type + ", error", e);
            return null;
        }
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
