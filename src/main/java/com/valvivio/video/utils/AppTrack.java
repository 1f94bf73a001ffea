/*
 * Gathers an app key, device model, SDK level, channel name and app version into one map. It sends
 * that map both as the app_track analytics event and through StatisticsUtil.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.os.Build;

import com.talteren.network.util.UmengUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports the app's start with the device and channel, as an analytics event and to the
 * statistics host.
 */
public class AppTrack {

    public void sendMessage(Context context, String appKey) throws UnsupportedEncodingException {
        Map<String, String> info = new HashMap<>();
        info.put("key", appKey);
        // Model and channel are URL-encoded as UTF-8, so a model "A B" is sent as "A+B"; a null
        // model becomes "".
        info.put("model", URLEncoder.encode(Build.MODEL == null ? "" : Build.MODEL, "UTF-8"));
        info.put("os", String.valueOf(Build.VERSION.SDK_INT));
        info.put("channel", URLEncoder.encode(ChannelUtil.getChannelName(context), "UTF-8"));
        info.put("version", Utils.initAppVersion(context));
        UmengUtils.onEvent("app_track", info);
        StatisticsUtil.send("app", info, true);
    }
}
