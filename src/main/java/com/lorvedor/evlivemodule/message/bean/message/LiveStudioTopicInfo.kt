/*
 * Holds a topic decoded by Gson: the JSON keys id, tl and ic map to id, title and icon, each
 * possibly null.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LiveStudioTopicInfo(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("tl")
        val title: String? = null,
        @SerializedName("ic")
        val icon: String? = null
) : Serializable
