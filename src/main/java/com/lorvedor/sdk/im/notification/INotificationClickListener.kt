/*
 * Host-app callback that supplies the activity Intent a chat notification opens on tap. Returning
 * null leaves that notification with no tap action.
 */
package com.lorvedor.sdk.im.notification

import android.content.Intent

/**
 * 通知消息点击事件
 */
interface INotificationClickListener {
    fun onNotificationClick(imId: String): Intent?
}
