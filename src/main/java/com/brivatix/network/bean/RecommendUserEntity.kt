/*
 * Gson model of a recommended user; its live data uses RecommendUserLiveEntity, a Serializable
 * class with the same keys as LiveEntity.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RecommendUserEntity : Serializable {
    @SerializedName("logoUrl")
    var avatar: String? = null
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("nickname")
    var nickname: String? = null
        private set
    @SerializedName("live")
    var live: RecommendUserLiveEntity? = null
        private set
}
