/*
 * Immutable right-menu icon; the JSON keys icon and url map to iconUrl and targetUrl.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MiddleRightMenuIcon(
    @SerializedName("type")    val type: Int,
    @SerializedName("icon")    val iconUrl: String,
    @SerializedName("url")    val targetUrl: String
) : Serializable{
}
