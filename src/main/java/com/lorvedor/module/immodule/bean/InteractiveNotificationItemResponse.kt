/*
 * Pairs nullable content and time with two separate follow fields, isfollow as Int and isFollow as
 * Boolean.
 */
package com.lorvedor.module.immodule.bean

data class InteractiveNotificationItemResponse(
    var content: Content?=null,
    var isfollow: Int,
    val isFollow: Boolean,
    var time: String?=null,
)
