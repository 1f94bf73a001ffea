/*
 * Describes one message center group: its identity, display fields, String counters and a nested
 * latest content object.
 */
package com.talteren.network.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageCenterGroupItemEntity : Serializable {

    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("id")
    val id: String? = null

    /**
     * Null when the key is absent, so callers must check it before reading the nested data.
     */
    @SerializedName("latestContent")
    val latestContent: MessageCenterGroupItemLastContentEntity? = null

    /**
     * readCount, total and unread are separate keys; none is computed from another here.
     */
    @SerializedName("readCount")
    val readCount: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("total")
    val total: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("unread")
    val unread: String? = null

    @SerializedName("updateTime")
    val updateTime: String? = null
}
