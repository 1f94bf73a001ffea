package com.lorvedor.evlivemodule.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.brivatix.live.EVLiveClient

/**
 * 心跳检测完整周期时间通知基类
 * 建议用于测试环境与调试使用，不用于线上版本
 */
abstract class HeartbeatsNotification {

    /**
     * The three IDs must stay distinct so live, mic and PK notifications can be shown at once;
     * close() cancels by the same ID.
     */
    companion object {
        /**
         * 直播心跳检测完整周期时间通知
         */
        const val HEARTBEATS_LIVE_ID = 1001

        /**
         * 连麦心跳检测完整周期时间通知
         */
        const val HEARTBEATS_MIC_ID = 1002

        /**
         * PK心跳检测完整周期时间通知
         */
        const val HEARTBEATS_PK_ID = 1003

        /**
         * 直播标记通知通道
         */
        const val CHANNEL_ID_NOTIFICATION_HEARTBEATS_LIVE = "CHANNEL_ID_NOTIFICATION_HEARTBEATS_LIVE"

        /**
         * 连麦标记通知通道
         */
        const val CHANNEL_ID_NOTIFICATION_HEARTBEATS_MIC = "CHANNEL_ID_NOTIFICATION_HEARTBEATS_MIC"

        /**
         * PK标记通知通道
         */
        const val CHANNEL_ID_NOTIFICATION_HEARTBEATS_PK = "CHANNEL_ID_NOTIFICATION_HEARTBEATS_PK"
    }

    /**
     * 通知管理器
     */
    protected val notificationManager: NotificationManager

    /**
     * 构造器，初始化通知管理器与通知通道
     */
    init {
        // Fetched in every mode, so close() can still run when debug mode is off.
        notificationManager = EVLiveClient.applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        //初始化通知通道
        if (EVLiveClient.isDebugMode) {
            // Each subclass instance calls all three creators, so every channel is registered
            // whichever singleton is built first; whether any exist depends on debug mode at that
            // moment.
            createHeartbeatsLiveNotificationChannel()
            createHeartbeatsMicNotificationChannel()
            createHeartbeatsPKNotificationChannel()
        }
    }

    /**
     * 创建直播通知通道
     */
    private fun createHeartbeatsLiveNotificationChannel() {
        // Below API 26 no channel is created and NotificationCompat ignores the channel ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val name: CharSequence = "直播心跳状态通知"
            // Shown to the user in the system settings for this channel.
            val description = "测试专用，Release版本看不到此通知。"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID_NOTIFICATION_HEARTBEATS_LIVE, name, importance)
            channel.description = description
            //是否启用指示灯
            channel.enableLights(true)
            //是否启用震动
            channel.enableVibration(true)
            //设置震动频率(不震动)
            channel.vibrationPattern = longArrayOf()
            //设置声音(不播放)
            channel.setSound(null, null)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * 创建连麦信息通知通道
     */
    private fun createHeartbeatsMicNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val name: CharSequence = "连麦心跳状态通知"
            val description = "测试专用，Release版本看不到此通知。"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID_NOTIFICATION_HEARTBEATS_MIC, name, importance)
            channel.description = description
            //是否启用指示灯
            channel.enableLights(true)
            //是否启用震动
            channel.enableVibration(true)
            //设置震动频率(不震动)
            channel.vibrationPattern = longArrayOf()
            //设置声音(不播放)
            channel.setSound(null, null)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * 创建PK信息通知通道
     */
    private fun createHeartbeatsPKNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val name: CharSequence = "PK心跳状态通知"
            val description = "测试专用，Release版本看不到此通知。"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID_NOTIFICATION_HEARTBEATS_PK, name, importance)
            channel.description = description
            //是否启用指示灯
            channel.enableLights(true)
            //是否启用震动
            channel.enableVibration(true)
            //设置震动频率(不震动)
            channel.vibrationPattern = longArrayOf()
            //设置声音(不播放)
            channel.setSound(null, null)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * 取消通知
     */
    open fun close() {
        // Ongoing notifications cannot be swiped away, so this is the way to remove one; it acts
        // on the ID from onId().
        notificationManager.cancel(onId())
    }

    /**
     * 获取当前时间戳
     */
    protected fun getCurrentTime(): String {
        // Milliseconds since the epoch as a decimal string, not a formatted time.
        return System.currentTimeMillis().toString()
    }

    /**
     * Must return the ID the subclass passes to notify(), or close() cancels the wrong
     * notification.
     */
    abstract fun onId(): Int
}
