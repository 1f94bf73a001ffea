/*
 * Snapshot of one PK session. For your side and the other side it holds the same set of fields:
 * name, nickname, avatar, vid, score, win count, rank list and an optional guess pool. These are
 * followed by the phase end times, the result, the punishment score progress and the PK type. Gson
 * fills every property from the JSON key named in its annotation.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Some parameters have no default, so Kotlin creates no no-arg constructor. Gson then builds the
 * object without running the constructor, so the defaults below hold only for instances created in
 * Kotlin code.
 */
class PKEntity(
    //是否隐身 true-隐身 false-可见 默认false
    @SerializedName("hidePk")
    val hidePk: Boolean = false,
    @SerializedName("pkId")
    val pkId: Int = 0,
    @SerializedName("pkStatus")
    val pkStatus: String? = null,

    @SerializedName("yourName")
    val yourName: String? = null,
    @SerializedName("yourNickname")
    val yourNickname: String,
    @SerializedName("yourLogourl")
    val yourLogourl: String,
    @SerializedName("yourVid")
    val yourVid: String? = null,
    @SerializedName("yourScore")
    val yourScore: Int,//算票数
    @SerializedName("yourWinNum")
    val yourWinNum: Int,
    @SerializedName("yourRank")

    val yourRank: List<User>,
    @SerializedName("yourGuess")
    val yourGuess: PKGuessEntity? = null,

    @SerializedName("otherSideName")
    val otherSideName: String,
    @SerializedName("otherSideNickname")
    val otherSideNickname: String,
    @SerializedName("otherSideLogourl")
    val otherSideLogourl: String,
    @SerializedName("otherSideVid")
    val otherSideVid: String? = null,
    @SerializedName("otherSideScore")
    val otherSideScore: Int,
    @SerializedName("otherSideWinNum")
    val otherSideWinNum: Int,
    @SerializedName("otherSideGuess")
    val otherSideGuess: PKGuessEntity? = null,
    @SerializedName("otherSideRank")

    val otherSideRank: List<User>,
    @SerializedName("pkStartTime")
    val pkStartTime: Long = 0L,
    @SerializedName("pkGuessEndTime")
    val pkGuessEndTime: Long = 0L,
    @SerializedName("pkMainEndTime")
    val pkMainEndTime: Long = 0L,
    @SerializedName("pkDelayMainEndTime")
    val pkDelayMainEndTime: Long = 0L,
    @SerializedName("pkEndTime")
    val pkEndTime: Long = 0L,
    @SerializedName("pkDelayEndTime")
    val pkDelayEndTime: Long = 0L,
    @SerializedName("pkResult")
    val pkResult: Int? = null,
    @SerializedName("punishEndTime")
    val punishEndTime: Long = 0,
    @SerializedName("punishCurrentScore")
    val punishCurrentScore: Int = 0,
    @SerializedName("punishMaxScore")
    val punishMaxScore: Int = 0,
    @SerializedName("pkType")
    val pkType: Int = -1//-1 - PK未开始 0-单人pk 1-双人pk
) : Serializable {
    // Prints both sides' fields and then the timing, result and punishment values, in declaration
    // order, for logging.
    override fun toString(): String {
        return "PKEntity(hidePk=$hidePk, pkId=$pkId, pkStatus=$pkStatus, yourName=$yourName, yourNickname=$yourNickname, yourLogourl=$yourLogourl, yourVid=$yourVid, yourScore=$yourScore, yourWinNum=$yourWinNum, yourRank=$yourRank, yourGuess=$yourGuess, otherSideName=$otherSideName, otherSideNickname=$otherSideNickname, otherSideLogourl=$otherSideLogourl, otherSideVid=$otherSideVid, otherSideScore=$otherSideScore, otherSideWinNum=$otherSideWinNum, otherSideGuess=$otherSideGuess, otherSideRank=$otherSideRank, pkStartTime=$pkStartTime, pkGuessEndTime=$pkGuessEndTime, pkMainEndTime=$pkMainEndTime, pkDelayMainEndTime=$pkDelayMainEndTime, pkEndTime=$pkEndTime, pkDelayEndTime=$pkDelayEndTime, pkResult=$pkResult, punishEndTime=$punishEndTime, punishCurrentScore=$punishCurrentScore, punishMaxScore=$punishMaxScore)"
    }


}
