/*
 * Posts a debug-only, ongoing big-text notification on the live heartbeat channel, with each
 * update's title prefixed by the local clock time. The lazily built singleton runs the base
 * constructor once, which looks up the notification manager and registers channels. update formats
 * the title and hands it to showBigTextNotification, which posts under HEARTBEATS_LIVE_ID, so each
 * post replaces the last. The base close cancels that same id through onId.
 */
package com.lorvedor.evlivemodule.notification

import androidx.core.app.NotificationCompat
import com.brivatix.live.EVLiveClient
import java.text.SimpleDateFormat

/**
 * 直播心跳检测完整周期时间通知
 *
 */
class HeartbeatsLiveNotification : HeartbeatsNotification() {

    companion object {
        /**
         * 静态获取单例实例
         */
        @JvmStatic
        @get:JvmName("instance")
        val instance: HeartbeatsLiveNotification by lazy {
            HeartbeatsLiveNotification()
        }

        @JvmStatic
        fun getInstance(): HeartbeatsLiveNotification = instance
    }

    fun update(title: String, message: String) {
        val formatDate = SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis())
        // At 14:05:09 with title "ok", the posted title becomes "14:05:09 ┃ ok".
        val newTitle = String.format("%s ┃ %s", formatDate, title)
        showBigTextNotification(newTitle, message)
    }

    private fun showBigTextNotification(title: String, message: String) {
        if (!EVLiveClient.isDebugMode) {
            return
        }
        val builder = NotificationCompat.Builder(
            EVLiveClient.applicationContext,
            CHANNEL_ID_NOTIFICATION_HEARTBEATS_LIVE
        )
            .setOngoing(true)//默认不可滑动删除
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
        val notification = builder.build()
        notificationManager.notify(HEARTBEATS_LIVE_ID, notification)
    }

    override fun onId(): Int {
        return HEARTBEATS_LIVE_ID
    }

}
