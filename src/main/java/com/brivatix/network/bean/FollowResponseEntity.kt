/*
 * Gson model whose JSON "data" value is bound to isFollowed, which is false when the key is
 * absent.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FollowResponseEntity : Serializable {
    @SerializedName("data")
    var isFollowed = false
        private set
}
