/*
 * Gson model for one page of followed users. count, next and start stay as raw strings, and list
 * is null, not empty, when the key is missing.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class FollowListInfo : Serializable {
    @SerializedName("count")
    var count: String? = null
        private set

    @SerializedName("next")
    var next: String? = null
        private set

    @SerializedName("start")
    var start: String? = null
        private set

    @SerializedName("list")
    var list: ArrayList<FollowUserEntity>? = null
        private set
}
