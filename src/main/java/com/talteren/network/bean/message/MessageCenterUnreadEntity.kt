/*
 * Holds the message center's unread counts as nullable Strings.
 */
package com.talteren.network.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageCenterUnreadEntity : Serializable {
    @SerializedName("followUnread")
    val followUnread: String? = null

    @SerializedName("secretaryUnread")
    val secretaryUnread: String? = null

    @SerializedName("trendsUnread")
    val trendsUnread: String? = null

    /**
     * Read from its own key; the class does not sum the other three counts into it.
     */
    @SerializedName("unread")
    val unread: String? = null
}
