/*
 * Sets or clears the unread count on the launcher icon through ShortcutBadger, using static calls
 * with no state of their own.
 */
package com.valvivio.video.badger;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The launcher icon's unread count, through ShortcutBadger.
 */
public class BadgeUtil {

    public static void sendBadgeNotification(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void resetBadgeCount(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
