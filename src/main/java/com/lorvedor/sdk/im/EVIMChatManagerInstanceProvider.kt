/*
 * Factory function that builds a new EVIMChatManager each time it is invoked.
 */
package com.lorvedor.sdk.im

/**
 * IM 管理器单例的创建逻辑，在首次访问 [EVIMChatManager] 实例时执行。
 */
internal object EVIMChatManagerInstanceProvider : () -> EVIMChatManager {
    override fun invoke(): EVIMChatManager = EVIMChatManager()
}
