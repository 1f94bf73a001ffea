/*
 * Serializable pair of Ints that Gson maps from the JSON keys t and l, both defaulting to 0 in the
 * constructor.
 */
package com.lorvedor.sdk.viewlibrary.interfaces

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UUI(
    @SerializedName("t")
    val type: Int = 0,
    @SerializedName("l")
    val level: Int = 0
) : Serializable{
    override fun toString(): String {
        return "UUI(type=$type, level=$level)"
    }
}
