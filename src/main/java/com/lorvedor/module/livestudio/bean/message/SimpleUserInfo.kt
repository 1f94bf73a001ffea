/*
 * Serializable user summary; every field except followed is nullable.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class SimpleUserInfo(
    var followed: Boolean,
    var logoUrl: String?,
    var name: String?,
    var nickname: String?
) : Serializable
