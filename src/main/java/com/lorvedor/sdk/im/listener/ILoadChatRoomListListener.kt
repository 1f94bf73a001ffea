/*
 * Delivers a loaded chat-room list with a cache flag, a coded failure, or a non-null throwable.
 */
package com.lorvedor.sdk.im.listener

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity

interface ILoadChatRoomListListener : IEVIMLoading {

    fun onLoadChatRoomListSuccess(list: ArrayList<EVIMChatRoomEntity>, isFromCache: Boolean)

    fun onLoadChatRoomListFail(code: String, message: String)

    fun onLoadChatRoomListError(throwable: Throwable)
}
