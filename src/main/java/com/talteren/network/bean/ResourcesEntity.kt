/*
 * Gson-mapped Serializable UI resource description: type, position, url, width and height as
 * strings, plus lists of integer levels and string colors.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ResourcesEntity : Serializable {

    @SerializedName("type")
    val type: String? = null

    /**
     * This is a list because the JSON carries an array of integers here, not a single level.
     */
    @SerializedName("level")
    val level: ArrayList<Int>? = null

    @SerializedName("position")
    val position: String? = null

    @SerializedName("url")
    val url: String? = null

    @SerializedName("width")
    val width: String? = null

    @SerializedName("height")
    val height: String? = null

    /**
     * Colors arrive as an array of strings and are stored unparsed.
     */
    @SerializedName("color")
    val color: ArrayList<String>? = null

    /**
     * The output is labelled UI rather than with the class name, and lists every field in
     * declaration order.
     */
    override fun toString(): String {
        return "UI(type=$type, level=$level, position=$position, url=$url, width=$width, height=$height, color=$color)"
    }
}
