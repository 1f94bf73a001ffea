package com.lorvedor.module.immodule.bean

import com.google.gson.annotations.SerializedName

/**
 * 最新信息
 */
@Deprecated("")
data class LastestContent(
    @SerializedName("data")
    var data: GroupNewFriend? = null,
    val type: Int
)
