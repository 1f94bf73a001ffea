/*
 * Wraps android.util.Log for debug, info, warning and error output. It turns any tag object into a
 * string and guards messages so that Log never receives a null.
 */
package com.valvivio.video.utils;

import android.util.Log;

/**
 * Log helper: a class tag is its simple name, a null tag becomes "Logger" and a null message "".
 */
public class Logger {

    public static final boolean LOG_ON = true;

    private static final String DEFAULT_TAG = "Logger";

    /**
     * Objects other than a Class use toString, so a string tag such as "GsonUtil" passes through
     * unchanged.
     */
    private static String tag(Object tag) {
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag == null ? DEFAULT_TAG : tag.toString();
    }

    private static String msg(String msg) {
        return msg == null ? "" : msg;
    }

    public static void d(Object tag, String msg) {
        Log.d(tag(tag), msg(msg));
    }

    /**
     * This form always logs under DEFAULT_TAG.
     */
    public static void i(String msg) {
        Log.i(DEFAULT_TAG, msg(msg));
    }

    public static void i(Object tag, String msg) {
        Log.i(tag(tag), msg(msg));
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), msg(msg));
    }

    public static void e(Object tag, String msg, Throwable tr) {
        Log.e(tag(tag), msg(msg), tr);
    }

    public static void w(Object tag, String msg) {
        Log.w(tag(tag), msg(msg));
    }

    public static void w(Object tag, String msg, Throwable tr) {
        Log.w(tag(tag), msg(msg), tr);
    }
}
