/*
 * Shows the latest PK heartbeat status as one ongoing, debug-only notification. First access to
 * instance constructs the object; its base constructor gets the notification manager and registers
 * the channels in debug mode. update prefixes the title with the local time and passes it to
 * showBigTextNotification. Posting always uses HEARTBEATS_PK_ID, so a new update replaces the
 * shown one rather than stacking, and close cancels that same id.
 */
package com.lorvedor.evlivemodule.notification

import androidx.core.app.NotificationCompat
import com.brivatix.live.EVLiveClient
import java.text.SimpleDateFormat

/**
 * PK心跳检测完整周期时间通知
 *
 */
class HeartbeatsPKNotification : HeartbeatsNotification() {

    companion object {
        /**
         * 静态获取单例实例
         */
        @JvmStatic
        @get:JvmName("instance")
        val instance: HeartbeatsPKNotification by lazy {
            HeartbeatsPKNotification()
        }

        /**
         * Returns the same object as instance; Kotlin's lazy is synchronized by default, so
         * concurrent first calls still create just one.
         */
        @JvmStatic
        fun getInstance(): HeartbeatsPKNotification = instance
    }

    fun update(title: String, message: String) {
        val formatDate = SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis())
        val newTitle = String.format("%s ┃ %s", formatDate, title)
        showBigTextNotification(newTitle, message)
    }

    private fun showBigTextNotification(title: String, message: String) {
        if (!EVLiveClient.isDebugMode) {
            return
        }
        val builder = NotificationCompat.Builder(
            EVLiveClient.applicationContext,
            CHANNEL_ID_NOTIFICATION_HEARTBEATS_PK
        )
            .setOngoing(true)//默认不可滑动删除
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
        val notification = builder.build()
        notificationManager.notify(HEARTBEATS_PK_ID, notification)
    }

    override fun onId(): Int {
        return HEARTBEATS_PK_ID
    }
}
