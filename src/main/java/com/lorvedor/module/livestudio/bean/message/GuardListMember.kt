/*
 * Mutable record for one guard-list member, serializable through java.io.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * The three strings may be null, so callers must handle their absence.
 */
data class GuardListMember(
    var expireTime: Long,
    var guardianId: Int,
    var guardianLevel: Int,
    var guardianType: Int,
    var isFollowed: Boolean,
    var isManager: Boolean,
    var isSuperManager: Boolean,
    var level: Int,
    var logoUrl: String?,
    var name: String?,
    var nickname: String?
): Serializable
