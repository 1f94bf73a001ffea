/*
 * Error callback that prints the trace and, if a listener was given, reports false to it.
 */
package com.lorvedor.sdk.im

internal class MarkReadAllErrorHandler(
    // 全量标记已读失败后可把布尔结果回传给外部。
    private val listener: ((Boolean) -> Unit)?,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        listener?.invoke(false)
    }
}
