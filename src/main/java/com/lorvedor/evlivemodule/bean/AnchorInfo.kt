/*
 * Gson-parsed anchor profile; avatar is read from the JSON key logourl, the others from matching
 * keys.
 */
package com.lorvedor.evlivemodule.bean

import com.google.gson.annotations.SerializedName

/**
 * 主播信息
 */
class AnchorInfo {
    @SerializedName("logourl")
    val avatar: String? = null

    @SerializedName("nickname")
    val nickname: String? = null

    @SerializedName("name")
    val name: String? = null
}
