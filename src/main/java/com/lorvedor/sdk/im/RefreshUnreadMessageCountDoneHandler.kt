/*
 * A no-op completion handler, shared as one object.
 */
package com.lorvedor.sdk.im

/**
 * 刷新未读消息数（完成处理）
 */
internal object RefreshUnreadMessageCountDoneHandler : () -> Unit {
    override fun invoke() {
        // 什么都不做
    }
}
