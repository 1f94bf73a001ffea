/*
 * Holds deep-link strings built on a scheme prefix, plus static helpers for links. One helper
 * reads the raw URL the router stored in an Intent, and isFromScheme uses it to tell whether a
 * screen was opened by a link. Another appends URL-encoded query parameters to a link. open only
 * checks whether a link has an accepted prefix and logs the result; it does not navigate.
 */
package com.valvivio.video.app;

import android.content.Intent;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.StatisticsUtil;

import java.util.Iterator;
import java.util.Map;

public class RouterHelper {
    public static final String TAG = "RouterHelper";

    /**
     * Not final, so the constants below are concatenated once at class initialisation; changing
     * this later does not alter them, but open compares against the current value.
     */
    public static String BASE_SCHEME = "oupai://";
    private static final String WASAI_SCHEME = "wasailive://";
    private static final String OP_SCHEME = "oplive://";

    public static final String DISCOVERY = BASE_SCHEME + "discovery";
    public static final String LOGIN = BASE_SCHEME + "login";
    public static final String FORESHOW = BASE_SCHEME + "foreshow";
    public static final String HOT = BASE_SCHEME + "hot";
    public static final String FORESHOW_MY_LIST = BASE_SCHEME + "foreshow/mylist";
    public static final String FORESHOW_DETAIL = BASE_SCHEME + "foreshow/detail";
    public static final String ACTIVITY_DETAIL = BASE_SCHEME + "activity/detail";
    public static final String ACTIVITY_LIST = BASE_SCHEME + "activity/list";
    public static final String TOPIC_DETAIL = BASE_SCHEME + "topic/detail";
    public static final String TOPIC_LIST = BASE_SCHEME + "topic/list";
    public static final String CHANNEL_DETAIL = BASE_SCHEME + "channel/detail";
    public static final String CHANNEL_LIST = BASE_SCHEME + "channel/list";
    public static final String USER_ASSETS_EASYCOINPAY = BASE_SCHEME + "user/assets/easycoinpay";
    public static final String USER_MAIN_PAGE = BASE_SCHEME + "user/mainpage";
    public static final String LIVE_ROOM = BASE_SCHEME + "live/liveroom";
    public static final String USER_ASSETS_EARNINGS = BASE_SCHEME + "user/assets/earnings";
    public static final String LIVE_START = BASE_SCHEME + "live/livestart";
    public static final String LIVE_WATCH = BASE_SCHEME + "live/watch";
    public static final String MESSAGE = BASE_SCHEME + "message";

    /**
     * A null Intent yields an empty string; an Intent without the extra yields null.
     */
    public static String getOriginSchemeFromIntent(Intent i) {
        if (i != null) {
            return i.getStringExtra(Routers.KEY_RAW_URL);
        }
        return "";
    }

    public static String assemableSchemeWithParameters(String base, Map<String, String> parameterMap) {
        StringBuilder parameterBuilder = new StringBuilder();
        if (parameterMap == null) {
            return base;
        }
        Iterator<Map.Entry<String, String>> iterator = parameterMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            // Empty values and the literal text "null" are dropped and reported through
            // StatisticsUtil under the "RequestUtil" tag.
            if (TextUtils.isEmpty(value) || "null".equals(value)) {
                StatisticsUtil.statisticError("RequestUtil", "key: " + entry.getKey() + " is empty !");
                continue;
            }
            // "&" goes only between pairs, so the first kept pair has no leading separator.
            if (parameterBuilder.length() > 0) {
                // Only values pass through RequestUtil.encodeValue; keys are appended as given.
                parameterBuilder.append("&").append(entry.getKey()).append("=").append(RequestUtil.encodeValue(value));
            } else {
                parameterBuilder.append(entry.getKey()).append("=").append(RequestUtil.encodeValue(value));
            }
        }
        // A base that already has a query gets the new pairs joined with "&" instead of a second
        // "?".
        if (base.contains("?")) {
            return base + "&" + parameterBuilder.toString();
        } else {
            return base + "?" + parameterBuilder.toString();
        }
    }

    /**
     * Returns false for null or empty input. It returns true for links on BASE_SCHEME and for
     * anything starting with "http", which also covers "https". Every other scheme returns false.
     */
    public static boolean open(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            Logger.e(TAG, "open: scheme=null");
            return false;
        }
        if (scheme.startsWith(RouterHelper.BASE_SCHEME)) {
            Logger.d(TAG, "open: scheme =" + scheme);
            return true;
        } else if (scheme.startsWith("http") || scheme.startsWith("https")) {
            Logger.d(TAG, "open: scheme =" + scheme);
            return true;
        } else {
            Logger.e(TAG, "open: scheme is invalid!!");
            return false;
        }
    }

    public static boolean isFromScheme(Intent i) {
        // True only when the router put a non-empty raw URL into the Intent.
        return !TextUtils.isEmpty(getOriginSchemeFromIntent(i));
    }
}
