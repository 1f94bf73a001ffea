/*
 * Describes one UI resource as Gson maps it: its type, levels, position, image url, size and
 * colors. Every field is nullable and read-only outside the class.
 */
package com.brivatix.resources.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * description：UI资源实体类
 */
class ResourcesEntity : Serializable {
    @SerializedName("type")
    var type: String? = null
        private set
    /**
     * Holds a list of levels rather than a single one, so one resource can cover several levels.
     */
    @SerializedName("level")
    var level: ArrayList<Int>? = null
        private set
    @SerializedName("position")
    var position: String? = null
        private set
    @SerializedName("url")
    var url: String? = null
        private set
    @SerializedName("width")
    var width: String? = null
        private set
    @SerializedName("height")
    var height: String? = null
        private set
    /**
     * Holds colors as raw strings; any parsing is left to the caller.
     */
    @SerializedName("color")
    var color: ArrayList<String>? = null
        private set

    /**
     * The output starts with UI rather than the class name.
     */
    override fun toString(): String {
        return "UI(type=$type, level=$level, position=$position, url=$url, width=$width, height=$height, color=$color)"
    }


}
