/*
 * Shows one ongoing progress notification for resource downloads, and only when
 * EVResourcesClient.isDebugMode is true. A single process-wide instance comes from getInstance. On
 * Android 8 and later, the constructor registers a silent, high-importance channel. Each call to
 * showDownloadProgressNotification rebuilds the notification and posts it under the fixed id, so
 * it replaces the previous one, and close removes it.
 */
package com.brivatix.resources.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.brivatix.resources.EVResourcesClient

/**
 * 用于资源下载的通知栏
 */
class EVResourcesDownloadNotificationManager private constructor(context: Context) {
    /**
     * Taken from the context passed to the first getInstance call, and shared by the show and
     * close calls.
     */
    private val mNotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // The channel is created once, when the singleton is built, and under the same debug check
        // that gates showDownloadProgressNotification.
        if (EVResourcesClient.isDebugMode) {
            //创建渠道，android8之后必须创建
            createNotificationChannel()
        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "资源下载通知"
            val description = "资源下载通知通道"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                CHANNEL_ID_NOTIFICATION_RESOURCES_DOWNLOAD,
                name,
                importance
            )
            channel.description = description
            channel.enableLights(false)
            channel.enableVibration(false)
            // The empty vibration pattern, null sound and disabled lights keep frequent progress
            // updates silent. Android keeps a channel's settings after it is first created, so
            // later edits here do not reach devices that already have the channel.
            channel.vibrationPattern = longArrayOf()
            channel.setSound(null, null)
            mNotificationManager.createNotificationChannel(channel)
        }
    }

    fun showDownloadProgressNotification(progress: Int, total: Int) {
        if (!EVResourcesClient.isDebugMode) {//非debug模式直接返回
            return
        }

        val builder = NotificationCompat.Builder(
            EVResourcesClient.applicationContext,
            CHANNEL_ID_NOTIFICATION_RESOURCES_DOWNLOAD
        )
            .setOngoing(true)
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle("资源下载中")
        // For progress 3 and total 10 the text reads "3 / 10", and setProgress draws a determinate
        // bar with max 10 at position 3.
        val contentText = String.format("%s / %s", progress, total)
        val notification = builder.setContentText(contentText)
            .setProgress(total, progress, false)
            .setDefaults(0)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()


        // The fixed id 5001 makes each post replace the earlier notification rather than add a new
        // one.
        mNotificationManager.notify(RESOURCES_DOWNLOAD_ID, notification)
    }

    /**
     * 进行关闭
     */
    fun close() {
        // This call is not gated on debug mode. Cancelling an id that was never posted does
        // nothing.
        mNotificationManager.cancel(RESOURCES_DOWNLOAD_ID)
    }

    companion object {

        private const val RESOURCES_DOWNLOAD_ID = 5001

        private const val CHANNEL_ID_NOTIFICATION_RESOURCES_DOWNLOAD =
            "CHANNEL_ID_NOTIFICATION_RESOURCES_DOWNLOAD"

        /**
         * 双重校验锁的单例模式
         */
        @Volatile
        private var mEVNotificationManager: EVResourcesDownloadNotificationManager? = null

        @JvmStatic
        fun getInstance(context: Context): EVResourcesDownloadNotificationManager {
            // Double-checked locking on the companion object. The context is used only on the call
            // that builds the instance, and later calls ignore it.
            if (mEVNotificationManager == null) {
                synchronized(this) {
                    if (mEVNotificationManager == null) {
                        mEVNotificationManager = EVResourcesDownloadNotificationManager(context)
                    }
                }
            }
            return mEVNotificationManager!!
        }
    }

}
