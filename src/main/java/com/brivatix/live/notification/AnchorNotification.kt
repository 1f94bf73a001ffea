/*
 * Shows the anchor's live status as an ongoing big-text notification, and only in debug mode. The
 * title is prefixed with the current time of day. One lazily created instance is shared by all
 * callers, and each update replaces the previous notification.
 */
package com.brivatix.live.notification

import androidx.core.app.NotificationCompat
import com.brivatix.live.EVLiveClient
import java.text.SimpleDateFormat

/**
 * <pre>
 * desc    : 主播端通知
</pre> *
 */
class AnchorNotification : StudioNotification() {

    companion object {

        @JvmStatic
        val instance: AnchorNotification by lazy { AnchorNotification() }

    }

    fun update(title: String, message: String) {
        // Produces a time such as 14:03:09, using the default locale and time zone.
        val time = SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis())

        showBigTextNotification(String.format("%s \u2503 %s", time, title), message)
    }

    private fun showBigTextNotification(title: String, message: String) {
        if (!EVLiveClient.isDebugMode) {
            return
        }

        val builder = NotificationCompat.Builder(
            EVLiveClient.applicationContext,
            CHANNEL_ID_NOTIFICATION_LIVE_STATUS
        )
            .setOngoing(true)
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(message)
            )

        // Posted with id 0 and no tag, so it stays separate from the watcher notification, which
        // also uses id 0 but sets a tag.
        notificationManager.notify(0, builder.build())
    }
}
