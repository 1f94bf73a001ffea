/*
 * Pairs a String count with the parsed list of group items; nothing ties the count to the list's
 * size.
 */
package com.talteren.network.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class MessageCenterGroupEntity : Serializable {

    @SerializedName("count")
    val count: String? = null

    @SerializedName("list")
    val list: ArrayList<MessageCenterGroupItemEntity>? = null
}
