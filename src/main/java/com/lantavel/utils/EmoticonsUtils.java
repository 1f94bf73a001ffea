/*
 * Keeps a shared map from emoticon codes to image names, filled from SmileUtils.getEmojiNames.
 * Loading is synchronized and is skipped when the map is already filled, unless a reload is asked
 * for.
 */
package com.lantavel.utils;

import android.content.Context;

import java.util.HashMap;

/**
 * 表情代码表：表情代码 -> 图片名
 */
public class EmoticonsUtils {

    public static HashMap<String, String> emojiMap = new HashMap<>();

    /**
     * 载入表情代码表；isReload 为 false 时已载入就不再载入
     */
    public static synchronized void initEmoticonsDB(Context context, boolean isReload) {
        if (!isReload && !emojiMap.isEmpty()) {
            return;
        }
        emojiMap.clear();
        emojiMap.putAll(SmileUtils.getEmojiNames());
    }
}
