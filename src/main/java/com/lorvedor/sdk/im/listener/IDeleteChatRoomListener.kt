/*
 * Reports a chat-room deletion as success, coded failure or thrown error.
 */
package com.lorvedor.sdk.im.listener

interface IDeleteChatRoomListener : IEVIMLoading {

    fun onDeleteChatRoomSuccess()

    fun onDeleteChatRoomFail(code: String, message: String)

    fun onDeleteChatRoomError(throwable: Throwable)
}
