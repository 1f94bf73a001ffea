/*
 * Models one notification read from JSON: a time string and a content block. The block's type and
 * data describe the message, its sender, its target id and its own numeric time.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotificationInfoEntity : Serializable { 

    @SerializedName("time")
    var time: String? = null

    @SerializedName("content")
    var content :ContentEntity? = null
    /**
     * As an inner class, each instance keeps a reference to its enclosing object, so Java
     * serialization writes that outer object along with it.
     */
    inner class ContentEntity : Serializable {
        @SerializedName("type")
        var type = 0

        @SerializedName("data")
        var data : DataInfoEntity? = null
        inner class DataInfoEntity : Serializable {
            @SerializedName("msg_id")
            var msgId = 0

            @SerializedName("nickname")
            var nickname: String? = null

            @SerializedName("logo")
            var logo: String? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("type")
            var type = 0

            @SerializedName("target_id")
            var targetId = 0

            @SerializedName("text")
            var notificationText: ReplyEntity? = null

            @SerializedName("graphic")
            var graphic: String? = null

            /**
             * Numeric time here, unlike the outer time string.
             */
            @SerializedName("time")
            var time: Long = 0
        }
    }
}
