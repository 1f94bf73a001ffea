/*
 * Holds a type and a level, read from the short JSON keys "t" and "l".
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both parameters have defaults, so Kotlin also generates a no-argument constructor.
 */
class UUI(@SerializedName("t") val type: Int = 0,//用户或主播类型
          @SerializedName("l") val level: Int = 0//用户或主播等级
) : Serializable {
    override fun toString(): String {
        return "UUI(type=$type, level=$level)"
    }
}
