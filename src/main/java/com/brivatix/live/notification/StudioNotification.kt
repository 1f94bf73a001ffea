/*
 * Base class for the debug status notifications. It gets the system NotificationManager at
 * construction and, only in debug mode, registers one channel for anchor status and one for
 * watcher status. Subclasses post to these channel ids through the protected manager. close()
 * cancels every notification this app has posted, not just those of one subclass.
 */
package com.brivatix.live.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.brivatix.live.EVLiveClient

open class StudioNotification {

    companion object {
        const val CHANNEL_ID_NOTIFICATION_LIVE_STATUS = "CHANNEL_ID_NOTIFICATION_LIVE_STATUS"
        const val CHANNEL_ID_NOTIFICATION_WATCHER_STATUS = "CHANNEL_ID_NOTIFICATION_WATCHER_STATUS"
    }

    /**
     * Declared before the init block, so it is already assigned when the channels are created
     * there. The application context must be set before any subclass is constructed.
     */
    protected val notificationManager: NotificationManager =
        EVLiveClient.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        )
                as
                NotificationManager

    init {
        if (EVLiveClient.isDebugMode) {
            createAnchorNotificationChannel()
            createWatcherNotificationChannel()
        }
    }

    private fun createAnchorNotificationChannel() {
        // Notification channels exist only from API 26 on, so on older versions nothing is
        // registered and these settings are not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID_NOTIFICATION_LIVE_STATUS, "直播状态通知",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = "测试专用，Release版本看不到此通知。"
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = LongArray(0)
            // A null sound makes this channel silent.
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun createWatcherNotificationChannel() {
        // Uses the same settings as the anchor channel and differs only in its id and name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID_NOTIFICATION_WATCHER_STATUS, "观看状态通知",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = "测试专用，Release版本看不到此通知。"
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = LongArray(0)
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    open fun close() {
        notificationManager.cancelAll()
    }

    /**
     * Milliseconds since the epoch as a plain decimal string, for example a 13-digit number rather
     * than a formatted time.
     */
    protected val currentTime: String
        get() = System.currentTimeMillis().toString()

}
