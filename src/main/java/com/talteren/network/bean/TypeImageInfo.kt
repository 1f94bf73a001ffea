/*
 * Image entry whose getters fall back between paired fields: id falls back to avatarId, and
 * avatarUrl falls back to url.
 */
package com.talteren.network.bean

import android.text.TextUtils

import java.io.Serializable

/**
 * Only type is in the primary constructor, so the generated equals, hashCode, toString and copy
 * ignore every other field.
 */
data class TypeImageInfo(
    var type: Int = 0
) : Serializable {

    var id: Int = 0
        get() =
            if (field == 0)
                avatarId
            else
                field

    @JvmField
    var avatarId: Int = 0
    var auditStatus: Int = 0

    var active: Boolean = false

    @JvmField
    var url: String = ""

    var avatarUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) {
            url
        } else {
            field
        }

    fun seturl(avatarUrl: String): TypeImageInfo {
        this.avatarUrl = avatarUrl
        return this
    }
}
