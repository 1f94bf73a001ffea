/*
 * Posts a high-importance notification for an incoming private letter, with an inline reply action
 * and an optional tap target. The single instance holds the system NotificationManager and a click
 * listener that the host app sets. showMessagingNotification creates the channel on Android O and
 * later, builds the notification, asks the listener for an Intent to open on tap, and posts it. A
 * reply fires a broadcast limited to this package, with the action package name plus ".reply". It
 * carries the IM id under KEY_REPLY_IM_ID, and the typed text arrives as a RemoteInput result
 * under KEY_TEXT_REPLY.
 */
package com.lorvedor.sdk.im.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput

import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.PrivateLetterMessageEntity

class EVNotificationManager private constructor(context: Context) {

    private val mNotificationManager: NotificationManager

    private var mINotificationClickListener: INotificationClickListener? = null

    companion object {
        /**
         * Lazily created singleton. Only the first getInstance call's Context is used, to fetch
         * the system service, and it is not stored.
         */
        private var mEVNotificationManager: EVNotificationManager? = null

        /**
         * Channel id shared by channel creation and every notification builder, so all chat
         * notifications use the same settings.
         */
        private const val CHANNEL_ID_NOTIFICATION_BASIC = "CHANNEL_ID_NOTIFICATION_BASIC"

        /**
         * Extra key on the reply broadcast Intent that holds the conversation's IM id.
         */
        const val KEY_REPLY_IM_ID = "KEY_REPLY_IM_ID"

        /**
         * RemoteInput result key under which the text the user typed in the notification arrives.
         */
        const val KEY_TEXT_REPLY = "KEY_TEXT_REPLY"

        @JvmStatic
        fun getInstance(context: Context): EVNotificationManager {
            if (null == mEVNotificationManager) {
                synchronized(this) {
                    // Checked again inside the lock so that two threads that both passed the first
                    // check create only one instance.
                    if (null == mEVNotificationManager) {
                        mEVNotificationManager = EVNotificationManager(context)
                    }
                }
            }
            return mEVNotificationManager!!
        }
    }


    /**
     * Replaces any earlier listener. Only notifications posted after this call get a tap Intent
     * from it.
     */
    fun setNotificationClickListener(listener: INotificationClickListener) {
        mINotificationClickListener = listener
    }

    init {
        mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


    /**
     * Runs before every notification. Creating a channel whose id already exists does not add a
     * second channel.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID_NOTIFICATION_BASIC,
                "私信通知",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "私信通知通道"
            channel.enableLights(false)
            channel.enableVibration(false)
            // The empty vibration pattern and null sound keep the channel silent, while
            // IMPORTANCE_HIGH still lets it pop up.
            channel.vibrationPattern = LongArray(0)
            channel.setSound(null, null)

            mNotificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Returns the app's icon resource id, or null if the package lookup throws. The caller then
     * falls back to the system chat icon.
     */
    private fun getAppIcon(context: Context): Int? {
        return try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            val applicationInfo = packageInfo.applicationInfo
            applicationInfo.icon
        } catch (e: Exception) {
            null
        }

    }

    /**
     * FLAG_MUTABLE lets the system add the RemoteInput text to this broadcast Intent when the user
     * replies.
     */
    private fun getReplyAction(context: Context, replyImId: String): NotificationCompat.Action {
        // For example, the package "com.example.app" gives the action "com.example.app.reply".
        val replyIntentAction = String.format("%s.reply", context.packageName)
        Log.i("getReplyAction", "action = $replyIntentAction")
        // One PendingIntent per conversation (request code from its IM id, as its notification id),
        // so each notification's reply keeps its own replyImId.
        val resultPendingIntent = PendingIntent.getBroadcast(
            context.applicationContext,
            replyImId.hashCode(),
            Intent(replyIntentAction).setPackage(context.packageName).putExtra(
                KEY_REPLY_IM_ID,
                replyImId
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val replyLabel = "请输入"
        val remoteInput = RemoteInput.Builder(KEY_TEXT_REPLY)
            .setLabel(replyLabel)
            .build()
        return NotificationCompat.Action.Builder(
            android.R.drawable.ic_menu_send,
            "回复", resultPendingIntent
        )
            .addRemoteInput(remoteInput)
            .build()
    }

    internal fun showMessagingNotification(
        context: Context,
        privateLetterMessageEntity: PrivateLetterMessageEntity
    ) {
        // One notification per conversation, replaced by its newest message; only text shows its content.
        val imId = privateLetterMessageEntity.imUser ?: return
        createNotificationChannel()
        // The title is always the app's label, not the sender. For non-text messages the content
        // text is null, so only the title shows.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID_NOTIFICATION_BASIC)
            .setSmallIcon(getAppIcon(context) ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(privateLetterMessageEntity.messageContent.takeIf { privateLetterMessageEntity.messageContentType == MessageType.TEXT.type })
            .setAutoCancel(true)
            .addAction(getReplyAction(context, imId))
        // If no listener is set, or it returns null, the notification gets no content intent and
        // tapping it opens nothing.
        mINotificationClickListener?.onNotificationClick(imId)?.let {
            // Using the same IM-id request code with FLAG_UPDATE_CURRENT keeps one activity
            // PendingIntent per conversation, updated with the newest Intent's extras.
            builder.setContentIntent(PendingIntent.getActivity(context, imId.hashCode(), it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        // The IM id's hash is both the notification id and the request code of both
        // PendingIntents, so a new message for the same conversation replaces the old
        // notification.
        mNotificationManager.notify(imId.hashCode(), builder.build())
    }
}
