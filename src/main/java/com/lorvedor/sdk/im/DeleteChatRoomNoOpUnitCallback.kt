/*
 * Callback for Unit results that does nothing with the value.
 */
package com.lorvedor.sdk.im

internal object DeleteChatRoomNoOpUnitCallback : (Unit) -> Unit {
    // 单次删除结果无需处理。
    override fun invoke(value: Unit) = Unit
}
