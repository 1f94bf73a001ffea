/*
 * Static helpers for the request layer: picking a user agent, URL-encoding and decoding
 * parameters, and showing a failure message as a toast.
 */
package com.valvivio.video.net;

import android.text.TextUtils;

import com.brivatix.network.NetworkConfig;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.SingleToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Request helpers: user agents, URL parameters and the common failure toast.
 */
public class RequestUtil {

    /** The app's user agent, as the Application stores it at start. */
    public static String getAppUA() {
        String ua = NetworkConfig.getUserAgent(YZBApplication.getApp());
        if (TextUtils.isEmpty(ua)) {
            // Throwing here rather than returning "" lets RequestHelper.base fall back to
            // getDefaultUA.
            throw new IllegalStateException("user agent not set");
        }
        return ua;
    }

    public static String getDefaultUA() {
        String ua = System.getProperty("http.agent");
        // The http.agent property can be unset, which gives "" here.
        return ua == null ? "" : ua;
    }

    public static String encodeValue(String value) {
        try {
            // This is form encoding: a space becomes "+" and "&" becomes "%26".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The query parameters of a URL, decoded. */
    public static Map<String, String> decodeUrlParam(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int index = url.indexOf('?');
        // A URL with no '?' is read as a bare query, so "a=1&b=2" also works.
        String query = index >= 0 ? url.substring(index + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' or with an empty name, such as "flag" or "=1", is skipped. A
            // repeated name keeps its last value.
            if (eq <= 0) {
                continue;
            }
            try {
                // For "h/p?a=1&b=x%20y#top" the fragment is cut off first, and the map becomes
                // {a=1, b=x y}.
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // A bad escape such as "%zz" keeps the raw value.
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** Shows the server's failure message, if any. */
    public static void handleRequestFailed(String msg) {
        // Nothing is shown for an empty message or while YZBApplication.getApp() is null.
        if (!TextUtils.isEmpty(msg) && YZBApplication.getApp() != null) {
            SingleToast.show(YZBApplication.getApp(), msg);
        }
    }
}
