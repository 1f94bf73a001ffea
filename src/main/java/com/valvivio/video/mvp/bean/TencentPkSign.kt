/*
 * Immutable wrapper around one userSign string, compared by value.
 */
package com.valvivio.video.mvp.bean

data class TencentPkSign(
        val userSign: String
)
