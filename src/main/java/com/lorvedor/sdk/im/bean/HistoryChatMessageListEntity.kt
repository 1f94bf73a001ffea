/*
 * Wraps the messages array of a history response; the list stays null when that key is absent.
 */
package com.lorvedor.sdk.im.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class HistoryChatMessageListEntity {

    @SerializedName("messages")
    var messages: ArrayList<HistoryChatMessageEntity>? = null
        private set
}
