/*
 * Describes one UI resource entry from Gson; level and color arrive as JSON arrays, levelList and
 * colorList are unannotated strings, and toString is written out to list the body fields the
 * data-class version would skip.
 */
package com.brivatix.resources.room.entities

import com.google.gson.annotations.SerializedName

/**
 * 资源文件
 **/
data class DBResourcesUiEntity(
    var rowId: Long = 0
) {
    @field:SerializedName("height")
    var height: String? = null


    var levelList: String = ""
    var colorList: String = ""
    var isPrepared: Boolean = false
    @field:SerializedName("position")
    var position: Int = 0
    @field:SerializedName("type")
    var type: Int = 0
    @field:SerializedName("url")
    var url: String? = null
    @field:SerializedName("width")
    var width: String? = null
    @field:SerializedName("level")
    var level = arrayListOf<Int>()
    @field:SerializedName("color")
    var color = arrayListOf<String>()

    override fun toString(): String {
        return "DBResourcesUiEntity(rowId=$rowId, type=$type, position=$position, url=$url, width=$width, height=$height, levelList='$levelList', colorList='$colorList', level=$level, color=$color, isPrepared=$isPrepared)"
    }


}
