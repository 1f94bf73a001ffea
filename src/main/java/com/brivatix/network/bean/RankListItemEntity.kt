/*
 * Gson model for one ranking row: position, value, the user it refers to, and whether that user is
 * followed.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RankListItemEntity : Serializable {
    @SerializedName("index")
    var index: String? = null
        private set

    @SerializedName("value")
    var value: String? = null
        private set

    @SerializedName("user")
    var user: RankListItemUserEntity? = null
        private set

    /**
     * false when the key is missing.
     */
    @SerializedName("followed")
    var followed = false
        private set
}
