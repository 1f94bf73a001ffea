/*
 * Shows the text passed to update as one ongoing status-bar notification, but only while
 * EVBaseNetworkClient.mEVOption.isDebugMode is true. The shared instance is built lazily on first
 * access, so EVBaseNetworkClient.applicationContext must be ready by then. Its constructor gets
 * the system notification service and, in debug mode on Android 8.0 or later, registers the
 * channel the notification posts to. Every call reuses one notification ID, so each message
 * replaces the previous one instead of stacking.
 */
package com.lorvedor.sdk.network.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lorvedor.sdk.network.EVBaseNetworkClient
import java.text.SimpleDateFormat

/**
 * Description: 域名变化的通知栏提示
 */
class DomainHostNotification {
    private val mNotificationManager: NotificationManager =
        EVBaseNetworkClient.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // The channel is registered only here, once per instance, so turning debug mode on after
        // the instance exists creates no channel.
        if (EVBaseNetworkClient.mEVOption.isDebugMode) {
            createDomainHostChangedNotificationChannel()
        }
    }

    /**
     * 域名变化渠道通知
     */
    private fun createDomainHostChangedNotificationChannel() {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "域名变化通知"
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val mChannel = NotificationChannel(
                CHANNEL_ID_NOTIFICATION_DOMAIN_HOST_CHANGED,
                channelName,
                importance
            )
            mChannel.description = "测试专用，Release版本看不到此通知。"
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            val vibrationPatterns = LongArray(0) //给通道指定一个空的震动模式
            mChannel.vibrationPattern = vibrationPatterns
            mChannel.setSound(null, null)
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    fun update(title: String, message: String) {
        // For example, a call at 14:05:09 with title "Host" gives the title "14:05:09 ┃ Host".
        val timeString = SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis())
        val bigTextTitle = String.format("%s ┃ %s", timeString, title)
        showBigTextNotification(bigTextTitle, message)
    }

    /**
     * 大文本样式的Notification，仅调试模式显示
     */
    private fun showBigTextNotification(title: String, message: String) {
        if (!EVBaseNetworkClient.mEVOption.isDebugMode) {
            return
        }

        // setOngoing(true) keeps the user from swiping the notification away.
        val notification: Notification = NotificationCompat.Builder(
            EVBaseNetworkClient.applicationContext,
            CHANNEL_ID_NOTIFICATION_DOMAIN_HOST_CHANGED
        )
            .setOngoing(true)
            //状态栏小图标
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
            .build()
        mNotificationManager.notify(DOMAIN_HOST_CHANGED_ID, notification)
    }


    companion object {
        // 适配Android 8.0
        const val CHANNEL_ID_NOTIFICATION_DOMAIN_HOST_CHANGED = "CHANNEL_ID_NOTIFICATION_DOMAIN_HOST_CHANGED"

        const val DOMAIN_HOST_CHANGED_ID = 1088

        @JvmStatic
        val instance: DomainHostNotification by lazy {
            return@lazy DomainHostNotification()
        }
    }
}
