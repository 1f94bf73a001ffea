/*
 * Gson-mapped Serializable live-session details made of vid, perm, watchingCount and cover, with a
 * toString that prints all four.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RecommendUserLiveEntity : Serializable {

    @SerializedName("vid")
    val vid: String? = null
    @SerializedName("perm")
    val perm: String? = null
    @SerializedName("watchingCount")
    val watchingCount: String? = null
    /**
     * This field has no SerializedName, so Gson matches the JSON key by the field name cover
     * unless the Gson instance sets another naming policy.
     */
    val cover: String? = null

    override fun toString(): String {
        return "RecommendUserLiveEntity(vid=$vid, perm=$perm, watchingCount=$watchingCount, cover=$cover)"
    }

}
