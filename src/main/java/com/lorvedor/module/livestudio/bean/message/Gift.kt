/*
 * Serializable data class of nullable strings, integer codes, boolean flags and an untyped
 * unionSetting, all mutable vars.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * The empty deprecation message means callers get a warning with no hint of a replacement.
 */
@Deprecated("")
data class Gift(
    var ani: String?,
    var aniType: Int,
    var audio: String?,
    var cost: Int,
    var costType: Int,
    var description: String?,
    var guardianLevel: Int,
    var id: Int,
    var isHourRank: Boolean,
    var isUnion: Boolean,
    var name: String?,
    var nobleLevel: Int,
    var pic: String?,
    var subscript: String?,
    var tabId: Int,
    var type: Int,
    var unionSetting: Any?,
    var check: Boolean
) : Serializable
