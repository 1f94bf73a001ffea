/*
 * Describes one gift record filled by Gson; only rowId is a constructor property, so data-class
 * equality and copy ignore every body field.
 */
package com.brivatix.resources.room.entities

import com.google.gson.annotations.SerializedName

/**
 * 礼物表
 **/
data class DBResourcesGiftEntity(
    var rowId: Long = 0
) {
    @field:SerializedName("ani")
    var ani: String? = null
    /**
     * Nullable, so a missing or null key leaves it null instead of 0; the same holds for
     * evolveAniType, tabId and type.
     */
    @field:SerializedName("aniType")
    var aniType: Int? = null
    @field:SerializedName("audio")
    var audio: String? = null
    /**
     * The JSON key "check" lands in check2, apart from isCheck, which reads "isCheck".
     */
    @field:SerializedName("check")
    var check2: Boolean = false
    @field:SerializedName("cost")
    var cost: Int = 0
    var description: String? = null

    @field:SerializedName("evolveAni")
    var evolveAni: String? = null
    @field:SerializedName("evolveAniType")
    var evolveAniType: Int? = null
    @field:SerializedName("evolveNum")
    var evolveNum: Int = 0

    @field:SerializedName("guardianLevel")
    var guardianLevel: Int = 0
    @field:SerializedName("id")
    var id: Int = 0
    /**
     * The prepared flags have no annotation, so Gson maps them by their field names.
     */
    var isAniPrepared: Boolean = false
    var isAudioPrepared: Boolean = false
    @field:SerializedName("isCheck")
    var isCheck: Boolean = false
    var isEvolveAniPrepared: Boolean = false
    @field:SerializedName("isHourRank")
    var isHourRank: Boolean = false
    @field:SerializedName("isUnion")
    var isUnion: Boolean = false

    @field:SerializedName("name")
    var name: String? = null
    @field:SerializedName("nobleLevel")
    var nobleLevel: Int = 0
    @field:SerializedName("pic")
    var pic: String? = null
    /**
     * 角标
     */
    var subscript: String? = null
    /**
     * 标签id
     */
    @field:SerializedName("tabId")
    var tabId: Int? = null

    @field:SerializedName("type")
    var type: Int? = null
    /**
     * The default of 1 holds when "costType" is absent, because every constructor parameter has a
     * default and Gson can use the no-argument constructor that runs initializers.
     */
    @field:SerializedName("costType")
    var costType = 1

}
