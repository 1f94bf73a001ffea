/*
 * Holds one gift as a plain serializable record with no logic of its own: its tab and type,
 * display name, picture, animation and audio sources, price and cost type, level requirements,
 * evolve animation data, rank and union flags, and union settings. Some fields are plain public
 * Java fields and the rest go through Kotlin accessors, so Java callers reach them in two
 * different ways.
 */
package com.talteren.network.bean

import com.brivatix.common.util.GsonUtils
import java.io.Serializable

/**
 * 礼物数据
 *
 */
class GiftsBean : Serializable {
    var tabId = 0
    var type = 0
    var id = 0
    var name: String? = null
    var pic: String? = null
    var ani: String? = null
    var cost = 0
    var costType = 0
    var aniType = 0
    var guardianLevel = 0
    var nobleLevel = 0
    var audio: String? = null
    @JvmField
    var evolveAni: String? = null
    @JvmField
    var evolveAniType = 0
    @JvmField
    var evolveNum = 0
    var isHourRank = false
    var isUnion = false
    var unionSetting: List<UnionSetting>? = null
    /**
     * The getter is renamed so Java calls isCheck(); the setter keeps the name setCheck.
     */
    @get:JvmName("isCheck")
    var check = false
    @JvmField
    var subscript: String? = null
    var description: String? = null

    fun getSubscript(): String? = subscript

    override fun toString(): String {
        // Lists every field except isHourRank, check, subscript and description. unionSetting prints as JSON, or as the
        // word null.
        return "GiftsBean{" +
                "tabId=" + tabId +
                ", type=" + type +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", ani='" + ani + '\'' +
                ", cost=" + cost +
                ", costType=" + costType +
                ", aniType=" + aniType +
                ", guardianLevel=" + guardianLevel +
                ", nobleLevel=" + nobleLevel +
                ", audio='" + audio + '\'' +
                ", evolveAni='" + evolveAni + '\'' +
                ", evolveAniType=" + evolveAniType +
                ", evolveNum=" + evolveNum +
                ", isUnion=" + isUnion +
                ", unionSetting=" + (if (unionSetting == null) "null" else GsonUtils.toJson(unionSetting)) +
                '}'
    }

    /**
     * Declared inner, so each instance holds a reference to the GiftsBean it was created through
     * and cannot be made without one.
     */
    inner class UnionSetting : Serializable {
        var goodsId = 0
        var number = 0
    }
}
