/*
 * Gson-mapped, immutable record of one gift's weekly ranking: identity, icon, score, current rank,
 * comparison figures and a display flag.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftWeeklyEntity(
    @SerializedName("type")val type: Int,
    @SerializedName("giftId")val giftId: Int,
    @SerializedName("giftName")val giftName: String,
    @SerializedName("giftIcon")val giftIcon: String,
    @SerializedName("rankScore")val rankScore: Int,
    @SerializedName("compareFirst")val compareFirst: Int,
    @SerializedName("comparePrev")val comparePrev: Int,
    @SerializedName("comparePrevious")val comparePrevious: Int,
    @SerializedName("currentRank")val currentRank: Int,
    @SerializedName("compareNext")val compareNext: Int,
    @SerializedName("isDisplay")val isDisplay: Boolean
):Serializable
