/*
 * Holds the outcome of one PK round as Gson maps it from JSON: both sides' names, scores, win
 * counts and rank lists, plus revenge, punishment and end-time fields. Every constructor parameter
 * has a default, so Kotlin also emits a no-argument constructor and a key missing from the JSON
 * keeps its default.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The end times and pkResult stay null when absent, while the Int fields fall back to zero; the
 * JSON key canRevenge fills isCanRevenge.
 */
class PkResultEntity(
        @SerializedName("pkId")
        var pkId: Int = 0,
        @SerializedName("isRevenge")
        var isRevenge: Boolean = false,

        @SerializedName("yourName")
        var yourName: String? = null,
        @SerializedName("yourScore")
        var yourScore: Int = 0,
        @SerializedName("otherSideName")
        var otherSideName: String? = null,
        @SerializedName("otherSideScore")
        var otherSideScore: Int = 0,

        @SerializedName("canRevenge")
        var isCanRevenge: Boolean = false,

        @SerializedName("punishEndTime")
        var punishEndTime: Long? = null,
        @SerializedName("pkEndTime")
        var pkEndTime: Long? = null,

        @SerializedName("pkResult")
        var pkResult: Int? = null,

        @SerializedName("revengeApplyTimeout")
        var revengeApplyTimeout: Int = 0,
        @SerializedName("revengeConfirmTimeout")
        var revengeConfirmTimeout: Int = 0,
        @SerializedName("otherSideRank")
        var otherSideRank: List<User>? = null,
        @SerializedName("yourRank")
        var yourRank: List<User>? = null,
        @SerializedName("yourWinNum")
        var yourWinNum: Int = 0,
        @SerializedName("otherSideWinNum")
        var otherSideWinNum: Int = 0,

        @SerializedName("punishCurrentScore")
        var punishCurrentScore: Int = 0,
        @SerializedName("punishMaxScore")
        var punishMaxScore: Int = 0,
) : Serializable{

    /**
     * Written out because a plain class would otherwise print only its name and hash code.
     */
    override fun toString(): String {
        // The two rank lists print through User.toString.
        return "PkResultEntity(pkId=$pkId, isRevenge=$isRevenge, yourName=$yourName, yourScore=$yourScore, otherSideName=$otherSideName, otherSideScore=$otherSideScore, isCanRevenge=$isCanRevenge, punishEndTime=$punishEndTime, pkEndTime=$pkEndTime, pkResult=$pkResult, revengeApplyTimeout=$revengeApplyTimeout, revengeConfirmTimeout=$revengeConfirmTimeout, otherSideRank=$otherSideRank, yourRank=$yourRank, yourWinNum=$yourWinNum, otherSideWinNum=$otherSideWinNum, punishCurrentScore=$punishCurrentScore, punishMaxScore=$punishMaxScore)"
    }
}
