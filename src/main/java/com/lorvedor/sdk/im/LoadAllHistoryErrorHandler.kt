/*
 * Error callback that prints the stack trace and logs an info line; no listener is notified.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.util.LogUtils

internal object LoadAllHistoryErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        LogUtils.i(EVIMChatManager.TAG, "加载离线消息失败")
    }
}
