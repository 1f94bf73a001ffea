package com.lorvedor.sdk.im.bean

import com.google.gson.annotations.SerializedName

/**
 * One history chat message read from JSON. Setters are private, so other classes can read the
 * fields but cannot assign them.
 */
class HistoryChatMessageEntity {
    @SerializedName("messageId")
    var messageId: String? = null
        private set

    @SerializedName("imUser")
    var imUser: String? = null
        private set

    /**
     * Both message type fields stay raw strings and are not mapped to MessageType.
     */
    @SerializedName("messageType")
    var messageType: String? = null
        private set

    @SerializedName("messageContentType")
    var messageContentType: String? = null
        private set

    @SerializedName("messageContent")
    var messageContent: String? = null
        private set

    @SerializedName("messageTime")
    var messageTime: String? = null
        private set
}
