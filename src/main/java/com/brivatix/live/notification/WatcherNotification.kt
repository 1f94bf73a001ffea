/*
 * Shows the playback status of one video as an ongoing big-text notification, and only in debug
 * mode. updateStatus stores the video id and message in the shared singleton's fields, then
 * rebuilds the notification. The title and body are computed from those fields each time they are
 * read, so the most recent call decides what is shown.
 */
package com.brivatix.live.notification

import androidx.core.app.NotificationCompat
import com.brivatix.live.EVLiveClient
import kotlin.jvm.JvmStatic

/**
 * <pre>
 * desc    : 用户观看直播通知
</pre> *
 */
class WatcherNotification : StudioNotification() {

    companion object {

        @JvmStatic
        val instance: WatcherNotification by lazy { WatcherNotification() }

    }

    private var mVid: String? = null
    private var mStatus: String? = null

    private fun showBigTextNotification() {
        if (!EVLiveClient.isDebugMode) {
            return
        }

        // Read into locals once so the collapsed text and the expanded big text show the same
        // update time.
        val title = title
        val message = message
        val builder = NotificationCompat.Builder(
            EVLiveClient.applicationContext,
            CHANNEL_ID_NOTIFICATION_WATCHER_STATUS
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
        // The fixed tag and id 0 make each update replace the previous one.
        notificationManager.notify(CHANNEL_ID_NOTIFICATION_WATCHER_STATUS, 0, builder.build())
    }

    private val title: String
        private get() = String.format("【%s】播放状态", mVid)

    private val message: String
        private get() {
            // For example, a status of "buffering" gives the label and millisecond time on one
            // line and "buffering" on the next.
            val message = StringBuffer()
            message.append("更新时间：")
                .append(currentTime)
                .append("\n")
                .append(mStatus)
            return message.toString()
        }

    fun updateStatus(vid: String, message: String? = null) {
        mVid = vid
        // A missing message becomes an empty string, so the body shows only the update-time line.
        mStatus = message ?: ""
        showBigTextNotification()
    }


}
