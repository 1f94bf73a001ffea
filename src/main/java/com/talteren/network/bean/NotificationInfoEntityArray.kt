package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

class NotificationInfoEntityArray : BaseEntityArray() {
    /**
     * JSON "items" fills list; it stays null if the key is absent.
     */
    @SerializedName("items")
    var list: List<NotificationInfoEntity>? = null
}
