/*
 * Describes one user image record filled by Gson; audType and genre default to 1, other numbers to
 * 0, and only rowId counts for data-class equality.
 */
package com.brivatix.resources.room.entities

import com.google.gson.annotations.SerializedName

/**
 * 用户信息表
 **/
data class DBResourcesUserImageEntity(
    var rowId: Long = 0
) {
    @field:SerializedName("aniType")
    var aniType: Int = 0
    @field:SerializedName("animation")
    var animation: String? = null
    @field:SerializedName("audio")
    var audio: String? = null
    @field:SerializedName("audType")
    var audType: Int = 1
    @field:SerializedName("genre")
    var genre: Int = 1
    @field:SerializedName("id")
    var id: Int = 0
    var isPrepared: Boolean = false

    @field:SerializedName("title")
    var title: String? = null

    @field:SerializedName("url")
    var url: String? = null

}
