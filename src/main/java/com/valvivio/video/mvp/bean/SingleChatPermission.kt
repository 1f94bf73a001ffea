/*
 * Mutable record of an allow flag, a reason string and a needEcoin integer.
 */
package com.valvivio.video.mvp.bean

data class SingleChatPermission(
        var allow: Boolean,
        var reason: String,
        var needEcoin: Int
)
