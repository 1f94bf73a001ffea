/*
 * Reports the final result of a local room deletion, reading Ref holders that other code must set
 * before it is invoked.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.IDeleteChatRoomListener
import kotlin.jvm.internal.Ref

internal class LocalDeleteChatRoomCompleteHandler(
    // 标记删除是否成功。
    private val isDeleted: Ref.BooleanRef,
    // 任务结束后需要回传业务侧最终结果。
    private val listener: IDeleteChatRoomListener,
    // 删除失败时的错误码。
    private val failCode: Ref.ObjectRef<String>,
    // 删除失败时的错误信息。
    private val failMessage: Ref.ObjectRef<String>,
) : () -> Unit {
    // 删除任务结束后统一在这里回传最终结果。
    override fun invoke() {
        // On false, failCode and failMessage supply the values they hold when this runs, and
        // loadingEnd follows either branch.
        if (isDeleted.element) {
            listener.onDeleteChatRoomSuccess()
        } else {
            listener.onDeleteChatRoomFail(failCode.element, failMessage.element)
        }
        listener.loadingEnd()
    }
}
