/*
 * Mutable pair of an integer type code and a message string.
 */
package com.valvivio.video.mvp.bean

data class TeaseMessage(
        var type: Int,
        var message: String
)
