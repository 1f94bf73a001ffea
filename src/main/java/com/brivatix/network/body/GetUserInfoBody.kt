/*
 * Holds the name to look up, the detail level in field, and an optional imUser sent as imuser.
 */
package com.brivatix.network.body

import com.google.gson.annotations.SerializedName

/**
 * 描述：获取用户信息 body
 */
class GetUserInfoBody(
    /**
     * 用户名
     */
    val name: String?,
    /**
     * 查找类型
     * [UserInformationType]
     */
    val field: String
) {

    @SerializedName("imuser")
    var imUser: String? = null
}
