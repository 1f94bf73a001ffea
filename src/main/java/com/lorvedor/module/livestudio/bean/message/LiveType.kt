/*
 * Wraps a single live schedule type value, kept as a string.
 */
package com.lorvedor.module.livestudio.bean.message

data class LiveType(
    val liveSchedType: String,
)
