/*
 * Holds the state of one PK: visibility and revenge flags, several Long time points, the heartbeat
 * interval, the names, vids and win counts of both sides, and the two guess scores as nested
 * PkGuessScoreEntity values. Gson fills each field from its key and keeps the constructor default
 * for any key that is absent. Java serialization of the whole object also covers the nested
 * scores, and it succeeds only if their GuessUserEntity elements are serializable as well.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * >>>>>>>>>>>>>>>>>>>>>>PK实体
 */

class PkInfoEntity(
    @SerializedName("hidePk")
    var isHidePk: Boolean = false,
    @SerializedName("isRevenge")
    var isRevenge: Boolean = false,
    //PK基础数据-------start
    @SerializedName("pkId")
    var pkId: Int = 0,
    @SerializedName("startTime")
    var startTime: Long = 0,//开始时间
    @SerializedName("pkGuessEndTime")
    var pkGuessEndTime: Long = 0,//猜扭蛋结束时间
    @SerializedName("mainEndTime")
    var mainEndTime: Long = 0,//主程结束时间
    @SerializedName("delayMainEndTime")
    var delayMainEndTime: Long = 0,//主程间隔结束时间
    @SerializedName("endTime")
    var endTime: Long = 0,//pk结束时间
    @SerializedName("delayEndTime")
    var delayEndTime: Long = 0,//pk延迟结束时间
    //PK基础数据-------end
    @SerializedName("heartBeatFrequency")
    var heartBeatFrequency: Long = 0,//pk心跳时间
    //-------------------对方房间名---------------------
    @SerializedName("otherName")
    var otherName: String? = null,
    @SerializedName("otherNickName")
    var otherNickName: String? = null,
    //--------------------------------------------------
    @SerializedName("nameOtherSide")
    var nameOtherSide: String? = null,//对方用户名称
    @SerializedName("nameYou")
    var nameYou: String? = null,//用户名称
    @SerializedName("yourVid")
    var yourVid: String? = null,//用户ID
    @SerializedName("otherSideVid")
    var otherSideVid: String? = null,//对方用户id
    @SerializedName("yourWinNum")
    var yourWinNum: Int = 0,//用户获胜数量
    @SerializedName("otherSideWinNum")
    var otherSideWinNum: Int = 0,//对方用户获胜数量

    @SerializedName("nickNameYou")
    var nickNameYou: String? = null,//用户房间昵称

    @SerializedName("fromGuess")
    var fromGuess: PkGuessScoreEntity? = null,
    @SerializedName("toGuess")
    var toGuess: PkGuessScoreEntity? = null,
    //-------------------PK类型---------------------
    @SerializedName("pkType")
    var pkType: String? = null

) : Serializable {
    // Lists every constructor field except pkType, which here is a String and not the Int that
    // PkChannelEntity uses. fromGuess and toGuess print through PkGuessScoreEntity.toString, so
    // their counts and user lists appear inline.
    override fun toString(): String {
        return "PkInfoEntity(isHidePk=$isHidePk, isRevenge=$isRevenge, pkId=$pkId, startTime=$startTime, pkGuessEndTime=$pkGuessEndTime, mainEndTime=$mainEndTime, delayMainEndTime=$delayMainEndTime, endTime=$endTime, delayEndTime=$delayEndTime, heartBeatFrequency=$heartBeatFrequency, otherName=$otherName, otherNickName=$otherNickName, nameOtherSide=$nameOtherSide, nameYou=$nameYou, yourVid=$yourVid, otherSideVid=$otherSideVid, yourWinNum=$yourWinNum, otherSideWinNum=$otherSideWinNum, nickNameYou=$nickNameYou, fromGuess=$fromGuess, toGuess=$toGuess)"
    }
}
