/*
 * Holds a user's uid, vip value and nullable profile text; signature is typed Any.
 */
package com.lorvedor.module.immodule.bean

data class GroupNewFriend(
    var text: String?=null,
    var gender: String?=null,
    var logourl: String?=null,
    var name: String?=null,
    var nickname: String?=null,
    var signature: Any?=null,
    val uid: Int,
    val vip: Int
)
