/*
 * Reads typed values from Intent extras and falls back to the caller's default whenever the intent
 * is null, StringUtil.isEmptyZero rejects the key, or the extra is missing or of an unusable type.
 */
package com.valvivio.video.utils;

import android.content.Intent;
import android.os.Bundle;

public class IntentUtils {
    /**
     * A String extra counts as true only when it is exactly "1", so "true" yields false; a Boolean
     * extra is returned as is, and any other type gives the default.
     */
    public static Boolean getBooleanFormIntentExtra(Intent intent,
                                                    String key, Boolean defualtValue) {
        if (intent != null && !StringUtil.isEmptyZero(key)) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey(key)) {
                Object object = extras.get(key);
                if (object instanceof String) {
                    return "1".equals(object.toString());
                } else if (object instanceof Boolean) {
                    return (Boolean) object;
                }
            }
        }
        return defualtValue;
    }

    public static Integer getIntgerFormIntentExtra(Intent intent,
                                                   String key, int defualtValue) {
        if (intent != null && !StringUtil.isEmptyZero(key)) {
            // Only String extras are read here; getStringExtra returns null for an int extra, so a
            // key stored with putExtra(key, 5) still yields the default unless Utils.isNumber
            // accepts its result.
            String value = intent.getStringExtra(key);
            if (Utils.isNumber(value)) {
                return Integer.valueOf(value);
            } else {
                return defualtValue;
            }
        }
        return defualtValue;
    }
}
