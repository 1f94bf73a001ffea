/*
 * Holds one contributing member's profile and level fields as a Serializable data class, where
 * every text field may be null.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class ContributionMemberUser(
    var anchorLevel: Int,
    var cert: Int,
    var fansGroupType: Int,
    var gender: String?,
    var guardianType: Int,
    var level: Int,
    var logoUrl: String?,
    var name: String?,
    var nickname: String?,
    var nobleLevel: Int,
    var stealth: Boolean,
    var userPendant: Int,
    var vipLevel: Int
): Serializable
