/*
 * Mutable, java.io-serializable record of one guardian option; the privilege list and the texts
 * may be null.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * Data-class hashing covers all vars, so avoid mutating instances kept in hash sets.
 */
data class GuardianOptions(
    var expireTime: Long,
    var guardianId: Int,
    var guardianLevel: Int,
    var guardianPrivileges: List<Int>?,
    var guardianTitle: String?,
    var guardianType: Int,
    var isExpire: Boolean,
    var isLevelMax: Boolean,
    var monthGuardianEcoin: Int,
    var openStatus: Boolean,
    var presentTips: String?,
    var upgradeProgress: Int,
    var upgradeTips: String?
): Serializable
