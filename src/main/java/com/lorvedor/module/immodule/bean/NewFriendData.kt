/*
 * Holds one user's profile as nullable strings; only uid and vip must be supplied.
 */
package com.lorvedor.module.immodule.bean

data class NewFriendData(
    var gender: String? = null,
    var logourl: String? = null,
    var name: String? = null,
    var nickname: String? = null,
    var signature: Any? = null,
    val uid: Int,
    val vip: Int
)
