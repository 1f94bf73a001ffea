/*
 * Holds a contributor's profile with non-null text fields and a LiveBean; unlike
 * ContributionMemberUser, it is not Serializable.
 */
package com.lorvedor.module.livestudio.bean.message

data class ContributorUser(
    var name: String,
    var logoUrl: String,
    var gender: String,
    var nickname: String,
    var level: Int,
    var vipLevel: Int,
    var anchorLevel: Int,
    var nobleLevel: Int,
    var cert: Int,
    var stealth: Boolean,
    var live: LiveBean,
    var userPendant: Int,
    var guardianType: Int,
    var fansGroupType: Int
)
