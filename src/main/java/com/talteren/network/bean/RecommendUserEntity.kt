/*
 * Gson-mapped Serializable recommended user with a nickname, a name, an avatar URL and a nested
 * RecommendUserLiveEntity for live details.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RecommendUserEntity : Serializable {

    /**
     * The JSON key logoUrl is read into a property named avatar.
     */
    @SerializedName("logoUrl")
    val avatar: String? = null

    @SerializedName("nickname")
    val nickname: String? = null

    @SerializedName("live")
    val live: RecommendUserLiveEntity? = null

    @SerializedName("name")
    val name: String? = null
}
