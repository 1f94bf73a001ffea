/*
 * Completion callback that only writes an info log saying every room's offline data has finished
 * loading.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.util.LogUtils

internal object LoadAllHistoryCompleteHandler : () -> Unit {
    override fun invoke() {
        LogUtils.i(EVIMChatManager.TAG, "全部房间离线数据加载完成")
    }
}
