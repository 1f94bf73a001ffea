/*
 * Response callback for a single room's history that ignores the payload and only writes a
 * completion info log.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.util.LogUtils

internal object SingleRoomHistoryResponseHandler : (BaseResponse<HistoryChatMessageListEntity?>) -> Unit {
    override fun invoke(result: BaseResponse<HistoryChatMessageListEntity?>) {
        LogUtils.i(EVIMChatManager.TAG, "单个房间离线数据加载完成")
    }
}
