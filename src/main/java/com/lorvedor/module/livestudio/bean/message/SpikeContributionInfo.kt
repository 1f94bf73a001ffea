/*
 * Serializable holder of four nullable strings; even the ecoin amounts are text.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class SpikeContributionInfo(
    var anchorNickname:String?,
    var currentEcoin:String?,
    var needEcoin:String?,
    var rankName:String?
) : Serializable
