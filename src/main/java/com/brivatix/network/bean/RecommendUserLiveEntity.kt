package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable copy of LiveEntity's three JSON fields (vid, perm, watchingCount) with no
 * Parcelable support, so it can sit inside RecommendUserEntity.
 */
class RecommendUserLiveEntity : Serializable {
    @SerializedName("vid")
    var vid: String? = null
        private set
    @SerializedName("perm")
    var perm: String? = null
        private set
    @SerializedName("watchingCount")
    var watchingCount: String? = null
        private set

    /**
     * Prints all three fields, including nulls, in the same form as LiveEntity.toString.
     */
    override fun toString(): String {
        return "RecommendUserLiveEntity(vid=$vid, perm=$perm, watchingCount=$watchingCount)"
    }
}
