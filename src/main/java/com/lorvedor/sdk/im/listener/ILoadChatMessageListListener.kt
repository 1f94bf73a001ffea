/*
 * Delivers a loaded message list with a cache flag, a coded failure, or an error whose throwable
 * may be null.
 */
package com.lorvedor.sdk.im.listener

import com.lorvedor.sdk.im.entity.EVIMMessageEntity

interface ILoadChatMessageListListener : IEVIMLoading {

    fun onLoadChatMessageListSuccess(list: ArrayList<EVIMMessageEntity>, isFromCache: Boolean)

    fun onLoadChatMessageListFail(code: String, message: String)

    fun onLoadChatMessageListError(throwable: Throwable?)
}
